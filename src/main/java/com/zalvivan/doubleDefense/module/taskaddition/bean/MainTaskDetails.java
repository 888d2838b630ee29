/*
 * Plain mutable holder for one main task's details, with one getter and setter per field and no
 * validation, so every field stays null until set. All fields, including the flag-like and
 * date-like ones, are Strings. The class shares several field names with TaskChildren (taskSn,
 * parentTaskSn, overDate, typeSn, title, taskNo, isApproval, state, content, isAllowIssue,
 * taskCompleteDate).
 */
package com.zalvivan.doubleDefense.module.taskaddition.bean;

public class MainTaskDetails {

    /**
     * isApproval, hasChildren and isAllowIssue look like yes/no flags but are Strings, so callers
     * compare text rather than test a boolean. Nothing here converts or checks their values.
     */
    private String isApproval;
    private String state;
    /**
     * parentTaskSn and taskSn are independent strings. The class does not check that they differ
     * or that the parent exists.
     */
    private String parentTaskSn;
    /**
     * overDate and publishDate are kept as raw text. No format is enforced here, so any parsing
     * and its failure cases belong to the caller.
     */
    private String overDate;
    private String publishDate;
    private String taskSn;
    private String hasChildren;
    private String isAllowIssue;
    /**
     * parentTypeSn and typeSn are separate keys, while typeName and typeDefineName are two
     * separate text labels. Each setter changes only its own field and never fills in the others.
     */
    private String parentTypeSn;
    private String typeSn;
    private String title;
    private String taskNo;
    private String typeName;
    private String typeDefineName;
    private String content;

    /**
     * taskCompleteDate is declared apart from the other fields, but it is stored and returned the
     * same way as they are.
     */
    private String taskCompleteDate;

    public String getTaskCompleteDate() {
        return taskCompleteDate;
    }

    public void setTaskCompleteDate(String taskCompleteDate) {
        this.taskCompleteDate = taskCompleteDate;
    }

    public String getIsApproval() {
        return isApproval;
    }

    public void setIsApproval(String isApproval) {
        this.isApproval = isApproval;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getParentTaskSn() {
        return parentTaskSn;
    }

    public void setParentTaskSn(String parentTaskSn) {
        this.parentTaskSn = parentTaskSn;
    }

    public String getOverDate() {
        return overDate;
    }

    public void setOverDate(String overDate) {
        this.overDate = overDate;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getTaskSn() {
        return taskSn;
    }

    public void setTaskSn(String taskSn) {
        this.taskSn = taskSn;
    }

    public String getHasChildren() {
        return hasChildren;
    }

    public void setHasChildren(String hasChildren) {
        this.hasChildren = hasChildren;
    }

    public String getIsAllowIssue() {
        return isAllowIssue;
    }

    public void setIsAllowIssue(String isAllowIssue) {
        this.isAllowIssue = isAllowIssue;
    }

    public String getParentTypeSn() {
        return parentTypeSn;
    }

    public void setParentTypeSn(String parentTypeSn) {
        this.parentTypeSn = parentTypeSn;
    }

    public String getTypeSn() {
        return typeSn;
    }

    public void setTypeSn(String typeSn) {
        this.typeSn = typeSn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeDefineName() {
        return typeDefineName;
    }

    public void setTypeDefineName(String typeDefineName) {
        this.typeDefineName = typeDefineName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
