/*
 * Carries one job's fields as plain mutable properties, each reached through a matching getter and
 * setter with no checks or derived values. Two nested lists hold RiskAnalysisRecordBean and
 * RiskFactorsRecordBean entries by reference. HighWorkJobBean has every field of this class with
 * the same names and types, plus five more, among them an ApprovalRecord list and unitSn.
 */
package com.zalvivan.doubleDefense.module.JobTicket.bean;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so the Strings and both lists start null and the
 * three int fields start 0.
 */
public class HighSubmitWorkJobBean {

    private String applicant;
    private int auditStatus;
    private String constructionUnit;
    private String endTime;
    private String guardian;
    private String heightWorkContent;
    private String id;
    private String involvingOther;
    private int level;
    private String nextReviewer;
    private String number;
    private String operator;
    /**
     * Neither list is created here, so callers must set them or check for null before iterating.
     */
    private List<RiskAnalysisRecordBean> riskAnalysisRecord;
    private List<RiskFactorsRecordBean> riskFactorsRecord;
    private String site;
    /**
     * Start and end times are text; the class does not parse them or check that startTime comes
     * before endTime.
     */
    private String startTime;
    private int submit;
    private String submitter;
    private String workingHeight;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    /**
     * Any int is accepted, and an unset status reads as 0, the same as an explicit 0.
     */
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
     * submit is an int, not a boolean, so any value can be stored; nothing here gives particular
     * values a meaning.
     */
    public int getSubmit() {
        return submit;
    }

    public void setSubmit(int submit) {
        this.submit = submit;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getApplicant() {
        return applicant;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * workingHeight is a String, so nothing here checks that it holds a number.
     */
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

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public List<RiskAnalysisRecordBean> getRiskAnalysisRecord() {
        return riskAnalysisRecord;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getRiskAnalysisRecord.
     */
    public void setRiskAnalysisRecord(List<RiskAnalysisRecordBean> riskAnalysisRecord) {
        this.riskAnalysisRecord = riskAnalysisRecord;
    }

    public List<RiskFactorsRecordBean> getRiskFactorsRecord() {
        return riskFactorsRecord;
    }

    /**
     * Follows the same reference rule as setRiskAnalysisRecord; passing null makes the getter
     * return null.
     */
    public void setRiskFactorsRecord(List<RiskFactorsRecordBean> riskFactorsRecord) {
        this.riskFactorsRecord = riskFactorsRecord;
    }
}
