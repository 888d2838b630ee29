/*
 * Event that hands one SpotCheckSearch object to its receivers. The constructor stores the
 * reference as given, and setSpotCheckSearch can swap it for another, including null.
 */
package com.zalvivan.doubleDefense.module.spotcheck.event;

import com.dortevio.mobile.common.event.BaseEvent;
import com.zalvivan.doubleDefense.module.spotcheck.bean.SpotCheckSearch;

public class SpotCheckSearchEvent extends BaseEvent {
    private SpotCheckSearch spotCheckSearch;

    public SpotCheckSearchEvent(SpotCheckSearch spotCheckSearch) {
        this.spotCheckSearch = spotCheckSearch;
    }

    public SpotCheckSearch getSpotCheckSearch() {
        return spotCheckSearch;
    }

    public void setSpotCheckSearch(SpotCheckSearch spotCheckSearch) {
        this.spotCheckSearch = spotCheckSearch;
    }
}
