/*
 * A task type choice. isApproval is kept as a String, not a boolean, so callers have to compare
 * its text. SpinnerPopWindow shows typeName.
 */
package com.zalvivan.doubleDefense.module.taskaddition.bean;

/**
 * 任务类型，isApproval 为是否需要审核
 */
public class TaskDevelopType {

    private String typeSn;
    private String typeName;
    private String isApproval;

    public String getTypeSn() {
        return typeSn;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getIsApproval() {
        return isApproval;
    }
}
