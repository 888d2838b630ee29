/*
 * Carries one job's fields as plain mutable properties with one getter and setter each and no
 * logic. It has the same field names as HotWorkByIdBean, but here approvalRecord,
 * riskAnalysisRecord and riskFactorsRecord are typed Object instead of lists. Any value can
 * therefore be stored in them, and readers must check the runtime type before treating one as a
 * list.
 */
package com.zalvivan.doubleDefense.module.JobTicket.bean;

/**
 * Only the implicit no-argument constructor exists, so every String and Object field starts null
 * and the three int fields start 0.
 */
public class HotWorkBean {

    private String applicationDate;
    /**
     * Declared Object, so the compiler enforces no element type, and a cast is needed to read
     * entries.
     */
    private Object approvalRecord;
    private int auditStatus;
    private String endTime;
    private String fireSite;
    /**
     * fireman and firemanName are independent, so setting one does not update the other; the same
     * holds for guardian and guardianName.
     */
    private String fireman;
    private String firemanName;
    private String guardian;
    private String guardianName;
    private String hotWorkContent;
    private String hotWorkType;
    private String id;
    private String involvingOther;
    private int level;
    private String nextReviewer;
    private String number;
    /**
     * permitNo and number are both Strings with no format or uniqueness check here.
     */
    private String permitNo;
    private Object riskAnalysisRecord;
    private Object riskFactorsRecord;
    private String startTime;
    private int submit;
    private String submitter;
    private String unitSn;
    private String workshopName;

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

    /**
     * The date string is stored in whatever format it arrives, and nothing here parses it.
     */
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

    public Object getApprovalRecord() {
        return approvalRecord;
    }

    /**
     * Accepts any object or null, so a mismatched value fails only later, when a reader casts it.
     */
    public void setApprovalRecord(Object approvalRecord) {
        this.approvalRecord = approvalRecord;
    }

    public String getWorkshopName() {
        return workshopName;
    }

    public void setWorkshopName(String workshopName) {
        this.workshopName = workshopName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getFireSite() {
        return fireSite;
    }

    public void setFireSite(String fireSite) {
        this.fireSite = fireSite;
    }

    public String getHotWorkType() {
        return hotWorkType;
    }

    public void setHotWorkType(String hotWorkType) {
        this.hotWorkType = hotWorkType;
    }

    public String getHotWorkContent() {
        return hotWorkContent;
    }

    public void setHotWorkContent(String hotWorkContent) {
        this.hotWorkContent = hotWorkContent;
    }

    public int getLevel() {
        return level;
    }

    /**
     * There is no range check, and an unset level reads as 0.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public String getInvolvingOther() {
        return involvingOther;
    }

    public void setInvolvingOther(String involvingOther) {
        this.involvingOther = involvingOther;
    }

    public String getFireman() {
        return fireman;
    }

    public void setFireman(String fireman) {
        this.fireman = fireman;
    }

    public String getFiremanName() {
        return firemanName;
    }

    public void setFiremanName(String firemanName) {
        this.firemanName = firemanName;
    }

    public String getPermitNo() {
        return permitNo;
    }

    public void setPermitNo(String permitNo) {
        this.permitNo = permitNo;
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

    /**
     * Returns whatever object was stored, possibly null, so callers must cast it to use it as a
     * list.
     */
    public Object getRiskAnalysisRecord() {
        return riskAnalysisRecord;
    }

    public void setRiskAnalysisRecord(Object riskAnalysisRecord) {
        this.riskAnalysisRecord = riskAnalysisRecord;
    }

    public Object getRiskFactorsRecord() {
        return riskFactorsRecord;
    }

    /**
     * Like setRiskAnalysisRecord, this accepts any object without a type check.
     */
    public void setRiskFactorsRecord(Object riskFactorsRecord) {
        this.riskFactorsRecord = riskFactorsRecord;
    }
}
