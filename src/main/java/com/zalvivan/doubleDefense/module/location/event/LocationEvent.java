/*
 * Carries a chosen place's name and serial from the list screen to event bus subscribers. The
 * constructor sets both values, and the setters still allow them to be changed after the event is
 * posted.
 */
package com.zalvivan.doubleDefense.module.location.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class LocationEvent extends BaseEvent {

    private String locationName;
    private String locationSn;

    public LocationEvent(String locationName, String locationSn){
        this.locationName = locationName;
        this.locationSn = locationSn;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLocationSn() {
        return locationSn;
    }

    public void setLocationSn(String locationSn) {
        this.locationSn = locationSn;
    }
}
