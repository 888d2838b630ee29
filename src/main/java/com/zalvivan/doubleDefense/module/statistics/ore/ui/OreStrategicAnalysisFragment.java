/*
 * Builds a decision-analysis screen with five sections: yearly risk trend, monthly risk per
 * department, special identification statistics, major risk counts and major hidden-danger counts.
 * Each section has a period picker, a chart, a paged SmartTable and left/right page buttons around
 * a page label. initViews binds the views, setListener wires the pickers and the chart toggle, and
 * initData fills every picker label with the current year or year-month and asks the presenter for
 * all five data sets. Each reply arrives in an on*Suncess or on*Failed callback, which hands a
 * list, possibly empty, to the matching *TabInit. That method resizes the section, redraws its
 * chart, builds a new PageTableData and rebinds the page buttons to it through the matching
 * *PageTurningListener.
 */
package com.zalvivan.doubleDefense.module.statistics.ore.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.IFormat;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.format.tip.MultiLineBubbleTip;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.style.LineStyle;
import com.bin.david.form.data.table.PageTableData;
import com.bin.david.form.utils.DensityUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.TimeUtils;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.component.manager.BarChartManager;
import com.zalvivan.doubleDefense.component.manager.LineChartManager;
import com.zalvivan.doubleDefense.doubledatepicker.dialog.SingleDateSelectDialog;
import com.zalvivan.doubleDefense.doubledatepicker.ui.DoubleDatePicker;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.MajorHiddenBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.MajorRiskBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.MonthRiskBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.SpecialIdentificationStatisticsBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.YearRiskBean;
import com.zalvivan.doubleDefense.module.statistics.ore.persenter.OreStrategicAnalysisPersenter;
import com.zalvivan.doubleDefense.module.statistics.ore.view.OreStrategicAnalysisView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as the OreStrategicAnalysisView for its own presenter. Every data request goes out
 * through getPresenter(), and every answer comes back through the view callbacks further down. No
 * callback reads another section's state, so each section can be redrawn on its own.
 */
public class OreStrategicAnalysisFragment extends AnQuanMVPFragment<OreStrategicAnalysisPersenter> implements OreStrategicAnalysisView {

    /**
     * Views of the yearly section: the clickable picker area, its label holding the selected year,
     * the chart, the paged table, and the two page buttons with the current/total label between
     * them. mYearRiskBarChart is typed LineChart and is drawn through LineChartManager in
     * YearRiskTabInit.
     */
    private LinearLayout mYearRiskTimeSelectionView;
    private RegularFontTextView mYearRiskTimeSelectionTv;
    private LineChart mYearRiskBarChart;
    private SmartTable mYearRiskSmartTable;
    private ImageView mTurnThePageOnTheLeftYearRisk;
    private RegularFontTextView mHiddenDangerPageNumberYearRisk;
    private ImageView mTurnThePageOnTheRightYearRisk;
    /**
     * Views of the monthly section, arranged like the yearly ones. Its label holds a year-month
     * string and its chart is a BarChart drawn by BarChartManager.
     */
    private LinearLayout mMonthRiskTimeSelectionView;
    private RegularFontTextView mMonthRiskTimeSelectionTv;
    private BarChart mMonthRiskBarChart;
    private SmartTable mMonthRiskSmartTable;
    private ImageView mTurnThePageOnTheLeftMonthRisk;
    private RegularFontTextView mHiddenDangerPageNumberMonthRisk;
    private ImageView mTurnThePageOnTheRightMonthRisk;
    /**
     * Views of the special identification section: picker, bar chart, paged table and page
     * controls, wired the same way as the monthly set.
     */
    private LinearLayout mSpecialTimeSelectionView;
    private RegularFontTextView mSpecialTimeSelectionTv;
    private BarChart mSpecialBarChart;
    private SmartTable mSpecialSmartTable;
    private ImageView mTurnThePageOnTheLeftSpecial;
    private RegularFontTextView mHiddenDangerPageNumberSpecial;
    private ImageView mTurnThePageOnTheRightSpecial;
    /**
     * Views of the major risk section: picker, bar chart, three-column paged table and page
     * controls.
     */
    private LinearLayout mMajorRiskTimeSelectionView;
    private RegularFontTextView mMajorRiskTimeSelectionTv;
    private BarChart mMajorRiskBarChart;
    private SmartTable mMajorRiskSmartTable;
    private ImageView mTurnThePageOnTheLeftMajorRisk;
    private RegularFontTextView mHiddenDangerPageNumberMajorRisk;
    private ImageView mTurnThePageOnTheRightMajorRisk;
    /**
     * Views of the major hidden-danger section. Only this section holds both a bar chart and a
     * line chart, and mMajorHiddenGroup decides which of the two is visible.
     */
    private BarChart mMajorHiddenBarChart;
    private SmartTable mMajorHiddenSmartTable;
    private ImageView mTurnThePageOnTheLeftMajorHidden;
    private RegularFontTextView mHiddenDangerPageNumberMajorHidden;
    private ImageView mTurnThePageOnTheRightMajorHidden;
    private LinearLayout mMajorHiddenTimeSelectionView;
    private RegularFontTextView mMajorHiddenTimeSelectionTv;
    private RadioGroup mMajorHiddenGroup;
    private RadioButton mHistogramCheckboxTheme;
    private RadioButton mLineCharCheckboxTheme;
    private LineChart mMajorHiddenLineChart;
    /**
     * Per-section containers around each table. Every *TabInit sets a container's height to the
     * same pixel value it gives the table inside it.
     */
    private LinearLayout mLlYearRisk;
    private LinearLayout mLlMonthRisk;
    private LinearLayout mLlSpecial;
    private LinearLayout mLlMajorRisk;
    private LinearLayout mLlMajorHidden;
    /**
     * Outer blocks of each section. *TabInit keeps a block at 620 dp when its table is at the full
     * 240 dp, and shrinks it by however much the table falls short of 240 dp.
     */
    private LinearLayout mGroupYearRisk;
    private LinearLayout mGroupMonthRisk;
    private LinearLayout mGroupSpecial;
    private LinearLayout mGroupMajorRisk;
    private LinearLayout mGroupMajorHidden;

    /**
     * Creates the fragment with an empty argument Bundle. Nothing in this class reads arguments,
     * so the shown periods come only from initData and the pickers.
     */
    public static OreStrategicAnalysisFragment newInstance() {

        Bundle args = new Bundle();

        OreStrategicAnalysisFragment fragment = new OreStrategicAnalysisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Tells the base fragment to use the white colour resource for the status bar.
     */
    @Override
    public int getStatusBarColor() {
        return R.color.white;

    }

    /**
     * Reports light mode for the status bar, to go with the white colour above.
     */
    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }

    /**
     * Layout inflated for this fragment. Every id looked up in initViews has to exist in it, or
     * the matching field stays null and the first use of that field fails.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_ore_strategic_analysis;
    }

    /**
     * Binds every view field by id and sets the title. setListener, initData and every *TabInit
     * dereference these fields, so this binding has to run before any of them.
     */
    @Override
    public void initViews(View view) {
        mYearRiskTimeSelectionView = view.findViewById(R.id.yearRiskTimeSelectionView);
        mYearRiskTimeSelectionTv = view.findViewById(R.id.yearRiskTimeSelectionTv);
        mYearRiskBarChart = view.findViewById(R.id.yearRiskBarChart);
        mYearRiskSmartTable = view.findViewById(R.id.yearRiskSmartTable);
        mLlYearRisk = view.findViewById(R.id.ll_yearRisk);
        mGroupYearRisk = view.findViewById(R.id.group_yearRisk);
        mTurnThePageOnTheLeftYearRisk = view.findViewById(R.id.turnThePageOnTheLeftYearRisk);
        mHiddenDangerPageNumberYearRisk = view.findViewById(R.id.hiddenDangerPageNumberYearRisk);
        mTurnThePageOnTheRightYearRisk = view.findViewById(R.id.turnThePageOnTheRightYearRisk);
        mMonthRiskTimeSelectionView = view.findViewById(R.id.monthRiskTimeSelectionView);
        mMonthRiskTimeSelectionTv = view.findViewById(R.id.monthRiskTimeSelectionTv);
        mMonthRiskBarChart = view.findViewById(R.id.monthRiskBarChart);
        mMonthRiskSmartTable = view.findViewById(R.id.monthRiskSmartTable);
        mLlMonthRisk = view.findViewById(R.id.ll_monthRisk);
        mGroupMonthRisk = view.findViewById(R.id.group_monthRisk);
        mTurnThePageOnTheLeftMonthRisk = view.findViewById(R.id.turnThePageOnTheLeftMonthRisk);
        mHiddenDangerPageNumberMonthRisk = view.findViewById(R.id.hiddenDangerPageNumberMonthRisk);
        mTurnThePageOnTheRightMonthRisk = view.findViewById(R.id.turnThePageOnTheRightMonthRisk);
        mSpecialTimeSelectionView = view.findViewById(R.id.specialTimeSelectionView);
        mSpecialTimeSelectionTv = view.findViewById(R.id.specialTimeSelectionTv);
        mSpecialBarChart = view.findViewById(R.id.specialBarChart);
        mSpecialSmartTable = view.findViewById(R.id.specialSmartTable);
        mLlSpecial = view.findViewById(R.id.ll_special);
        mGroupSpecial = view.findViewById(R.id.group_special);
        mTurnThePageOnTheLeftSpecial = view.findViewById(R.id.turnThePageOnTheLeftSpecial);
        mHiddenDangerPageNumberSpecial = view.findViewById(R.id.hiddenDangerPageNumberSpecial);
        mTurnThePageOnTheRightSpecial = view.findViewById(R.id.turnThePageOnTheRightSpecial);
        mMajorRiskTimeSelectionView = view.findViewById(R.id.majorRiskTimeSelectionView);
        mMajorRiskTimeSelectionTv = view.findViewById(R.id.majorRiskTimeSelectionTv);
        mMajorRiskBarChart = view.findViewById(R.id.majorRiskBarChart);
        mMajorRiskSmartTable = view.findViewById(R.id.majorRiskSmartTable);
        mLlMajorRisk = view.findViewById(R.id.ll_majorRisk);
        mGroupMajorRisk = view.findViewById(R.id.group_majorRisk);
        mTurnThePageOnTheLeftMajorRisk = view.findViewById(R.id.turnThePageOnTheLeftMajorRisk);
        mHiddenDangerPageNumberMajorRisk = view.findViewById(R.id.hiddenDangerPageNumberMajorRisk);
        mTurnThePageOnTheRightMajorRisk = view.findViewById(R.id.turnThePageOnTheRightMajorRisk);
        mMajorHiddenTimeSelectionView = view.findViewById(R.id.majorHiddenTimeSelectionView);
        mMajorHiddenTimeSelectionTv = view.findViewById(R.id.majorHiddenTimeSelectionTv);
        mMajorHiddenBarChart = view.findViewById(R.id.majorHiddenBarChart);
        mMajorHiddenSmartTable = view.findViewById(R.id.majorHiddenSmartTable);
        mLlMajorHidden = view.findViewById(R.id.ll_majorHidden);
        mGroupMajorHidden = view.findViewById(R.id.group_majorHidden);
        mTurnThePageOnTheLeftMajorHidden = view.findViewById(R.id.turnThePageOnTheLeftMajorHidden);
        mHiddenDangerPageNumberMajorHidden = view.findViewById(R.id.hiddenDangerPageNumberMajorHidden);
        mTurnThePageOnTheRightMajorHidden = view.findViewById(R.id.turnThePageOnTheRightMajorHidden);
        mMajorHiddenGroup = view.findViewById(R.id.major_hidden_group);
        mMajorHiddenLineChart = view.findViewById(R.id.majorHiddenLineChart);

        // The title text given to the base class helper means "decision analysis".
        setTitle(view, "决策分析");
    }

