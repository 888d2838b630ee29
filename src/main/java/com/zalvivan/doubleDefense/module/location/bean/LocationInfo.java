/*
 * Carries one selectable place as a display name and a serial string. The list fragment reads both
 * values from a tapped row to build the event it posts.
 */
package com.zalvivan.doubleDefense.module.location.bean;

public class LocationInfo {

    /**
     * locationName : 会议室A
     * locationSn : 415078822393417728
     */

    private String locationName;
    private String locationSn;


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
