/*
 * Holds one record's values in private fields. Each field is read and written only through its own
 * public getter and setter. There is Java's implicit no-argument constructor and no logic that
 * links one field to another. Every setter stores its argument as given, with no null, range or
 * format check, and every getter returns the stored value unchanged. Setters may be called in any
 * order; a property read before it is set yields null for String fields and 0 for int fields.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine.bean;

/**
 * No equals, hashCode or toString is declared. Two instances holding identical values therefore
 * still compare unequal with equals, and toString prints only the class name and hash code.
 */
public class MyHiddenReportBean {

    /**
     * getId hands back the same String reference that was passed to setId. Nothing here checks
     * that it is non-empty or unique among instances.
     */
    private String id;
    private String topUnitSn;
    private String unitSn;
    private String createUserSn;
    /**
     * createTime, editTime, reportingTime and deadlineTime are plain Strings, so no date parsing
     * or comparison happens here. Values in different text formats are stored side by side without
     * complaint.
     */
    private String createTime;
    private String editUserSn;
    private String editTime;
    private String screeningTaskSourceOfDangerSn;
    private String hiddenTroubleScreeningSn;
    private String hiddenTroubleSn;
    private String hiddenTroubleLocationSn;
    private String hiddenTroubleNumber;
    private String outOfControlPerformance;
    private String hiddenTroubleDescribe;
    /**
     * dataSources and consequence are primitives, so they cannot be null. An unset value reads as
     * 0, which a caller cannot tell apart from an explicit setDataSources(0) or setConsequence(0).
     */
    private int dataSources;
    private int consequence;
    private String hiddenTroubleGrade;
    /**
     * Stored as a String, unlike the int fields around it, so any arithmetic on it needs the
     * caller to parse it first.
     */
    private String hiddenTroubleIntegral;
    private String hiddenTroubleLocationName;
    /**
     * userName, appearUserName and auditUserName are three independent fields; setting one leaves
     * the others untouched.
     */
    private String userName;
    private String hiddenTroubleScreeningNumber;
    private String appearUserName;
    private String auditUserName;
    private String hiddenTroubleTaskSn;
    private String judgmentBasis;
    /**
     * hiddenTroubleTaskStatus, status, state and type are four separate ints with no link between
     * them in this class. For example, setStatus(2) changes only status, leaving state, type and
     * hiddenTroubleTaskStatus at their own values (0 if never set).
     */
    private int hiddenTroubleTaskStatus;
    private int status;
    private int state;
    private int type;
    private String reportingTime;
    private String rectificationOpinion;
    private String deadlineTime;
    private String riskAreaSn;
    /**
     * riskAreaSn and riskAreaName are set independently, so nothing keeps the name in step with
     * the Sn. A caller that changes one must set the other itself.
     */
    private String riskAreaName;

    public String getRiskAreaSn() {
        return riskAreaSn;
    }

    public void setRiskAreaSn(String riskAreaSn) {
        this.riskAreaSn = riskAreaSn;
    }

    public String getRiskAreaName() {
        return riskAreaName;
    }

