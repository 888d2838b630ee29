/*
 * Carries two notice-related task counts through plain getters and setters; being primitive ints,
 * an unset count reads as 0 rather than null.
 */
package com.zalvivan.doubleDefense.module.worktask.bean;

public class NoticeTaskInfo {
    private int myNoticeCount;
    private int myShootingCount;

    public int getMyNoticeCount() {
        return myNoticeCount;
    }

    public void setMyNoticeCount(int myNoticeCount) {
        this.myNoticeCount = myNoticeCount;
    }

    public int getMyShootingCount() {
        return myShootingCount;
    }

    public void setMyShootingCount(int myShootingCount) {
        this.myShootingCount = myShootingCount;
    }
}
