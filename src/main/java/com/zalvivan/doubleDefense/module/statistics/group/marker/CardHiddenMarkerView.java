/*
 * Shows a location name with its general and serious hazard counts when a bar or point in a
 * partition chart is tapped. The entry's x value indexes the list supplied at construction. Three
 * text views in the inflated layout are filled from that entry. The base class then re-lays out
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
import com.zalvivan.doubleDefense.module.statistics.group.bean.HiddenPartitionBean;

import java.util.List;

/**
 * The lint check for standard view constructors is suppressed because this view needs its data
 * list and is built in code, not from XML.
 */
@SuppressLint("ViewConstructor")
public class CardHiddenMarkerView extends MarkerView {
    List<HiddenPartitionBean> mList;
    private final TextView mUnitName = findViewById(R.id.unit_name);
    /**
     * Despite its id, this view shows the general hazard count, and the next one shows the serious
     * count.
     */
    private final TextView mGroupCount = findViewById(R.id.group_count);
    private final TextView mPersonCount = findViewById(R.id.person_count);

    public CardHiddenMarkerView(Context context, int layoutResource, List<HiddenPartitionBean> list) {
        super(context, layoutResource);
        mList = list;
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try {
            // With x = 1.0 all three views read entry 1. An index outside the list throws, and the
            // catch leaves whatever an earlier tap had written.
            int position = (int) e.getX();
            mUnitName.setText(mList.get(position).getLocationName());
            mGroupCount.setText("一般隐患：" + mList.get(position).getGeneralHidden());
            mPersonCount.setText("重大隐患：" + mList.get(position).getSeriousHidden());
        } catch (Exception exception) {
            //参数错误，跳过渲染
        }
        // Called after the texts change so the base class measures the marker with its new
        // content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // This is a bottom-centre anchor. A 180×90 marker gets (-90, -90).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
