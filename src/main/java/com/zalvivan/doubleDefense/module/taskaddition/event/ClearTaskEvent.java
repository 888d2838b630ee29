/*
 * Event holding a single add flag, fixed by the constructor and changeable through setAdd; it
 * carries no other data.
 */
package com.zalvivan.doubleDefense.module.taskaddition.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class ClearTaskEvent extends BaseEvent {
    private boolean isAdd;

    public ClearTaskEvent(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }
}
