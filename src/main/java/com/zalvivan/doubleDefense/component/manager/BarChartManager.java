/*
 * Draws one MPAndroidChart BarChart for a set of statistics screens. Each public show method runs
 * one of three private init methods first, which restyle the chart, install a bar renderer and
 * reset the viewport zoom. It then turns each bean in its list into bar entries at x = 0, 1, 2 and
 * so on, and attaches an x label formatter and a marker view that read from that same list. The
 * stacked and single-series charts use initBarChart; the monthly chart uses initTwoGroupBarChart
 * and the overall chart uses initThreeGroupBarChart. The chart and its axis objects are shared
 * across calls, so a setting one show method leaves on them stays until a later call sets it
 * again. setYAxis, setXAxis, the limit-line methods and setDescription adjust that same chart.
 */
package com.zalvivan.doubleDefense.component.manager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.dortevio.mobile.common.utils.DataUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.statistics.group.bean.HiddenPartitionBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.OverAllBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.ViolationsChangeStatisticsBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.ViolationsPartitionBean;
import com.zalvivan.doubleDefense.module.statistics.group.marker.CardHiddenMarkerView;
import com.zalvivan.doubleDefense.module.statistics.group.marker.CardOverAllMarkerView;
import com.zalvivan.doubleDefense.module.statistics.group.marker.CardViolationsChangeMarkerView;
import com.zalvivan.doubleDefense.module.statistics.group.marker.CardViolationsPartitionMarkerView;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.MajorHiddenBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.MajorRiskBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.MonthRiskBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.RiskWaringBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.SpecialIdentificationStatisticsBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.ThreeViolationsBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.ThreeViolationsClassifyBean;
import com.zalvivan.doubleDefense.module.statistics.ore.marker.CardHiddenDangerMarkerView;
import com.zalvivan.doubleDefense.module.statistics.ore.marker.CardMajorHiddenMarkerView;
import com.zalvivan.doubleDefense.module.statistics.ore.marker.CardMajorRiskMarkerView;
import com.zalvivan.doubleDefense.module.statistics.ore.marker.CardMonthRiskMarkerView;
import com.zalvivan.doubleDefense.module.statistics.ore.marker.CardSpecialMarkerView;
import com.zalvivan.doubleDefense.module.statistics.ore.marker.CardThreeViolationsClassifyMarkerView;
import com.zalvivan.doubleDefense.module.statistics.ore.marker.CardThreeViolationsMarkerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one chart for its whole life. The axis fields point at the chart's own axis objects, so
 * changing them restyles the chart directly, and every show call works on the same instances.
 */
public class BarChartManager {

    private BarChart         mBarChart;
    private YAxis            leftAxis;    //左侧轴
    private YAxis            rightAxis;    //右侧轴
    private XAxis            xAxis;    //X 轴
    private DecimalFormat    mFormat;
    /**
     * Used only to build the marker views that the show methods attach.
     */
    private Context          mContext;

    /**
     * X axis renderer that lets one label take several text rows. A formatter can return text with
     * line breaks, and each piece is drawn on its own row.
     */
    public class CustomXAxisRenderer extends XAxisRenderer {

        public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
            super(viewPortHandler, xAxis, trans);
        }

