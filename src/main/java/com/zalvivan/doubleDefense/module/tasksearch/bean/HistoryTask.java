/*
 * One device in the inspection history: its asset and polling serial numbers, name, brand,
 * specifications, location, opening date, polling list number and polling start time. Dates and
 * times stay as strings with no parsing. Every field is read-only and null until assigned from
 * outside the class.
 */
package com.zalvivan.doubleDefense.module.tasksearch.bean;

/**
 * 历史巡检记录中的一台设备
 */
public class HistoryTask {

    private String equipmentAssetsSn;
    private String equipmentPollingSn;
    private String equipmentName;
    private String equipmentBrand;
    private String specifications;
    private String location;
    private String openingDate;
    private String pollingListNo;
    private String pollingStartTime;

    public String getEquipmentAssetsSn() {
        return equipmentAssetsSn;
    }

    public String getEquipmentPollingSn() {
        return equipmentPollingSn;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public String getEquipmentBrand() {
        return equipmentBrand;
    }

    public String getSpecifications() {
        return specifications;
    }

    public String getLocation() {
        return location;
    }

    public String getOpeningDate() {
        return openingDate;
    }

    public String getPollingListNo() {
        return pollingListNo;
    }

    public String getPollingStartTime() {
        return pollingStartTime;
    }
}
