/*
 * Mutable option with an int id and a display name; unlike the string ids elsewhere, an unset id
 * reads as 0.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine.bean;

/**
 * 下拉选项：id 及名称
 */
public class HiddenLevel {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
