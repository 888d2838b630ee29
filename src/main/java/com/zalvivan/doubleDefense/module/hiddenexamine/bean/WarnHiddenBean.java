/*
 * Holds a smaller set of values than MyHiddenReportBean, as private fields reached only through
 * matching getter and setter pairs that store and return values unchanged. There is no validation,
 * no derived value and no link between fields, so any setter can be called in any order. An unset
 * String reads as null, while an unset status reads as 0.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine.bean;

/**
 * No equals or hashCode is declared, so instances with the same values count as distinct keys in a
 * HashSet or HashMap.
 */
public class WarnHiddenBean {

    private String userName;
    private String hiddenTroubleTaskSn;
    private String hiddenTroubleSn;
    private String hiddenTroubleNumber;
    private String hiddenTroubleLocationName;
    private String outOfControlPerformance;
    private String hiddenTroubleDescribe;
    private String hiddenTroubleGrade;
    /**
     * Kept as a String with no date handling, so the value is returned exactly as set, whatever
     * its format.
     */
    private String deadlineTime;
    /**
     * The only primitive field here. Unlike the String fields it is never null, so 0 stands both
     * for "never set" and for "set to 0".
     */
    private int status;
    private String riskAreaSn;
    private String riskAreaName;

    /**
     * riskAreaSn and riskAreaName are set through separate setters; nothing keeps the name
     * consistent with the Sn.
     */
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDeadlineTime() {
        return deadlineTime;
    }

    public void setDeadlineTime(String deadlineTime) {
        this.deadlineTime = deadlineTime;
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

    public String getHiddenTroubleGrade() {
        return hiddenTroubleGrade;
    }

    public void setHiddenTroubleGrade(String hiddenTroubleGrade) {
        this.hiddenTroubleGrade = hiddenTroubleGrade;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
