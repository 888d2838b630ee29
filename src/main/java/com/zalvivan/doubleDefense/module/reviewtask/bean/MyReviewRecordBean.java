/*
 * Holds one review record as plain fields, with a getter and setter for each and no logic or
 * validation. Most fields are String values, including several ending in Sn and the create and
 * edit times kept as text. progress is a primitive int and hiddenTroubleAttachment is a list of
 * attachment beans. Setters store values as given, so nulls and unformatted strings pass through
 * unchanged.
 */
package com.zalvivan.doubleDefense.module.reviewtask.bean;

import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenTroubleAttachmentBean;

import java.util.List;

/**
 * 复查记录
 **/
public class MyReviewRecordBean {

    private String id;
    private String topUnitSn;
    private String unitSn;
    private String createUserSn;
    /**
     * Kept as a String, so no date parsing or format check happens here; editTime is handled the
     * same way.
     */
    private String createTime;
    private String editUserSn;
    private String editTime;
    private String hiddenTroubleRectificationRecordSn;
    /**
     * As a primitive int it defaults to 0 when never set and cannot hold null, so a missing value
     * looks the same as 0.
     */
    private int progress;
    private String controlMeasures;
    private String hiddenTroubleSn;
    private String taskSn;
    /**
     * Null until set. The getter returns this same list instance, so a caller's changes to it also
     * change this record.
     */
    private List<HiddenTroubleAttachmentBean> hiddenTroubleAttachment;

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

    public String getHiddenTroubleRectificationRecordSn() {
        return hiddenTroubleRectificationRecordSn;
    }

    public void setHiddenTroubleRectificationRecordSn(String hiddenTroubleRectificationRecordSn) {
        this.hiddenTroubleRectificationRecordSn = hiddenTroubleRectificationRecordSn;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getControlMeasures() {
        return controlMeasures;
    }

    public void setControlMeasures(String controlMeasures) {
        this.controlMeasures = controlMeasures;
    }

    public String getHiddenTroubleSn() {
        return hiddenTroubleSn;
    }

    public void setHiddenTroubleSn(String hiddenTroubleSn) {
        this.hiddenTroubleSn = hiddenTroubleSn;
    }

    public String getTaskSn() {
        return taskSn;
    }

    public void setTaskSn(String taskSn) {
        this.taskSn = taskSn;
    }

    public List<HiddenTroubleAttachmentBean> getHiddenTroubleAttachment() {
        return hiddenTroubleAttachment;
    }

    /**
     * Stores the given reference without copying it.
     */
    public void setHiddenTroubleAttachment(List<HiddenTroubleAttachmentBean> hiddenTroubleAttachment) {
        this.hiddenTroubleAttachment = hiddenTroubleAttachment;
    }


}
