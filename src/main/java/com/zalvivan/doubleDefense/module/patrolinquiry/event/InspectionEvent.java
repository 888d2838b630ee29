/*
 * Event that fixes an equipment serial number and a start and end time at construction, with no
 * setters to change them later.
 */
package com.zalvivan.doubleDefense.module.patrolinquiry.event;

import com.dortevio.mobile.common.event.BaseEvent;

/**
 * 设备巡检记录的查询条件
 */
public class InspectionEvent extends BaseEvent {

    private String equipmentAssetsSn;
    /**
     * The field and its getter are spelled with "star", so callers must use getStarTime().
     */
    private String starTime;
    private String endTime;

    public InspectionEvent(String equipmentAssetsSn, String starTime, String endTime) {
        this.equipmentAssetsSn = equipmentAssetsSn;
        this.starTime = starTime;
        this.endTime = endTime;
    }

    public String getEquipmentAssetsSn() {
        return equipmentAssetsSn;
    }

    public String getStarTime() {
        return starTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
