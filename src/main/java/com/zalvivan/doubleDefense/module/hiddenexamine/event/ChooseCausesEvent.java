/*
 * Event payload carrying a department identifier in mDepartmentSn and a department name, both set
 * by the constructor. The fields are public and can also be read or replaced through the getters
 * and setters.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class ChooseCausesEvent extends BaseEvent {

    public String mDepartmentSn;
    public String mDepartmentName;




    public ChooseCausesEvent(String departmentSn, String departmentName) {
        mDepartmentSn = departmentSn;
        mDepartmentName = departmentName;

    }

    public String getDepartmentSn() {
        return mDepartmentSn;
    }

    public void setDepartmentSn(String departmentSn) {
        mDepartmentSn = departmentSn;
    }

    public String getDepartmentName() {
        return mDepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        mDepartmentName = departmentName;
    }


}
