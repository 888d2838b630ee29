/*
 * Shows a chart marker popup for a highlighted entry, writing a location name and three violation
 * counts, general, larger and serious, from the list element at the entry's x position. The
 * caller's list is kept by reference and must line up with the chart's x values. refreshContent
 * runs on each redraw, and getOffset then places the popup.
 */
package com.zalvivan.doubleDefense.module.statistics.ore.marker;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.ThreeViolationsBean;

import java.util.List;

public class CardThreeViolationsMarkerView extends MarkerView {

    private final TextView mUnitName;
    private final TextView mOrdinaryCount;
    private final TextView mLargerCount;
    private final TextView mGrateCount;
    List<ThreeViolationsBean> mList;

    public CardThreeViolationsMarkerView(Context context, int layoutResource, List<ThreeViolationsBean> list) {
        super(context, layoutResource);

        mUnitName = (TextView) findViewById(R.id.unit_name);
        mOrdinaryCount = (TextView) findViewById(R.id.ordinary_count);
        mLargerCount = (TextView) findViewById(R.id.larger_count);
        mGrateCount = (TextView) findViewById(R.id.grate_count);


        mList = list;
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try {
            // Truncating x gives the index, e.g. x 5.0 reads element 5. An index past the end
            // throws before any view is updated, and the catch below discards it.
            int index = (int) (e.getX());
            mUnitName.setText(mList.get(index).getLocationName());
            // Each line re-reads the same element, so a failure in a later getter still leaves the
            // earlier counts updated.
            mOrdinaryCount.setText("一般三违：" + mList.get(index).getOrdinary());
            mLargerCount.setText("较大三违：" + mList.get(index).getLarger());
            mGrateCount.setText("严重三违：" + mList.get(index).getGreat());
        } catch (Exception e1) {
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // The offset is (-width/2, -height), so the marker is centred above the highlighted point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
