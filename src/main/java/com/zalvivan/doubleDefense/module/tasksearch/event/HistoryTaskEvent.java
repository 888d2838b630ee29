/*
 * BaseEvent subclass carrying a single HistoryTask. The task is set at construction, and the
 * setter can replace it before the event is handled.
 */
package com.zalvivan.doubleDefense.module.tasksearch.event;

import com.dortevio.mobile.common.event.BaseEvent;
import com.zalvivan.doubleDefense.module.tasksearch.bean.HistoryTask;

public class HistoryTaskEvent extends BaseEvent {

    private HistoryTask historyTask;

    public HistoryTaskEvent(HistoryTask historyTask) {
        this.historyTask = historyTask;
    }

    public HistoryTask getHistoryTask() {
        return historyTask;
    }

    public void setHistoryTask(HistoryTask historyTask) {
        this.historyTask = historyTask;
    }
}
