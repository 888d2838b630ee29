// Stand-in for the Mapbox localization plugin (needs the native map SDK): label language of the map; no labels are
// drawn here, so the choice is only kept.
package com.mapbox.mapboxsdk.plugins.localization;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

public final class LocalizationPlugin {

    private String language;

    public LocalizationPlugin(MapView mapView, MapboxMap mapboxMap, Style style) {
    }

    public void setMapLanguage(String language) {
        this.language = language;
    }
}
