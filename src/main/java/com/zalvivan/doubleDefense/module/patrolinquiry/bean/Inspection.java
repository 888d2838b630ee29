/*
 * Holds one row of the inspection list as five string fields, each read and written through a
 * plain getter and setter with no checks. Every field stays null until it is set, so code that
 * reads a row before it is filled must handle null.
 */
package com.zalvivan.doubleDefense.module.patrolinquiry.bean;

/**
 * 巡检列表
 */
public class Inspection {

    /**
     * pollingTime : string
     * pollingListNo : string
     * pollingUserName : string
     * pollingResult : string
     * equipmentPollingSn : string
     */

    private String pollingTime;
    private String pollingListNo;
    private String pollingUserName;
    private String pollingResult;
    /**
     * The same key name, equipmentPollingSn, is the first value InspectionDetailsModel sends when
     * it fetches that inspection's item details.
     */
    private String equipmentPollingSn;

    public String getPollingTime() {
        return pollingTime;
    }

    public void setPollingTime(String pollingTime) {
        this.pollingTime = pollingTime;
    }

    public String getPollingListNo() {
        return pollingListNo;
    }

    public void setPollingListNo(String pollingListNo) {
        this.pollingListNo = pollingListNo;
    }

    public String getPollingUserName() {
        return pollingUserName;
    }

    public void setPollingUserName(String pollingUserName) {
        this.pollingUserName = pollingUserName;
    }

    public String getPollingResult() {
        return pollingResult;
    }

    public void setPollingResult(String pollingResult) {
        this.pollingResult = pollingResult;
    }

    public String getEquipmentPollingSn() {
        return equipmentPollingSn;
    }

    public void setEquipmentPollingSn(String equipmentPollingSn) {
        this.equipmentPollingSn = equipmentPollingSn;
    }
}
