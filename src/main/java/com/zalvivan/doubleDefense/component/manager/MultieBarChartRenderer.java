/*
 * Draws highlights for a bar chart as a widened band that runs from the top of the chart down to
 * the bar's base, shifted right for the first data set and left for all others. drawHighlighted
 * works out the band for each highlight and calls prepareBarHighlight, which fills mBarRect in
 * pixels and stores the transformer. setHighlightDrawPos then uses that stored transformer to
 * rebuild a rect that ends at the bar's own value, so the highlight's draw position sits at the
 * bar top while the band drawn is the full-height mBarRect. The transformer stays null until the
 * first highlight is prepared, and until then the base behaviour is used.
 */
package com.zalvivan.doubleDefense.component.manager;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.Range;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MultieBarChartRenderer extends BarChartRenderer {
    /**
     * Holds the transformer from the latest prepareBarHighlight call, so setHighlightDrawPos can
     * map its own rect with the same axis dependency.
     */
    private Transformer transformer;

    public MultieBarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void prepareBarHighlight(float x, float y1, float y2, float barWidthHalf, Transformer trans) {

        this.transformer = trans;
        mBarRect.set(x - barWidthHalf, y1, x + barWidthHalf, y2);
        // Maps the value rect to pixels, scaling y by the animator phase so the band follows the
        // animation.
        trans.rectToPixelPhase(mBarRect, mAnimator.getPhaseY());
    }

    @Override
    protected void setHighlightDrawPos(Highlight high, RectF bar) {
        if (transformer != null) {
            float barWidthHalf = mChart.getBarData().getBarWidth() / 2f;
            float x = high.getX();
            RectF rect = new RectF();
            rect.set(x - barWidthHalf, high.getY(), x + barWidthHalf, 0);
            transformer.rectToPixelPhase(rect, mAnimator.getPhaseY());
            super.setHighlightDrawPos(high, rect);
        } else {
            super.setHighlightDrawPos(high, bar);
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData barData = this.mChart.getBarData();

        for (Highlight high : indices) {
            IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());
            if (set != null && set.isHighlightEnabled()) {
                BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
                if (this.isInBoundsX(e, set)) {
                    Transformer trans = this.mChart.getTransformer(set.getAxisDependency());
                    this.mHighlightPaint.setColor(set.getHighLightColor());
                    this.mHighlightPaint.setAlpha(set.getHighLightAlpha());
                    // A highlight counts as stacked only when it names a stack segment and the
                    // entry really has stack values.
                    boolean isStack = high.getStackIndex() >= 0 && e.isStacked();
                    float y2;
                    if (isStack) {
                        if (this.mChart.isHighlightFullBarEnabled()) {
                            // With full-bar highlighting, the band reaches the bottom of the
                            // negative part of the stack; otherwise it ends at the top of the
                            // chosen segment.
                            y2 = -e.getNegativeSum();
                        } else {
                            Range range = e.getRanges()[high.getStackIndex()];
                            y2 = range.to;
                        }
                    } else {
                        y2 = 0f;
                    }
                    // the first data set's highlight is shifted right, the others left
                    if (high.getDataSetIndex() == 0) {
                        this.prepareBarHighlight(e.getX() + 0.1f, this.mChart.getYChartMax(), y2, barData.getBarWidth() / 2.0F + 0.16f, trans);
                    } else {
                        this.prepareBarHighlight(e.getX() - 0.12f, this.mChart.getYChartMax(), y2, barData.getBarWidth() / 2.0F + 0.16f, trans);
                    }
                    // mBarRect is passed here, but setHighlightDrawPos measures from its own rect;
                    // mBarRect keeps the full band and is what gets drawn next.
                    this.setHighlightDrawPos(high, this.mBarRect);
                    c.drawRect(this.mBarRect, this.mHighlightPaint);
                }
            }
        }
    }

}
