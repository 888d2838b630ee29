/*
 * Event carrying a reviewer's url, name and serial number, all fixed in the constructor. These
 * match the reviewer fields of ShiftOverReject.
 */
package com.zalvivan.doubleDefense.module.shiftoverreject.event;

import com.dortevio.mobile.common.event.BaseEvent;

/**
 * 驳回交接班的复核人
 */
public class RejectUserEvent extends BaseEvent {

    private String url;
    private String userName;
    private String userSn;

    public RejectUserEvent(String url, String userName, String userSn) {
        this.url = url;
        this.userName = userName;
        this.userSn = userSn;
    }

    public String getUrl() {
        return url;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSn() {
        return userSn;
    }
}
