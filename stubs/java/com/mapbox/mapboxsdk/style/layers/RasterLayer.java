// Stand-in for the Mapbox map SDK (its renderer is native and cannot load here): a raster layer over a source.
package com.mapbox.mapboxsdk.style.layers;

public class RasterLayer extends Layer {

    public RasterLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}
