/*
 * Shows three warning panels, each a bar chart above a paged table, with a date-range label and
 * previous/next page buttons. initData sets every range label to the span from the first day of
 * the current year to today and asks the presenter for all three lists. Each success callback
 * numbers the rows from 1 and passes them to the matching tab-init method, which resizes the
 * layout, redraws the chart and rebuilds the table model. Tapping a range label opens a two-date
 * picker whose result, or dismissal, reloads only that panel. Paging runs on the client over each
 * panel's PageTableData field, and the page listeners read those fields on every click.
 */
package com.zalvivan.doubleDefense.module.statistics.ore.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.bin.david.form.data.table.PageTableData;
import com.bin.david.form.utils.DensityUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.TimeUtils;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.component.manager.BarChartManager;
import com.zalvivan.doubleDefense.doubledatepicker.dialog.DoubleDateSelectDialog;
import com.zalvivan.doubleDefense.doubledatepicker.ui.DoubleDatePicker;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.RiskWaringBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.ThreeViolationsBean;
import com.zalvivan.doubleDefense.module.statistics.ore.bean.ThreeViolationsClassifyBean;
import com.zalvivan.doubleDefense.module.statistics.ore.persenter.OreRiskWarningPersenter;
import com.zalvivan.doubleDefense.module.statistics.ore.view.OreRiskWarningView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as the OreRiskWarningView for the presenter made in createPresenter, so the presenter
 * reports results through the Suncess and Failed callbacks at the end of the class.
 */
public class OreRiskWarningFragment extends AnQuanMVPFragment<OreRiskWarningPersenter> implements OreRiskWarningView {
    /**
     * One chart per panel. Each tab-init call clears it and draws it again through a fresh
     * BarChartManager, so no chart state carries over between loads.
     */
    private BarChart mHiddenDangerBarChart, mThreeViolationsBarChart, mThreeViolationsClassifyBarChart;
    /**
     * Clickable containers around the range labels; setListener gives each one a picker that
     * reloads only its own panel.
     */
    private LinearLayout mHiddenDangerTimeSelectionView, mThreeViolationsTimeSelectionView,
            mThreeViolationsClassifyTimeSelectionView;
    /**
     * Show the active range as start~end. They are written both when initData runs and whenever a
     * picker closes, so the label always matches the last range that was requested.
     */
    private RegularFontTextView mHiddenDangerTimeSelectionTv, mThreeViolationsTimeSelectionTv, mThreeViolationsClassifyTimeSelectionTv;
    /**
     * Paged model behind the first table. It is null until the first hidden-danger result or
     * failure reaches hiddenDangerTabInit and is replaced on every later call, so the page
     * listeners read the field on each click instead of holding an old instance.
     */
    private PageTableData<RiskWaringBean> mHiddenAbleData;
    /**
     * The ll container and the table always get the same height, and the group container grows or
     * shrinks by the same amount; hiddenDangerTabInit sets all three.
     */
    private LinearLayout mLlHiddenDanger, mGroupHiddenDanger;
    /**
     * Same container pairs for the second and third panels, sized the same way by
     * threeViolationsTabInit and threeViolationsClassifyTabInit.
     */
    private LinearLayout mLlThreeViolations, mGroupThreeViolations, mLlThreeViolationsClassifyClassify, mGroupThreeViolationsClassifyClassify;
    /**
     * Previous/next buttons of each panel. Their background swaps between the page_*_true and
     * page_*_false drawables depending on whether another page exists in that direction, and the
     * listeners refresh it after every move.
     */
    private ImageView mTurnThePageOnTheLeftHidden, mTurnThePageOnTheRightHidden, mTurnThePageOnTheLeftThreeViolations,
            mTurnThePageOnTheRightThreeViolations, mTurnThePageOnTheLeftThreeViolationsClassify, mTurnThePageOnTheRightThreeViolationsClassify;
    /**
     * Page counters of the three panels, shown as current/total with a 1-based current page, or
     * 0/0 when the panel got an empty list.
     */
    private RegularFontTextView mHiddenDangerPageNumberHidden, mHiddenDangerPageNumberThreeViolations,
            mHiddenDangerPageNumberThreeViolationsClassify;
    /**
     * Kept as fields only for the first table; the other two tabs build local columns. The tip in
     * hiddenDangerTabInit checks identity against the locationName field, so that field must hold
     * the same Column instance that goes into mHiddenAbleData.
     */
    private Column<Integer> serialNumber, great, ordinary, sum;
    private Column<String> locationName;
    /**
     * Model for the second table, replaced on each threeViolationsTabInit call and null before the
     * first one.
     */
    private PageTableData<ThreeViolationsBean> mThreeViolationsAbleData;
    private SmartTable<ThreeViolationsBean> mThreeViolationsSmartTable;
    private SmartTable<RiskWaringBean> mHiddenDangerSmartTable;
    /**
     * Model for the third table, replaced on each threeViolationsClassifyTabInit call and null
     * before the first one.
     */
    private PageTableData<ThreeViolationsClassifyBean> mThreeViolationsClassifyAbleData;
    private SmartTable<ThreeViolationsClassifyBean> mThreeViolationsClassifySmartTable;

    /**
     * Creates the fragment with an empty argument Bundle; nothing in this class reads arguments
     * back.
     */
    public static OreRiskWarningFragment newInstance() {

        Bundle args = new Bundle();
        OreRiskWarningFragment fragment = new OreRiskWarningFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_ore_risk_warning;
    }

