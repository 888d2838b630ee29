/*
 * Mutable data holder for a temporary-electricity job ticket being submitted, with fewer fields
 * than TemporaryElectricityDetailBean. It has no approval list, no operatorName and no unitSn or
 * involvingOther. It holds plain header values and two lists of risk records through getter and
 * setter pairs that store and return values unchanged.
 */
package com.zalvivan.doubleDefense.module.JobTicket.bean;

import java.util.List;

/**
 * Without a declared constructor, its Strings and Lists start as null and its ints as 0.
 */
public class TemporarySubmitWorkJobBean {

    private String id;
    private String number;
    /**
     * The date and times are raw Strings with no parsing or ordering checks.
     */
    private String applicationDate;
    private String startTime;
    private String endTime;
    private String nextReviewer;
    /**
     * Both status-like values are ints that read 0 unless set, and neither is computed from the
     * other.
     */
    private int auditStatus;
    private int submit;
    private String submitter;
    private String applicant;
    private String operationUnit;
    private String electricityWorkContent;
    private String site;
    private String electricianNo;
    /**
     * Only the operator value is kept here, with no separate display-name field beside it.
     */
    private String operator;
    /**
     * Null until set; a caller filling this bean supplies both lists separately.
     */
    private List<RiskAnalysisRecordBean> riskAnalysisRecord;
    private List<RiskFactorsRecordBean> riskFactorsRecord;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    /**
     * Assigns the value as given, with no check of format or of its relation to endTime.
     */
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

    public int getSubmit() {
        return submit;
    }

    public void setSubmit(int submit) {
        this.submit = submit;
    }

    public String getSubmitter() {
        return submitter;
    }

    public void setSubmitter(String submitter) {
        this.submitter = submitter;
    }

    public String getApplicant() {
        return applicant;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public String getOperationUnit() {
        return operationUnit;
    }

    public void setOperationUnit(String operationUnit) {
        this.operationUnit = operationUnit;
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

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    /**
     * Returns the stored list reference, so edits through it change this bean's list.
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
     * Keeps the supplied reference without copying it.
     */
    public void setRiskFactorsRecord(List<RiskFactorsRecordBean> riskFactorsRecord) {
        this.riskFactorsRecord = riskFactorsRecord;
    }
}
