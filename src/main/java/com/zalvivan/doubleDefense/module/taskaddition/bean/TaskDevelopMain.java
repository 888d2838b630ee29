/*
 * A business system choice, pairing a permission serial number with its name. SpinnerPopWindow
 * lists permissionName.
 */
package com.zalvivan.doubleDefense.module.taskaddition.bean;

/**
 * 业务系统
 */
public class TaskDevelopMain {

    private String permissionSn;
    private String permissionName;

    public String getPermissionSn() {
        return permissionSn;
    }

    public String getPermissionName() {
        return permissionName;
    }
}
