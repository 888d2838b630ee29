// Stand-in for the Mapbox map SDK (its renderer is native and cannot load here): a fill layer over a source.
package com.mapbox.mapboxsdk.style.layers;

public class FillLayer extends Layer {

    public FillLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}
