// Stand-in for the Mapbox map SDK (its renderer is native and cannot load here): camera modes of the location component (SDK values).
package com.mapbox.mapboxsdk.location.modes;

public final class CameraMode {

    public static final int TRACKING_COMPASS = 32;

    private CameraMode() {
    }
}
