/*
 * Holds one entry of the user's rectification list: the risk area, task, hazard and location
 * identifiers with their display names, the hazard details, deadline and completion times, the
 * user, and an integer task status. It is a plain mutable data holder with no checks. String
 * fields stay null until set, and the status stays 0 until set. Every field is read and written
 * only through its own getter and setter pair, with no field derived from another.
 */
package com.zalvivan.doubleDefense.module.rectificationtask.bean;

/**
 * 我的整改
 */

public class MyRectificationBean {
    /**
     * 风险区域名称
     */
    private String riskAreaName;
    /**
     * 风险区域SN
     */
    private String riskAreaSn;
    /**
     * 隐患任务SN
     */
    private String hiddenTroubleTaskSn;
    /**
     * 隐患SN
     */
    private String hiddenTroubleSn;
    /**
     * 隐患编号
     */
    private String hiddenTroubleNumber;
    /**
     * 隐患位置SN
     */
    private String hiddenTroubleLocationSn;
    /**
     * 隐患位置名称
     */
    private String hiddenTroubleLocationName;
    /**
     * 失控表现
     */
    private String outOfControlPerformance;
    /**
     * 隐患级别
     */
    private String hiddenTroubleGrade;
    /**
     * 隐患描述
     */
    private String hiddenTroubleDescribe;
    /**
     * 截至时间
     */
    private String deadlineTime;
    /**
     * 完成时间
     */
    private String accomplishTime;
    /**
     * 用户名称
     */
    private String userName;
    /**
     * 隐患任务userSn
     */
    private String hiddenTroubleTaskUserSn;

    /**
     * A separate string from hiddenTroubleNumber; nothing in this class links the two values or
     * keeps them in sync.
     */
    private String hiddenTroubleScreeningNumber;

    /**
     * 隐患任务状态
     */
    private int hiddenTroubleTaskStatus;

    public String getRiskAreaName() {
        return riskAreaName;
    }

    public void setRiskAreaName(String riskAreaName) {
        this.riskAreaName = riskAreaName;
    }

    /**
     * Each SN field pairs with a name field, such as riskAreaSn with riskAreaName, but the class
     * does not check that the pair match.
     */
    public String getRiskAreaSn() {
        return riskAreaSn;
    }

    public void setRiskAreaSn(String riskAreaSn) {
        this.riskAreaSn = riskAreaSn;
    }

    public String getHiddenTroubleTaskSn() {
        return hiddenTroubleTaskSn;
    }

    public void setHiddenTroubleTaskSn(String hiddenTroubleTaskSn) {
        this.hiddenTroubleTaskSn = hiddenTroubleTaskSn;
    }

    public String getHiddenTroubleSn() {
        return hiddenTroubleSn;
    }

    public void setHiddenTroubleSn(String hiddenTroubleSn) {
        this.hiddenTroubleSn = hiddenTroubleSn;
    }

    public String getHiddenTroubleNumber() {
        return hiddenTroubleNumber;
    }

    public void setHiddenTroubleNumber(String hiddenTroubleNumber) {
        this.hiddenTroubleNumber = hiddenTroubleNumber;
    }

    public String getHiddenTroubleLocationSn() {
        return hiddenTroubleLocationSn;
    }

    public void setHiddenTroubleLocationSn(String hiddenTroubleLocationSn) {
        this.hiddenTroubleLocationSn = hiddenTroubleLocationSn;
    }

    public String getHiddenTroubleLocationName() {
        return hiddenTroubleLocationName;
    }

    public void setHiddenTroubleLocationName(String hiddenTroubleLocationName) {
        this.hiddenTroubleLocationName = hiddenTroubleLocationName;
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

    /**
     * Times are stored as received strings, with no parsing, format check or ordering between the
     * deadline and completion time.
     */
    public String getDeadlineTime() {
        return deadlineTime;
    }

    public void setDeadlineTime(String deadlineTime) {
        this.deadlineTime = deadlineTime;
    }

    public String getAccomplishTime() {
        return accomplishTime;
    }

    public void setAccomplishTime(String accomplishTime) {
        this.accomplishTime = accomplishTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns 0 both for a status set to 0 and for one never set, so callers cannot tell those two
     * cases apart.
     */
    public int getHiddenTroubleTaskStatus() {
        return hiddenTroubleTaskStatus;
    }

    public void setHiddenTroubleTaskStatus(int hiddenTroubleTaskStatus) {
        this.hiddenTroubleTaskStatus = hiddenTroubleTaskStatus;
    }

    public String getHiddenTroubleGrade() {
        return hiddenTroubleGrade;
    }

    public void setHiddenTroubleGrade(String hiddenTroubleGrade) {
        this.hiddenTroubleGrade = hiddenTroubleGrade;
    }

    /**
     * Kept apart from hiddenTroubleTaskSn and userName; the setters accept any combination,
     * including null.
     */
    public String getHiddenTroubleTaskUserSn() {
        return hiddenTroubleTaskUserSn;
    }

    public void setHiddenTroubleTaskUserSn(String hiddenTroubleTaskUserSn) {
        this.hiddenTroubleTaskUserSn = hiddenTroubleTaskUserSn;
    }

    public String getHiddenTroubleScreeningNumber() {
        return hiddenTroubleScreeningNumber;
    }

    public void setHiddenTroubleScreeningNumber(String hiddenTroubleScreeningNumber) {
        this.hiddenTroubleScreeningNumber = hiddenTroubleScreeningNumber;
    }
}
