/*
 * Wraps one PatrolPolingDetailBean in a BaseEvent subclass, read or replaced through the getter
 * and setter.
 */
package com.zalvivan.doubleDefense.module.patrolInspection.event;

import com.dortevio.mobile.common.event.BaseEvent;
import com.zalvivan.doubleDefense.module.patrolInspection.bean.PatrolPolingDetailBean;

public class UpdataFragmentItemStateEvent extends BaseEvent {
    private PatrolPolingDetailBean mPatrolPolingDetailBean;

    /**
     * Only the reference is stored, so later changes to the bean show through the event; null is
     * not checked.
     */
    public UpdataFragmentItemStateEvent(PatrolPolingDetailBean patrolPolingDetailBean){
        this.mPatrolPolingDetailBean = patrolPolingDetailBean;
    }

    public PatrolPolingDetailBean getmPatrolPolingDetailBean() {
        return mPatrolPolingDetailBean;
    }

    public void setmPatrolPolingDetailBean(PatrolPolingDetailBean mPatrolPolingDetailBean) {
        this.mPatrolPolingDetailBean = mPatrolPolingDetailBean;
    }
}
