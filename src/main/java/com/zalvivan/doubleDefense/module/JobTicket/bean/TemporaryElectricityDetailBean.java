/*
 * Mutable data holder for the detail view of a temporary-electricity job ticket. Besides the
 * header fields it carries three lists, for approval records, risk analysis records and risk
 * factor records. The accessors only store and return values, with no validation or copying. The
 * element types ApprovalRecord, RiskAnalysisRecordBean and RiskFactorsRecordBean are used by their
 * simple names, without imports.
 */
package com.zalvivan.doubleDefense.module.JobTicket.bean;

import java.util.List;

/**
 * Has no explicit constructor, so the String and List fields begin as null and the int fields as
 * 0.
 */
public class TemporaryElectricityDetailBean {

    private String id;
    /**
     * Held as a String, and nothing here checks its format.
     */
    private String unitSn;
    /**
     * The date and both times are plain Strings; no ordering or format is checked.
     */
    private String applicationDate;
    private String startTime;
    private String endTime;
    private String nextReviewer;
    /**
     * An int defaulting to 0, set and read as given.
     */
    private int auditStatus;
    private String submitter;
    /**
     * Separate from auditStatus; nothing links the two.
     */
    private int submit;
    private String applicant;
    private String number;
    private String operationUnit;
    /**
     * operator and operatorName are two independent Strings, and setting one leaves the other as
     * it was.
     */
    private String operator;
    private String operatorName;
    private String electricityWorkContent;
    private String site;
    private String electricianNo;
    private String involvingOther;
    /**
     * This list appears in the detail bean but not in TemporarySubmitWorkJobBean, so it has no
     * counterpart there to be filled from.
     */
    private List<ApprovalRecord> approvalRecord;
    /**
     * Null by default, like the other two lists, rather than empty.
     */
    private List<RiskAnalysisRecordBean> riskAnalysisRecord;
    private List<RiskFactorsRecordBean> riskFactorsRecord;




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
     * Returns the stored reference, so the caller and the bean share one list.
     */
    public List<ApprovalRecord> getApprovalRecord() {
        return approvalRecord;
    }

    /**
     * Stores the given reference as is, null included.
     */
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

    public String getOperationUnit() {
        return operationUnit;
    }

    public void setOperationUnit(String operationUnit) {
        this.operationUnit = operationUnit;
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

    public String getElectricityWorkContent() {
        return electricityWorkContent;
    }

    public void setElectricityWorkContent(String electricityWorkContent) {
        this.electricityWorkContent = electricityWorkContent;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getElectricianNo() {
        return electricianNo;
    }

    public void setElectricianNo(String electricianNo) {
        this.electricianNo = electricianNo;
    }

    public String getInvolvingOther() {
        return involvingOther;
    }

    public void setInvolvingOther(String involvingOther) {
        this.involvingOther = involvingOther;
    }

    /**
     * Returns the same list object held in the field, not a copy.
     */
    public List<RiskAnalysisRecordBean> getRiskAnalysisRecord() {
        return riskAnalysisRecord;
    }

    public void setRiskAnalysisRecord(List<RiskAnalysisRecordBean> riskAnalysisRecord) {
        this.riskAnalysisRecord = riskAnalysisRecord;
    }

    public List<RiskFactorsRecordBean> getRiskFactorsRecord() {
        return riskFactorsRecord;
    }

    /**
     * Replaces the reference without copying the list.
     */
    public void setRiskFactorsRecord(List<RiskFactorsRecordBean> riskFactorsRecord) {
        this.riskFactorsRecord = riskFactorsRecord;
    }

}
