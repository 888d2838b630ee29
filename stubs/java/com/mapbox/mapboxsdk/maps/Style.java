// Stand-in for the Mapbox map SDK (its renderer is native and cannot load here): one loaded style with its sources,
// layers (bottom to top) and images. Adding an id that is already there throws, as the SDK does.
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one style's sources by id, its layers in a list from bottom to top, and its images by id.
 * Builder.build feeds its sources and layers through the same add methods, so duplicate ids throw
 * there too. Unlike the SDK, a Style object that a newer setStyle has replaced keeps working here
 * instead of throwing.
 */
public class Style {

    private final String uri;
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final List<Layer> layers = new ArrayList<>();
    private final Map<String, Bitmap> images = new HashMap<>();

    private Style(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    // ---- sources

    /** @throws IllegalStateException when a source with this id exists */
    public void addSource(Source source) {
        if (sources.containsKey(source.getId())) {
            throw new IllegalStateException("Source " + source.getId() + " already exists");
        }
        sources.put(source.getId(), source);
    }

    @SuppressWarnings("unchecked")
    public <T extends Source> T getSourceAs(String id) {
        return (T) sources.get(id);
    }

    /** False when there is no such source or a layer still uses it. */
    public boolean removeSource(String id) {
        if (!sources.containsKey(id)) {
            return false;
        }
        for (Layer layer : layers) {
            if (id.equals(layer.getSourceId())) {
                return false;
            }
        }
        sources.remove(id);
        return true;
    }

    public List<Source> getSources() {
        return new ArrayList<>(sources.values());
    }

    // ---- layers

    public void addLayer(Layer layer) {
        checkNewLayer(layer);
        layers.add(layer);
    }

    /** Puts the layer under the layer named below, or on top when there is no such layer. */
    public void addLayerBelow(Layer layer, String below) {
        checkNewLayer(layer);
        int index = indexOfLayer(below);
        if (index < 0) {
            layers.add(layer);
        } else {
            layers.add(index, layer);
        }
    }

    private void checkNewLayer(Layer layer) {
        if (indexOfLayer(layer.getId()) >= 0) {
            throw new IllegalStateException("Layer " + layer.getId() + " already exists");
        }
    }

    private int indexOfLayer(String id) {
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    public <T extends Layer> T getLayerAs(String id) {
        int index = indexOfLayer(id);
        return index < 0 ? null : (T) layers.get(index);
    }

    public boolean removeLayer(String id) {
        int index = indexOfLayer(id);
        if (index < 0) {
            return false;
        }
        layers.remove(index);
        return true;
    }

    public boolean removeLayer(Layer layer) {
        return layers.remove(layer);
    }

    public List<Layer> getLayers() {
        return new ArrayList<>(layers);
    }

    // ---- images

    /** Adds the image, or replaces the one with this id. */
    public void addImage(String id, Bitmap image) {
        images.put(id, image);
    }

    public void addImage(String id, Drawable drawable) {
        addImage(id, toBitmap(drawable));
    }

    /**
     * Adds the image at once on the calling thread, unlike the SDK's async variant, which adds it
     * later.
     */
    public void addImageAsync(String id, Bitmap image) {
        addImage(id, image);
    }

    public Bitmap getImage(String id) {
        return images.get(id);
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    public static class Builder {
        private String uri;
        private final List<Source> sources = new ArrayList<>();
        private final List<Layer> layers = new ArrayList<>();
        private final List<String> belowIds = new ArrayList<>();

        public Builder fromUri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder withSource(Source source) {
            sources.add(source);
            return this;
        }

        public Builder withLayerBelow(Layer layer, String below) {
            layers.add(layer);
            belowIds.add(below);
            return this;
        }

        Style build() {
            Style style = new Style(uri);
            for (Source source : sources) {
                style.addSource(source);
            }
            for (int i = 0; i < layers.size(); i++) {
                style.addLayerBelow(layers.get(i), belowIds.get(i));
            }
            return style;
        }
    }
}
