/*
 * Carries equipment and polling attributes as strings. These cover the asset number and name,
 * brand, specification, location, maintenance and repair people, polling status and result, dates,
 * review people, and fields named all and finish. The class has only private fields with matching
 * getters and setters and no logic, so every value starts as null and is kept exactly as set.
 * Unlike SpotCheckDetails it does not implement Serializable, so Java serialization of an instance
 * throws NotSerializableException.
 */
package com.zalvivan.doubleDefense.module.spotcheck.bean;

/**
 * Field declarations sit between the accessors; methods may use a field declared further down, so
 * this order has no effect.
 */
public class SpotCheckSearch {

    /**
     * equipmentAssetsNo : 设备编码
     * equipmentName : 设备名称
     * equipmentBrand : 品牌
     * specifications : 规格型号
     * location : 存放地点
     * safekeepingUserSn : 维护人员号
     * safekeepingUserName : 维护人
     * repairDepartmentSn : 安全科室
     * repairUserName : 安全负责人
     * state : 设备状态
     * openingDate : 开始时间
     */
    public String getEquipmentAssetsSn() {
        return equipmentAssetsSn;
    }

    public void setEquipmentAssetsSn(String equipmentAssetsSn) {
        this.equipmentAssetsSn = equipmentAssetsSn;
    }

    public String getEquipmentAssetsNo() {
        return equipmentAssetsNo;
    }

    public void setEquipmentAssetsNo(String equipmentAssetsNo) {
        this.equipmentAssetsNo = equipmentAssetsNo;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getEquipmentBrand() {
        return equipmentBrand;
    }

    public void setEquipmentBrand(String equipmentBrand) {
        this.equipmentBrand = equipmentBrand;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSafekeepingUserSn() {
        return safekeepingUserSn;
    }

    public void setSafekeepingUserSn(String safekeepingUserSn) {
        this.safekeepingUserSn = safekeepingUserSn;
    }

    public String getSafekeepingUserName() {
        return safekeepingUserName;
    }

    public void setSafekeepingUserName(String safekeepingUserName) {
        this.safekeepingUserName = safekeepingUserName;
    }

    public String getRepairDepartmentSn() {
        return repairDepartmentSn;
    }

    public void setRepairDepartmentSn(String repairDepartmentSn) {
        this.repairDepartmentSn = repairDepartmentSn;
    }

    public String getRepairUserName() {
        return repairUserName;
    }

    public void setRepairUserName(String repairUserName) {
        this.repairUserName = repairUserName;
    }

    public String getPollingResult() {
        return pollingResult;
    }

    public void setPollingResult(String pollingResult) {
        this.pollingResult = pollingResult;
    }

    /**
     * Returns a String, while SpotCheckDetails stores pollingStatus as an int, so moving the value
     * across needs parsing or formatting.
     */
    public String getPollingStatus() {
        return pollingStatus;
    }

    public void setPollingStatus(String pollingStatus) {
        this.pollingStatus = pollingStatus;
    }
    /**
     * Every field is a String, including status, state, date and count-like fields, so any parsing
     * or range check is left to callers.
     */
    private String pollingStatus;
    private String equipmentAssetsSn;
    private String equipmentAssetsNo;
    private String equipmentName;
    private String equipmentBrand;
    private String specifications;
    private String location;
    private String safekeepingUserSn;
    private String safekeepingUserName;
    private String repairDepartmentSn;
    private String repairUserName;
    /**
     * pollingResult is kept as free text next to pollingStatus; nothing here ties the two values
     * together.
     */
    private String pollingResult;


    public String getRepairUserSn() {
        return repairUserSn;
    }

    public void setRepairUserSn(String repairUserSn) {
        this.repairUserSn = repairUserSn;
    }

    private String repairUserSn;
    /**
     * state is listed in the comment above as the equipment status, stored as free text with no
     * fixed set of values.
     */
    private String state;
    private String equipmentPollingSn;
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getEquipmentPollingSn() {
        return equipmentPollingSn;
    }

    public void setEquipmentPollingSn(String equipmentPollingSn) {
        this.equipmentPollingSn = equipmentPollingSn;
    }

    /**
     * Returns the stored discardStatus unchanged, null until setDiscardStatus is called.
     */
    public String getDiscardStatus() {
        return discardStatus;
    }

    public void setDiscardStatus(String discardStatus) {
        this.discardStatus = discardStatus;
    }

    private String discardStatus;

    public String getOpeningDate() {
        return openingDate;
    }

    public void setOpeningDate(String openingDate) {
        this.openingDate = openingDate;
    }

    /**
     * openingDate is listed in the comment above as the start time; it is a plain String and no
     * date format is checked.
     */
    private String openingDate;
    private String pollingListNo;

    public String getPollingListNo() {
        return pollingListNo;
    }

    public void setPollingListNo(String pollingListNo) {
        this.pollingListNo = pollingListNo;
    }

    private String remark;
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }



    private String reviewUserSn;
    private String reviewUserName;
    /**
     * all and finish have no numeric type, so comparing or adding them requires parsing the
     * strings first.
     */
    private String all;

    public String getReviewUserSn() {
        return reviewUserSn;
    }

    public void setReviewUserSn(String reviewUserSn) {
        this.reviewUserSn = reviewUserSn;
    }

    public String getReviewUserName() {
        return reviewUserName;
    }

    public void setReviewUserName(String reviewUserName) {
        this.reviewUserName = reviewUserName;
    }

    /**
     * Returns null until setAll has been called.
     */
    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public String getFinish() {
        return finish;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    private String finish;
    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }


    /**
     * typeName is set and read only through its own accessors and is not derived from any other
     * field.
     */
    private String typeName;

    public String getPollingStartTime() {
        return pollingStartTime;
    }

    public void setPollingStartTime(String pollingStartTime) {
        this.pollingStartTime = pollingStartTime;
    }

    /**
     * pollingStartTime is a separate String from openingDate, and setting one never changes the
     * other.
     */
    private String pollingStartTime;

}
