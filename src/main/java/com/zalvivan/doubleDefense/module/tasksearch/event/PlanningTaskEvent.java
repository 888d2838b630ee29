/*
 * BaseEvent subclass carrying a polling list's serial and number as two strings, in the same
 * pairing PlanningTask uses. The constructor takes the serial first and the number second.
 */
package com.zalvivan.doubleDefense.module.tasksearch.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class PlanningTaskEvent extends BaseEvent {

    private String pollingListSn;
    private String pollingListNo;

    public PlanningTaskEvent(String pollingListSn, String pollingListNo) {
        this.pollingListSn = pollingListSn;
        this.pollingListNo = pollingListNo;
    }

    public String getPollingListSn() {
        return pollingListSn;
    }

    public void setPollingListSn(String pollingListSn) {
        this.pollingListSn = pollingListSn;
    }

    public String getPollingListNo() {
        return pollingListNo;
    }

    public void setPollingListNo(String pollingListNo) {
        this.pollingListNo = pollingListNo;
    }
}
