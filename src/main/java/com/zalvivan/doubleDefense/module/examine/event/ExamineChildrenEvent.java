/*
 * Event object carrying a reviewer's choice on a subordinate task: the task id, number and title,
 * the approve or reject flag, and the account's department and top-level department ids. The
 * constructor sets all six fields, and the getters and setters give plain access with no checks or
 * derived values.
 */
package com.zalvivan.doubleDefense.module.examine.event;

import com.dortevio.mobile.common.event.BaseEvent;

/**
 *
 * 任务审核--隶属
 */
public class ExamineChildrenEvent extends BaseEvent {

    private String taskSn;//隶属的任务Id
    private int isAuditNot;//当前该选中任务时，点击的是同意是拒绝
    private String taskNumber;//任务编号
    private String taskTitle;//任务标题
    private String unitSn;//当前账号所在部门Id
    private String topUnitSn;//当前账号所在顶级部门Id
    /**
     * Parameter order is task id, flag, number, title, unit id, top unit id. Five of the six are
     * Strings, so swapping any two of them still compiles without error.
     */
    public ExamineChildrenEvent(String taskSn,int isAuditNot,String taskNumber,String taskTitle,String unitSn,String topUnitSn) {
        this.taskSn=taskSn;
        this.isAuditNot=isAuditNot;
        this.taskNumber=taskNumber;
        this.taskTitle=taskTitle;
        this.unitSn=unitSn;
        this.topUnitSn=topUnitSn;
    }

    public String getUnitSn() {
        return unitSn;
    }

    public void setUnitSn(String unitSn) {
        this.unitSn = unitSn;
    }

    public String getTopUnitSn() {
        return topUnitSn;
    }

    public void setTopUnitSn(String topUnitSn) {
        this.topUnitSn = topUnitSn;
    }

    public int getIsAuditNot() {
        return isAuditNot;
    }

    public void setIsAuditNot(int isAuditNot) {
        this.isAuditNot = isAuditNot;
    }

    public String getTaskSn() {
        return taskSn;
    }

    public void setTaskSn(String taskSn) {
        this.taskSn = taskSn;
    }

    public String getTaskNumber() {
        return taskNumber;
    }

    public void setTaskNumber(String taskNumber) {
        this.taskNumber = taskNumber;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

}
