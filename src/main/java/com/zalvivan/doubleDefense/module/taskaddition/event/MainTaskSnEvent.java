/*
 * Event carrying a task code plus a status number and three flags for branch, main-list update and
 * child update. Three constructors fill different subsets of these fields; any field a constructor
 * skips keeps the Java default, 0 or false, until a setter changes it.
 */
package com.zalvivan.doubleDefense.module.taskaddition.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class MainTaskSnEvent extends BaseEvent {
    private String taskSn;
    private int status;//状态码-请自行区分
    private boolean isBranch;//是否为分支任务-请自行区分
    private boolean mIsUpdateMainTask;//是否更新主任务列表-请自行区分
    private boolean isUpdateChildren;//是否更新子任务-请自行区分

    /**
     * Sets only the child-update flag and the code, so status reads 0 and both isBranch and
     * ismIsUpdateMainTask read false; for example new MainTaskSnEvent(true, sn) yields status 0.
     */
    public MainTaskSnEvent(boolean isUpdateChildren, String taskSn) {
        this.isUpdateChildren = isUpdateChildren;
        this.taskSn = taskSn;
    }

    /**
     * Leaves isUpdateChildren false; the five-argument form below sets every field at once.
     */
    public MainTaskSnEvent(String taskSn, int status, boolean isBranch, boolean mIsUpdateMainTask) {
        this.taskSn = taskSn;
        this.status = status;
        this.isBranch = isBranch;
        this.mIsUpdateMainTask = mIsUpdateMainTask;
    }

    public MainTaskSnEvent(String taskSn, int status, boolean isBranch, boolean mIsUpdateMainTask, boolean isUpdateChildren) {
        this.taskSn = taskSn;
        this.status = status;
        this.isBranch = isBranch;
        this.mIsUpdateMainTask = mIsUpdateMainTask;
        this.isUpdateChildren = isUpdateChildren;
    }

    public boolean isUpdateChildren() {
        return isUpdateChildren;
    }

    public void setUpdateChildren(boolean updateChildren) {
        isUpdateChildren = updateChildren;
    }

    public boolean ismIsUpdateMainTask() {
        return mIsUpdateMainTask;
    }

    public void setmIsUpdateMainTask(boolean mIsUpdateMainTask) {
        this.mIsUpdateMainTask = mIsUpdateMainTask;
    }

    public boolean isBranch() {
        return isBranch;
    }

    public void setBranch(boolean branch) {
        isBranch = branch;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTaskSn() {
        return taskSn;
    }

    public void setTaskSn(String taskSn) {
        this.taskSn = taskSn;
    }
}
