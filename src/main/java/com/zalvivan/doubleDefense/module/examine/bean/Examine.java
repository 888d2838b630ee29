/*
 * Read-only record of one task in the review list, filled by Gson. Every field is a string, the
 * dates and the children flag included, so any parsing or comparison falls to the code that reads
 * it.
 */
package com.zalvivan.doubleDefense.module.examine.bean;

/**
 * 审核列表中的一个任务，state 为任务状态
 */
public class Examine {

    private String taskSn;
    private String title;
    private String typeName;
    private String state;
    private String hasChildren;
    private String createUserName;
    private String publishDate;
    private String taskCompleteDate;
    private String topUnitSn;
    private String unitSn;

    public String getTaskSn() {
        return taskSn;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getState() {
        return state;
    }

    public String getHasChildren() {
        return hasChildren;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getTaskCompleteDate() {
        return taskCompleteDate;
    }

    public String getTopUnitSn() {
        return topUnitSn;
    }

    public String getUnitSn() {
        return unitSn;
    }
}
