/*
 * Holds one record of hazardIdentification and safeOperationMeasures text with confirmer details
 * and status ints. Paired getters and setters store and return every value unchanged, without
 * validation.
 */
package com.zalvivan.doubleDefense.module.JobTicket.bean;

public class RiskFactorsRecordBean {

    private String id;
    /**
     * Exposed as the bean property approval through isApproval and setApproval, as in
     * RiskAnalysisRecordBean; it stays false until set.
     */
    private boolean isApproval;
    private String unitSn;
    private String workID;
    /**
     * auditStatus and selfExamination are ints whose unset value is 0, so a stored 0 cannot be
     * told apart from a field that was never set.
     */
    private int auditStatus;

    private String hazardIdentification;
    private String confirmer;
    /**
     * confirmationTime is kept as the raw string supplied, with no parsing or format check.
     */
    private String confirmationTime;
    private String confirmerName;

    private String safeOperationMeasures;
    private int selfExamination;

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
     * The parameter approval differs from the field name, so the plain assignment writes the field
     * rather than the parameter.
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

    public String getHazardIdentification() {
        return hazardIdentification;
    }

    public void setHazardIdentification(String hazardIdentification) {
        this.hazardIdentification = hazardIdentification;
    }

    public String getSafeOperationMeasures() {
        return safeOperationMeasures;
    }

    public void setSafeOperationMeasures(String safeOperationMeasures) {
        this.safeOperationMeasures = safeOperationMeasures;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getConfirmer() {
        return confirmer;
    }

    public void setConfirmer(String confirmer) {
        this.confirmer = confirmer;
    }

    public String getConfirmationTime() {
        return confirmationTime;
    }

    public void setConfirmationTime(String confirmationTime) {
        this.confirmationTime = confirmationTime;
    }

    public String getConfirmerName() {
        return confirmerName;
    }

    public void setConfirmerName(String confirmerName) {
        this.confirmerName = confirmerName;
    }
}
