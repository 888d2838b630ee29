/*
 * Holds one record of the paged patrol inquiry list that PatrolInquiryModel requests, and is the
 * payload that PatrolInquiryEvent carries. It joins the inspection order fields (type, opening
 * time, order number, remark, reviewer) with the equipment fields (asset number, name, brand,
 * specifications, location, custodian, repair contacts, inspection result and status, running
 * state, discard status). Every field is a String with a bare getter and setter, so values are
 * stored exactly as given, null included. No field is derived from another.
 */
package com.zalvivan.doubleDefense.module.patrolinquiry.bean;

/**
 * The accessors are ordered differently from the fields, with the order fields' getters and
 * setters last; this order has no effect on behaviour.
 */
public class PatrolInquiry {

    /**
     * typeName : string
     * openingDate : string
     * pollingListNo : string
     * equipmentAssetsSn : string
     * remark : string
     * reviewUserSn : string
     * reviewUserName : string
     */

    private String typeName;//类型
    private String openingDate;//开单时间
    private String pollingListNo; //巡检单号
    /**
     * InspectionDetailsModel, PatrolInquiryDetailsModel and ShiftOverModel all send a key with
     * this same name, equipmentAssetsSn, so this value can be handed straight to those requests.
     */
    private String equipmentAssetsSn;//设备sn
    private String remark;
    /**
     * reviewUserSn and reviewUserName form a pair of a key and a display name. They are set
     * independently, so nothing keeps the two consistent.
     */
    private String reviewUserSn;
    private String reviewUserName;
    /**
     * equipmentAssetsNo : string
     * equipmentName : string
     * equipmentBrand : string
     * specifications : string
     * location : string
     * safekeepingUserSn : string
     * safekeepingUserName : string
     * repairDepartmentSn : string
     * repairUserName : string
     * pollingResult : string
     * pollingStatus : string
     * repairUserSn : string
     * state : string//运行状态
     */

    private String equipmentAssetsNo;
    private String equipmentName;
    private String equipmentBrand;
    private String specifications;
    private String location;
    /**
     * Like the reviewer, the custodian is stored as an sn and a name, with no link enforced
     * between the two.
     */
    private String safekeepingUserSn;
    private String safekeepingUserName;
    /**
     * The repair side has a department sn plus a user name and a user sn; repairUserSn is declared
     * further down, not next to repairUserName.
     */
    private String repairDepartmentSn;
    private String repairUserName;
    /**
     * pollingResult and pollingStatus are free strings. No set of allowed values is checked here,
     * so any text that is set is kept.
     */
    private String pollingResult;
    private String pollingStatus;
    private String repairUserSn;
    /**
     * The javadoc above describes this as the running status. PatrolInquiryModel also sends a list
     * filter under the key state.
     */
    private String state;
    /**
     * This field has no entry in the field list above and, like the others, is null until set.
     */
    private String discardStatus;


    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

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

    public String getPollingStatus() {
        return pollingStatus;
    }

    public void setPollingStatus(String pollingStatus) {
        this.pollingStatus = pollingStatus;
    }

    public String getRepairUserSn() {
        return repairUserSn;
    }

    public void setRepairUserSn(String repairUserSn) {
        this.repairUserSn = repairUserSn;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDiscardStatus() {
        return discardStatus;
    }

    public void setDiscardStatus(String discardStatus) {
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


}
