package com.dortevio.mobile.common.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: ~ EventBus封装
 * <p>
 * Every event is posted sticky: a subscriber that registers after the post still gets it, and
 * the subscriber removes it with removeEvent once handled.
 */
public class EventBusUtils {

    public static void registerEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    public static void removeEvent(Object event) {
        EventBus.getDefault().removeStickyEvent(event);
    }
}
