/*
 * Mutable data holder for the detail view of a work-at-height job ticket. It combines header
 * values, height-specific fields such as level and workingHeight, guardian and operator pairs, and
 * three lists of approval and risk records. The accessors only assign and return fields, so the
 * bean stores whatever a caller or a deserializer sets.
 */
package com.zalvivan.doubleDefense.module.JobTicket.bean;

import java.util.List;

/**
 * No constructor is declared, so reference fields start null and int fields start 0.
 */
public class WorkAtHeightDetailBean  {

    private String id;
    /**
     * Held as a String with no format check.
     */
    private String unitSn;
    private String applicationDate;
    private String startTime;
    private String endTime;
    private String nextReviewer;
    /**
     * auditStatus and submit are ints that default to 0 and are never derived from each other.
     */
    private int auditStatus;
    private String submitter;
    private int submit;
    private String applicant;
    private String number;
    private String constructionUnit;
    private String heightWorkContent;
    private String site;
    private String involvingOther;
    /**
     * An int with no range check, so any value is stored.
     */
    private int level;
    /**
     * Kept as a String, so no numeric parsing or unit conversion happens here.
     */
    private String workingHeight;
    private String guardian;
    /**
     * guardian and guardianName are independent, and nothing keeps them consistent; the same holds
     * for operator and operatorName below.
     */
    private String guardianName;
    private String operator;
    private String operatorName;
    /**
     * Null until set, like the two risk lists declared further down.
     */
    private List<ApprovalRecord> approvalRecord;

    /**
     * These accessors come before the fields they use; Java resolves field names across the whole
     * class body, so the order has no effect.
     */
    public List<RiskAnalysisRecordBean> getRiskAnalysisRecord() {
        return riskAnalysisRecord;
    }

    /**
     * Stores the reference given, without copying.
     */
    public void setRiskAnalysisRecord(List<RiskAnalysisRecordBean> riskAnalysisRecord) {
        this.riskAnalysisRecord = riskAnalysisRecord;
    }

    public List<RiskFactorsRecordBean> getRiskFactorsRecord() {
        return riskFactorsRecord;
    }

    public void setRiskFactorsRecord(List<RiskFactorsRecordBean> riskFactorsRecord) {
        this.riskFactorsRecord = riskFactorsRecord;
    }

    /**
     * Declared after the accessors that read them, yet still default to null until a setter runs.
     */
    private List<RiskAnalysisRecordBean> riskAnalysisRecord ;
    private List<RiskFactorsRecordBean>  riskFactorsRecord ;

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

    /**
     * Returns the shared list reference instead of a copy.
     */
    public List<ApprovalRecord> getApprovalRecord() {
        return approvalRecord;
    }

    public void setApprovalRecord(List<ApprovalRecord> approvalRecord) {
        this.approvalRecord = approvalRecord;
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

    public String getInvolvingOther() {
        return involvingOther;
    }

    public void setInvolvingOther(String involvingOther) {
        this.involvingOther = involvingOther;
    }

    /**
     * Returns whatever int was last set, or 0 if none was.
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

    /**
     * Stores the text unchanged, with no check that it is numeric.
     */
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
        // Assigns only operatorName; operator keeps its current value.
        this.operatorName = operatorName;
    }



}
