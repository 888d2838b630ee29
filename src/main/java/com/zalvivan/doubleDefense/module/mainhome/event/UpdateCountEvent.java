/*
 * Event that carries one taskInfo object, set in the constructor and exposed through a getter and
 * setter, with no behavior beyond BaseEvent.
 */
package com.zalvivan.doubleDefense.module.mainhome.event;

import com.dortevio.mobile.common.event.BaseEvent;
import com.zalvivan.doubleDefense.module.worktask.bean.taskInfo;

public class UpdateCountEvent extends BaseEvent {
    private taskInfo taskInfo;

    public UpdateCountEvent(com.zalvivan.doubleDefense.module.worktask.bean.taskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }

    public com.zalvivan.doubleDefense.module.worktask.bean.taskInfo getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(com.zalvivan.doubleDefense.module.worktask.bean.taskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }
}
