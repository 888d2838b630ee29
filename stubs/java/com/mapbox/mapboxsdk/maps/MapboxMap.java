// Stand-in for the Mapbox map SDK (its renderer is native and cannot load here): the map's state. setStyle builds a
// fresh Style from the builder on the main looper (getStyle() is null until then); camera moves take effect at once;
// legacy markers, polylines and polygons are kept until clear()/removeAnnotations().
package com.mapbox.mapboxsdk.maps;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.Polygon;
import com.mapbox.mapboxsdk.annotations.PolygonOptions;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;

import java.util.ArrayList;
import java.util.List;

public final class MapboxMap {

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection;
    private final LocationComponent locationComponent = new LocationComponent();
    private final List<Style.OnStyleLoaded> awaitingStyle = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private Style style;
    private Runnable styleLoading;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0);
    private double minZoom = 0;
    private double maxZoom = 25.5;

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
        this.projection = new Projection(this, mapView);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public LocationComponent getLocationComponent() {
        return locationComponent;
    }

    // ---- style

    /** Replaces the style; a load still pending from an earlier call is dropped. */
    public void setStyle(Style.Builder builder, Style.OnStyleLoaded callback) {
        style = null;
        if (styleLoading != null) {
            mapView.removePending(styleLoading);
        }
        styleLoading = () -> {
            styleLoading = null;
            style = builder.build();
            if (callback != null) {
                callback.onStyleLoaded(style);
            }
            List<Style.OnStyleLoaded> waiting = new ArrayList<>(awaitingStyle);
            awaitingStyle.clear();
            for (Style.OnStyleLoaded onStyleLoaded : waiting) {
                onStyleLoaded.onStyleLoaded(style);
            }
        };
        mapView.postOnMap(styleLoading);
    }

    /** The loaded style, or null while none is loaded. */
    public Style getStyle() {
        return style;
    }

    /** At once when a style is loaded, otherwise when the next one is. */
    public void getStyle(Style.OnStyleLoaded callback) {
        if (style != null) {
            callback.onStyleLoaded(style);
        } else {
            awaitingStyle.add(callback);
        }
    }

    // ---- camera

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.getCameraPosition(this);
        camera = new CameraPosition(next.target, clampZoom(next.zoom));
    }

    /** Nothing is drawn here, so the move completes at once. */
    public void animateCamera(CameraUpdate update, int durationMs) {
        moveCamera(update);
    }

    public CameraPosition getCameraForLatLngBounds(LatLngBounds bounds, int[] padding) {
        return projection.cameraFor(bounds, padding, minZoom, maxZoom);
    }

    public void setMinZoomPreference(double minZoom) {
        this.minZoom = minZoom;
        camera = new CameraPosition(camera.target, clampZoom(camera.zoom));
    }

    public void setMaxZoomPreference(double maxZoom) {
        this.maxZoom = maxZoom;
        camera = new CameraPosition(camera.target, clampZoom(camera.zoom));
    }

    private double clampZoom(double zoom) {
        return Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    /** Zoom levels of tiles fetched ahead; the SDK's default. */
    public int getPrefetchZoomDelta() {
        return 4;
    }

    // ---- legacy annotations

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), options.getTitle());
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options.getPoints(), options.getColor(), options.getWidth());
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options.getPoints(), options.getFillColor(), options.getStrokeColor());
        polygons.add(polygon);
        return polygon;
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public List<Polygon> getPolygons() {
        return new ArrayList<>(polygons);
    }

    /** Removes the markers, polylines and polygons (not SymbolManager symbols). */
    public void removeAnnotations() {
        markers.clear();
        polylines.clear();
        polygons.clear();
    }

    public void clear() {
        removeAnnotations();
    }
}
