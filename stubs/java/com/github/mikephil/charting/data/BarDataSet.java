// Stand-in for MPAndroidChart (not served by any registry here): a data set of plain or stacked bars.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private int mHighLightAlpha = 120;
    private String[] mStackLabels;
    private float mBarBorderWidth;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    @Override
    protected float entryYMin(BarEntry e) {
        return e.isStacked() ? -e.getNegativeSum() : e.getY();
    }

    @Override
    protected float entryYMax(BarEntry e) {
        return e.isStacked() ? e.getPositiveSum() : e.getY();
    }

    @Override
    public boolean isStacked() {
        for (int i = 0; i < getEntryCount(); i++) {
            if (getEntryForIndex(i).isStacked()) {
                return true;
            }
        }
        return false;
    }

    public void setStackLabels(String[] labels) {
        mStackLabels = labels;
    }

    @Override
    public String[] getStackLabels() {
        return mStackLabels;
    }

    /** 0 (transparent) to 255 (opaque). */
    public void setHighLightAlpha(int alpha) {
        mHighLightAlpha = alpha;
    }

    @Override
    public int getHighLightAlpha() {
        return mHighLightAlpha;
    }

    /** Width in dp of the outline drawn round each bar; 0 draws none. */
    public void setBarBorderWidth(float width) {
        mBarBorderWidth = Utils.convertDpToPixel(width);
    }

    @Override
    public float getBarBorderWidth() {
        return mBarBorderWidth;
    }

    /** Entries here carry no icons, so there is never one to draw or to hide. */
    public void setDrawIcons(boolean enabled) {
    }
}
