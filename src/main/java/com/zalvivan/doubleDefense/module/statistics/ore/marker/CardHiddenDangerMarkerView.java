/*
 * Shows a chart marker popup for a highlighted entry, filling a name and two hidden-danger counts
 * from the list element at the entry's x position. The chart calls refreshContent whenever the
 * marker is redrawn and getOffset to place it. The constructor keeps the given list itself rather
 * than a copy, so its order must match the chart's x values.
 */
package com.zalvivan.doubleDefense.module.statistics.ore.marker;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.RiskWaringBean;

import java.util.List;

public class CardHiddenDangerMarkerView extends MarkerView {
    private final TextView mUnitName;
    private final TextView mGroupCount;
    private final TextView mPersonCount;
    List<RiskWaringBean> mList;

    public CardHiddenDangerMarkerView(Context context, int layoutResource, List<RiskWaringBean> list) {
        super(context, layoutResource);
        mUnitName = (TextView) findViewById(R.id.unit_name);
        mGroupCount = (TextView) findViewById(R.id.group_count);
        mPersonCount = (TextView) findViewById(R.id.person_count);
        mList = list;
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try {
            // The x value is truncated, so x 3.0 reads element 3. Any exception, such as an index
            // past the end, is swallowed, and views not yet reached keep their previous text.
            int index = (int) (e.getX());
            mUnitName.setText(mList.get(index).getLocationName());
            mGroupCount.setText("一般隐患：" + mList.get(index).getOrdinary());
            mPersonCount.setText("重大隐患：" + mList.get(index).getGreat());
        } catch (Exception e1) {
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker above the point, with the width halved by integer division: a 201 by
        // 80 view gets the offset (-100, -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
