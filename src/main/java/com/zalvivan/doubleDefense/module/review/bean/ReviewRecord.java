/*
 * One past review of a task: the level name, the review text, the reviewer's name and the edit
 * time. All are read-only strings, and the time is not parsed.
 */
package com.zalvivan.doubleDefense.module.review.bean;

/**
 * 评价记录
 */
public class ReviewRecord {

    private String reviewLevelName;
    private String reviewContent;
    private String reviewUserName;
    private String editTime;

    public String getReviewLevelName() {
        return reviewLevelName;
    }

    public String getReviewContent() {
        return reviewContent;
    }

    public String getReviewUserName() {
        return reviewUserName;
    }

    public String getEditTime() {
        return editTime;
    }
}
