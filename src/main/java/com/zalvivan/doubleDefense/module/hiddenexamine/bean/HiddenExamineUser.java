/*
 * Read-only pair of a serial number and a name; with no setters, only reflection-based parsing can
 * fill it.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine.bean;

/**
 * 隐患审核中选定的人员
 */
public class HiddenExamineUser {

    private String sn;
    private String name;

    public String getSn() {
        return sn;
    }

    public String getName() {
        return name;
    }
}
