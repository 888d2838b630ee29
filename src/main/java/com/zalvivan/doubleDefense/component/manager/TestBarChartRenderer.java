/*
 * Highlights a bar with a column from 0 up to the chart's y maximum, slightly wider than the bar,
 * while the highlight position stays at the bar's value. The inherited highlight drawing calls
 * prepareBarHighlight before setHighlightDrawPos.
 */
package com.zalvivan.doubleDefense.component.manager;

import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class TestBarChartRenderer extends BarChartRenderer {
    private Transformer transformer;
    
    public TestBarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
    
    @Override
    protected void prepareBarHighlight(float x, float y1, float y2, float barWidthHalf, Transformer trans) {
        /* 高亮矩形框从0拉伸到图表最大值，宽度略微加宽 */
        this.transformer = trans;
        // The 0.05 is in x units per side. A bar width of 0.8 gives a half width of 0.4, so the
        // column is 0.9 wide. The y1 and y2 arguments are ignored.
        super.prepareBarHighlight(x, mChart.getYChartMax(), 0, barWidthHalf + 0.05f, trans);
    }
    
    @Override
    protected void setHighlightDrawPos(Highlight high, RectF bar) {
        
        // Before any prepare call has stored a transformer, the given rectangle is passed on
        // unchanged.
        if (this.transformer != null){
            float barWidthHalf = mChart. getBarData().getBarWidth() /2;
            float x = high.getX();
            RectF bar2 = new RectF();
            bar2.set(x - barWidthHalf, high.getY(), x + barWidthHalf, 0);
            transformer.rectToPixelPhase(bar2, mAnimator.getPhaseY());
            super.setHighlightDrawPos(high, bar2);
        }else{
            super.setHighlightDrawPos(high, bar);
        }
    }
}
