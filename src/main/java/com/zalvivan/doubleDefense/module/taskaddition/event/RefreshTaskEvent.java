/*
 * Event carrying a task code, a status number and three flags: branch, main-list update and child
 * addition. Three constructors build progressively larger subsets of the same fields; any flag a
 * constructor does not take stays false until a setter changes it.
 */
package com.zalvivan.doubleDefense.module.taskaddition.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class RefreshTaskEvent extends BaseEvent {
    private String taskSn;//任务编码
    private int status;//状态码-请自行区分
    private boolean isBranch;//是否为分支任务-请自行区分
    private boolean isUpdateMainTask;//是否更新主任务列表-请自行区分
    private boolean isAddchildren;//是否新增子任务-请自行区分

    /**
     * Leaves isUpdateMainTask and isAddchildren false, so new RefreshTaskEvent(sn, 2, true)
     * reports isBranch true with both other flags false.
     */
    public RefreshTaskEvent(String taskSn, int status, boolean isBranch) {
        this.taskSn = taskSn;
        this.status = status;
        this.isBranch = isBranch;
    }

    /**
     * Only isAddchildren is left false here; use the five-argument form to set it at construction.
     */
    public RefreshTaskEvent(String taskSn, int status, boolean isBranch, boolean isUpdateMainTask) {
        this.taskSn = taskSn;
        this.status = status;
        this.isBranch = isBranch;
        this.isUpdateMainTask = isUpdateMainTask;
    }

    /**
     * Sets every field, so no default remains.
     */
    public RefreshTaskEvent(String taskSn, int status, boolean isBranch, boolean isUpdateMainTask, boolean isAddchildren) {
        this.taskSn = taskSn;
        this.status = status;
        this.isBranch = isBranch;
        this.isUpdateMainTask = isUpdateMainTask;
        this.isAddchildren = isAddchildren;
    }

    public boolean isAddchildren() {
        return isAddchildren;
    }

    public void setAddchildren(boolean addchildren) {
        isAddchildren = addchildren;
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
