/*
 * Carries one task code as event data; the constructor sets it and setTaskSn can replace it later.
 */
package com.zalvivan.doubleDefense.module.taskaddition.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class AssignTaskEvent extends BaseEvent {
    private String taskSn;//任务编码

    public AssignTaskEvent(String taskSn) {
        this.taskSn = taskSn;
    }

    public String getTaskSn() {
        return taskSn;
    }

    public void setTaskSn(String taskSn) {
        this.taskSn = taskSn;
    }
}
