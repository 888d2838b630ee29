/*
 * Shows a safety-statistics screen with six sections: a per-unit hazard count table for a date
 * range, three paged per-unit tables (screening plans, general hazards, great hazards), and two
 * yearly trends that each pair a line chart with a one-row table. initViews binds every view,
 * setListener wires the pickers and checkboxes, and initData fills in default ranges, units and
 * years and then fires the six presenter requests. Each request's outcome arrives through a
 * Suncess or Failed callback, which rebuilds the matching SmartTable. Unit changes come back
 * through a sticky ChooseUnitEvent, and the type number carried by that event picks which of the
 * three unit-bound sections is reloaded.
 */
package com.zalvivan.doubleDefense.module.statistics.group.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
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
import com.bin.david.form.data.table.ArrayTableData;
import com.bin.david.form.data.table.PageTableData;
import com.bin.david.form.utils.DensityUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TimeUtils;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.base.ToolUtil;
import com.zalvivan.doubleDefense.component.manager.LineChartManager;
import com.zalvivan.doubleDefense.doubledatepicker.dialog.DoubleDateSelectDialog;
import com.zalvivan.doubleDefense.doubledatepicker.dialog.SingleDateSelectDialog;
import com.zalvivan.doubleDefense.doubledatepicker.ui.DoubleDatePicker;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.statistics.group.bean.GreatOrGeneralHazardBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.GreatOrGeneralHazardTrendBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.HiddenStatisticsBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.ScreeningProgramBean;
import com.zalvivan.doubleDefense.module.statistics.group.event.ChooseUnitEvent;
import com.zalvivan.doubleDefense.module.statistics.group.presenter.GroupHiddenStatisticsPersenter;
import com.zalvivan.doubleDefense.module.statistics.group.view.GroupHiddenStatisticsView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for GroupHiddenStatisticsPersenter: it turns user choices into presenter calls
 * and renders whatever lists the presenter hands back. The only state shared between callbacks is
 * held in the views themselves: the text and tag of the selection labels, the checkbox states, and
 * the PageTableData captured by each set of page-turning listeners.
 */
public class GroupHiddenStatisticsFragment extends AnQuanMVPFragment<GroupHiddenStatisticsPersenter> implements GroupHiddenStatisticsView {

    /**
     * Views for the per-unit hazard count section. The label holds the "begin~end" range text. The
     * LinearLayout pair (mLlHidden inside mGroupHidden) is resized to fit the row count, and the
     * two arrows plus the page label drive paging.
     */
    private RegularFontTextView mHiddenTimeSelectionTv;
    private LinearLayout mHiddenTimeSelectionView;
    private SmartTable mHiddenSmartTable;
    private LinearLayout mLlHidden;
    private LinearLayout mGroupHidden;
    private ImageView mTurnThePageOnTheLeftHidden;
    private RegularFontTextView mHiddenDangerPageNumberHidden;
    private ImageView mTurnThePageOnTheRightHidden;
    /**
     * Views for the screening-plan section. Despite the TimeSelection name, the label shows a unit
     * name and carries that unit's serial number as its view tag. The checkbox state is sent along
     * with that serial number on every request.
     */
    private AppCompatCheckBox mScreeningProgramCheckbox;
    private RegularFontTextView mScreeningProgramTimeSelectionTv;
    private LinearLayout mScreeningProgramTimeSelectionView;
    private SmartTable mScreeningProgramSmartTable;
    private LinearLayout mLlScreeningProgram;
    private LinearLayout mGroupScreeningProgram;
    private ImageView mTurnThePageOnTheLeftScreeningProgram;
    private RegularFontTextView mHiddenDangerPageNumberScreeningProgram;
    private ImageView mTurnThePageOnTheRightScreeningProgram;
    /**
     * General-hazard section views, laid out in the same pattern as the screening-plan group: the
     * label holds the unit name as text and the unit serial number as its tag.
     */
    private AppCompatCheckBox mGeneralHazardCheckbox;
    private RegularFontTextView mGeneralHazardTimeSelectionTv;
    private LinearLayout mGeneralHazardTimeSelectionView;
    private SmartTable mGeneralHazardSmartTable;
    private LinearLayout mLlGeneralHazard;
    private LinearLayout mGroupGeneralHazard;
    private ImageView mTurnThePageOnTheLeftGeneralHazard;
    private RegularFontTextView mHiddenDangerPageNumberGeneralHazard;
    private ImageView mTurnThePageOnTheRightGeneralHazard;
    /**
     * Great-hazard section views, in the same pattern as the general-hazard group. The page label
     * is bound to a differently named layout id, hiddenDangerPageNumberGreatHazard.
     */
    private AppCompatCheckBox mGreatHazardCheckbox;
    private RegularFontTextView mGreatHazardTimeSelectionTv;
    private LinearLayout mGreatHazardTimeSelectionView;
    private SmartTable mGreatHazardSmartTable;
    private LinearLayout mLlGreatHazard;
    private LinearLayout mGroupGreatHazard;
    private ImageView mTurnThePageOnTheLeftGreatHazard;
    private RegularFontTextView mHiddenDangerPageNumberGreatHazard;
    private ImageView mTurnThePageOnTheRightGreatHazard;

    /**
     * Creates the fragment with an empty argument Bundle, so all of its state comes from initData
     * and from later user choices.
     */
    public static GroupHiddenStatisticsFragment newInstance() {
        Bundle args = new Bundle();
        GroupHiddenStatisticsFragment fragment = new GroupHiddenStatisticsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Layout inflated for this fragment. Every id looked up in initViews has to exist in it, or
     * the casts and later calls fail.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_group_hidden_statistics;
    }

    /**
     * Binds every view field, including the trend fields declared near the end of the class.
     * setListener and initData dereference these fields, so running either of them before this
     * method would throw NullPointerException.
     */
    @Override
    public void initViews(View fragmentView) {
        setTitle(fragmentView, "隐患统计");

        mHiddenTimeSelectionTv = (RegularFontTextView) fragmentView.findViewById(R.id.hiddenTimeSelectionTv);
        mHiddenTimeSelectionView = (LinearLayout) fragmentView.findViewById(R.id.hiddenTimeSelectionView);
        mHiddenSmartTable = (SmartTable) fragmentView.findViewById(R.id.hiddenSmartTable);
        mLlHidden = (LinearLayout) fragmentView.findViewById(R.id.ll_hidden);
        mGroupHidden = (LinearLayout) fragmentView.findViewById(R.id.group_hidden);
        mTurnThePageOnTheLeftHidden = (ImageView) fragmentView.findViewById(R.id.turnThePageOnTheLeftHidden);
        // The page label field carries a HiddenDanger prefix, but it is bound to the layout id
        // pageNumberHidden.
        mHiddenDangerPageNumberHidden = (RegularFontTextView) fragmentView.findViewById(R.id.pageNumberHidden);
        mTurnThePageOnTheRightHidden = (ImageView) fragmentView.findViewById(R.id.turnThePageOnTheRightHidden);
        mScreeningProgramCheckbox = (AppCompatCheckBox) fragmentView.findViewById(R.id.screeningProgramCheckbox);
        mScreeningProgramTimeSelectionTv = (RegularFontTextView) fragmentView.findViewById(R.id.screeningProgramTimeSelectionTv);
        mScreeningProgramTimeSelectionView = (LinearLayout) fragmentView.findViewById(R.id.screeningProgramTimeSelectionView);
        mScreeningProgramSmartTable = (SmartTable) fragmentView.findViewById(R.id.screeningProgramSmartTable);
        mLlScreeningProgram = (LinearLayout) fragmentView.findViewById(R.id.ll_screeningProgram);
        mGroupScreeningProgram = (LinearLayout) fragmentView.findViewById(R.id.group_screeningProgram);
        mTurnThePageOnTheLeftScreeningProgram = (ImageView) fragmentView.findViewById(R.id.turnThePageOnTheLeftScreeningProgram);
        mHiddenDangerPageNumberScreeningProgram = (RegularFontTextView) fragmentView.findViewById(R.id.pageNumberScreeningProgram);
        mTurnThePageOnTheRightScreeningProgram = (ImageView) fragmentView.findViewById(R.id.turnThePageOnTheRightScreeningProgram);
        mGeneralHazardCheckbox = (AppCompatCheckBox) fragmentView.findViewById(R.id.generalHazardCheckbox);
        mGeneralHazardTimeSelectionTv = (RegularFontTextView) fragmentView.findViewById(R.id.generalHazardTimeSelectionTv);
        mGeneralHazardTimeSelectionView = (LinearLayout) fragmentView.findViewById(R.id.generalHazardTimeSelectionView);
        mGeneralHazardSmartTable = (SmartTable) fragmentView.findViewById(R.id.generalHazardSmartTable);
        mLlGeneralHazard = (LinearLayout) fragmentView.findViewById(R.id.ll_generalHazard);
        mGroupGeneralHazard = (LinearLayout) fragmentView.findViewById(R.id.group_generalHazard);
        mTurnThePageOnTheLeftGeneralHazard = (ImageView) fragmentView.findViewById(R.id.turnThePageOnTheLeftGeneralHazard);
        mHiddenDangerPageNumberGeneralHazard = (RegularFontTextView) fragmentView.findViewById(R.id.pageNumberGeneralHazard);
        mTurnThePageOnTheRightGeneralHazard = (ImageView) fragmentView.findViewById(R.id.turnThePageOnTheRightGeneralHazard);
        mGreatHazardCheckbox = (AppCompatCheckBox) fragmentView.findViewById(R.id.greatHazardCheckbox);
        mGreatHazardTimeSelectionTv = (RegularFontTextView) fragmentView.findViewById(R.id.greatHazardTimeSelectionTv);
        mGreatHazardTimeSelectionView = (LinearLayout) fragmentView.findViewById(R.id.greatHazardTimeSelectionView);
        mGreatHazardSmartTable = (SmartTable) fragmentView.findViewById(R.id.greatHazardSmartTable);
        mLlGreatHazard = (LinearLayout) fragmentView.findViewById(R.id.ll_greatHazard);
        mGroupGreatHazard = (LinearLayout) fragmentView.findViewById(R.id.group_greatHazard);
        mTurnThePageOnTheLeftGreatHazard = (ImageView) fragmentView.findViewById(R.id.turnThePageOnTheLeftGreatHazard);
        mHiddenDangerPageNumberGreatHazard = (RegularFontTextView) fragmentView.findViewById(R.id.hiddenDangerPageNumberGreatHazard);
        mTurnThePageOnTheRightGreatHazard = (ImageView) fragmentView.findViewById(R.id.turnThePageOnTheRightGreatHazard);
        // The trend-section fields are declared after onChooseUnitEvent but assigned here along
        // with the rest. Their trend charts are LineChart instances even though the fields are
        // named ...BarChart.
        mGeneralHazardTrendTimeSelectionTv = (RegularFontTextView) fragmentView.findViewById(R.id.generalHazardTrendTimeSelectionTv);
        mGeneralHazardTrendTimeSelectionView = (LinearLayout) fragmentView.findViewById(R.id.generalHazardTrendTimeSelectionView);
        mGeneralHazardTrendBarChart = (LineChart) fragmentView.findViewById(R.id.generalHazardTrendBarChart);
        mGeneralHazardTrendSmartTable = (SmartTable) fragmentView.findViewById(R.id.generalHazardTrendSmartTable);
        mGreatHazardTrendTimeSelectionTv = (RegularFontTextView) fragmentView.findViewById(R.id.greatHazardTrendTimeSelectionTv);
        mGreatHazardTrendTimeSelectionView = (LinearLayout) fragmentView.findViewById(R.id.greatHazardTrendTimeSelectionView);
        mGreatHazardTrendBarChart = (LineChart) fragmentView.findViewById(R.id.greatHazardTrendBarChart);
        mGreatHazardTrendSmartTable = (SmartTable) fragmentView.findViewById(R.id.greatHazardTrendSmartTable);
    }

