/*
 * Event carrying a task code, a status number and flags for branch, main-list update and child
 * update. Two constructors exist; both set the code and status, and only the shorter one leaves a
 * flag at its default false.
 */
package com.zalvivan.doubleDefense.module.taskaddition.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class UpdateChildrenEvent extends BaseEvent {
    private String taskSn;//任务编码
    private int status;//状态码-请自行区分
    private boolean isBranch;//是否为分支任务-请自行区分
    private boolean isUpdateMainTask;//是否更新主任务列表-请自行区分
    private boolean isUpdateChildren;//是否更新子任务-请自行区分

    /**
     * Omits isUpdateChildren, so it reads false; for example new UpdateChildrenEvent(sn, 1, false,
     * true) yields a main-list update without a child update.
     */
    public UpdateChildrenEvent(String taskSn, int status, boolean isBranch, boolean isUpdateMainTask) {
        this.taskSn = taskSn;
        this.status = status;
        this.isBranch = isBranch;
        this.isUpdateMainTask = isUpdateMainTask;
    }

    /**
     * Use this form when the child-update flag must be true from the start.
     */
    public UpdateChildrenEvent(String taskSn, int status, boolean isBranch, boolean isUpdateMainTask, boolean isUpdateChildren) {
        this.taskSn = taskSn;
        this.status = status;
        this.isBranch = isBranch;
        this.isUpdateMainTask = isUpdateMainTask;
        this.isUpdateChildren = isUpdateChildren;
    }

    public boolean isUpdateChildren() {
        return isUpdateChildren;
    }

    public void setUpdateChildren(boolean updateChildren) {
        isUpdateChildren = updateChildren;
    }

    public boolean isUpdateMainTask() {
        return isUpdateMainTask;
    }

    public void setUpdateMainTask(boolean updateMainTask) {
        isUpdateMainTask = updateMainTask;
    }

    public boolean isBranch() {
        return isBranch;
    }

    public void setBranch(boolean branch) {
        isBranch = branch;
    }

    public String getTaskSn() {
        return taskSn;
    }

    public void setTaskSn(String taskSn) {
        this.taskSn = taskSn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
