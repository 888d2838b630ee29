/*
 * Holds one supervision entry for a hidden trouble: creator and editor identifiers with times, an
 * opinion text, the related hiddenTroubleSn and taskSn, a user name and attachments. Each field
 * has a plain getter and setter, and nothing is validated or copied. The attachment list uses the
 * hiddenexamine package's HiddenTroubleAttachmentBean, the same type RectificationDetails uses.
 * Lists can therefore be passed between those two beans, but not to RectificationRecordBean.
 */
package com.zalvivan.doubleDefense.module.rectificationtask.bean;

import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenTroubleAttachmentBean;

import java.util.List;

/**
 * @Description:
 * 监督验证记录
 */
public class RectificationSuperviseBean {

    /**
     * This class has no id field; the only identifying values are the Sn strings such as
     * hiddenTroubleSuperviseRecordSn.
     */
    private String topUnitSn;
    private String unitSn;
    private String createUserSn;
    private String createTime;
    private String editUserSn;
    private String editTime;
    private String hiddenTroubleSuperviseRecordSn;
    /**
     * Named opinion in the singular, while RectificationIssue and RectificationDetails use
     * opinions, so code copying between these beans must map the names itself.
     */
    private String opinion;
    private String hiddenTroubleSn;
    private String taskSn;
    private String userName;
    private List<HiddenTroubleAttachmentBean> hiddenTroubleAttachment;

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

    public String getHiddenTroubleSuperviseRecordSn() {
        return hiddenTroubleSuperviseRecordSn;
    }

    public void setHiddenTroubleSuperviseRecordSn(String hiddenTroubleSuperviseRecordSn) {
        this.hiddenTroubleSuperviseRecordSn = hiddenTroubleSuperviseRecordSn;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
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
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Returns the stored list itself, or null if never set, so edits made through the result
     * change this bean.
     */
    public List<HiddenTroubleAttachmentBean> getHiddenTroubleAttachment() {
        return hiddenTroubleAttachment;
    }

    public void setHiddenTroubleAttachment(List<HiddenTroubleAttachmentBean> hiddenTroubleAttachment) {
        this.hiddenTroubleAttachment = hiddenTroubleAttachment;
    }

}
