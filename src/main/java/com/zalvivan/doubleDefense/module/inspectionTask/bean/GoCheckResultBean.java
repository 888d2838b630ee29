/*
 * Carries the serial number and time window of a started screening task, all as unparsed strings.
 */
package com.zalvivan.doubleDefense.module.inspectionTask.bean;

/**
 * 开始排查后返回的排查任务
 */
public class GoCheckResultBean {

    private String screeningTaskSn;
    private String startTime;
    private String endTime;

    public String getScreeningTaskSn() {
        return screeningTaskSn;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
