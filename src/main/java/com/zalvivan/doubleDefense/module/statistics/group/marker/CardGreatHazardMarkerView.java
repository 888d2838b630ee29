/*
 * Fills a chart pop-up with the major-hazard total for the tapped point. The point's x value is
 * used as an index into the list given at construction, and that entry's sum is written into the
 * layout's text view. The base class then re-lays out the view, and getOffset centres it above the
 * point.
 */
package com.zalvivan.doubleDefense.module.statistics.group.marker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.statistics.group.bean.GreatOrGeneralHazardTrendBean;

import java.util.List;

/**
 * Description:重大隐患图标点击窗口
 */
@SuppressLint("ViewConstructor")
public class CardGreatHazardMarkerView extends MarkerView {
    List<GreatOrGeneralHazardTrendBean> mList;
    /**
     * This is assigned after the super constructor has inflated the layout, so the id lookup
     * resolves against the inflated view.
     */
    private final TextView mRiskCount = findViewById(R.id.risk_count);

    /**
     * The list order must line up with the chart's x values. Entry i describes the point at x = i.
     */
    public CardGreatHazardMarkerView(Context context, int layoutResource, List<GreatOrGeneralHazardTrendBean> list) {
        super(context, layoutResource);
        mList = list;
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try {
            // Truncating the float x gives the index, so x = 4.0 reads entry 4. A bad index or a
            // null list is swallowed below, and the old text is left showing.
            int position = (int) e.getX();
            mRiskCount.setText("重大隐患：" + mList.get(position).getSum());
        } catch (Exception exception) {
            //参数错误，跳过渲染
        }
        // Runs even when the lookup fails, so the marker is still measured and laid out before
        // drawing.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Half the width to the left and the full height up. A 150×60 view gets (-75, -60),
        // centred above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
