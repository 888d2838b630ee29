/*
 * Event object wrapping a single string that is set in the constructor and read or replaced
 * through its getter and setter; it adds no other state or behaviour.
 */
package com.zalvivan.doubleDefense.module.examine.event;

import com.dortevio.mobile.common.event.BaseEvent;

/**
 *
 * 任务审核详情,状态处理
 */
public class ExamineEvent extends BaseEvent {

    private String examineStr;

    public ExamineEvent(String examineStr) {
        this.examineStr=examineStr;
    }


    public String getExamineStr() {
        return examineStr;
    }

    public void setExamineStr(String examineStr) {
        this.examineStr = examineStr;
    }
}
