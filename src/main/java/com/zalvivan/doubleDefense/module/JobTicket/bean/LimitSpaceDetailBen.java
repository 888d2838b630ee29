/*
 * Holds one job's detail record as plain mutable state: scalar header fields kept as strings and
 * ints, three lists of nested records and a list of ApprovalRecord entries. Every getter returns
 * its field as stored and every setter overwrites it, with no checks, conversion or derived
 * values. Callers can therefore fill the object in any order and leave any part unset. Compared
 * with SpaceSubmitWorkJobBean it adds applicationDate, involvingOther, unitSn and approvalRecord.
 * Its sample list uses the nested SamplingAnalysisBean, which carries identifiers that the
 * top-level SamplingAnalysis lacks.
 */
package com.zalvivan.doubleDefense.module.JobTicket.bean;

import java.util.List;

public class LimitSpaceDetailBen {

    /**
     * Dates and times, here and below, are kept as raw strings. Nothing parses them or checks that
     * startTime comes before endTime, so the format is whatever the caller supplied.
     */
    private String applicationDate;
    /**
     * An unset auditStatus reads as 0, the int default, so a stored 0 cannot be told apart from a
     * status that was never filled in; the same holds for submit.
     */
    private int auditStatus;
    private String emergencyEquipment;
    private String endTime;
    private String finiteSpaceName;
    private String finiteSpaceWorkContent;
    private String guardian;
    private String guardianName;
    private String id;
    private String involvingOther;
    private String mainMedia;
    private String mainRiskFactors;
    private String managementUnit;
    private String nextReviewer;
    private String number;
    private String operationUnit;
    private String operator;
    private String operatorName;
    /**
     * The four list fields start as null, not empty, until their setters run, so code that
     * iterates them must check for null first.
     */
    private List<RiskAnalysisRecordBean> riskAnalysisRecord;
    private List<RiskFactorsRecordBean> riskFactorsRecord;
    private List<SamplingAnalysisBean> samplingAnalysis;
    private String samplingAnalysisDate;
    private String site;
    private String startTime;
    private int submit;
    private String submitter;
    /**
     * Of the two job-level beans, only this one carries approval entries; like the other lists,
     * the field holds whatever list reference the setter was given.
     */
    private List<ApprovalRecord> approvalRecord;

    /**
     * samplingDate and samplingAnalysisDate are separate fields with no link between them or to
     * the dates inside the samplingAnalysis entries; setting one leaves the others untouched.
     */
    private String samplingDate;

    public String getSamplingDate() {
        return samplingDate;
    }

    public void setSamplingDate(String samplingDate) {
        this.samplingDate = samplingDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Reads unitSn, which is declared further down; Java lets a method use a field declared later
     * in the class, so the position of the declaration does not matter.
     */
    public String getUnitSn() {
        return unitSn;
    }

    public void setUnitSn(String unitSn) {
        this.unitSn = unitSn;
    }

    private String unitSn;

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

    public String getInvolvingOther() {
        return involvingOther;
    }

    public void setInvolvingOther(String involvingOther) {
        this.involvingOther = involvingOther;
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

    public List<ApprovalRecord> getApprovalRecord() {
        return approvalRecord;
    }

    /**
     * Stores the caller's list itself, not a copy, and getApprovalRecord returns that same
     * reference, so changes made through either side show up in this bean.
     */
    public void setApprovalRecord(List<ApprovalRecord> approvalRecord) {
        this.approvalRecord = approvalRecord;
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
     * Replacing a list swaps the whole reference, so entries are never merged with the previous
     * list, and passing null clears the field.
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

    public List<SamplingAnalysisBean> getSamplingAnalysis() {
        return samplingAnalysis;
    }

    public void setSamplingAnalysis(List<SamplingAnalysisBean> samplingAnalysis) {
        this.samplingAnalysis = samplingAnalysis;
    }




    /**
     * One sampling entry with its own id, number and unitSn plus a finiteSpaceWorkId; because the
     * class is static, it is created without an enclosing LimitSpaceDetailBen instance.
     */
    public static class SamplingAnalysisBean {

        private String analyst;
        private String analystName;
        /**
         * The three content readings are ints, so only whole numbers fit, and an unset reading
         * reads as 0, the same as a measured zero.
         */
        private int combustibleGasContent;
        /**
         * Nothing here ties finiteSpaceWorkId to the id of the outer bean; keeping them consistent
         * is up to whoever fills both objects.
         */
        private String finiteSpaceWorkId;
        private int harmfulContent;
        private String id;
        private String number;
        private int oxygenContent;

        private String samplingDate;

        private String unitSn;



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

        public String getSamplingDate() {
            return samplingDate;
        }

        public void setSamplingDate(String samplingDate) {
            this.samplingDate = samplingDate;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }


        public String getFiniteSpaceWorkId() {
            return finiteSpaceWorkId;
        }

        public void setFiniteSpaceWorkId(String finiteSpaceWorkId) {
            this.finiteSpaceWorkId = finiteSpaceWorkId;
        }

        public int getHarmfulContent() {
            return harmfulContent;
        }

        public void setHarmfulContent(int harmfulContent) {
            this.harmfulContent = harmfulContent;
        }

        public int getCombustibleGasContent() {
            return combustibleGasContent;
        }

        public void setCombustibleGasContent(int combustibleGasContent) {
            this.combustibleGasContent = combustibleGasContent;
        }

        public int getOxygenContent() {
            return oxygenContent;
        }

        public void setOxygenContent(int oxygenContent) {
            this.oxygenContent = oxygenContent;
        }

        public String getAnalyst() {
            return analyst;
        }

        public void setAnalyst(String analyst) {
            this.analyst = analyst;
        }

        /**
         * analyst and analystName are set independently; setting one does not fill in the other.
         */
        public String getAnalystName() {
            return analystName;
        }

        public void setAnalystName(String analystName) {
            this.analystName = analystName;
        }



    }

}
