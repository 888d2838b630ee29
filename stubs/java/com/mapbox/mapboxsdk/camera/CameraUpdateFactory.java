// Stand-in for the Mapbox map SDK (its renderer is native and cannot load here): camera moves.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public final class CameraUpdateFactory {

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return map -> {
            CameraPosition current = map.getCameraPosition();
            return new CameraPosition(cameraPosition.target != null ? cameraPosition.target : current.target,
                    Double.isNaN(cameraPosition.zoom) ? current.zoom : cameraPosition.zoom);
        };
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return map -> new CameraPosition(latLng, map.getCameraPosition().zoom);
    }

    /** Centres the bounds and zooms so they fit the view less padding pixels on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return map -> map.getCameraForLatLngBounds(bounds, new int[]{padding, padding, padding, padding});
    }
}
