/*
 * A mutable event object that holds one boolean flag, isNext, set by the constructor and
 * replaceable through setNext.
 */
package com.zalvivan.doubleDefense.module.JobTicket.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class HotWorkNextEvent extends BaseEvent {
    private boolean isNext;

    public HotWorkNextEvent(boolean isNext) {
        this.isNext = isNext;
    }

    public boolean isNext() {
        return isNext;
    }

    public void setNext(boolean next) {
        isNext = next;
    }
}
