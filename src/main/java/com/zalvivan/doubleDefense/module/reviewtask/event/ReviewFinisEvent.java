/*
 * Event carrying a single flag, fixed in the constructor, that tells receivers whether the review
 * has finished.
 */
package com.zalvivan.doubleDefense.module.reviewtask.event;

import com.dortevio.mobile.common.event.BaseEvent;

/**
 * 复查已完成
 */
public class ReviewFinisEvent extends BaseEvent {

    private boolean finish;

    public ReviewFinisEvent(boolean finish) {
        this.finish = finish;
    }

    public boolean isFinish() {
        return finish;
    }
}
