// Stand-in for the Mapbox map SDK (its renderer is native and cannot load here): render modes of the location component (SDK values).
package com.mapbox.mapboxsdk.location.modes;

public final class RenderMode {

    public static final int NORMAL = 18;

    private RenderMode() {
    }
}
