/*
 * BaseEvent subclass carrying a boolean flag and an integer history count. Both are set together
 * in the constructor and can each be replaced through its own setter.
 */
package com.zalvivan.doubleDefense.module.tasksearch.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class PlanningCountEvent extends BaseEvent {

    /**
     * The setter for this flag is named setPlanningCount, matching the boolean getter
     * isPlanningCount.
     */
    private boolean isPlanningCount;
    private int historyCount;

    public PlanningCountEvent(boolean isPlanningCount, int historyCount) {
        this.isPlanningCount = isPlanningCount;
        this.historyCount = historyCount;
    }

    public boolean isPlanningCount() {
        return isPlanningCount;
    }

    public void setPlanningCount(boolean planningCount) {
        isPlanningCount = planningCount;
    }

    public int getHistoryCount() {
        return historyCount;
    }

    public void setHistoryCount(int historyCount) {
        this.historyCount = historyCount;
    }
}
