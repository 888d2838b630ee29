/*
 * One task row in the review and task query lists. It carries identifiers, title, content, state,
 * type name, the publish, due and completion dates, and the executing users. All fields are
 * private with getters only, and nothing here assigns them, so an unset string reads as null.
 */
package com.zalvivan.doubleDefense.module.review.bean;

import java.util.List;

/**
 * 评价列表中的一个任务，state 为任务状态
 */
public class MyReView {

    private String taskSn;
    private String taskNo;
    private String title;
    private String content;
    private String state;
    private String typeDefineName;
    private String publishDate;
    private String overDate;
    private String taskCompleteDate;
    /**
     * Each element keeps only a user name. The list is never initialized in this class, so it may
     * be null rather than empty.
     */
    private List<ImplementUser> executeUserDtoList;

    public String getTaskSn() {
        return taskSn;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getState() {
        return state;
    }

    public String getTypeDefineName() {
        return typeDefineName;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getOverDate() {
        return overDate;
    }

    public String getTaskCompleteDate() {
        return taskCompleteDate;
    }

    public List<ImplementUser> getExecuteUserDtoList() {
        return executeUserDtoList;
    }

    /**
     * 执行人
     */
    public static class ImplementUser {

        private String userName;

        public String getUserName() {
            return userName;
        }
    }
}
