/*
 * Holds one job's fields, including the people involved, times and three nested lists, as plain
 * mutable properties with one getter and setter each. It has every field of HighSubmitWorkJobBean
 * with the same names and types, plus five more, among them a list of ApprovalRecord entries and
 * name fields beside guardian and operator. No method computes or checks anything, so values come
 * back out exactly as they were set.
 */
package com.zalvivan.doubleDefense.module.JobTicket.bean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so all three lists start null rather than
 * empty and the int fields start 0.
 */
public class HighWorkJobBean {

    private String applicant;
    private String applicationDate;
    /**
     * Entries are ApprovalRecord objects held by reference; nothing here orders, counts or
     * deduplicates them.
     */
    private List<ApprovalRecord> approvalRecord;
    private int auditStatus;
    private String constructionUnit;
    private String endTime;
    /**
     * guardian and guardianName are separate fields that no code here keeps in step, so setting
     * one leaves the other unchanged.
     */
    private String guardian;
    private String guardianName;
    private String heightWorkContent;
    private String id;
    private String involvingOther;
    private int level;
    private String nextReviewer;
    private String number;
    /**
     * The same holds for operator and operatorName.
     */
    private String operator;
    private String operatorName;
    private List<RiskAnalysisRecordBean> riskAnalysisRecord;
    private List<RiskFactorsRecordBean> riskFactorsRecord;
    private String site;
    private String startTime;
    private int submit;
    private String submitter;
    private String unitSn;
    private String workingHeight;

    public String getInvolvingOther() {
        return involvingOther;
    }

    public void setInvolvingOther(String involvingOther) {
        this.involvingOther = involvingOther;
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

    /**
     * The date is kept as a String in whatever format the caller gives.
     */
    public String getApplicationDate() {
        return applicationDate;
    }

    public void setApplicationDate(String applicationDate) {
        this.applicationDate = applicationDate;
    }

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

    public int getSubmit() {
        return submit;
    }

    public void setSubmit(int submit) {
        this.submit = submit;
    }

    public String getApplicant() {
        return applicant;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getConstructionUnit() {
        return constructionUnit;
    }

    public void setConstructionUnit(String constructionUnit) {
        this.constructionUnit = constructionUnit;
    }

    public String getHeightWorkContent() {
        return heightWorkContent;
    }

    public void setHeightWorkContent(String heightWorkContent) {
        this.heightWorkContent = heightWorkContent;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    /**
     * level is an int with no range check, so 0 is returned both when it was set to 0 and when it
     * was never set.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getWorkingHeight() {
        return workingHeight;
    }

    public void setWorkingHeight(String workingHeight) {
        this.workingHeight = workingHeight;
    }

    public String getGuardian() {
        return guardian;
    }

    public void setGuardian(String guardian) {
        this.guardian = guardian;
    }

    public String getGuardianName() {
        return guardianName;
    }

    public void setGuardianName(String guardianName) {
        this.guardianName = guardianName;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object.
     */
    public List<ApprovalRecord> getApprovalRecord() {
        return approvalRecord;
    }

    /**
     * Keeps the passed reference without copying it; a null argument makes the getter return null.
     */
    public void setApprovalRecord(List<ApprovalRecord> approvalRecord) {
        this.approvalRecord = approvalRecord;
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

    public void setRiskFactorsRecord(List<RiskFactorsRecordBean> riskFactorsRecord) {
        this.riskFactorsRecord = riskFactorsRecord;
    }
}
