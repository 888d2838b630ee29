/*
 * Shows a location's violation counts at three severity levels when a partition chart entry is
 * tapped. The entry's x value, truncated to an int, indexes the list supplied at construction. The
 * location name and the three counts fill four text views in the inflated layout. The base class
 * then lays out the marker, and getOffset places it centred above the point.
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
import com.zalvivan.doubleDefense.module.statistics.group.bean.ViolationsPartitionBean;

import java.util.List;

/**
 * Description:三违分区统计图表点击窗口
 */
@SuppressLint("ViewConstructor")
public class CardViolationsPartitionMarkerView extends MarkerView {
    List<ViolationsPartitionBean> mList;
    /**
     * This is resolved after the super constructor inflates the layout, so findViewById searches
     * the marker's own view tree.
     */
    private final TextView mUnitName = findViewById(R.id.unit_name);
    private final TextView mOrdinaryCount = findViewById(R.id.ordinary_count);
    private final TextView mLargerCount = findViewById(R.id.larger_count);
    private final TextView mGrateCount = findViewById(R.id.grate_count);

    /**
     * The list's order must match the x values of the chart entries, one entry per x.
     */
    public CardViolationsPartitionMarkerView(Context context, int layoutResource, List<ViolationsPartitionBean> list) {
        super(context, layoutResource);
        mList = list;
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try {
            // An x of 0.0 reads the first location. A fractional x such as 0.9 also truncates to
            // 0. Out-of-range or null lookups are caught below, and the old text stays.
            int position = (int) e.getX();
            mUnitName.setText(mList.get(position).getLocationName());
            mOrdinaryCount.setText("一般三违：" + mList.get(position).getGeneralViolations());
            mLargerCount.setText("较大三违：" + mList.get(position).getMoreViolations());
            mGrateCount.setText("严重三违：" + mList.get(position).getSeriousViolations());
        } catch (Exception exception) {
            //参数错误，跳过渲染
        }
        // Called after the texts are set so that the measured size fits the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // A 200×110 marker gets (-100, -110), which centres it horizontally above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
