// Stand-in for MPAndroidChart (not served by any registry here): a data set drawn as a (possibly curved) line.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    /**
     * This stub has only two modes; MPAndroidChart also offers STEPPED and CUBIC_BEZIER.
     */
    public enum Mode {
        LINEAR,
        HORIZONTAL_BEZIER
    }

    private Mode mMode = Mode.LINEAR;
    private float mLineWidth = Utils.convertDpToPixel(1f);
    private float mCircleRadius = Utils.convertDpToPixel(4f);
    private int mCircleColor = Color.rgb(140, 234, 255);
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;
    private boolean mDrawFilled;
    private int mFillColor = Color.rgb(140, 234, 255);

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    @Override
    public Mode getMode() {
        return mMode;
    }

    /** Width in dp. */
    public void setLineWidth(float width) {
        mLineWidth = Utils.convertDpToPixel(width);
    }

    @Override
    public float getLineWidth() {
        return mLineWidth;
    }

    /** Radius in dp. */
    public void setCircleRadius(float radius) {
        // This stub has no separate hole radius and draws the hole at half this radius, whereas
        // MPAndroidChart has its own setCircleHoleRadius.
        mCircleRadius = Utils.convertDpToPixel(radius);
    }

    @Override
    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    @Override
    public int getCircleColor() {
        return mCircleColor;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    @Override
    public boolean isDrawCircleHoleEnabled() {
        return mDrawCircleHole;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    @Override
    public int getFillColor() {
        return mFillColor;
    }
}
