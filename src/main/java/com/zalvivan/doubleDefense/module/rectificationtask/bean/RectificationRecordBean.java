/*
 * Holds one rectification record entry with its progress, control measures and attached files,
 * through plain getters and setters and no other logic. Its attachment list uses the
 * HiddenTroubleAttachmentBean declared inside this class. That is a different type from the
 * hiddenexamine package class of the same simple name used by RectificationDetails and
 * RectificationSuperviseBean, so attachment lists cannot be passed between them unconverted. Lists
 * are stored and returned by reference, and unset int fields read as 0.
 */
package com.zalvivan.doubleDefense.module.rectificationtask.bean;

import java.util.List;

/**
 * @Description:
 * 整改记录列表
 */
public class RectificationRecordBean {

    /**
     * An int, so an unset id reads as 0, unlike the String ids of RectificationIssue and
     * HiddenTroubleAuditBean.
     */
    private int id;
    private String topUnitSn;
    private String unitSn;
    private String createUserSn;
    private String createTime;
    private String editUserSn;
    private String editTime;
    private String hiddenTroubleRectificationRecordSn;
    /**
     * Stored with no range check: setProgress(150) then getProgress() returns 150, and a negative
     * value is kept as it is.
     */
    private int progress;
    private String controlMeasures;
    private String hiddenTroubleSn;
    private String taskSn;
    /**
     * Capitalized unlike its neighbours; the accessors still expose the property as userName.
     */
    private String UserName;
    /**
     * Resolves to the nested HiddenTroubleAttachmentBean below, since this file imports no other
     * class of that name.
     */
    private List<HiddenTroubleAttachmentBean> hiddenTroubleAttachment;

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

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        // No this. prefix is needed because the lowercase parameter does not shadow the
        // capitalized field.
        UserName = userName;
    }

    /**
     * Returns the stored list itself, or null if never set, so changes made through the result
     * alter this bean.
     */
    public List<HiddenTroubleAttachmentBean> getHiddenTroubleAttachment() {
        return hiddenTroubleAttachment;
    }

    public void setHiddenTroubleAttachment(List<HiddenTroubleAttachmentBean> hiddenTroubleAttachment) {
        this.hiddenTroubleAttachment = hiddenTroubleAttachment;
    }

    /**
     * Static nested attachment entry, created as new
     * RectificationRecordBean.HiddenTroubleAttachmentBean(). It cannot go into a list typed with
     * the hiddenexamine class even though the simple names match.
     */
    public static class HiddenTroubleAttachmentBean {

        /**
         * An int that reads as 0 until setId runs; the other fields start as null.
         */
        private int id;
        private String topUnitSn;
        private String unitSn;
        private String sn;
        private String url;
        private String name;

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

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
