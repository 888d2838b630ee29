/*
 * Describes one step of a task's flow with its task identifiers, step name and type, time and
 * content as strings, plus a children flag.
 */
package com.zalvivan.doubleDefense.module.mineSetTask.model;

/**
 * 任务流程中的一个节点，type 为节点名称（创建、分配、发布…）
 */
public class BaseMineSetTaskSop {

    private String taskSn;
    private String taskNo;
    private String name;
    private String type;
    private String time;
    private String content;
    /**
     * Reads false when absent, the same as an explicit false.
     */
    private boolean hasChildren;

    public String getTaskSn() {
        return taskSn;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public boolean isHasChildren() {
        return hasChildren;
    }
}