    public void setRiskAreaName(String riskAreaName) {
        this.riskAreaName = riskAreaName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTopUnitSn() {
        return topUnitSn;
    }

    public void setTopUnitSn(String topUnitSn) {
        this.topUnitSn = topUnitSn;
    }

    public String getUnitSn() {
        return unitSn;
    }

    public void setUnitSn(String unitSn) {
        this.unitSn = unitSn;
    }

    public String getCreateUserSn() {
        return createUserSn;
    }

    public void setCreateUserSn(String createUserSn) {
        this.createUserSn = createUserSn;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEditUserSn() {
        return editUserSn;
    }

    public void setEditUserSn(String editUserSn) {
        this.editUserSn = editUserSn;
    }

    public String getEditTime() {
        return editTime;
    }

    public void setEditTime(String editTime) {
        this.editTime = editTime;
    }

    public String getScreeningTaskSourceOfDangerSn() {
        return screeningTaskSourceOfDangerSn;
    }

    public void setScreeningTaskSourceOfDangerSn(String screeningTaskSourceOfDangerSn) {
        this.screeningTaskSourceOfDangerSn = screeningTaskSourceOfDangerSn;
    }

    public String getHiddenTroubleScreeningSn() {
        return hiddenTroubleScreeningSn;
    }

    public void setHiddenTroubleScreeningSn(String hiddenTroubleScreeningSn) {
        this.hiddenTroubleScreeningSn = hiddenTroubleScreeningSn;
    }

    public String getHiddenTroubleSn() {
        return hiddenTroubleSn;
    }

    public void setHiddenTroubleSn(String hiddenTroubleSn) {
        this.hiddenTroubleSn = hiddenTroubleSn;
    }

    public String getHiddenTroubleLocationSn() {
        return hiddenTroubleLocationSn;
    }

    public void setHiddenTroubleLocationSn(String hiddenTroubleLocationSn) {
        this.hiddenTroubleLocationSn = hiddenTroubleLocationSn;
    }

    public String getHiddenTroubleNumber() {
        return hiddenTroubleNumber;
    }

    public void setHiddenTroubleNumber(String hiddenTroubleNumber) {
        this.hiddenTroubleNumber = hiddenTroubleNumber;
    }

    public String getOutOfControlPerformance() {
        return outOfControlPerformance;
    }

    public void setOutOfControlPerformance(String outOfControlPerformance) {
        this.outOfControlPerformance = outOfControlPerformance;
    }

    public String getHiddenTroubleDescribe() {
        return hiddenTroubleDescribe;
    }

    public void setHiddenTroubleDescribe(String hiddenTroubleDescribe) {
        this.hiddenTroubleDescribe = hiddenTroubleDescribe;
    }

    public int getDataSources() {
        return dataSources;
    }

    /**
     * Accepts any int, including negatives; no range is enforced here.
     */
    public void setDataSources(int dataSources) {
        this.dataSources = dataSources;
    }

    public int getConsequence() {
        return consequence;
    }

    public void setConsequence(int consequence) {
        this.consequence = consequence;
    }

    public String getHiddenTroubleGrade() {
        return hiddenTroubleGrade;
    }

    public void setHiddenTroubleGrade(String hiddenTroubleGrade) {
        this.hiddenTroubleGrade = hiddenTroubleGrade;
    }

    public String getHiddenTroubleIntegral() {
        return hiddenTroubleIntegral;
    }

    public void setHiddenTroubleIntegral(String hiddenTroubleIntegral) {
        this.hiddenTroubleIntegral = hiddenTroubleIntegral;
    }

    public String getHiddenTroubleLocationName() {
        return hiddenTroubleLocationName;
    }

    public void setHiddenTroubleLocationName(String hiddenTroubleLocationName) {
        this.hiddenTroubleLocationName = hiddenTroubleLocationName;
    }

    public String getHiddenTroubleScreeningNumber() {
        return hiddenTroubleScreeningNumber;
    }

    public void setHiddenTroubleScreeningNumber(String hiddenTroubleScreeningNumber) {
        this.hiddenTroubleScreeningNumber = hiddenTroubleScreeningNumber;
    }

    public String getAppearUserName() {
        return appearUserName;
    }

    public void setAppearUserName(String appearUserName) {
        this.appearUserName = appearUserName;
    }

    public String getAuditUserName() {
        return auditUserName;
    }

    public void setAuditUserName(String auditUserName) {
        this.auditUserName = auditUserName;
    }

    public String getHiddenTroubleTaskSn() {
        return hiddenTroubleTaskSn;
    }

    public void setHiddenTroubleTaskSn(String hiddenTroubleTaskSn) {
        this.hiddenTroubleTaskSn = hiddenTroubleTaskSn;
    }

    public String getJudgmentBasis() {
        return judgmentBasis;
    }

    public void setJudgmentBasis(String judgmentBasis) {
        this.judgmentBasis = judgmentBasis;
    }

    public int getHiddenTroubleTaskStatus() {
        return hiddenTroubleTaskStatus;
    }

    public void setHiddenTroubleTaskStatus(int hiddenTroubleTaskStatus) {
        this.hiddenTroubleTaskStatus = hiddenTroubleTaskStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getReportingTime() {
        return reportingTime;
    }

    public void setReportingTime(String reportingTime) {
        this.reportingTime = reportingTime;
    }

    public String getRectificationOpinion() {
        return rectificationOpinion;
    }

    public void setRectificationOpinion(String rectificationOpinion) {
        this.rectificationOpinion = rectificationOpinion;
    }

    public String getDeadlineTime() {
        return deadlineTime;
    }

    public void setDeadlineTime(String deadlineTime) {
        this.deadlineTime = deadlineTime;
    }

    /**
     * These accessors sit apart from appearUserName and auditUserName but read and write only the
     * userName field.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
