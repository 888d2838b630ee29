/*
 * Shows a chart marker popup for a highlighted entry, writing the month plus risk and
 * hidden-trouble counts from the list element at the entry's x position. The chart calls
 * refreshContent on each redraw, then uses getOffset to place the popup. The list held by the
 * constructor must have one element per x index.
 */
package com.zalvivan.doubleDefense.module.statistics.ore.marker;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.MonthRiskBean;

import java.util.List;

public class CardMonthRiskMarkerView extends MarkerView {

    private final TextView mUnitName;
    private final TextView mRiskCount;
    private final TextView mHiddenCount;
    List<MonthRiskBean> mList;

    public CardMonthRiskMarkerView(Context context, int layoutResource, List<MonthRiskBean> list) {
        super(context, layoutResource);

        mUnitName = (TextView) findViewById(R.id.unit_name);
        mRiskCount = (TextView) findViewById(R.id.risk_count);
        mHiddenCount = (TextView) findViewById(R.id.hidden_count);

        mList = list;
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try {
            // The views are set in order, so an exception partway through, for example from a
            // getter, leaves the earlier views updated and the later ones stale. An index outside
            // the list throws before any view changes, and the exception is swallowed.
            int index = (int) (e.getX());
            mUnitName.setText(mList.get(index).getMonth());
            mRiskCount.setText("风险数量：" + mList.get(index).getRiskCount());
            mHiddenCount.setText("隐患数量：" + mList.get(index).getHiddenTroubleCount());
        } catch (Exception e1) {
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Offsets the marker by minus half its width and minus its height, which centres it above
        // the highlighted point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
