/*
 * Carries one job's fields as plain mutable properties, each with a getter and setter and no logic
 * between them. Beside fields shared with the other job classes, such as times, audit status and
 * submitter, it holds several hoisting fields and two nested lists of RiskAnalysisRecordBean and
 * RiskFactorsRecordBean entries kept by reference. Unlike the other job classes in this package,
 * it has no level field and holds weight as an int.
 */
package com.zalvivan.doubleDefense.module.JobTicket.bean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so the Strings and lists start null and
 * auditStatus, submit and weight start 0.
 */
public class HoistingSubmitWorkJobBean {

    private String applicationDate;
    private int auditStatus;
    private String endTime;
    private String guardian;
    /**
     * The No and Sn fields for command and staff are independent Strings, and nothing here keeps a
     * pair consistent.
     */
    private String hoistingCommandNo;
    private String hoistingCommandSn;
    private String hoistingLocation;
    private String hoistingStaffNo;
    private String hoistingStaffSn;
    private String hoistingWorkContent;
    private String id;
    private String involvingOther;
    private String nextReviewer;
    private String number;
    private List<RiskAnalysisRecordBean> riskAnalysisRecord;
    private List<RiskFactorsRecordBean> riskFactorsRecord;
    private String safetyEducationUserSn;
    private String startTime;
    private int submit;
    private String submitter;
    private String toolName;
    /**
     * weight is a whole number, so fractional values cannot be held, and negative values are not
     * rejected.
     */
    private int weight;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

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

    /**
     * applicationDate, startTime and endTime are text; no parsing or ordering check happens here.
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

    /**
     * Any int is stored unchanged, and an unset status reads as 0.
     */
    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public int getSubmit() {
        return submit;
    }

    /**
     * submit is an int rather than a boolean, and any value is accepted.
     */
    public void setSubmit(int submit) {
        this.submit = submit;
    }

    public String getSubmitter() {
        return submitter;
    }

    public void setSubmitter(String submitter) {
        this.submitter = submitter;
    }

    public String getHoistingLocation() {
        return hoistingLocation;
    }

    public void setHoistingLocation(String hoistingLocation) {
        this.hoistingLocation = hoistingLocation;
    }

    public String getToolName() {
        return toolName;
    }

    public void setToolName(String toolName) {
        this.toolName = toolName;
    }

    public String getHoistingStaffSn() {
        return hoistingStaffSn;
    }

    public void setHoistingStaffSn(String hoistingStaffSn) {
        this.hoistingStaffSn = hoistingStaffSn;
    }

    public String getHoistingStaffNo() {
        return hoistingStaffNo;
    }

    public void setHoistingStaffNo(String hoistingStaffNo) {
        this.hoistingStaffNo = hoistingStaffNo;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * There is no range check, so 0, negative and very large values are all stored as given.
     */
    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getGuardian() {
        return guardian;
    }

    public void setGuardian(String guardian) {
        this.guardian = guardian;
    }

    public String getHoistingCommandNo() {
        return hoistingCommandNo;
    }

    public void setHoistingCommandNo(String hoistingCommandNo) {
        this.hoistingCommandNo = hoistingCommandNo;
    }

    public String getHoistingCommandSn() {
        return hoistingCommandSn;
    }

    public void setHoistingCommandSn(String hoistingCommandSn) {
        this.hoistingCommandSn = hoistingCommandSn;
    }

    public String getHoistingWorkContent() {
        return hoistingWorkContent;
    }

    public void setHoistingWorkContent(String hoistingWorkContent) {
        this.hoistingWorkContent = hoistingWorkContent;
    }

    public String getSafetyEducationUserSn() {
        return safetyEducationUserSn;
    }

    public void setSafetyEducationUserSn(String safetyEducationUserSn) {
        this.safetyEducationUserSn = safetyEducationUserSn;
    }

    /**
     * Returns the stored list itself, or null if none was set, so callers should check before
     * iterating.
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
     * Keeps the caller's list reference without copying it; passing null clears it.
     */
    public void setRiskFactorsRecord(List<RiskFactorsRecordBean> riskFactorsRecord) {
        this.riskFactorsRecord = riskFactorsRecord;
    }
}
