/*
 * Holds one duty summary record with its owner identifiers, timestamps, month, start time,
 * performance matters, summary, remarks, a type code, an id, and the user and department names.
 * Each field has a plain getter and setter with no validation, so values pass through unchanged.
 * The int fields read 0 and the strings read null until they are set.
 */
package com.zalvivan.doubleDefense.module.notice.bean;

public class OnePostOnePeriodBean {

    private String topUnitSn;
    private String unitSn;
    private String createUserSn;
    private String createTime;
    private String editUserSn;
    private String editTime;
    /**
     * String identifier of the summary, separate from the numeric id field below.
     */
    private String dutySummarySn;
    /**
     * Month and start time are raw strings; nothing here parses them or checks that they agree.
     */
    private String month;
    private String startTime;
    /**
     * Performance matters, summary and remarks are free text stored unchanged, with no length
     * limit applied here.
     */
    private String performanceMatters;
    private String remarks;
    private String performanceSummary;
    /**
     * Type is a bare int code with no values defined here; an unset type reads 0, the same as a
     * stored 0.
     */
    private int type;
    private int id;
    /**
     * User and department names are display strings kept alongside the identifiers; nothing here
     * keeps them in step with the identifier fields.
     */
    private String userName;
    private String departmentName;

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public String getDutySummarySn() {
        return dutySummarySn;
    }

    public void setDutySummarySn(String dutySummarySn) {
        this.dutySummarySn = dutySummarySn;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getPerformanceMatters() {
        return performanceMatters;
    }

    public void setPerformanceMatters(String performanceMatters) {
        this.performanceMatters = performanceMatters;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPerformanceSummary() {
        return performanceSummary;
    }

    public void setPerformanceSummary(String performanceSummary) {
        this.performanceSummary = performanceSummary;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
