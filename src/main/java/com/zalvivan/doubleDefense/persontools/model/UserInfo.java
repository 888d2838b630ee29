/*
 * One user in the person picker: serial number, name and mobile number. The serial number and name
 * can be set, while mobileNumber has only a getter.
 */
package com.zalvivan.doubleDefense.persontools.model;

/**
 * 人员选择列表中的一个用户
 */
public class UserInfo {

    private String userSn;
    private String userName;
    private String mobileNumber;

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

    public String getMobileNumber() {
        return mobileNumber;
    }
}
