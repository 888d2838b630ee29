/*
 * Holds one executor assignment: the executor's key and display name, plus the key of the task
 * they execute. TaskDistributionAddParam carries a list of these.
 */
package com.zalvivan.doubleDefense.module.taskaddition.bean;

public class TaskExecutor {

    private String executorSn;
    private String taskSn;
    private String executorName;

    public String getExecutorSn() {
        return executorSn;
    }

    public void setExecutorSn(String executorSn) {
        this.executorSn = executorSn;
    }

    public String getTaskSn() {
        return taskSn;
    }

    public void setTaskSn(String taskSn) {
        this.taskSn = taskSn;
    }

    public String getExecutorName() {
        return executorName;
    }

    public void setExecutorName(String executorName) {
        this.executorName = executorName;
    }
}
