/*
 * Read-only record of one task's details and its latest review, filled by Gson, with no setters.
 * Every field, dates, times and the result included, is a plain string, so formatting and
 * conversion belong to the reader.
 */
package com.zalvivan.doubleDefense.module.examine.bean;

/**
 * 任务详情及审核记录，state 为审核结果 "true"/"false"
 */
public class ExamineDetails {

    private String title;
    private String taskNo;
    private String typeName;
    private String content;
    private String taskCompleteDate;
    private String publishDate;
    private String createTime;
    private String createUserName;
    private String editTime;
    private String editUserName;
    private String executorTime;
    private String approvalName;
    private String approvalTime;
    private String opinion;
    /**
     * Kept as text; nothing here turns it into a boolean, so a null or unexpected value reaches
     * the caller unchanged.
     */
    private String state;

    public String getTitle() {
        return title;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getContent() {
        return content;
    }

    public String getTaskCompleteDate() {
        return taskCompleteDate;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getEditTime() {
        return editTime;
    }

    public String getEditUserName() {
        return editUserName;
    }

    public String getExecutorTime() {
        return executorTime;
    }

    public String getApprovalName() {
        return approvalName;
    }

    public String getApprovalTime() {
        return approvalTime;
    }

    public String getOpinion() {
        return opinion;
    }

    public String getState() {
        return state;
    }
}
