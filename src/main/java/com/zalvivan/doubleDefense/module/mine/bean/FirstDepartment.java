/*
 * Plain mutable holder for a unit's and a department's serial number and name; its children list
 * uses the same type, so instances can nest into a tree of any depth.
 */
package com.zalvivan.doubleDefense.module.mine.bean;

import java.util.List;

public class FirstDepartment {

    private String unitSn;
    private String unitName;
    private String departmentSn;
    private String departmentName;
    /**
     * Stays null until setChildren is called. The setter stores the given list reference and the
     * getter returns that same reference, so editing the list changes this node's subtree
     * directly.
     */
    private List<FirstDepartment> children;

    public String getUnitSn() {
        return unitSn;
    }

    public void setUnitSn(String unitSn) {
        this.unitSn = unitSn;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getDepartmentSn() {
        return departmentSn;
    }

    public void setDepartmentSn(String departmentSn) {
        this.departmentSn = departmentSn;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public List<FirstDepartment> getChildren() {
        return children;
    }

    public void setChildren(List<FirstDepartment> children) {
        this.children = children;
    }
}
