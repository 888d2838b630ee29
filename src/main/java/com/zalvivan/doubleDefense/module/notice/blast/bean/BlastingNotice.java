/*
 * Holds one blasting notice as plain mutable fields, each read and written through a matching
 * getter and setter with no checks or conversion, and implements Serializable so a whole record
 * can be put into a Bundle or Intent extra.
 */
package com.zalvivan.doubleDefense.module.notice.blast.bean;

import java.io.Serializable;

/**
 * Every field is a String or an int, both serializable, so any field added later must also be
 * serializable or serializing an instance throws NotSerializableException.
 */
public class BlastingNotice implements Serializable{

    /**
     * Stays 0 until setId is called, so a freshly built instance carries id 0.
     */
    private int id;
    private String topUnitSn;
    private String unitSn;
    private String createUserSn;
    /**
     * The create, edit, shooting, start, end and publish times are all raw strings; nothing here
     * parses or orders them, so whatever format the caller supplies is kept as is.
     */
    private String createTime;
    private String editUserSn;
    private String editTime;
    private String shootingSn;
    private String shootingExplain;
    private String shootingTime;
    /**
     * startTime and endTime are set independently; no check keeps endTime after startTime.
     */
    private String startTime;
    private String endTime;
    private String publishDate;
    private String publishUserSn;
    private String publishDepartmentSn;
    private String location;
    /**
     * Any int is accepted, and 0 is the value when setState is never called.
     */
    private int state;
    /**
     * The two name fields sit beside publishUserSn and publishDepartmentSn, but no setter keeps
     * them in step, so changing an Sn leaves its name unchanged.
     */
    private String publishUserName;
    private String publishDepartmentName;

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

    public String getShootingSn() {
        return shootingSn;
    }

    public void setShootingSn(String shootingSn) {
        this.shootingSn = shootingSn;
    }

    public String getShootingExplain() {
        return shootingExplain;
    }

    public void setShootingExplain(String shootingExplain) {
        this.shootingExplain = shootingExplain;
    }

    public String getShootingTime() {
        return shootingTime;
    }

    public void setShootingTime(String shootingTime) {
        this.shootingTime = shootingTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getPublishUserSn() {
        return publishUserSn;
    }

    public void setPublishUserSn(String publishUserSn) {
        this.publishUserSn = publishUserSn;
    }

    public String getPublishDepartmentSn() {
        return publishDepartmentSn;
    }

    public void setPublishDepartmentSn(String publishDepartmentSn) {
        this.publishDepartmentSn = publishDepartmentSn;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getPublishUserName() {
        return publishUserName;
    }

    public void setPublishUserName(String publishUserName) {
        this.publishUserName = publishUserName;
    }

    public String getPublishDepartmentName() {
        return publishDepartmentName;
    }

    public void setPublishDepartmentName(String publishDepartmentName) {
        this.publishDepartmentName = publishDepartmentName;
    }
}
