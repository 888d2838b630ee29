/*
 * Draws bar highlights as columns that run from the chart's y maximum down to the bar's lower
 * edge, while the highlight position stays at the bar's own value. drawHighlighted finds the entry
 * and sets the paint. It then calls prepareBarHighlight, which fills the shared mBarRect in pixels
 * and stores the transformer. Last comes setHighlightDrawPos, which uses that stored transformer.
 * The order matters, because the field stays null until the first prepare call.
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

public class OneBarChartRenderer extends BarChartRenderer {
    /**
     * Transformer from the last prepareBarHighlight call, reused by setHighlightDrawPos; it is
     * null before any highlight has been prepared.
     */
    private Transformer transformer;
    
    public OneBarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
    
    @Override
    protected void prepareBarHighlight(float x, float y1, float y2, float barWidthHalf, Transformer trans) {
        this.transformer = trans;
        mBarRect.set(x - barWidthHalf, y1, x + barWidthHalf, y2);
        // Scales y by the animation phase and maps value space to pixels, so mBarRect is in screen
        // units when it is drawn.
        trans.rectToPixelPhase(mBarRect, mAnimator.getPhaseY());
    }
    
    @Override
    protected void setHighlightDrawPos(Highlight high, RectF bar) {
        if (this.transformer != null){
            float barWidthHalf = mChart. getBarData().getBarWidth() /2;
            float x = high.getX();
            // A separate rectangle runs from the entry's x and the highlighted y down to 0. This
            // leaves mBarRect, which reaches the chart top, intact for drawing, while the position
            // handed to the base method follows the value.
            RectF bar2 = new RectF();
            bar2.set(x - barWidthHalf, high.getY(), x + barWidthHalf, 0);
            transformer.rectToPixelPhase(bar2, mAnimator.getPhaseY());
            super.setHighlightDrawPos(high, bar2);
        }else{
            super.setHighlightDrawPos(high, bar);
        }
    }
    
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {

        BarData barData = mChart.getBarData();

        for (Highlight high : indices) {
            
            IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());

            if (set == null || !set.isHighlightEnabled())
                continue;

            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());

            if (!isInBoundsX(e, set))
                continue;

            Transformer trans = mChart.getTransformer(set.getAxisDependency());

            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());

            // Stack handling needs both a stack index and a stacked entry. Full-bar mode spans
            // from the positive sum down to the negated negative sum; otherwise the selected
            // segment's range is used.
            boolean isStack = (high.getStackIndex() >= 0  && e.isStacked()) ? true : false;

            final float y1;
            final float y2;

            if (isStack) {

                if(mChart.isHighlightFullBarEnabled()) {

                    y1 = e.getPositiveSum();
                    y2 = -e.getNegativeSum();

                } else {

                    Range range = e.getRanges()[high.getStackIndex()];

                    y1 = range.from;
                    y2 = range.to;
                }

            } else {
                y1 = e.getY();
                y2 = 0.f;
            }

            // Only y2 and the entry x reach the rectangle, and its top is the chart's y maximum. A
            // plain bar of value 5 on a chart topping at 10 gets a column from 10 down to 0.
            prepareBarHighlight(e.getX(), mChart.getYChartMax(), y2, barData.getBarWidth() / 2f, trans);

            setHighlightDrawPos(high, mBarRect);
            
            c.drawRect(mBarRect, mHighlightPaint);
        }
    }
    
}
