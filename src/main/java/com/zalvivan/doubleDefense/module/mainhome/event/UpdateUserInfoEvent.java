/*
 * Event holding one boolean refresh flag; MainActivity posts it with true after user info or unit
 * data changes, or when a LoginEvent asks for no login.
 */
package com.zalvivan.doubleDefense.module.mainhome.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class UpdateUserInfoEvent extends BaseEvent {

    private boolean Refresh;

    public UpdateUserInfoEvent(boolean refresh) {
        Refresh = refresh;
    }

    public boolean isRefresh() {
        return Refresh;
    }

    public void setRefresh(boolean refresh) {
        Refresh = refresh;
    }
}
