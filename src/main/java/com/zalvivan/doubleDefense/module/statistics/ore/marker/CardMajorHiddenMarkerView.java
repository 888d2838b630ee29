/*
 * Shows a chart marker popup for a highlighted entry, writing a day label and a hidden-trouble
 * count taken from the list element at the entry's x position. The list reference from the
 * constructor is read on every refreshContent call, so it must stay index-aligned with the chart
 * data.
 */
package com.zalvivan.doubleDefense.module.statistics.ore.marker;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.MajorHiddenBean;

import java.util.List;

public class CardMajorHiddenMarkerView extends MarkerView {

    private final TextView mUnitName;
    private final TextView mRiskCount;
    List<MajorHiddenBean> mList;


    public CardMajorHiddenMarkerView(Context context, int layoutResource, List<MajorHiddenBean> list) {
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
            // Truncating x picks the element, e.g. x 4.0 reads element 4. The day text is the
            // bean's time with "日" appended. An out-of-range index or other failure is silently
            // ignored.
            int index = (int) (e.getX());
            mUnitName.setText(mList.get(index).getTime() + "日");
            mRiskCount.setText("隐患数量：" + mList.get(index).getHiddenTroubleCount());
        } catch (Exception e1) {
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Half the width left and the full height up puts the marker centred directly above the
        // touched point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
