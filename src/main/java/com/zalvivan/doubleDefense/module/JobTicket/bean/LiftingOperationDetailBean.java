/*
 * Holds one lifting-work application as a plain data holder. It shares the header and approval
 * fields of the hot-work detail bean but adds its own crew, command-signal and safety-education
 * fields. Each getter returns the stored field and each setter overwrites it, with no checks or
 * conversion. Dates and times are text, and nothing here parses them.
 */
package com.zalvivan.doubleDefense.module.JobTicket.bean;

import java.util.List;

/**
 * Does not implement Serializable, so Java object serialization rejects it as it stands.
 */
public class LiftingOperationDetailBean {
    private String id;//		主键ID
    private String unitSn;//		企业SN
    private String applicationDate;//		申请日期
    private String startTime;//		开始时间
    private String endTime;//		结束时间
    private String nextReviewer;//		下一个审批人用户表的Sn 为空是审批完毕
    /**
     * Defaults to 0 until set; this class gives no meaning to particular status values.
     */
    private int auditStatus;//		状态
    private String submitter;//		提交人Sn
    /**
     * Starts at 0 on a new bean, which is neither of the two documented values, so readers should
     * not assume it has been set.
     */
    private int submit;//		是否提交  1没有提交 2提交
    private String hoistingLocation;//		吊装地点
    private String toolName;//		吊装工具名称
    private String number;//		申请人编号
    /**
     * The staff Sn, name and number are three independent fields for one person. Setting one
     * leaves the others as they were, so update them together; the same holds for the three
     * command-signal fields below.
     */
    private String hoistingStaffSn;//		吊装作业人员
    private String hoistingStaffName;//		吊装作业人员 名称
    private String hoistingStaffNo;//		吊装作业人员 编号
    /**
     * Stored as an int, so only whole values fit, and it defaults to 0. The unit is not fixed by
     * this class, and the setter accepts negatives without checks.
     */
    private int weight;//		吊装重量
    private String guardian;//		监护人sn
    private String guardianName;//		监护人name
    private String hoistingCommandNo;//		指挥信号 编号
    private String hoistingCommandSn;//		指挥信号sn
    private String hoistingCommandName;//		指挥信号 名称
    private String hoistingWorkContent;//		吊装作业内容
    /**
     * A single string kept apart from the safetyEducationUser list below. No code here derives one
     * from the other, so the two can disagree.
     */
    private String safetyEducationUserSn;//		安全教育用户
    /**
     * The list fields start as null, not empty, until a setter runs, so code that iterates them
     * needs a null check.
     */
    private List<ApprovalRecord> approvalRecord; //审批记录
    /**
     * Holds plain strings rather than record objects; this class does not say what each string
     * identifies.
     */
    private List<String> safetyEducationUser ;	//安全教育人

    private List<RiskAnalysisRecordBean> riskAnalysisRecord;//风险分析记录
    private List<RiskFactorsRecordBean> riskFactorsRecord;	//风险因素记录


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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getHoistingStaffSn() {
        return hoistingStaffSn;
    }

    public void setHoistingStaffSn(String hoistingStaffSn) {
        this.hoistingStaffSn = hoistingStaffSn;
    }

    public String getHoistingStaffName() {
        return hoistingStaffName;
    }

    public void setHoistingStaffName(String hoistingStaffName) {
        this.hoistingStaffName = hoistingStaffName;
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

    public void setWeight(int weight) {
        this.weight = weight;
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

    public String getHoistingCommandName() {
        return hoistingCommandName;
    }

    public void setHoistingCommandName(String hoistingCommandName) {
        this.hoistingCommandName = hoistingCommandName;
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
     * Returns the stored list reference, so changes made through it alter this bean's approval
     * records.
     */
    public List<ApprovalRecord> getApprovalRecord() {
        return approvalRecord;
    }

    public void setApprovalRecord(List<ApprovalRecord> approvalRecord) {
        this.approvalRecord = approvalRecord;
    }

    public List<String> getSafetyEducationUser() {
        return safetyEducationUser;
    }

    /**
     * Stores the caller's list as given, so later edits to that list are visible through this
     * bean.
     */
    public void setSafetyEducationUser(List<String> safetyEducationUser) {
        this.safetyEducationUser = safetyEducationUser;
    }

    public List<RiskAnalysisRecordBean> getRiskAnalysisRecord() {
        return riskAnalysisRecord;
    }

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
