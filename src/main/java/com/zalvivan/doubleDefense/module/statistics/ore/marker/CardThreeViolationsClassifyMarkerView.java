/*
 * Shows a chart marker popup for a highlighted entry, writing a violation unit name and four
 * category counts from the list element at the entry's x position. The constructor looks up all
 * five text views once and keeps the caller's list. The chart calls refreshContent on every
 * redraw, and getOffset positions the popup.
 */
package com.zalvivan.doubleDefense.module.statistics.ore.marker;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.ThreeViolationsClassifyBean;

import java.util.List;

public class CardThreeViolationsClassifyMarkerView extends MarkerView {
    private final TextView mUnitName;
    private TextView mIllegalCommandCount;
    private TextView mIllegalWorkCount;
    private TextView mViolationOfLaborDisciplineCount;
    private TextView mOtherCount;
    List<ThreeViolationsClassifyBean> mList;

    public CardThreeViolationsClassifyMarkerView(Context context, int layoutResource, List<ThreeViolationsClassifyBean> list) {
        super(context, layoutResource);
        mUnitName = (TextView) findViewById(R.id.unit_name);
        mIllegalCommandCount = (TextView) findViewById(R.id.illegalCommand_count);
        mIllegalWorkCount = (TextView) findViewById(R.id.illegalWork_count);
        mViolationOfLaborDisciplineCount = (TextView) findViewById(R.id.violationOfLaborDiscipline_count);
        mOtherCount = (TextView) findViewById(R.id.other_count);
        mList = list;
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try {
            // The entry's x value, truncated, is the list position, e.g. x 1.0 reads the second
            // element, so the chart's x values must run 0, 1, 2 in list order.
            int index = (int) (e.getX());
            // The five views are filled in this order. If a lookup or getter throws, the exception
            // is swallowed, and any views after the failing one keep their old text. An
            // out-of-range index fails before the first view is touched.
            mUnitName.setText(mList.get(index).getViolationUnit());
            mIllegalCommandCount.setText("违章指挥：" + mList.get(index).getCommand());
            mIllegalWorkCount.setText("违章作业：" + mList.get(index).getWork());
            mViolationOfLaborDisciplineCount.setText("违反劳动纪律：" + mList.get(index).getLabour());
            mOtherCount.setText("其他：" + mList.get(index).getRests());
        } catch (Exception e1) {
        }
        // Called whether or not the lookup above failed, so the marker is still shown, possibly
        // with stale text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Half the width left and the full height up centres the marker above the point: a 240 by
        // 120 view gets (-120, -120).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
