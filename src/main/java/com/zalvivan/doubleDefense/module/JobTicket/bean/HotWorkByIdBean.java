/*
 * Holds one job's fields as plain mutable properties with one getter and setter each and no logic.
 * It has the same field names as HotWorkBean, but approvalRecord, riskAnalysisRecord and
 * riskFactorsRecord are typed lists of ApprovalRecord, RiskAnalysisRecordBean and
 * RiskFactorsRecordBean, so entries can be read without casts. The lists are held by reference, so
 * this object shares them with the caller that set them.
 */
package com.zalvivan.doubleDefense.module.JobTicket.bean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so the three lists start null rather than
 * empty and auditStatus, level and submit start 0.
 */
public class HotWorkByIdBean {

    private String applicationDate;
    private int auditStatus;
    private String endTime;
    private String fireSite;
    private String fireman;
    private String firemanName;
    private String guardian;
    private String guardianName;
    private String hotWorkContent;
    private String hotWorkType;
    private String id;
    private String involvingOther;
    private int level;
    private String nextReviewer;
    private String number;
    private String permitNo;
    /**
     * The three lists are never created here, so callers must set them or check for null before
     * iterating.
     */
    private List<ApprovalRecord> approvalRecord;
    private List<RiskAnalysisRecordBean> riskAnalysisRecord;
    private List<RiskFactorsRecordBean> riskFactorsRecord;
    private String startTime;
    private int submit;
    private String submitter;
    private String unitSn;
    private String workshopName;


    /**
     * Returns the stored list itself, so edits made through it change this object's approval
     * entries.
     */
    public List<ApprovalRecord> getApprovalRecord() {
        return approvalRecord;
    }

    /**
     * Stores the reference as passed, without copying it; a null argument makes the getter return
     * null.
     */
    public void setApprovalRecord(List<ApprovalRecord> approvalRecord) {
        this.approvalRecord = approvalRecord;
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

    public String getApplicationDate() {
        return applicationDate;
    }

    public void setApplicationDate(String applicationDate) {
        this.applicationDate = applicationDate;
    }

    /**
     * startTime and endTime are strings, and the class neither parses them nor checks their order.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getNextReviewer() {
        return nextReviewer;
    }

    public void setNextReviewer(String nextReviewer) {
        this.nextReviewer = nextReviewer;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getSubmitter() {
        return submitter;
    }

    public void setSubmitter(String submitter) {
        this.submitter = submitter;
    }

    /**
     * submit is an int, not a boolean, and any value is stored unchanged; an unset value reads as
     * 0.
     */
    public int getSubmit() {
        return submit;
    }

    public void setSubmit(int submit) {
        this.submit = submit;
    }

    public String getWorkshopName() {
        return workshopName;
    }

    public void setWorkshopName(String workshopName) {
        this.workshopName = workshopName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getFireSite() {
        return fireSite;
    }

    public void setFireSite(String fireSite) {
        this.fireSite = fireSite;
    }

    public String getHotWorkType() {
        return hotWorkType;
    }

    public void setHotWorkType(String hotWorkType) {
        this.hotWorkType = hotWorkType;
    }

    public String getHotWorkContent() {
        return hotWorkContent;
    }

    public void setHotWorkContent(String hotWorkContent) {
        this.hotWorkContent = hotWorkContent;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getInvolvingOther() {
        return involvingOther;
    }

    public void setInvolvingOther(String involvingOther) {
        this.involvingOther = involvingOther;
    }

    public String getFireman() {
        return fireman;
    }

    /**
     * Setting fireman leaves firemanName unchanged, because the class does not keep the two in
     * step.
     */
    public void setFireman(String fireman) {
        this.fireman = fireman;
    }

    public String getFiremanName() {
        return firemanName;
    }

    public void setFiremanName(String firemanName) {
        this.firemanName = firemanName;
    }

    public String getPermitNo() {
        return permitNo;
    }

    public void setPermitNo(String permitNo) {
        this.permitNo = permitNo;
    }

    public String getGuardian() {
        return guardian;
    }

    /**
     * Likewise, guardian and guardianName are set independently.
     */
    public void setGuardian(String guardian) {
        this.guardian = guardian;
    }

    public String getGuardianName() {
        return guardianName;
    }

    public void setGuardianName(String guardianName) {
        this.guardianName = guardianName;
    }

    public List<RiskAnalysisRecordBean> getRiskAnalysisRecord() {
        return riskAnalysisRecord;
    }

    public void setRiskAnalysisRecord(List<RiskAnalysisRecordBean> riskAnalysisRecord) {
        this.riskAnalysisRecord = riskAnalysisRecord;
    }

    /**
     * Returns null until setRiskFactorsRecord has been called with a list.
     */
    public List<RiskFactorsRecordBean> getRiskFactorsRecord() {
        return riskFactorsRecord;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it show through
     * getRiskFactorsRecord.
     */
    public void setRiskFactorsRecord(List<RiskFactorsRecordBean> riskFactorsRecord) {
        this.riskFactorsRecord = riskFactorsRecord;
    }
}
