/*
 * An event carrying a single boolean flag, set at construction and changeable through its setter.
 * Readers check it with isBackPageEvent.
 */
package com.zalvivan.doubleDefense.module.mine.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class BackPageEvent extends BaseEvent {

    private boolean backPageEvent;

    public BackPageEvent(boolean backPageEvent) {
        this.backPageEvent = backPageEvent;
    }

    public boolean isBackPageEvent() {
        return backPageEvent;
    }

    public void setBackPageEvent(boolean backPageEvent) {
        this.backPageEvent = backPageEvent;
    }
}
