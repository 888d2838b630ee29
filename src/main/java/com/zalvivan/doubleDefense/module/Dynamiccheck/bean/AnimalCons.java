/*
 * Supplies a shared evaluator that linearly interpolates a Mapbox LatLng between a start and an
 * end point by fraction t, for animating map positions.
 */
package com.zalvivan.doubleDefense.module.Dynamiccheck.bean;

import android.animation.TypeEvaluator;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class AnimalCons {
    public static final TypeEvaluator<LatLng> LATLNG_EVALUATOR  = new TypeEvaluator<LatLng>() {
        // Reused across calls: each evaluate overwrites and returns this one instance.
        private final LatLng latLng = new LatLng();

        @Override
        public LatLng evaluate(float t,  LatLng startValue,  LatLng endValue) {
            // With t=0.5, start latitude 10 and end latitude 20, this gives 15.
            latLng.setLatitude(startValue.getLatitude()
                    + (endValue.getLatitude() - startValue.getLatitude()) * t);
            latLng.setLongitude(startValue.getLongitude()
                    + (endValue.getLongitude() - startValue.getLongitude()) * t);
            return latLng;
        }
    };
}
