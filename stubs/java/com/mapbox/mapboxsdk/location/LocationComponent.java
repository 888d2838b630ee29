// Stand-in for the Mapbox map SDK (its renderer is native and cannot load here): the user's location on the map. Fixes
// come from mapbox-android-core's best LocationEngine; nothing is drawn. As in the SDK, everything but activation throws
// until activateLocationComponent has run.
package com.mapbox.mapboxsdk.location;

import android.location.Location;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineResult;

public final class LocationComponent {

    private LocationEngine locationEngine;
    private Location lastLocation;
    private boolean enabled;
    private int cameraMode;
    private int renderMode;

    public LocationComponent() {
    }

    public void activateLocationComponent(LocationComponentActivationOptions options) {
        if (locationEngine == null) {
            locationEngine = LocationEngineProvider.getBestLocationEngine(options.context);
        }
    }

    private void checkActivated() {
        if (locationEngine == null) {
            throw new IllegalStateException("The LocationComponent has to be activated with one of the "
                    + "LocationComponent#activateLocationComponent overloads before any other methods are invoked.");
        }
    }

    public void setLocationComponentEnabled(boolean enabled) {
        checkActivated();
        this.enabled = enabled;
    }

    public void setCameraMode(int cameraMode) {
        checkActivated();
        this.cameraMode = cameraMode;
    }

    public void setRenderMode(int renderMode) {
        checkActivated();
        this.renderMode = renderMode;
    }

    /** The engine's last fix, or null when it has none. */
    public Location getLastKnownLocation() {
        checkActivated();
        locationEngine.getLastLocation(new LocationEngineCallback<LocationEngineResult>() {
            @Override
            public void onSuccess(LocationEngineResult result) {
                if (result.getLastLocation() != null) {
                    lastLocation = result.getLastLocation();
                }
            }

            @Override
            public void onFailure(Exception exception) {
            }
        });
        return lastLocation;
    }
}
