/*
 * Holds one row of the shift handover list that ShiftOverModel requests page by page. The five
 * fields are handover time, handing-over user, reviewer, a pass value and an equipmentPollingSn.
 * All are plain strings with unchecked getters and setters and stay null until set.
 */
package com.zalvivan.doubleDefense.module.patrolinquiry.bean;

/**
 * 交班列表
 */
public class ShfitOver {

    /**
     * shiftTurnoverTime : string
     * shiftTurnoverUserName : string
     * reviewUserName : string
     * pass : string
     * equipmentPollingSn : string
     */

    private String shiftTurnoverTime;
    private String shiftTurnoverUserName;
    private String reviewUserName;
    /**
     * pass is a String, not a boolean, so whatever text is supplied is kept as is, and callers
     * must compare it as text.
     */
    private String pass;
    private String equipmentPollingSn;

    public String getShiftTurnoverTime() {
        return shiftTurnoverTime;
    }

    public void setShiftTurnoverTime(String shiftTurnoverTime) {
        this.shiftTurnoverTime = shiftTurnoverTime;
    }

    public String getShiftTurnoverUserName() {
        return shiftTurnoverUserName;
    }

    public void setShiftTurnoverUserName(String shiftTurnoverUserName) {
        this.shiftTurnoverUserName = shiftTurnoverUserName;
    }

    public String getReviewUserName() {
        return reviewUserName;
    }

    public void setReviewUserName(String reviewUserName) {
        this.reviewUserName = reviewUserName;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getEquipmentPollingSn() {
        return equipmentPollingSn;
    }

    public void setEquipmentPollingSn(String equipmentPollingSn) {
        this.equipmentPollingSn = equipmentPollingSn;
    }
}