    /**
     * Returns a color resource id rather than a resolved color, and is paired with
     * statusBarIsLightMode returning true.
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
     * Looks up every view this class uses. setListener and initData both dereference these fields,
     * so this lookup has to happen before either of them runs.
     */
    @Override
    public void initViews(View view) {
        mHiddenDangerTimeSelectionTv = view.findViewById(R.id.hiddenDangerTimeSelectionTv);
        mHiddenDangerTimeSelectionView = view.findViewById(R.id.hiddenDangerTimeSelectionView);
        mHiddenDangerBarChart = view.findViewById(R.id.hiddenDangerBarChart);
        mHiddenDangerSmartTable = view.findViewById(R.id.hiddenDangerSmartTable);
        mLlHiddenDanger = view.findViewById(R.id.ll_hiddenDanger);
        mGroupHiddenDanger = view.findViewById(R.id.group_hiddenDanger);
        mTurnThePageOnTheLeftHidden = view.findViewById(R.id.turnThePageOnTheLeftHidden);
        mHiddenDangerPageNumberHidden = view.findViewById(R.id.hiddenDangerPageNumberHidden);
        mTurnThePageOnTheRightHidden = view.findViewById(R.id.turnThePageOnTheRightHidden);

        mThreeViolationsTimeSelectionTv = view.findViewById(R.id.threeViolationsTimeSelectionTv);
        mThreeViolationsTimeSelectionView = view.findViewById(R.id.threeViolationsTimeSelectionView);
        mThreeViolationsBarChart = view.findViewById(R.id.threeViolationsBarChart);
        mThreeViolationsSmartTable = view.findViewById(R.id.threeViolationsSmartTable);
        mLlThreeViolations = view.findViewById(R.id.ll_threeViolations);
        mGroupThreeViolations = view.findViewById(R.id.group_threeViolations);
        mTurnThePageOnTheLeftThreeViolations = view.findViewById(R.id.turnThePageOnTheLeftThreeViolations);
        mHiddenDangerPageNumberThreeViolations = view.findViewById(R.id.hiddenDangerPageNumberThreeViolations);
        mTurnThePageOnTheRightThreeViolations = view.findViewById(R.id.turnThePageOnTheRightThreeViolations);

        mThreeViolationsClassifyTimeSelectionTv = view.findViewById(R.id.threeViolationsClassifyTimeSelectionTv);
        mThreeViolationsClassifyTimeSelectionView = view.findViewById(R.id.threeViolationsClassifyTimeSelectionView);
        mThreeViolationsClassifyBarChart = view.findViewById(R.id.threeViolationsClassifyBarChart);
        mThreeViolationsClassifySmartTable = view.findViewById(R.id.threeViolationsClassifySmartTable);
        mLlThreeViolationsClassifyClassify = view.findViewById(R.id.ll_threeViolationsClassifyClassify);
        mGroupThreeViolationsClassifyClassify = view.findViewById(R.id.group_threeViolationsClassifyClassify);
        mTurnThePageOnTheLeftThreeViolationsClassify = view.findViewById(R.id.turnThePageOnTheLeftThreeViolationsClassify);
        mHiddenDangerPageNumberThreeViolationsClassify = view.findViewById(R.id.hiddenDangerPageNumberThreeViolationsClassify);
        mTurnThePageOnTheRightThreeViolationsClassify = view.findViewById(R.id.turnThePageOnTheRightThreeViolationsClassify);

        // Sets the screen title text on the given root view.
        setTitle(view, "风险预警");
    }

