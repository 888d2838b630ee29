/*
 * Holds one analysis record with its confirmation details and a nested list of
 * SecurityMeasuresRecordBean entries. All of it is kept as plain fields behind getters and setters
 * that store and return values unchanged. The only accessors that break the plain get/set naming
 * are isApproval and setApproval. Under the JavaBeans boolean naming rule they expose a property
 * called approval rather than isApproval.
 */
package com.zalvivan.doubleDefense.module.JobTicket.bean;

import java.util.List;

public class RiskAnalysisRecordBean {

    private String id;
    private boolean isApproval;
    private String unitSn;
    private String workID;
    /**
     * confirmationSignature is an int while digitalSignature is a string; they are separate
     * fields, and neither is derived from the other. An unset int reads as 0.
     */
    private int confirmationSignature;
    private String confirmationTime;
    private String confirmer;
    private String confirmerName;
    private String riskAnalysis;
    private String digitalSignature;
    private String otherMeasures;
    /**
     * selfExamination reads 0 when never set, the same as an explicit 0.
     */
    private int selfExamination;
    /**
     * Null until setSecurityMeasuresRecord runs; the setter stores the given list by reference,
     * and the getter returns that same list.
     */
    private List<SecurityMeasuresRecordBean> securityMeasuresRecord;


    public int getSelfExamination() {
        return selfExamination;
    }

    public void setSelfExamination(int selfExamination) {
        this.selfExamination = selfExamination;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public boolean isApproval() {
        return isApproval;
    }

    /**
     * The parameter is named approval, so the bare assignment reaches the field isApproval without
     * a this qualifier; a parameter named isApproval would shadow the field and leave it
     * unchanged.
     */
    public void setApproval(boolean approval) {
        isApproval = approval;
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

    public String getRiskAnalysis() {
        return riskAnalysis;
    }

    public void setRiskAnalysis(String riskAnalysis) {
        this.riskAnalysis = riskAnalysis;
    }

    public String getOtherMeasures() {
        return otherMeasures;
    }

    public void setOtherMeasures(String otherMeasures) {
        this.otherMeasures = otherMeasures;
    }

    public String getConfirmer() {
        return confirmer;
    }

    public void setConfirmer(String confirmer) {
        this.confirmer = confirmer;
    }

    public String getConfirmerName() {
        return confirmerName;
    }

    public void setConfirmerName(String confirmerName) {
        this.confirmerName = confirmerName;
    }

    public String getDigitalSignature() {
        return digitalSignature;
    }

    public void setDigitalSignature(String digitalSignature) {
        this.digitalSignature = digitalSignature;
    }




    public int getConfirmationSignature() {
        return confirmationSignature;
    }

    public void setConfirmationSignature(int confirmationSignature) {
        this.confirmationSignature = confirmationSignature;
    }

    public String getConfirmationTime() {
        return confirmationTime;
    }

    public void setConfirmationTime(String confirmationTime) {
        this.confirmationTime = confirmationTime;
    }

    public List<SecurityMeasuresRecordBean> getSecurityMeasuresRecord() {
        return securityMeasuresRecord;
    }

    public void setSecurityMeasuresRecord(List<SecurityMeasuresRecordBean> securityMeasuresRecord) {
        this.securityMeasuresRecord = securityMeasuresRecord;
    }

    /**
     * One safety measure line. riskAnalysisID is a plain field and is not kept in step with the id
     * of the record whose list holds this entry, so callers must set it themselves.
     */
    public static class SecurityMeasuresRecordBean {

        private String confirmer;
        private String id;
        private String riskAnalysisID;
        private String safetyMeasures;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSafetyMeasures() {
            return safetyMeasures;
        }

        public void setSafetyMeasures(String safetyMeasures) {
            this.safetyMeasures = safetyMeasures;
        }

        public String getConfirmer() {
            return confirmer;
        }

        public void setConfirmer(String confirmer) {
            this.confirmer = confirmer;
        }

        public String getRiskAnalysisID() {
            return riskAnalysisID;
        }

        public void setRiskAnalysisID(String riskAnalysisID) {
            this.riskAnalysisID = riskAnalysisID;
        }
    }
}
