/*
 * Shows three sections of group risk-warning statistics: a yearly overall trend (bar chart plus
 * month-by-category table), a per-unit hidden-danger partition table with chart, and a per-unit
 * three-violations partition table with chart. initData seeds the current year and the logged-in
 * unit from BaseApplication and asks the presenter for all three data sets. Each success or
 * failure callback rebuilds its section's chart and table, and each failure rebuilds it from an
 * empty list. Unit choice goes out to ChooseUnitStatisticsActivity with a type code and comes back
 * as a sticky ChooseUnitEvent. That event stores the unit SN in the section label's tag, which the
 * checkbox listeners later read back, and then refetches.
 */
package com.zalvivan.doubleDefense.module.statistics.group.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.github.mikephil.charting.charts.BarChart;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TimeUtils;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.component.manager.BarChartManager;
import com.zalvivan.doubleDefense.doubledatepicker.dialog.SingleDateSelectDialog;
import com.zalvivan.doubleDefense.doubledatepicker.ui.DoubleDatePicker;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.statistics.group.bean.HiddenPartitionBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.OverAllBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.ViolationsPartitionBean;
import com.zalvivan.doubleDefense.module.statistics.group.event.ChooseUnitEvent;
import com.zalvivan.doubleDefense.module.statistics.group.presenter.GroupRiskWarningStatisticsPersenter;
import com.zalvivan.doubleDefense.module.statistics.group.view.GroupRiskWarningStatisticsView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     desc  : 集团安全态势感知-风险预警数据显示页面
 * </pre>
 */

