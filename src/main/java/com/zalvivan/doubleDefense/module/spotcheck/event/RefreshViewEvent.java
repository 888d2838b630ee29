/*
 * Event carrying a boolean refresh flag that the constructor sets and that subscribers read with
 * isRefresh() or change with setRefresh().
 */
package com.zalvivan.doubleDefense.module.spotcheck.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class RefreshViewEvent extends BaseEvent {
    private boolean isRefresh;
    private boolean isRefreshOne;

    public RefreshViewEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
