/*
 * BaseEvent subclass wrapping one PatrolInspectionDetailBean. The bean is set in the constructor
 * and can be swapped through the setter, so whoever posts the event decides which detail it
 * carries.
 */
package com.zalvivan.doubleDefense.module.tasksearch.event;

import com.dortevio.mobile.common.event.BaseEvent;
import com.zalvivan.doubleDefense.module.patrolInspection.bean.PatrolInspectionDetailBean;

public class PlanningTaskDetailsEvent extends BaseEvent {

    private PatrolInspectionDetailBean patrolInspectionDetailBean;

    public PlanningTaskDetailsEvent(PatrolInspectionDetailBean patrolInspectionDetailBean) {
        this.patrolInspectionDetailBean = patrolInspectionDetailBean;
    }

    public PatrolInspectionDetailBean getPatrolInspectionDetailBean() {
        return patrolInspectionDetailBean;
    }

    public void setPatrolInspectionDetailBean(PatrolInspectionDetailBean patrolInspectionDetailBean) {
        this.patrolInspectionDetailBean = patrolInspectionDetailBean;
    }
}
