/*
 * An event holding one boolean, given at construction, which can be read with isRefreshLogin and
 * changed through its setter.
 */
package com.zalvivan.doubleDefense.module.mine.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class RefreshLoginEvent extends BaseEvent {

    private boolean refreshLogin;

    public RefreshLoginEvent(boolean refreshLogin) {
        this.refreshLogin = refreshLogin;
    }

    public boolean isRefreshLogin() {
        return refreshLogin;
    }

    public void setRefreshLogin(boolean refreshLogin) {
        this.refreshLogin = refreshLogin;
    }
}
