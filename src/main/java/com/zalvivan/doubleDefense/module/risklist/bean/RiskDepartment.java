/*
 * A department in the risk list, pairing its serial number with its name; both are read-only.
 */
package com.zalvivan.doubleDefense.module.risklist.bean;

/**
 * 部门
 */
public class RiskDepartment {

    private String departmentSn;
    private String departmentName;

    public String getDepartmentSn() {
        return departmentSn;
    }

    public String getDepartmentName() {
        return departmentName;
    }
}
