// Stand-in for the Mapbox map SDK (its renderer is native and cannot load here): a latitude/longitude box.
package com.mapbox.mapboxsdk.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub keeps Object's equals and hashCode, so two bounds with the same four edges are equal
 * only when they are the same object, unlike the SDK's LatLngBounds, which compares the edges.
 */
public class LatLngBounds {

    private final double latitudeNorth;
    private final double longitudeEast;
    private final double latitudeSouth;
    private final double longitudeWest;

    public LatLngBounds(double northLatitude, double eastLongitude, double southLatitude, double westLongitude) {
        this.latitudeNorth = northLatitude;
        this.longitudeEast = eastLongitude;
        this.latitudeSouth = southLatitude;
        this.longitudeWest = westLongitude;
    }

    public double getLatNorth() {
        return latitudeNorth;
    }

    public double getLatSouth() {
        return latitudeSouth;
    }

    public double getLonEast() {
        return longitudeEast;
    }

    public double getLonWest() {
        return longitudeWest;
    }

    public boolean contains(LatLng latLng) {
        return latLng.getLatitude() <= latitudeNorth && latLng.getLatitude() >= latitudeSouth
                && latLng.getLongitude() <= longitudeEast && latLng.getLongitude() >= longitudeWest;
    }

    @Override
    public String toString() {
        return "N:" + latitudeNorth + "; E:" + longitudeEast + "; S:" + latitudeSouth + "; W:" + longitudeWest;
    }

    public static final class Builder {
        private final List<LatLng> points = new ArrayList<>();

        public Builder include(LatLng latLng) {
            points.add(latLng);
            return this;
        }

        public Builder includes(List<LatLng> latLngs) {
            points.addAll(latLngs);
            return this;
        }

        /** @throws IllegalArgumentException with fewer than two points, as the SDK does */
        public LatLngBounds build() {
            if (points.size() < 2) {
                throw new IllegalArgumentException("Cannot create a LatLngBounds from " + points.size()
                        + " items: at least 2 are needed");
            }
            double north = -90, south = 90, east = -Double.MAX_VALUE, west = Double.MAX_VALUE;
            for (LatLng p : points) {
                north = Math.max(north, p.getLatitude());
                south = Math.min(south, p.getLatitude());
                east = Math.max(east, p.getLongitude());
                west = Math.min(west, p.getLongitude());
            }
            return new LatLngBounds(north, east, south, west);
        }
    }
}
