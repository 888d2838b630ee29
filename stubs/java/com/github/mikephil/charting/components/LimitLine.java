// Stand-in for MPAndroidChart (not served by any registry here): a labelled horizontal line at one y value.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

public class LimitLine {

    private final float mLimit;
    private final String mLabel;
    private float mLineWidth = Utils.convertDpToPixel(2f);
    private int mLineColor = Color.rgb(237, 91, 91);
    private int mTextColor = Color.BLACK;
    private float mTextSize = Utils.convertDpToPixel(10f);

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    public float getLimit() {
        return mLimit;
    }

    public String getLabel() {
        return mLabel;
    }

    /** Width in dp, kept between 0.2 and 12. */
    public void setLineWidth(float width) {
        mLineWidth = Utils.convertDpToPixel(Math.max(0.2f, Math.min(12f, width)));
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineColor(int color) {
        mLineColor = color;
    }

    public int getLineColor() {
        return mLineColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    /** Size in dp. */
    public void setTextSize(float size) {
        // Not clamped here; the library keeps the size between 6 and 24 dp.
        mTextSize = Utils.convertDpToPixel(size);
    }

    public float getTextSize() {
        return mTextSize;
    }
}
