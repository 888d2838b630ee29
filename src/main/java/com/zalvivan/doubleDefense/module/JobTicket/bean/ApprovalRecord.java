/*
 * Holds one approval entry as plain mutable fields, each with a getter and setter and no logic
 * between them. HighWorkJobBean and HotWorkByIdBean keep lists of these entries, so an entry in
 * such a list is shared by reference with whoever holds that list.
 */
package com.zalvivan.doubleDefense.module.JobTicket.bean;

/**
 * Only the implicit no-argument constructor exists, so every String field starts null and
 * passApproval starts 0 until a setter runs.
 */
public class ApprovalRecord {

    private String approvalTime;
    private String approvalUser;
    private String approvalUserAutograph;
    private String approvalUserName;
    private String approvalUserOpinion;
    private String firstTrial;
    private String firstTrialID;
    private String id;
    /**
     * Held as an int with no range check, so any value, negative ones included, is stored as
     * given.
     */
    private int passApproval;
    private String unitSn;
    private String workID;

    public String getFirstTrial() {
        return firstTrial;
    }

    public void setFirstTrial(String firstTrial) {
        this.firstTrial = firstTrial;
    }

    public String getFirstTrialID() {
        return firstTrialID;
    }

    public void setFirstTrialID(String firstTrialID) {
        this.firstTrialID = firstTrialID;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUnitSn() {
        return unitSn;
    }

    public void setUnitSn(String unitSn) {
        this.unitSn = unitSn;
    }

    public String getWorkID() {
        return workID;
    }

    public void setWorkID(String workID) {
        this.workID = workID;
    }

    public String getApprovalUser() {
        return approvalUser;
    }

    public void setApprovalUser(String approvalUser) {
        this.approvalUser = approvalUser;
    }

    public String getApprovalUserName() {
        return approvalUserName;
    }

    public void setApprovalUserName(String approvalUserName) {
        this.approvalUserName = approvalUserName;
    }

    public String getApprovalUserAutograph() {
        return approvalUserAutograph;
    }

    public void setApprovalUserAutograph(String approvalUserAutograph) {
        this.approvalUserAutograph = approvalUserAutograph;
    }

    public String getApprovalUserOpinion() {
        return approvalUserOpinion;
    }

    public void setApprovalUserOpinion(String approvalUserOpinion) {
        this.approvalUserOpinion = approvalUserOpinion;
    }

    public String getApprovalTime() {
        return approvalTime;
    }

    /**
     * The time is kept as text, and nothing here parses or checks its format.
     */
    public void setApprovalTime(String approvalTime) {
        this.approvalTime = approvalTime;
    }

    /**
     * Returns 0 both when the field was set to 0 and when it was never set.
     */
    public int getPassApproval() {
        return passApproval;
    }

    public void setPassApproval(int passApproval) {
        this.passApproval = passApproval;
    }
}
