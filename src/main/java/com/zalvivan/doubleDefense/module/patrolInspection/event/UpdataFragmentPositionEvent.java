/*
 * Pairs a PatrolPolingDetailBean with an int position in a BaseEvent subclass. The constructor
 * sets both, and the setters can replace either.
 */
package com.zalvivan.doubleDefense.module.patrolInspection.event;

import com.dortevio.mobile.common.event.BaseEvent;
import com.zalvivan.doubleDefense.module.patrolInspection.bean.PatrolPolingDetailBean;

public class UpdataFragmentPositionEvent extends BaseEvent {
    private PatrolPolingDetailBean mPatrolPolingDetailBean;
    /**
     * A plain int with no range check; any value, including a negative one, is stored as given.
     */
    private int position;

    public UpdataFragmentPositionEvent(PatrolPolingDetailBean patrolPolingDetailBean,int position){
        this.mPatrolPolingDetailBean = patrolPolingDetailBean;
        this.position = position;
    }

    public PatrolPolingDetailBean getmPatrolPolingDetailBean() {
        return mPatrolPolingDetailBean;
    }

    public void setmPatrolPolingDetailBean(PatrolPolingDetailBean mPatrolPolingDetailBean) {
        this.mPatrolPolingDetailBean = mPatrolPolingDetailBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
