/*
 * Carries one user in a single-choice list: a record id plus the user's serial, name and
 * department name. Only the serial and name have setters, so id and departmentName stay null
 * unless filled by other means.
 */
package com.zalvivan.doubleDefense.persontools.model;

/**
 * 单选人员列表中的一个用户，id 为常用人员记录的id
 */
public class UserSingelBean {

    private String id;
    private String userSn;
    private String userName;
    private String departmentName;

    public String getId() {
        return id;
    }

    public String getUserSn() {
        return userSn;
    }

    public void setUserSn(String userSn) {
        this.userSn = userSn;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDepartmentName() {
        return departmentName;
    }
}
