/*
 * Event type for the task implementation module; it declares no fields of its own.
 */
package com.zalvivan.doubleDefense.module.implementTask.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class ImplementTaskEvent extends BaseEvent {
    public void getTaskSn() {
    }

    public void setTaskSn(String taskSn) {
    }
}
