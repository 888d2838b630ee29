// Stand-in for the Mapbox map SDK (its renderer is native and cannot load here): a heatmap layer over a source.
package com.mapbox.mapboxsdk.style.layers;

public class HeatmapLayer extends Layer {

    public HeatmapLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}
