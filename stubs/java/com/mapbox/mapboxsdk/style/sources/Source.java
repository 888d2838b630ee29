// Stand-in for the Mapbox map SDK (its renderer is native and cannot load here): a style source.
package com.mapbox.mapboxsdk.style.sources;

public abstract class Source {

    private final String id;

    protected Source(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
