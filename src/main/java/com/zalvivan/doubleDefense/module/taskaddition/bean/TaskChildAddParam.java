/*
 * Request body for adding child tasks. It is write-only: it has setters but no getters, and no
 * code in this class reads its two fields.
 */
package com.zalvivan.doubleDefense.module.taskaddition.bean;

import java.util.List;

/**
 * 添加子任务的请求体
 */
public class TaskChildAddParam {

    private String taskSn;
    private List<TaskChildren> taskList;

    public void setTaskSn(String taskSn) {
        this.taskSn = taskSn;
    }

    public void setTaskList(List<TaskChildren> taskList) {
        this.taskList = taskList;
    }
}
