// Stand-in for MPAndroidChart (not served by any registry here): draws plain and stacked bars and the highlight band.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.Range;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {

    protected BarDataProvider mChart;
    /** The highlight rectangle, in pixels once prepareBarHighlight has run. */
    protected RectF mBarRect = new RectF();
    private final RectF mDrawRect = new RectF();
    private final Paint mShadowPaint;
    private final Paint mBorderPaint;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHighlightPaint.setColor(Color.BLACK);
        mHighlightPaint.setAlpha(120);
        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shadow colour is fixed here; MPAndroidChart takes it from each data set's bar shadow
        // colour.
        mShadowPaint.setColor(Color.rgb(215, 215, 215));
        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // The border colour is always black here; MPAndroidChart takes it from the data set's bar
        // border colour.
        mBorderPaint.setColor(Color.BLACK);
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            if (set.getEntryCount() > 0) {
                drawDataSet(c, set, data.getBarWidth() / 2f);
            }
        }
    }

    private void drawDataSet(Canvas c, IBarDataSet set, float barWidthHalf) {
        Transformer trans = mChart.getTransformer(set.getAxisDependency());
        int count = visibleCount(set);
        for (int j = 0; j < count; j++) {
            BarEntry e = set.getEntryForIndex(j);
            float x = e.getX();
            if (mChart.isDrawBarShadowEnabled()) {
                mDrawRect.set(x - barWidthHalf, 0f, x + barWidthHalf, 0f);
                trans.rectValueToPixel(mDrawRect);
                mDrawRect.top = mViewPortHandler.contentTop();
                mDrawRect.bottom = mViewPortHandler.contentBottom();
                c.drawRect(mDrawRect, mShadowPaint);
            }
            if (e.isStacked()) {
                Range[] ranges = e.getRanges();
                for (int k = 0; k < ranges.length; k++) {
                    drawBar(c, trans, set, x - barWidthHalf, ranges[k].to, x + barWidthHalf, ranges[k].from, set.getColor(k));
                }
            } else {
                drawBar(c, trans, set, x - barWidthHalf, e.getY(), x + barWidthHalf, 0f, set.getColor(j));
            }
            // This stub draws values inside drawData, whereas MPAndroidChart draws them in a
            // separate drawValues pass.
            if (set.isDrawValuesEnabled()) {
                mDrawRect.set(x, e.getPositiveSum(), x, -e.getNegativeSum());
                trans.rectToPixelPhase(mDrawRect, mAnimator.getPhaseY());
                // The value is drawn in the set's first colour here; MPAndroidChart uses the set's
                // value text colour.
                drawValue(c, e.getY(), mDrawRect.centerX(), mDrawRect.top, set, set.getColor(0));
            }
        }
    }

    private void drawBar(Canvas c, Transformer trans, IBarDataSet set, float left, float top, float right, float bottom, int color) {
        mDrawRect.set(left, top, right, bottom);
        trans.rectToPixelPhase(mDrawRect, mAnimator.getPhaseY());
        if (mDrawRect.right < mViewPortHandler.contentLeft() || mDrawRect.left > mViewPortHandler.contentRight()) {
            return;
        }
        mRenderPaint.setColor(color);
        c.drawRect(mDrawRect, mRenderPaint);
        if (set.getBarBorderWidth() > 0f) {
            mBorderPaint.setStrokeWidth(set.getBarBorderWidth());
            c.drawRect(mDrawRect, mBorderPaint);
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData barData = mChart.getBarData();
        for (Highlight high : indices) {
            IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());
            float y1;
            float y2;
            if (high.getStackIndex() >= 0 && e.isStacked()) {
                if (mChart.isHighlightFullBarEnabled()) {
                    y1 = e.getPositiveSum();
                    y2 = -e.getNegativeSum();
                } else {
                    Range range = e.getRanges()[high.getStackIndex()];
                    y1 = range.from;
                    y2 = range.to;
                }
            } else {
                y1 = e.getY();
                y2 = 0f;
            }
            prepareBarHighlight(e.getX(), y1, y2, barData.getBarWidth() / 2f, trans);
            setHighlightDrawPos(high, mBarRect);
            c.drawRect(mBarRect, mHighlightPaint);
        }
    }

    /** Fills mBarRect with the bar from y1 to y2 around x, in pixels. */
    protected void prepareBarHighlight(float x, float y1, float y2, float barWidthHalf, Transformer trans) {
        mBarRect.set(x - barWidthHalf, y1, x + barWidthHalf, y2);
        trans.rectToPixelPhase(mBarRect, mAnimator.getPhaseY());
    }

    /** The marker is placed at the top centre of the given bar. */
    protected void setHighlightDrawPos(Highlight high, RectF bar) {
        high.setDraw(bar.centerX(), bar.top);
    }
}
