// Stand-in for MPAndroidChart (not served by any registry here): a bar value, plain or stacked.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Range;

public class BarEntry extends Entry {

    private float[] mYVals;
    private Range[] mRanges;
    private float mPositiveSum;
    private float mNegativeSum;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    /** A stacked bar: its y is the sum of the values, which stack from 0 upwards (negatives downwards). */
    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        mYVals = vals;
        mRanges = new Range[vals.length];
        float pos = 0f;
        float neg = 0f;
        for (int i = 0; i < vals.length; i++) {
            float v = vals[i];
            if (v < 0f) {
                mRanges[i] = new Range(neg, neg + v);
                neg += v;
            } else {
                mRanges[i] = new Range(pos, pos + v);
                pos += v;
            }
        }
        mPositiveSum = pos;
        mNegativeSum = -neg;
    }

    private static float sum(float[] vals) {
        float s = 0f;
        for (float v : vals) {
            s += v;
        }
        return s;
    }

    public boolean isStacked() {
        return mYVals != null;
    }

    public float[] getYVals() {
        return mYVals;
    }

    public Range[] getRanges() {
        return mRanges;
    }

    /** Sum of the positive stack values (the y itself for a plain bar above 0). */
    public float getPositiveSum() {
        return isStacked() ? mPositiveSum : Math.max(0f, getY());
    }

    /** Magnitude of the sum of the negative stack values. */
    public float getNegativeSum() {
        return isStacked() ? mNegativeSum : Math.max(0f, -getY());
    }
}
