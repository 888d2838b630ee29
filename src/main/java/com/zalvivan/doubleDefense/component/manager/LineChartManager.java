/*
 * Sets up an MPAndroidChart LineChart, handed in at construction, and fills it with one to three
 * curves built from statistics bean lists. Each public show method first calls initLineChart to
 * restyle the chart, legend, axes and gestures and to reset the viewport. The bean-list methods
 * then return early on empty input. Otherwise they build one Entry per bean at x equal to its list
 * index, style each LineDataSet through initLineDataSet, install an x-axis formatter that maps the
 * index back to a bean label, attach a marker view given the same list, and call setData last. The
 * axis fields are shared by all calls, so ranges, formatters and limit lines set by one call stay
 * until a later call overwrites them.
 */
package com.zalvivan.doubleDefense.component.manager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.dortevio.mobile.common.utils.DataUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.statistics.group.bean.GreatOrGeneralHazardTrendBean;
import com.zalvivan.doubleDefense.module.statistics.group.marker.CardGeneralHazardMarkerView;
import com.zalvivan.doubleDefense.module.statistics.group.marker.CardGreatHazardMarkerView;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.MajorHiddenBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.YearRiskBean;
import com.zalvivan.doubleDefense.module.statistics.ore.marker.CardMajorHiddenMarkerView;
import com.zalvivan.doubleDefense.module.statistics.ore.marker.CardYearRiskMarkerView;

import java.util.ArrayList;
import java.util.List;

public class LineChartManager {
    /**
     * These axes are read from the chart once in the constructor, so every change made through
     * them acts on the axis objects the chart draws.
     */
    private LineChart lineChart;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;
    private Context mContext;

    public LineChartManager(LineChart lineChart, Context mContext) {
        this.lineChart = lineChart;
        this.leftAxis = this.lineChart.getAxisLeft();
        this.rightAxis = this.lineChart.getAxisRight();
        this.xAxis = this.lineChart.getXAxis();
        this.mContext = mContext;
    }

