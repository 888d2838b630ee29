// Stand-in for the Mapbox map SDK (its renderer is native and cannot load here): the map is ready to use.
package com.mapbox.mapboxsdk.maps;

public interface OnMapReadyCallback {

    void onMapReady(MapboxMap mapboxMap);
}
