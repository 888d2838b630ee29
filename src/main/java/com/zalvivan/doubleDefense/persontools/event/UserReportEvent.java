/*
 * Carries a picked user's name and userSn as a BaseEvent, optionally with the department name and
 * departmentSn. The two-argument constructor leaves both department fields null, so receivers must
 * handle that case.
 */
package com.zalvivan.doubleDefense.persontools.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class UserReportEvent extends BaseEvent {
    private String mUserName;
    private String mUserSn;
    private String mDepartmentName;
    private String mDepartmentSn;

    /**
     * Used when no department is known; getmDepartmentName and getmDepartmentSn then return null
     * until they are set.
     */
    public UserReportEvent(String userName, String mUserSn) {
        this.mUserName = userName;
        this.mUserSn = mUserSn;
    }

    /**
     * The arguments are in the order name, department name, departmentSn, then userSn last, unlike
     * the two-argument form, where userSn is second.
     */
    public UserReportEvent(String userName, String departmentname, String departmentSn, String mUserSn) {
        this.mUserName = userName;
        this.mDepartmentName = departmentname;
        this.mDepartmentSn = departmentSn;
        this.mUserSn = mUserSn;
    }

    public String getmUserSn() {
        return mUserSn;
    }

    public void setmUserSn(String mUserSn) {
        this.mUserSn = mUserSn;
    }

    public String getmUserName() {
        return mUserName;
    }

    public void setmUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public String getmDepartmentName() {
        return mDepartmentName;
    }

    public void setmDepartmentName(String mDepartmentname) {
        this.mDepartmentName = mDepartmentname;
    }

    public String getmDepartmentSn() {
        return mDepartmentSn;
    }

    public void setmDepartmentSn(String mDepartmentSn) {
        this.mDepartmentSn = mDepartmentSn;
    }
}
