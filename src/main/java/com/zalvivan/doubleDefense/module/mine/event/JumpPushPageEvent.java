/*
 * An event carrying a boolean flag and an optional title. The one-argument constructor leaves the
 * title null, so readers must handle a missing title. The two-argument form sets both.
 */
package com.zalvivan.doubleDefense.module.mine.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class JumpPushPageEvent extends BaseEvent {

    private boolean backPageEvent;

    private String title;

    public JumpPushPageEvent(boolean backPageEvent) {
        this.backPageEvent = backPageEvent;
    }

    public JumpPushPageEvent(boolean backPageEvent, String title) {
        this.backPageEvent = backPageEvent;
        this.title = title;
    }

    public boolean isBackPageEvent() {
        return backPageEvent;
    }

    public void setBackPageEvent(boolean backPageEvent) {
        this.backPageEvent = backPageEvent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
