/*
 * Event object describing the state a task review detail screen should take. It holds a state
 * string, whether the task is a subordinate one, the task id, whether it needs review, and the
 * account's department and top-level department ids. It only holds these values; the constructor
 * fills all six, and the getters and setters give plain access.
 */
package com.zalvivan.doubleDefense.module.examine.event;

import com.dortevio.mobile.common.event.BaseEvent;

/**
 *
 * 任务审核详情,状态处理
 */
public class ExamineDetailsEvent extends BaseEvent {

    private boolean isExamine;//详情界面-该任务是否需要审核
    private boolean ishasChildren;//是否是隶属任务
    private String taskSn;//审核的任务Id
    private String stateStr;//当前详情界面需要的状态
    private String unitSn;//当前账号所在部门Id
    private String topUnitSn;//当前账号所在顶级部门Id

    /**
     * Argument order differs from field order: the state string comes first and isExamine fourth.
     * The two boolean arguments therefore sit at positions two and four, and swapping them
     * compiles silently.
     */
    public ExamineDetailsEvent(String stateStr,boolean ishasChildren,String taskSn,boolean isExamine,String unitSn,String topUnitSn) {
        this.stateStr=stateStr;
        this.ishasChildren=ishasChildren;
        this.taskSn=taskSn;
        this.isExamine=isExamine;
        this.unitSn=unitSn;
        this.topUnitSn=topUnitSn;
    }

    public String getStateStr() {
        return stateStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public boolean isIshasChildren() {
        return ishasChildren;
    }

    public void setIshasChildren(boolean ishasChildren) {
        this.ishasChildren = ishasChildren;
    }

    public String getTaskSn() {
        return taskSn;
    }

    public void setTaskSn(String taskSn) {
        this.taskSn = taskSn;
    }

    public boolean isExamine() {
        return isExamine;
    }

    public void setExamine(boolean examine) {
        isExamine = examine;
    }

    public String getUnitSn() {
        return unitSn;
    }

    public void setUnitSn(String unitSn) {
        this.unitSn = unitSn;
    }

    public String getTopUnitSn() {
        return topUnitSn;
    }

    public void setTopUnitSn(String topUnitSn) {
        this.topUnitSn = topUnitSn;
    }
}
