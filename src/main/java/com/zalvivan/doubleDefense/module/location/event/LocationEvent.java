package com.zalvivan.doubleDefense.module.location.event;

import com.dortevio.mobile.common.event.BaseEvent;

/**
 * LocationListFragment posts this when a location is tapped. The second constructor argument is
 * that item's locationSn.
 */
public class LocationEvent extends BaseEvent {

    private String locationName;
    private String locationsN;

    public LocationEvent(String locationName, String locationsN){
        this.locationName = locationName;
        this.locationsN = locationsN;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLocationsN() {
        return locationsN;
    }

    public void setLocationsN(String locationsN) {
        this.locationsN = locationsN;
    }
}
