/*
 * Groups the approval, executor and review assignments for a task distribution into three lists.
 * The lists are passed by reference and are null until set.
 */
package com.zalvivan.doubleDefense.module.taskaddition.bean;

import java.util.List;

public class TaskDistributionAddParam {

    private List<TaskApproval> taskApprovalList;
    private List<TaskExecutor> taskExecutorList;
    /**
     * Unlike the other two lists, this property has no "List" suffix, so its accessors are
     * getTaskReview and setTaskReview.
     */
    private List<TaskReview> taskReview;

    public List<TaskReview> getTaskReview() {
        return taskReview;
    }

    public void setTaskReview(List<TaskReview> taskReview) {
        this.taskReview = taskReview;
    }

    public List<TaskApproval> getTaskApprovalList() {
        return taskApprovalList;
    }

    public void setTaskApprovalList(List<TaskApproval> taskApprovalList) {
        this.taskApprovalList = taskApprovalList;
    }

    public List<TaskExecutor> getTaskExecutorList() {
        return taskExecutorList;
    }

    public void setTaskExecutorList(List<TaskExecutor> taskExecutorList) {
        this.taskExecutorList = taskExecutorList;
    }
}
