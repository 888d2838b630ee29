// Stand-in for MPAndroidChart (not served by any registry here): what a bar renderer reads from its chart.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.utils.Transformer;

public interface BarDataProvider {

    BarData getBarData();

    Transformer getTransformer(YAxis.AxisDependency axis);

    /** The top of the y range currently shown. */
    float getYChartMax();

    boolean isHighlightFullBarEnabled();

    boolean isDrawBarShadowEnabled();
}
