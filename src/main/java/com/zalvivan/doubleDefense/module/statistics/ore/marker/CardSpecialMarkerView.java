/*
 * Shows a chart marker popup for a highlighted entry, writing a risk-list name and its risk count
 * from the list element indexed by the entry's x value. The list is stored as given at
 * construction and read on every redraw.
 */
package com.zalvivan.doubleDefense.module.statistics.ore.marker;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.SpecialIdentificationStatisticsBean;

import java.util.List;

public class CardSpecialMarkerView extends MarkerView {

    private final TextView mUnitName;
    private final TextView mRiskCount;
    List<SpecialIdentificationStatisticsBean> mList;

    public CardSpecialMarkerView(Context context, int layoutResource, List<SpecialIdentificationStatisticsBean> list) {
        super(context, layoutResource);

        mUnitName = (TextView) findViewById(R.id.unit_name);
        mRiskCount = (TextView) findViewById(R.id.risk_count);


        mList = list;
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try {
            // Casting x to int truncates it, so x 2.9 would read element 2. Any exception thrown
            // here is swallowed, leaving the previous text in place.
            int index = (int) (e.getX());
            mUnitName.setText(mList.get(index).getRiskListName());
            mRiskCount.setText("风险数量：" + mList.get(index).getRiskCount());
        } catch (Exception e1) {
        }
        // Runs after the texts change, so the base class handles the view with its updated
        // content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // A 120 by 50 view gets (-60, -50), which places it centred over the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