    /**
     * Installs one date-picker click handler per section, plus the chart-type toggle for the major
     * hidden-danger section. Once a date is chosen, each handler writes the chosen string into its
     * section label and requests that section again. The reply then lands in the section's success
     * or failure callback, which redraws only that section.
     */
    @Override
    public void setListener() {
        mYearRiskTimeSelectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the single-date picker, starting from TimeUtils.getCurrentDateFormat().
                // This call differs from the other four pickers only in its sixth argument, which
                // is false here and true there. The string the picker returns is passed to the
                // presenter exactly as received.
                DoubleDatePicker.showSingleDatePickerDialog(getActivity(), null, null,
                        TimeUtils.getCurrentDateFormat(), false, false, false, new SingleDateSelectDialog.OnDateSelectFinished() {
                            @Override
                            public void onSelectFinished(String selectedDate) {
                                mYearRiskTimeSelectionTv.setText(selectedDate);
                                // The label is updated before the request is made. If the request
                                // then fails, the label still names the newly chosen period while
                                // the section is redrawn empty.
                                getPresenter().getYearRiskHiddenTroubleList(selectedDate);
                            }

                            // Dismissing the picker without a choice leaves the previous label,
                            // chart and table as they were.
                            @Override
                            public void onSelectDismiss() {

                            }
                        });
            }
        });
        mMonthRiskTimeSelectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Month-level picker shared in form by the remaining sections. The chosen string
                // becomes both the label text and the argument to getMonthRiskList.
                DoubleDatePicker.showSingleDatePickerDialog(getActivity(), null, null,
                        TimeUtils.getCurrentDateFormat(), false, true, false, new SingleDateSelectDialog.OnDateSelectFinished() {
                            @Override
                            public void onSelectFinished(String selectedDate) {
                                mMonthRiskTimeSelectionTv.setText(selectedDate);
                                getPresenter().getMonthRiskList(selectedDate);
                            }

                            @Override
                            public void onSelectDismiss() {

                            }
                        });
            }
        });
        mSpecialTimeSelectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same picker call as the monthly section. Only the label and the presenter
                // request change.
                DoubleDatePicker.showSingleDatePickerDialog(getActivity(), null, null,
                        TimeUtils.getCurrentDateFormat(), false, true, false, new SingleDateSelectDialog.OnDateSelectFinished() {
                            @Override
                            public void onSelectFinished(String selectedDate) {
                                mSpecialTimeSelectionTv.setText(selectedDate);
                                getPresenter().getSpecialIdentificationStatisticsList(selectedDate);
                            }

                            @Override
                            public void onSelectDismiss() {

                            }
                        });
            }
        });
        mMajorRiskTimeSelectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same picker call again. This one reloads the major risk statistics for the
                // chosen period.
                DoubleDatePicker.showSingleDatePickerDialog(getActivity(), null, null,
                        TimeUtils.getCurrentDateFormat(), false, true, false, new SingleDateSelectDialog.OnDateSelectFinished() {
                            @Override
                            public void onSelectFinished(String selectedDate) {
                                mMajorRiskTimeSelectionTv.setText(selectedDate);
                                getPresenter().getMajorRiskHiddenTroubleList(selectedDate);
                            }

                            @Override
                            public void onSelectDismiss() {

                            }
                        });
            }
        });
        mMajorHiddenTimeSelectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same picker call. This one reloads the major hidden-danger data, which feeds
                // both of that section's charts.
                DoubleDatePicker.showSingleDatePickerDialog(getActivity(), null, null,
                        TimeUtils.getCurrentDateFormat(), false, true, false, new SingleDateSelectDialog.OnDateSelectFinished() {
                            @Override
                            public void onSelectFinished(String selectedDate) {
                                mMajorHiddenTimeSelectionTv.setText(selectedDate);
                                getPresenter().getMajorHiddenTroubleList(selectedDate);
                            }

                            @Override
                            public void onSelectDismiss() {

                            }
                        });
            }
        });
        // Switching only changes visibility. MajorHiddeTabInit has already filled both charts from
        // the same list, so toggling needs no new request. Any checked id other than the histogram
        // button shows the line chart.
        mMajorHiddenGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                if (checkId == R.id.HistogramCheckboxTheme) {
                    mMajorHiddenBarChart.setVisibility(View.VISIBLE);
                    mMajorHiddenLineChart.setVisibility(View.GONE);
                } else {
                    mMajorHiddenBarChart.setVisibility(View.GONE);
                    mMajorHiddenLineChart.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Seeds every section with the current period and issues the first five requests.
     * Calendar.MONTH is zero-based, so one is added, and single-digit months get a leading zero.
     * In March MONTH is 2, so mTime becomes the year plus "-03". In November MONTH is 10, so it
     * becomes the year plus "-11". Only the yearly section uses the bare year.
     */
    @Override
    public void initData() {

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        String mTime = year + "-";
        // month + 1 <= 9 covers January to September, the months that need padding to two digits.
        if (month + 1 <= 9) {
            mTime = mTime + "0" + (month + 1);
        } else {
            mTime = mTime + (month + 1);
        }
        // Each label is set to the same string that is sent to the presenter below, so on first
        // load the label names the period that was actually requested.
        mYearRiskTimeSelectionTv.setText(String.valueOf(year));

        mMonthRiskTimeSelectionTv.setText(mTime);
        mSpecialTimeSelectionTv.setText(mTime);
        mMajorRiskTimeSelectionTv.setText(mTime);
        mMajorHiddenTimeSelectionTv.setText(mTime);

        // Five independent requests. Each callback touches only its own section's views, so the
        // order in which they return does not matter to this class.
        getPresenter().getYearRiskHiddenTroubleList(String.valueOf(year));
        getPresenter().getMonthRiskList(mTime);
        getPresenter().getSpecialIdentificationStatisticsList(mTime);
        getPresenter().getMajorRiskHiddenTroubleList(mTime);
        getPresenter().getMajorHiddenTroubleList(mTime);
    }


    /**
     * Hands this fragment to the presenter as its view, which is how the on* callbacks below get
     * called.
     */
    @Override
    public OreStrategicAnalysisPersenter createPresenter() {
        return new OreStrategicAnalysisPersenter(this);
    }

    /**
     * Numbers the beans 1, 2, 3 and so on, in list order, into serialNumber, the field the 序号
     * column reads. Then it rebuilds the yearly section. The numbering happens before
     * YearRiskTabInit drops beans whose riskCount is -1, so a dropped bean's number is missing
     * from the table. For example, if the second of three beans is dropped, the table shows 1 and
     * 3.
     */
    @Override
    public void onYearRiskHiddenTroubleSuncess(List<YearRiskBean> yearRiskBeans, String msg) {
        // The list must not be null, since size() is called on it. An empty list skips the loop
        // and produces an empty table labelled "0/0".
        for (int i = 0; i < yearRiskBeans.size(); i++) {
            yearRiskBeans.get(i).setSerialNumber(i + 1);
        }
        YearRiskTabInit(yearRiskBeans);
    }

    /**
     * Numbers the monthly rows from 1 before MonthRiskTabInit builds the table. The page count
     * shown later is computed by PageTableData from this list.
     */
    @Override
    public void onMonthlyRiskDepartmentSuncess(int totalCount, List<MonthRiskBean> monthRiskBeans, String msg) {
        for (int i = 0; i < monthRiskBeans.size(); i++) {
            monthRiskBeans.get(i).setSerialNumber(i + 1);
        }
        MonthRiskTabInit(monthRiskBeans);
    }

    /**
     * Numbers the special identification rows from 1. No rows are filtered afterwards, so the
     * serial numbers in the table run without gaps.
     */
    @Override
    public void onSpecialIdentificationStatisticsSuncess(int totalCount, List<SpecialIdentificationStatisticsBean> specialidentificationStatisticsBeans, String msg) {
        for (int i = 0; i < specialidentificationStatisticsBeans.size(); i++) {
            specialidentificationStatisticsBeans.get(i).setSerialNumber(i + 1);
        }

        SpecialIdentificationStatisticsTabInit(specialidentificationStatisticsBeans);
    }

    /**
     * Numbers the major risk rows from 1, in the order the presenter delivered them, before the
     * section is rebuilt.
     */
    @Override
    public void onSignificantRiskStatisticsSuncess(List<MajorRiskBean> majorRiskBeans, String msg) {
        for (int i = 0; i < majorRiskBeans.size(); i++) {
            majorRiskBeans.get(i).setSerialNumber(i + 1);
        }

        MajorRiskTabInit(majorRiskBeans);
    }

    /**
     * Numbers the major hidden-danger rows from 1. The same numbered list then feeds the table and
     * both charts.
     */
    @Override
    public void onStatisticsOfMajorHiddenDangersSuncess(List<MajorHiddenBean> majorHiddenBeans, String msg) {
        for (int i = 0; i < majorHiddenBeans.size(); i++) {
            majorHiddenBeans.get(i).setSerialNumber(i + 1);
        }
        MajorHiddeTabInit(majorHiddenBeans);
    }

    /**
     * A failed request redraws the section from an empty list. The chart is cleared, the table
     * shrinks to the 34 dp title line, both page buttons show their _false images and the label
     * reads "0/0".
     */
    @Override
    public void onYearRiskHiddenTroubleFailed(String msg) {
        YearRiskTabInit(new ArrayList<YearRiskBean>());
    }

    /**
     * Same empty-list redraw for the monthly section. An empty list falls in the under-6 branch
     * with (0 + 1) × 34 = 34 dp of table height.
     */
    @Override
    public void onMonthlyRiskDepartmentFailed(String msg) {
        MonthRiskTabInit(new ArrayList<MonthRiskBean>());
    }

    /**
     * Same empty-list redraw for the special identification section.
     */
    @Override
    public void onSpecialIdentificationStatisticsFailed(String msg) {
        SpecialIdentificationStatisticsTabInit(new ArrayList<SpecialIdentificationStatisticsBean>());
    }

    /**
     * Same empty-list redraw for the major risk section.
     */
    @Override
    public void onSignificantRiskStatisticsFailed(String msg) {
        MajorRiskTabInit(new ArrayList<MajorRiskBean>());
    }

    /**
     * Same empty-list redraw for the major hidden-danger section, which empties both its bar chart
     * and its line chart.
     */
    @Override
    public void onStatisticsOfMajorHiddenDangersFailed(String msg) {
        MajorHiddeTabInit(new ArrayList<MajorHiddenBean>());
    }

    /**
     * errorCode and msg do not change the outcome. Every error reported through this hook sends
     * the user out through the same login exit.
     */
    @Override
    public void onNextError(int errorCode, String msg) {
        LoginTask.ExitLogin(getActivity());//重新登录
    }


    /**
     * Binds the yearly page buttons to one PageTableData. setOnClickListener replaces any earlier
     * handler, so after each YearRiskTabInit the buttons page only the newest table data. Pages
     * are zero-based inside tableData and shown one-based in textView. The _true and _false images
     * are visual only: a button showing _false still receives clicks and answers with a toast.
     */
    private void YearRiskPageTurningListener(ImageView leftView, ImageView rightView, RegularFontTextView textView, PageTableData<YearRiskBean> tableData) {
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pressing left on the first page changes nothing except the toast and the left
                // button's _false image.
                if (tableData.getCurrentPage() == 0) {
                    showToast("当前已经是第一页");
                    leftView.setBackgroundResource(R.drawable.page_left_false);
                } else {
                    // Step back one page, then redraw mYearRiskSmartTable so it shows the rows of
                    // that page.
                    tableData.setCurrentPage(tableData.getCurrentPage() - 1);
                    mYearRiskSmartTable.notifyDataChanged();
                    // Recolour both buttons for the new position. Example with getTotalPage() 3:
                    // going back from page 2 to page 1 gives both buttons the _true image. Going
                    // back from page 1 to page 0 matches the second branch, so left gets _false
                    // and right gets _true.
                    if (tableData.getTotalPage() <= 1 && tableData.getCurrentPage() == 0) {
                        leftView.setBackgroundResource(R.drawable.page_left_false);
                        rightView.setBackgroundResource(R.drawable.page_right_false);
                    } else if (tableData.getTotalPage() > 1 && tableData.getCurrentPage() == 0) {
                        leftView.setBackgroundResource(R.drawable.page_left_false);
                        rightView.setBackgroundResource(R.drawable.page_right_true);
                    } else {
                        leftView.setBackgroundResource(R.drawable.page_left_true);
                        rightView.setBackgroundResource(R.drawable.page_right_true);
                    }
                }
                // The label is refreshed on every press, including the toast case. Zero-based page
                // 1 of 3 reads "2/3".
                textView.setText((tableData.getCurrentPage() + 1) + "/" + tableData.getTotalPage());
            }
        });
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares the one-based position with the total. With getTotalPage() 3 and
                // current page 2, 2 + 1 == 3, so the press only shows the toast and greys the
                // right image.
                if ((tableData.getCurrentPage() + 1) == tableData.getTotalPage()) {
                    showToast("当前已经是最后一页");
                    rightView.setBackgroundResource(R.drawable.page_right_false);
                } else {
                    // Step forward one page and redraw the yearly table.
                    tableData.setCurrentPage(tableData.getCurrentPage() + 1);
                    mYearRiskSmartTable.notifyDataChanged();
                    // Example with a total of 3: moving from page 0 to page 1 falls to the last
                    // branch, so both buttons show _true. Moving from page 1 to page 2 gives 2 + 1
                    // == 3 with total > 1, so right turns _false and left _true.
                    if ((tableData.getCurrentPage() + 1) == tableData.getTotalPage() && tableData.getTotalPage() <= 1) {
                        rightView.setBackgroundResource(R.drawable.page_right_false);
                        leftView.setBackgroundResource(R.drawable.page_left_false);
                    } else if ((tableData.getCurrentPage() + 1) == tableData.getTotalPage() && tableData.getTotalPage() > 1) {
                        rightView.setBackgroundResource(R.drawable.page_right_false);
                        leftView.setBackgroundResource(R.drawable.page_left_true);
                    } else {
                        leftView.setBackgroundResource(R.drawable.page_left_true);
                        rightView.setBackgroundResource(R.drawable.page_right_true);
                    }
                }
                // Shows the new one-based position, for example "3/3" after reaching the last of
                // three pages.
                textView.setText((tableData.getCurrentPage() + 1) + "/" + tableData.getTotalPage());
            }
        });
    }

    /**
     * Same paging rules as YearRiskPageTurningListener. The redraw always goes to
     * mMonthRiskSmartTable, whatever views are passed in, so callers must pass the monthly
     * section's buttons, label and table data together.
     */
    private void MonthRiskPageTurningListener(ImageView leftView, ImageView rightView, RegularFontTextView textView, PageTableData<MonthRiskBean> tableData) {
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First-page guard: only the toast and the _false left image.
                if (tableData.getCurrentPage() == 0) {
                    showToast("当前已经是第一页");
                    leftView.setBackgroundResource(R.drawable.page_left_false);
                } else {
                    // Step back and redraw the monthly table.
                    tableData.setCurrentPage(tableData.getCurrentPage() - 1);
                    mMonthRiskSmartTable.notifyDataChanged();
                    // Button images for the new position follow the same three cases as the yearly
                    // handler.
                    if (tableData.getTotalPage() <= 1 && tableData.getCurrentPage() == 0) {
                        leftView.setBackgroundResource(R.drawable.page_left_false);
                        rightView.setBackgroundResource(R.drawable.page_right_false);
                    } else if (tableData.getTotalPage() > 1 && tableData.getCurrentPage() == 0) {
                        leftView.setBackgroundResource(R.drawable.page_left_false);
                        rightView.setBackgroundResource(R.drawable.page_right_true);
                    } else {
                        leftView.setBackgroundResource(R.drawable.page_left_true);
                        rightView.setBackgroundResource(R.drawable.page_right_true);
                    }
                }
                textView.setText((tableData.getCurrentPage() + 1) + "/" + tableData.getTotalPage());
            }
        });
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Last-page guard. It is reached when the one-based position equals
                // getTotalPage().
                if ((tableData.getCurrentPage() + 1) == tableData.getTotalPage()) {
                    showToast("当前已经是最后一页");
                    rightView.setBackgroundResource(R.drawable.page_right_false);
                } else {
                    // Step forward and redraw the monthly table.
                    tableData.setCurrentPage(tableData.getCurrentPage() + 1);
                    mMonthRiskSmartTable.notifyDataChanged();
                    if ((tableData.getCurrentPage() + 1) == tableData.getTotalPage() && tableData.getTotalPage() <= 1) {
                        rightView.setBackgroundResource(R.drawable.page_right_false);
                        leftView.setBackgroundResource(R.drawable.page_left_false);
                    } else if ((tableData.getCurrentPage() + 1) == tableData.getTotalPage() && tableData.getTotalPage() > 1) {
                        rightView.setBackgroundResource(R.drawable.page_right_false);
                        leftView.setBackgroundResource(R.drawable.page_left_true);
                    } else {
                        leftView.setBackgroundResource(R.drawable.page_left_true);
                        rightView.setBackgroundResource(R.drawable.page_right_true);
                    }
                }
                textView.setText((tableData.getCurrentPage() + 1) + "/" + tableData.getTotalPage());
            }
        });
    }

    /**
     * Same paging rules again, wired to the special identification controls. The redraw goes to
     * mSpecialSmartTable.
     */
    private void SpecialPageTurningListener(ImageView leftView, ImageView rightView, RegularFontTextView textView, PageTableData<SpecialIdentificationStatisticsBean> tableData) {
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First-page guard.
                if (tableData.getCurrentPage() == 0) {
                    showToast("当前已经是第一页");
                    leftView.setBackgroundResource(R.drawable.page_left_false);
                } else {
                    // Step back and redraw the special identification table.
                    tableData.setCurrentPage(tableData.getCurrentPage() - 1);
                    mSpecialSmartTable.notifyDataChanged();
                    if (tableData.getTotalPage() <= 1 && tableData.getCurrentPage() == 0) {
                        leftView.setBackgroundResource(R.drawable.page_left_false);
                        rightView.setBackgroundResource(R.drawable.page_right_false);
                    } else if (tableData.getTotalPage() > 1 && tableData.getCurrentPage() == 0) {
                        leftView.setBackgroundResource(R.drawable.page_left_false);
                        rightView.setBackgroundResource(R.drawable.page_right_true);
                    } else {
                        leftView.setBackgroundResource(R.drawable.page_left_true);
                        rightView.setBackgroundResource(R.drawable.page_right_true);
                    }
                }
                textView.setText((tableData.getCurrentPage() + 1) + "/" + tableData.getTotalPage());
            }
        });
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Last-page guard.
                if ((tableData.getCurrentPage() + 1) == tableData.getTotalPage()) {
                    showToast("当前已经是最后一页");
                    rightView.setBackgroundResource(R.drawable.page_right_false);
                } else {
                    // Step forward and redraw the special identification table.
                    tableData.setCurrentPage(tableData.getCurrentPage() + 1);
                    mSpecialSmartTable.notifyDataChanged();
                    if ((tableData.getCurrentPage() + 1) == tableData.getTotalPage() && tableData.getTotalPage() <= 1) {
                        rightView.setBackgroundResource(R.drawable.page_right_false);
                        leftView.setBackgroundResource(R.drawable.page_left_false);
                    } else if ((tableData.getCurrentPage() + 1) == tableData.getTotalPage() && tableData.getTotalPage() > 1) {
                        rightView.setBackgroundResource(R.drawable.page_right_false);
                        leftView.setBackgroundResource(R.drawable.page_left_true);
                    } else {
                        leftView.setBackgroundResource(R.drawable.page_left_true);
                        rightView.setBackgroundResource(R.drawable.page_right_true);
                    }
                }
                textView.setText((tableData.getCurrentPage() + 1) + "/" + tableData.getTotalPage());
            }
        });
    }

    /**
     * Same paging rules, wired to the major risk controls. The redraw goes to
     * mMajorRiskSmartTable.
     */
    private void MajorRiskPageTurningListener(ImageView leftView, ImageView rightView, RegularFontTextView textView, PageTableData<MajorRiskBean> tableData) {
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First-page guard.
                if (tableData.getCurrentPage() == 0) {
                    showToast("当前已经是第一页");
                    leftView.setBackgroundResource(R.drawable.page_left_false);
                } else {
                    // Step back and redraw the major risk table.
                    tableData.setCurrentPage(tableData.getCurrentPage() - 1);
                    mMajorRiskSmartTable.notifyDataChanged();
                    if (tableData.getTotalPage() <= 1 && tableData.getCurrentPage() == 0) {
                        leftView.setBackgroundResource(R.drawable.page_left_false);
                        rightView.setBackgroundResource(R.drawable.page_right_false);
                    } else if (tableData.getTotalPage() > 1 && tableData.getCurrentPage() == 0) {
                        leftView.setBackgroundResource(R.drawable.page_left_false);
                        rightView.setBackgroundResource(R.drawable.page_right_true);
                    } else {
                        leftView.setBackgroundResource(R.drawable.page_left_true);
                        rightView.setBackgroundResource(R.drawable.page_right_true);
                    }
                }
                textView.setText((tableData.getCurrentPage() + 1) + "/" + tableData.getTotalPage());
            }
        });
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Last-page guard.
                if ((tableData.getCurrentPage() + 1) == tableData.getTotalPage()) {
                    showToast("当前已经是最后一页");
                    rightView.setBackgroundResource(R.drawable.page_right_false);
                } else {
                    // Step forward and redraw the major risk table.
                    tableData.setCurrentPage(tableData.getCurrentPage() + 1);
                    mMajorRiskSmartTable.notifyDataChanged();
                    if ((tableData.getCurrentPage() + 1) == tableData.getTotalPage() && tableData.getTotalPage() <= 1) {
                        rightView.setBackgroundResource(R.drawable.page_right_false);
                        leftView.setBackgroundResource(R.drawable.page_left_false);
                    } else if ((tableData.getCurrentPage() + 1) == tableData.getTotalPage() && tableData.getTotalPage() > 1) {
                        rightView.setBackgroundResource(R.drawable.page_right_false);
                        leftView.setBackgroundResource(R.drawable.page_left_true);
                    } else {
                        leftView.setBackgroundResource(R.drawable.page_left_true);
                        rightView.setBackgroundResource(R.drawable.page_right_true);
                    }
                }
                textView.setText((tableData.getCurrentPage() + 1) + "/" + tableData.getTotalPage());
            }
        });
    }

    /**
     * Same paging rules, wired to the major hidden-danger controls. The redraw goes to
     * mMajorHiddenSmartTable, whichever chart is currently showing.
     */
    private void MajoHiddenPageTurningListener(ImageView leftView, ImageView rightView, RegularFontTextView textView, PageTableData<MajorHiddenBean> tableData) {
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First-page guard.
                if (tableData.getCurrentPage() == 0) {
                    showToast("当前已经是第一页");
                    leftView.setBackgroundResource(R.drawable.page_left_false);
                } else {
                    // Step back and redraw the major hidden-danger table.
                    tableData.setCurrentPage(tableData.getCurrentPage() - 1);
                    mMajorHiddenSmartTable.notifyDataChanged();
                    if (tableData.getTotalPage() <= 1 && tableData.getCurrentPage() == 0) {
                        leftView.setBackgroundResource(R.drawable.page_left_false);
                        rightView.setBackgroundResource(R.drawable.page_right_false);
                    } else if (tableData.getTotalPage() > 1 && tableData.getCurrentPage() == 0) {
                        leftView.setBackgroundResource(R.drawable.page_left_false);
                        rightView.setBackgroundResource(R.drawable.page_right_true);
                    } else {
                        leftView.setBackgroundResource(R.drawable.page_left_true);
                        rightView.setBackgroundResource(R.drawable.page_right_true);
                    }
                }
                textView.setText((tableData.getCurrentPage() + 1) + "/" + tableData.getTotalPage());
            }
        });
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Last-page guard.
                if ((tableData.getCurrentPage() + 1) == tableData.getTotalPage()) {
                    showToast("当前已经是最后一页");
                    rightView.setBackgroundResource(R.drawable.page_right_false);
                } else {
                    // Step forward and redraw the major hidden-danger table.
                    tableData.setCurrentPage(tableData.getCurrentPage() + 1);
                    mMajorHiddenSmartTable.notifyDataChanged();
                    if ((tableData.getCurrentPage() + 1) == tableData.getTotalPage() && tableData.getTotalPage() <= 1) {
                        rightView.setBackgroundResource(R.drawable.page_right_false);
                        leftView.setBackgroundResource(R.drawable.page_left_false);
                    } else if ((tableData.getCurrentPage() + 1) == tableData.getTotalPage() && tableData.getTotalPage() > 1) {
                        rightView.setBackgroundResource(R.drawable.page_right_false);
                        leftView.setBackgroundResource(R.drawable.page_left_true);
                    } else {
                        leftView.setBackgroundResource(R.drawable.page_left_true);
                        rightView.setBackgroundResource(R.drawable.page_right_true);
                    }
                }
                textView.setText((tableData.getCurrentPage() + 1) + "/" + tableData.getTotalPage());
            }
        });
    }

    /**
     * Rebuilds the yearly section from the full result. The chart is drawn from every bean, while
     * the table lists only beans whose riskCount is not -1. The section heights follow the table's
     * row count. A fresh six-column PageTableData is then styled, attached to the table and bound
     * to the page controls. Both the success and the failure paths call this method, so it has to
     * handle an empty list.
     */
    private void YearRiskTabInit(List<YearRiskBean> result) {

        int remoinValue;//剩余的
        // The chart is cleared before a new LineChartManager draws on it, so entries from the
        // previous period are not left behind.
        if (mYearRiskBarChart != null) {
            mYearRiskBarChart.clear();
        }

        // A new manager is created on each call around the same chart view. It receives the
        // unfiltered result, including the beans the table leaves out.
        LineChartManager lineChartManager = new LineChartManager(mYearRiskBarChart, getActivity());
        lineChartManager.showYearRiskLineChart(result);

        List<YearRiskBean> tableRows = new ArrayList<>();

        // Beans with riskCount -1 stay on the chart but are kept out of the table, out of the row
        // count used for sizing and out of the paging.
        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).getRiskCount()!=-1){
                tableRows.add(result.get(i));
            }
        }

        // Height budget: one 34 dp line per row plus one line for the column titles. Three rows
        // need 136 dp; no rows need 34 dp.
        int mDpHeight34 = (tableRows.size() + 1) * 34;
        // Below 6 rows the table shrinks to fit. With 3 rows, the table and its container get 136
        // dp. remoinValue is then the pixels for roughly 240 − 136 = 104 dp, and the group ends
        // near 620 − 104 = 516 dp. The block loses exactly the space the table does not use.
        if (tableRows.size() < 6) {
            int mDpHeight = DataUtils.dp2px(getActivity(), mDpHeight34);

            ViewGroup.LayoutParams params1 = mLlYearRisk.getLayoutParams();
            params1.height = mDpHeight;
            mLlYearRisk.setLayoutParams(params1);

            // The table's layout params are cast to LinearLayout.LayoutParams. Its parent in the
            // layout must therefore be a LinearLayout, or this cast throws ClassCastException.
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mYearRiskSmartTable.getLayoutParams();
            params2.height = mDpHeight;
            mYearRiskSmartTable.setLayoutParams(params2);

            ViewGroup.LayoutParams params3 = mGroupYearRisk.getLayoutParams();
            remoinValue = DataUtils.dp2px(getActivity(), 240) - mDpHeight;
            params3.height = DataUtils.dp2px(getActivity(), 620) - remoinValue;
            mGroupYearRisk.setLayoutParams(params3);
        } else {
            ViewGroup.LayoutParams params1 = mLlYearRisk.getLayoutParams();
            params1.height = DataUtils.dp2px(getActivity(), 240);
            mLlYearRisk.setLayoutParams(params1);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mYearRiskSmartTable.getLayoutParams();
            params2.height = DataUtils.dp2px(getActivity(), 240);
            mYearRiskSmartTable.setLayoutParams(params2);

            ViewGroup.LayoutParams params3 = mGroupYearRisk.getLayoutParams();
            params3.height = DataUtils.dp2px(getActivity(), 620);
            mGroupYearRisk.setLayoutParams(params3);
        }

        // The second argument of each Column is the YearRiskBean field that its cells are read
        // from. These strings must match the bean's field names exactly.
        Column<Integer> mSerialNumberColumn = new Column<>("序号", "serialNumber");
        // Only the serial column gets a minimum height, of 33 dp, in this table.
        mSerialNumberColumn.setMinHeight(DensityUtils.dp2px(getActivity(), 33));

        Column<String> mMonthColumn = new Column<>("月份", "month");
        Column<Integer> mRiskValueColumn = new Column<>("风险", "riskCount");
        Column<Integer> mGeneralHazardsColumn = new Column<>("一般隐患", "commonlyHiddenTroubleCount");
        Column<Integer> mMajorHazardsClolumn = new Column<>("重大隐患", "majorHiddenTroubleCount");
        Column<Integer> mTotalColumn = new Column<>("总量", "allCount");

        mYearRiskSmartTable.getConfig().setShowTableTitle(false);//设置title显示与否

        // A new PageTableData is built on every call, and the page position lives in that object.
        // Paging state from the previously shown period is therefore not carried over.
        PageTableData<YearRiskBean> mPageTableData = new PageTableData<>("年度风险变化趋势表格",
                tableRows, mSerialNumberColumn, mMonthColumn, mRiskValueColumn,
                mGeneralHazardsColumn, mMajorHazardsClolumn, mTotalColumn);
        mYearRiskSmartTable.setTableData(mPageTableData);
        // A page size of 6 is set only when there are more than 6 rows. With 6 rows or fewer,
        // PageTableData keeps whatever page size it started with.
        if (tableRows.size() > 6) {
            mPageTableData.setPageSize(6);
        }
        // Shared styling for this table: 10 dp of vertical title padding, and one 11 dp font used
        // for both the cells and the column titles.
        int mVerticalPadding = DensityUtils.dp2px(getActivity(), 10.0f);
        FontStyle fontStyle = new FontStyle();
        fontStyle.setTextSize(DensityUtils.dp2px(getActivity(), 11.0f));//增加字体大小
        mYearRiskSmartTable.getConfig().setContentStyle(fontStyle);//设置内容word字体
        mYearRiskSmartTable.getConfig().setColumnTitleStyle(fontStyle);//设置title字体大小
        //不显示行列序号
        mYearRiskSmartTable.getConfig().setShowXSequence(false).setShowYSequence(false);
        //设置内容表格没有分割线
        mYearRiskSmartTable.getConfig().setContentGridStyle(new LineStyle(0, android.R.color.transparent));
        mYearRiskSmartTable.getConfig().setColumnTitleGridStyle(new LineStyle(0, android.R.color.transparent));
        //设置列标题背景
        mYearRiskSmartTable.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(getResources().getColor(R.color.color_EFF7FF)));
        //设置列标题字体居中向下
        mYearRiskSmartTable.getConfig().setColumnTitleVerticalPadding(mVerticalPadding);//设置上部间距
        // A minimum table width of 327.33 dp. The monthly and special tables use the same value.
        mYearRiskSmartTable.getConfig().setMinTableWidth(DensityUtils.dp2px(getActivity(), 327.33f));//设置表格最小宽度
        //设置表格边距属性 （左右有空隙 上面没有）
        mYearRiskSmartTable.getConfig().setColumnTitleHorizontalPadding(DensityUtils.dp2px(getActivity(), 2.0f));//增加左右的内间距
        //设置单元格背景
        mYearRiskSmartTable.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Zebra striping by row index. Odd rows (1, 3, 5 …) take color_F9F9F9, and even
                // rows, starting with row 0, take white.
                if (cellInfo.row % 2 == 1) {
                    return ContextCompat.getColor(getActivity(), R.color.color_F9F9F9);
                } else {
                    return ContextCompat.getColor(getActivity(), R.color.white);
                }
            }
        });

        // Initial button state. Left always starts with _false, because a new table starts on its
        // first page. Right shows _true only when there is a second page, so with getTotalPage() 1
        // both show _false.
        if (mPageTableData.getTotalPage() > 1) {
            mTurnThePageOnTheLeftYearRisk.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightYearRisk.setBackgroundResource(R.drawable.page_right_true);
        } else {
            mTurnThePageOnTheLeftYearRisk.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightYearRisk.setBackgroundResource(R.drawable.page_right_false);
        }

        // An empty table gets a literal label instead of getCurrentPage() + 1, which would
        // otherwise start the label with "1".
        if (tableRows.size() > 0) {//0/0
            mHiddenDangerPageNumberYearRisk.setText(mPageTableData.getCurrentPage() + 1 + "/" + mPageTableData.getTotalPage());
        } else {
            mHiddenDangerPageNumberYearRisk.setText("0/0");
        }
        // Rebinding points the buttons at this call's mPageTableData. Without it, they would keep
        // paging the table data from the previous period.
        YearRiskPageTurningListener(mTurnThePageOnTheLeftYearRisk, mTurnThePageOnTheRightYearRisk, mHiddenDangerPageNumberYearRisk, mPageTableData);
    }

    /**
     * Rebuilds the monthly section. It sizes the section from the row count, redraws the bar chart
     * from all rows, and builds a five-column table. The name column in that table is shortened,
     * and a bubble tip shows the matching entry from column.getDatas(). Unlike the yearly section,
     * no rows are filtered out.
     */
    private void MonthRiskTabInit(List<MonthRiskBean> result) {
        int remoinValue;//剩余的
        int mDpHeight34;

        if (result.size() < 6) {
            // A single row gets one extra 34 dp line. So 1 row gives (1 + 2) × 34 = 102 dp, the
            // same as 2 rows at (2 + 1) × 34. Otherwise the height is rows + 1 lines: 4 rows give
            // 170 dp and 0 rows give 34 dp.
            if (result.size() == 1) {
                mDpHeight34 = (result.size() + 2) * 34;
            } else {
                mDpHeight34 = (result.size() + 1) * 34;
            }

            int mDpHeight = DataUtils.dp2px(getActivity(), mDpHeight34);

            ViewGroup.LayoutParams params1 = mLlMonthRisk.getLayoutParams();
            params1.height = mDpHeight;
            mLlMonthRisk.setLayoutParams(params1);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mMonthRiskSmartTable.getLayoutParams();
            params2.height = mDpHeight;
            mMonthRiskSmartTable.setLayoutParams(params2);

            // Same shrink rule as the yearly section. With 4 rows, the group becomes about 620 −
            // (240 − 170) = 550 dp.
            ViewGroup.LayoutParams params3 = mGroupMonthRisk.getLayoutParams();
            remoinValue = DataUtils.dp2px(getActivity(), 240) - mDpHeight;
            params3.height = DataUtils.dp2px(getActivity(), 620) - remoinValue;
            mGroupMonthRisk.setLayoutParams(params3);
        } else {
            ViewGroup.LayoutParams params1 = mLlMonthRisk.getLayoutParams();
            params1.height = DataUtils.dp2px(getActivity(), 240);
            mLlMonthRisk.setLayoutParams(params1);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mMonthRiskSmartTable.getLayoutParams();
            params2.height = DataUtils.dp2px(getActivity(), 240);
            mMonthRiskSmartTable.setLayoutParams(params2);

            ViewGroup.LayoutParams params3 = mGroupMonthRisk.getLayoutParams();
            params3.height = DataUtils.dp2px(getActivity(), 620);
            mGroupMonthRisk.setLayoutParams(params3);
        }

        // The bar chart is cleared before a new BarChartManager redraws it from this result.
        if (mMonthRiskBarChart != null) {
            mMonthRiskBarChart.clear();
        }

        BarChartManager barManager = new BarChartManager(mMonthRiskBarChart, getActivity());
        barManager.showMonthRiskBarChart(result, "");

        Column<Integer> mSerialNumberColumn = new Column<>("序号", "serialNumber");//序号
        mSerialNumberColumn.setMinHeight(DensityUtils.dp2px(getActivity(), 33));

        // Names longer than 6 characters keep only their first two and last two characters around
        // "...". An 8-character "ABCDEFGH" becomes "AB...GH". Strings of 6 characters or fewer
        // come back unchanged, as do values that DataUtils.isEmpty treats as empty.
        IFormat<String> departmentNameFormater = new IFormat<String>() {
            @Override
            public String format(String s) {
                if (DataUtils.isEmpty(s)) {
                    return s;
                } else {
                    if (s.length() > 6) {
                        return s.substring(0, 2) + "..." + s.substring(s.length() - 2, s.length());
                    } else {
                        return s;
                    }
                }
            }
        };

        // Bubble text style: white text 8 dp high, drawn over the black bubble configured below.
        int textSize1 = DensityUtils.dp2px(getActivity(), 8);
        FontStyle textStyle1 = new FontStyle();
        textStyle1.setTextColor(getResources().getColor(android.R.color.white));
        textStyle1.setTextSize(textSize1);

        // The 部门名称 column reads the bean's month field and displays it through the shortening
        // formatter.
        Column<String> mMonthColumn = new Column<>("部门名称", "month", departmentNameFormater);
        MultiLineBubbleTip<Column> mTip = new MultiLineBubbleTip<Column>(getActivity(), R.mipmap.round_rect, R.mipmap.triangle, textStyle1) {

            // Compares by identity against the column object created just above, so the bubble
            // belongs only to this build's name column.
            @Override
            public boolean isShowTip(Column column, int position) {
                //仅部门名称列显示气泡
                return column == mMonthColumn;
            }

            // Each bubble has two lines: the column title, and the value at the touched row taken
            // from column.getDatas(). position indexes that list, so it has to be within the
            // list's size.
            @Override
            public String[] format(Column column, int position) {

                List datas = column.getDatas();
                String[] tips = new String[2];
                tips[0] = "部门名称";
                tips[1] = datas.get(position).toString();
                return tips;
            }
        };
        mTip.setColorFilter(Color.parseColor("#000000"));//设置泡泡气泡颜色
        mTip.setAlpha(0.75f);//设置气泡背景的透明度

        // The tip is set on the table's provider on every call, in place of the bubble built for
        // the previous data.
        mMonthRiskSmartTable.getProvider().setTip(mTip);//显示提示

        // Each count column reads the MonthRiskBean field named in its second argument.
        Column<Integer> mRiskValueColumn = new Column<>("风险数量", "riskCount");//风险值
        Column<Integer> mHazardsColumn = new Column<>("隐患数量", "hiddenTroubleCount");//隐患数量
        Column<Integer> mTotalColumn = new Column<>("总量", "allCount");//总量

        mMonthRiskSmartTable.getConfig().setShowTableTitle(false);//设置title显示与否

        // A fresh five-column PageTableData is built over the unfiltered result, with the title
        // display switched off just above.
        PageTableData<MonthRiskBean> mPageTableData = new PageTableData<>("月度风险变化趋势表格",
                result, mSerialNumberColumn, mMonthColumn, mRiskValueColumn,
                mHazardsColumn, mTotalColumn);

        mMonthRiskSmartTable.setTableData(mPageTableData);
        // A page size of 6 is set only when there are more than 6 rows, the same rule as the
        // yearly table.
        if (result.size() > 6) {
            mPageTableData.setPageSize(6);
        }
        int mVerticalPadding = DensityUtils.dp2px(getActivity(), 10.0f);
        FontStyle fontStyle = new FontStyle();
        fontStyle.setTextSize(DensityUtils.dp2px(getActivity(), 11.0f));//增加字体大小
        mMonthRiskSmartTable.getConfig().setContentStyle(fontStyle);//设置内容word字体
        mMonthRiskSmartTable.getConfig().setColumnTitleStyle(fontStyle);//设置title字体大小
        //不显示行列序号
        mMonthRiskSmartTable.getConfig().setShowXSequence(false).setShowYSequence(false);
        //设置内容表格没有分割线
        mMonthRiskSmartTable.getConfig().setContentGridStyle(new LineStyle(0, android.R.color.transparent));
        mMonthRiskSmartTable.getConfig().setColumnTitleGridStyle(new LineStyle(0, android.R.color.transparent));
        //设置列标题背景
        mMonthRiskSmartTable.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(getResources().getColor(R.color.color_EFF7FF)));
        //设置列标题字体居中向下
        mMonthRiskSmartTable.getConfig().setColumnTitleVerticalPadding(mVerticalPadding);//设置上部间距
        mMonthRiskSmartTable.getConfig().setMinTableWidth(DensityUtils.dp2px(getActivity(), 327.33f));//设置表格最小宽度
        //设置表格边距属性 （左右有空隙 上面没有）
        mMonthRiskSmartTable.getConfig().setColumnTitleHorizontalPadding(DensityUtils.dp2px(getActivity(), 2.0f));//增加左右的内间距
        //设置单元格背景
        mMonthRiskSmartTable.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                if (cellInfo.row % 2 == 1) {
                    return ContextCompat.getColor(getActivity(), R.color.color_F9F9F9);
                } else {
                    return ContextCompat.getColor(getActivity(), R.color.white);
                }
            }
        });

        // Initial button state: left always _false, right _true only when there is more than one
        // page.
        if (mPageTableData.getTotalPage() > 1) {
            mTurnThePageOnTheLeftMonthRisk.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightMonthRisk.setBackgroundResource(R.drawable.page_right_true);
        } else {
            mTurnThePageOnTheLeftMonthRisk.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightMonthRisk.setBackgroundResource(R.drawable.page_right_false);
        }

        // The same empty-table rule as the yearly section: with no rows the label is a literal,
        // otherwise it shows the current position.
        if (result.size() > 0) {// 0/0  1/1
            mHiddenDangerPageNumberMonthRisk.setText(mPageTableData.getCurrentPage() + 1 + "/" + mPageTableData.getTotalPage());
        } else {
            mHiddenDangerPageNumberMonthRisk.setText("0/0");
        }
        // Rebinds the monthly buttons to this call's table data.
        MonthRiskPageTurningListener(mTurnThePageOnTheLeftMonthRisk, mTurnThePageOnTheRightMonthRisk, mHiddenDangerPageNumberMonthRisk, mPageTableData);
    }

    /**
     * Rebuilds the special identification section. It uses the same height rule as the monthly
     * section and draws the bar chart from all rows. Its five-column table shortens department and
     * theme names, turns the identification kind into a word, and gives bubble tips to the two
     * name columns.
     */
    private void SpecialIdentificationStatisticsTabInit(List<SpecialIdentificationStatisticsBean> result) {
        int remoinValue;//剩余的
        int mDpHeight34;

        // Worked sizing with 5 rows: (5 + 1) × 34 = 204 dp for the table, and the group ends at
        // about 620 − (240 − 204) = 584 dp.
        if (result.size() < 6) {
            if (result.size() == 1) {
                mDpHeight34 = (result.size() + 2) * 34;
            } else {
                mDpHeight34 = (result.size() + 1) * 34;
            }

            int mDpHeight = DataUtils.dp2px(getActivity(), mDpHeight34);

            ViewGroup.LayoutParams params1 = mLlSpecial.getLayoutParams();
            params1.height = mDpHeight;
            mLlSpecial.setLayoutParams(params1);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mSpecialSmartTable.getLayoutParams();
            params2.height = mDpHeight;
            mSpecialSmartTable.setLayoutParams(params2);

            ViewGroup.LayoutParams params3 = mGroupSpecial.getLayoutParams();
            remoinValue = DataUtils.dp2px(getActivity(), 240) - mDpHeight;
            params3.height = DataUtils.dp2px(getActivity(), 620) - remoinValue;
            mGroupSpecial.setLayoutParams(params3);
        } else {
            ViewGroup.LayoutParams params1 = mLlSpecial.getLayoutParams();
            params1.height = DataUtils.dp2px(getActivity(), 240);
            mLlSpecial.setLayoutParams(params1);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mSpecialSmartTable.getLayoutParams();
            params2.height = DataUtils.dp2px(getActivity(), 240);
            mSpecialSmartTable.setLayoutParams(params2);

            ViewGroup.LayoutParams params3 = mGroupSpecial.getLayoutParams();
            params3.height = DataUtils.dp2px(getActivity(), 620);
            mGroupSpecial.setLayoutParams(params3);
        }

        if (mSpecialBarChart != null) {
            mSpecialBarChart.clear();
        }

        // A new bar chart manager is created per call and fed the full result list.
        BarChartManager barManager = new BarChartManager(mSpecialBarChart, getActivity());
        barManager.showSpecialBarChart(result, "");

        Column<Integer> mSerialNumberColumn = new Column<>("序号", "serialNumber");//序号
        mSerialNumberColumn.setMinHeight(DensityUtils.dp2px(getActivity(), 33));

        // Same shortening rule as the monthly name column. A 7-character "ABCDEFG" becomes
        // "AB...FG", while a 6-character name stays whole.
        IFormat<String> longFormater = new IFormat<String>() {
            @Override
            public String format(String s) {
                if (DataUtils.isEmpty(s)) {
                    return s;
                } else {
                    if (s.length() > 6) {
                        return s.substring(0, 2) + "..." + s.substring(s.length() - 2, s.length());
                    } else {
                        return s;
                    }
                }
            }
        };

        // Department and theme columns share the shortening formatter. The bubble tip below is
        // attached to these two columns.
        Column<String> mAnalysisOfTheDepartmentColumn = new Column<>("辨识部门", "departmentName", longFormater);//辨识部门
        Column<String> mAnalysisOfTheThemeColumn = new Column<>("辨识主题", "riskListName", longFormater);//辨识主题

        // Maps the IdentifyWay value to a label. "0" gives 区域 (area). Any other value, and an
        // empty one, gives 岗位 (post). So "1", "2" or an unexpected code all display as 岗位.
        IFormat<String> longFormater1 = new IFormat<String>() {
            @Override
            public String format(String s) {
                if (DataUtils.isEmpty(s)) {
                    return "岗位";
                } else {
                    if (s.equalsIgnoreCase("0")) {
                        return "区域";
                    } else {
                        return "岗位";
                    }
                }
            }
        };

        // The field name IdentifyWay starts with a capital letter, and this string has to match
        // the bean's field exactly for the cells to be filled.
        Column<String> mAnalysisOfTheIdentifyWayColumn = new Column<>("辨识类别", "IdentifyWay", longFormater1);//辨识类别
        Column<Integer> mAnalysisOfTheRiskValueColumn = new Column<>("风险数量", "riskCount");//风险数量

        mSpecialSmartTable.getConfig().setShowTableTitle(false);//设置title显示与否

        // The table data is built here but attached only after the tip is set on the provider.
        PageTableData<SpecialIdentificationStatisticsBean> mPageTableData = new PageTableData<>("专项辨识统计分析",
                result, mSerialNumberColumn, mAnalysisOfTheDepartmentColumn, mAnalysisOfTheThemeColumn,
                mAnalysisOfTheIdentifyWayColumn, mAnalysisOfTheRiskValueColumn);


        int textSize1 = DensityUtils.dp2px(getActivity(), 8);
        FontStyle textStyle1 = new FontStyle();
        textStyle1.setTextColor(getResources().getColor(android.R.color.white));
        textStyle1.setTextSize(textSize1);

        // Same white 8 dp text style and bubble images as the monthly tip.
        MultiLineBubbleTip<Column> mTip = new MultiLineBubbleTip<Column>(getActivity(), R.mipmap.round_rect, R.mipmap.triangle, textStyle1) {

            // Identity checks against the two column objects created above.
            @Override
            public boolean isShowTip(Column column, int position) {
                //仅辨识部门、辨识主题列显示气泡
                return column == mAnalysisOfTheDepartmentColumn || column == mAnalysisOfTheThemeColumn;
            }

            // Fills the bubble according to which of the two columns was touched. For any other
            // column both entries stay null; isShowTip above is what limits bubbles to these two
            // columns.
            @Override
            public String[] format(Column column, int position) {

                List datas = column.getDatas();
                String[] tips = new String[2];
                if (column == mAnalysisOfTheDepartmentColumn) {
                    tips[0] = "辨识部门";
                    tips[1] = datas.get(position).toString();
                } else if (column == mAnalysisOfTheThemeColumn) {
                    tips[0] = "辨识主题";
                    tips[1] = datas.get(position).toString();
                }
                return tips;
            }
        };
        //设置提示
        mTip.setColorFilter(Color.parseColor("#000000"));//设置泡泡气泡颜色
        mTip.setAlpha(0.75f);//设置气泡背景的透明度

        mSpecialSmartTable.getProvider().setTip(mTip);//显示提示

        // Attaches the table data, then sets a page size of 6 when there are more than 6 rows, the
        // same as the other sections.
        mSpecialSmartTable.setTableData(mPageTableData);
        if (result.size() > 6) {
            mPageTableData.setPageSize(6);
        }
        int mVerticalPadding = DensityUtils.dp2px(getActivity(), 10.0f);
        FontStyle fontStyle = new FontStyle();
        fontStyle.setTextSize(DensityUtils.dp2px(getActivity(), 11.0f));//增加字体大小
        mSpecialSmartTable.getConfig().setContentStyle(fontStyle);//设置内容word字体
        mSpecialSmartTable.getConfig().setColumnTitleStyle(fontStyle);//设置title字体大小
        //不显示行列序号
        mSpecialSmartTable.getConfig().setShowXSequence(false).setShowYSequence(false);
        //设置内容表格没有分割线
        mSpecialSmartTable.getConfig().setContentGridStyle(new LineStyle(0, android.R.color.transparent));
        mSpecialSmartTable.getConfig().setColumnTitleGridStyle(new LineStyle(0, android.R.color.transparent));
        //设置列标题背景
        mSpecialSmartTable.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(getResources().getColor(R.color.color_EFF7FF)));
        //设置列标题字体居中向下
        mSpecialSmartTable.getConfig().setColumnTitleVerticalPadding(mVerticalPadding);//设置上部间距
        mSpecialSmartTable.getConfig().setMinTableWidth(DensityUtils.dp2px(getActivity(), 327.33f));//设置表格最小宽度
        //设置表格边距属性 （左右有空隙 上面没有）
        mSpecialSmartTable.getConfig().setColumnTitleHorizontalPadding(DensityUtils.dp2px(getActivity(), 2.0f));//增加左右的内间距
        //设置单元格背景
        mSpecialSmartTable.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                if (cellInfo.row % 2 == 1) {
                    return ContextCompat.getColor(getActivity(), R.color.color_F9F9F9);
                } else {
                    return ContextCompat.getColor(getActivity(), R.color.white);
                }
            }
        });

        // Initial button state: left always _false, right _true only when a second page exists.
        if (mPageTableData.getTotalPage() > 1) {
            mTurnThePageOnTheLeftSpecial.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightSpecial.setBackgroundResource(R.drawable.page_right_true);
        } else {
            mTurnThePageOnTheLeftSpecial.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightSpecial.setBackgroundResource(R.drawable.page_right_false);
        }
        // An empty list shows the literal "0/0"; otherwise the label shows the computed one-based
        // position.
        if (result.size() > 0) {
            mHiddenDangerPageNumberSpecial.setText(mPageTableData.getCurrentPage() + 1 + "/" + mPageTableData.getTotalPage());
        } else {
            mHiddenDangerPageNumberSpecial.setText("0/0");
        }
        // Rebinds the special identification buttons to this call's table data.
        SpecialPageTurningListener(mTurnThePageOnTheLeftSpecial, mTurnThePageOnTheRightSpecial, mHiddenDangerPageNumberSpecial, mPageTableData);
    }

    /**
     * Rebuilds the major risk section. It uses the same height rule and draws the bar chart from
     * all rows. Its three-column table (serial, day, count) gives each column a minimum width, and
     * unlike the first three tables it sets no minimum table width or title side padding.
     */
    private void MajorRiskTabInit(List<MajorRiskBean> result) {
        int remoinValue;//剩余的
        int mDpHeight34;

        if (result.size() < 6) {
            // Worked sizing with 2 rows: (2 + 1) × 34 = 102 dp for the table, and the group ends
            // at about 620 − (240 − 102) = 482 dp.
            if (result.size() == 1) {
                mDpHeight34 = (result.size() + 2) * 34;
            } else {
                mDpHeight34 = (result.size() + 1) * 34;
            }

            int mDpHeight = DataUtils.dp2px(getActivity(), mDpHeight34);

            ViewGroup.LayoutParams params1 = mLlMajorRisk.getLayoutParams();
            params1.height = mDpHeight;
            mLlMajorRisk.setLayoutParams(params1);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mMajorRiskSmartTable.getLayoutParams();
            params2.height = mDpHeight;
            mMajorRiskSmartTable.setLayoutParams(params2);

            ViewGroup.LayoutParams params3 = mGroupMajorRisk.getLayoutParams();
            remoinValue = DataUtils.dp2px(getActivity(), 240) - mDpHeight;
            params3.height = DataUtils.dp2px(getActivity(), 620) - remoinValue;
            mGroupMajorRisk.setLayoutParams(params3);
        } else {
            ViewGroup.LayoutParams params1 = mLlMajorRisk.getLayoutParams();
            params1.height = DataUtils.dp2px(getActivity(), 240);
            mLlMajorRisk.setLayoutParams(params1);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mMajorRiskSmartTable.getLayoutParams();
            params2.height = DataUtils.dp2px(getActivity(), 240);
            mMajorRiskSmartTable.setLayoutParams(params2);

            ViewGroup.LayoutParams params3 = mGroupMajorRisk.getLayoutParams();
            params3.height = DataUtils.dp2px(getActivity(), 620);
            mGroupMajorRisk.setLayoutParams(params3);
        }

        if (mMajorRiskBarChart != null) {
            mMajorRiskBarChart.clear();
        }

        // The bar chart is redrawn from the same list that fills the table.
        BarChartManager barManager = new BarChartManager(mMajorRiskBarChart, getActivity());
        barManager.showMajorRiskBarChart(result, "");

        // Minimum widths of 100, 128 and 100 dp for the serial, date and count columns, 328 dp in
        // total across the three.
        Column<Integer> mSerialNumberColumn = new Column<>("序号", "serialNumber");//序号
        mSerialNumberColumn.setMinHeight(DensityUtils.dp2px(getActivity(), 33));
        mSerialNumberColumn.setMinWidth(DensityUtils.dp2px(getActivity(), 100));
        Column<String> mTimeColumn = new Column<>("日期", "day");//日期
        mTimeColumn.setMinWidth(DensityUtils.dp2px(getActivity(), 128));
        Column<Integer> mRiskValueColumn = new Column<>("重大风险数量", "riskCount");//重大风险数量
        mRiskValueColumn.setMinWidth(DensityUtils.dp2px(getActivity(), 100));
        mMajorRiskSmartTable.getConfig().setShowTableTitle(false);//设置title显示与否

        // A fresh PageTableData over the unfiltered result, with the table title hidden just
        // above.
        PageTableData<MajorRiskBean> mPageTableData = new PageTableData<>("重大风险统计分析",
                result, mSerialNumberColumn, mTimeColumn, mRiskValueColumn);

        mMajorRiskSmartTable.setTableData(mPageTableData);
        // A page size of 6 is set only for more than 6 rows.
        if (result.size() > 6) {
            mPageTableData.setPageSize(6);
        }
        int mVerticalPadding = DensityUtils.dp2px(getActivity(), 10.0f);
        FontStyle fontStyle = new FontStyle();
        fontStyle.setTextSize(DensityUtils.dp2px(getActivity(), 11.0f));//增加字体大小
        mMajorRiskSmartTable.getConfig().setContentStyle(fontStyle);//设置内容word字体
        mMajorRiskSmartTable.getConfig().setColumnTitleStyle(fontStyle);//设置title字体大小
        //不显示行列序号
        mMajorRiskSmartTable.getConfig().setShowXSequence(false).setShowYSequence(false);
        //设置内容表格没有分割线
        mMajorRiskSmartTable.getConfig().setContentGridStyle(new LineStyle(0, android.R.color.transparent));
        mMajorRiskSmartTable.getConfig().setColumnTitleGridStyle(new LineStyle(0, android.R.color.transparent));
        //设置列标题背景
        mMajorRiskSmartTable.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(getResources().getColor(R.color.color_EFF7FF)));
        //设置列标题字体居中向下
        mMajorRiskSmartTable.getConfig().setColumnTitleVerticalPadding(mVerticalPadding);//设置上部间距
        //设置单元格背景
        mMajorRiskSmartTable.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                if (cellInfo.row % 2 == 1) {
                    return ContextCompat.getColor(getActivity(), R.color.color_F9F9F9);
                } else {
                    return ContextCompat.getColor(getActivity(), R.color.white);
                }
            }
        });

        // Initial page button images follow the same rule as the other sections.
        if (mPageTableData.getTotalPage() > 1) {
            mTurnThePageOnTheLeftMajorRisk.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightMajorRisk.setBackgroundResource(R.drawable.page_right_true);
        } else {
            mTurnThePageOnTheLeftMajorRisk.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightMajorRisk.setBackgroundResource(R.drawable.page_right_false);
        }
        // The label reads "0/0" for an empty list; otherwise it shows the computed position.
        if (result.size() > 0) {
            mHiddenDangerPageNumberMajorRisk.setText(mPageTableData.getCurrentPage() + 1 + "/" + mPageTableData.getTotalPage());
        } else {
            mHiddenDangerPageNumberMajorRisk.setText("0/0");
        }
        // Rebinds the major risk buttons to this call's table data.
        MajorRiskPageTurningListener(mTurnThePageOnTheLeftMajorRisk, mTurnThePageOnTheRightMajorRisk, mHiddenDangerPageNumberMajorRisk, mPageTableData);
    }

    /**
     * Rebuilds the major hidden-danger section. The same list feeds both the bar chart and the
     * line chart, so whichever one mMajorHiddenGroup shows is already current. The table mirrors
     * the major risk layout, with hiddenTroubleCount in place of riskCount.
     */
    private void MajorHiddeTabInit(List<MajorHiddenBean> result) {
        int remoinValue;//剩余的
        int mDpHeight34;

        // Worked sizing with 0 rows: 34 dp for the table, and the group ends at about 620 − (240 −
        // 34) = 414 dp.
        if (result.size() < 6) {
            if (result.size() == 1) {
                mDpHeight34 = (result.size() + 2) * 34;
            } else {
                mDpHeight34 = (result.size() + 1) * 34;
            }

            int mDpHeight = DataUtils.dp2px(getActivity(), mDpHeight34);

            ViewGroup.LayoutParams params1 = mLlMajorHidden.getLayoutParams();
            params1.height = mDpHeight;
            mLlMajorHidden.setLayoutParams(params1);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mMajorHiddenSmartTable.getLayoutParams();
            params2.height = mDpHeight;
            mMajorHiddenSmartTable.setLayoutParams(params2);

            ViewGroup.LayoutParams params3 = mGroupMajorHidden.getLayoutParams();
            remoinValue = DataUtils.dp2px(getActivity(), 240) - mDpHeight;
            params3.height = DataUtils.dp2px(getActivity(), 620) - remoinValue;
            mGroupMajorHidden.setLayoutParams(params3);
        } else {
            ViewGroup.LayoutParams params1 = mLlMajorHidden.getLayoutParams();
            params1.height = DataUtils.dp2px(getActivity(), 240);
            mLlMajorHidden.setLayoutParams(params1);

            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mMajorHiddenSmartTable.getLayoutParams();
            params2.height = DataUtils.dp2px(getActivity(), 240);
            mMajorHiddenSmartTable.setLayoutParams(params2);

            ViewGroup.LayoutParams params3 = mGroupMajorHidden.getLayoutParams();
            params3.height = DataUtils.dp2px(getActivity(), 620);
            mGroupMajorHidden.setLayoutParams(params3);
        }

        if (mMajorHiddenBarChart != null) {
            mMajorHiddenBarChart.clear();
        }

        // The bar chart is drawn from the result list by a new BarChartManager.
        BarChartManager barManager = new BarChartManager(mMajorHiddenBarChart, getActivity());
        barManager.showMajorHiddeBarChart(result, "");

        // The line chart is drawn from the same list, so switching charts with the radio group
        // never needs a reload.
        LineChartManager lineChartManager = new LineChartManager(mMajorHiddenLineChart, getActivity());
        lineChartManager.showMajorHiddenLineChart(result);

        // Column widths match the major risk table: 100, 128 and 100 dp.
        Column<Integer> mSerialNumberColumn = new Column<>("序号", "serialNumber");//序号
        mSerialNumberColumn.setMinHeight(DensityUtils.dp2px(getActivity(), 33));
        mSerialNumberColumn.setMinWidth(DensityUtils.dp2px(getActivity(), 100));
        Column<String> mTimeColumn = new Column<>("日期", "day");//日期
        mTimeColumn.setMinWidth(DensityUtils.dp2px(getActivity(), 128));
        // The count column reads hiddenTroubleCount from each MajorHiddenBean.
        Column<Integer> mRiskValueColumn = new Column<>("重大隐患数量", "hiddenTroubleCount");//重大隐患数量
        mRiskValueColumn.setMinWidth(DensityUtils.dp2px(getActivity(), 100));
        mMajorHiddenSmartTable.getConfig().setShowTableTitle(false);//设置title显示与否

        // A fresh PageTableData is built over the unfiltered result.
        PageTableData<MajorHiddenBean> mPageTableData = new PageTableData<>("重大隐患数量统计分析",
                result, mSerialNumberColumn, mTimeColumn, mRiskValueColumn);

        mMajorHiddenSmartTable.setTableData(mPageTableData);
        // A page size of 6 is set only when there are more than 6 rows.
        if (result.size() > 6) {
            mPageTableData.setPageSize(6);
        }
        int mVerticalPadding = DensityUtils.dp2px(getActivity(), 10.0f);
        FontStyle fontStyle = new FontStyle();
        fontStyle.setTextSize(DensityUtils.dp2px(getActivity(), 11.0f));//增加字体大小
        mMajorHiddenSmartTable.getConfig().setContentStyle(fontStyle);//设置内容word字体
        mMajorHiddenSmartTable.getConfig().setColumnTitleStyle(fontStyle);//设置title字体大小
        //不显示行列序号
        mMajorHiddenSmartTable.getConfig().setShowXSequence(false).setShowYSequence(false);
        //设置内容表格没有分割线
        mMajorHiddenSmartTable.getConfig().setContentGridStyle(new LineStyle(0, android.R.color.transparent));
        mMajorHiddenSmartTable.getConfig().setColumnTitleGridStyle(new LineStyle(0, android.R.color.transparent));
        //设置列标题背景
        mMajorHiddenSmartTable.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(getResources().getColor(R.color.color_EFF7FF)));
        //设置列标题字体居中向下
        mMajorHiddenSmartTable.getConfig().setColumnTitleVerticalPadding(mVerticalPadding);//设置上部间距
        //设置单元格背景
        mMajorHiddenSmartTable.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                if (cellInfo.row % 2 == 1) {
                    return ContextCompat.getColor(getActivity(), R.color.color_F9F9F9);
                } else {
                    return ContextCompat.getColor(getActivity(), R.color.white);
                }
            }
        });

        // Initial button images: left _false, right _true only with more than one page.
        if (mPageTableData.getTotalPage() > 1) {
            mTurnThePageOnTheLeftMajorHidden.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightMajorHidden.setBackgroundResource(R.drawable.page_right_true);
        } else {
            mTurnThePageOnTheLeftMajorHidden.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightMajorHidden.setBackgroundResource(R.drawable.page_right_false);
        }
        // The label reads "0/0" for an empty list; otherwise it shows the computed position.
        if (result.size() > 0) {
            mHiddenDangerPageNumberMajorHidden.setText(mPageTableData.getCurrentPage() + 1 + "/" + mPageTableData.getTotalPage());
        } else {
            mHiddenDangerPageNumberMajorHidden.setText("0/0");
        }
        // Rebinds the major hidden-danger buttons to this call's table data.
        MajoHiddenPageTurningListener(mTurnThePageOnTheLeftMajorHidden, mTurnThePageOnTheRightMajorHidden, mHiddenDangerPageNumberMajorHidden, mPageTableData);
    }
}
