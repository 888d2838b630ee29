/*
 * Carries a flat set of equipment, inspection and reviewer fields as a mutable JavaBean, with each
 * private field exposed through a plain getter and setter that has no validation, conversion or
 * side effects. The implicit no-argument constructor leaves the string fields null and the int
 * fields discardStatus, pollingResult, pollingStatus, state, all and finish at 0. The setters may
 * be called in any order. Nothing keeps the fields consistent with one another; for example,
 * finish is never checked against all.
 */
package com.zalvivan.doubleDefense.module.patrolInspection.bean;

/**
 * Without an overridden equals or hashCode, instances compare by identity, so two beans holding
 * the same values are still different objects.
 */
public class PatrolInspectionDetailBean {
    private String equipmentAssetsSn;
    private String equipmentAssetsNo;
    private String equipmentName;
    private String equipmentBrand;
    private String specifications;
    private String location;
    private String safekeepingUserSn;
    private String safekeepingUserName;
    private String repairDepartmentSn;
    /**
     * repairUserName and repairUserSn are set separately, so the bean does not keep them matched,
     * and a caller changing one must set the other too. The same holds for the safekeeping and
     * review name pairs.
     */
    private String repairUserName;
    private String repairUserSn;

    private String equipmentPollingSn;
    /**
     * openingDate is a plain string with no parsing or format check.
     */
    private String openingDate;
    private String pollingListNo;
    /**
     * discardStatus, pollingResult and pollingStatus are ints with no range check. An unset value
     * reads as 0, the same as an explicit 0.
     */
    private int discardStatus;
    private int pollingResult;
    private int pollingStatus;
    private String remark;
    private String reviewUserSn;
    private String reviewUserName;

    private int state;
    /**
     * all and finish are ints here, while PatrolInspectionBean holds fields of the same names as
     * strings, so moving values between the two needs a conversion. Both default to 0, so any
     * caller dividing finish by all must handle all being 0, which is its value when never set.
     */
    private int all;
    private int finish;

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

    public int getPollingResult() {
        return pollingResult;
    }

    public void setPollingResult(int pollingResult) {
        this.pollingResult = pollingResult;
    }

    public int getPollingStatus() {
        return pollingStatus;
    }

    public void setPollingStatus(int pollingStatus) {
        this.pollingStatus = pollingStatus;
    }

    public String getRepairUserSn() {
        return repairUserSn;
    }

    public void setRepairUserSn(String repairUserSn) {
        this.repairUserSn = repairUserSn;
    }

    /**
     * state is separate from pollingStatus and discardStatus. Setting any one of them leaves the
     * other two untouched.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getEquipmentPollingSn() {
        return equipmentPollingSn;
    }

    public void setEquipmentPollingSn(String equipmentPollingSn) {
        this.equipmentPollingSn = equipmentPollingSn;
    }

    public int getDiscardStatus() {
        return discardStatus;
    }

    public void setDiscardStatus(int discardStatus) {
        this.discardStatus = discardStatus;
    }

    public String getOpeningDate() {
        return openingDate;
    }

    public void setOpeningDate(String openingDate) {
        this.openingDate = openingDate;
    }

    public String getPollingListNo() {
        return pollingListNo;
    }

    public void setPollingListNo(String pollingListNo) {
        this.pollingListNo = pollingListNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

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

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public int getFinish() {
        return finish;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }
}