        @Override
        protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
            // Splitting on the newline gives one string per row. A label with no newline gives a
            // one-element array and is drawn like a normal label.
            String[] matchers = formattedLabel.split("\n");
            for (int j = 0; j < matchers.length; j++){
                // Each row is moved down by one text height from the anchor. For a label "A\nB" at
                // y = 100 with 10-pixel text, A is drawn at y 100 and B at y 110.
                float vOffset = j * mAxisLabelPaint.getTextSize();
                Utils.drawXAxisValue(c, matchers[j], x, y + vOffset, mAxisLabelPaint, anchor, angleDegrees);
            }
            //利用对Label绘制时通过换行符获取对应的字符
        }
    }

    /**
     * Caches the chart's axis objects so the init and show methods can style them without fetching
     * them again. mChart must be non-null, because its getters are called here at once.
     */
    public BarChartManager(BarChart mChart, Context mContext) {
        this.mBarChart = mChart;
        leftAxis = mBarChart.getAxisLeft();
        rightAxis = mBarChart.getAxisRight();
        xAxis = mBarChart.getXAxis();
        this.mContext = mContext;

    }

    /**
     * 分组柱状图初始化（两组）
     */
    private void initTwoGroupBarChart() {
        // Prepares the chart for two side-by-side series at each x position, and only
        // showMonthRiskBarChart calls it. It runs before the empty check, so all of this styling
        // applies even when the list turns out empty.
        mFormat = new DecimalFormat("#,###.##");
        mBarChart.setBackgroundColor(Color.WHITE);
        mBarChart.setDrawGridBackground(false);    //是否显示表格颜色
        mBarChart.setDrawBarShadow(false);    //设置每组柱状图下是否有阴影
        mBarChart.setNoDataText("暂无数据");    //没有数据时显示
        mBarChart.setTouchEnabled(true);    //设置可触屏
        mBarChart.setDrawBorders(false);    //不绘制边框
        //设置是否可以缩放
        mBarChart.setScaleXEnabled(false);
        mBarChart.setScaleYEnabled(false);
        mBarChart.setPinchZoom(false);
        mBarChart.setDoubleTapToZoomEnabled(false);
        mBarChart.setBorderColor(Color.parseColor("#E3E3E3"));

        // Both directions animate over one second with linear easing. The data is attached later
        // by the show method.
        mBarChart.animateY(1000, Easing.EasingOption.Linear);    //设置动画
        mBarChart.animateX(1000, Easing.EasingOption.Linear);

        Description desc = mBarChart.getDescription();
        desc.setText("");

        Legend mLegend = mBarChart.getLegend();    //设置显示图例

        //设置图例样式
        mLegend.setForm(Legend.LegendForm.CIRCLE);
        mLegend.setTextSize(10f);
        //显示位置 左上方
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        //是否绘制在图表里面
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        mLegend.setDrawInside(false);
        mLegend.setFormSize(6.0f);
        mLegend.setXEntrySpace(30f);
        mLegend.setFormToTextSpace(4f);
        mLegend.setYOffset(15f);
        mLegend.setXOffset(0f);

        //X轴设置显示位置在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps x labels at whole steps, matching one group per x unit. On the
        // left axis it stops fractional counts from appearing as labels.
        xAxis.setGranularity(1.0f);
        leftAxis.setGranularity(1.0f);


        //不显示X轴网格线
        xAxis.setDrawGridLines(false);

        //X轴标签居中显示
        xAxis.setCenterAxisLabels(true);
        //保证Y轴从0开始，不然会上移一点

        leftAxis.setDrawGridLines(true);
        // The left grid lines are drawn dashed, with dashes 6 long, gaps 3 long and no phase
        // shift.
        leftAxis.enableGridDashedLine(6f,3f,0f);

        rightAxis.setAxisMinimum(0f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(Color.parseColor("#000000"));
        // The alpha byte is 00, so the left axis line is fully transparent and hidden, while its
        // labels and grid lines are still drawn.
        leftAxis.setAxisLineColor(Color.parseColor("#00000000"));
        xAxis.setTextSize(10f);
        rightAxis.setEnabled(false);
        // Replaces the chart's current renderer. Each of the three inits installs its own class,
        // so the init that ran last decides how bars are drawn.
        mBarChart.setRenderer(new MultieBarChartRenderer(mBarChart, mBarChart.getAnimator(), mBarChart.getViewPortHandler()));

        // With full-bar highlighting on, a tap highlights the whole bar at that x rather than a
        // single stack segment.
        mBarChart.setHighlightFullBarEnabled(true);
        mBarChart.invalidate();
        // A new Matrix is the identity, and setting its X scale (index 0) and Y scale (index 4) to
        // 1 keeps it that way. Passing it to refresh clears any zoom or scroll an earlier show
        // call left on the viewport. The show methods then call zoom, which multiplies the current
        // scale. Without this reset a second call would compound it, for example 2 × 2 = 4 instead
        // of 2.
        Matrix dstMatrix=new Matrix();
        float values[] = new float[9];
        dstMatrix.getValues(values);
        values[0] = 1;
        values[4] = 1;
        dstMatrix.setValues(values);
        mBarChart.getViewPortHandler().refresh(dstMatrix, mBarChart, false);
        mBarChart.animateY(100);
    }

    /**
     * 分组柱状图初始化（三组）
     */
    private void initThreeGroupBarChart() {
        // Same setup as initTwoGroupBarChart, step for step, but used by showOverAllBarChart for
        // three series per x position. The only difference is the renderer class installed below.
        mFormat = new DecimalFormat("#,###.##");
        mBarChart.setBackgroundColor(Color.WHITE);
        mBarChart.setDrawGridBackground(false);    //是否显示表格颜色
        mBarChart.setDrawBarShadow(false);    //设置每组柱状图下是否有阴影
        mBarChart.setNoDataText("暂无数据");    //没有数据时显示
        mBarChart.setTouchEnabled(true);    //设置可触屏
        mBarChart.setDrawBorders(false);    //不绘制边框
        //设置是否可以缩放
        mBarChart.setScaleXEnabled(false);
        mBarChart.setScaleYEnabled(false);
        mBarChart.setPinchZoom(false);
        mBarChart.setDoubleTapToZoomEnabled(false);
        mBarChart.setBorderColor(Color.parseColor("#E3E3E3"));

        mBarChart.animateY(1000, Easing.EasingOption.Linear);    //设置动画
        mBarChart.animateX(1000, Easing.EasingOption.Linear);

        Description desc = mBarChart.getDescription();
        desc.setText("");

        Legend mLegend = mBarChart.getLegend();    //设置显示图例

        //设置图例样式
        mLegend.setForm(Legend.LegendForm.CIRCLE);
        mLegend.setTextSize(10f);
        //显示位置 左上方
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        //是否绘制在图表里面
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        mLegend.setDrawInside(false);
        mLegend.setFormSize(6.0f);
        mLegend.setXEntrySpace(30f);
        mLegend.setFormToTextSpace(4f);
        mLegend.setYOffset(15f);
        mLegend.setXOffset(0f);

        //X轴设置显示位置在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1.0f);
        leftAxis.setGranularity(1.0f);


        //不显示X轴网格线
        xAxis.setDrawGridLines(false);

        //X轴标签居中显示
        xAxis.setCenterAxisLabels(true);
        //保证Y轴从0开始，不然会上移一点

        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(6f,3f,0f);

        rightAxis.setAxisMinimum(0f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(Color.parseColor("#000000"));
        leftAxis.setAxisLineColor(Color.parseColor("#00000000"));
        xAxis.setTextSize(10f);
        rightAxis.setEnabled(false);
        // This is the one line that differs from the two-group init.
        mBarChart.setRenderer(new ThreeBarChartRenderer(mBarChart, mBarChart.getAnimator(), mBarChart.getViewPortHandler()));

        mBarChart.setHighlightFullBarEnabled(true);
        mBarChart.invalidate();
        // Resets the viewport to scale 1, so the fixed zoom of 2 in showOverAllBarChart lands at
        // exactly 2.
        Matrix dstMatrix=new Matrix();
        float values[] = new float[9];
        dstMatrix.getValues(values);
        values[0] = 1;
        values[4] = 1;
        dstMatrix.setValues(values);
        mBarChart.getViewPortHandler().refresh(dstMatrix, mBarChart, false);
        mBarChart.animateY(100);
    }

    /**
     * 初始化图表，其他图表
     */
    private void initBarChart() {
        // Setup for every chart drawn as a single data set on whole x positions, whether its bars
        // are stacked or single-valued. Unlike the group inits, it turns label centering off,
        // installs TestBarChartRenderer and turns full-bar highlighting off.
        mFormat = new DecimalFormat("#,###.##");
        mBarChart.setBackgroundColor(Color.WHITE);
        mBarChart.setDrawGridBackground(false);    //是否显示表格颜色
        mBarChart.setDrawBarShadow(false);    //设置每组柱状图下是否有阴影
        mBarChart.setNoDataText("暂无数据");    //没有数据时显示
        mBarChart.setTouchEnabled(true);    //设置可触屏
        mBarChart.setDrawBorders(false);    //不绘制边框

        // Only the vertical grid lines are removed here. The horizontal left-axis grid is turned
        // on below.
        xAxis.setDrawGridLines(false);

        mBarChart.animateY(1000, Easing.EasingOption.Linear);    //设置动画
        mBarChart.animateX(1000, Easing.EasingOption.Linear);

        //设置是否可以缩放
        mBarChart.setScaleXEnabled(false);
        mBarChart.setScaleYEnabled(false);

        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(6f,3f,0f);

        // Turned off because these bars sit on whole x values. The group inits turn centering on,
        // and since the axis object is shared, this line undoes their setting.
        xAxis.setCenterAxisLabels(false);
        mBarChart.setBorderColor(Color.parseColor("#E3E3E3"));
        mBarChart.setPinchZoom(false);

        Legend mLegend = mBarChart.getLegend(); // 设置显示图例
        //设置图例样式
        mLegend.setForm(Legend.LegendForm.CIRCLE);
        mLegend.setTextSize(10f);
        //显示位置 左上方
        mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        //是否绘制在图表里面
        mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        mLegend.setDrawInside(false);
        mLegend.setFormSize(6.0f);
        mLegend.setFormToTextSpace(4f);
        mLegend.setXEntrySpace(30f);
        mLegend.setYOffset(15f);
        mLegend.setXOffset(0f);

        //X轴设置显示位置在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps x labels on whole indexes, which the formatters cast back to
        // list positions.
        xAxis.setGranularity(1f);
        leftAxis.setGranularity(1f);

        xAxis.setTextColor(Color.BLACK);
        xAxis.setTextSize(10f);

        // The x range is not reset here. A fixed range that setXAxis left from a grouped chart
        // therefore stays for the next chart built on this init.
        leftAxis.setAxisMinimum(0f);
        rightAxis.setAxisMinimum(0f);

        rightAxis.setEnabled(false);

        mBarChart.setDoubleTapToZoomEnabled(false);

        Description desc = mBarChart.getDescription();
        desc.setText("");
        // Replaces whichever renderer a group init installed earlier.
        mBarChart.setRenderer(new TestBarChartRenderer(mBarChart, mBarChart.getAnimator(), mBarChart.getViewPortHandler()));

        // False, so tapping a stacked bar highlights only the segment touched. The group inits set
        // this to true, and this call overrides that leftover value.
        mBarChart.setHighlightFullBarEnabled(false);
        mBarChart.invalidate();
        // Same viewport reset as in the group inits, so the size-based zoom in the show methods
        // starts from scale 1.
        Matrix dstMatrix=new Matrix();
        float values[] = new float[9];
        dstMatrix.getValues(values);
        values[0] = 1;
        values[4] = 1;
        dstMatrix.setValues(values);
        mBarChart.getViewPortHandler().refresh(dstMatrix, mBarChart, false);
        mBarChart.animateY(100);
    }

    /**
     * 安全隐患统计图表显示
     * @param beans
     */
    public void showHiddenDangerBarChart(final List<RiskWaringBean> beans, String number) {
        // The init runs before the empty check. An empty list still restyles the chart and swaps
        // its renderer, but the chart's previous data is not replaced and no formatter or marker
        // is set.
        initBarChart();
        if (DataUtils.isEmpty(beans)) {
            return;
        }

        ArrayList<BarEntry> yValues = new ArrayList<>();
        // Each bean becomes one stacked bar at x = its index. The array order (ordinary, then
        // great) is the segment order and must match the order of the stack labels below.
        for (int q = 0; q < beans.size(); q++) {
            float a = beans.get(q).getOrdinary();
            float b = beans.get(q).getGreat();
            yValues.add(new BarEntry(q, new float[]{a, b}));
        }

        BarDataSet set1;
        // The caller's number string becomes this data set's label.
        set1 = new BarDataSet(yValues, number);
        set1.setDrawValues(false);
        set1.setValueTextSize(9f);
        set1.setDrawIcons(false);
        set1.setColors(ColorTemplate.CARD_HIDDENDANGER);
        // Stack labels pair with array positions: index 0 is ordinary and index 1 is great.
        set1.setStackLabels(new String[]{"一般隐患", "重大隐患"});
        set1.setHighLightAlpha(30);
        set1.setHighLightColor(Color.parseColor("#ff5ca0f8"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        BarData data = new BarData(dataSets);
        // Bar width is in x units, where neighbouring bars are one unit apart. Short lists get
        // thin bars: 1 bean gets 0.05, 3 get 0.16 and 5 get 0.26. More than five get 0.3, and the
        // zoom below then keeps about six bars on screen.
        if (beans.size() > 5) {
            data.setBarWidth(0.3f);
        } else if (beans.size() == 1) {
            data.setBarWidth(0.05f);
        } else if (beans.size() == 2) {
            data.setBarWidth(0.10f);
        } else if (beans.size() == 3) {
            data.setBarWidth(0.16f);
        } else if (beans.size() == 4) {
            data.setBarWidth(0.20f);
        } else if (beans.size() == 5) {
            data.setBarWidth(0.26f);
        }

        // Labels are tilted by -60 degrees. The extra bottom offset at the end of the method
        // leaves space for them.
        xAxis.setLabelRotationAngle(-60f);
        xAxis.setDrawLabels(true);
        // The x axis line is light grey, while the left axis line is made transparent again.
        xAxis.setAxisLineColor(Color.parseColor("#d5d5d5"));
        leftAxis.setAxisLineColor(Color.parseColor("#00000000"));
        leftAxis.setAxisMinimum(0f);
        //自定义表示x轴显示
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The float position is truncated to an index, so 2.0 and 2.7 both give bean 2.
                // Positions outside 0 to size-1 get an empty label rather than an exception.
                int i = (int) value;
                if (i>=0 && i< beans.size()){
                    String time = beans.get(i).getLocationName();
                    if (!DataUtils.isEmpty(time) && time.length() > 6) {
                        // Names longer than 6 characters keep their first two and last two
                        // characters. An 8-character name ABCDEFGH shows as AB...GH, while a
                        // 6-character name is shown whole.
                        time = time.substring(0, 2) + "..."+ time.substring(time.length() - 2, time.length());
                    }
                    return time;
                }
                return "";
            }
        });

        //自定义markerView显示
        CardHiddenDangerMarkerView mv = new CardHiddenDangerMarkerView(mContext, R.layout.marker_card_hiddendanger,beans);
        // The marker gets the same bean list as the bars and labels, and it is bound to this chart
        // so it can place itself within the chart's bounds.
        mv.setChartView(mBarChart);
        mBarChart.setMarker(mv);
        //设置缩放 滚动
        if (beans.size() > 5) {
            // With more than five beans, the view zooms along x only by size / 6, so about six
            // bars fit and the rest are reached by scrolling. For example, 12 beans give a ratio
            // of 2 and 9 beans give 1.5. Because the init reset the scale to 1, that ratio is the
            // final scale.
            float ratio = (float) beans.size()/(float) 6;
            mBarChart.zoom(ratio, 1f, 0, 0);
        }

        // The data is set after the zoom. setFitBars then pads the x range by half a bar width at
        // each end, so the first and last bars are not cut off at the edges.
        mBarChart.setData(data);

        mBarChart.setFitBars(true);
        mBarChart.notifyDataSetChanged();
        // Extra space below the plot for the tilted labels.
        mBarChart.setExtraBottomOffset(10f);
    }

    /**
     * 三违统计图表显示
     * @param beans
     */
    public void showThreeViolationsBarChart(final List<ThreeViolationsBean> beans, String number) {
        // Built the same way as the hidden-danger chart, but each bar has three segments.
        initBarChart();
        if (DataUtils.isEmpty(beans)) {
            return;
        }

        ArrayList<BarEntry> yValues = new ArrayList<>();
        // Segment order is ordinary, larger, great, matching the three stack labels by position.
        for (int q = 0; q < beans.size(); q++) {
            float one = beans.get(q).getOrdinary();
            float two = beans.get(q).getLarger();
            float three = beans.get(q).getGreat();
            yValues.add(new BarEntry(q, new float[]{one, two, three}));
        }

        BarDataSet set1;
        set1 = new BarDataSet(yValues, number);
        set1.setDrawValues(false);
        set1.setValueTextSize(9f);
        set1.setDrawIcons(false);
        set1.setColors(ColorTemplate.CARD_THREEVIOLATIONS);
        set1.setStackLabels(new String[]{"一般三违", "较大三违", "严重三违"});
        set1.setHighLightAlpha(30);
        set1.setHighLightColor(Color.parseColor("#ff5ca0f8"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        BarData data = new BarData(dataSets);
        // Same width table as the other stacked charts: 0.05 for one bean, rising to 0.26 for
        // five, and 0.3 above five.
        if (beans.size() > 5) {
            data.setBarWidth(0.3f);
        } else if (beans.size() == 1) {
            data.setBarWidth(0.05f);
        } else if (beans.size() == 2) {
            data.setBarWidth(0.10f);
        } else if (beans.size() == 3) {
            data.setBarWidth(0.16f);
        } else if (beans.size() == 4) {
            data.setBarWidth(0.20f);
        } else if (beans.size() == 5) {
            data.setBarWidth(0.26f);
        }

        xAxis.setLabelRotationAngle(-60f);
        xAxis.setDrawLabels(true);
        xAxis.setAxisLineColor(Color.parseColor("#d5d5d5"));
        leftAxis.setAxisLineColor(Color.parseColor("#00000000"));
        leftAxis.setAxisMinimum(0f);
        //自定义表示x轴显示
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int i = (int) value;
                if (i>=0 && i< beans.size()){
                    // Labels use the location name with the 6-character shortening rule.
                    String time = beans.get(i).getLocationName();
                    if (!DataUtils.isEmpty(time) && time.length() > 6) {
                        time = time.substring(0, 2) + "..."+ time.substring(time.length() - 2, time.length());
                    }
                    return time;
                }
                return "";
            }
        });

        //自定义markerView显示
        CardThreeViolationsMarkerView mv = new CardThreeViolationsMarkerView(mContext, R.layout.marker_card_threeviolations,beans);
        mv.setChartView(mBarChart);
        mBarChart.setMarker(mv);
        //设置缩放 滚动
        if (beans.size() > 5) {
            // The ratio is again size / 6; for example, 18 beans zoom to 3.
            float ratio = (float) beans.size()/(float) 6;
            mBarChart.zoom(ratio, 1f, 0, 0);
        }
        mBarChart.setData(data);

        mBarChart.setFitBars(true);
        mBarChart.notifyDataSetChanged();
        mBarChart.setExtraBottomOffset(10f);
    }

    /**
     * 三违分类统计图表显示
     * @param beans
     */
    public void showThreeViolationsClassifyBarChart(final List<ThreeViolationsClassifyBean> beans, String number) {
        // Four-segment stacks per violation unit.
        initBarChart();
        if (DataUtils.isEmpty(beans)) {
            return;
        }
        ArrayList<BarEntry> yValues = new ArrayList<>();
        for (int q = 0; q < beans.size(); q++) {
            // Array order is command, work, labour, rests. It must stay aligned with the four
            // stack labels, which run in the same order.
            float one = beans.get(q).getCommand();
            float two = beans.get(q).getWork();
            float three = beans.get(q).getLabour();
            float four = beans.get(q).getRests();
            yValues.add(new BarEntry(q, new float[]{one, two, three, four}));
        }

        BarDataSet set1;
        set1 = new BarDataSet(yValues, number);
        set1.setDrawValues(false);
        set1.setValueTextSize(9f);
        set1.setDrawIcons(false);
        set1.setColors(ColorTemplate.CARD_THREEVIOLATIONS_CLASSIFY);
        set1.setStackLabels(new String[]{"违章指挥", "违章作业", "违反劳动纪律", "其他"});
        set1.setHighLightAlpha(30);
        set1.setHighLightColor(Color.parseColor("#ff5ca0f8"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        BarData data = new BarData(dataSets);
        if (beans.size() > 5) {
            data.setBarWidth(0.3f);
        } else if (beans.size() == 1) {
            data.setBarWidth(0.05f);
        } else if (beans.size() == 2) {
            data.setBarWidth(0.10f);
        } else if (beans.size() == 3) {
            data.setBarWidth(0.16f);
        } else if (beans.size() == 4) {
            data.setBarWidth(0.20f);
        } else if (beans.size() == 5) {
            data.setBarWidth(0.26f);
        }

        xAxis.setLabelRotationAngle(-60f);
        xAxis.setDrawLabels(true);
        xAxis.setAxisLineColor(Color.parseColor("#d5d5d5"));
        leftAxis.setAxisLineColor(Color.parseColor("#00000000"));
        leftAxis.setAxisMinimum(0f);
        //自定义表示x轴显示
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int i = (int) value;
                if (i>=0 && i< beans.size()){
                    // Labels come from the violation unit. Text over 6 characters becomes its
                    // first two characters, "..." and its last two.
                    String time = beans.get(i).getViolationUnit();
                    if (!DataUtils.isEmpty(time) && time.length() > 6) {
                        time = time.substring(0, 2) + "..."+ time.substring(time.length() - 2, time.length());
                    }
                    return time;
                }
                return "";
            }
        });

        //自定义markerView显示
        CardThreeViolationsClassifyMarkerView mv = new CardThreeViolationsClassifyMarkerView(mContext, R.layout.marker_card_threeviolations_classify,beans);
        mv.setChartView(mBarChart);
        mBarChart.setMarker(mv);
        //设置缩放 滚动
        if (beans.size() > 5) {
            float ratio = (float) beans.size()/(float) 6;
            mBarChart.zoom(ratio, 1f, 0, 0);
        }
        mBarChart.setData(data);

        mBarChart.setFitBars(true);
        mBarChart.notifyDataSetChanged();
        mBarChart.setExtraBottomOffset(10f);
    }

    /**
     * 三违变化
     * @param beans
     */
    public void showViolationsChangeBarChart(final List<ViolationsChangeStatisticsBean> beans, String number) {
        // Unlike the other stacked charts, this one applies no zoom, so every bar is fitted into
        // the visible width. Lists of more than five also get wider 0.5 bars instead of 0.3.
        initBarChart();
        if (DataUtils.isEmpty(beans)) {
            return;
        }
        ArrayList<BarEntry> yValues = new ArrayList<>();
        for (int q = 0; q < beans.size(); q++) {
            // Same four-segment order and labels as the classify chart, read from this bean's
            // fields.
            float one = beans.get(q).getIllegalCommand();
            float two = beans.get(q).getIllegalOperation();
            float three = beans.get(q).getViolationLaborDiscipline();
            float four = beans.get(q).getOther();
            yValues.add(new BarEntry(q, new float[]{one, two, three, four}));
        }

        BarDataSet set1;
        set1 = new BarDataSet(yValues, number);
        set1.setDrawValues(false);
        set1.setValueTextSize(9f);
        set1.setDrawIcons(false);
        set1.setColors(ColorTemplate.CARD_THREEVIOLATIONS_CLASSIFY);
        set1.setStackLabels(new String[]{"违章指挥", "违章作业", "违反劳动纪律", "其他"});
        set1.setHighLightAlpha(30);
        set1.setHighLightColor(Color.parseColor("#ff5ca0f8"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        BarData data = new BarData(dataSets);
        if (beans.size() > 5) {
            data.setBarWidth(0.5f);
        } else if (beans.size() == 1) {
            data.setBarWidth(0.05f);
        } else if (beans.size() == 2) {
            data.setBarWidth(0.10f);
        } else if (beans.size() == 3) {
            data.setBarWidth(0.16f);
        } else if (beans.size() == 4) {
            data.setBarWidth(0.20f);
        } else if (beans.size() == 5) {
            data.setBarWidth(0.26f);
        }

        // Labels are horizontal here. This also resets any -60 degree tilt an earlier chart left
        // on the shared axis.
        xAxis.setLabelRotationAngle(0f);
        xAxis.setDrawLabels(true);
        xAxis.setAxisLineColor(Color.parseColor("#d5d5d5"));
        leftAxis.setAxisLineColor(Color.parseColor("#00000000"));
        leftAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1.0f);
        // Asks for about one label per bean. With force false the library may space them
        // differently, and granularity 1 keeps them on whole indexes. This count stays on the
        // shared axis for later charts that don't set one.
        xAxis.setLabelCount(beans.size(),false);

        //自定义表示x轴显示
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int i = (int) value;
                if (i>=0 && i< beans.size()){
                    // Time labels use the 6-character rule: first two characters, "...", last two.
                    String time = beans.get(i).getTime();
                    if (!DataUtils.isEmpty(time) && time.length() > 6) {
                        time = time.substring(0, 2) + "..."+ time.substring(time.length() - 2, time.length());
                    }
                    return time;
                }
                return "";
            }
        });

        //自定义markerView显示
        CardViolationsChangeMarkerView mv = new CardViolationsChangeMarkerView(mContext, R.layout.marker_card_threeviolations_classify,beans);
        mv.setChartView(mBarChart);
        mBarChart.setMarker(mv);
        // The data is set right after the marker, with no zoom step in between.
        mBarChart.setData(data);

        mBarChart.setFitBars(true);
        mBarChart.notifyDataSetChanged();
        mBarChart.setExtraBottomOffset(10f);
    }

    /**
     * 月度风险、隐患数量图表显示
     * @param beans
     */
    public void showMonthRiskBarChart(final List<MonthRiskBean> beans, String number) {
        // Grouped chart with two data sets, risk count and hidden-trouble count, shown as
        // side-by-side bars at each month rather than stacked.
        initTwoGroupBarChart();
        if (DataUtils.isEmpty(beans)) {
            return;
        }

        // With the bar width of 0.2 set below, each group spans exactly one x unit: 0.54 + 2 ×
        // (0.2 + 0.03) = 1.00. Changing either spacing or the width without the others makes the
        // groups drift away from their labels.
        float groupSpace = 0.54f;
        float barSpace = 0.03f;

        int groupCount = beans.size();
        int startYear = 0;
        int endYear = 0 + beans.size();

        // The parameters are (max, min, labelCount), so the axis runs from 0 to the month count
        // with one label per month. For example, 4 months give a range of 0 to 4 and 4 labels.
        setXAxis(groupCount, startYear, endYear);

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        ArrayList<BarEntry> yVals2 = new ArrayList<>();

        for (int i = 0; i < beans.size(); i++) {
            int x = i;
            // Entries start at x = index, but groupBars below moves them so that group i covers i
            // to i + 1.
            yVals1.add(new BarEntry(x, beans.get(i).getRiskCount()));
            yVals2.add(new BarEntry(x, beans.get(i).getHiddenTroubleCount()));
        }

        BarDataSet set1, set2;

        // Only this chart's own two sets are reused; data left by a chart with another number of
        // sets gets new ones. Labels and colors are set only in the else branch, so reused sets
        // keep the ones they already had.
        if (mBarChart.getData() != null && mBarChart.getData().getDataSetCount() == 2) {

            set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set2 = (BarDataSet) mBarChart.getData().getDataSetByIndex(1);
            set1.setValues(yVals1);
            set2.setValues(yVals2);

            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(yVals1, "风险数量");
            set1.setColor(Color.parseColor("#ff4e96fe"));

            set2 = new BarDataSet(yVals2, "隐患数量");
            set2.setColor(Color.parseColor("#ff77c77c"));

            BarData data = new BarData(set1, set2);
            mBarChart.setData(data);
        }

        // These settings run for both new and reused sets.
        set1.setDrawValues(false);
        set2.setDrawValues(false);
        set1.setBarBorderWidth(0f);
        set2.setBarBorderWidth(0f);

        set1.setHighLightAlpha(30);
        set1.setHighLightColor(Color.parseColor("#ff5ca0f8"));

        set2.setHighLightAlpha(30);
        set2.setHighLightColor(Color.parseColor("#ff5ca0f8"));

        // 新建或已更新的图表数据
        BarData data = mBarChart.getData();
        // The width must be set before groupBars, because grouping computes bar positions from it.
        data.setBarWidth(0.2f);

        //自定义markerView显示
        CardMonthRiskMarkerView mv = new CardMonthRiskMarkerView(mContext, R.layout.marker_card_month_risk,  beans);
        mv.setChartView(mBarChart);
        mBarChart.setMarker(mv);

        // Any list of two or more months zooms to a fixed scale of 2, so about half the range is
        // visible; for example, 10 months show about 5. A single month stays unzoomed.
        if (beans.size() > 1) {
            mBarChart.zoom(2, 1f, 0, 0);
        }

        xAxis.setLabelRotationAngle(-60f);
        //自定义表示x轴显示
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // With centered labels the positions fall between whole values, such as 2.5. The
                // int cast turns that into index 2, the group spanning 2 to 3.
                int i = (int) value;
                if (i>=0 && i< beans.size()){
                    String time = beans.get(i).getMonth();
                    // Month text longer than 5 characters keeps its first two characters and its
                    // last one. For example, ABCDEFG becomes AB...G.
                    if (!DataUtils.isEmpty(time) && time.length() > 5) {
                        time = time.substring(0, 2) + "..."+ time.substring(time.length() - 1, time.length());
                    }
                    return time;
                }
                return "";
            }
        });

        // 按组排列柱子
        data.groupBars(0, groupSpace, barSpace);

        // Redraw after grouping so the new bar positions are used. The 40 bottom offset leaves
        // more room than other charts for the tilted month labels.
        mBarChart.invalidate();
        mBarChart.notifyDataSetChanged();
        mBarChart.setExtraBottomOffset(40f);
    }

    /**
     * 专项辨识风险统计图表显示
     * @param beans
     */
    public void showSpecialBarChart(final List<SpecialIdentificationStatisticsBean> beans, String number) {
        // Single-value bars: each entry still uses a one-element array, and no stack labels are
        // set.
        initBarChart();
        if (DataUtils.isEmpty(beans)) {
            return;
        }
        ArrayList<BarEntry> groupList = new ArrayList<>();
        for (int q = 0; q < beans.size(); q++) {
            // The risk count is the only value per bar.
            float a = beans.get(q).getRiskCount();
            groupList.add(new BarEntry(q, new float[]{a}));
        }

        BarDataSet set1;
        set1 = new BarDataSet(groupList, "风险数量");
        set1.setDrawValues(false);
        set1.setValueTextSize(9f);
        set1.setDrawIcons(false);
        set1.setColors(ColorTemplate.CARD_YEAR_RISK);
        set1.setHighLightAlpha(30);
        set1.setHighLightColor(Color.parseColor("#ff5ca0f8"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        BarData data = new BarData(dataSets);
        if (beans.size() > 5) {
            data.setBarWidth(0.3f);
        } else if (beans.size() == 1) {
            data.setBarWidth(0.05f);
        } else if (beans.size() == 2) {
            data.setBarWidth(0.10f);
        } else if (beans.size() == 3) {
            data.setBarWidth(0.16f);
        } else if (beans.size() == 4) {
            data.setBarWidth(0.20f);
        } else if (beans.size() == 5) {
            data.setBarWidth(0.26f);
        }



        // Tilted labels show risk list names, shortened by the 6-character rule.
        xAxis.setLabelRotationAngle(-60f);
        xAxis.setDrawLabels(true);
        xAxis.setAxisLineColor(Color.parseColor("#d5d5d5"));
        leftAxis.setAxisLineColor(Color.parseColor("#00000000"));
        leftAxis.setAxisMinimum(0f);
        //自定义表示x轴显示
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int i = (int) value;
                if (i>=0 && i< beans.size()){
                    String time = beans.get(i).getRiskListName();
                    // For example, an 8-character name ABCDEFGH shows as AB...GH.
                    if (!DataUtils.isEmpty(time) && time.length() > 6) {
                       time = time.substring(0, 2) + "..."+ time.substring(time.length() - 2, time.length());
                    }
                    return time;
                }
                return "";
            }
        });

        //自定义markerView显示
        CardSpecialMarkerView  mv = new CardSpecialMarkerView(mContext, R.layout.marker_card_special, beans);
        mv.setChartView(mBarChart);
        mBarChart.setMarker(mv);
        //设置缩放 滚动
        if (beans.size() > 5) {
            float ratio = (float) beans.size()/(float) 6;
            mBarChart.zoom(ratio, 1f, 0, 0);
        }

        mBarChart.setData(data);

        mBarChart.setFitBars(true);
        mBarChart.notifyDataSetChanged();
        // The bottom offset is 14 here, compared with 10 for the other stacked charts.
        mBarChart.setExtraBottomOffset(14f);
    }


    /**
     * 重大风险统计图表显示
     * @param beans
     */
    public void showMajorRiskBarChart(final List<MajorRiskBean> beans, String number) {
        // Single-value bars of major risk counts per time point.
        initBarChart();
        if (DataUtils.isEmpty(beans)) {
            return;
        }
        ArrayList<BarEntry> yValues = new ArrayList<>();
        for (int q = 0; q < beans.size(); q++) {
            float a = beans.get(q).getRiskCount();
            yValues.add(new BarEntry(q, new float[]{a}));
        }

        BarDataSet set1;
        set1 = new BarDataSet(yValues, "重大风险数量");
        set1.setDrawValues(false);
        set1.setValueTextSize(9f);
        set1.setDrawIcons(false);
        set1.setColors(ColorTemplate.CARD_MAJOR_RISK);
        set1.setHighLightAlpha(30);
        set1.setHighLightColor(Color.parseColor("#ff5ca0f8"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        BarData data = new BarData(dataSets);
        if (beans.size() > 5) {
            data.setBarWidth(0.3f);
        } else if (beans.size() == 1) {
            data.setBarWidth(0.05f);
        } else if (beans.size() == 2) {
            data.setBarWidth(0.10f);
        } else if (beans.size() == 3) {
            data.setBarWidth(0.16f);
        } else if (beans.size() == 4) {
            data.setBarWidth(0.20f);
        } else if (beans.size() == 5) {
            data.setBarWidth(0.26f);
        }

        // Labels are horizontal.
        xAxis.setLabelRotationAngle(0f);
        xAxis.setDrawLabels(true);
        xAxis.setAxisLineColor(Color.parseColor("#d5d5d5"));
        leftAxis.setAxisLineColor(Color.parseColor("#00000000"));
        leftAxis.setAxisMinimum(0f);
        //自定义表示x轴显示
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int i = (int) value;
                if (i>=0 && i< beans.size()){
                    // The time string is shown as is, with no shortening, unlike most other charts
                    // here.
                    String time = beans.get(i).getTime();
                    return time;

                }

                return "";
            }
        });

        //自定义markerView显示
        CardMajorRiskMarkerView mv = new CardMajorRiskMarkerView(mContext, R.layout.marker_card_major_risk,beans);
        mv.setChartView(mBarChart);
        mBarChart.setMarker(mv);
        //设置缩放 滚动
        if (beans.size() > 5) {
            // Lists of more than five again zoom by size / 6.
            float ratio = (float) beans.size()/(float) 6;
            mBarChart.zoom(ratio, 1f, 0, 0);
        }
        mBarChart.setData(data);

        mBarChart.setFitBars(true);
        mBarChart.notifyDataSetChanged();
        mBarChart.setExtraBottomOffset(10f);
    }

    /**
     * 重大隐患统计图表显示
     * @param beans
     */
    public void showMajorHiddeBarChart(final List<MajorHiddenBean> beans, String number) {
        // Built like the major-risk chart, but from hidden-trouble counts. It uses the same color
        // set and marker layout, with its own marker class.
        initBarChart();
        if (DataUtils.isEmpty(beans)) {
            return;
        }
        ArrayList<BarEntry> yValues = new ArrayList<>();
        for (int q = 0; q < beans.size(); q++) {
            float a = beans.get(q).getHiddenTroubleCount();
            yValues.add(new BarEntry(q, new float[]{a}));
        }

        BarDataSet set1;
        set1 = new BarDataSet(yValues, "重大隐患数量");
        set1.setDrawValues(false);
        set1.setValueTextSize(9f);
        set1.setDrawIcons(false);
        set1.setColors(ColorTemplate.CARD_MAJOR_RISK);
        set1.setHighLightAlpha(30);
        set1.setHighLightColor(Color.parseColor("#ff5ca0f8"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        BarData data = new BarData(dataSets);
        if (beans.size() > 5) {
            data.setBarWidth(0.3f);
        } else if (beans.size() == 1) {
            data.setBarWidth(0.05f);
        } else if (beans.size() == 2) {
            data.setBarWidth(0.10f);
        } else if (beans.size() == 3) {
            data.setBarWidth(0.16f);
        } else if (beans.size() == 4) {
            data.setBarWidth(0.20f);
        } else if (beans.size() == 5) {
            data.setBarWidth(0.26f);
        }

        xAxis.setLabelRotationAngle(0f);
        xAxis.setDrawLabels(true);
        xAxis.setAxisLineColor(Color.parseColor("#d5d5d5"));
        leftAxis.setAxisLineColor(Color.parseColor("#00000000"));
        leftAxis.setAxisMinimum(0f);
        //自定义表示x轴显示
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int i = (int) value;
                if (i>=0 && i< beans.size()){
                    // The time label is shown unshortened here too.
                    String time = beans.get(i).getTime();
                    return time;

                }

                return "";
            }
        });

        //自定义markerView显示
        CardMajorHiddenMarkerView mv = new CardMajorHiddenMarkerView(mContext, R.layout.marker_card_major_risk,beans);
        mv.setChartView(mBarChart);
        mBarChart.setMarker(mv);
        //设置缩放 滚动
        if (beans.size() > 5) {
            float ratio = (float) beans.size()/(float) 6;
            mBarChart.zoom(ratio, 1f, 0, 0);
        }
        mBarChart.setData(data);

        mBarChart.setFitBars(true);
        mBarChart.notifyDataSetChanged();
        mBarChart.setExtraBottomOffset(10f);
    }


    /***
     * 综合统计图表显示
     * @param beans
     */
    public void showOverAllBarChart(final List<OverAllBean> beans, String number) {
        // Three grouped series per time point (general hidden, serious hidden, all violations),
        // built the same way as the monthly chart.
        initThreeGroupBarChart();
        if (DataUtils.isEmpty(beans)) {
            return;
        }

        // With a bar width of 0.16, 0.43 + 3 × (0.16 + 0.03) = 1.00, so each group of three again
        // fills exactly one x unit.
        float groupSpace = 0.43f;
        float barSpace = 0.03f;

        int groupCount = beans.size();
        int startYear = 0;
        int endYear = 0 + beans.size();

        // The axis runs from 0 to the bean count, with one label per group.
        setXAxis(groupCount, startYear, endYear);

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        ArrayList<BarEntry> yVals2 = new ArrayList<>();
        ArrayList<BarEntry> yVals3 = new ArrayList<>();

        for (int i = 0; i < beans.size(); i++) {
            int x = i;
            // Counts arrive as strings. Integer.parseInt throws NumberFormatException on null or
            // non-integer text such as 1.5, which ends the method after the init but before any
            // new data is set.
            yVals1.add(new BarEntry(x, Integer.parseInt(beans.get(i).getGeneralHidden())));
            yVals2.add(new BarEntry(x, Integer.parseInt(beans.get(i).getSeriousHidden())));
            yVals3.add(new BarEntry(x, Integer.parseInt(beans.get(i).getAllViolations())));
        }

        BarDataSet set1, set2, set3;

        // Only this chart's own three sets are reused; data left by a chart with another number of
        // sets gets new ones. Reused sets keep their earlier labels and colors, because only the
        // else branch sets them.
        if (mBarChart.getData() != null && mBarChart.getData().getDataSetCount() == 3) {

            set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set2 = (BarDataSet) mBarChart.getData().getDataSetByIndex(1);
            set3 = (BarDataSet) mBarChart.getData().getDataSetByIndex(2);
            set1.setValues(yVals1);
            set2.setValues(yVals2);
            set3.setValues(yVals3);

            mBarChart.getData().notifyDataChanged();
            mBarChart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(yVals1, "一般隐患");
            set1.setColor(Color.parseColor("#ff5470c6"));

            set2 = new BarDataSet(yVals2, "重大隐患");
            set2.setColor(Color.parseColor("#ff91cc75"));

            set3 = new BarDataSet(yVals3, "三违");
            set3.setColor(Color.parseColor("#fffac858"));

            BarData data = new BarData(set1, set2, set3);
            mBarChart.setData(data);
        }

        set1.setDrawValues(false);
        set2.setDrawValues(false);
        set3.setDrawValues(false);
        set1.setBarBorderWidth(0f);
        set2.setBarBorderWidth(0f);
        set3.setBarBorderWidth(0f);

        set1.setHighLightAlpha(30);
        set1.setHighLightColor(Color.parseColor("#ff5ca0f8"));

        set2.setHighLightAlpha(30);
        set2.setHighLightColor(Color.parseColor("#ff5ca0f8"));

        set3.setHighLightAlpha(30);
        set3.setHighLightColor(Color.parseColor("#ff5ca0f8"));

        // 新建或已更新的图表数据
        BarData data = mBarChart.getData();
        // Set before groupBars, which reads the width to place each bar.
        data.setBarWidth(0.16f);

        //自定义markerView显示
        CardOverAllMarkerView  mv = new CardOverAllMarkerView(mContext, R.layout.marker_card_overall, beans);
        mv.setChartView(mBarChart);
        mBarChart.setMarker(mv);

        // The zoom of 2 is applied even for a single bean, unlike the monthly chart, which zooms
        // only above one month.
        mBarChart.zoom(2, 1f, 0, 0);

        xAxis.setLabelRotationAngle(0f);
        //自定义表示x轴显示
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int i = (int) value;
                if (i>=0 && i< beans.size()){
                    String time = beans.get(i).getTime();
                    // Time text longer than 5 characters becomes its first two characters, "..."
                    // and its last one.
                    if (!DataUtils.isEmpty(time) && time.length() > 5) {
                        time = time.substring(0, 2) + "..."+ time.substring(time.length() - 1, time.length());
                    }
                    return time;
                }
                return "";
            }
        });

        // 按组排列柱子
        data.groupBars(0, groupSpace, barSpace);

        // Grouping has already moved the bars, and the fit padding is added around their range.
        mBarChart.setFitBars(true);
        mBarChart.invalidate();
        mBarChart.notifyDataSetChanged();
        mBarChart.setExtraBottomOffset(10f);
    }


    /**
     * 隐患分布统计图表显示
     * @param beans
     */
    public void showHiddenPartitionBarChart(final List<HiddenPartitionBean> beans, String number) {
        // Stacked general and serious hidden counts per location, built like
        // showHiddenDangerBarChart but with the CARD_HIDDENDANGER_PARI colors and its own marker.
        initBarChart();
        if (DataUtils.isEmpty(beans)) {
            return;
        }
        ArrayList<BarEntry> yValues = new ArrayList<>();
        for (int q = 0; q < beans.size(); q++) {
            // The general count comes first in the array, matching the first stack label.
            float one = beans.get(q).getGeneralHidden();
            float two = beans.get(q).getSeriousHidden();
            yValues.add(new BarEntry(q, new float[]{one, two}));
        }

        BarDataSet set1;
        set1 = new BarDataSet(yValues, number);
        set1.setDrawValues(false);
        set1.setValueTextSize(9f);
        set1.setDrawIcons(false);
        set1.setColors(ColorTemplate.CARD_HIDDENDANGER_PARI);
        set1.setStackLabels(new String[]{"一般隐患", "重大隐患"});
        set1.setHighLightAlpha(30);
        set1.setHighLightColor(Color.parseColor("#ff5ca0f8"));


        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        BarData data = new BarData(dataSets);
        if (beans.size() > 5) {
            data.setBarWidth(0.3f);
        } else if (beans.size() == 1) {
            data.setBarWidth(0.05f);
        } else if (beans.size() == 2) {
            data.setBarWidth(0.10f);
        } else if (beans.size() == 3) {
            data.setBarWidth(0.16f);
        } else if (beans.size() == 4) {
            data.setBarWidth(0.20f);
        } else if (beans.size() == 5) {
            data.setBarWidth(0.26f);
        }

        xAxis.setLabelRotationAngle(-60f);
        xAxis.setDrawLabels(true);
        xAxis.setAxisLineColor(Color.parseColor("#d5d5d5"));
        leftAxis.setAxisLineColor(Color.parseColor("#00000000"));
        leftAxis.setAxisMinimum(0f);
        //自定义表示x轴显示
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int i = (int) value;
                if (i>=0 && i< beans.size()){
                    // Location names use the 6-character shortening rule.
                    String time = beans.get(i).getLocationName();
                    if (!DataUtils.isEmpty(time) && time.length() > 6) {
                        time = time.substring(0, 2) + "..."+ time.substring(time.length() - 2, time.length());
                    }
                    return time;
                }
                return "";
            }
        });

        //自定义markerView显示
        CardHiddenMarkerView mv = new CardHiddenMarkerView(mContext, R.layout.marker_card_hidden,beans);
        mv.setChartView(mBarChart);
        mBarChart.setMarker(mv);
        //设置缩放 滚动
        if (beans.size() > 5) {
            float ratio = (float) beans.size()/(float) 6;
            mBarChart.zoom(ratio, 1f, 0, 0);
        }
        mBarChart.setData(data);

        mBarChart.setFitBars(true);
        mBarChart.notifyDataSetChanged();
        mBarChart.setExtraBottomOffset(10f);
    }

    /**
     * 三违分布统计图表显示
     * @param beans
     */
    public void showViolationsPartitionBarChart(final List<ViolationsPartitionBean> beans, String number) {
        // Three-segment stack per location: general, more, serious.
        initBarChart();
        if (DataUtils.isEmpty(beans)) {
            return;
        }

        ArrayList<BarEntry> yValues = new ArrayList<>();
        for (int q = 0; q < beans.size(); q++) {
            // This order must match the three stack labels below, which pair with the array by
            // position.
            float a = beans.get(q).getGeneralViolations();
            float b = beans.get(q).getMoreViolations();
            float c = beans.get(q).getSeriousViolations();
            yValues.add(new BarEntry(q, new float[]{a, b, c}));
        }

        BarDataSet set1;
        set1 = new BarDataSet(yValues, number);
        set1.setDrawValues(false);
        set1.setValueTextSize(9f);
        set1.setDrawIcons(false);
        set1.setColors(ColorTemplate.CARD_VIOLATIONS);
        set1.setStackLabels(new String[]{"一般三违", "较大三违", "严重三违"});
        set1.setHighLightAlpha(30);
        set1.setHighLightColor(Color.parseColor("#ff5ca0f8"));


        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        BarData data = new BarData(dataSets);
        if (beans.size() > 5) {
            data.setBarWidth(0.3f);
        } else if (beans.size() == 1) {
            data.setBarWidth(0.05f);
        } else if (beans.size() == 2) {
            data.setBarWidth(0.10f);
        } else if (beans.size() == 3) {
            data.setBarWidth(0.16f);
        } else if (beans.size() == 4) {
            data.setBarWidth(0.20f);
        } else if (beans.size() == 5) {
            data.setBarWidth(0.26f);
        }

        xAxis.setLabelRotationAngle(-60f);
        xAxis.setDrawLabels(true);
        xAxis.setAxisLineColor(Color.parseColor("#d5d5d5"));
        leftAxis.setAxisLineColor(Color.parseColor("#00000000"));
        leftAxis.setAxisMinimum(0f);
        //自定义表示x轴显示
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int i = (int) value;
                if (i>=0 && i< beans.size()){
                    String time = beans.get(i).getLocationName();
                    if (!DataUtils.isEmpty(time) && time.length() > 6) {
                        time = time.substring(0, 2) + "..."+ time.substring(time.length() - 2, time.length());
                    }
                    return time;
                }
                return "";
            }
        });

        //自定义markerView显示
        CardViolationsPartitionMarkerView mv = new CardViolationsPartitionMarkerView(mContext, R.layout.marker_card_violations,beans);
        mv.setChartView(mBarChart);
        mBarChart.setMarker(mv);
        //设置缩放 滚动
        if (beans.size() > 5) {
            // Lists of more than five zoom by size / 6, so about six stacks are visible at once.
            float ratio = (float) beans.size()/(float) 6;
            mBarChart.zoom(ratio, 1f, 0, 0);
        }

        mBarChart.setData(data);

        mBarChart.setFitBars(true);
        mBarChart.notifyDataSetChanged();
        mBarChart.setExtraBottomOffset(10f);
    }


    /**
     * y轴相关设置
     * @param maxV    最高值
     * @param minV    最低值
     * @param labelCount    Y轴上标签数目
     */
    public void setYAxis(float maxV, float minV, int labelCount) {
        // An inverted range is ignored with no change at all. Equal max and min values are
        // accepted.
        if (maxV < minV) {
            return;
        }

        //    Y轴最大值、最小值设置
        leftAxis.setAxisMaximum(maxV);
        // A later show call sets the left minimum back to 0 in its init but keeps this maximum.
        leftAxis.setAxisMinimum(minV);
        // With force false the count is a target, and the library may place a slightly different
        // number of labels.
        leftAxis.setLabelCount(labelCount, false);

        // The right axis gets the same range, though every init disables it, so it only shows if a
        // caller enables it again.
        rightAxis.setAxisMaximum(maxV);
        rightAxis.setAxisMinimum(minV);
        rightAxis.setLabelCount(labelCount, false);

        mBarChart.invalidate();
    }

    /**
     * x轴相关设置
     * @param maxV    最高值
     * @param minV    最低值
     * @param labelCount    X轴上标签数目
     */
    public void setXAxis(float maxV, float minV, int labelCount) {
        //    X轴最大值、最小值设置
        xAxis.setAxisMaximum(maxV);
        // The grouped show methods call this with (count, 0, count). The range stays fixed until
        // set again, including for later charts built on initBarChart, which does not reset it.
        xAxis.setAxisMinimum(minV);
        // With force false the library treats the count as a target rather than exact.
        xAxis.setLabelCount(labelCount, false);

        mBarChart.invalidate();
    }

    /**
     * 设置高限制线
     *
     * @param high
     * @param name
     */
    public void setHightLimitLine(float high, String name, int color) {
        // Only null is replaced by the default name; any other string is used as given.
        if (name == null) {
            name = "高限制线";
        }
        // The line is drawn at value high on the left axis, with its label in the same color.
        LimitLine hightLimit = new LimitLine(high, name);
        hightLimit.setLineWidth(4f);
        hightLimit.setTextSize(10f);
        hightLimit.setLineColor(color);
        hightLimit.setTextColor(color);
        // Each call adds another line to the left axis, and earlier lines are not removed here.
        leftAxis.addLimitLine(hightLimit);
        mBarChart.invalidate();
    }

    /**
     * 设置低限制线
     *
     * @param low
     * @param name
     */
    public void setLowLimitLine(int low, String name) {
        if (name == null) {
            name = "低限制线";
        }
        // The int value becomes the line's float position. No color is set, so the library's
        // default colors apply to the line and its text.
        LimitLine lowLimit = new LimitLine(low, name);
        lowLimit.setLineWidth(4f);
        lowLimit.setTextSize(10f);
        leftAxis.addLimitLine(lowLimit);
        mBarChart.invalidate();
    }

    /**
     * 设置描述信息
     *
     * @param str
     */
    public void setDescription(String str) {
        // Replaces the description object whose text the inits set to empty. The next init reads
        // this new object back from the chart and empties its text again.
        Description description = new Description();
        description.setText(str);
        mBarChart.setDescription(description);
        mBarChart.invalidate();
    }

}
