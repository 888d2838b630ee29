/*
 * Shows a month's general hazard, serious hazard and violation counts in a pop-up on a line chart.
 * The tapped entry's x value is truncated to an index into the list given at construction. Four
 * text views from the inflated layout are filled from that entry. The base class then re-lays out
 * the marker, and getOffset centres it above the point.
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
import com.zalvivan.doubleDefense.module.statistics.group.bean.OverAllBean;

import java.util.List;

/**
 * Description:风险预警统计折线图
 */
@SuppressLint("ViewConstructor")
public class CardOverAllMarkerView extends MarkerView {
    List<OverAllBean> mList;
    /**
     * This lookup works in a field initializer because the super constructor has already inflated
     * the layout.
     */
    private final TextView mUnitName = findViewById(R.id.unit_name);
    private final TextView mOrdinaryCount = findViewById(R.id.ordinary_count);
    private final TextView mLargerCount = findViewById(R.id.larger_count);
    private final TextView mGrateCount = findViewById(R.id.grate_count);

    /**
     * Entries must be in the same order as the chart's x values, because x is used directly as the
     * list index.
     */
    public CardOverAllMarkerView(Context context, int layoutResource, List<OverAllBean> list) {
        super(context, layoutResource);
        mList = list;
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try {
            // A point at x = 3.0 reads entry 3. Its time value is concatenated with 月份 to form the
            // heading. Any exception, such as an index past the end, is swallowed, and the
            // previous texts stay on screen.
            int position = (int) e.getX();
            mUnitName.setText(mList.get(position).getTime() + "月份");
            mOrdinaryCount.setText("一般隐患：" + mList.get(position).getGeneralHidden());
            mLargerCount.setText("重大隐患：" + mList.get(position).getSeriousHidden());
            mGrateCount.setText("三违：" + mList.get(position).getAllViolations());
        } catch (Exception exception) {
            //参数错误，跳过渲染
        }
        // This stays outside the try so the marker is re-measured even when the entry could not be
        // read.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // A 220×100 marker gets (-110, -100), which anchors its bottom centre at the tapped point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
