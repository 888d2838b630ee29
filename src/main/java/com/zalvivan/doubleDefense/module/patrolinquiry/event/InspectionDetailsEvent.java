/*
 * Event object carrying what is needed to show one inspection's details: the inspection order sn,
 * the equipment sn, the inspection time, the inspector name and a flag for whether it may be
 * edited. The constructor fills every field, and each field also has a setter, so any value can be
 * replaced after the event is built.
 */
package com.zalvivan.doubleDefense.module.patrolinquiry.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class InspectionDetailsEvent extends BaseEvent {

    private String equipmentPollingSn;//巡检单号
    private String EquipmentAssetsSn;//设备sn
    private String inspectionTime;//巡检时间
    private String inspectionName;//巡检姓名
    private boolean state;//是否可编辑

    /**
     * The argument order differs from the field order: the equipment sn comes first and the
     * polling sn second. Both are Strings, so swapping them still compiles and silently mixes up
     * the two keys.
     */
    public InspectionDetailsEvent(String EquipmentAssetsSn,String equipmentPollingSn,String inspectionTime,String inspectionName,boolean state) {
        this.EquipmentAssetsSn = EquipmentAssetsSn;
        this.equipmentPollingSn= equipmentPollingSn;
        this.inspectionTime = inspectionTime;
        this.inspectionName = inspectionName;
        this.state = state;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getEquipmentAssetsSn() {
        return EquipmentAssetsSn;
    }

    public void setEquipmentAssetsSn(String equipmentAssetsSn) {
        EquipmentAssetsSn = equipmentAssetsSn;
    }

    public String getInspectionTime() {
        return inspectionTime;
    }

    public void setInspectionTime(String inspectionTime) {
        this.inspectionTime = inspectionTime;
    }

    public String getInspectionName() {
        return inspectionName;
    }

    public void setInspectionName(String inspectionName) {
        this.inspectionName = inspectionName;
    }

    public String getEquipmentPollingSn() {
        return equipmentPollingSn;
    }

    public void setEquipmentPollingSn(String equipmentPollingSn) {
        this.equipmentPollingSn = equipmentPollingSn;
    }
}
