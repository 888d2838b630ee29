// Stand-in for the Mapbox annotation plugin (needs the native map SDK): keeps the symbols it creates until deleteAll()
// and calls every click listener with a tapped symbol (taps come from MapView.tapSymbol). Placement settings change
// nothing here.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import java.util.ArrayList;
import java.util.List;

public class SymbolManager {

    private final List<Symbol> symbols = new ArrayList<>();
    private final List<OnSymbolClickListener> clickListeners = new ArrayList<>();
    private long nextId;

    public SymbolManager(MapView mapView, MapboxMap mapboxMap, Style style) {
        mapView.addSymbolManager(this);
    }

    public List<Symbol> create(List<SymbolOptions> options) {
        List<Symbol> created = new ArrayList<>();
        for (SymbolOptions option : options) {
            created.add(new Symbol(nextId++, option));
        }
        symbols.addAll(created);
        return created;
    }

    public void deleteAll() {
        symbols.clear();
    }

    public void addClickListener(OnSymbolClickListener listener) {
        clickListeners.add(listener);
    }

    public void removeClickListener(OnSymbolClickListener listener) {
        clickListeners.remove(listener);
    }

    public List<Symbol> getSymbols() {
        return new ArrayList<>(symbols);
    }

    /** Delivers a tap on the symbol to every registered listener, oldest first. */
    public void click(Symbol symbol) {
        for (OnSymbolClickListener listener : new ArrayList<>(clickListeners)) {
            listener.onAnnotationClick(symbol);
        }
    }

    public void setIconAllowOverlap(Boolean value) {
    }

    public void setIconIgnorePlacement(Boolean value) {
    }

    public void setIconRotationAlignment(String value) {
    }

    public void setTextAllowOverlap(Boolean value) {
    }
}
