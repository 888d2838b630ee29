/*
 * Holds the read-only detail of one child task: identifiers, text, a numeric state, people and
 * time strings, plus an optional execution record and lists of approval and executing users.
 * Nothing in the class assigns its fields, so every value must be filled from outside, for example
 * by reflection when a response is mapped, and unset fields keep null or 0.
 */
package com.zalvivan.doubleDefense.module.implementTask.model;

import java.util.List;

/**
 * 子任务详情
 */
public class BaseChildrenTaskDetail {

    private String taskNo;
    private String title;
    private String content;
    /**
     * Kept as a raw int; 0 is both the default when the field is absent and whatever code 0 stands
     * for, so the two cannot be told apart here.
     */
    private int state;
    private String typeName;
    private String typeDefineName;
    private String createUserName;
    private String createTime;
    private String publishDate;
    private String executorTime;
    private String taskCompleteDate;
    private String topUnitSn;
    private String unitSn;
    /**
     * Null when no record was filled in; callers must check it before reading getResult().
     */
    private TaskExecuteRecord taskExecuteRecord;
    /**
     * Either list may be null rather than empty when nothing was supplied, so callers should guard
     * before iterating.
     */
    private List<ApprovalUserDto> approvalUserDtoList;
    private List<ExecuteUserDto> executeUserDtoList;

    public String getTaskNo() {
        return taskNo;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getState() {
        return state;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeDefineName() {
        return typeDefineName;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getExecutorTime() {
        return executorTime;
    }

    public String getTaskCompleteDate() {
        return taskCompleteDate;
    }

    public String getTopUnitSn() {
        return topUnitSn;
    }

    public String getUnitSn() {
        return unitSn;
    }

    public TaskExecuteRecord getTaskExecuteRecord() {
        return taskExecuteRecord;
    }

    public List<ApprovalUserDto> getApprovalUserDtoList() {
        return approvalUserDtoList;
    }

    public List<ExecuteUserDto> getExecuteUserDtoList() {
        return executeUserDtoList;
    }

    /**
     * 执行记录
     */
    public static class TaskExecuteRecord {

        private String result;

        public String getResult() {
            return result;
        }
    }

    /**
     * 审核人
     */
    public static class ApprovalUserDto {

        private String userName;

        public String getUserName() {
            return userName;
        }
    }

    /**
     * 执行人
     */
    public static class ExecuteUserDto {

        private String userName;

        public String getUserName() {
            return userName;
        }
    }
}
