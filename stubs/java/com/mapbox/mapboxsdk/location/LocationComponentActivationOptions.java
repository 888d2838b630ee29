// Stand-in for the Mapbox map SDK (its renderer is native and cannot load here): what activates the location component.
package com.mapbox.mapboxsdk.location;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.Style;

/**
 * Carries the context, style and puck options to activateLocationComponent, which in this stub
 * reads only the context.
 */
public class LocationComponentActivationOptions {

    final Context context;
    final Style style;
    final LocationComponentOptions options;

    private LocationComponentActivationOptions(Builder builder) {
        context = builder.context;
        style = builder.style;
        options = builder.options;
    }

    public static Builder builder(Context context, Style style) {
        return new Builder(context, style);
    }

    public static class Builder {
        private final Context context;
        private final Style style;
        private LocationComponentOptions options;

        Builder(Context context, Style style) {
            this.context = context;
            this.style = style;
        }

        public Builder locationComponentOptions(LocationComponentOptions options) {
            this.options = options;
            return this;
        }

        public LocationComponentActivationOptions build() {
            return new LocationComponentActivationOptions(this);
        }
    }
}
