/*
 * Shows one month's violation breakdown in a line-chart pop-up: command, operation,
 * labour-discipline and other counts. The tapped point's x value is cast to an int and used as an
 * index into the list given at construction. The month and four counts are written into five text
 * views from the inflated layout. The base class then re-lays out the marker, and getOffset
 * centres it above the point.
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
import com.zalvivan.doubleDefense.module.statistics.group.bean.ViolationsChangeStatisticsBean;

import java.util.List;

/**
 * Description:三违变化趋势统计折线图点击窗口
 */
@SuppressLint("ViewConstructor")
public class CardViolationsChangeMarkerView extends MarkerView {
    List<ViolationsChangeStatisticsBean> mList;
    /**
     * Only this view is final. The four below are also assigned once, here, after the super
     * constructor has inflated the layout.
     */
    private final TextView mUnitName = findViewById(R.id.unit_name);
    private TextView mIllegalCommandCount = findViewById(R.id.illegalCommand_count);
    private TextView mIllegalWorkCount = findViewById(R.id.illegalWork_count);
    private TextView mViolationOfLaborDisciplineCount = findViewById(R.id.violationOfLaborDiscipline_count);
    private TextView mOtherCount = findViewById(R.id.other_count);

    /**
     * Entry i of the list must describe the chart point at x = i, because refreshContent indexes
     * by x.
     */
    public CardViolationsChangeMarkerView(Context context, int layoutResource, List<ViolationsChangeStatisticsBean> list) {
        super(context, layoutResource);
        this.mList = list;
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try {
            // For x = 5.0, entry 5 is read. Its time value is followed by 月 for the heading, and
            // the four category counts come after it.
            int position = (int) e.getX();
            // If the list is null or the index is past its end, the exception is swallowed. Views
            // written before the failure keep the new text, and the rest keep the old text.
            mUnitName.setText(mList.get(position).getTime() + "月");
            mIllegalCommandCount.setText("违章指挥：" + mList.get(position).getIllegalCommand());
            mIllegalWorkCount.setText("违章作业：" + mList.get(position).getIllegalOperation());
            mViolationOfLaborDisciplineCount.setText("违反劳动纪律：" + mList.get(position).getViolationLaborDiscipline());
            mOtherCount.setText("其他：" + mList.get(position).getOther());
        } catch (Exception exception) {
            //参数错误，跳过渲染
        }
        // Lays out the marker with whatever text it now holds, whether or not the try block
        // finished.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Half the width left, full height up. A 160×120 marker gets (-80, -120).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
