/*
 * Event object holding one boolean set in the constructor, read through isExmine and changed
 * through setExmine; it has no other state.
 */
package com.zalvivan.doubleDefense.module.examine.event;

import com.dortevio.mobile.common.event.BaseEvent;

/**
 * 任务审核是否需要刷新.
 */

public class ExmineRefreshEvent extends BaseEvent {

    private boolean IsExmine;

    public ExmineRefreshEvent(boolean isExmine) {
        IsExmine = isExmine;
    }

    public boolean isExmine() {
        return IsExmine;
    }

    public void setExmine(boolean exmine) {
        IsExmine = exmine;
    }
}
