/*
 * Carries counts of job tickets in each waiting or rejected state, exposed through plain getters
 * and setters with no checks, so negative or any other int values are stored as given.
 */
package com.zalvivan.doubleDefense.module.worktask.bean;

public class JobTicketInfo {
    /**
     * Each count is a primitive int, so a count that is never set reads as 0, never null.
     */
    private int waitSubmitCount;

    private int waitFirstInstanceCount;

    private int waitReviewCount;


    private int rejectCount;
    private int waitReviewSubmitCount;

    public int getWaitReviewSubmitCount() {
        return waitReviewSubmitCount;
    }

    public void setWaitReviewSubmitCount(int waitReviewSubmitCount) {
        this.waitReviewSubmitCount = waitReviewSubmitCount;
    }

    public int getWaitSubmitCount() {
        return waitSubmitCount;
    }

    public void setWaitSubmitCount(int waitSubmitCount) {
        this.waitSubmitCount = waitSubmitCount;
    }

    public int getWaitFirstInstanceCount() {
        return waitFirstInstanceCount;
    }

    public void setWaitFirstInstanceCount(int waitFirstInstanceCount) {
        this.waitFirstInstanceCount = waitFirstInstanceCount;
    }

    public int getWaitReviewCount() {
        return waitReviewCount;
    }

    public void setWaitReviewCount(int waitReviewCount) {
        this.waitReviewCount = waitReviewCount;
    }

    public int getRejectCount() {
        return rejectCount;
    }

    public void setRejectCount(int rejectCount) {
        this.rejectCount = rejectCount;
    }
}
