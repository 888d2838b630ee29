/*
 * A review level: a level string paired with its name, both read-only.
 */
package com.zalvivan.doubleDefense.module.review.bean;

/**
 * 评价等级
 */
public class ReviewLevel {

    private String level;
    private String name;

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }
}