public class GroupRiskWarningStatisticsFragment extends AnQuanMVPFragment<GroupRiskWarningStatisticsPersenter>
        implements GroupRiskWarningStatisticsView {

    /**
     * Overall-trend section views: the year label, its clickable area, the table and the chart.
     * OverAllTabInit reads the label text back to build the first column title.
     */
    private RegularFontTextView mOverallTimeSelectionTv;
    private LinearLayout mOverallTimeSelectionView;
    private SmartTable mOverallSmartTable;
    private BarChart mOverallBarChart;
    /**
     * Hidden-danger section views. The label text shows the unit name, while its tag holds the
     * unit SN that every hidden-partition request sends.
     */
    private RegularFontTextView mHiddenDangerTimeSelectionTv;
    private LinearLayout mHiddenDangerTimeSelectionView;
    private BarChart mHiddenDangerBarChart;
    private SmartTable mHiddenDangerSmartTable;
    /**
     * Containers whose heights hiddenDangerTabInit recomputes from the row count, so that short
     * lists shrink the whole section.
     */
    private LinearLayout mLlHidden;
    private LinearLayout mGroupHidden;
    /**
     * Paging arrows and page label for the hidden-danger table. Each rebuild re-binds them to the
     * new PageTableData.
     */
    private ImageView mTurnThePageOnTheLeftHidden;
    private RegularFontTextView mHiddenDangerPageNumberHidden;
    private ImageView mTurnThePageOnTheRightHidden;
    /**
     * Its checked state is passed as the second argument of every getHiddenPartitList call.
     * Toggling it refetches the list.
     */
    private CheckBox mHiddenChecklistCheckbox;
    /**
     * Three-violations section views. They use the same name-in-text, SN-in-tag scheme as the
     * hidden-danger label.
     */
    private RegularFontTextView mThreeViolationsTimeSelectionTv;
    private LinearLayout mThreeViolationsTimeSelectionView;
    private BarChart mThreeViolationsBarChart;
    private SmartTable mThreeViolationsSmartTable;
    private LinearLayout mLlThreeViolations;
    private LinearLayout mGroupThreeViolations;
    private ImageView mTurnThePageOnTheLeftThreeViolations;
    /**
     * Despite its name, this is the page label of the three-violations table, not the
     * hidden-danger one.
     */
    private RegularFontTextView mHiddenDangerPageNumberThreeViolations;
    private ImageView mTurnThePageOnTheRightThreeViolations;
    /**
     * Checked state sent as the second argument of every getViolationsPartitList call.
     */
    private CheckBox mViolationsChecklistCheckbox;

    /**
     * Builds the fragment with an empty arguments bundle. Nothing is read from the arguments
     * later.
     */
    public static GroupRiskWarningStatisticsFragment newInstance() {
        Bundle bundle = new Bundle();
        GroupRiskWarningStatisticsFragment tabFragment = new GroupRiskWarningStatisticsFragment();
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    /**
     * setListener and initData dereference these fields without null checks, so each id must exist
     * in the layout returned by getLayoutResId.
     */
    @Override
    public void initViews(View view) {
        setTitle(view, "风险预警");
        mOverallTimeSelectionTv = (RegularFontTextView) view.findViewById(R.id.overallTimeSelectionTv);
        mOverallTimeSelectionView = (LinearLayout) view.findViewById(R.id.overallTimeSelectionView);
        mOverallSmartTable = (SmartTable) view.findViewById(R.id.overallSmartTable);
        mOverallBarChart = (BarChart) view.findViewById(R.id.overallBarChart);
        mHiddenDangerTimeSelectionTv = (RegularFontTextView) view.findViewById(R.id.hiddenTimeSelectionTv);
        mHiddenDangerTimeSelectionView = (LinearLayout) view.findViewById(R.id.hiddenTimeSelectionView);
        mHiddenDangerBarChart = (BarChart) view.findViewById(R.id.hiddenBarChart);
        mHiddenDangerSmartTable = (SmartTable) view.findViewById(R.id.hiddenSmartTable);
        mLlHidden = (LinearLayout) view.findViewById(R.id.ll_hidden);
        mGroupHidden = (LinearLayout) view.findViewById(R.id.group_hidden);
        mTurnThePageOnTheLeftHidden = (ImageView) view.findViewById(R.id.turnThePageOnTheLeftHidden);
        mHiddenDangerPageNumberHidden = (RegularFontTextView) view.findViewById(R.id.hiddenDangerPageNumberHidden);
        mTurnThePageOnTheRightHidden = (ImageView) view.findViewById(R.id.turnThePageOnTheRightHidden);
        mHiddenChecklistCheckbox = (CheckBox) view.findViewById(R.id.hiddenCheckbox);
        mThreeViolationsTimeSelectionTv = (RegularFontTextView) view.findViewById(R.id.threeViolationsTimeSelectionTv);
        mThreeViolationsTimeSelectionView = (LinearLayout) view.findViewById(R.id.threeViolationsTimeSelectionView);
        mThreeViolationsBarChart = (BarChart) view.findViewById(R.id.threeViolationsBarChart);
        mThreeViolationsSmartTable = (SmartTable) view.findViewById(R.id.threeViolationsSmartTable);
        mLlThreeViolations = (LinearLayout) view.findViewById(R.id.ll_threeViolations);
        mGroupThreeViolations = (LinearLayout) view.findViewById(R.id.group_threeViolations);
        mTurnThePageOnTheLeftThreeViolations = (ImageView) view.findViewById(R.id.turnThePageOnTheLeftThreeViolations);
        mHiddenDangerPageNumberThreeViolations = (RegularFontTextView) view.findViewById(R.id.hiddenDangerPageNumberThreeViolations);
        mTurnThePageOnTheRightThreeViolations = (ImageView) view.findViewById(R.id.turnThePageOnTheRightThreeViolations);
        mViolationsChecklistCheckbox = (CheckBox) view.findViewById(R.id.threeViolationsCheckbox);

    }

    @Override
    public void setListener() {
        mOverallTimeSelectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a single-date picker. The chosen string is shown in the label and passed
                // unchanged to getOverAllList, and OverAllTabInit later appends "年" to whatever
                // text the label holds.
                DoubleDatePicker.showSingleDatePickerDialog(getActivity(), null, null, TimeUtils.getCurrentDateFormat(), false, false, false,
                        new SingleDateSelectDialog.OnDateSelectFinished() {
                            @Override
                            public void onSelectFinished(String time) {
                                mOverallTimeSelectionTv.setText(time);
                                getPresenter().getOverAllList(time);
                            }

                            // Dismissing the picker without a choice leaves the label and the
                            // loaded data as they were.
                            @Override
                            public void onSelectDismiss() {

                            }
                        });
            }
        });
        mHiddenDangerTimeSelectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 marks the request as coming from the hidden-danger section. The chooser's
                // answer comes back through onChooseUnitEvent, which matches on this same value.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);// 0：隐患分区选择单位
                jumpActivity(ChooseUnitStatisticsActivity.class, bundle, false);
            }
        });
        mThreeViolationsTimeSelectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 routes the returned ChooseUnitEvent to the three-violations section in
                // onChooseUnitEvent.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);// 1：三违分区选择单位
                jumpActivity(ChooseUnitStatisticsActivity.class, bundle, false);
            }
        });
        mHiddenChecklistCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Refetches using the unit SN kept in the label's tag, not the displayed name. The
                // tag must already be set, because getTag().toString() throws on a null tag;
                // initData and onChooseUnitEvent set it.
                getPresenter().getHiddenPartitList(mHiddenDangerTimeSelectionTv.getTag().toString(), mHiddenChecklistCheckbox.isChecked());
            }
        });
        mViolationsChecklistCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same refetch for the three-violations list, keyed by the SN stored in that
                // section's label tag.
                getPresenter().getViolationsPartitList(mThreeViolationsTimeSelectionTv.getTag().toString(), mViolationsChecklistCheckbox.isChecked());
            }
        });
    }

    @Override
    public void initData() {
        // Calendar.getInstance uses the device's default time zone, so the year shown and
        // requested is the local year.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        mOverallTimeSelectionTv.setText(String.valueOf(year));
        // The name is for display and the SN goes into the tag. Later requests from checkboxes
        // read only the tag.
        mHiddenDangerTimeSelectionTv.setText(BaseApplication.getInstance().getUnitName());
        mHiddenDangerTimeSelectionTv.setTag(BaseApplication.getInstance().getUnitSN());
        mThreeViolationsTimeSelectionTv.setText(BaseApplication.getInstance().getUnitName());
        mThreeViolationsTimeSelectionTv.setTag(BaseApplication.getInstance().getUnitSN());
        // Three independent requests are issued. Each section is built only when its own callback
        // returns, and nothing here orders them relative to each other.
        getPresenter().getOverAllList(String.valueOf(year));
        getPresenter().getHiddenPartitList(BaseApplication.getInstance().getUnitSN(), mHiddenChecklistCheckbox.isChecked());
        getPresenter().getViolationsPartitList(BaseApplication.getInstance().getUnitSN(), mViolationsChecklistCheckbox.isChecked());
    }

    /**
     * @param mTurnThePageOnTheLeft       左箭头
     * @param mTurnThePageOnTheRight      右箭头
     * @param mHiddenDangerPageNumber     页
     * @param tableData                   隐患分区tableData 数据对象
     */
    private void hiddenDangerPageTurningListener(final ImageView mTurnThePageOnTheLeft, final ImageView mTurnThePageOnTheRight,
                                                 final RegularFontTextView mHiddenDangerPageNumber, final PageTableData<HiddenPartitionBean> tableData) {
        // Binds both arrows to the given tableData. Because setOnClickListener keeps a single
        // listener, each rebuild replaces the handlers from the previous table.
        mTurnThePageOnTheLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pages are zero-based. On the first page only a toast shows and the left arrow
                // gets the disabled drawable, but the page label below is still rewritten.
                if (tableData.getCurrentPage() == 0) {
                    showToast("当前已经是第一页");
                    mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                } else {
                    tableData.setCurrentPage(tableData.getCurrentPage() - 1);
                    mHiddenDangerSmartTable.notifyDataChanged();
                    // Chooses arrow drawables after stepping back. With 3 pages, moving from page
                    // 2 to page 1 hits the last branch (both enabled). Moving from page 1 to page
                    // 0 hits the middle branch (left disabled, right enabled).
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
                // Shows the one-based page over the total; for example currentPage 1 of 3 reads
                // "2/3". The leading int addition happens before string concatenation.
                mHiddenDangerPageNumber.setText(tableData.getCurrentPage() + 1 + "/" + tableData.getTotalPage());
            }
        });
        mTurnThePageOnTheRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentPage + 1 equal to totalPage means the last page. With 3 pages this
                // triggers at index 2 and only shows the toast.
                if (tableData.getCurrentPage() + 1 == tableData.getTotalPage()) {
                    showToast("当前已经是最后一页");
                    mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                } else {
                    tableData.setCurrentPage(tableData.getCurrentPage() + 1);
                    mHiddenDangerSmartTable.notifyDataChanged();
                    // After stepping forward with 3 pages, moving from 0 to 1 enables both arrows.
                    // Moving from 1 to 2 matches the second branch, which disables right and
                    // enables left.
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
                // Rewrites the label whether or not the page changed, e.g. "3/3" after reaching
                // the last of three pages.
                mHiddenDangerPageNumber.setText(tableData.getCurrentPage() + 1 + "/" + tableData.getTotalPage());
            }
        });
    }

    /**
     * @param mTurnThePageOnTheLeft    左箭头
     * @param mTurnThePageOnTheRight   右箭头
     * @param mHiddenDangerPageNumber  页
     * @param tableData                三违分区tableData 数据对象
     */
    private void ViolationsPageTurningListener(final ImageView mTurnThePageOnTheLeft, final ImageView mTurnThePageOnTheRight,
                                               final RegularFontTextView mHiddenDangerPageNumber, final PageTableData<ViolationsPartitionBean> tableData) {
        // Same arrow and label logic as hiddenDangerPageTurningListener, applied to the
        // three-violations table. It refreshes mThreeViolationsSmartTable after each move.
        mTurnThePageOnTheLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first-page check works exactly as in the hidden-danger version: a toast and
                // a disabled left arrow, with no page change.
                if (tableData.getCurrentPage() == 0) {
                    showToast("当前已经是第一页");
                    mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                } else {
                    tableData.setCurrentPage(tableData.getCurrentPage() - 1);
                    mThreeViolationsSmartTable.notifyDataChanged();
                    // Arrow drawables after moving back follow the same three cases; landing on
                    // page 0 disables the left arrow.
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
                mHiddenDangerPageNumber.setText(tableData.getCurrentPage() + 1 + "/" + tableData.getTotalPage());
            }
        });
        mTurnThePageOnTheRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last-page check uses currentPage + 1 == totalPage, as in the hidden-danger
                // handler.
                if (tableData.getCurrentPage() + 1 == tableData.getTotalPage()) {
                    showToast("当前已经是最后一页");
                    mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                } else {
                    tableData.setCurrentPage(tableData.getCurrentPage() + 1);
                    mThreeViolationsSmartTable.notifyDataChanged();
                    // Landing on the last page disables the right arrow, and the left arrow is
                    // enabled when there is more than one page.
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
                // The label is rewritten after every click, e.g. "2/4" for index 1 of four pages.
                mHiddenDangerPageNumber.setText(tableData.getCurrentPage() + 1 + "/" + tableData.getTotalPage());
            }
        });
    }


    /**
     * 隐患分区列表
     */
    private void hiddenDangerTabInit(List<HiddenPartitionBean> list) {
        // Sizes the section to the row count before filling it. Under 6 rows the table shrinks;
        // from 6 rows up it keeps a fixed 240dp table inside a 620dp group.
        int listSize = list.size();
        // Each row takes a 34dp slot plus one extra slot, and a single row gets two extra. So 0
        // rows give 34dp, 1 row gives 102dp, and 3 rows give 136dp.
        if (listSize < 6) {
            int height = 0;
            if (listSize == 1) {
                height = DataUtils.dp2px(getActivity(), (listSize + 2) * 34);
            } else {
                height = DataUtils.dp2px(getActivity(), (listSize+1) * 34);
            }
            ViewGroup.LayoutParams params = mLlHidden.getLayoutParams();
            params.height = height;
            mLlHidden.setLayoutParams(params);
            // The cast requires the table's parent to be a LinearLayout; any other parent makes
            // getLayoutParams return a type that throws ClassCastException here.
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mHiddenDangerSmartTable.getLayoutParams();
            params2.height = height;
            mHiddenDangerSmartTable.setLayoutParams(params2);
            ViewGroup.LayoutParams params3 = mGroupHidden.getLayoutParams();
            // The group shrinks by exactly the amount the table lost below 240dp. With 3 rows that
            // is 620 − (240 − 136) = 516dp, with each term converted to pixels separately.
            params3.height = DataUtils.dp2px(getActivity(), 620) - (DataUtils.dp2px(getActivity(), 240) - height);
            mGroupHidden.setLayoutParams(params3);
        } else {
            ViewGroup.LayoutParams params = mLlHidden.getLayoutParams();
            params.height = DataUtils.dp2px(getActivity(), 240);
            mLlHidden.setLayoutParams(params);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mHiddenDangerSmartTable.getLayoutParams();
            params2.height = DataUtils.dp2px(getActivity(), 240);
            mHiddenDangerSmartTable.setLayoutParams(params2);
            ViewGroup.LayoutParams params3 = mGroupHidden.getLayoutParams();
            params3.height = DataUtils.dp2px(getActivity(), 620);
            mGroupHidden.setLayoutParams(params3);
        }
        // Clearing drops the previous chart data, so a refetch redraws from scratch instead of
        // layering over old bars.
        if (mHiddenDangerBarChart != null) {
            mHiddenDangerBarChart.clear();
        }
        // Chart building is delegated to BarChartManager, with an empty string as its second
        // argument.
        new BarChartManager(mHiddenDangerBarChart, getActivity()).showHiddenPartitionBarChart(list, "");
        // The second Column argument names the bean field the column reads. serialNumber is filled
        // in by onHiddenSuncess before this method runs.
        Column<String> idColumn = new Column<String>("序号", "serialNumber");
        IFormat<String> extendListFormat = new IFormat<String>() {
            @Override
            public String format(String s) {
                // Strings longer than 3 characters become first char + "..." + last char, so
                // "ABCDE" displays as "A...E". Shorter strings and values DataUtils.isEmpty
                // accepts are returned unchanged.
                if (!DataUtils.isEmpty(s)) {
                    if (s.length() > 3) {
                        return s.substring(0, 1) + "..." + s.substring(s.length() - 1, s.length());
                    } else {
                        return s;
                    }
                } else {
                    return s;
                }
            }
        };
        Column<String> unitNameColumn = new Column<String>("单位名称", "unitName", extendListFormat);
        // Pins the unit-name column as a fixed column of the SmartTable.
        unitNameColumn.setFixed(true);
        Column<String> riskPointColumn = new Column<String>("隐患地点", "locationName", extendListFormat);
        final MultiLineBubbleTip<Column> tip;
        final FontStyle mFontStyle = new FontStyle();
        mFontStyle.setTextColor(getResources().getColor(android.R.color.white));
        mFontStyle.setTextSize(DensityUtils.dp2px(getActivity(), 8));
        // Bubble tip for the two shortened columns. It reads the cell value from column.getDatas()
        // rather than through the formatter, so it can show the text the cell abbreviates.
        tip = new MultiLineBubbleTip<Column>(getActivity(), R.mipmap.round_rect, R.mipmap.triangle, mFontStyle) {
            @Override
            public boolean isShowTip(Column column, int position) {
                // Compares by identity against the two captured Column objects. Every other column
                // gets no tip.
                if (column == riskPointColumn || column == unitNameColumn) {
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public String[] format(Column column, int position) {
                // The two-line bubble holds a heading line and the value line. The else branch
                // only ever serves riskPointColumn, because isShowTip admits no other column.
                String[] content = new String[2];
                if (column == unitNameColumn) {
                    content[0] = "单位名称";
                    content[1] = column.getDatas().get(position).toString();
                } else {
                    content[0] = "隐患地点";
                    content[1] = column.getDatas().get(position).toString();
                }
                return content;
            }
        };
        // Dark bubble: black tint at 75% alpha, with white 8dp text from mFontStyle.
        tip.setColorFilter(Color.parseColor("#000000"));
        tip.setAlpha(0.75F);
        mHiddenDangerSmartTable.getProvider().setTip(tip);
        riskPointColumn.setMinHeight(DensityUtils.dp2px(getActivity(), 33));
        Column<String> generalHiddenColumn = new Column<String>("一般隐患", "generalHidden");
        Column<String> seriousHiddenColumn = new Column<String>("重大隐患", "seriousHidden");
        Column<String> allHiddenColumn = new Column<String>("总量", "allHidden");
        // Hides the table title, so the name passed to PageTableData is never drawn.
        mHiddenDangerSmartTable.getConfig().setShowTableTitle(false);
        // The table starts on its first page. Page size is set to 6 only when there are more than
        // 6 rows; 14 rows then split into pages of 6, 6 and 2.
        PageTableData<HiddenPartitionBean> tableData = new PageTableData<>("各单位隐患分区预警", list, idColumn, unitNameColumn, riskPointColumn, generalHiddenColumn, seriousHiddenColumn, allHiddenColumn);
        mHiddenDangerSmartTable.setTableData(tableData);
        if (list.size() > 6) {
            tableData.setPageSize(6);
        }
        int topBottom = DensityUtils.dp2px(getActivity(), 10);
        FontStyle fontStyle = new FontStyle();
        fontStyle.setTextSize(DensityUtils.dp2px(getActivity(), 11));
        mHiddenDangerSmartTable.getConfig().setContentStyle(fontStyle);
        mHiddenDangerSmartTable.getConfig().setColumnTitleStyle(fontStyle);
        mHiddenDangerSmartTable.getConfig().setShowXSequence(false).setShowYSequence(false);
        // Zero-width transparent grid lines remove cell borders in both the content area and the
        // column titles.
        mHiddenDangerSmartTable.getConfig().setContentGridStyle(new LineStyle(0, android.R.color.transparent));
        mHiddenDangerSmartTable.getConfig().setColumnTitleGridStyle(new LineStyle(0, android.R.color.transparent));
        mHiddenDangerSmartTable.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(getResources().getColor(R.color.color_EFF7FF)));
        mHiddenDangerSmartTable.getConfig().setColumnTitleVerticalPadding(topBottom);
        // Keeps the table at least 327.33dp wide even when the columns are narrow.
        mHiddenDangerSmartTable.getConfig().setMinTableWidth(DensityUtils.dp2px(getActivity(), 327.33F));
        mHiddenDangerSmartTable.getConfig().setColumnTitleHorizontalPadding(DensityUtils.dp2px(getActivity(), 2));
        mHiddenDangerSmartTable.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Striped rows by row index: odd rows get the light grey color_F9F9F9 and even
                // rows white. For example, row 0 is white and row 1 is grey.
                if (cellInfo.row % 2 == 1) {
                    return ContextCompat.getColor(getActivity(), R.color.color_F9F9F9);
                } else {
                    return ContextCompat.getColor(getActivity(), R.color.white);
                }
            }
        });
        // A freshly built table is on its first page, so the left arrow always starts disabled.
        // The right arrow is enabled only when there is a further page.
        if (tableData.getTotalPage() > 1) {
            mTurnThePageOnTheLeftHidden.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightHidden.setBackgroundResource(R.drawable.page_right_true);
        } else {
            mTurnThePageOnTheLeftHidden.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightHidden.setBackgroundResource(R.drawable.page_right_false);
        }
        // An empty list shows "0/0" instead of the computed page text.
        if (list.size() > 0) {
            mHiddenDangerPageNumberHidden.setText(tableData.getCurrentPage() + 1 + "/" + tableData.getTotalPage());
        } else {
            mHiddenDangerPageNumberHidden.setText("0/0");
        }
        // Re-binds the arrows to this new tableData, so paging acts on the table just built rather
        // than the previous one.
        hiddenDangerPageTurningListener(mTurnThePageOnTheLeftHidden, mTurnThePageOnTheRightHidden, mHiddenDangerPageNumberHidden, tableData);
    }

    /**
     * 三违分区列表
     */
    private void ViolationsTabInit(List<ViolationsPartitionBean> list) {
        // Same height rules as hiddenDangerTabInit: 34dp slots per row plus one (two for a single
        // row), capped at 240dp from 6 rows, with the group shrinking by the same amount.
        int listSize = list.size();
        if (listSize < 6) {
            int height = 0;
            if (listSize == 1) {
                height = DataUtils.dp2px(getActivity(), (listSize + 2) * 34);
            } else {
                height = DataUtils.dp2px(getActivity(), (listSize + 1) * 34);
            }
            ViewGroup.LayoutParams params = mLlThreeViolations.getLayoutParams();
            params.height = height;
            mLlThreeViolations.setLayoutParams(params);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mThreeViolationsSmartTable.getLayoutParams();
            params2.height = height;
            mThreeViolationsSmartTable.setLayoutParams(params2);
            ViewGroup.LayoutParams params3 = mGroupThreeViolations.getLayoutParams();
            params3.height = DataUtils.dp2px(getActivity(), 620) - (DataUtils.dp2px(getActivity(), 240) - height);
            mGroupThreeViolations.setLayoutParams(params3);
        } else {
            ViewGroup.LayoutParams params = mLlThreeViolations.getLayoutParams();
            params.height = DataUtils.dp2px(getActivity(), 240);
            mLlThreeViolations.setLayoutParams(params);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mThreeViolationsSmartTable.getLayoutParams();
            params2.height = DataUtils.dp2px(getActivity(), 240);
            mThreeViolationsSmartTable.setLayoutParams(params2);
            ViewGroup.LayoutParams params3 = mGroupThreeViolations.getLayoutParams();
            params3.height = DataUtils.dp2px(getActivity(), 620);
            mGroupThreeViolations.setLayoutParams(params3);
        }
        if (mThreeViolationsBarChart != null) {
            mThreeViolationsBarChart.clear();
        }
        // Redraws the chart through BarChartManager after clearing the previous data above.
        new BarChartManager(mThreeViolationsBarChart, getActivity()).showViolationsPartitionBarChart(list, "");
        Column<String> idColumn = new Column<String>("序号", "serialNumber");
        // Same abbreviation as in the hidden-danger table: "ABCDE" shows as "A...E", and strings
        // of up to 3 characters are unchanged.
        IFormat<String> extendListFormat = new IFormat<String>() {
            @Override
            public String format(String s) {
                if (!DataUtils.isEmpty(s)) {
                    if (s.length() > 3) {
                        return s.substring(0, 1) + "..." + s.substring(s.length() - 1, s.length());
                    } else {
                        return s;
                    }
                } else {
                    return s;
                }
            }
        };
        Column<String> unitNameColumn = new Column<String>("单位名称", "unitName", extendListFormat);
        // Reads the same locationName field as the hidden-danger table but is titled as a risk
        // location. The tip heading below matches this title.
        Column<String> riskPointColumn = new Column<String>("风险地点", "locationName", extendListFormat);
        final MultiLineBubbleTip<Column> tip;
        final FontStyle mFontStyle = new FontStyle();
        mFontStyle.setTextColor(getResources().getColor(android.R.color.white));
        mFontStyle.setTextSize(DensityUtils.dp2px(getActivity(), 8));
        // Shows the full value from column.getDatas() for the two abbreviated columns only,
        // matched by object identity.
        tip = new MultiLineBubbleTip<Column>(getActivity(), R.mipmap.round_rect, R.mipmap.triangle, mFontStyle) {
            @Override
            public boolean isShowTip(Column column, int position) {
                if (column == riskPointColumn || column == unitNameColumn) {
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public String[] format(Column column, int position) {
                String[] content = new String[2];
                if (column == unitNameColumn) {
                    content[0] = "单位名称";
                    content[1] = column.getDatas().get(position).toString();
                } else {
                    content[0] = "风险地点";
                    content[1] = column.getDatas().get(position).toString();
                }
                return content;
            }
        };
        tip.setColorFilter(Color.parseColor("#000000"));
        tip.setAlpha(0.75F);
        mThreeViolationsSmartTable.getProvider().setTip(tip);
        riskPointColumn.setMinHeight(DensityUtils.dp2px(getActivity(), 33));
        // Four count columns, one per violation level plus the total. Each reads the bean field
        // named in its second argument.
        Column<String> generalViolationsColumn = new Column<String>("一般三违", "generalViolations");
        Column<String> moreViolationsColumn = new Column<String>("较大三违", "moreViolations");
        Column<String> seriousViolationsColumn = new Column<String>("严重三违", "seriousViolations");
        Column<String> allViolationsColumn = new Column<String>("总数", "allViolations");
        mThreeViolationsSmartTable.getConfig().setShowTableTitle(false);
        PageTableData<ViolationsPartitionBean> tableData = new PageTableData<>("各单位三违分区预警", list, idColumn, unitNameColumn,
                riskPointColumn, generalViolationsColumn, moreViolationsColumn, seriousViolationsColumn, allViolationsColumn);
        mThreeViolationsSmartTable.setTableData(tableData);
        // As with the hidden-danger table, only lists above 6 rows get a page size of 6.
        if (list.size() > 6) {
            tableData.setPageSize(6);
        }
        int topBottom = DensityUtils.dp2px(getActivity(), 10);
        FontStyle fontStyle = new FontStyle();
        // Content and column titles share one font style at 10.67dp here, against 11dp in the
        // hidden-danger table.
        fontStyle.setTextSize(DensityUtils.dp2px(getActivity(), 10.67f));
        mThreeViolationsSmartTable.getConfig().setContentStyle(fontStyle);
        mThreeViolationsSmartTable.getConfig().setColumnTitleStyle(fontStyle);
        mThreeViolationsSmartTable.getConfig().setShowXSequence(false).setShowYSequence(false);
        mThreeViolationsSmartTable.getConfig().setContentGridStyle(new LineStyle(0, android.R.color.transparent));
        mThreeViolationsSmartTable.getConfig().setColumnTitleGridStyle(new LineStyle(0, android.R.color.transparent));
        mThreeViolationsSmartTable.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(getResources().getColor(R.color.color_EFF7FF)));
        mThreeViolationsSmartTable.getConfig().setColumnTitleVerticalPadding(topBottom);
        mThreeViolationsSmartTable.getConfig().setMinTableWidth(DensityUtils.dp2px(getActivity(), 327.33F));
        mThreeViolationsSmartTable.getConfig().setColumnTitleHorizontalPadding(DensityUtils.dp2px(getActivity(), 2));
        mThreeViolationsSmartTable.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Odd rows grey, even rows white, as in the other two tables.
                if (cellInfo.row % 2 == 1) {
                    return ContextCompat.getColor(getActivity(), R.color.color_F9F9F9);
                } else {
                    return ContextCompat.getColor(getActivity(), R.color.white);
                }
            }
        });
        // Initial arrow state for a fresh table on page 0: left always disabled, right enabled
        // only if there is another page.
        if (tableData.getTotalPage() > 1) {
            mTurnThePageOnTheLeftThreeViolations.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightThreeViolations.setBackgroundResource(R.drawable.page_right_true);
        } else {
            mTurnThePageOnTheLeftThreeViolations.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightThreeViolations.setBackgroundResource(R.drawable.page_right_false);
        }
        // "0/0" for an empty list; otherwise the one-based page over the total, e.g. "1/3".
        if (list.size() > 0) {
            mHiddenDangerPageNumberThreeViolations.setText(tableData.getCurrentPage() + 1 + "/" + tableData.getTotalPage());
        } else {
            mHiddenDangerPageNumberThreeViolations.setText("0/0");
        }
        // Replaces the arrow listeners so they page this new tableData.
        ViolationsPageTurningListener(mTurnThePageOnTheLeftThreeViolations, mTurnThePageOnTheRightThreeViolations, mHiddenDangerPageNumberThreeViolations, tableData);
    }

    /**
     * 双防总体趋势列表
     */
    private void OverAllTabInit(List<OverAllBean> list) {
        // Builds a transposed table: ArrayTableData takes data column by column, so each rowsData
        // entry is a column title and cellsData[k] holds that column's four cells.
        if (mOverallBarChart != null) {
            mOverallBarChart.clear();
        }
        new BarChartManager(mOverallBarChart, getActivity()).showOverAllBarChart(list, "");
        // Column 0 is titled with the label text plus "年" and lists the four category names. Each
        // month then becomes a column, so a month whose getTime() is "3" becomes a column titled
        // "3月".
        String rowsData[] = new String[list.size() + 1];
        String cellsData[][] = new String[list.size() + 1][4];
        rowsData[0] = mOverallTimeSelectionTv.getText().toString() + "年";
        cellsData[0][0] = "一般隐患";
        cellsData[0][1] = "重大隐患";
        cellsData[0][2] = "三违数量";
        cellsData[0][3] = "总量";
        // The inner loop with its if chain simply fills the four cells of month i's column in
        // category order: general, serious, violations, total. An empty list leaves only the
        // category column.
        for (int i = 0; i < list.size(); i++) {
            rowsData[i + 1] = list.get(i).getTime() + "月";
            for (int j = 0; j < 4; j++) {
                if (j == 0) {
                    cellsData[i + 1][0] = list.get(i).getGeneralHidden() + "";
                } else if (j == 1) {
                    cellsData[i + 1][1] = list.get(i).getSeriousHidden() + "";
                } else if (j == 2) {
                    cellsData[i + 1][2] = list.get(i).getAllViolations() + "";
                } else if (j == 3) {
                    cellsData[i + 1][3] = list.get(i).getAllCount() + "";
                }
            }
        }
        // Passing null as the format leaves cell text as the strings built above.
        ArrayTableData data = ArrayTableData.create("双防总体趋势", rowsData, cellsData, null);
        // Pins the category-name column as a fixed column.
        Column column = (Column) data.getColumns().get(0);
        column.setFixed(true);
        // Sets the table's minimum height to 33dp. This table has no paging and no minimum width,
        // unlike the partition tables.
        data.setMinHeight(DensityUtils.dp2px(getActivity(), 33));
        mOverallSmartTable.setTableData(data);
        mOverallSmartTable.getConfig().setShowTableTitle(false);
        int topBottom = DensityUtils.dp2px(getActivity(), 10);
        FontStyle fontStyle = new FontStyle();
        fontStyle.setTextSize(DensityUtils.dp2px(getActivity(), 10.67f));
        mOverallSmartTable.getConfig().setContentStyle(fontStyle);
        mOverallSmartTable.getConfig().setColumnTitleStyle(fontStyle);
        mOverallSmartTable.getConfig().setShowXSequence(false).setShowYSequence(false);
        mOverallSmartTable.getConfig().setContentGridStyle(new LineStyle(0, android.R.color.transparent));
        mOverallSmartTable.getConfig().setColumnTitleGridStyle(new LineStyle(0, android.R.color.transparent));
        mOverallSmartTable.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(getResources().getColor(R.color.color_EFF7FF)));
        mOverallSmartTable.getConfig().setColumnTitleVerticalPadding(topBottom);
        mOverallSmartTable.getConfig().setColumnTitleHorizontalPadding(DensityUtils.dp2px(getActivity(), 2));
        // Same odd/even striping as the partition tables.
        mOverallSmartTable.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                if (cellInfo.row % 2 == 1) {
                    return ContextCompat.getColor(getActivity(), R.color.color_F9F9F9);
                } else {
                    return ContextCompat.getColor(getActivity(), R.color.white);
                }
            }
        });
    }

    /**
     * Layout inflated for this fragment. It must contain every id looked up in initViews.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_group_risk_warning_statistics;
    }

    /**
     * The presenter receives this fragment as its view and reports back through the on...Suncess
     * and on...Failed callbacks below.
     */
    @Override
    public GroupRiskWarningStatisticsPersenter createPresenter() {
        return new GroupRiskWarningStatisticsPersenter(this);
    }

    /**
     * White status bar in light mode, as requested from the base class.
     */
    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }

    /**
     * The overall list goes straight to OverAllTabInit; msg is not shown.
     */
    @Override
    public void onOverAllSuncess(List<OverAllBean> list, String msg) {
        OverAllTabInit(list);
    }

    /**
     * Numbers rows from 1 in the order received, before building the table, so the serial column
     * runs 1..n across all pages. For example, the seventh item shows 7 on page two.
     */
    @Override
    public void onHiddenSuncess(int count, List<HiddenPartitionBean> list, String msg) {
        for (int i = 0; i < list.size(); i++) {
            HiddenPartitionBean bean = list.get(i);
            bean.setSerialNumber(i + 1);
        }
        hiddenDangerTabInit(list);

    }

    /**
     * Same one-based numbering for three-violations rows before ViolationsTabInit builds the
     * table.
     */
    @Override
    public void onViolatitionSuncess(int count, List<ViolationsPartitionBean> list, String msg) {
        for (int i = 0; i < list.size(); i++) {
            ViolationsPartitionBean bean = list.get(i);
            bean.setSerialNumber(i + 1);
        }
        ViolationsTabInit(list);
    }

    /**
     * On failure the section is rebuilt from an empty list, so old chart and table contents are
     * replaced. The error text is not displayed.
     */
    @Override
    public void onOverAllFailed(String error) {
        List<OverAllBean> tableDataList = new ArrayList<>();
        OverAllTabInit(tableDataList);
    }

    /**
     * An empty list shrinks the hidden-danger table to one 34dp slot and sets its page label to
     * "0/0".
     */
    @Override
    public void onHiddenFailed(String error) {
        List<HiddenPartitionBean> tableDataList = new ArrayList<>();
        hiddenDangerTabInit(tableDataList);
    }

    /**
     * Clears the three-violations section the same way, showing "0/0".
     */
    @Override
    public void onViolatitionFailed(String error) {
        List<ViolationsPartitionBean> tableDataList = new ArrayList<>();
        ViolationsTabInit(tableDataList);
    }

    /**
     * Any error reported here logs the user out through LoginTask.ExitLogin, whatever the code.
     */
    @Override
    public void onNextError(int code, String msg) {
        LoginTask.ExitLogin(getActivity());
    }

    /**
     * Registration is what lets the sticky ChooseUnitEvent reach onChooseUnitEvent.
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
     * The event is sticky, so a unit picked while the chooser activity was in front is still
     * delivered once this subscriber is registered. It is delivered on the main thread, where the
     * label and presenter calls run.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onChooseUnitEvent(ChooseUnitEvent event) {
        // Touches views only when the base class reports the fragment as created and not finished;
        // otherwise the event stays sticky.
        if (isCreate() && !isFinish()) {
            if (event != null) {
                // Removes the sticky event so it is not replayed on a later registration. This
                // happens before the type check, so an unmatched type is also consumed.
                EventBusUtils.removeEvent(event);
                // Types 0 and 1 match the values put in the bundle by setListener. Each branch
                // updates the label text and tag and then refetches with the current checkbox
                // state.
                if (event.getType() == 0) {
                    mHiddenDangerTimeSelectionTv.setText(event.getUnitName());
                    mHiddenDangerTimeSelectionTv.setTag(event.getUnitSn());
                    getPresenter().getHiddenPartitList(event.getUnitSn(), mHiddenChecklistCheckbox.isChecked());
                } else if (event.getType() == 1) {
                    mThreeViolationsTimeSelectionTv.setText(event.getUnitName());
                    mThreeViolationsTimeSelectionTv.setTag(event.getUnitSn());
                    getPresenter().getViolationsPartitList(event.getUnitSn(), mViolationsChecklistCheckbox.isChecked());
                }
            }
        }
    }
}
