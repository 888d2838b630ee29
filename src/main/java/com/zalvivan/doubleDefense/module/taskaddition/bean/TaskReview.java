/*
 * Holds one review assignment: the reviewing user's key and name, plus the key of the task being
 * reviewed. TaskDistributionAddParam carries a list of these.
 */
package com.zalvivan.doubleDefense.module.taskaddition.bean;

public class TaskReview {

    private String reviewUserSn;
    private String taskSn;
    private String reviewUserName;

    public String getReviewUserSn() {
        return reviewUserSn;
    }

    public void setReviewUserSn(String reviewUserSn) {
        this.reviewUserSn = reviewUserSn;
    }

    public String getTaskSn() {
        return taskSn;
    }

    public void setTaskSn(String taskSn) {
        this.taskSn = taskSn;
    }

    public String getReviewUserName() {
        return reviewUserName;
    }

    public void setReviewUserName(String reviewUserName) {
        this.reviewUserName = reviewUserName;
    }
}
