/*
 * Highlights grouped bars with columns from the chart's y maximum down to the bar's lower edge,
 * shifted sideways by data set index. drawHighlighted resolves the entry and picks an offset from
 * the index. It fills the shared mBarRect through prepareBarHighlight, which also stores the
 * transformer. It then calls setHighlightDrawPos, which uses that transformer to put the highlight
 * position at the value rather than at the column top.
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

public class ThreeBarChartRenderer extends BarChartRenderer {
    /**
     * Last transformer seen by prepareBarHighlight. While it is null, setHighlightDrawPos passes
     * on the rectangle it was given.
     */
    private Transformer transformer;
    
    public ThreeBarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
    
    @Override
    protected void prepareBarHighlight(float x, float y1, float y2, float barWidthHalf, Transformer trans) {
        this.transformer = trans;
        mBarRect.set(x - barWidthHalf, y1, x + barWidthHalf, y2);
        trans.rectToPixelPhase(mBarRect, mAnimator.getPhaseY());
    }
    
    @Override
    protected void setHighlightDrawPos(Highlight high, RectF bar) {
        if (this.transformer != null){
            float barWidthHalf = mChart. getBarData().getBarWidth() /2;
            float x = high.getX();
            RectF bar2 = new RectF();
            // Built from the highlight's own x, without the per-set offset, and spanning from its
            // y down to 0.
            bar2.set(x - barWidthHalf, high.getY(), x + barWidthHalf, 0);
            transformer.rectToPixelPhase(bar2, mAnimator.getPhaseY());
            super.setHighlightDrawPos(high, bar2);
        }else{
            super.setHighlightDrawPos(high, bar);
        }
    }
    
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
            
            // Stack ranges apply only when a stack index is set and the entry is stacked.
            boolean isStack = (high.getStackIndex() >= 0  && e.isStacked()) ? true : false;
            
            final float y1;
            final float y2;
            
            if (isStack) {
                
                // A full bar spans from the positive sum up top to the negated negative sum below;
                // otherwise the chosen segment's from and to are used.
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
            
            
            // Data set 0 shifts right by 0.20, set 1 stays centred and any other index shifts left
            // by 0.20, and the half width grows by 0.26. For x 3 and a bar width of 0.2, set 0
            // spans 2.84 to 3.56 in x units.
            if (high.getDataSetIndex() == 0){
                prepareBarHighlight(e.getX() + 0.20f, mChart.getYChartMax(), y2, barData.getBarWidth() / 2 + 0.26f, trans);
            }else if(high.getDataSetIndex() == 1){
                prepareBarHighlight(e.getX(), mChart.getYChartMax(), y2, barData.getBarWidth() / 2 + 0.26f, trans);
            }else{
                prepareBarHighlight(e.getX() - 0.20f, mChart.getYChartMax(), y2, barData.getBarWidth() / 2 + 0.26f, trans);
            }
            
            // Must follow prepareBarHighlight so that the transformer field is set; once it is
            // set, mBarRect itself is not handed to the base method.
            setHighlightDrawPos(high, mBarRect);
            
            c.drawRect(mBarRect, mHighlightPaint);
        }
    }
}
