/*
 * Pairs a timeline entry's name with an int status. The status is 0 until set, and nothing here
 * checks its range.
 */
package com.zalvivan.doubleDefense.module.taskaddition.bean;

public class TaskTimeLine {

    private int status;
    private String timeLineName;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTimeLineName() {
        return timeLineName;
    }

    public void setTimeLineName(String timeLineName) {
        this.timeLineName = timeLineName;
    }
}
