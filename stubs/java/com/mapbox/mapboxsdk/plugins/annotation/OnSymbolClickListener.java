// Stand-in for the Mapbox annotation plugin (needs the native map SDK): a symbol was tapped.
package com.mapbox.mapboxsdk.plugins.annotation;

public interface OnSymbolClickListener {

    void onAnnotationClick(Symbol symbol);
}
