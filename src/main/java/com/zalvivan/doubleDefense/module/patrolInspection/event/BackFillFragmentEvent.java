/*
 * Holds two identifier strings, the equipment assets SN and the equipment polling SN, in a
 * BaseEvent subclass. The constructor sets both, and the setters can replace either later.
 */
package com.zalvivan.doubleDefense.module.patrolInspection.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class BackFillFragmentEvent extends BaseEvent {
    private String mEquipmentAssetsSn;
    private String mEquipmentPollingSn;

    /**
     * Both arguments are stored as given, with no null or empty check.
     */
    public BackFillFragmentEvent(String equipmentAssetsSn,String equipmentPollingSn){
        mEquipmentAssetsSn = equipmentAssetsSn;
        mEquipmentPollingSn = equipmentPollingSn;
    }

    public String getmEquipmentAssetsSn() {
        return mEquipmentAssetsSn;
    }

    public void setmEquipmentAssetsSn(String mEquipmentAssetsSn) {
        this.mEquipmentAssetsSn = mEquipmentAssetsSn;
    }

    public String getmEquipmentPollingSn() {
        return mEquipmentPollingSn;
    }

    public void setmEquipmentPollingSn(String mEquipmentPollingSn) {
        this.mEquipmentPollingSn = mEquipmentPollingSn;
    }
}
