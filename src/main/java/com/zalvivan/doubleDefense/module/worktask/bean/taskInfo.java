/*
 * Carries four task counts, covering approval, execution, outsourced repair and routine repair,
 * through plain getters and setters. The setters store any int without checks.
 */
package com.zalvivan.doubleDefense.module.worktask.bean;

public class taskInfo {
    /**
     * Primitive ints, so a count that is never set reads as 0, never null, and callers need no
     * null check before showing or adding the counts.
     */
    private int approvalTaskCount;
    private int executeTaskCount;
    private int outsourcingRepairCount;
    private int routineRepairCount;

    public int getApprovalTaskCount() {
        return approvalTaskCount;
    }

    public void setApprovalTaskCount(int approvalTaskCount) {
        this.approvalTaskCount = approvalTaskCount;
    }

    public int getExecuteTaskCount() {
        return executeTaskCount;
    }

    public void setExecuteTaskCount(int executeTaskCount) {
        this.executeTaskCount = executeTaskCount;
    }

    public int getOutsourcingRepairCount() {
        return outsourcingRepairCount;
    }

    public void setOutsourcingRepairCount(int outsourcingRepairCount) {
        this.outsourcingRepairCount = outsourcingRepairCount;
    }

    public int getRoutineRepairCount() {
        return routineRepairCount;
    }

    public void setRoutineRepairCount(int routineRepairCount) {
        this.routineRepairCount = routineRepairCount;
    }
}
