// Stand-in for the Mapbox map SDK (its renderer is native and cannot load here): look of the location puck (kept, not drawn).
package com.mapbox.mapboxsdk.location;

import android.content.Context;

/**
 * Immutable puck look (colors, drawables, pulse radius) copied from its builder.
 */
public class LocationComponentOptions {

    private final int accuracyColor;
    private final Integer foregroundTintColor;
    private final int foregroundDrawable;
    private final int foregroundDrawableStale;
    private final float pulseMaxRadius;

    private LocationComponentOptions(Builder builder) {
        accuracyColor = builder.accuracyColor;
        foregroundTintColor = builder.foregroundTintColor;
        foregroundDrawable = builder.foregroundDrawable;
        foregroundDrawableStale = builder.foregroundDrawableStale;
        pulseMaxRadius = builder.pulseMaxRadius;
    }

    /**
     * The context is ignored, so unset values stay 0 or null, whereas the SDK's builder starts
     * from its default puck style.
     */
    public static Builder builder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private int accuracyColor;
        private Integer foregroundTintColor;
        private int foregroundDrawable;
        private int foregroundDrawableStale;
        private float pulseMaxRadius;

        public Builder accuracyColor(int accuracyColor) {
            this.accuracyColor = accuracyColor;
            return this;
        }

        public Builder foregroundTintColor(Integer foregroundTintColor) {
            this.foregroundTintColor = foregroundTintColor;
            return this;
        }

        public Builder foregroundDrawable(int foregroundDrawable) {
            this.foregroundDrawable = foregroundDrawable;
            return this;
        }

        public Builder foregroundDrawableStale(int foregroundDrawableStale) {
            this.foregroundDrawableStale = foregroundDrawableStale;
            return this;
        }

        public Builder pulseMaxRadius(float pulseMaxRadius) {
            this.pulseMaxRadius = pulseMaxRadius;
            return this;
        }

        public LocationComponentOptions build() {
            return new LocationComponentOptions(this);
        }
    }
}
