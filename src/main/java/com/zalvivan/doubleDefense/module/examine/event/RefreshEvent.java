/*
 * Event-bus message carrying one string, fixed at construction, that subscribers read through
 * getTitle.
 */
package com.zalvivan.doubleDefense.module.examine.event;

import com.dortevio.mobile.common.event.BaseEvent;

/**
 * 审核列表切换状态，title 为状态值
 */
public class RefreshEvent extends BaseEvent {

    private String title;

    public RefreshEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