    @Override
    public void setListener() {
        // Opens the two-date picker with today's formatted date. Both callbacks below reset paging
        // and request only the hidden-danger list, so the other two panels keep their own ranges.
        mHiddenDangerTimeSelectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**我需要在弹出时间选择框里面取消时间选中的情况下拿到默认时间段*/
                DoubleDatePicker.showDoubleDatePickerDialog(getActivity(), null, null, TimeUtils.getCurrentDateFormat(),
                        false, new DoubleDateSelectDialog.OnDateSelectFinished() {
                            @Override
                            public void onSelectFinished(String startDate, String endDate) {
                                // The label changes before the request is sent, so it shows the
                                // chosen range even while the reload is still pending.
                                mHiddenDangerTimeSelectionTv.setText(startDate + "~" + endDate);
                                // mPageNum is shared by all three panels, so any range change
                                // resets it to 1 for every panel's next request.
                                mPageNum = 1;
                                getPresenter().getHiddenDangerWarningList(mPageNum, startDate, endDate);
                            }

                            @Override
                            public void onSelectDismiss() {
                                // If the dialog closes without a choice, the default range is
                                // rebuilt from the clock (first day of the current year up to
                                // today) and the panel reloads with it, so a cancelled pick never
                                // leaves a half-set range.
                                Calendar calendar = Calendar.getInstance();
                                int year = calendar.get(Calendar.YEAR);
                                int month = calendar.get(Calendar.MONTH);
                                int day = calendar.get(Calendar.DAY_OF_MONTH);
                                String startDateTime = year + "-" + "01" + "-" + "01";
                                // Calendar.MONTH is zero-based, so 1 is added; month and day get a
                                // leading zero when they are 9 or less. For example, month index 2
                                // and day 5 become the parts 03 and 05.
                                String endTime = year + "-" + ((month + 1) <= 9 ? 0 + "" + (month + 1) : "" + (month + 1))
                                        + "-" + (day <= 9 ? 0 + "" + day : "" + day);
                                mPageNum = 1;
                                mHiddenDangerTimeSelectionTv.setText(startDateTime + "~" + endTime);
                                getPresenter().getHiddenDangerWarningList(mPageNum, startDateTime, endTime);
                            }
                        });
            }
        });
        // Same flow as the first picker, but it writes the three-violations label and calls
        // getThreeViolationsList.
        mThreeViolationsTimeSelectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**我需要在弹出时间选择框里面取消时间选中的情况下拿到默认时间段*/
                DoubleDatePicker.showDoubleDatePickerDialog(getActivity(), null, null, TimeUtils.getCurrentDateFormat(),
                        false, new DoubleDateSelectDialog.OnDateSelectFinished() {
                            @Override
                            public void onSelectFinished(String startDate, String endDate) {
                                mThreeViolationsTimeSelectionTv.setText(startDate + "~" + endDate);
                                mPageNum = 1;
                                getPresenter().getThreeViolationsList(mPageNum, startDate, endDate);
                            }

                            @Override
                            public void onSelectDismiss() {
                                // Same default-range fallback as the first panel, applied to the
                                // three-violations panel only.
                                Calendar calendar = Calendar.getInstance();
                                int year = calendar.get(Calendar.YEAR);
                                int month = calendar.get(Calendar.MONTH);
                                int day = calendar.get(Calendar.DAY_OF_MONTH);
                                String startDateTime = year + "-" + "01" + "-" + "01";
                                String endTime = year + "-" + ((month + 1) <= 9 ? 0 + "" + (month + 1) : "" + (month + 1))
                                        + "-" + (day <= 9 ? 0 + "" + day : "" + day);
                                mPageNum = 1;
                                mThreeViolationsTimeSelectionTv.setText(startDateTime + "~" + endTime);
                                getPresenter().getThreeViolationsList(mPageNum, startDateTime, endTime);
                            }
                        });
            }
        });
        // Same flow as the first picker, but it writes the classify label and calls
        // getThreeViolationsClassifyList.
        mThreeViolationsClassifyTimeSelectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**我需要在弹出时间选择框里面取消时间选中的情况下拿到默认时间段*/
                DoubleDatePicker.showDoubleDatePickerDialog(getActivity(), null, null, TimeUtils.getCurrentDateFormat(),
                        false, new DoubleDateSelectDialog.OnDateSelectFinished() {
                            @Override
                            public void onSelectFinished(String startDate, String endDate) {
                                mThreeViolationsClassifyTimeSelectionTv.setText(startDate + "~" + endDate);
                                mPageNum = 1;
                                getPresenter().getThreeViolationsClassifyList(mPageNum, startDate, endDate);
                            }

                            @Override
                            public void onSelectDismiss() {
                                // Same default-range fallback, applied to the classify panel only.
                                Calendar calendar = Calendar.getInstance();
                                int year = calendar.get(Calendar.YEAR);
                                int month = calendar.get(Calendar.MONTH);
                                int day = calendar.get(Calendar.DAY_OF_MONTH);
                                String startDateTime = year + "-" + "01" + "-" + "01";
                                String endTime = year + "-" + ((month + 1) <= 9 ? 0 + "" + (month + 1) : "" + (month + 1))
                                        + "-" + (day <= 9 ? 0 + "" + day : "" + day);
                                mPageNum = 1;
                                mThreeViolationsClassifyTimeSelectionTv.setText(startDateTime + "~" + endTime);
                                getPresenter().getThreeViolationsClassifyList(mPageNum, startDateTime, endTime);
                            }
                        });
            }
        });

        //表格翻页监听
        HiddenPageTurningListener(mTurnThePageOnTheLeftHidden, mTurnThePageOnTheRightHidden,
                mHiddenDangerPageNumberHidden);
        // Each helper wires one button pair and one counter to its own panel's table field, so the
        // three panels page independently.
        ThreeViolationsPageTurningListener(mTurnThePageOnTheLeftThreeViolations, mTurnThePageOnTheRightThreeViolations,
                mHiddenDangerPageNumberThreeViolations);
        ThreeViolationsClassifyPageTurningListener(mTurnThePageOnTheLeftThreeViolationsClassify,
                mTurnThePageOnTheRightThreeViolationsClassify, mHiddenDangerPageNumberThreeViolationsClassify);
    }

    @Override
    public void initData() {
        // Builds the startup range with the same month and day padding as the picker fallbacks:
        // the first day of the current year through today.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String startDateTime = year + "-" + "01" + "-" + "01";
        String endTime = year + "-" + ((month + 1) <= 9 ? 0 + "" + (month + 1) : "" + (month + 1)) + "-"
                + (day <= 9 ? 0 + "" + day : "" + day);

        // All three labels start from the same range; after this, each panel's range changes only
        // through its own picker.
        mHiddenDangerTimeSelectionTv.setText(startDateTime + "~" + endTime);
        mThreeViolationsTimeSelectionTv.setText(startDateTime + "~" + endTime);
        mThreeViolationsClassifyTimeSelectionTv.setText(startDateTime + "~" + endTime);

        // Three independent requests using the current mPageNum. Each reply arrives through its
        // own callback and touches only its own panel's views and model.
        getPresenter().getHiddenDangerWarningList(mPageNum, startDateTime, endTime);
        getPresenter().getThreeViolationsList(mPageNum, startDateTime, endTime);
        getPresenter().getThreeViolationsClassifyList(mPageNum, startDateTime, endTime);
    }

    /**
     * 隐患预警表格翻页监听
     */
    private void HiddenPageTurningListener(ImageView mTurnThePageOnTheLeft, ImageView mTurnThePageOnTheRight,
                                           RegularFontTextView mHiddenDangerPageNumber) {
        // Moves the first table back one page. Pages are zero-based inside PageTableData and shown
        // 1-based. For example, with 3 pages and current page 1, a click sets page 0, redraws,
        // gives the left button page_left_false and the right button page_right_true, and shows
        // 1/3.
        mTurnThePageOnTheLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the first result arrives are ignored, because there is no model
                // yet.
                if (mHiddenAbleData == null) return;
                // Already on the first page: only a toast and the left drawable change, and the
                // page index stays the same.
                if (mHiddenAbleData.getCurrentPage() == 0) {
                    showToast("当前已经是第一页");
                    mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                } else {
                    // The page index changes first and notifyDataChanged runs next, so the table
                    // redraws with the new page's rows before the button states are worked out.
                    mHiddenAbleData.setCurrentPage(mHiddenAbleData.getCurrentPage() - 1);
                    mHiddenDangerSmartTable.notifyDataChanged();
                    // Picks the drawables from the page reached. The first two branches both apply
                    // at page 0 and differ only in whether a next page exists; any other page
                    // leaves both directions enabled.
                    if (mHiddenAbleData.getTotalPage() <= 1 && mHiddenAbleData.getCurrentPage() == 0) {
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                    } else if (mHiddenAbleData.getTotalPage() > 1 && mHiddenAbleData.getCurrentPage() == 0) {
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_true);
                    } else {
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_true);
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_true);
                    }
                }
                // Runs in both branches, so the counter is refreshed even when the click only
                // produced the toast.
                mHiddenDangerPageNumber.setText((mHiddenAbleData.getCurrentPage() + 1) + "/" + mHiddenAbleData.getTotalPage());
            }
        });
        // Moves the first table forward one page. For example, with 3 pages and current page 1, a
        // click sets page 2, so 3 equals 3 and there are more than 1 page; the right button gets
        // page_right_false, the left gets page_left_true, and the counter shows 3/3.
        mTurnThePageOnTheRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHiddenAbleData == null) return;
                // The last page is reached when the 1-based current page equals the total page
                // count.
                if (((mHiddenAbleData.getCurrentPage() + 1) == mHiddenAbleData.getTotalPage())) {
                    showToast("当前已经是最后一页");
                    mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                } else {
                    mHiddenAbleData.setCurrentPage(mHiddenAbleData.getCurrentPage() + 1);
                    mHiddenDangerSmartTable.notifyDataChanged();
                    // After the move, the first two branches handle landing on the last page,
                    // split by whether earlier pages exist. Otherwise both buttons stay enabled.
                    if ((mHiddenAbleData.getCurrentPage() + 1) == mHiddenAbleData.getTotalPage() && mHiddenAbleData.getTotalPage() <= 1) {
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                    } else if (((mHiddenAbleData.getCurrentPage() + 1) == mHiddenAbleData.getTotalPage()) && mHiddenAbleData.getTotalPage() > 1) {
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_true);
                    } else {
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_true);
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_true);
                    }
                }
                mHiddenDangerPageNumber.setText((mHiddenAbleData.getCurrentPage() + 1) + "/" + mHiddenAbleData.getTotalPage());
            }
        });
    }

    /**
     * 三违预警表格翻页监听
     */
    private void ThreeViolationsPageTurningListener(ImageView mTurnThePageOnTheLeft, ImageView mTurnThePageOnTheRight,
                                                    RegularFontTextView mHiddenDangerPageNumber) {
        // Same back-one-page logic as the first table, applied to mThreeViolationsAbleData and the
        // three-violations table.
        mTurnThePageOnTheLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mThreeViolationsAbleData == null) return;
                if (mThreeViolationsAbleData.getCurrentPage() == 0) {
                    showToast("当前已经是第一页");
                    mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                } else {
                    mThreeViolationsAbleData.setCurrentPage(mThreeViolationsAbleData.getCurrentPage() - 1);
                    mThreeViolationsSmartTable.notifyDataChanged();
                    if (mThreeViolationsAbleData.getTotalPage() <= 1 && mThreeViolationsAbleData.getCurrentPage() == 0) {
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                    } else if (mThreeViolationsAbleData.getTotalPage() > 1 && mThreeViolationsAbleData.getCurrentPage() == 0) {
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_true);
                    } else {
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_true);
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_true);
                    }
                }
                mHiddenDangerPageNumber.setText((mThreeViolationsAbleData.getCurrentPage() + 1) + "/" + mThreeViolationsAbleData.getTotalPage());
            }
        });
        // Same forward logic as the first table: it stops when the current page + 1 equals the
        // total, then sets the drawables for the page it reached.
        mTurnThePageOnTheRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mThreeViolationsAbleData == null) return;
                if (((mThreeViolationsAbleData.getCurrentPage() + 1) == mThreeViolationsAbleData.getTotalPage())) {
                    showToast("当前已经是最后一页");
                    mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                } else {
                    mThreeViolationsAbleData.setCurrentPage(mThreeViolationsAbleData.getCurrentPage() + 1);
                    mThreeViolationsSmartTable.notifyDataChanged();
                    if ((mThreeViolationsAbleData.getCurrentPage() + 1) == mThreeViolationsAbleData.getTotalPage()
                            && mThreeViolationsAbleData.getTotalPage() <= 1) {
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                    } else if (((mThreeViolationsAbleData.getCurrentPage() + 1) == mThreeViolationsAbleData.getTotalPage())
                            && mThreeViolationsAbleData.getTotalPage() > 1) {
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_true);
                    } else {
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_true);
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_true);
                    }
                }
                mHiddenDangerPageNumber.setText((mThreeViolationsAbleData.getCurrentPage() + 1) + "/" + mThreeViolationsAbleData.getTotalPage());
            }
        });
    }

    /**
     * 三违分类表格翻页监听
     */
    private void ThreeViolationsClassifyPageTurningListener(ImageView mTurnThePageOnTheLeft,
                                                            ImageView mTurnThePageOnTheRight, RegularFontTextView mHiddenDangerPageNumber) {
        // Same back-one-page logic, applied to the classify table model and view.
        mTurnThePageOnTheLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mThreeViolationsClassifyAbleData == null) return;
                if (mThreeViolationsClassifyAbleData.getCurrentPage() == 0) {
                    showToast("当前已经是第一页");
                    mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                } else {
                    mThreeViolationsClassifyAbleData.setCurrentPage(mThreeViolationsClassifyAbleData.getCurrentPage() - 1);
                    mThreeViolationsClassifySmartTable.notifyDataChanged();
                    if (mThreeViolationsClassifyAbleData.getTotalPage() <= 1
                            && mThreeViolationsClassifyAbleData.getCurrentPage() == 0) {
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                    } else if (mThreeViolationsClassifyAbleData.getTotalPage() > 1
                            && mThreeViolationsClassifyAbleData.getCurrentPage() == 0) {
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_true);
                    } else {
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_true);
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_true);
                    }
                }
                mHiddenDangerPageNumber.setText((mThreeViolationsClassifyAbleData.getCurrentPage() + 1) + "/"
                        + mThreeViolationsClassifyAbleData.getTotalPage());
            }
        });
        // Same forward logic, applied to the classify table model and view.
        mTurnThePageOnTheRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mThreeViolationsClassifyAbleData == null) return;
                if (((mThreeViolationsClassifyAbleData.getCurrentPage() + 1) == mThreeViolationsClassifyAbleData.getTotalPage())) {
                    showToast("当前已经是最后一页");
                    mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                } else {
                    mThreeViolationsClassifyAbleData.setCurrentPage(mThreeViolationsClassifyAbleData.getCurrentPage() + 1);
                    mThreeViolationsClassifySmartTable.notifyDataChanged();
                    if ((mThreeViolationsClassifyAbleData.getCurrentPage() + 1) == mThreeViolationsClassifyAbleData.getTotalPage()
                            && mThreeViolationsClassifyAbleData.getTotalPage() <= 1) {
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                    } else if (((mThreeViolationsClassifyAbleData.getCurrentPage() + 1) == mThreeViolationsClassifyAbleData.getTotalPage())
                            && mThreeViolationsClassifyAbleData.getTotalPage() > 1) {
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_true);
                    } else {
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_true);
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_true);
                    }
                }
                mHiddenDangerPageNumber.setText((mThreeViolationsClassifyAbleData.getCurrentPage() + 1) + "/"
                        + mThreeViolationsClassifyAbleData.getTotalPage());
            }
        });
    }

    /**
     * 隐患预警Tab初始化
     */
    private void hiddenDangerTabInit(List<RiskWaringBean> datas) {
        // Fits the table height to the row count. Under 6 rows, the height is 34dp for each row
        // plus 34dp; a single row gets 34dp more. So 0 rows give 34dp, 1 or 2 rows give 102dp, and
        // 5 rows give 204dp. With 6 or more rows, the height is fixed at 240dp and the rest is
        // reached by paging.
        int hiddenDataSize = datas.size();
        if (hiddenDataSize < 6) {
            int heights = 0;
            if (hiddenDataSize == 1) {
                heights = DataUtils.dp2px(getActivity(), 34 * (hiddenDataSize + 2));
            } else {
                heights = DataUtils.dp2px(getActivity(), 34 * (hiddenDataSize + 1));
            }
            ViewGroup.LayoutParams params = mLlHiddenDanger.getLayoutParams();
            params.height = heights;
            mLlHiddenDanger.setLayoutParams(params);

            // The cast assumes the table sits inside a LinearLayout; the table gets the same
            // height as its ll container.
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) mHiddenDangerSmartTable.getLayoutParams();
            params1.height = heights;
            mHiddenDangerSmartTable.setLayoutParams(params1);

            ViewGroup.LayoutParams params2 = mGroupHiddenDanger.getLayoutParams();
            // The group shrinks by the space the table gave up compared with its 240dp maximum.
            // For example, 3 rows give a 136dp table, so the group is 620 - (240 - 136) = 516dp,
            // with each term converted to pixels separately.
            params2.height = DataUtils.dp2px(getActivity(), 620) - (DataUtils.dp2px(getActivity(), 240) - heights);
            mGroupHiddenDanger.setLayoutParams(params2);
        } else {
            ViewGroup.LayoutParams params = mLlHiddenDanger.getLayoutParams();
            params.height = DataUtils.dp2px(getActivity(), 240);
            mLlHiddenDanger.setLayoutParams(params);

            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) mHiddenDangerSmartTable.getLayoutParams();
            params1.height = DataUtils.dp2px(getActivity(), 240);
            mHiddenDangerSmartTable.setLayoutParams(params1);

            ViewGroup.LayoutParams params2 = mGroupHiddenDanger.getLayoutParams();
            params2.height = DataUtils.dp2px(getActivity(), 620);
            mGroupHiddenDanger.setLayoutParams(params2);
        }

        // The old chart and table contents are cleared before rebuilding, so a reload with a new
        // range never shows rows or bars from the previous one.
        if (mHiddenDangerBarChart != null) mHiddenDangerBarChart.clear();
        if (mHiddenAbleData != null) mHiddenAbleData.clear();//每次进入表格刷新之前都要清空表格内容
        // A new manager is bound to the same chart view on each load and draws bars from the same
        // list the table uses.
        BarChartManager barChartManager = new BarChartManager(mHiddenDangerBarChart, getActivity());
        barChartManager.showHiddenDangerBarChart(datas, "");
        // This replaces the field instance each time, so the tip below and the new model both
        // refer to this new column.
        serialNumber = new Column<Integer>("序号", "serialNumber");

        IFormat<String> hiddenPlaceFormat = new IFormat<String>() {
            @Override
            public String format(String s) {
                // Shortens cell text longer than 6 characters to its first 2 and last 2 characters
                // around an ellipsis. For example, ABCDEFGH becomes AB...GH; text of 6 characters
                // or fewer, and empty text, pass through unchanged.
                if (!DataUtils.isEmpty(s) && s.length() > 6) {
                    s = s.substring(0, 2) + "..." + s.substring(s.length() - 2, s.length());
                }
                return s;
            }
        };
        locationName = new Column<String>("隐患地点", "locationName", hiddenPlaceFormat);
        FontStyle tipFontStyle = new FontStyle();
        tipFontStyle.setTextColor(getResources().getColor(android.R.color.white));
        tipFontStyle.setTextSize(DensityUtils.dp2px(getActivity(), 8));
        // Tapping a cell shows a bubble, drawn with the round_rect and triangle mipmaps, with
        // white 8dp text. It gives a way to read the place names that the formatter shortened.
        MultiLineBubbleTip<Column> tip = new MultiLineBubbleTip<Column>(getActivity(), R.mipmap.round_rect,
                R.mipmap.triangle, tipFontStyle) {

            @Override
            public boolean isShowTip(Column column, int position) {
                // Identity check against the field, so only the place column shows a bubble.
                return column == locationName;
            }

            @Override
            public String[] format(Column column, int position) {
                String[] s = new String[2];
                s[0] = "隐患地点";
                // The second line is taken from the column's data list at the tapped position, not
                // from the shortened cell text.
                s[1] = column.getDatas().get(position).toString();

                return s;
            }
        };
        // Darkens the bubble image with a black filter at 75 percent opacity so the white text
        // stands out.
        tip.setColorFilter(Color.parseColor("#000000"));
        tip.setAlpha(0.75f);
        mHiddenDangerSmartTable.getProvider().setTip(tip);
        int MinHeight = DensityUtils.dp2px(getActivity(), 33);
        // Minimum height for the place column, so its title and cells keep at least 33dp.
        locationName.setMinHeight(MinHeight);//设置标题行/列的最小高度。
        ordinary = new Column<Integer>("一般隐患", "ordinary");
        great = new Column<Integer>("重大隐患", "great");
        sum = new Column<Integer>("隐患总数", "sum");
        mHiddenDangerSmartTable.getConfig().setShowTableTitle(false);
        // Built as a raw PageTableData with the row list and columns in display order. The second
        // argument of each Column names the bean field that column reads.
        mHiddenAbleData = new PageTableData("隐患表格", datas, serialNumber, locationName, ordinary, great, sum);
        mHiddenDangerSmartTable.setTableData(mHiddenAbleData);
        // Page size is set only above 6 rows, right after setTableData, so getTotalPage further
        // down already reflects it.
        if (datas.size() > 6) mHiddenAbleData.setPageSize(6);

        int columnHorPadding = DensityUtils.dp2px(getActivity(), 10);
        FontStyle contentStyle = new FontStyle();
        contentStyle.setTextSize(DensityUtils.dp2px(getActivity(), 11));
        mHiddenDangerSmartTable.getConfig().setContentStyle(contentStyle);
        mHiddenDangerSmartTable.getConfig().setColumnTitleStyle(contentStyle);

        mHiddenDangerSmartTable.getConfig().setShowXSequence(false).setShowYSequence(false);
        // Grid lines of width 0 in a transparent color, for both content and titles, so rows are
        // separated only by the striped backgrounds.
        mHiddenDangerSmartTable.getConfig().setContentGridStyle(new LineStyle(0, android.R.color.transparent));
        mHiddenDangerSmartTable.getConfig().setColumnTitleGridStyle(new LineStyle(0, android.R.color.transparent));
        mHiddenDangerSmartTable.getConfig()
                .setColumnTitleBackground(new BaseBackgroundFormat(getResources().getColor(R.color.color_EFF7FF)));
        mHiddenDangerSmartTable.getConfig().setColumnTitleVerticalPadding(columnHorPadding);
        // Minimum table width, so a table with narrow columns still spans the panel.
        mHiddenDangerSmartTable.getConfig().setMinTableWidth(DensityUtils.dp2px(getActivity(), 327.33f));
        mHiddenDangerSmartTable.getConfig().setColumnTitleHorizontalPadding(DensityUtils.dp2px(getActivity(), 2));
        mHiddenDangerSmartTable.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Stripes rows by index: odd rows use color_F9F9F9 and even rows use white, so row
                // 0 is white and row 1 is shaded.
                if (cellInfo.row % 2 == 1) return ContextCompat.getColor(getActivity(), R.color.color_F9F9F9);
                else return ContextCompat.getColor(getActivity(), R.color.white);
            }
        });

        // A fresh model starts on its first page, so the left button always gets page_left_false.
        // The right button is enabled only when more than one page exists.
        if (mHiddenAbleData.getTotalPage() > 1) {
            mTurnThePageOnTheLeftHidden.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightHidden.setBackgroundResource(R.drawable.page_right_true);
        } else {
            mTurnThePageOnTheLeftHidden.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightHidden.setBackgroundResource(R.drawable.page_right_false);
        }
        // An empty list shows 0/0 instead of asking the model for a page position.
        if (datas.size() > 0)
            mHiddenDangerPageNumberHidden
                    .setText((mHiddenAbleData.getCurrentPage() + 1) + "/" + mHiddenAbleData.getTotalPage());
        else mHiddenDangerPageNumberHidden.setText("0/0");
    }

    /**
     * 三违预警Tab初始化
     */
    private void threeViolationsTabInit(List<ThreeViolationsBean> datas) {
        // Same sizing rules as hiddenDangerTabInit, applied to the three-violations containers:
        // under 6 rows, 34dp per row plus a header row, with extra height for a single row;
        // otherwise 240dp.
        int hiddenDataSize = datas.size();
        if (hiddenDataSize < 6) {
            int heights = 0;
            if (hiddenDataSize == 1) {
                heights = DataUtils.dp2px(getActivity(), 34 * (hiddenDataSize + 2));
            } else {
                heights = DataUtils.dp2px(getActivity(), 34 * (hiddenDataSize + 1));
            }
            ViewGroup.LayoutParams params = mLlThreeViolations.getLayoutParams();
            params.height = heights;
            mLlThreeViolations.setLayoutParams(params);

            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) mThreeViolationsSmartTable.getLayoutParams();
            params1.height = heights;
            mThreeViolationsSmartTable.setLayoutParams(params1);

            ViewGroup.LayoutParams params2 = mGroupThreeViolations.getLayoutParams();
            params2.height = DataUtils.dp2px(getActivity(), 620) - (DataUtils.dp2px(getActivity(), 240) - heights);
            mGroupThreeViolations.setLayoutParams(params2);
        } else {
            ViewGroup.LayoutParams params = mLlThreeViolations.getLayoutParams();
            params.height = DataUtils.dp2px(getActivity(), 240);
            mLlThreeViolations.setLayoutParams(params);

            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) mThreeViolationsSmartTable.getLayoutParams();
            params1.height = DataUtils.dp2px(getActivity(), 240);
            mThreeViolationsSmartTable.setLayoutParams(params1);

            ViewGroup.LayoutParams params2 = mGroupThreeViolations.getLayoutParams();
            params2.height = DataUtils.dp2px(getActivity(), 620);
            mGroupThreeViolations.setLayoutParams(params2);
        }

        // Clears the previous chart and model before the new ones are built.
        if (mThreeViolationsBarChart != null) mThreeViolationsBarChart.clear();
        if (mThreeViolationsAbleData != null)
            mThreeViolationsAbleData.clear();//每次进入表格刷新之前都要清空表格内容
        BarChartManager barChartManager = new BarChartManager(mThreeViolationsBarChart, getActivity());
        barChartManager.showThreeViolationsBarChart(datas, "");

        // These locals shadow the fields of the same names. The tip below captures this local
        // locationName, so the bubble applies to the column actually placed in this table.
        Column<Integer> serialNumber = new Column<Integer>("序号", "serialNumber");
        IFormat<String> riskPlaceFormat = new IFormat<String>() {
            @Override
            public String format(String s) {
                if (!DataUtils.isEmpty(s) && s.length() > 6) {
                    // Same 2+2 shortening rule as the first table: a place name longer than 6
                    // characters keeps its first and last two.
                    s = s.substring(0, 2) + "..." + s.substring(s.length() - 2, s.length());
                }
                return s;
            }
        };
        Column<String> locationName = new Column<String>("风险地点", "locationName", riskPlaceFormat);
        FontStyle tipFontStyle = new FontStyle();
        tipFontStyle.setTextColor(getResources().getColor(android.R.color.white));
        tipFontStyle.setTextSize(DensityUtils.dp2px(getActivity(), 8));
        MultiLineBubbleTip<Column> tip = new MultiLineBubbleTip<Column>(getActivity(), R.mipmap.round_rect,
                R.mipmap.triangle, tipFontStyle) {

            @Override
            public boolean isShowTip(Column column, int position) {
                // Shows the bubble only for this table's local place column.
                return column == locationName;
            }

            @Override
            public String[] format(Column column, int position) {
                String[] s = new String[2];
                s[0] = "风险地点";
                s[1] = column.getDatas().get(position).toString();
                return s;
            }
        };

        tip.setColorFilter(Color.parseColor("#000000"));
        tip.setAlpha(0.75f);
        mThreeViolationsSmartTable.getProvider().setTip(tip);
        int MinHeight = DensityUtils.dp2px(getActivity(), 33);
        locationName.setMinHeight(MinHeight);//设置标题行/列的最小高度。

        // Four count columns read the bean fields ordinary, larger, great and sum, in that display
        // order after the serial number and place columns.
        Column<Integer> ordinarySanWei = new Column<Integer>("一般三违", "ordinary");
        Column<Integer> growElevationSanWei = new Column<Integer>("较大三违", "larger");
        Column<Integer> majorSanWei = new Column<Integer>("严重三违", "great");
        Column<Integer> sumSanWei = new Column<Integer>("三违总数", "sum");
        mThreeViolationsSmartTable.getConfig().setShowTableTitle(false);
        mThreeViolationsAbleData = new PageTableData("三违表格", datas, serialNumber, locationName, ordinarySanWei,
                growElevationSanWei, majorSanWei, sumSanWei);
        mThreeViolationsSmartTable.setTableData(mThreeViolationsAbleData);
        // Same page-size rule: 6 rows per page only when more than 6 rows exist.
        if (datas.size() > 6) mThreeViolationsAbleData.setPageSize(6);

        int columnHorPadding = DensityUtils.dp2px(getActivity(), 10);
        FontStyle contentStyle = new FontStyle();
        // Slightly smaller text (10.67dp) than the first table's 11dp, used for both content and
        // column titles.
        contentStyle.setTextSize(DensityUtils.dp2px(getActivity(), 10.67f));
        mThreeViolationsSmartTable.getConfig().setContentStyle(contentStyle);
        mThreeViolationsSmartTable.getConfig().setColumnTitleStyle(contentStyle);

        mThreeViolationsSmartTable.getConfig().setShowXSequence(false).setShowYSequence(false);
        mThreeViolationsSmartTable.getConfig().setContentGridStyle(new LineStyle(0, android.R.color.transparent));
        mThreeViolationsSmartTable.getConfig().setColumnTitleGridStyle(new LineStyle(0, android.R.color.transparent));
        mThreeViolationsSmartTable.getConfig()
                .setColumnTitleBackground(new BaseBackgroundFormat(getResources().getColor(R.color.color_EFF7FF)));
        mThreeViolationsSmartTable.getConfig().setColumnTitleVerticalPadding(columnHorPadding);
        mThreeViolationsSmartTable.getConfig().setMinTableWidth(DensityUtils.dp2px(getActivity(), 327.33f));
        mThreeViolationsSmartTable.getConfig().setColumnTitleHorizontalPadding(DensityUtils.dp2px(getActivity(), 2));
        mThreeViolationsSmartTable.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                if (cellInfo.row % 2 == 1) return ContextCompat.getColor(getActivity(), R.color.color_F9F9F9);
                else return ContextCompat.getColor(getActivity(), R.color.white);
            }
        });

        // Initial button state for a new model on its first page: left always page_left_false,
        // right enabled only when there are several pages.
        if (mThreeViolationsAbleData.getTotalPage() > 1) {
            mTurnThePageOnTheLeftThreeViolations.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightThreeViolations.setBackgroundResource(R.drawable.page_right_true);
        } else {
            mTurnThePageOnTheLeftThreeViolations.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightThreeViolations.setBackgroundResource(R.drawable.page_right_false);
        }
        // Shows 0/0 when the list is empty, otherwise current/total for the new model.
        if (datas.size() > 0)
            mHiddenDangerPageNumberThreeViolations
                    .setText((mThreeViolationsAbleData.getCurrentPage() + 1) + "/" + mThreeViolationsAbleData.getTotalPage());
        else mHiddenDangerPageNumberThreeViolations.setText("0/0");
    }

    /**
     * 三违分类Tab初始化
     */
    private void threeViolationsClassifyTabInit(List<ThreeViolationsClassifyBean> datas) {
        // Same height fitting as the other two tabs, applied to the classify containers.
        int hiddenDataSize = datas.size();
        if (hiddenDataSize < 6) {
            int heights = 0;
            if (hiddenDataSize == 1) {
                heights = DataUtils.dp2px(getActivity(), 34 * (hiddenDataSize + 2));
            } else {
                heights = DataUtils.dp2px(getActivity(), 34 * (hiddenDataSize + 1));
            }
            ViewGroup.LayoutParams params = mLlThreeViolationsClassifyClassify.getLayoutParams();
            params.height = heights;
            mLlThreeViolationsClassifyClassify.setLayoutParams(params);

            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) mThreeViolationsClassifySmartTable
                    .getLayoutParams();
            params1.height = heights;
            mThreeViolationsClassifySmartTable.setLayoutParams(params1);

            ViewGroup.LayoutParams params2 = mGroupThreeViolationsClassifyClassify.getLayoutParams();
            params2.height = DataUtils.dp2px(getActivity(), 620) - (DataUtils.dp2px(getActivity(), 240) - heights);
            mGroupThreeViolationsClassifyClassify.setLayoutParams(params2);
        } else {
            ViewGroup.LayoutParams params = mLlThreeViolationsClassifyClassify.getLayoutParams();
            params.height = DataUtils.dp2px(getActivity(), 240);
            mLlThreeViolationsClassifyClassify.setLayoutParams(params);

            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) mThreeViolationsClassifySmartTable
                    .getLayoutParams();
            params1.height = DataUtils.dp2px(getActivity(), 240);
            mThreeViolationsClassifySmartTable.setLayoutParams(params1);

            ViewGroup.LayoutParams params2 = mGroupThreeViolationsClassifyClassify.getLayoutParams();
            params2.height = DataUtils.dp2px(getActivity(), 620);
            mGroupThreeViolationsClassifyClassify.setLayoutParams(params2);
        }

        // Clears the old chart and model so a new range fully replaces the previous results.
        if (mThreeViolationsClassifyBarChart != null) mThreeViolationsClassifyBarChart.clear();
        if (mThreeViolationsClassifyAbleData != null)
            mThreeViolationsClassifyAbleData.clear();//每次进入表格刷新之前都要清空表格内容
        BarChartManager barChartManager = new BarChartManager(mThreeViolationsClassifyBarChart, getActivity());
        barChartManager.showThreeViolationsClassifyBarChart(datas, "");
        Column<Integer> serialNumber = new Column<Integer>("序号", "serialNumber");

        IFormat<String> hiddenPlaceFormat = new IFormat<String>() {
            @Override
            public String format(String s) {
                // Stricter shortening for the unit column: text longer than 4 characters keeps
                // only its first and last character. For example, ABCDE becomes A...E; 4
                // characters or fewer pass through unchanged.
                if (!DataUtils.isEmpty(s) && s.length() > 4) {
                    s = s.substring(0, 1) + "..." + s.substring(s.length() - 1, s.length());
                }
                return s;
            }
        };
        // This column reads the bean field violationUnit, despite the local name locationName; the
        // tip's identity check refers to this column.
        Column<String> locationName = new Column<String>("违章单位", "violationUnit", hiddenPlaceFormat);

        FontStyle tipFontStyle = new FontStyle();
        tipFontStyle.setTextColor(getResources().getColor(android.R.color.white));
        tipFontStyle.setTextSize(DensityUtils.dp2px(getActivity(), 8));
        MultiLineBubbleTip<Column> tip = new MultiLineBubbleTip<Column>(getActivity(), R.mipmap.round_rect,
                R.mipmap.triangle, tipFontStyle) {

            @Override
            public boolean isShowTip(Column column, int position) {
                return column == locationName;
            }

            @Override
            public String[] format(Column column, int position) {
                String[] s = new String[2];
                s[0] = "违章单位";
                s[1] = column.getDatas().get(position).toString();

                return s;
            }
        };
        tip.setColorFilter(Color.parseColor("#000000"));
        tip.setAlpha(0.75f);
        mThreeViolationsClassifySmartTable.getProvider().setTip(tip);
        int MinHeight = DensityUtils.dp2px(getActivity(), 33);
        locationName.setMinHeight(MinHeight);
        Column<Integer> commandSanWei = new Column<Integer>("违章指挥", "command");
        // Minimum heights are set on the unit column and the first three count columns; the last
        // two columns (rests, sum) get none.
        commandSanWei.setMinHeight(MinHeight);
        Column<Integer> workSanWei = new Column<Integer>("违章作业", "work");
        workSanWei.setMinHeight(MinHeight);
        Column<Integer> disciplineSanWei = new Column<Integer>("违反劳动纪律", "labour");
        disciplineSanWei.setMinHeight(MinHeight);
        Column<Integer> otherSanWei = new Column<Integer>("其他", "rests");
        Column<Integer> sumSanWei = new Column<Integer>("总数", "sum");
        mThreeViolationsClassifySmartTable.getConfig().setShowTableTitle(false);
        // Seven columns in display order: serial number, unit, four category counts read from
        // command, work, labour and rests, then sum.
        mThreeViolationsClassifyAbleData = new PageTableData("三违分类表格", datas, serialNumber, locationName, commandSanWei,
                workSanWei, disciplineSanWei, otherSanWei, sumSanWei);
        mThreeViolationsClassifySmartTable.setTableData(mThreeViolationsClassifyAbleData);
        // Switches to pages of 6 rows only when more than 6 rows came back.
        if (datas.size() > 6) mThreeViolationsClassifyAbleData.setPageSize(6);

        int columnHorPadding = DensityUtils.dp2px(getActivity(), 10);
        FontStyle contentStyle = new FontStyle();
        contentStyle.setTextSize(DensityUtils.dp2px(getActivity(), 10.67f));
        mThreeViolationsClassifySmartTable.getConfig().setContentStyle(contentStyle);
        mThreeViolationsClassifySmartTable.getConfig().setColumnTitleStyle(contentStyle);

        mThreeViolationsClassifySmartTable.getConfig().setShowXSequence(false).setShowYSequence(false);
        mThreeViolationsClassifySmartTable.getConfig().setContentGridStyle(new LineStyle(0, android.R.color.transparent));
        mThreeViolationsClassifySmartTable.getConfig()
                .setColumnTitleGridStyle(new LineStyle(0, android.R.color.transparent));
        mThreeViolationsClassifySmartTable.getConfig()
                .setColumnTitleBackground(new BaseBackgroundFormat(getResources().getColor(R.color.color_EFF7FF)));
        mThreeViolationsClassifySmartTable.getConfig().setColumnTitleVerticalPadding(columnHorPadding);
        mThreeViolationsClassifySmartTable.getConfig().setMinTableWidth(DensityUtils.dp2px(getActivity(), 327.33f));
        mThreeViolationsClassifySmartTable.getConfig()
                .setColumnTitleHorizontalPadding(DensityUtils.dp2px(getActivity(), 2));
        mThreeViolationsClassifySmartTable.getConfig()
                .setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
                    @Override
                    public int getBackGroundColor(CellInfo cellInfo) {
                        if (cellInfo.row % 2 == 1)
                            return ContextCompat.getColor(getActivity(), R.color.color_F9F9F9);
                        else return ContextCompat.getColor(getActivity(), R.color.white);
                    }
                });

        // Sets the starting button drawables for the classify table from its page count.
        if (mThreeViolationsClassifyAbleData.getTotalPage() > 1) {
            mTurnThePageOnTheLeftThreeViolationsClassify.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightThreeViolationsClassify.setBackgroundResource(R.drawable.page_right_true);
        } else {
            mTurnThePageOnTheLeftThreeViolationsClassify.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightThreeViolationsClassify.setBackgroundResource(R.drawable.page_right_false);
        }
        // Shows 0/0 for an empty list, otherwise the 1-based page over the total.
        if (datas.size() > 0)
            mHiddenDangerPageNumberThreeViolationsClassify.setText(
                    (mThreeViolationsClassifyAbleData.getCurrentPage() + 1) + "/" + mThreeViolationsClassifyAbleData.getTotalPage());
        else mHiddenDangerPageNumberThreeViolationsClassify.setText("0/0");
    }

    @Override
    public OreRiskWarningPersenter createPresenter() {
        // The presenter gets this fragment as its view, so its results come back through the
        // callbacks below.
        return new OreRiskWarningPersenter(this);
    }

    @Override
    public void onHiddenDangerZoneWarningSuncess(int totalCount, List<RiskWaringBean> datas, String msg) {
        // Numbers the beans 1, 2, 3 and so on in list order before the table is built, because the
        // serialNumber column reads this field. For example, three beans get 1, 2 and 3. These
        // numbers run over the whole list, so page 2 starts at 7 when there are 6 rows per page.
        int index = 0;
        for (RiskWaringBean bean : datas) {
            index++;
            bean.setSerialNumber(index);
        }
        // The totalCount and msg arguments are not used. Table paging is computed from the
        // list itself.
        hiddenDangerTabInit(datas);
    }

    @Override
    public void onThreeViolationsBeanZoneWarningSuncess(int totalCount, List<ThreeViolationsBean> datas,
                                                        String msg) {
        // Same 1-based numbering for the three-violations rows before threeViolationsTabInit reads
        // them.
        int index = 0;
        for (ThreeViolationsBean bean : datas) {
            index++;
            bean.setSerialNumber(index);
        }
        threeViolationsTabInit(datas);
    }

    @Override
    public void onThreeViolationsClassifyBeanZoneWarningSuncess(int totalCount, List<ThreeViolationsClassifyBean> datas, String msg) {
        // Same 1-based numbering for the classify rows before threeViolationsClassifyTabInit reads
        // them.
        int index = 0;
        for (ThreeViolationsClassifyBean bean : datas) {
            index++;
            bean.setSerialNumber(index);
        }
        threeViolationsClassifyTabInit(datas);
    }

    @Override
    public void onThreeViolationsBeanZoneWarningFailed(String errorMessage) {
        // On failure the panel is rebuilt from an empty list: the table shrinks to 34dp, the chart
        // is cleared and the counter shows 0/0.
        threeViolationsTabInit(new ArrayList<>());
    }

    @Override
    public void onThreeViolationsClassifyBeanZoneWarningFailed(String errorMessage) {
        // Same empty rebuild for the classify panel when its request fails.
        threeViolationsClassifyTabInit(new ArrayList<>());
    }

    @Override
    public void onFailed(String errorMessage) {
        // Only the hidden-danger panel is reset here; the other two panels have their own failure
        // callbacks above.
        hiddenDangerTabInit(new ArrayList<>());
    }

    /**
     * The body is empty, so this callback leaves all three panels as they were.
     */
    @Override
    public void onNextError(int errorCode, String errorMessage) {

    }
}
