// Stand-in for the Mapbox map SDK (its renderer is native and cannot load here): a GeoJSON source holding the features
// it was last given (geojson's own types).
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Geometry;

import java.util.ArrayList;
import java.util.List;

public class GeoJsonSource extends Source {

    private FeatureCollection data = FeatureCollection.fromFeatures(new ArrayList<>());

    public GeoJsonSource(String id) {
        super(id);
    }

    public GeoJsonSource(String id, Feature feature) {
        super(id);
        setGeoJson(feature);
    }

    public GeoJsonSource(String id, FeatureCollection features) {
        super(id);
        setGeoJson(features);
    }

    public GeoJsonSource(String id, Geometry geometry) {
        super(id);
        setGeoJson(geometry);
    }

    public void setGeoJson(Feature feature) {
        data = FeatureCollection.fromFeature(feature);
    }

    public void setGeoJson(FeatureCollection features) {
        data = features;
    }

    public void setGeoJson(Geometry geometry) {
        data = FeatureCollection.fromFeature(Feature.fromGeometry(geometry));
    }

    /** What the source now holds. */
    public List<Feature> getFeatures() {
        return data.features() == null ? new ArrayList<>() : data.features();
    }
}
