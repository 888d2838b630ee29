/*
 * Shows a chart marker popup for one point of a multi-line chart. The entry's attached data
 * object, not its x value, chooses which of three rows is visible: risk, general hidden trouble or
 * major hidden trouble. All three rows receive the entry's y value as their count, but only the
 * chosen row shows. The list from the constructor appears only in the debug log, so the displayed
 * numbers come from the entry itself.
 */
package com.zalvivan.doubleDefense.module.statistics.ore.marker;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.YearRiskBean;

import java.util.List;

public class CardYearRiskMarkerView extends MarkerView {

    private TextView mRiskCount;
    private TextView mMajorCount;
    private TextView mCommonCount;
    private LinearLayout mRiskView;
    private LinearLayout mCommonView;
    private LinearLayout mMajorView;

    List<YearRiskBean> mList;

    public CardYearRiskMarkerView(Context context, int layoutResource, List<YearRiskBean> list) {
        super(context, layoutResource);

        mRiskCount = (TextView) findViewById(R.id.risk_count);
        mMajorCount = (TextView) findViewById(R.id.major_count);
        mCommonCount = (TextView) findViewById(R.id.common_count);

        mRiskView = (LinearLayout) findViewById(R.id.risk_view);
        mCommonView = (LinearLayout) findViewById(R.id.common_view);
        mMajorView = (LinearLayout) findViewById(R.id.major_view);

        mList = list;
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try {
            // y is truncated to an int, so 7.8 displays as 7.
            int y = (int) (e.getY());
            // The entry's data object must unbox to an Integer. If the data is null or of another
            // type, the cast throws, the catch swallows it, and the marker keeps its previous rows
            // and text.
            int index = (int) (e.getData());
            // This log reads mList.get(index) only when index lies within the list.
            Log.d("WDW====", index + "====" + y
                    + (index >= 0 && index < mList.size() ? mList.get(index) : null)
                    + "=====" + e.getData());

            // The three checks are independent. 0 shows only the risk row, 1 only the general row,
            // and 2 only the major row. Any other value leaves the visibility from the previous
            // call unchanged.
            if (index == 0) {
                mRiskView.setVisibility(View.VISIBLE);
                mCommonView.setVisibility(View.GONE);
                mMajorView.setVisibility(View.GONE);
            }
            if (index == 1) {
                mCommonView.setVisibility(View.VISIBLE);
                mRiskView.setVisibility(View.GONE);
                mMajorView.setVisibility(View.GONE);
            }
            if (index == 2) {
                mMajorView.setVisibility(View.VISIBLE);
                mRiskView.setVisibility(View.GONE);
                mCommonView.setVisibility(View.GONE);
            }
            // The same y is written to all three labels, e.g. y 12 gives "风险：12", "一般隐患：12" and
            // "重大隐患：12". The visibility set above decides which one the user sees.
            mRiskCount.setText("风险：" + y);
            mCommonCount.setText("一般隐患：" + y);
            mMajorCount.setText("重大隐患：" + y);
        } catch (Exception e1) {
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker above the point: a 180 by 90 view gets (-90, -90).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
