/*
 * Shows a chart marker popup for a highlighted entry, writing a day label and a risk count from
 * the list element whose position equals the entry's x value. The constructor stores the caller's
 * list, and refreshContent reads it each time the marker is redrawn.
 */
package com.zalvivan.doubleDefense.module.statistics.ore.marker;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.MajorRiskBean;

import java.util.List;

public class CardMajorRiskMarkerView extends MarkerView {
    private final TextView mUnitName;
    private final TextView mRiskCount;
    List<MajorRiskBean> mList;

    public CardMajorRiskMarkerView(Context context, int layoutResource, List<MajorRiskBean> list) {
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
            // x 0.0 maps to the first element. Fractional x values are truncated toward zero. If
            // the lookup or a getter throws, the exception is dropped and the marker shows
            // whatever text it had before.
            int index = (int) (e.getX());
            mUnitName.setText(mList.get(index).getTime() + "日");
            mRiskCount.setText("风险数量：" + mList.get(index).getRiskCount());
        } catch (Exception e1) {
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // For a 150 by 60 view this returns (-75, -60), so the marker sits centred above the
        // point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
