/*
 * Holds one inspection-item record as a mutable JavaBean together with two child lists: note
 * entries of the nested EquipmentPollingItemNoteBean type and Attachment objects. Every field is
 * reached only through a plain getter and setter, with no validation or derived values. The list
 * setters store the caller's list reference and the getters hand that same reference back, so
 * caller and bean share one list and adding to or clearing it changes the bean's contents. The
 * implicit no-argument constructor leaves both lists null rather than empty, so readers must check
 * for null before iterating.
 */
package com.zalvivan.doubleDefense.module.patrolInspection.bean;

import com.zalvivan.doubleDefense.upload.bean.Attachment;

import java.util.List;

/**
 * Neither this class nor the nested one overrides equals or hashCode, so identity comparison
 * applies. List methods such as contains or remove on the note list therefore match only the same
 * instance.
 */
public class PatrolPolingDetailBean {

    private String topUnitSn;
    private String unitSn;
    private String createUserSn;
    private String createUserName;
    private String createTime;
    private String editUserSn;
    private String editTime;
    private int id;
    /**
     * itemRecordSn is a plain string, and the nested note type carries a field of the same name.
     * Nothing here links a note's itemRecordSn to its parent's, so callers must keep them matched.
     */
    private String itemRecordSn;
    private String equipmentPollingSn;
    private String pollingItemSn;
    private String pollingItemFunction;
    private String pollingItemName;
    private int pollingStatus;
    /**
     * commit, pollingStatus and pollingType are ints with no range checks, and values that were
     * never set read as 0.
     */
    private int commit;
    private int pollingType;
    /**
     * The list is stored as given, with no copy, no null-to-empty substitution and no check on its
     * elements, which may therefore include nulls or duplicates.
     */
    private List<EquipmentPollingItemNoteBean> equipmentPollingItemNote;
    private List<Attachment> equipmentPollingItemAttachment;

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

    public String getEquipmentPollingSn() {
        return equipmentPollingSn;
    }

    public void setEquipmentPollingSn(String equipmentPollingSn) {
        this.equipmentPollingSn = equipmentPollingSn;
    }

    public String getPollingItemSn() {
        return pollingItemSn;
    }

    public void setPollingItemSn(String pollingItemSn) {
        this.pollingItemSn = pollingItemSn;
    }

    public String getPollingItemFunction() {
        return pollingItemFunction;
    }

    public void setPollingItemFunction(String pollingItemFunction) {
        this.pollingItemFunction = pollingItemFunction;
    }

    public String getPollingItemName() {
        return pollingItemName;
    }

    public void setPollingItemName(String pollingItemName) {
        this.pollingItemName = pollingItemName;
    }

    public int getPollingStatus() {
        return pollingStatus;
    }

    public void setPollingStatus(int pollingStatus) {
        this.pollingStatus = pollingStatus;
    }

    public int getCommit() {
        return commit;
    }

    public void setCommit(int commit) {
        this.commit = commit;
    }

    public int getPollingType() {
        return pollingType;
    }

    public void setPollingType(int pollingType) {
        this.pollingType = pollingType;
    }

    public List<EquipmentPollingItemNoteBean> getEquipmentPollingItemNote() {
        return equipmentPollingItemNote;
    }

    /**
     * Replacing the list discards the previous reference entirely; notes are not merged.
     */
    public void setEquipmentPollingItemNote(List<EquipmentPollingItemNoteBean> equipmentPollingItemNote) {
        this.equipmentPollingItemNote = equipmentPollingItemNote;
    }

    public List<Attachment> getEquipmentPollingItemAttachment() {
        return equipmentPollingItemAttachment;
    }

    public void setEquipmentPollingItemAttachment(List<Attachment> equipmentPollingItemAttachment) {
        // Storing the list by reference means a later change to the caller's list shows up in this
        // bean too.
        this.equipmentPollingItemAttachment = equipmentPollingItemAttachment;
    }


    /**
     * As a static nested class, its instances need no enclosing PatrolPolingDetailBean and can be
     * created on their own. It carries one note's text plus the same kind of create/edit
     * bookkeeping fields as the outer class, again through plain accessors.
     */
    public static class EquipmentPollingItemNoteBean {

        private String topUnitSn;
        private String unitSn;
        private String createUserSn;
        private String createUserName;
        private String createTime;
        private String editUserSn;
        private String editTime;
        /**
         * id is an int that defaults to 0 when unset, while every other field here defaults to
         * null.
         */
        private int id;
        private String itemNoteSn;
        private String itemRecordSn;
        /**
         * pollingItemNoteContent is stored as given, with no length limit, trimming or null check
         * applied.
         */
        private String pollingItemNoteContent;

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

        public String getItemNoteSn() {
            return itemNoteSn;
        }

        public void setItemNoteSn(String itemNoteSn) {
            this.itemNoteSn = itemNoteSn;
        }

        public String getItemRecordSn() {
            return itemRecordSn;
        }

        public void setItemRecordSn(String itemRecordSn) {
            this.itemRecordSn = itemRecordSn;
        }

        public String getPollingItemNoteContent() {
            return pollingItemNoteContent;
        }

        public void setPollingItemNoteContent(String pollingItemNoteContent) {
            this.pollingItemNoteContent = pollingItemNoteContent;
        }
    }


}
