// Stand-in for MPAndroidChart (not served by any registry here): easing options for chart animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;

public class Easing {

    public enum EasingOption {
        Linear
    }

    static TimeInterpolator getEasingFunctionFromOption(EasingOption easing) {
        return new LinearInterpolator();
    }
}
