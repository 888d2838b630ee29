/*
 * Carries a set of values as private fields, each exposed through a public getter and setter pair
 * that stores and returns the value unchanged, with no validation or derived property. Some fields
 * are declared after the methods that use them, which Java allows. An unset String or Object
 * property reads as null and an unset int reads as 0, and setters can run in any order.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine.bean;

/**
 * Shares property names such as hiddenTroubleSn, hiddenTroubleTaskSn, status and riskAreaSn with
 * the other beans in this package. It has no common supertype with them, so an instance cannot be
 * used where one of those types is expected.
 */
public class SuperiorInstectionBean {

    /**
     * Typed as Object, so setRiskPart accepts any reference and getRiskPart returns Object. A
     * caller must cast the result, and a wrong cast fails with ClassCastException at the cast, not
     * when the value is set.
     */
    private Object riskPart;
    /**
     * Its name differs from outOfControlPerformance in MyHiddenReportBean and WarnHiddenBean, so a
     * copy that matches properties by name does not pair them.
     */
    private String controlPerformance;
    private int consequence;
    private String hiddenTroubleGrade;
    private String rectificationDepartmentName;
    private String rectificationUserName;
    private String reexaminationUserName;
    /**
     * reexaminationTime, deadlineTime and checkTime are Strings stored as given, with no parsing,
     * so any ordering by time is up to the caller.
     */
    private String reexaminationTime;
    /**
     * As a primitive, an unset status reads as 0, the same as after setStatus(0).
     */
    private int status;
    private String hiddenTroubleNumber;
    private String checkSource;
    private String comment;
    private String deadlineTime;
    private String checkUserName;
    private String checkTime;


    /**
     * Reads the hiddenTroubleDescribe field declared further down; it returns null until
     * setHiddenTroubleDescribe is called.
     */
    public String getHiddenTroubleDescribe() {
        return hiddenTroubleDescribe;
    }

    public void setHiddenTroubleDescribe(String hiddenTroubleDescribe) {
        this.hiddenTroubleDescribe = hiddenTroubleDescribe;
    }

    private String hiddenTroubleTaskSn;
    private String hiddenTroubleSn;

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

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getCheckUserName() {
        return checkUserName;
    }

    public void setCheckUserName(String checkUserName) {
        this.checkUserName = checkUserName;
    }

    public String getDeadlineTime() {
        return deadlineTime;
    }

    public void setDeadlineTime(String deadlineTime) {
        this.deadlineTime = deadlineTime;
    }

    public Object getRiskPart() {
        return riskPart;
    }

    public void setRiskPart(Object riskPart) {
        this.riskPart = riskPart;
    }

    public String getControlPerformance() {
        return controlPerformance;
    }

    public void setControlPerformance(String controlPerformance) {
        this.controlPerformance = controlPerformance;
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

    public String getRectificationDepartmentName() {
        return rectificationDepartmentName;
    }

    public void setRectificationDepartmentName(String rectificationDepartmentName) {
        this.rectificationDepartmentName = rectificationDepartmentName;
    }

    public String getRectificationUserName() {
        return rectificationUserName;
    }

    public void setRectificationUserName(String rectificationUserName) {
        this.rectificationUserName = rectificationUserName;
    }

    public String getReexaminationUserName() {
        return reexaminationUserName;
    }

    public void setReexaminationUserName(String reexaminationUserName) {
        this.reexaminationUserName = reexaminationUserName;
    }

    public String getReexaminationTime() {
        return reexaminationTime;
    }

    public void setReexaminationTime(String reexaminationTime) {
        this.reexaminationTime = reexaminationTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getHiddenTroubleNumber() {
        return hiddenTroubleNumber;
    }

    public void setHiddenTroubleNumber(String hiddenTroubleNumber) {
        this.hiddenTroubleNumber = hiddenTroubleNumber;
    }

    public String getCheckSource() {
        return checkSource;
    }

    public void setCheckSource(String checkSource) {
        this.checkSource = checkSource;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getHiddenTroubleLocationName() {
        return hiddenTroubleLocationName;
    }

    public void setHiddenTroubleLocationName(String hiddenTroubleLocationName) {
        this.hiddenTroubleLocationName = hiddenTroubleLocationName;
    }

    /**
     * These fields back accessors declared both above and below them; where they sit in the class
     * body does not change behaviour.
     */
    private String hiddenTroubleDescribe;
    private String hiddenTroubleLocationName;
    private String riskAreaSn;
    private String riskAreaName;
    /**
     * Separate from rectificationUserName, reexaminationUserName and checkUserName; each has its
     * own field and setter.
     */
    private String userName;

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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
