/*
 * Holds the fields of one job in a flat form: header strings and ints plus lists of
 * RiskAnalysisRecordBean, RiskFactorsRecordBean and SamplingAnalysis entries. Every accessor reads
 * or overwrites a single field directly, with no validation or derived values. It mirrors
 * LimitSpaceDetailBen but has no applicationDate, involvingOther, unitSn or approvalRecord. Its
 * sample list also holds the slimmer SamplingAnalysis type. Moving data from one bean to the other
 * therefore means copying the sample entries field by field rather than reassigning the list.
 */
package com.zalvivan.doubleDefense.module.JobTicket.bean;

import java.util.List;

public class SpaceSubmitWorkJobBean {
    /**
     * id stays null until setId runs; nothing in the class generates one.
     */
    private String id;
    private String number;
    /**
     * startTime and endTime are raw strings with no parsing or ordering check, so a start later
     * than the end is stored as is.
     */
    private String startTime;

    private String endTime;
    private String nextReviewer;
    /**
     * auditStatus and submit are ints that read 0 when unset; this class does not define what each
     * number means.
     */
    private int auditStatus;
    private String submitter;
    private int submit;
    private String operationUnit;
    private String managementUnit;
    private String site;
    private String finiteSpaceName;
    private String mainMedia;
    private String mainRiskFactors;
    private String finiteSpaceWorkContent;
    private String emergencyEquipment;
    private String guardian;
    private String guardianName;
    private String operator;
    private String operatorName;
    /**
     * samplingAnalysisDate and samplingDate are two independent strings; neither is filled from
     * the other or from the dates inside the samplingAnalysis entries.
     */
    private String samplingAnalysisDate;

    private String samplingDate;
    /**
     * The three lists are null until their setters run and are stored by reference, so a caller
     * that changes a list after setting it changes this bean too.
     */
    private List<RiskAnalysisRecordBean> riskAnalysisRecord;

    private List<RiskFactorsRecordBean> riskFactorsRecord;
    /**
     * The element type is the top-level SamplingAnalysis, not
     * LimitSpaceDetailBen.SamplingAnalysisBean, so a detail bean's sample list cannot be assigned
     * here directly.
     */
    private List<SamplingAnalysis> samplingAnalysis;


    public String getSamplingDate() {
        return samplingDate;
    }

    public void setSamplingDate(String samplingDate) {
        this.samplingDate = samplingDate;
    }

    public List<SamplingAnalysis> getSamplingAnalysis() {
        return samplingAnalysis;
    }

    /**
     * Passing null clears the list, and passing a new list replaces the old one entirely rather
     * than adding to it.
     */
    public void setSamplingAnalysis(List<SamplingAnalysis> samplingAnalysis) {
        this.samplingAnalysis = samplingAnalysis;
    }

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

    public String getOperationUnit() {
        return operationUnit;
    }

    public void setOperationUnit(String operationUnit) {
        this.operationUnit = operationUnit;
    }

    public String getManagementUnit() {
        return managementUnit;
    }

    public void setManagementUnit(String managementUnit) {
        this.managementUnit = managementUnit;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getFiniteSpaceName() {
        return finiteSpaceName;
    }

    public void setFiniteSpaceName(String finiteSpaceName) {
        this.finiteSpaceName = finiteSpaceName;
    }

    public String getMainMedia() {
        return mainMedia;
    }

    public void setMainMedia(String mainMedia) {
        this.mainMedia = mainMedia;
    }

    public String getMainRiskFactors() {
        return mainRiskFactors;
    }

    public void setMainRiskFactors(String mainRiskFactors) {
        this.mainRiskFactors = mainRiskFactors;
    }

    public String getFiniteSpaceWorkContent() {
        return finiteSpaceWorkContent;
    }

    public void setFiniteSpaceWorkContent(String finiteSpaceWorkContent) {
        this.finiteSpaceWorkContent = finiteSpaceWorkContent;
    }

    public String getEmergencyEquipment() {
        return emergencyEquipment;
    }

    public void setEmergencyEquipment(String emergencyEquipment) {
        this.emergencyEquipment = emergencyEquipment;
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

    public String getSamplingAnalysisDate() {
        return samplingAnalysisDate;
    }

    public void setSamplingAnalysisDate(String samplingAnalysisDate) {
        this.samplingAnalysisDate = samplingAnalysisDate;
    }

    public List<RiskAnalysisRecordBean> getRiskAnalysisRecord() {
        return riskAnalysisRecord;
    }

    /**
     * Stores the caller's RiskAnalysisRecordBean list itself; each entry keeps its own nested
     * securityMeasuresRecord list, which this bean never reads or changes.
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


}
