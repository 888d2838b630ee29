/*
 * One task fill-in record: its text and creation time, both kept as plain strings.
 */
package com.zalvivan.doubleDefense.module.review.bean;

/**
 * 任务填报记录
 */
public class TaskFill {

    private String content;
    private String createTime;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
