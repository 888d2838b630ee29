/*
 * Holds one spot-check item as a Serializable bean. It carries identifiers for the unit, equipment
 * and polling record, creator and editor fields, the item name and function, and two child lists
 * of notes and attachments. SpotCheckTitleAdapter reads commit to pick a cell's style: 0 is drawn
 * as not yet checked, and 1 or 2 as submitted. Every field has a plain getter and setter with no
 * validation, so null strings, null lists and any int value pass through unchanged. The nested
 * EquipmentPollingItemNote is also Serializable, so a detail object with notes attached can be
 * serialized as a whole.
 */
package com.zalvivan.doubleDefense.module.spotcheck.bean;

import com.zalvivan.doubleDefense.upload.bean.Attachment;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure; adding or
 * removing fields makes streams written with the earlier structure fail to deserialize.
 */
public class SpotCheckDetails implements Serializable {

    /**
     * Every String field defaults to null until a setter or a deserializer fills it.
     */
    private String id;
    private String topUnitSn;
    private String unitSn;
    private String createUserSn;
    private String createUserName;
    private String createTime;
    private String editUserSn;
    private String editTime;
    private String equipmentAssetsSn;
    private String itemRecordSn;
    private String equipmentPollingSn;
    private String pollingItemSn;
    private String pollingItemFunction;
    private String pollingItemName;
    /**
     * Held as an int here, while SpotCheckSearch keeps pollingStatus as a String, so copying the
     * value between the two needs a conversion.
     */
    private int pollingStatus;
    private String pollingType;
    /**
     * Independent of the adapter's mPosition; the adapter never reads this field and only uses the
     * list index.
     */
    private int position;
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
    public String getEquipmentAssetsSn() {
        return equipmentAssetsSn;
    }

    public void setEquipmentAssetsSn(String equipmentAssetsSn) {
        this.equipmentAssetsSn = equipmentAssetsSn;
    }

    private String equipmentName;

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    /**
     * Read by SpotCheckTitleAdapter.onBindViewHolder. As a primitive it defaults to 0, which the
     * adapter renders as "待查" unless the row is selected.
     */
    private int commit;

    public int getCommit() {
        return commit;
    }

    public void setCommit(int commit) {
        this.commit = commit;
    }

    /**
     * Both child lists default to null rather than empty, so code that iterates them must check
     * for null first.
     */
    private List<EquipmentPollingItemNote> equipmentPollingItemNote;
    /**
     * Java serialization of this object also writes each Attachment in the list, so those objects
     * must be serializable at runtime or writing fails.
     */
    private List<Attachment> equipmentPollingItemAttachment;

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

    public String getPollingType() {
        return pollingType;
    }

    public void setPollingType(String pollingType) {
        this.pollingType = pollingType;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference change this
     * object.
     */
    public List<EquipmentPollingItemNote> getEquipmentPollingItemNote() {
        return equipmentPollingItemNote;
    }

    public void setEquipmentPollingItemNote(List<EquipmentPollingItemNote> equipmentPollingItemNote) {
        this.equipmentPollingItemNote = equipmentPollingItemNote;
    }

    public List<Attachment> getEquipmentPollingItemAttachment() {
        return equipmentPollingItemAttachment;
    }

    public void setEquipmentPollingItemAttachment(List<Attachment> equipmentPollingItemAttachment) {
        this.equipmentPollingItemAttachment = equipmentPollingItemAttachment;
    }

    /**
     * Static nested, so instances hold no reference to an enclosing SpotCheckDetails and can be
     * created or deserialized on their own.
     */
    public static class EquipmentPollingItemNote implements Serializable {

        private String id;
        private String topUnitSn;
        private String unitSn;
        private String createUserSn;
        private String createUserName;
        private String createTime;
        private String editUserSn;
        private String editTime;
        /**
         * Like the outer class, a note has its own itemRecordSn; nothing in this class links the
         * two values.
         */
        private String itemNoteSn;
        private String itemRecordSn;
        private String pollingItemNoteContent;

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

        /**
         * Returns the note text as stored, which may be null.
         */
        public String getPollingItemNoteContent() {
            return pollingItemNoteContent;
        }

        public void setPollingItemNoteContent(String pollingItemNoteContent) {
            this.pollingItemNoteContent = pollingItemNoteContent;
        }
    }

}
