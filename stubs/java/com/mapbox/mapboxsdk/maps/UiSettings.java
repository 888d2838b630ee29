// Stand-in for the Mapbox map SDK (its renderer is native and cannot load here): map controls and gestures. Nothing is
// drawn or touched here, so the settings change nothing.
package com.mapbox.mapboxsdk.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }

    public void setAttributionEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setCompassFadeFacingNorth(boolean compassFadeFacingNorth) {
    }

    public void setFlingVelocityAnimationEnabled(boolean enabled) {
    }

    public void setLogoEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setScrollGesturesEnabled(boolean enabled) {
    }
}