    /**
     * Registers handlers for the date-range picker, the three unit selectors, the three checkboxes
     * and the two year pickers. Each handler updates its label first and then asks the presenter
     * for fresh data for that section only.
     */
    @Override
    public void setListener() {
        // Opens a two-date picker, starting from the value returned by
        // TimeUtils.getCurrentDateFormat().
        mHiddenTimeSelectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoubleDatePicker.showDoubleDatePickerDialog(getActivity(), null, null, TimeUtils.getCurrentDateFormat(), false, new DoubleDateSelectDialog.OnDateSelectFinished() {
                    @Override
                    public void onSelectFinished(String begin, String end) {
                        // The label shows the range as "begin~end", and the same two strings go
                        // unchanged to the presenter.
                        mHiddenTimeSelectionTv.setText(begin + "~" + end);
                        getPresenter().getHiddenStatisticsOfEachUnitList(begin, end);
                    }

                    @Override
                    public void onSelectDismiss() {
                        // Dismissing the picker does not keep the old range. It rebuilds the
                        // default (today as the end, and a start derived from it) and reloads the
                        // hazard count table with that range.
                        Calendar cal = Calendar.getInstance();
                        int year = cal.get(Calendar.YEAR);                   //获取年份
                        int month = cal.get(Calendar.MONTH);                 //获取月份
                        int day = cal.get(Calendar.DATE);

                        // Calendar.MONTH is zero-based, hence month + 1. Month and day are
                        // zero-padded to two digits, so month index 2 becomes "03" and day 5
                        // becomes "05", giving a year-MM-dd string.
                        String dateEnd = year + "-" + (month + 1 <= 9 ? "0" + (month + 1) : (month + 1)) + "-" + (day <= 9 ? "0" + day : day);
                        // The start date comes from ToolUtil.dateNDaysAgo applied to the formatted
                        // end date with 30, so the range string is built the same way here and in
                        // initData.
                        String dateBegin = ToolUtil.dateNDaysAgo(dateEnd, 30);

                        mHiddenTimeSelectionTv.setText(dateBegin + "~" + dateEnd);
                        getPresenter().getHiddenStatisticsOfEachUnitList(dateBegin, dateEnd);
                    }
                });
            }
        });

        // Opens ChooseUnitStatisticsActivity with type 0. In onChooseUnitEvent, type 0 is the
        // branch that updates the screening-plan label and reloads that table.
        mScreeningProgramTimeSelectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                jumpActivity(ChooseUnitStatisticsActivity.class, bundle, false);
            }
        });

        // Type 1 here lines up with the general-hazard branch of onChooseUnitEvent.
        mGeneralHazardTimeSelectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                jumpActivity(ChooseUnitStatisticsActivity.class, bundle, false);
            }
        });

        // Type 2 here lines up with the great-hazard branch of onChooseUnitEvent.
        mGreatHazardTimeSelectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                jumpActivity(ChooseUnitStatisticsActivity.class, bundle, false);
            }
        });

        // Toggling the checkbox reloads only the screening-plan table, using the unit serial
        // number stored as the label's tag together with the new checked state.
        mScreeningProgramCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // getTag().toString() expects the tag to be set already. initData sets it from
                // BaseApplication, and onChooseUnitEvent replaces it later; a null tag here would
                // throw.
                getPresenter().getScreeningProgramOfEachUnitList(mScreeningProgramTimeSelectionTv.getTag().toString(), mScreeningProgramCheckbox.isChecked());
            }
        });

        // Same pattern as the screening checkbox, reading the general-hazard label's tag as the
        // unit serial number.
        mGeneralHazardCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getPresenter().getGeneralHazardList(mGeneralHazardTimeSelectionTv.getTag().toString(), mGeneralHazardCheckbox.isChecked());
            }
        });

        // Same pattern again, for the great-hazard section.
        mGreatHazardCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getPresenter().getGreatHazardList(mGreatHazardTimeSelectionTv.getTag().toString(), mGreatHazardCheckbox.isChecked());
            }
        });

        // Opens a single-date picker for the great-hazard trend. The selected string becomes both
        // the label text and the request argument.
        mGreatHazardTrendTimeSelectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoubleDatePicker.showSingleDatePickerDialog(getActivity(), null, null, TimeUtils.getCurrentDateFormat(), false, false, false, new SingleDateSelectDialog.OnDateSelectFinished() {
                    @Override
                    public void onSelectFinished(String selectDate) {
                        // The label text is set before the request because GreatHazardTrendTabInit
                        // reads it later as the table's first column header, with "年" appended.
                        mGreatHazardTrendTimeSelectionTv.setText(selectDate);
                        getPresenter().getGreatHazardTrendList(selectDate);
                    }

                    // Dismissing leaves the label and the chart unchanged, unlike the range
                    // picker, which falls back to its default.
                    @Override
                    public void onSelectDismiss() {

                    }
                });
            }
        });

        // Mirror of the great-hazard year picker, for the general-hazard trend label and request.
        mGeneralHazardTrendTimeSelectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoubleDatePicker.showSingleDatePickerDialog(getActivity(), null, null, TimeUtils.getCurrentDateFormat(), false, false, false, new SingleDateSelectDialog.OnDateSelectFinished() {
                    @Override
                    public void onSelectFinished(String selectDate) {
                        mGeneralHazardTrendTimeSelectionTv.setText(selectDate);
                        getPresenter().getGeneralHazardTrendList(selectDate);
                    }

                    @Override
                    public void onSelectDismiss() {

                    }
                });
            }
        });
    }

    /**
     * Sets default values into every label and then issues the six initial requests. The labels
     * must be filled first, because the checkbox listeners and the trend tables read values back
     * from them.
     */
    @Override
    public void initData() {
        // Builds today's date the same way as the range picker's dismiss handler does, so the
        // initial range matches the one restored on dismiss.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);                   //获取年份
        int month = cal.get(Calendar.MONTH);                 //获取月份
        int day = cal.get(Calendar.DATE);

        String dateEnd = year + "-" + (month + 1 <= 9 ? "0" + (month + 1) : (month + 1)) + "-" + (day <= 9 ? "0" + day : day);
        String dateBegin = ToolUtil.dateNDaysAgo(dateEnd, 30);

        mHiddenTimeSelectionTv.setText(dateBegin + "~" + dateEnd);
        // The unit-bound labels start on the application's current unit: the name becomes the text
        // and the serial number becomes the tag that later requests read back.
        mScreeningProgramTimeSelectionTv.setText(BaseApplication.getInstance().getUnitName());
        mScreeningProgramTimeSelectionTv.setTag(BaseApplication.getInstance().getUnitSN());
        mGeneralHazardTimeSelectionTv.setText(BaseApplication.getInstance().getUnitName());
        mGeneralHazardTimeSelectionTv.setTag(BaseApplication.getInstance().getUnitSN());
        mGreatHazardTimeSelectionTv.setText(BaseApplication.getInstance().getUnitName());
        mGreatHazardTimeSelectionTv.setTag(BaseApplication.getInstance().getUnitSN());
        // Both trend sections start on the current year as a plain number string, for example the
        // year value converted with String.valueOf.
        mGeneralHazardTrendTimeSelectionTv.setText(String.valueOf(year));
        mGreatHazardTrendTimeSelectionTv.setText(String.valueOf(year));

        // One request per section. The unit requests pass the checkboxes' current state, so any
        // initial checked state from the layout is honoured from the first load.
        getPresenter().getHiddenStatisticsOfEachUnitList(dateBegin, dateEnd);
        getPresenter().getScreeningProgramOfEachUnitList(BaseApplication.getInstance().getUnitSN(), mScreeningProgramCheckbox.isChecked());
        getPresenter().getGeneralHazardList(BaseApplication.getInstance().getUnitSN(), mGeneralHazardCheckbox.isChecked());
        getPresenter().getGreatHazardList(BaseApplication.getInstance().getUnitSN(), mGreatHazardCheckbox.isChecked());
        getPresenter().getGreatHazardTrendList(String.valueOf(year));
        getPresenter().getGeneralHazardTrendList(String.valueOf(year));
    }

    /**
     * Creates the presenter with this fragment as its view, so the presenter's results come back
     * through the Suncess and Failed methods below.
     */
    @Override
    public GroupHiddenStatisticsPersenter createPresenter() {
        return new GroupHiddenStatisticsPersenter(this);
    }

    /**
     * Status-bar colour as a colour resource, paired with light mode below.
     */
    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    /**
     * Light mode is turned on, matching the white status-bar colour set above.
     */
    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }

    /**
     * Numbers the rows 1..n in place before rendering, because the "序号" column reads serialNumber.
     * For a list of three beans, the values become 1, 2, 3.
     */
    @Override
    public void onHiddenStatisticsOfEachUnitSuncess(List<HiddenStatisticsBean> obj, String msg) {
        for (int i = 0; i < obj.size(); i++) {
            obj.get(i).setSerialNumber(i + 1);
        }
        HiddenStatisticsTabInit(obj);
    }

    /**
     * The total count and the message are not used. The table is built from the list alone,
     * numbered 1..n.
     */
    @Override
    public void onScreeningProgramOfEachUnitSuncess(int total, List<ScreeningProgramBean> obj, String msg) {
        for (int i = 0; i < obj.size(); i++) {
            obj.get(i).setSerialNumber(i + 1);
        }
        ScreeningProgramStatisticsTabInit(obj);
    }

    /**
     * Numbers the general-hazard rows 1..n, then rebuilds that table. total and msg are ignored.
     */
    @Override
    public void onGeneralHazardSuncess(int total, List<GreatOrGeneralHazardBean> obj, String msg) {
        for (int i = 0; i < obj.size(); i++) {
            obj.get(i).setSerialNumber(i + 1);
        }
        GeneralHazardStatisticsTabInit(obj);
    }

    /**
     * Numbers the great-hazard rows 1..n, then rebuilds that table. total and msg are ignored.
     */
    @Override
    public void onGreatHazardSuncess(int total, List<GreatOrGeneralHazardBean> obj, String msg) {
        for (int i = 0; i < obj.size(); i++) {
            obj.get(i).setSerialNumber(i + 1);
        }
        GreatHazardStatisticsTabInit(obj);
    }

    /**
     * Trend beans are not numbered because the trend table has no serial-number column.
     */
    @Override
    public void onGeneralHazardTrendSuncess(List<GreatOrGeneralHazardTrendBean> obj, String msg) {
        GeneralHazardTrendTabInit(obj);
    }

    @Override
    public void onGreatHazardTrendSuncess(List<GreatOrGeneralHazardTrendBean> obj, String msg) {
        GreatHazardTrendTabInit(obj);
    }

    /**
     * On failure the table is rebuilt from an empty list, so old rows disappear, the container
     * shrinks to its zero-row height and the page label reads "0/0". The message is dropped.
     */
    @Override
    public void onHiddenStatisticsOfEachUnitFailed(String msg) {
        List<HiddenStatisticsBean> data = new ArrayList<>();
        HiddenStatisticsTabInit(data);
    }

    /**
     * Same empty-list fallback for the screening-plan table.
     */
    @Override
    public void onScreeningProgramOfEachUnitFailed(String msg) {
        List<ScreeningProgramBean> data = new ArrayList<>();
        ScreeningProgramStatisticsTabInit(data);
    }

    /**
     * Same empty-list fallback for the general-hazard table.
     */
    @Override
    public void onGeneralHazardFailed(String msg) {
        List<GreatOrGeneralHazardBean> data = new ArrayList<>();
        GeneralHazardStatisticsTabInit(data);
    }

    /**
     * Same empty-list fallback for the great-hazard table.
     */
    @Override
    public void onGreatHazardFailed(String msg) {
        List<GreatOrGeneralHazardBean> data = new ArrayList<>();
        GreatHazardStatisticsTabInit(data);
    }

    /**
     * An empty list clears the general-hazard chart and leaves a trend table holding only the
     * header column.
     */
    @Override
    public void onGeneralHazardTrendFailed(String msg) {
        List<GreatOrGeneralHazardTrendBean> data = new ArrayList<>();
        GeneralHazardTrendTabInit(data);
    }

    /**
     * Same empty fallback for the great-hazard trend chart and table.
     */
    @Override
    public void onGreatHazardTrendFailed(String msg) {
        List<GreatOrGeneralHazardTrendBean> data = new ArrayList<>();
        GreatHazardTrendTabInit(data);
    }

    /**
     * On every error, whatever errorCode is, this calls LoginTask.ExitLogin with the host
     * activity; the error text is not shown.
     */
    @Override
    public void onNextError(int errorCode, String error) {
        LoginTask.ExitLogin(getActivity());
    }

    /**
     * Registration is needed for onChooseUnitEvent to be delivered. Because that subscriber is
     * sticky, an event posted while not registered can still arrive when registration happens.
     */
    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * Rebuilds the per-unit hazard count table from scratch: container heights, columns, the tip,
     * paging, styles, arrows and label. It runs on both success and failure, so it must accept an
     * empty list.
     */
    private void HiddenStatisticsTabInit(final List<HiddenStatisticsBean> data) {
        int size = data.size();
        // Fewer than six rows get heights that scale with the row count. Six or more get a fixed
        // height, and the table is paged instead.
        if (size < 6) {
            int y = 0;
            if (size == 1) {
                // A single row is given three row slots, (1 + 2) * 34 = 102 dp. Any other size
                // below six uses size + 1 slots, so 0 rows give 34 dp, 3 rows give 136 dp and 5
                // rows give 204 dp.
                y = DataUtils.dp2px(getActivity(), ((size + 2) * 34));
            } else {
                y = DataUtils.dp2px(getActivity(), ((size + 1) * 34));
            }
            ViewGroup.LayoutParams layoutParams = mLlHidden.getLayoutParams();
            layoutParams.height = y;
            mLlHidden.setLayoutParams(layoutParams);

            // The table's own height is set to the same y as its wrapper, so the two resize
            // together.
            LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) mHiddenSmartTable.getLayoutParams();
            linearParams.height = y;
            mHiddenSmartTable.setLayoutParams(linearParams);

            ViewGroup.LayoutParams layoutParams1 = mGroupHidden.getLayoutParams();
            // The outer group shrinks by exactly as much as the table falls short of 170 dp. For 3
            // rows, y is 136 dp and the group becomes 310 - (170 - 136) = 276 dp, give or take
            // pixel rounding. When y exceeds 170 dp, as with 5 rows, the group grows past 310 dp.
            layoutParams1.height = DataUtils.dp2px(getActivity(), 310) - (DataUtils.dp2px(getActivity(), 170) - y);
            mGroupHidden.setLayoutParams(layoutParams1);
        } else {
            // The fixed case for six or more rows: 170 dp for the table and its wrapper, 310 dp
            // for the group.
            ViewGroup.LayoutParams layoutParams = mLlHidden.getLayoutParams();
            layoutParams.height = DataUtils.dp2px(getActivity(), 170);
            mLlHidden.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) mHiddenSmartTable.getLayoutParams();
            linearParams.height = DataUtils.dp2px(getActivity(), 170);
            mHiddenSmartTable.setLayoutParams(linearParams);

            ViewGroup.LayoutParams layoutParams1 = mGroupHidden.getLayoutParams();
            layoutParams1.height = DataUtils.dp2px(getActivity(), 310);
            mGroupHidden.setLayoutParams(layoutParams1);
        }

        // The serial-number column, bound by field name to the value filled in by
        // onHiddenStatisticsOfEachUnitSuncess.
        Column<String> column1 = new Column<String>("序号", "serialNumber");

        // Shortens long unit names for display. Empty input is returned unchanged, names of up to
        // six characters are left alone, and longer names keep only their first two and last two
        // characters around "...".
        IFormat<String> unitNameFormat = new IFormat<String>() {
            @Override
            public String format(String string) {
                if (DataUtils.isEmpty(string)) {
                    return string;
                }
                if (string.length() <= 6)
                    return string;
                // For example, a ten-character name ABCDEFGHIJ is displayed as AB...IJ.
                return string.substring(0, 2) + "..." + string.substring(string.length() - 2, string.length());
            }
        };
        // column2 is final so the anonymous tip class can compare against it. Its minimum height
        // sets a floor on the row height.
        final Column<String> column2 = new Column<String>("单位名称", "unitName", unitNameFormat);
        column2.setMinHeight(DensityUtils.dp2px(getActivity(), 33));

        FontStyle style11 = new FontStyle();
        style11.setTextColor(getResources().getColor(android.R.color.white));
        style11.setTextSize(DensityUtils.dp2px(getActivity(), 8.0f));
        // A bubble tip that appears only for cells of the unit-name column, since isShowTip
        // compares the column by reference with column2. Its text uses a white 8 dp font.
        MultiLineBubbleTip<Column> multiLineBubbleTip = new MultiLineBubbleTip<Column>(getActivity(), com.bin.david.form.R.mipmap.round_rect, com.bin.david.form.R.mipmap.triangle, style11) {
            @Override
            public boolean isShowTip(Column column, int position) {
                if (column == column2) {
                    return true;
                }
                return false;
            }

            @Override
            public String[] format(Column column, int position) {
                // The bubble shows two lines: the label "单位名称" and the row's entry from column2's
                // data list. It is how the full name can be reached when the cell text has been
                // shortened.
                return new String[]{"单位名称", column.getDatas().get(position).toString()};
            }
        };
        // The bubble is tinted black at 75 % opacity, which keeps the white tip text readable.
        multiLineBubbleTip.setColorFilter(Color.parseColor("#000000"));
        multiLineBubbleTip.setAlpha(0.75f);
        mHiddenSmartTable.getProvider().setTip(multiLineBubbleTip);

        // Count columns bound by field name to the ordinary, great and sum properties of
        // HiddenStatisticsBean.
        Column<String> column4 = new Column<String>("一般隐患", "ordinary");
        Column<String> column5 = new Column<String>("重大隐患", "great");
        Column<String> column6 = new Column<String>("总量", "sum");

        mHiddenSmartTable.getConfig().setShowTableTitle(false);
        // The table title passed here is not drawn, because setShowTableTitle(false) was called
        // just above.
        PageTableData<HiddenStatisticsBean> tableData = new PageTableData<>("各单位风险统计", data, column1, column2, column4, column5, column6);
        mHiddenSmartTable.setTableData(tableData);

        // Paging with four rows per page is set only for more than four rows. With four or fewer,
        // PageTableData's own page size applies, and the initial arrows are chosen from
        // getTotalPage below.
        if (data.size() > 4) {
            tableData.setPageSize(4);
        }

        // A 10 dp padding, used below as the vertical padding of the column titles.
        int textPadding = DensityUtils.dp2px(getActivity(), 10);

        // One 11 dp font style is shared by content cells and column titles, so both change
        // together if it is edited.
        FontStyle contentStyle = new FontStyle();
        contentStyle.setTextSize(DensityUtils.dp2px(getActivity(), 11));
        mHiddenSmartTable.getConfig().setContentStyle(contentStyle);

        //2：设置列表头样式和数据样式
        mHiddenSmartTable.getConfig().setColumnTitleStyle(contentStyle);

        //设置不展示行列序号
        mHiddenSmartTable.getConfig().setShowXSequence(false).setShowYSequence(false);

        // Zero-width transparent grid lines hide the cell borders. The alternating row colours
        // below separate the rows instead.
        mHiddenSmartTable.getConfig().setContentGridStyle(new LineStyle(0, android.R.color.transparent));
        //设置表头背景
        BaseBackgroundFormat backgroundFormat = new BaseBackgroundFormat(getResources().getColor(R.color.color_EFF7FF));
        mHiddenSmartTable.getConfig().setColumnTitleBackground(backgroundFormat);
        //设置表头的边距
        mHiddenSmartTable.getConfig().setColumnTitleVerticalPadding(textPadding);
        // Horizontal title padding and a minimum table width of 328 dp are set only for this
        // table, not for the other three paged tables.
        mHiddenSmartTable.getConfig().setColumnTitleHorizontalPadding(DensityUtils.dp2px(getActivity(), 3));
        mHiddenSmartTable.getConfig().setMinTableWidth(DensityUtils.dp2px(getActivity(), 328));

        //设置表头隔行线的样式
        mHiddenSmartTable.getConfig().setColumnTitleGridStyle(new LineStyle(0, android.R.color.transparent));

        //设置内容的隔行颜色
        mHiddenSmartTable.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Rows whose index is odd (1, 3, ...) get the F9F9F9 tint and even rows stay
                // white, producing stripes that restart on each page's rows.
                if (cellInfo.row % 2 == 1) {
                    return ContextCompat.getColor(getActivity(), R.color.color_F9F9F9);
                }
                return ContextCompat.getColor(getActivity(), R.color.white);
            }
        });

        // The view always opens on page 0, so the left arrow always starts disabled. The right
        // arrow is enabled only when there is more than one page.
        if (tableData.getTotalPage() > 1) {
            mTurnThePageOnTheLeftHidden.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightHidden.setBackgroundResource(R.drawable.page_right_true);
        } else {
            mTurnThePageOnTheLeftHidden.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightHidden.setBackgroundResource(R.drawable.page_right_false);
        }

        // An empty list shows "0/0". Otherwise the label is 1-based, so a first page of three
        // shows "1/3".
        if (data.size() > 0) {
            mHiddenDangerPageNumberHidden.setText((tableData.getCurrentPage() + 1) + "/" + tableData.getTotalPage());
        } else {
            mHiddenDangerPageNumberHidden.setText("0/0");
        }
        // Listeners are attached again on every rebuild. setOnClickListener replaces the previous
        // listener, so the arrows always act on the newest tableData.
        HiddenStatisticsPageTurningListener(mTurnThePageOnTheLeftHidden, mTurnThePageOnTheRightHidden, mHiddenDangerPageNumberHidden, tableData);
    }

    /**
     * Wires the left and right arrows to step the current page of the given PageTableData by one.
     * After each step it refreshes mHiddenSmartTable, the arrow images and the "current/total"
     * label.
     */
    private void HiddenStatisticsPageTurningListener(final ImageView mTurnThePageOnTheLeft, final ImageView mTurnThePageOnTheRight, final RegularFontTextView mHiddenDangerPageNumber, final PageTableData<HiddenStatisticsBean> tableData) {
        mTurnThePageOnTheLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Already on page 0: a toast is shown, the page is not changed, and the left arrow
                // is forced to its disabled image.
                if (tableData.getCurrentPage() == 0) {
                    showToast("当前已经是第一页");
                    mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                } else {
                    tableData.setCurrentPage(tableData.getCurrentPage() - 1);
                    mHiddenSmartTable.notifyDataChanged();

                    // After a step back, the arrow images are picked by position. With total 3 and
                    // page 1 moving to 0, the second branch applies: left disabled, right enabled,
                    // label "1/3".
                    if (tableData.getTotalPage() <= 1 && tableData.getCurrentPage() == 0) {
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                    } else if (tableData.getTotalPage() > 1 && tableData.getCurrentPage() == 0) {
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_true);
                    } else {
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_true);
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_true);
                    }
                }
                // The label is rewritten on every click, including the no-op toast case, using
                // getCurrentPage + 1 over getTotalPage.
                mHiddenDangerPageNumber.setText((tableData.getCurrentPage() + 1) + "/" + tableData.getTotalPage());
            }
        });

        // The right arrow mirrors the left one, with the upper bound at page getTotalPage - 1.
        mTurnThePageOnTheRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last page (current + 1 equals total), a toast is shown and only the right
                // arrow is greyed out.
                if (tableData.getCurrentPage() + 1 == tableData.getTotalPage()) {
                    showToast("当前已经是最后一页");
                    mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                } else {
                    tableData.setCurrentPage(tableData.getCurrentPage() + 1);
                    mHiddenSmartTable.notifyDataChanged();

                    // After a step forward: with total 3, moving from page 1 to page 2 gives 2 + 1
                    // = 3, which matches the second branch, so right is disabled, left is enabled
                    // and the label reads "3/3".
                    if (tableData.getCurrentPage() + 1 == tableData.getTotalPage() && tableData.getTotalPage() <= 1) {
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                    } else if (tableData.getCurrentPage() + 1 == tableData.getTotalPage() && tableData.getTotalPage() > 1) {
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_true);
                    } else {
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_true);
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_true);
                    }
                }
                mHiddenDangerPageNumber.setText((tableData.getCurrentPage() + 1) + "/" + tableData.getTotalPage());
            }
        });
    }

    /**
     * Builds the screening-plan table using the same height rules, name shortening, tip, paging,
     * styling and arrow set-up as the hazard count table, but with ten columns.
     */
    private void ScreeningProgramStatisticsTabInit(final List<ScreeningProgramBean> data) {
        int size = data.size();
        // Same height rule as the hazard count table: 0 rows give 34 dp, 1 row gives 102 dp, 2 to
        // 5 rows give (size + 1) * 34 dp, and six or more rows give a fixed 170 dp.
        if (size < 6) {
            int y = 0;
            if (size == 1) {
                y = DataUtils.dp2px(getActivity(), ((size + 2) * 34));
            } else {
                y = DataUtils.dp2px(getActivity(), ((size + 1) * 34));
            }
            ViewGroup.LayoutParams layoutParams = mLlScreeningProgram.getLayoutParams();
            layoutParams.height = y;
            mLlScreeningProgram.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) mScreeningProgramSmartTable.getLayoutParams();
            linearParams.height = y;
            mScreeningProgramSmartTable.setLayoutParams(linearParams);

            ViewGroup.LayoutParams layoutParams1 = mGroupScreeningProgram.getLayoutParams();
            // The group height again tracks the table: 310 dp minus how far y falls below 170 dp.
            layoutParams1.height = DataUtils.dp2px(getActivity(), 310) - (DataUtils.dp2px(getActivity(), 170) - y);
            mGroupScreeningProgram.setLayoutParams(layoutParams1);
        } else {
            ViewGroup.LayoutParams layoutParams = mLlScreeningProgram.getLayoutParams();
            layoutParams.height = DataUtils.dp2px(getActivity(), 170);
            mLlScreeningProgram.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) mScreeningProgramSmartTable.getLayoutParams();
            linearParams.height = DataUtils.dp2px(getActivity(), 170);
            mScreeningProgramSmartTable.setLayoutParams(linearParams);

            ViewGroup.LayoutParams layoutParams1 = mGroupScreeningProgram.getLayoutParams();
            layoutParams1.height = DataUtils.dp2px(getActivity(), 310);
            mGroupScreeningProgram.setLayoutParams(layoutParams1);
        }

        Column<String> column1 = new Column<String>("序号", "serialNumber");

        IFormat<String> unitNameFormat = new IFormat<String>() {
            @Override
            public String format(String string) {
                if (DataUtils.isEmpty(string)) {
                    return string;
                }
                if (string.length() <= 6)
                    return string;
                return string.substring(0, 2) + "..." + string.substring(string.length() - 2, string.length());
            }
        };
        final Column<String> column2 = new Column<String>("单位名称", "unitName", unitNameFormat);
        column2.setMinHeight(DensityUtils.dp2px(getActivity(), 33));
        // The unit-name column is fixed, so it stays in view while the wide ten-column table
        // scrolls sideways.
        column2.setFixed(true);
        // Each column is bound by field name to a ScreeningProgramBean property: number, check
        // type, explanation, start time, deadline, department, responsible person and status.
        Column<String> column3 = new Column<String>("排查编号", "hiddenTroubleScreeningNumber");
        Column<String> column4 = new Column<String>("排查类型", "hiddenTroubleCheckTypeName");
        Column<String> column5 = new Column<String>("排查说明", "screeningExplain");
        Column<String> column6 = new Column<String>("开始时间", "startTime");
        Column<String> column7 = new Column<String>("完成期限", "endTime");
        Column<String> column8 = new Column<String>("责任部门", "dutyDepartmentName");
        Column<String> column9 = new Column<String>("责任人", "dutyUserName");
        // Maps status codes "0" to "6" to labels: created, published, awaiting check, checking,
        // completed, voided, deleted. Empty input and any other code display as an empty string.
        IFormat<String> statuFormat = new IFormat<String>() {
            @Override
            public String format(String string) {
                if (DataUtils.isEmpty(string)) {
                    return "";
                }
                // equalsIgnoreCase changes nothing for digit strings; the codes match exactly as
                // text, so " 1" or "01" fall through to the empty label.
                if (string.equalsIgnoreCase("0"))
                    return "创建";
                else if (string.equalsIgnoreCase("1"))
                    return "已发布";
                else if (string.equalsIgnoreCase("2"))
                    return "待排查";
                else if (string.equalsIgnoreCase("3"))
                    return "排查中";
                else if (string.equalsIgnoreCase("4"))
                    return "已完成";
                else if (string.equalsIgnoreCase("5"))
                    return "作废";
                else if (string.equalsIgnoreCase("6"))
                    return "删除";
                else
                    return "";
            }
        };
        Column<String> column10 = new Column<String>("状态", "status", statuFormat);

        FontStyle style11 = new FontStyle();
        style11.setTextColor(getResources().getColor(android.R.color.white));
        style11.setTextSize(DensityUtils.dp2px(getActivity(), 8.0f));
        // Same unit-name-only bubble tip as the hazard count table, keyed on this method's own
        // column2 instance.
        MultiLineBubbleTip<Column> multiLineBubbleTip = new MultiLineBubbleTip<Column>(getActivity(), com.bin.david.form.R.mipmap.round_rect, com.bin.david.form.R.mipmap.triangle, style11) {
            @Override
            public boolean isShowTip(Column column, int position) {
                if (column == column2) {
                    return true;
                }
                return false;
            }

            @Override
            public String[] format(Column column, int position) {
                return new String[]{"单位名称", column.getDatas().get(position).toString()};
            }
        };
        multiLineBubbleTip.setColorFilter(Color.parseColor("#000000"));
        multiLineBubbleTip.setAlpha(0.75f);
        mScreeningProgramSmartTable.getProvider().setTip(multiLineBubbleTip);


        mScreeningProgramSmartTable.getConfig().setShowTableTitle(false);
        // Column order here is the on-screen order: serial number, unit name, then the eight plan
        // fields with status last.
        PageTableData<ScreeningProgramBean> tableData = new PageTableData<>("各单位排查计划", data, column1, column2, column3, column4, column5, column6, column7, column8, column9, column10);
        mScreeningProgramSmartTable.setTableData(tableData);
        // Pages of four rows, again only when there are more than four rows.
        if (data.size() > 4) {
            tableData.setPageSize(4);
        }

        // Only vertical title padding is set here; this table has no horizontal title padding or
        // minimum width call.
        int textPadding = DensityUtils.dp2px(getActivity(), 10);

        FontStyle contentStyle = new FontStyle();
        contentStyle.setTextSize(DensityUtils.dp2px(getActivity(), 11));
        mScreeningProgramSmartTable.getConfig().setContentStyle(contentStyle);

        //2：设置列表头样式和数据样式
        mScreeningProgramSmartTable.getConfig().setColumnTitleStyle(contentStyle);

        //设置不展示行列序号
        mScreeningProgramSmartTable.getConfig().setShowXSequence(false).setShowYSequence(false);

        mScreeningProgramSmartTable.getConfig().setContentGridStyle(new LineStyle(0, android.R.color.transparent));
        //设置表头背景
        BaseBackgroundFormat backgroundFormat = new BaseBackgroundFormat(getResources().getColor(R.color.color_EFF7FF));
        mScreeningProgramSmartTable.getConfig().setColumnTitleBackground(backgroundFormat);
        //设置表头的边距
        mScreeningProgramSmartTable.getConfig().setColumnTitleVerticalPadding(textPadding);

        //设置表头隔行线的样式
        mScreeningProgramSmartTable.getConfig().setColumnTitleGridStyle(new LineStyle(0, android.R.color.transparent));

        //设置内容的隔行颜色
        mScreeningProgramSmartTable.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // The same odd-row F9F9F9 stripes as the other tables.
                if (cellInfo.row % 2 == 1) {
                    return ContextCompat.getColor(getActivity(), R.color.color_F9F9F9);
                }
                return ContextCompat.getColor(getActivity(), R.color.white);
            }
        });

        // Initial arrows: left is always disabled on page 0, and right is enabled only when there
        // are two or more pages.
        if (tableData.getTotalPage() > 1) {
            mTurnThePageOnTheLeftScreeningProgram.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightScreeningProgram.setBackgroundResource(R.drawable.page_right_true);
        } else {
            mTurnThePageOnTheLeftScreeningProgram.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightScreeningProgram.setBackgroundResource(R.drawable.page_right_false);
        }

        // "0/0" for no rows, otherwise a 1-based page over the total.
        if (data.size() > 0) {
            mHiddenDangerPageNumberScreeningProgram.setText((tableData.getCurrentPage() + 1) + "/" + tableData.getTotalPage());
        } else {
            mHiddenDangerPageNumberScreeningProgram.setText("0/0");
        }
        // Rebinds the arrows to this build's tableData, replacing any earlier listeners.
        ScreeningProgramPageTurningListener(mTurnThePageOnTheLeftScreeningProgram, mTurnThePageOnTheRightScreeningProgram, mHiddenDangerPageNumberScreeningProgram, tableData);
    }

    /**
     * The same paging logic as HiddenStatisticsPageTurningListener, except that each step
     * refreshes mScreeningProgramSmartTable.
     */
    private void ScreeningProgramPageTurningListener(final ImageView mTurnThePageOnTheLeft, final ImageView mTurnThePageOnTheRight, final RegularFontTextView mHiddenDangerPageNumber, final PageTableData<ScreeningProgramBean> tableData) {
        mTurnThePageOnTheLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At page 0: toast, no page change, left arrow disabled.
                if (tableData.getCurrentPage() == 0) {
                    showToast("当前已经是第一页");
                    mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                } else {
                    tableData.setCurrentPage(tableData.getCurrentPage() - 1);
                    mScreeningProgramSmartTable.notifyDataChanged();

                    // Arrow images after a back step. Page 0 of one page disables both arrows,
                    // page 0 of several enables only right, and any later page enables both.
                    if (tableData.getTotalPage() <= 1 && tableData.getCurrentPage() == 0) {
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                    } else if (tableData.getTotalPage() > 1 && tableData.getCurrentPage() == 0) {
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_true);
                    } else {
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_true);
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_true);
                    }
                }
                mHiddenDangerPageNumber.setText((tableData.getCurrentPage() + 1) + "/" + tableData.getTotalPage());
            }
        });

        mTurnThePageOnTheRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last page the click only shows a toast and greys out the right arrow.
                if (tableData.getCurrentPage() + 1 == tableData.getTotalPage()) {
                    showToast("当前已经是最后一页");
                    mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                } else {
                    tableData.setCurrentPage(tableData.getCurrentPage() + 1);
                    mScreeningProgramSmartTable.notifyDataChanged();

                    // Arrow images after a forward step. Landing on the last page disables right,
                    // and also disables left when there is only one page.
                    if (tableData.getCurrentPage() + 1 == tableData.getTotalPage() && tableData.getTotalPage() <= 1) {
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                    } else if (tableData.getCurrentPage() + 1 == tableData.getTotalPage() && tableData.getTotalPage() > 1) {
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_true);
                    } else {
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_true);
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_true);
                    }
                }
                mHiddenDangerPageNumber.setText((tableData.getCurrentPage() + 1) + "/" + tableData.getTotalPage());
            }
        });
    }

    /**
     * Builds the general-hazard table, following the same layout, paging and styling rules as the
     * screening-plan table but with seven columns.
     */
    private void GeneralHazardStatisticsTabInit(final List<GreatOrGeneralHazardBean> data) {
        int size = data.size();
        // Same height rule: the under-six branch with the single-row case of three slots, and a
        // fixed 170 dp at six rows or more.
        if (size < 6) {
            int y = 0;
            if (size == 1) {
                y = DataUtils.dp2px(getActivity(), ((size + 2) * 34));
            } else {
                y = DataUtils.dp2px(getActivity(), ((size + 1) * 34));
            }
            ViewGroup.LayoutParams layoutParams = mLlGeneralHazard.getLayoutParams();
            layoutParams.height = y;
            mLlGeneralHazard.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) mGeneralHazardSmartTable.getLayoutParams();
            linearParams.height = y;
            mGeneralHazardSmartTable.setLayoutParams(linearParams);

            ViewGroup.LayoutParams layoutParams1 = mGroupGeneralHazard.getLayoutParams();
            // Group height is 310 dp reduced by the table's shortfall from 170 dp, or enlarged
            // when y is above 170 dp.
            layoutParams1.height = DataUtils.dp2px(getActivity(), 310) - (DataUtils.dp2px(getActivity(), 170) - y);
            mGroupGeneralHazard.setLayoutParams(layoutParams1);
        } else {
            ViewGroup.LayoutParams layoutParams = mLlGeneralHazard.getLayoutParams();
            layoutParams.height = DataUtils.dp2px(getActivity(), 170);
            mLlGeneralHazard.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) mGeneralHazardSmartTable.getLayoutParams();
            linearParams.height = DataUtils.dp2px(getActivity(), 170);
            mGeneralHazardSmartTable.setLayoutParams(linearParams);

            ViewGroup.LayoutParams layoutParams1 = mGroupGeneralHazard.getLayoutParams();
            layoutParams1.height = DataUtils.dp2px(getActivity(), 310);
            mGroupGeneralHazard.setLayoutParams(layoutParams1);
        }

        Column<String> column1 = new Column<String>("序号", "serialNumber");

        // Same shortening rule: more than six characters keep the first two and last two with
        // "..." between them.
        IFormat<String> unitNameFormat = new IFormat<String>() {
            @Override
            public String format(String string) {
                if (DataUtils.isEmpty(string)) {
                    return string;
                }
                if (string.length() <= 6)
                    return string;
                return string.substring(0, 2) + "..." + string.substring(string.length() - 2, string.length());
            }
        };
        final Column<String> column2 = new Column<String>("单位名称", "unitName", unitNameFormat);
        column2.setMinHeight(DensityUtils.dp2px(getActivity(), 33));
        // Fixed unit-name column, so the hazard detail columns scroll beside it.
        column2.setFixed(true);
        // Bound by field name to GreatOrGeneralHazardBean: hazard number, area, location,
        // description and report time.
        Column<String> column3 = new Column<String>("隐患编号", "hiddenTroubleNumber");
        Column<String> column4 = new Column<String>("厂区", "riskAreaName");
        Column<String> column5 = new Column<String>("隐患地点", "hiddenTroubleLocationName");
        Column<String> column6 = new Column<String>("隐患描述", "hiddenTroubleDescribe");
        Column<String> column7 = new Column<String>("上报时间", "reportTime");

        FontStyle style11 = new FontStyle();
        style11.setTextColor(getResources().getColor(android.R.color.white));
        style11.setTextSize(DensityUtils.dp2px(getActivity(), 8.0f));
        // The tip fires only for this method's column2 and shows the label together with the unit
        // name entry for that row.
        MultiLineBubbleTip<Column> multiLineBubbleTip = new MultiLineBubbleTip<Column>(getActivity(), com.bin.david.form.R.mipmap.round_rect, com.bin.david.form.R.mipmap.triangle, style11) {
            @Override
            public boolean isShowTip(Column column, int position) {
                if (column == column2) {
                    return true;
                }
                return false;
            }

            @Override
            public String[] format(Column column, int position) {
                return new String[]{"单位名称", column.getDatas().get(position).toString()};
            }
        };
        multiLineBubbleTip.setColorFilter(Color.parseColor("#000000"));
        multiLineBubbleTip.setAlpha(0.75f);
        mGeneralHazardSmartTable.getProvider().setTip(multiLineBubbleTip);


        mGeneralHazardSmartTable.getConfig().setShowTableTitle(false);
        // Seven columns: serial number, unit name and the five hazard fields.
        PageTableData<GreatOrGeneralHazardBean> tableData = new PageTableData<>("一般隐患统计", data, column1, column2, column3, column4, column5, column6, column7);
        mGeneralHazardSmartTable.setTableData(tableData);
        // Four rows per page once there are more than four rows.
        if (data.size() > 4) {
            tableData.setPageSize(4);
        }

        int textPadding = DensityUtils.dp2px(getActivity(), 10);

        FontStyle contentStyle = new FontStyle();
        contentStyle.setTextSize(DensityUtils.dp2px(getActivity(), 11));
        mGeneralHazardSmartTable.getConfig().setContentStyle(contentStyle);

        //2：设置列表头样式和数据样式
        mGeneralHazardSmartTable.getConfig().setColumnTitleStyle(contentStyle);

        //设置不展示行列序号
        mGeneralHazardSmartTable.getConfig().setShowXSequence(false).setShowYSequence(false);

        mGeneralHazardSmartTable.getConfig().setContentGridStyle(new LineStyle(0, android.R.color.transparent));
        //设置表头背景
        BaseBackgroundFormat backgroundFormat = new BaseBackgroundFormat(getResources().getColor(R.color.color_EFF7FF));
        mGeneralHazardSmartTable.getConfig().setColumnTitleBackground(backgroundFormat);
        //设置表头的边距
        mGeneralHazardSmartTable.getConfig().setColumnTitleVerticalPadding(textPadding);

        //设置表头隔行线的样式
        mGeneralHazardSmartTable.getConfig().setColumnTitleGridStyle(new LineStyle(0, android.R.color.transparent));

        //设置内容的隔行颜色
        mGeneralHazardSmartTable.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Odd-indexed rows tinted, even rows white.
                if (cellInfo.row % 2 == 1) {
                    return ContextCompat.getColor(getActivity(), R.color.color_F9F9F9);
                }
                return ContextCompat.getColor(getActivity(), R.color.white);
            }
        });

        // Arrows start with left disabled, and right enabled only when there is more than one
        // page.
        if (tableData.getTotalPage() > 1) {
            mTurnThePageOnTheLeftGeneralHazard.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightGeneralHazard.setBackgroundResource(R.drawable.page_right_true);
        } else {
            mTurnThePageOnTheLeftGeneralHazard.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightGeneralHazard.setBackgroundResource(R.drawable.page_right_false);
        }

        // Page label, with "0/0" for an empty list.
        if (data.size() > 0) {
            mHiddenDangerPageNumberGeneralHazard.setText((tableData.getCurrentPage() + 1) + "/" + tableData.getTotalPage());
        } else {
            mHiddenDangerPageNumberGeneralHazard.setText("0/0");
        }
        // Each rebuild replaces the arrows' listeners with ones bound to the new tableData.
        GeneralHazardPageTurningListener(mTurnThePageOnTheLeftGeneralHazard, mTurnThePageOnTheRightGeneralHazard, mHiddenDangerPageNumberGeneralHazard, tableData);
    }

    /**
     * Same stepping logic as the other page-turning methods, refreshing mGeneralHazardSmartTable
     * after each change.
     */
    private void GeneralHazardPageTurningListener(final ImageView mTurnThePageOnTheLeft, final ImageView mTurnThePageOnTheRight, final RegularFontTextView mHiddenDangerPageNumber, final PageTableData<GreatOrGeneralHazardBean> tableData) {
        mTurnThePageOnTheLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At page 0 the click only toasts and disables the left arrow.
                if (tableData.getCurrentPage() == 0) {
                    showToast("当前已经是第一页");
                    mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                } else {
                    tableData.setCurrentPage(tableData.getCurrentPage() - 1);
                    mGeneralHazardSmartTable.notifyDataChanged();

                    // Arrow images after moving back, chosen from the new page and the total page
                    // count.
                    if (tableData.getTotalPage() <= 1 && tableData.getCurrentPage() == 0) {
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                    } else if (tableData.getTotalPage() > 1 && tableData.getCurrentPage() == 0) {
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_true);
                    } else {
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_true);
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_true);
                    }
                }
                mHiddenDangerPageNumber.setText((tableData.getCurrentPage() + 1) + "/" + tableData.getTotalPage());
            }
        });

        mTurnThePageOnTheRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last page the click only toasts and disables the right arrow.
                if (tableData.getCurrentPage() + 1 == tableData.getTotalPage()) {
                    showToast("当前已经是最后一页");
                    mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                } else {
                    tableData.setCurrentPage(tableData.getCurrentPage() + 1);
                    mGeneralHazardSmartTable.notifyDataChanged();

                    // Arrow images after moving forward. On reaching the last page of several,
                    // left is enabled and right is disabled.
                    if (tableData.getCurrentPage() + 1 == tableData.getTotalPage() && tableData.getTotalPage() <= 1) {
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                    } else if (tableData.getCurrentPage() + 1 == tableData.getTotalPage() && tableData.getTotalPage() > 1) {
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_true);
                    } else {
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_true);
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_true);
                    }
                }
                mHiddenDangerPageNumber.setText((tableData.getCurrentPage() + 1) + "/" + tableData.getTotalPage());
            }
        });
    }

    /**
     * Builds the great-hazard table. It matches the general-hazard table step for step, using the
     * great-hazard views and its own table title.
     */
    private void GreatHazardStatisticsTabInit(final List<GreatOrGeneralHazardBean> data) {
        int size = data.size();
        // Same row-count height rule, with a single row taking three 34 dp slots.
        if (size < 6) {
            int y = 0;
            if (size == 1) {
                y = DataUtils.dp2px(getActivity(), ((size + 2) * 34));
            } else {
                y = DataUtils.dp2px(getActivity(), ((size + 1) * 34));
            }
            ViewGroup.LayoutParams layoutParams = mLlGreatHazard.getLayoutParams();
            layoutParams.height = y;
            mLlGreatHazard.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) mGreatHazardSmartTable.getLayoutParams();
            linearParams.height = y;
            mGreatHazardSmartTable.setLayoutParams(linearParams);

            ViewGroup.LayoutParams layoutParams1 = mGroupGreatHazard.getLayoutParams();
            // Group height follows the table: 310 dp minus (170 dp - y).
            layoutParams1.height = DataUtils.dp2px(getActivity(), 310) - (DataUtils.dp2px(getActivity(), 170) - y);
            mGroupGreatHazard.setLayoutParams(layoutParams1);
        } else {
            ViewGroup.LayoutParams layoutParams = mLlGreatHazard.getLayoutParams();
            layoutParams.height = DataUtils.dp2px(getActivity(), 170);
            mLlGreatHazard.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) mGreatHazardSmartTable.getLayoutParams();
            linearParams.height = DataUtils.dp2px(getActivity(), 170);
            mGreatHazardSmartTable.setLayoutParams(linearParams);

            ViewGroup.LayoutParams layoutParams1 = mGroupGreatHazard.getLayoutParams();
            layoutParams1.height = DataUtils.dp2px(getActivity(), 310);
            mGroupGreatHazard.setLayoutParams(layoutParams1);
        }

        Column<String> column1 = new Column<String>("序号", "serialNumber");

        // Same two-plus-two shortening for unit names longer than six characters.
        IFormat<String> unitNameFormat = new IFormat<String>() {
            @Override
            public String format(String string) {
                if (DataUtils.isEmpty(string)) {
                    return string;
                }
                if (string.length() <= 6)
                    return string;
                return string.substring(0, 2) + "..." + string.substring(string.length() - 2, string.length());
            }
        };
        final Column<String> column2 = new Column<String>("单位名称", "unitName", unitNameFormat);
        column2.setMinHeight(DensityUtils.dp2px(getActivity(), 33));
        // Unit-name column fixed during horizontal scrolling.
        column2.setFixed(true);
        // The same five hazard fields as the general table, since both tables are built from
        // GreatOrGeneralHazardBean.
        Column<String> column3 = new Column<String>("隐患编号", "hiddenTroubleNumber");
        Column<String> column4 = new Column<String>("厂区", "riskAreaName");
        Column<String> column5 = new Column<String>("隐患地点", "hiddenTroubleLocationName");
        Column<String> column6 = new Column<String>("隐患描述", "hiddenTroubleDescribe");
        Column<String> column7 = new Column<String>("上报时间", "reportTime");

        FontStyle style11 = new FontStyle();
        style11.setTextColor(getResources().getColor(android.R.color.white));
        style11.setTextSize(DensityUtils.dp2px(getActivity(), 8.0f));
        // Unit-name-only bubble tip, matched by reference to this method's column2.
        MultiLineBubbleTip<Column> multiLineBubbleTip = new MultiLineBubbleTip<Column>(getActivity(), com.bin.david.form.R.mipmap.round_rect, com.bin.david.form.R.mipmap.triangle, style11) {
            @Override
            public boolean isShowTip(Column column, int position) {
                if (column == column2) {
                    return true;
                }
                return false;
            }

            @Override
            public String[] format(Column column, int position) {
                return new String[]{"单位名称", column.getDatas().get(position).toString()};
            }
        };
        multiLineBubbleTip.setColorFilter(Color.parseColor("#000000"));
        multiLineBubbleTip.setAlpha(0.75f);
        mGreatHazardSmartTable.getProvider().setTip(multiLineBubbleTip);


        mGreatHazardSmartTable.getConfig().setShowTableTitle(false);
        // The title passed here is hidden by the setShowTableTitle(false) call just before.
        PageTableData<GreatOrGeneralHazardBean> tableData = new PageTableData<>("重大隐患统计", data, column1, column2, column3, column4, column5, column6, column7);
        mGreatHazardSmartTable.setTableData(tableData);
        // Four rows per page when there are more than four rows.
        if (data.size() > 4) {
            tableData.setPageSize(4);
        }

        int textPadding = DensityUtils.dp2px(getActivity(), 10);

        FontStyle contentStyle = new FontStyle();
        contentStyle.setTextSize(DensityUtils.dp2px(getActivity(), 11));
        mGreatHazardSmartTable.getConfig().setContentStyle(contentStyle);

        //2：设置列表头样式和数据样式
        mGreatHazardSmartTable.getConfig().setColumnTitleStyle(contentStyle);

        //设置不展示行列序号
        mGreatHazardSmartTable.getConfig().setShowXSequence(false).setShowYSequence(false);

        mGreatHazardSmartTable.getConfig().setContentGridStyle(new LineStyle(0, android.R.color.transparent));
        //设置表头背景
        BaseBackgroundFormat backgroundFormat = new BaseBackgroundFormat(getResources().getColor(R.color.color_EFF7FF));
        mGreatHazardSmartTable.getConfig().setColumnTitleBackground(backgroundFormat);
        //设置表头的边距
        mGreatHazardSmartTable.getConfig().setColumnTitleVerticalPadding(textPadding);

        //设置表头隔行线的样式
        mGreatHazardSmartTable.getConfig().setColumnTitleGridStyle(new LineStyle(0, android.R.color.transparent));

        //设置内容的隔行颜色
        mGreatHazardSmartTable.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Odd-indexed rows tinted F9F9F9, others white.
                if (cellInfo.row % 2 == 1) {
                    return ContextCompat.getColor(getActivity(), R.color.color_F9F9F9);
                }
                return ContextCompat.getColor(getActivity(), R.color.white);
            }
        });

        // Initial arrows for page 0: left disabled, right enabled only when there are multiple
        // pages.
        if (tableData.getTotalPage() > 1) {
            mTurnThePageOnTheLeftGreatHazard.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightGreatHazard.setBackgroundResource(R.drawable.page_right_true);
        } else {
            mTurnThePageOnTheLeftGreatHazard.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightGreatHazard.setBackgroundResource(R.drawable.page_right_false);
        }

        // "0/0" for an empty list, otherwise a 1-based current page over the total.
        if (data.size() > 0) {
            mHiddenDangerPageNumberGreatHazard.setText((tableData.getCurrentPage() + 1) + "/" + tableData.getTotalPage());
        } else {
            mHiddenDangerPageNumberGreatHazard.setText("0/0");
        }
        // Rebinds the great-hazard arrows to this build's tableData.
        GreatHazardPageTurningListener(mTurnThePageOnTheLeftGreatHazard, mTurnThePageOnTheRightGreatHazard, mHiddenDangerPageNumberGreatHazard, tableData);
    }

    /**
     * Same stepping logic as the other three listeners, refreshing mGreatHazardSmartTable.
     */
    private void GreatHazardPageTurningListener(final ImageView mTurnThePageOnTheLeft, final ImageView mTurnThePageOnTheRight, final RegularFontTextView mHiddenDangerPageNumber, final PageTableData<GreatOrGeneralHazardBean> tableData) {
        mTurnThePageOnTheLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At page 0: toast and disable the left arrow, with no page change.
                if (tableData.getCurrentPage() == 0) {
                    showToast("当前已经是第一页");
                    mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                } else {
                    tableData.setCurrentPage(tableData.getCurrentPage() - 1);
                    mGreatHazardSmartTable.notifyDataChanged();

                    // Picks the arrow images after a back step from the new page and the total.
                    if (tableData.getTotalPage() <= 1 && tableData.getCurrentPage() == 0) {
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                    } else if (tableData.getTotalPage() > 1 && tableData.getCurrentPage() == 0) {
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_true);
                    } else {
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_true);
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_true);
                    }
                }
                mHiddenDangerPageNumber.setText((tableData.getCurrentPage() + 1) + "/" + tableData.getTotalPage());
            }
        });

        mTurnThePageOnTheRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last page: toast and disable the right arrow, with no page change.
                if (tableData.getCurrentPage() + 1 == tableData.getTotalPage()) {
                    showToast("当前已经是最后一页");
                    mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                } else {
                    tableData.setCurrentPage(tableData.getCurrentPage() + 1);
                    mGreatHazardSmartTable.notifyDataChanged();

                    // Picks the arrow images after a forward step. For a single page, both arrows
                    // are disabled.
                    if (tableData.getCurrentPage() + 1 == tableData.getTotalPage() && tableData.getTotalPage() <= 1) {
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                    } else if (tableData.getCurrentPage() + 1 == tableData.getTotalPage() && tableData.getTotalPage() > 1) {
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_true);
                    } else {
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_true);
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_true);
                    }
                }
                mHiddenDangerPageNumber.setText((tableData.getCurrentPage() + 1) + "/" + tableData.getTotalPage());
            }
        });
    }

    /**
     * Receives the unit picked in ChooseUnitStatisticsActivity. The handler runs on the main
     * thread, so it may touch views directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onChooseUnitEvent(ChooseUnitEvent event) {
        // Ignores the event when isCreate() is false, when isFinish() is true, or when the event
        // is null. Views may not be bound in those states.
        if (!isCreate() || isFinish() || event == null) {
            return;
        }
        // The event is handed to EventBusUtils.removeEvent before it is applied, as the handler is
        // sticky.
        EventBusUtils.removeEvent(event);
        // The type number picks the section, 0, 1 or 2, matching the values the selectors put in
        // the Bundle. Any other type changes nothing. The chosen section's label gets the new name
        // and serial number, then its list is reloaded with the current checkbox state.
        if (event.getType() == 0) {
            mScreeningProgramTimeSelectionTv.setText(event.getUnitName());
            mScreeningProgramTimeSelectionTv.setTag(event.getUnitSn());
            getPresenter().getScreeningProgramOfEachUnitList(event.getUnitSn(), mScreeningProgramCheckbox.isChecked());
        } else if (event.getType() == 1) {
            mGeneralHazardTimeSelectionTv.setText(event.getUnitName());
            mGeneralHazardTimeSelectionTv.setTag(event.getUnitSn());
            getPresenter().getGeneralHazardList(event.getUnitSn(), mGeneralHazardCheckbox.isChecked());
        } else if (event.getType() == 2) {
            mGreatHazardTimeSelectionTv.setText(event.getUnitName());
            mGreatHazardTimeSelectionTv.setTag(event.getUnitSn());
            getPresenter().getGreatHazardList(event.getUnitSn(), mGreatHazardCheckbox.isChecked());
        }
    }

    /**
     * Trend-section views: a year label, its clickable wrapper, a LineChart and a one-row
     * SmartTable for each of the great and general trends. They are assigned in initViews.
     */
    private SmartTable<String> mGreatHazardTrendSmartTable;
    private LinearLayout mGreatHazardTrendTimeSelectionView;
    private RegularFontTextView mGreatHazardTrendTimeSelectionTv;
    private LineChart mGreatHazardTrendBarChart;
    private LinearLayout mGeneralHazardTrendTimeSelectionView;
    private RegularFontTextView mGeneralHazardTrendTimeSelectionTv;
    private LineChart mGeneralHazardTrendBarChart;
    private SmartTable mGeneralHazardTrendSmartTable;

    /**
     * Redraws the great-hazard trend. The chart is cleared and filled through a new
     * LineChartManager, then a one-row table is built with one column per month bean plus a
     * leading year column.
     */
    private void GreatHazardTrendTabInit(final List<GreatOrGeneralHazardTrendBean> data) {
        // The chart is cleared first so the new data does not mix with the previous draw.
        if (mGreatHazardTrendBarChart != null) {
            mGreatHazardTrendBarChart.clear();
        }
        // A new LineChartManager is created on every refresh. It receives the same list that the
        // table is built from.
        LineChartManager lineChartManagerWeight = new LineChartManager(mGreatHazardTrendBarChart, getActivity());
        lineChartManagerWeight.showGreatHazardTrendLineChart(data);

        // The arrays are sized data.size() + 1 because slot 0 is the year column. fbfs holds the
        // column headers and fbss holds one cell per column.
        String[] fbfs = new String[data.size() + 1];
        String[][] fbss = new String[data.size() + 1][1];

        // The first header is the year label's current text plus "年", and its cell is "隐患数量". This
        // is why the year pickers set the label before requesting data.
        fbfs[0] = mGreatHazardTrendTimeSelectionTv.getText().toString() + "年";
        fbss[0][0] = "隐患数量";
        for (int i = 0; i < data.size(); i++) {
            // Each bean adds a column headed by its month plus "月", whose single cell is the
            // bean's sum. Twelve beans give thirteen columns, and an empty list gives the year
            // column alone.
            fbfs[i + 1] = data.get(i).getMonth() + "月";
            fbss[i + 1][0] = data.get(i).getSum();
        }
        // The final null argument passes no cell format. The title is hidden below by
        // setShowTableTitle(false).
        ArrayTableData tableData = ArrayTableData.create("重大隐患变化趋势", fbfs, fbss, null);
        // The minimum height sets a floor on the row height. Fixing column 0 keeps the year and
        // label column in view while the month columns scroll.
        tableData.setMinHeight(DensityUtils.dp2px(getActivity(), 33));
        ((Column) tableData.getColumns().get(0)).setFixed(true);
        mGreatHazardTrendSmartTable.setTableData(tableData);

        // The title is hidden here, after setTableData, unlike the paged tables where it is hidden
        // before the data is set.
        mGreatHazardTrendSmartTable.getConfig().setShowTableTitle(false);

        int textPadding = DensityUtils.dp2px(getActivity(), 10);

        FontStyle contentStyle = new FontStyle();
        // Trend tables use a 10 dp font for content and titles, one step smaller than the 11 dp
        // font of the paged tables.
        contentStyle.setTextSize(DensityUtils.dp2px(getActivity(), 10));
        mGreatHazardTrendSmartTable.getConfig().setContentStyle(contentStyle);

        //2：设置列表头样式和数据样式
        mGreatHazardTrendSmartTable.getConfig().setColumnTitleStyle(contentStyle);

        //设置不展示行列序号
        mGreatHazardTrendSmartTable.getConfig().setShowXSequence(false).setShowYSequence(false);

        // Transparent, zero-width grid lines for both content and titles, so the cells appear
        // without borders.
        mGreatHazardTrendSmartTable.getConfig().setContentGridStyle(new LineStyle(0, android.R.color.transparent));
        //设置表头隔行线的样式
        mGreatHazardTrendSmartTable.getConfig().setColumnTitleGridStyle(new LineStyle(0, android.R.color.transparent));
        //设置表头背景
        BaseBackgroundFormat backgroundFormat = new BaseBackgroundFormat(getResources().getColor(R.color.color_EFF7FF));
        mGreatHazardTrendSmartTable.getConfig().setColumnTitleBackground(backgroundFormat);
        //设置表头的边距
        mGreatHazardTrendSmartTable.getConfig().setColumnTitleVerticalPadding(textPadding);

        //设置内容的隔行颜色
        mGreatHazardTrendSmartTable.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // With a single data row at index 0, every cell takes the white branch. The F9F9F9
                // tint would only show on odd-indexed rows.
                if (cellInfo.row % 2 == 1) {
                    return ContextCompat.getColor(getActivity(), R.color.color_F9F9F9);
                }
                return ContextCompat.getColor(getActivity(), R.color.white);
            }
        });
    }

    /**
     * Redraws the general-hazard trend the same way as GreatHazardTrendTabInit, but with the
     * general chart, label and table, and with showGeneralHazardTrendLineChart.
     */
    private void GeneralHazardTrendTabInit(final List<GreatOrGeneralHazardTrendBean> data) {
        // Clears the previous chart drawing before the new data is shown.
        if (mGeneralHazardTrendBarChart != null) {
            mGeneralHazardTrendBarChart.clear();
        }
        LineChartManager lineChartManagerWeight = new LineChartManager(mGeneralHazardTrendBarChart, getActivity());
        lineChartManagerWeight.showGeneralHazardTrendLineChart(data);

        // One slot per month bean, plus slot 0 for the year and label column.
        String[] fbfs = new String[data.size() + 1];
        String[][] fbss = new String[data.size() + 1][1];

        // The header is taken from the general trend year label, which its picker and initData set
        // before each request.
        fbfs[0] = mGeneralHazardTrendTimeSelectionTv.getText().toString() + "年";
        fbss[0][0] = "隐患数量";
        // Month headers carry "月" and each single cell holds that month's sum, in list order.
        for (int i = 0; i < data.size(); i++) {
            fbfs[i + 1] = data.get(i).getMonth() + "月";
            fbss[i + 1][0] = data.get(i).getSum();
        }
        // The table title string is not drawn, because the title is switched off a few lines
        // below.
        ArrayTableData tableData = ArrayTableData.create("重大隐患变化趋势", fbfs, fbss, null);
        // Row height floor and a fixed first column, as in the great-hazard trend table.
        tableData.setMinHeight(DensityUtils.dp2px(getActivity(), 33));
        ((Column) tableData.getColumns().get(0)).setFixed(true);
        mGeneralHazardTrendSmartTable.setTableData(tableData);

        // Title hidden, and the same 10 dp styling, transparent grids, title background and
        // padding follow as in the great-hazard trend table.
        mGeneralHazardTrendSmartTable.getConfig().setShowTableTitle(false);

        int textPadding = DensityUtils.dp2px(getActivity(), 10);

        FontStyle contentStyle = new FontStyle();
        contentStyle.setTextSize(DensityUtils.dp2px(getActivity(), 10));
        mGeneralHazardTrendSmartTable.getConfig().setContentStyle(contentStyle);

        //2：设置列表头样式和数据样式
        mGeneralHazardTrendSmartTable.getConfig().setColumnTitleStyle(contentStyle);

        //设置不展示行列序号
        mGeneralHazardTrendSmartTable.getConfig().setShowXSequence(false).setShowYSequence(false);

        mGeneralHazardTrendSmartTable.getConfig().setContentGridStyle(new LineStyle(0, android.R.color.transparent));
        //设置表头隔行线的样式
        mGeneralHazardTrendSmartTable.getConfig().setColumnTitleGridStyle(new LineStyle(0, android.R.color.transparent));
        //设置表头背景
        BaseBackgroundFormat backgroundFormat = new BaseBackgroundFormat(getResources().getColor(R.color.color_EFF7FF));
        mGeneralHazardTrendSmartTable.getConfig().setColumnTitleBackground(backgroundFormat);
        //设置表头的边距
        mGeneralHazardTrendSmartTable.getConfig().setColumnTitleVerticalPadding(textPadding);

        //设置内容的隔行颜色
        mGeneralHazardTrendSmartTable.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Row-index parity picks the stripe colour, so the single data row stays white.
                if (cellInfo.row % 2 == 1) {
                    return ContextCompat.getColor(getActivity(), R.color.color_F9F9F9);
                }
                return ContextCompat.getColor(getActivity(), R.color.white);
            }
        });
    }
}
