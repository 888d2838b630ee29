/*
 * Holds a user's serial and name paired with a department's serial and name. With no setters or
 * constructor, each getter returns null unless the private fields are filled by other means, such
 * as reflection-based JSON mapping.
 */
package com.zalvivan.doubleDefense.persontools.model;

/**
 * 上报对象：部门及其负责人
 */
public class UserReportBean {

    private String userSn;
    private String userName;
    private String departmentSn;
    private String departmentName;

    public String getUserSn() {
        return userSn;
    }

    public String getUserName() {
        return userName;
    }

    public String getDepartmentSn() {
        return departmentSn;
    }

    public String getDepartmentName() {
        return departmentName;
    }
}