    /**
     * Applies the common look for every chart; each public show method passes true, which draws
     * small circle legend forms at the top left, in a row outside the plot area, while false hides
     * the legend forms.
     */
    private void initLineChart(boolean showLegend) {
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.setDrawGridBackground(false);
        lineChart.setNoDataText("暂无数据");
        lineChart.animateX(1000);
        Legend legend = lineChart.getLegend();
        lineChart.setTouchEnabled(true);
        // Dragging stays on while every kind of scaling is off, so the user can only pan a chart
        // that was zoomed in code, as in showMajorHiddenLineChart.
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setScaleXEnabled(false);
        lineChart.setScaleYEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setDragDecelerationEnabled(true);
        // With this off, a drag pans the chart instead of moving the highlighted point and its
        // marker.
        lineChart.setHighlightPerDragEnabled(false);
        if (showLegend) {
            legend.setForm(Legend.LegendForm.CIRCLE);
            legend.setTextSize(10f);
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            legend.setDrawInside(false);
            legend.setFormSize(6f);
            legend.setFormToTextSpace(4f);
            legend.setXEntrySpace(30f);
            legend.setYOffset(15f);
            legend.setXOffset(0f);
        } else {
            legend.setForm(Legend.LegendForm.NONE);
        }
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The x range starts at 0 to match entries, which are placed at x = 0, 1, 2 and so on.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        // A granularity of 1 keeps the y labels on whole-number steps, which suits counts.
        leftAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAxisLineWidth(1f);
        xAxis.setAxisLineColor(Color.parseColor("#d5d5d5"));
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(Color.parseColor("#000000"));
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setGridColor(Color.parseColor("#d8d8d8"));
        // The axis line gets an alpha of 00 so it is not drawn, while the dashed grid lines stay
        // visible.
        leftAxis.setAxisLineColor(Color.parseColor("#00000000"));
        rightAxis.setAxisMinimum(0f);
        xAxis.setTextSize(10f);
        // The right axis is hidden, but setYAxis still keeps its range in step with the left axis.
        rightAxis.setEnabled(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        Description description = lineChart.getDescription();
        description.setText("");
        lineChart.invalidate();
        // Refreshing with an identity matrix (scale 1, 1) clears any zoom or pan left by an
        // earlier call, such as the zoom applied in showMajorHiddenLineChart.
        Matrix matrix = new Matrix();
        matrix.postScale(1f, 1f);
        lineChart.getViewPortHandler().refresh(matrix, lineChart, false);
        lineChart.animateY(100);
    }

    /**
     * Gives the line, the circles and the fill one colour, and hides value labels and fill;
     * HORIZONTAL_BEZIER draws a smooth curve whose control points lie horizontally between points.
     */
    private void initLineDataSet(LineDataSet lineDataSet, int color, boolean highlight) {
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        lineDataSet.setLineWidth(2f);
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setDrawCircleHole(true);
        lineDataSet.setValueTextSize(9f);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawFilled(false);
        lineDataSet.setFillColor(color);
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
    }

    /**
     * Styles the data set like initLineDataSet but hides the point circles; showLineCharDouble
     * uses it to draw plain curves.
     */
    private void initLineCusDataSet(LineDataSet lineDataSet, int color, boolean highlight) {
        initLineDataSet(lineDataSet, color, highlight);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircles(false);
    }


    /**
     * Draws three series from each bean: risk count, common hidden-trouble count and major
     * hidden-trouble count. For example, four beans give four entries per series, at x = 0 to 3.
     */
    public void showYearRiskLineChart(List<YearRiskBean> yearRiskBeanList) {
        initLineChart(true);
        if (DataUtils.isEmpty(yearRiskBeanList)) {
            return;
        }
        List<String> m_type = new ArrayList<>();
        List<String> name = new ArrayList<>();
        List<Integer> color = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            if (i < 9) {
                m_type.add("0" + (i + 1));
            } else {
                m_type.add(String.valueOf(i + 1));
            }
        }
        // Names and colours are paired by index with the series index i below, so their order must
        // match the getter chosen in the loop.
        name.add("风险");
        name.add("一般隐患");
        name.add("重大隐患");
        color.add(Color.rgb(24, 144, 255));
        color.add(Color.rgb(255, 236, 109));
        color.add(Color.rgb(255, 122, 122));

        List<ILineDataSet> sets = new ArrayList<>();
        for (int i = 0; i < name.size(); i++) {
            List<Entry> entries = new ArrayList<>();
            for (int j = 0; j < yearRiskBeanList.size(); j++) {
                // The outer index picks the getter, and the third Entry argument stores that same
                // series number as the entry's data object.
                if (i == 0) {
                    entries.add(new Entry(j, yearRiskBeanList.get(j).getRiskCount(), 0));
                } else if (i == 1) {
                    entries.add(new Entry(j, yearRiskBeanList.get(j).getCommonlyHiddenTroubleCount(), 1));
                } else if (i == 2) {
                    entries.add(new Entry(j, yearRiskBeanList.get(j).getMajorHiddenTroubleCount(), 2));
                }
            }
            LineDataSet lineDataSet = new LineDataSet(entries, name.get(i));
            // A fully transparent highlight colour hides the highlight lines, while a tap still
            // selects the point and shows the marker.
            lineDataSet.setHighLightColor(Color.argb(0, 0, 0, 0));
            initLineDataSet(lineDataSet, color.get(i), true);
            sets.add(lineDataSet);
        }
        LineData lineData = new LineData(sets);
        // This requests one label per bean; false lets the library place labels by granularity
        // rather than forcing an exact count.
        xAxis.setLabelCount(yearRiskBeanList.size(), false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The float position is truncated to a list index, so 2.0 labels the third bean;
                // any value below 0 or at or past the list size gets an empty label.
                int index = (int) value;
                if (index >= 0 && index < yearRiskBeanList.size()) {
                    YearRiskBean yearRiskBean = yearRiskBeanList.get(index);
                    return yearRiskBean.getTime();
                }
                return "";
            }
        });
        xAxis.setDrawLabels(true);
        // The marker gets the same list the entries came from; setChartView gives it the chart so
        // the library can keep the marker within the chart's bounds.
        CardYearRiskMarkerView mv = new CardYearRiskMarkerView(mContext, R.layout.marker_card_year_risk, yearRiskBeanList);
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);
        lineChart.setData(lineData);
    }

    /**
     * Plots one series from each bean's sum at x equal to the bean's index, labelled by getMonth.
     */
    public void showGreatHazardTrendLineChart(List<GreatOrGeneralHazardTrendBean> greatOrGeneralHazardTrendBeanList) {
        initLineChart(true);
        if (DataUtils.isEmpty(greatOrGeneralHazardTrendBeanList)) {
            return;
        }
        List<String> m_type = new ArrayList<>();
        List<String> name = new ArrayList<>();
        List<Integer> color = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            if (i < 9) {
                m_type.add("0" + (i + 1));
            } else {
                m_type.add(String.valueOf(i + 1));
            }
        }
        name.add("重大隐患");
        color.add(Color.rgb(255, 122, 122));

        List<ILineDataSet> sets = new ArrayList<>();
        for (int i = 0; i < name.size(); i++) {
            List<Entry> entries = new ArrayList<>();
            for (int j = 0; j < greatOrGeneralHazardTrendBeanList.size(); j++) {
                // The sum is parsed with Integer.parseInt, so a null or non-numeric sum throws and
                // no data is set.
                entries.add(new Entry(j, Integer.parseInt(greatOrGeneralHazardTrendBeanList.get(j).getSum()), 0));
            }
            LineDataSet lineDataSet = new LineDataSet(entries, name.get(i));
            lineDataSet.setHighLightColor(Color.argb(0, 0, 0, 0));
            initLineDataSet(lineDataSet, color.get(i), true);
            sets.add(lineDataSet);
        }
        LineData lineData = new LineData(sets);
        xAxis.setLabelCount(greatOrGeneralHazardTrendBeanList.size(), false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = (int) value;
                if (index >= 0 && index < greatOrGeneralHazardTrendBeanList.size()) {
                    GreatOrGeneralHazardTrendBean bean = greatOrGeneralHazardTrendBeanList.get(index);
                    return bean.getMonth();
                }
                return "";
            }
        });
        xAxis.setDrawLabels(true);
        CardGreatHazardMarkerView mv = new CardGreatHazardMarkerView(mContext, R.layout.marker_card_great_hazad_risk, greatOrGeneralHazardTrendBeanList);
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);
        lineChart.setData(lineData);
    }

    /**
     * Works the same way as showGreatHazardTrendLineChart; only the series name, the colour, the
     * marker view and its layout differ.
     */
    public void showGeneralHazardTrendLineChart(List<GreatOrGeneralHazardTrendBean> greatOrGeneralHazardTrendBeanList) {
        initLineChart(true);
        if (DataUtils.isEmpty(greatOrGeneralHazardTrendBeanList)) {
            return;
        }
        List<String> m_type = new ArrayList<>();
        List<String> name = new ArrayList<>();
        List<Integer> color = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            if (i < 9) {
                m_type.add("0" + (i + 1));
            } else {
                m_type.add(String.valueOf(i + 1));
            }
        }
        name.add("一般隐患");
        color.add(Color.rgb(255, 236, 109));

        List<ILineDataSet> sets = new ArrayList<>();
        for (int i = 0; i < name.size(); i++) {
            List<Entry> entries = new ArrayList<>();
            for (int j = 0; j < greatOrGeneralHazardTrendBeanList.size(); j++) {
                entries.add(new Entry(j, Integer.parseInt(greatOrGeneralHazardTrendBeanList.get(j).getSum()), 0));
            }
            LineDataSet lineDataSet = new LineDataSet(entries, name.get(i));
            lineDataSet.setHighLightColor(Color.argb(0, 0, 0, 0));
            initLineDataSet(lineDataSet, color.get(i), true);
            sets.add(lineDataSet);
        }
        LineData lineData = new LineData(sets);
        xAxis.setLabelCount(greatOrGeneralHazardTrendBeanList.size(), false);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = (int) value;
                if (index >= 0 && index < greatOrGeneralHazardTrendBeanList.size()) {
                    GreatOrGeneralHazardTrendBean bean = greatOrGeneralHazardTrendBeanList.get(index);
                    return bean.getMonth();
                }
                return "";
            }
        });
        xAxis.setDrawLabels(true);
        CardGeneralHazardMarkerView mv = new CardGeneralHazardMarkerView(mContext, R.layout.marker_card_general_hazad_risk, greatOrGeneralHazardTrendBeanList);
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);
        lineChart.setData(lineData);
    }

    /**
     * Fixes the x range to 0 through the list size, then zooms in so about eleven points show at
     * once, and the user drags to see the rest.
     */
    public void showMajorHiddenLineChart(List<MajorHiddenBean> majorHiddenBeanList) {
        initLineChart(true);
        if (DataUtils.isEmpty(majorHiddenBeanList)) {
            return;
        }
        // Axis maximum, minimum and label count all come from the list size; they stay on the
        // shared x axis for later show calls.
        setXAxis(majorHiddenBeanList.size(), 0, majorHiddenBeanList.size());
        List<String> names = new ArrayList<>();
        List<Integer> color = new ArrayList<>();
        names.add("重大隐患数量");
        color.add(Color.rgb(255, 122, 122));
        List<ILineDataSet> sets = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            List<Entry> entries = new ArrayList<>();
            for (int j = 0; j < majorHiddenBeanList.size(); j++) {
                entries.add(new Entry(j, majorHiddenBeanList.get(j).getHiddenTroubleCount(), 0));
            }
            LineDataSet lineDataSet = new LineDataSet(entries, names.get(i));
            lineDataSet.setHighLightColor(Color.argb(0, 0, 0, 0));
            initLineDataSet(lineDataSet, color.get(i), true);
            sets.add(lineDataSet);
        }
        LineData lineData = new LineData(sets);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = (int) value;
                if (index >= 0 && index < majorHiddenBeanList.size()) {
                    MajorHiddenBean bean = majorHiddenBeanList.get(index);
                    return bean.getTime();
                }
                return "";
            }
        });
        CardMajorHiddenMarkerView mv = new CardMajorHiddenMarkerView(mContext, R.layout.marker_card_major_risk, majorHiddenBeanList);
        mv.setChartView(lineChart);
        lineChart.setMarker(mv);
        xAxis.setGranularity(1f);
        // The zoom factor is the point count over 11; for example, 22 beans give 22 / 11 = 2, so
        // half the range, about eleven points, fits on screen.
        float scale = majorHiddenBeanList.size() / 11f;
        // The zoom is centred at pixel (0, 0), so the viewport starts at the left end of the data.
        lineChart.zoom(scale, 1f, 0f, 0f);
        lineChart.setData(lineData);
    }

    /**
     * Always builds exactly two series, from data.get(0) and data.get(1), so data, name and color
     * must each hold at least two items; unlike the other show methods, it does not check for
     * empty input and adds no marker.
     */
    public void showLineCharDouble(List<Float> xValues, List<List<Float>> data, List<String> name, List<Integer> color) {
        initLineChart(true);
        List<ILineDataSet> sets = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            List<Entry> entries = new ArrayList<>();
            for (int j = 0; j < data.get(i).size(); j++) {
                // extra values beyond the x positions reuse the last x position
                int xIndex = j < xValues.size() ? j : xValues.size() - 1;
                entries.add(new Entry(xValues.get(xIndex), data.get(i).get(j)));
            }
            LineDataSet lineDataSet = new LineDataSet(entries, name.get(i));
            initLineCusDataSet(lineDataSet, color.get(i), false);
            sets.add(lineDataSet);
        }
        LineData lineData = new LineData(sets);
        // Passing true forces exactly xValues.size() labels, spaced evenly across the axis rather
        // than placed on the data points.
        xAxis.setLabelCount(xValues.size(), true);
        lineChart.setData(lineData);
    }

    /**
     * Maps an axis position to a string by truncating it to an array index; a position outside 0
     * to length - 1 throws ArrayIndexOutOfBoundsException. As an inner class, it needs a
     * LineChartManager instance to be created.
     */
    public class XAxisValueFormatter implements IAxisValueFormatter {

        private String[] xValues;

        public XAxisValueFormatter(String[] xValues) {
            this.xValues = xValues;
        }

        @Override
        public String getFormattedValue(float v, AxisBase axisBase) {
            return xValues[(int) v];
        }


    }

    /**
     * Sets the same range and label count on both y axes; the call is ignored when max is below
     * min, while max equal to min is accepted.
     */
    public void setYAxis(float max, float min, int labelCount) {
        if (max < min) {
            return;
        }
        leftAxis.setAxisMaximum(max);
        leftAxis.setAxisMinimum(min);
        leftAxis.setLabelCount(labelCount, false);

        rightAxis.setAxisMaximum(max);
        rightAxis.setAxisMinimum(min);
        rightAxis.setLabelCount(labelCount, false);
        lineChart.invalidate();
    }

    /**
     * Unlike setYAxis, this applies the range without comparing max and min.
     */
    public void setXAxis(float max, float min, int labelCount) {
        xAxis.setAxisMaximum(max);
        xAxis.setAxisMinimum(min);
        xAxis.setLabelCount(labelCount, false);
        lineChart.invalidate();
    }


    /**
     * Adds a labelled line at y = high on the left axis, with a default label when name is null;
     * each call adds another line, and nothing in this class removes them.
     */
    public void setHightLimitLine(float high, String name, int color) {
        if (name == null) {
            name = "高限制线";
        }
        LimitLine hightLimit = new LimitLine(high, name);
        hightLimit.setLineWidth(2f);
        hightLimit.setTextSize(10f);
        hightLimit.setLineColor(color);
        hightLimit.setTextColor(color);
        leftAxis.addLimitLine(hightLimit);
        lineChart.invalidate();
    }

    /**
     * Adds a thicker line at y = low with the library's default line and text colours, using its
     * own default label when name is null.
     */
    public void setLowLimitLine(int low, String name) {
        if (name == null) {
            name = "低限制线";
        }
        LimitLine lowLimit = new LimitLine(low, name);
        lowLimit.setLineWidth(4f);
        lowLimit.setTextSize(10f);
        leftAxis.addLimitLine(lowLimit);
        lineChart.invalidate();
    }


    /**
     * Replaces the chart's description object; the next show call runs initLineChart, which sets
     * the text of whatever description the chart then holds to an empty string.
     */
    public void setDescription(String str) {
        Description description = new Description();
        description.setText(str);
        lineChart.setDescription(description);
        lineChart.invalidate();
    }


}
