/*
 * Holds one rectification opinion record as eleven String fields, each with a plain getter and
 * setter and no other logic. It refers to the hidden trouble through hiddenTroubleSn and keeps
 * creator and editor identifiers with their times; each value, including null, is stored and
 * returned as given.
 */
package com.zalvivan.doubleDefense.module.rectificationtask.bean;

public class RectificationIssue {

    /**
     * A String here, while RectificationRecordBean uses an int id, so ids from the two beans need
     * converting before they can be compared.
     */
    private String id;
    private String topUnitSn;
    private String unitSn;
    private String createUserSn;
    /**
     * createTime and editTime are raw strings; no setter updates editTime on its own, so it
     * changes only when setEditTime is called.
     */
    private String createTime;
    private String editUserSn;
    private String editTime;
    private String hiddenTroubleRectificationOpinionsSn;
    private String hiddenTroubleSn;
    private String opinions;
    private String userName;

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

    public String getHiddenTroubleRectificationOpinionsSn() {
        return hiddenTroubleRectificationOpinionsSn;
    }

    public void setHiddenTroubleRectificationOpinionsSn(String hiddenTroubleRectificationOpinionsSn) {
        this.hiddenTroubleRectificationOpinionsSn = hiddenTroubleRectificationOpinionsSn;
    }

    public String getOpinions() {
        return opinions;
    }

    public void setOpinions(String opinions) {
        this.opinions = opinions;
    }

    public String getHiddenTroubleSn() {
        return hiddenTroubleSn;
    }

    public void setHiddenTroubleSn(String hiddenTroubleSn) {
        this.hiddenTroubleSn = hiddenTroubleSn;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
