// Stand-in for the Mapbox annotation plugin (needs the native map SDK): one symbol, with the values it was created with.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class Symbol {

    private final long id;
    private final LatLng latLng;
    private final String iconImage;
    private final String[] textFont;

    Symbol(long id, SymbolOptions options) {
        this.id = id;
        this.latLng = options.latLng;
        this.iconImage = options.iconImage;
        this.textFont = options.textFont;
    }

    public long getId() {
        return id;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getIconImage() {
        return iconImage;
    }

    /** The array given to SymbolOptions.withTextFont. */
    public String[] getTextFont() {
        return textFont;
    }
}
