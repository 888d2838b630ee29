/*
 * Immutable event carrying search conditions to a task list; every field is fixed in a
 * constructor.
 */
package com.zalvivan.doubleDefense.module.tasksearch.event;

import com.dortevio.mobile.common.event.BaseEvent;

/**
 * 任务查询条件：起止时间及标题
 */
public class MyTaskSearchEvent extends BaseEvent {

    private String starTime;
    private String endTime;
    private String title;

    /**
     * This two-argument form leaves title null, so receivers get a null title.
     */
    public MyTaskSearchEvent(String starTime, String endTime) {
        this.starTime = starTime;
        this.endTime = endTime;
    }

    public MyTaskSearchEvent(String starTime, String endTime, String title) {
        this.starTime = starTime;
        this.endTime = endTime;
        this.title = title;
    }

    public String getStarTime() {
        return starTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTitle() {
        return title;
    }
}
