/*
 * Event object that carries a unit's serial number and name plus a department's serial number and
 * name. The constructor fills all four fields, and the setters let a receiver change them
 * afterwards.
 */
package com.zalvivan.doubleDefense.module.worktask.event;

import com.dortevio.mobile.common.event.BaseEvent;

/**
 * 数据回显事件
 */

public class WorkTaskEvent extends BaseEvent {
    private String unitName;

    private String departmentSn;

    private String departmentName;

    public String getUnitSn() {
        return unitSn;
    }

    public void setUnitSn(String unitSn) {
        this.unitSn = unitSn;
    }

    public String getDepartmentSn() {
        return departmentSn;
    }

    public void setDepartmentSn(String departmentSn) {
        this.departmentSn = departmentSn;
    }

    private String unitSn;
    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }


    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    /**
     * Arguments go in the order unitSn, unitName, departmentSn, departmentName; all four are
     * Strings, so swapping two of them still compiles.
     */
    public WorkTaskEvent(String unitSn,String unitName,String departmentSn, String departmentName) {
        this.unitSn = unitSn;
        this.unitName = unitName;
        this.departmentSn = departmentSn;
        this.departmentName = departmentName;
    }
}
