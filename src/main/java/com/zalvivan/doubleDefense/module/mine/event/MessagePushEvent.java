/*
 * Event carrying a single push flag, set once in the constructor and only read afterwards.
 */
package com.zalvivan.doubleDefense.module.mine.event;

import com.dortevio.mobile.common.event.BaseEvent;

/**
 * 收到推送消息
 */
public class MessagePushEvent extends BaseEvent {

    private boolean push;

    public MessagePushEvent(boolean push) {
        this.push = push;
    }

    public boolean isPush() {
        return push;
    }
}
