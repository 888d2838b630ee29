/*
 * Event object that carries one offline flag, set in the constructor and changeable later through
 * setOffline.
 */
package com.zalvivan.doubleDefense.module.login.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class LoginTaskEvent extends BaseEvent {
    private boolean isOffline;
    public LoginTaskEvent(boolean isOffline) {
        this.isOffline = isOffline;
    }
    public boolean isOffline() {
        return isOffline;
    }
    public void setOffline(boolean offline) {
        isOffline = offline;
    }
}
