/*
 * Describes one checked item in an inspection. It holds the item's name, function and status as
 * strings, a list of ItemNote entries that each wrap one note text, and a list of Attachment
 * objects. Lists are held by reference: each getter returns the very list that was set, so changes
 * made through a getter show up in this object. A list that was never set stays null.
 */
package com.zalvivan.doubleDefense.module.patrolinquiry.bean;

import com.zalvivan.doubleDefense.upload.bean.Attachment;

import java.util.List;

/**
 * 巡检详情
 */
public class InspectionDetails {

    /**
     * pollingItemName : string
     * pollingItemFunction : string
     * pollingStatus : string
     * equipmentPollingItemNote : [{"pollingItemNoteContent":"string"}]
     */

    private String pollingItemName;
    private String pollingItemFunction;
    private String pollingStatus;
    /**
     * Stays null until set; each entry holds exactly one note string.
     */
    private List<ItemNote> equipmentPollingItemNote;
    private List<Attachment> equipmentPollingItemAttachment;

    public String getPollingItemName() {
        return pollingItemName;
    }

    public void setPollingItemName(String pollingItemName) {
        this.pollingItemName = pollingItemName;
    }

    public String getPollingItemFunction() {
        return pollingItemFunction;
    }

    public void setPollingItemFunction(String pollingItemFunction) {
        this.pollingItemFunction = pollingItemFunction;
    }

    public String getPollingStatus() {
        return pollingStatus;
    }

    public void setPollingStatus(String pollingStatus) {
        this.pollingStatus = pollingStatus;
    }

    public List<ItemNote> getEquipmentPollingItemNote() {
        return equipmentPollingItemNote;
    }

    public void setEquipmentPollingItemNote(List<ItemNote> equipmentPollingItemNote) {
        this.equipmentPollingItemNote = equipmentPollingItemNote;
    }

    public List<Attachment> getEquipmentPollingItemAttachment() {
        return equipmentPollingItemAttachment;
    }

    public void setEquipmentPollingItemAttachment(List<Attachment> equipmentPollingItemAttachment) {
        this.equipmentPollingItemAttachment = equipmentPollingItemAttachment;
    }

   /**
    * This is a non-static inner class, so each ItemNote is bound to an enclosing InspectionDetails
    * instance and cannot be created without one.
    */
   public  class ItemNote {
        /**
         * pollingItemNoteContent : string
         */

        private String pollingItemNoteContent;

        public String getPollingItemNoteContent() {
            return pollingItemNoteContent;
        }

        public void setPollingItemNoteContent(String pollingItemNoteContent) {
            this.pollingItemNoteContent = pollingItemNoteContent;
        }
    }

}
