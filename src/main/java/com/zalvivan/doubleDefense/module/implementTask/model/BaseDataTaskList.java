/*
 * Represents one task row of a task list, with fields close to the child task detail plus a serial
 * number, issue flags and a children flag, and is passed between screens inside a Bundle. It and
 * its three nested bean types implement Serializable because Java serialization writes the nested
 * record and the list elements along with the outer object; a nested type without it would make
 * writing fail with NotSerializableException. As with the detail type, no code here assigns
 * fields, so they come from outside and default to null, 0 or false.
 */
package com.zalvivan.doubleDefense.module.implementTask.model;

import java.io.Serializable;
import java.util.List;

/**
 * 任务列表中的一个任务，放在 Bundle 中传递
 */
public class BaseDataTaskList implements Serializable {

    private String taskSn;
    private String taskNo;
    private String title;
    private String content;
    private int state;
    private String typeName;
    private String typeDefineName;
    private String createUserName;
    private String createTime;
    private String publishDate;
    private String taskCompleteDate;
    private String topUnitSn;
    private String unitSn;
    /**
     * An int code, unlike the boolean isAllowIssue beside it; 0 is also the value when the field
     * was never filled.
     */
    private int isIssue;
    /**
     * The getter is isAllowIssue() rather than isIsAllowIssue(), so the accessor and the field
     * share one name.
     */
    private boolean isAllowIssue;
    private boolean hasChildren;
    private TaskExecuteRecordBean taskExecuteRecord;
    /**
     * Serialization also requires the concrete list instance stored here to be serializable, not
     * just its elements.
     */
    private List<ApprovalUserDtoListBean> approvalUserDtoList;
    private List<ExecuteUserDtoListBean> executeUserDtoList;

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

    public int getState() {
        return state;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeDefineName() {
        return typeDefineName;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getCreateTime() {
        return createTime;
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

    public int getIsIssue() {
        return isIssue;
    }

    public boolean isAllowIssue() {
        return isAllowIssue;
    }

    public boolean isHasChildren() {
        return hasChildren;
    }

    public TaskExecuteRecordBean getTaskExecuteRecord() {
        return taskExecuteRecord;
    }

    public List<ApprovalUserDtoListBean> getApprovalUserDtoList() {
        return approvalUserDtoList;
    }

    public List<ExecuteUserDtoListBean> getExecuteUserDtoList() {
        return executeUserDtoList;
    }

    /**
     * 执行记录
     */
    public static class TaskExecuteRecordBean implements Serializable {

        private String result;
        private String finishTime;

        public String getResult() {
            return result;
        }

        public String getFinishTime() {
            return finishTime;
        }
    }

    /**
     * 审核人
     */
    public static class ApprovalUserDtoListBean implements Serializable {

        private String userName;

        public String getUserName() {
            return userName;
        }
    }

    /**
     * 执行人
     */
    public static class ExecuteUserDtoListBean implements Serializable {

        private String userName;

        public String getUserName() {
            return userName;
        }
    }
}
