/*
 * Event pairing a task code with an update flag; the one constructor takes both, so a sender must
 * choose each, and either can be changed afterward through its setter.
 */
package com.zalvivan.doubleDefense.module.taskaddition.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class DevelopMainEvent extends BaseEvent {
    private String taskSn;//任务编码
    private boolean isUpdate;

    public DevelopMainEvent(String taskSn, boolean isUpdate) {
        this.taskSn = taskSn;
        this.isUpdate = isUpdate;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public String getTaskSn() {
        return taskSn;
    }

    public void setTaskSn(String taskSn) {
        this.taskSn = taskSn;
    }
}
