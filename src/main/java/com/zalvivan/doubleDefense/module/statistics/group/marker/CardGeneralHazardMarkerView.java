/*
 * Fills a chart pop-up with the general-hazard total for the tapped point. The point's x value is
 * used as an index into the list passed in at construction, and that entry's sum is written into
 * the layout's text view. The library base class then sizes the view, and getOffset places it
 * centred above the point.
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
 * Description:一般隐患图标点击窗口
 *
 */
@SuppressLint("ViewConstructor")
public class CardGeneralHazardMarkerView extends MarkerView {
    List<GreatOrGeneralHazardTrendBean> mList;
    /**
     * Field initializers run after the MarkerView constructor has inflated the layout, so this
     * lookup can find the view.
     */
    private final TextView mRiskCount = findViewById(R.id.risk_count);

    /**
     * The list is stored as given, and its index order must match the x values of the chart
     * entries.
     */
    public CardGeneralHazardMarkerView(Context context, int layoutResource, List<GreatOrGeneralHazardTrendBean> list) {
        super(context, layoutResource);
        mList = list;
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try {
            // The x value is truncated to an index, so 2.0 or 2.7 both read entry 2. If the index
            // is out of range or the list is null, the catch below leaves the text as it was.
            int position = (int) e.getX();
            mRiskCount.setText("一般隐患：" + mList.get(position).getSum());
        } catch (Exception exception) {
            //参数错误，跳过渲染
        }
        // The base call measures and lays out the view with its new text, so it must come after
        // setText.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Moves the marker left by half its width and up by its full height. A 200×80 view gets
        // (-100, -80), which puts its bottom centre on the tapped point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
