/*
 * Carries one search string inside a BaseEvent; the constructor and setter store it unchanged,
 * null or empty included.
 */
package com.zalvivan.doubleDefense.module.notice.archives.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class ArchivesSerachEvent  extends BaseEvent {

    private String mSerachContent;

    public ArchivesSerachEvent(String mSerachContent) {
        this.mSerachContent = mSerachContent;
    }

    public String getmSerachContent() {
        return mSerachContent;
    }

    public void setmSerachContent(String mSerachContent) {
        this.mSerachContent = mSerachContent;
    }
}
