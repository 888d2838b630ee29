/*
 * Event carrying a refresh flag and a task code; the constructor takes the flag first and the code
 * second, the reverse of the field order, and both can be reset through setters.
 */
package com.zalvivan.doubleDefense.module.taskaddition.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class RefreshChildrenTaskEvent extends BaseEvent {
    //主任务编号
    private String taskSn;
    private boolean isRefresh;

    public RefreshChildrenTaskEvent(boolean isRefresh, String taskSn) {
        this.isRefresh = isRefresh;
        this.taskSn = taskSn;
    }

    public String getTaskSn() {
        return taskSn;
    }

    public void setTaskSn(String taskSn) {
        this.taskSn = taskSn;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
