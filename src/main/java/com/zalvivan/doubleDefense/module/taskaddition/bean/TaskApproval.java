/*
 * Holds one approval assignment as three strings: the approving user's key and name, and the key
 * of the task they approve. TaskDistributionAddParam carries a list of these.
 */
package com.zalvivan.doubleDefense.module.taskaddition.bean;

public class TaskApproval {

    /**
     * Nothing checks that the user key and the name match each other.
     */
    private String approvalUserSn;
    private String taskSn;
    private String approvalUserName;

    public String getApprovalUserSn() {
        return approvalUserSn;
    }

    public void setApprovalUserSn(String approvalUserSn) {
        this.approvalUserSn = approvalUserSn;
    }

    public String getTaskSn() {
        return taskSn;
    }

    public void setTaskSn(String taskSn) {
        this.taskSn = taskSn;
    }

    public String getApprovalUserName() {
        return approvalUserName;
    }

    public void setApprovalUserName(String approvalUserName) {
        this.approvalUserName = approvalUserName;
    }
}
