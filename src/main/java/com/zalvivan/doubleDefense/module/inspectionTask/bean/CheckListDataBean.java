/*
 * Groups one status entry per screening cycle, from daily up to yearly; each cycle is a separate
 * CycleBean, and any of them is null when that cycle was not supplied.
 */
package com.zalvivan.doubleDefense.module.inspectionTask.bean;

/**
 * 各排查周期（日、周、旬、月、季、半年、年）的排查状态
 */
public class CheckListDataBean {

    private CycleBean day;
    private CycleBean week;
    private CycleBean tenDay;
    private CycleBean month;
    private CycleBean season;
    private CycleBean halfYear;
    private CycleBean year;

    public CycleBean getDay() {
        return day;
    }

    public CycleBean getWeek() {
        return week;
    }

    public CycleBean getTenDay() {
        return tenDay;
    }

    public CycleBean getMonth() {
        return month;
    }

    public CycleBean getSeason() {
        return season;
    }

    public CycleBean getHalfYear() {
        return halfYear;
    }

    public CycleBean getYear() {
        return year;
    }

    /**
     * 一个周期的排查状态，status "0"/"1"
     */
    public static class CycleBean {

        private String name;
        /**
         * Compared as text, so callers must use equals with "0" or "1" rather than ==.
         */
        private String status;
        /**
         * Start and end times are plain strings; no parsing or ordering check happens here, so any
         * comparison is left to the caller.
         */
        private String startTime;
        private String endTime;
        private String screeningTaskSn;

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getScreeningTaskSn() {
            return screeningTaskSn;
        }
    }
}
