/*
 * Holds per-user hidden-danger task counts; Lombok's @Data generates the getters, setters, equals,
 * hashCode and toString, and an unset count reads as 0.
 */
package com.zalvivan.doubleDefense.module.worktask.bean;

import lombok.Data;

@Data
public class HiddenTaskInfo {
    private int myScreeningCount;
    private int myRectificationCount;
    private int myReviewCount;
    private int myExamineCount;
    private int mySuperviseCount;
    private int myIssueCount;
    private int myCheckPlanCount;
    private int myNoticeCount;
    private int myShootingCount;
    private int overTimeHidden;
    private int allWorkTicketCount;
    private int inspectionCount;
}
