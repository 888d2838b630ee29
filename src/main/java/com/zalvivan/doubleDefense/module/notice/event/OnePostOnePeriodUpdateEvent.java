/*
 * A BaseEvent that carries a single boolean update flag, set in the constructor and changeable
 * through setUpdate.
 */
package com.zalvivan.doubleDefense.module.notice.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class OnePostOnePeriodUpdateEvent extends BaseEvent {
    private boolean isUpdate;

    public OnePostOnePeriodUpdateEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }
}
