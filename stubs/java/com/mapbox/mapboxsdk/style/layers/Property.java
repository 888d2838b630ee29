// Stand-in for the Mapbox map SDK (its renderer is native and cannot load here): property values (SDK strings).
package com.mapbox.mapboxsdk.style.layers;

public final class Property {

    public static final String LINE_JOIN_ROUND = "round";
    public static final String ICON_ROTATION_ALIGNMENT_VIEWPORT = "viewport";

    private Property() {
    }
}
