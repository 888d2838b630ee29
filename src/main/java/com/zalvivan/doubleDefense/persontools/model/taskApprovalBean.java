/*
 * Holds the Sn values that tie a task to its approving user and to a department, unit and top
 * unit. All five are Strings with plain getters and setters, null until set, and nothing here
 * checks that they agree.
 */
package com.zalvivan.doubleDefense.persontools.model;

public class taskApprovalBean {

    /**
     * approvalUserSn identifies the approver only by Sn; no other user details are held.
     */
    private String approvalUserSn;
    private String departmentSn;
    private String taskSn;
    private String topUnitSn;
    private String unitSn;

    public String getApprovalUserSn() {
        return approvalUserSn;
    }

    public void setApprovalUserSn(String approvalUserSn) {
        this.approvalUserSn = approvalUserSn;
    }

    public String getDepartmentSn() {
        return departmentSn;
    }

    public void setDepartmentSn(String departmentSn) {
        this.departmentSn = departmentSn;
    }

    public String getTaskSn() {
        return taskSn;
    }

    public void setTaskSn(String taskSn) {
        this.taskSn = taskSn;
    }

    public String getTopUnitSn() {
        return topUnitSn;
    }

    public void setTopUnitSn(String topUnitSn) {
        this.topUnitSn = topUnitSn;
    }

    public String getUnitSn() {
        return unitSn;
    }

    public void setUnitSn(String unitSn) {
        this.unitSn = unitSn;
    }
}
