// Stand-in for the Mapbox map SDK (its renderer is native and cannot load here): Web Mercator maths between the camera,
// the view's size in pixels (512-pixel world at zoom 0) and latitude/longitude.
package com.mapbox.mapboxsdk.maps;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;

public class Projection {

    private static final double TILE = 512;
    private static final double MAX_LAT = 85.051128779806604;

    private final MapboxMap map;
    private final MapView mapView;

    Projection(MapboxMap map, MapView mapView) {
        this.map = map;
        this.mapView = mapView;
    }

    /** The box the view shows around the camera target (padding is not used here). */
    public VisibleRegion getVisibleRegion(boolean ignorePadding) {
        CameraPosition camera = map.getCameraPosition();
        double scale = TILE * Math.pow(2, camera.zoom);
        double cx = x(camera.target.getLongitude()) * scale;
        double cy = y(camera.target.getLatitude()) * scale;
        double halfW = mapView.getWidth() / 2.0;
        double halfH = mapView.getHeight() / 2.0;
        return new VisibleRegion(new LatLngBounds(lat((cy - halfH) / scale), lng((cx + halfW) / scale),
                lat((cy + halfH) / scale), lng((cx - halfW) / scale)));
    }

    /** Camera that shows the bounds inside the view less padding (left, top, right, bottom), zoom clamped to min..max. */
    CameraPosition cameraFor(LatLngBounds bounds, int[] padding, double minZoom, double maxZoom) {
        double west = x(bounds.getLonWest());
        double east = x(bounds.getLonEast());
        double north = y(bounds.getLatNorth());
        double south = y(bounds.getLatSouth());
        LatLng center = new LatLng(lat((north + south) / 2), lng((west + east) / 2));
        double width = mapView.getWidth() - padding[0] - padding[2];
        double height = mapView.getHeight() - padding[1] - padding[3];
        double zoom;
        if (width <= 0 || height <= 0) {
            zoom = map.getCameraPosition().zoom;
        } else {
            double zoomX = (east - west) > 0 ? log2(width / ((east - west) * TILE)) : maxZoom;
            double zoomY = (south - north) > 0 ? log2(height / ((south - north) * TILE)) : maxZoom;
            zoom = Math.min(zoomX, zoomY);
        }
        return new CameraPosition(center, Math.max(minZoom, Math.min(maxZoom, zoom)));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    private static double x(double lng) {
        return (lng + 180) / 360;
    }

    private static double y(double lat) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LAT, Math.min(MAX_LAT, lat))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double lng(double x) {
        return x * 360 - 180;
    }

    private static double lat(double y) {
        double v = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return Math.max(-90, Math.min(90, v));
    }
}
