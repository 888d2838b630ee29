/*
 * Event that wraps a single PatrolInquiry record. The record is set in the constructor, can be
 * replaced through the setter, and is held by reference rather than copied.
 */
package com.zalvivan.doubleDefense.module.patrolinquiry.event;

import com.dortevio.mobile.common.event.BaseEvent;
import com.zalvivan.doubleDefense.module.patrolinquiry.bean.PatrolInquiry;

public class PatrolInquiryEvent extends BaseEvent {

    private PatrolInquiry PatrolInquiry;

    public PatrolInquiryEvent(PatrolInquiry patrolInquiry) {
        PatrolInquiry = patrolInquiry;
    }

    /**
     * The field shares its type's simple name, and the accessors spell the type out by its full
     * package path.
     */
    public com.zalvivan.doubleDefense.module.patrolinquiry.bean.PatrolInquiry getPatrolInquiry() {
        return PatrolInquiry;
    }

    public void setPatrolInquiry(com.zalvivan.doubleDefense.module.patrolinquiry.bean.PatrolInquiry patrolInquiry) {
        PatrolInquiry = patrolInquiry;
    }

}
