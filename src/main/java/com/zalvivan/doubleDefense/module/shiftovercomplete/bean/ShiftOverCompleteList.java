/*
 * Holds one completed shift-handover record from the paged list response as mutable String fields
 * with matching getters and setters. Every field starts null until it is set. The list adapter
 * reads only the creator name, create time, asset number and url, and blanks each one that is
 * null.
 */
package com.zalvivan.doubleDefense.module.shiftovercomplete.bean;

public class ShiftOverCompleteList {

    /**
     * No field is checked or given a default, so any of them may be null, and readers must handle
     * that the way the adapter does.
     */
    private String id;
    private String equipmentAssetsNo;
    private String equipmentAssetsSn;
    private String equipmentPollingSn;
    private String topUnitSn;
    private String unitSn;
    private String createUserSn;
    private String createUserName;
    /**
     * Kept as a String and shown as it is by the adapter; nothing here parses or formats it.
     */
    private String createTime;
    private String editUserSn;
    private String editTime;
    private String pollingResult;
    private String reviewUserSn;
    /**
     * The avatar image address; when it is null the adapter shows the defualt_header drawable and
     * starts no load.
     */
    private String url;

    public String getPollingResult() {
        return pollingResult;
    }

    public void setPollingResult(String pollingResult) {
        this.pollingResult = pollingResult;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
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

    public String getEquipmentPollingSn() {
        return equipmentPollingSn;
    }

    public void setEquipmentPollingSn(String equipmentPollingSn) {
        this.equipmentPollingSn = equipmentPollingSn;
    }

    public String getReviewUserSn() {
        return reviewUserSn;
    }

    public void setReviewUserSn(String reviewUserSn) {
        this.reviewUserSn = reviewUserSn;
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
}
