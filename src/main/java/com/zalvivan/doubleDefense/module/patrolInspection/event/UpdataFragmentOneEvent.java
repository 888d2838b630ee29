/*
 * Wraps one PatrolPolingDetailBean in a BaseEvent subclass with the same shape as the item-state
 * event, but as a distinct class.
 */
package com.zalvivan.doubleDefense.module.patrolInspection.event;

import com.dortevio.mobile.common.event.BaseEvent;
import com.zalvivan.doubleDefense.module.patrolInspection.bean.PatrolPolingDetailBean;

public class UpdataFragmentOneEvent extends BaseEvent {
    private PatrolPolingDetailBean mPatrolPolingDetailBean;

    /**
     * Keeps the bean reference as passed; null is accepted.
     */
    public UpdataFragmentOneEvent(PatrolPolingDetailBean patrolPolingDetailBean){
        this.mPatrolPolingDetailBean = patrolPolingDetailBean;
    }

    public PatrolPolingDetailBean getmPatrolPolingDetailBean() {
        return mPatrolPolingDetailBean;
    }

    public void setmPatrolPolingDetailBean(PatrolPolingDetailBean mPatrolPolingDetailBean) {
        this.mPatrolPolingDetailBean = mPatrolPolingDetailBean;
    }
}
