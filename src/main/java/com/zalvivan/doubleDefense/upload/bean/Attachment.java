/*
 * Holds the record of one attachment as a serializable bean of string fields with plain getters
 * and setters. It has no logic, and every field, the time values included, is kept as unparsed
 * text.
 */
package com.zalvivan.doubleDefense.upload.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field makes instances serialized earlier fail to deserialize.
 */
public class Attachment  implements Serializable {
    /**
     * Every field starts as null and no setter checks its format, so the time fields hold whatever
     * text the caller supplies.
     */
    private String time;
    private String id;
    private String topUnitSn;
    private String unitSn;
    private String createUserSn;
    private String createUserName;
    private String createTime;
    private String editUserSn;
    private String editTime;
    private String itemRecordSn;
    private String attachmentUrl;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public String getItemRecordSn() {
        return itemRecordSn;
    }

    public void setItemRecordSn(String itemRecordSn) {
        this.itemRecordSn = itemRecordSn;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }
}
