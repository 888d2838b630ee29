/*
 * Serializable holder for one child task, with one getter and setter per field. TaskChildrenDialog
 * reads its title, content, taskCompleteDate and isAllowIssue to prefill its form. Each executing
 * user is an ExecuteUser object inside executeUserDtoList.
 */
package com.zalvivan.doubleDefense.module.taskaddition.bean;

import java.io.Serializable;
import java.util.List;

public class TaskChildren implements Serializable {

    private String isApproval;
    private String state;
    private String taskNo;
    /**
     * isIssue is separate from isAllowIssue. TaskChildrenDialog.initData reads only isAllowIssue,
     * so setting isIssue does not change the dialog's branch toggle.
     */
    private String isIssue;
    private String parentTaskSn;
    private String taskSn;
    private String overDate;
    private String typeSn;
    private String title;

    /**
     * Stays null until it is set, so callers must null-check it before iterating.
     */
    private List<ExecuteUser> executeUserDtoList;
    private String content;

    /**
     * In TaskChildrenDialog.initData, only the exact text "true" turns the branch toggle on. Any
     * other non-null value, such as "TRUE" or "1", turns it off, and null leaves the toggle
     * unchanged.
     */
    private String isAllowIssue;
    /**
     * The dialog copies this text into its term-date field. When the add button is pressed, that
     * text is parsed as "yyyy-MM-dd HH:mm" and compared with the parent task's time.
     */
    private String taskCompleteDate;

    public String getIsApproval() {
        return isApproval;
    }

    public void setIsApproval(String isApproval) {
        this.isApproval = isApproval;
    }

    public String getIsIssue() {
        return isIssue;
    }

    public void setIsIssue(String isIssue) {
        this.isIssue = isIssue;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public String getParentTaskSn() {
        return parentTaskSn;
    }

    public void setParentTaskSn(String parentTaskSn) {
        this.parentTaskSn = parentTaskSn;
    }

    public String getTaskSn() {
        return taskSn;
    }

    public void setTaskSn(String taskSn) {
        this.taskSn = taskSn;
    }

    public String getOverDate() {
        return overDate;
    }

    public void setOverDate(String overDate) {
        this.overDate = overDate;
    }

    public List<ExecuteUser> getExecuteUserDtoList() {
        return executeUserDtoList;
    }

    public void setExecuteUserDtoList(List<ExecuteUser> executeUserDtoList) {
        this.executeUserDtoList = executeUserDtoList;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIsAllowIssue() {
        return isAllowIssue;
    }

    public void setIsAllowIssue(String isAllowIssue) {
        this.isAllowIssue = isAllowIssue;
    }

    public String getTaskCompleteDate() {
        return taskCompleteDate;
    }

    public void setTaskCompleteDate(String taskCompleteDate) {
        this.taskCompleteDate = taskCompleteDate;
    }

    /**
     * ExecuteUser is a non-static inner class, so each instance holds a hidden reference to an
     * enclosing TaskChildren. It can only be created through one, as children.new ExecuteUser().
     * Serializing an ExecuteUser also carries that enclosing object with it.
     */
    public class ExecuteUser implements Serializable {

        private String userName;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

}
