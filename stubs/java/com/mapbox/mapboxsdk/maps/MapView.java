// Stand-in for the Mapbox map SDK (its renderer is native and cannot load here): an empty FrameLayout that owns the
// MapboxMap. The map exists after onCreate and is handed out (getMapAsync) from the main looper; onDestroy drops
// whatever is still pending. For tests: getSymbols() lists the symbols of every SymbolManager on this view and
// tapSymbol(symbol) calls that manager's click listeners as a tap on the map would.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private final List<SymbolManager> symbolManagers = new ArrayList<>();
    private MapboxMap mapboxMap;
    private boolean ready;
    private boolean destroyed;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (mapboxMap != null) {
            return;
        }
        mapboxMap = new MapboxMap(this);
        handler.post(() -> {
            ready = true;
            List<OnMapReadyCallback> callbacks = new ArrayList<>(pending);
            pending.clear();
            for (OnMapReadyCallback callback : callbacks) {
                callback.onMapReady(mapboxMap);
            }
        });
    }

    /** At once when the map is ready, otherwise once it is. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (destroyed) {
            return;
        }
        if (ready) {
            callback.onMapReady(mapboxMap);
        } else {
            pending.add(callback);
        }
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        destroyed = true;
        pending.clear();
        handler.removeCallbacksAndMessages(null);
    }

    void postOnMap(Runnable runnable) {
        if (!destroyed) {
            handler.post(runnable);
        }
    }

    void removePending(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    /** Called by SymbolManager's constructor. */
    public void addSymbolManager(SymbolManager symbolManager) {
        symbolManagers.add(symbolManager);
    }

    /** Test hook: the symbols now on this map, oldest first. */
    public List<Symbol> getSymbols() {
        List<Symbol> symbols = new ArrayList<>();
        for (SymbolManager manager : symbolManagers) {
            symbols.addAll(manager.getSymbols());
        }
        return symbols;
    }

    /** Test hook: taps the symbol, calling every click listener of its SymbolManager. */
    public void tapSymbol(Symbol symbol) {
        for (SymbolManager manager : symbolManagers) {
            if (manager.getSymbols().contains(symbol)) {
                manager.click(symbol);
                return;
            }
        }
        throw new IllegalArgumentException("symbol is not on this map: " + symbol);
    }
}
