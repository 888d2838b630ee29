/*
 * Immutable event: the boolean is set once in the constructor and only read afterwards.
 */
package com.zalvivan.doubleDefense.module.taskaddition.bean;

import com.dortevio.mobile.common.event.BaseEvent;

/**
 * 所选任务类型是否需要审核
 */
public class IsApprovalEvent extends BaseEvent {

    private boolean approval;

    public IsApprovalEvent(boolean approval) {
        this.approval = approval;
    }

    public boolean isApproval() {
        return approval;
    }
}
