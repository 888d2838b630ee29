/*
 * Holds one hot-work application as a plain data holder: header fields for the ticket and its
 * approval state, the people assigned by user Sn with a separate display name for each, and three
 * lists of attached records. It has no logic of its own. Each getter returns the stored field and
 * each setter overwrites it, so values are whatever the last writer put in. Dates and times are
 * kept as text, and nothing here parses or checks their format.
 */
package com.zalvivan.doubleDefense.module.JobTicket.bean;

import java.util.List;

/**
 * Unlike JobTicketTemplate it does not implement Serializable, so passing it through Java object
 * serialization throws NotSerializableException.
 */
public class HotWorkDetailBean {
    private String id;		//主键ID
    private String unitSn;	//企业sn
    private String applicationDate;		//申请日期
    private String startTime;		//开始时间
    private String endTime;		//结束时间
    /**
     * Starts as null before any setter runs, so callers can see either null or an empty string
     * here and should decide whether both count as finished.
     */
    private String nextReviewer;		//下一个审批人用户表的Sn 为空是审批完毕
    /**
     * Defaults to 0 until set; this class defines no meaning for particular status values and
     * stores any int it is given.
     */
    private int auditStatus;	//状态
    private String submitter;	//提交人Sn
    /**
     * As an int it is 0 on a freshly built bean, which is neither 1 nor 2, so code reading it
     * should not assume one of the two documented values is always present.
     */
    private int submit;		//是否提交  1没有提交 2提交
    private String workshopName;	//所属车间
    private String number;		//申请人编号
    private String fireSite;		//动火地点
    private String hotWorkType;	//动火类型
    private String hotWorkContent;	//动火内容
    /**
     * Also defaults to 0, outside the 1 to 3 range, and the setter stores any int without a range
     * check.
     */
    private int level;		//动火等级 1 一级 2二级 3三级
    private String involvingOther;	//涉及其他作业
    /**
     * The Sn here and firemanName are separate fields; setting one leaves the other unchanged, so
     * update both together to keep the name matching the user.
     */
    private String fireman;		//消防员 用户表的Sn
    private String firemanName;	//消防员 用户表的Name
    private String permitNo;	//许可证号
    /**
     * Same pairing as the fireman fields: guardian and guardianName are independent and are not
     * kept in step here.
     */
    private String guardian;		//动火监护人 用户表的Sn
    private String guardianName;	//动火监护人 用户表的Name
    /**
     * All three list fields start as null, not empty, until a setter runs, so code that iterates
     * them needs a null check.
     */
    private List<ApprovalRecord> approvalRecord; //审批记录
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
     * Returns the stored list itself, so adding or removing elements through it changes this
     * bean's approval records directly.
     */
    public List<ApprovalRecord> getApprovalRecord() {
        return approvalRecord;
    }

    /**
     * Keeps the caller's list reference as given, so later changes the caller makes to that list
     * show up through this bean.
     */
    public void setApprovalRecord(List<ApprovalRecord> approvalRecord) {
        this.approvalRecord = approvalRecord;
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
