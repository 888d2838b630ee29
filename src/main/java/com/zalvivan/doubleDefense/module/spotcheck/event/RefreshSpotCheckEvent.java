/*
 * Event carrying one boolean refresh flag, set by the constructor and readable or replaceable
 * through isRefresh() and setRefresh().
 */
package com.zalvivan.doubleDefense.module.spotcheck.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class RefreshSpotCheckEvent extends BaseEvent {
    private boolean isRefresh;

    public RefreshSpotCheckEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }


    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
