// Stand-in for the Mapbox map SDK (its renderer is native and cannot load here): tile URL templates of a raster source.
package com.mapbox.mapboxsdk.style.sources;

public class TileSet {

    private final String tilejson;
    private final String[] tiles;

    public TileSet(String tilejson, String... tiles) {
        this.tilejson = tilejson;
        this.tiles = tiles;
    }

    public String[] getTiles() {
        return tiles;
    }
}
