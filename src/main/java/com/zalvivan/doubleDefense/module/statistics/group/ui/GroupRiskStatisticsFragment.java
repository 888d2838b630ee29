/*
 * Shows four paged SmartTable reports for units on one screen: risk counts per unit over a date
 * range, a risk checklist, an annual identification list and a special identification list, the
 * last three for one chosen unit. initData fills in default choices and asks the presenter for all
 * four; each success callback numbers the rows and rebuilds its table, and each failure callback
 * rebuilds it from an empty list. The date picker, the unit chooser (answered through a sticky
 * ChooseUnitEvent) and the three checkboxes each re-request a single table. The serial number of
 * the chosen unit is kept in the tag of each unit label and read back on every re-request.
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
import com.bin.david.form.data.table.PageTableData;
import com.bin.david.form.utils.DensityUtils;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TimeUtils;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.base.ToolUtil;
import com.zalvivan.doubleDefense.doubledatepicker.dialog.DoubleDateSelectDialog;
import com.zalvivan.doubleDefense.doubledatepicker.ui.DoubleDatePicker;
import com.zalvivan.doubleDefense.module.statistics.group.bean.RiskCheckListStatisticsBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.RiskListYearBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.RiskStatisticsBean;
import com.zalvivan.doubleDefense.module.statistics.group.event.ChooseUnitEvent;
import com.zalvivan.doubleDefense.module.statistics.group.presenter.GroupRiskStatisticsPersenter;
import com.zalvivan.doubleDefense.module.statistics.group.view.GroupRiskStatisticsView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 单位风险统计
 */
public class GroupRiskStatisticsFragment extends AnQuanMVPFragment<GroupRiskStatisticsPersenter> implements GroupRiskStatisticsView {
    /**
     * Views of the first section, risk counts per unit: the clickable date-range selector and its
     * label, the table with its two enclosing containers, the two page-turn buttons and the
     * "current/total" page label. Unlike the other three sections, its label holds only text, a
     * "start~end" range, and no tag.
     */
    private LinearLayout mRiskTimeSelectionView;
    private RegularFontTextView mRiskTimeSelectionTv;
    private SmartTable mRiskSmartTable;
    private LinearLayout mLlRisk;
    private LinearLayout mGroupRisk;
    private ImageView mTurnThePageOnTheLeftRisk;
    private RegularFontTextView mHiddenDangerPageNumberRisk;
    private ImageView mTurnThePageOnTheRightRisk;
    /**
     * Views of the risk checklist section, laid out like the first section plus a checkbox. The
     * label's text is the chosen unit's name, and its tag holds that unit's serial number, which
     * the checkbox listener and onChooseUnitEvent pass to the presenter.
     */
    private AppCompatCheckBox mRiskChecklistCheckbox;
    private RegularFontTextView mRiskChecklistTimeSelectionTv;
    private LinearLayout mRiskChecklistTimeSelectionView;
    private SmartTable mRiskChecklistSmartTable;
    private LinearLayout mLlRiskChecklist;
    private LinearLayout mGroupRiskChecklist;
    private ImageView mTurnThePageOnTheLeftRiskChecklist;
    private RegularFontTextView mHiddenDangerPageNumberRiskChecklist;
    private ImageView mTurnThePageOnTheRightRiskChecklist;
    /**
     * Views of the annual identification section; the label's tag carries the unit serial number
     * in the same way as the checklist section's.
     */
    private AppCompatCheckBox mAnnualRiskCheckbox;
    private RegularFontTextView mAnnualRiskTimeSelectionTv;
    private LinearLayout mAnnualRiskTimeSelectionView;
    private SmartTable mAnnualRiskSmartTable;
    private LinearLayout mLlAnnualRisk;
    private LinearLayout mGroupAnnualRisk;
    private ImageView mTurnThePageOnTheLeftAnnualRisk;
    private RegularFontTextView mHiddenDangerPageNumberAnnualRisk;
    private ImageView mTurnThePageOnTheRightAnnualRisk;
    /**
     * Views of the special identification section, with the same label text and tag convention as
     * the two sections above.
     */
    private AppCompatCheckBox mSpecificRiskCheckbox;
    private RegularFontTextView mSpecificRiskTimeSelectionTv;
    private LinearLayout mSpecificRiskTimeSelectionView;
    private SmartTable mSpecificRiskSmartTable;
    private LinearLayout mLlSpecificRisk;
    private LinearLayout mGroupSpecificRisk;
    private ImageView mTurnThePageOnTheLeftSpecificRisk;
    private RegularFontTextView mHiddenDangerPageNumberSpecificRisk;
    private ImageView mTurnThePageOnTheRightSpecificRisk;

    /**
     * Builds the fragment with an empty argument bundle; nothing in this class reads arguments
     * back.
     */
    public static GroupRiskStatisticsFragment newInstance() {
        Bundle args = new Bundle();
        GroupRiskStatisticsFragment fragment = new GroupRiskStatisticsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Sets the screen title and binds all the section views by id. The other methods use these
     * fields without null checks, so this must run before setListener and initData.
     */
    @Override
    public void initViews(View view) {
        setTitle(view, "风险统计");
        mRiskTimeSelectionTv = (RegularFontTextView) view.findViewById(R.id.riskTimeSelectionTv);
        mRiskTimeSelectionView = (LinearLayout) view.findViewById(R.id.riskTimeSelectionView);
        mRiskSmartTable = (SmartTable) view.findViewById(R.id.riskSmartTable);
        mLlRisk = (LinearLayout) view.findViewById(R.id.ll_risk);
        mGroupRisk = (LinearLayout) view.findViewById(R.id.group_risk);
        mTurnThePageOnTheLeftRisk = (ImageView) view.findViewById(R.id.turnThePageOnTheLeftRisk);
        mHiddenDangerPageNumberRisk = (RegularFontTextView) view.findViewById(R.id.hiddenDangerPageNumberRisk);
        mTurnThePageOnTheRightRisk = (ImageView) view.findViewById(R.id.turnThePageOnTheRightRisk);
        mRiskChecklistCheckbox = (AppCompatCheckBox) view.findViewById(R.id.riskChecklistCheckbox);
        mRiskChecklistTimeSelectionTv = (RegularFontTextView) view.findViewById(R.id.riskChecklistTimeSelectionTv);
        mRiskChecklistTimeSelectionView = (LinearLayout) view.findViewById(R.id.riskChecklistTimeSelectionView);
        mRiskChecklistSmartTable = (SmartTable) view.findViewById(R.id.riskChecklistSmartTable);
        mLlRiskChecklist = (LinearLayout) view.findViewById(R.id.ll_riskChecklist);
        mGroupRiskChecklist = (LinearLayout) view.findViewById(R.id.group_riskChecklist);
        mTurnThePageOnTheLeftRiskChecklist = (ImageView) view.findViewById(R.id.turnThePageOnTheLeftRiskChecklist);
        mHiddenDangerPageNumberRiskChecklist = (RegularFontTextView) view.findViewById(R.id.hiddenDangerPageNumberRiskChecklist);
        mTurnThePageOnTheRightRiskChecklist = (ImageView) view.findViewById(R.id.turnThePageOnTheRightRiskChecklist);
        mAnnualRiskCheckbox = (AppCompatCheckBox) view.findViewById(R.id.annualRiskCheckbox);
        mAnnualRiskTimeSelectionTv = (RegularFontTextView) view.findViewById(R.id.annualRiskTimeSelectionTv);
        mAnnualRiskTimeSelectionView = (LinearLayout) view.findViewById(R.id.annualRiskTimeSelectionView);
        mAnnualRiskSmartTable = (SmartTable) view.findViewById(R.id.annualRiskSmartTable);
        mLlAnnualRisk = (LinearLayout) view.findViewById(R.id.ll_annualRisk);
        mGroupAnnualRisk = (LinearLayout) view.findViewById(R.id.group_annualRisk);
        mTurnThePageOnTheLeftAnnualRisk = (ImageView) view.findViewById(R.id.turnThePageOnTheLeftAnnualRisk);
        mHiddenDangerPageNumberAnnualRisk = (RegularFontTextView) view.findViewById(R.id.hiddenDangerPageNumberAnnualRisk);
        mTurnThePageOnTheRightAnnualRisk = (ImageView) view.findViewById(R.id.turnThePageOnTheRightAnnualRisk);
        mSpecificRiskCheckbox = (AppCompatCheckBox) view.findViewById(R.id.specificRiskCheckbox);
        mSpecificRiskTimeSelectionTv = (RegularFontTextView) view.findViewById(R.id.specificRiskTimeSelectionTv);
        mSpecificRiskTimeSelectionView = (LinearLayout) view.findViewById(R.id.specificRiskTimeSelectionView);
        mSpecificRiskSmartTable = (SmartTable) view.findViewById(R.id.specificRiskSmartTable);
        mLlSpecificRisk = (LinearLayout) view.findViewById(R.id.ll_specificRisk);
        mGroupSpecificRisk = (LinearLayout) view.findViewById(R.id.group_specificRisk);
        mTurnThePageOnTheLeftSpecificRisk = (ImageView) view.findViewById(R.id.turnThePageOnTheLeftSpecificRisk);
        mHiddenDangerPageNumberSpecificRisk = (RegularFontTextView) view.findViewById(R.id.hiddenDangerPageNumberSpecificRisk);
        mTurnThePageOnTheRightSpecificRisk = (ImageView) view.findViewById(R.id.turnThePageOnTheRightSpecificRisk);
    }


    /**
     * Wires the four section selectors and the three checkboxes. The date selector re-requests the
     * first table directly; the unit selectors open ChooseUnitStatisticsActivity with a "type" of
     * 0, 1 or 2, and the result returns later through onChooseUnitEvent, whose branches use the
     * same three codes.
     */
    @Override
    public void setListener() {
        mRiskTimeSelectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the two-date picker. When a range is confirmed, the label shows it as
                // "start~end" and the per-unit risk counts are requested again for exactly that
                // range.
                DoubleDatePicker.showDoubleDatePickerDialog(getActivity(), null, null, TimeUtils.getCurrentDateFormat(), false, new DoubleDateSelectDialog.OnDateSelectFinished() {
                    @Override
                    public void onSelectFinished(String startTime, String endTime) {
                        mRiskTimeSelectionTv.setText(startTime + "~" + endTime);
                        getPresenter().getRiskStatisticsOfEachUnitList(startTime, endTime);
                    }

                    // Closing the picker without a choice does not keep the previous range: it
                    // rebuilds the default range ending today, exactly as initData does, and
                    // requests the table again.
                    @Override
                    public void onSelectDismiss() {
                        Calendar calendar = Calendar.getInstance();
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH) + 1;
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        // Calendar.MONTH counts from zero, hence the +1 above; single-digit months
                        // and days get a leading zero, so month 3 and day 5 give "-03-05", keeping
                        // the yyyy-MM-dd shape that the presenter and ToolUtil.dateNDaysAgo
                        // receive.
                        String endTime = year + "-" + (month <= 9 ? "0" + month : month) + "-" + (day <= 9 ? "0" + day : day);
                        String startTime = ToolUtil.dateNDaysAgo(endTime, 30);
                        mRiskTimeSelectionTv.setText(startTime + "~" + endTime);
                        getPresenter().getRiskStatisticsOfEachUnitList(startTime, endTime);
                    }
                });
            }
        });

        // Type 0 means the risk checklist; onChooseUnitEvent routes an event carrying type 0 back
        // to that section's label and request.
        mRiskChecklistTimeSelectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle mBundle = new Bundle();
                mBundle.putInt("type", 0);
                jumpActivity(ChooseUnitStatisticsActivity.class, mBundle, false);
            }
        });

        // Type 1 selects the annual identification section in onChooseUnitEvent.
        mAnnualRiskTimeSelectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle mBundle = new Bundle();
                mBundle.putInt("type", 1);
                jumpActivity(ChooseUnitStatisticsActivity.class, mBundle, false);
            }
        });

        // Type 2 selects the special identification section in onChooseUnitEvent.
        mSpecificRiskTimeSelectionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle mBundle = new Bundle();
                mBundle.putInt("type", 2);
                jumpActivity(ChooseUnitStatisticsActivity.class, mBundle, false);
            }
        });


        // Toggling a checkbox re-requests only its own table, passing the unit serial number
        // stored in the label's tag and the new checked state. The tag must already be set, which
        // initData does before any user input and onChooseUnitEvent keeps up to date.
        mRiskChecklistCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                getPresenter().getRiskListOfEachUnitList(mRiskChecklistTimeSelectionTv.getTag().toString(), mRiskChecklistCheckbox.isChecked());
            }
        });
        // Same pattern for the annual list: tag of the annual label plus this checkbox's state.
        mAnnualRiskCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                getPresenter().getRiskYearListOfEachUnitList(mAnnualRiskTimeSelectionTv.getTag().toString(), mAnnualRiskCheckbox.isChecked());
            }
        });
        // Same pattern for the special list: tag of the special label plus this checkbox's state.
        mSpecificRiskCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                getPresenter().getRiskSpecialListOfEachUnitList(mSpecificRiskTimeSelectionTv.getTag().toString(), mSpecificRiskCheckbox.isChecked());
            }
        });
    }

    /**
     * Sets the starting state and issues the four first requests. The default range ends today and
     * starts at the date ToolUtil.dateNDaysAgo gives for 30 days earlier; the three unit sections
     * start on the application's own unit.
     */
    @Override
    public void initData() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String endTime = year + "-" + (month <= 9 ? "0" + month : month) + "-" + (day <= 9 ? "0" + day : day);
        String startTime = ToolUtil.dateNDaysAgo(endTime, 30);
        mRiskTimeSelectionTv.setText(startTime + "~" + endTime);
        // Each unit label shows the unit name but stores the serial number in its tag; the
        // checkbox listeners read the tag, not the text.
        mRiskChecklistTimeSelectionTv.setText(BaseApplication.getInstance().getUnitName());
        mRiskChecklistTimeSelectionTv.setTag(BaseApplication.getInstance().getUnitSN());
        mAnnualRiskTimeSelectionTv.setText(BaseApplication.getInstance().getUnitName());
        mAnnualRiskTimeSelectionTv.setTag(BaseApplication.getInstance().getUnitSN());
        mSpecificRiskTimeSelectionTv.setText(BaseApplication.getInstance().getUnitName());
        mSpecificRiskTimeSelectionTv.setTag(BaseApplication.getInstance().getUnitSN());
        // Each request is answered by its own success or failure callback, so the four tables fill
        // in independently and in whatever order the answers arrive.
        getPresenter().getRiskStatisticsOfEachUnitList(startTime, endTime);
        getPresenter().getRiskListOfEachUnitList(BaseApplication.getInstance().getUnitSN(), mRiskChecklistCheckbox.isChecked());
        getPresenter().getRiskYearListOfEachUnitList(BaseApplication.getInstance().getUnitSN(), mAnnualRiskCheckbox.isChecked());
        getPresenter().getRiskSpecialListOfEachUnitList(BaseApplication.getInstance().getUnitSN(), mSpecificRiskCheckbox.isChecked());
    }

    /**
     * Installs the page-turn handlers for the per-unit risk table. It is called on every rebuild,
     * and setOnClickListener replaces the previous handlers, so the buttons always page the table
     * data built most recently. Each handler moves the page, calls notifyDataChanged on
     * mRiskSmartTable, recolors the two buttons and rewrites the "current/total" label.
     */
    private void RiskStatisticsPageTurningListener(ImageView mTurnThePageOnTheLeft, ImageView mTurnThePageOnTheRight
            , RegularFontTextView mHiddenDangerPageNumber, PageTableData<RiskStatisticsBean> tableData) {
        mTurnThePageOnTheLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pages count from 0. On the first page nothing moves; a toast says it is already
                // the first page and the left button is greyed.
                if (tableData.getCurrentPage() == 0) {
                    showToast("当前已经是第一页");
                    mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                } else {
                    tableData.setCurrentPage(tableData.getCurrentPage() - 1);
                    mRiskSmartTable.notifyDataChanged();
                    // After stepping back the button states are recomputed. Example: three pages,
                    // going from index 1 to index 0 greys the left button, keeps the right one
                    // active, and the label reads 1/3.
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
                // The label is rewritten on every click, including the no-move case, as a 1-based
                // page over the total.
                mHiddenDangerPageNumber.setText((tableData.getCurrentPage() + 1) + "/" + tableData.getTotalPage());
            }
        });

        // Forward paging mirrors the handler above: at the last page it shows a toast and greys
        // the right button, otherwise it advances one page and refreshes.
        mTurnThePageOnTheRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last page is detected as current index + 1 equal to the total page count,
                // e.g. index 2 of 3 pages.
                if ((tableData.getCurrentPage() + 1) == tableData.getTotalPage()) {
                    showToast("当前已经是最后一页");
                    mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                } else {
                    tableData.setCurrentPage(tableData.getCurrentPage() + 1);
                    mRiskSmartTable.notifyDataChanged();
                    // Example: three pages, moving from index 1 to index 2 reaches the last page,
                    // so the right button greys, the left button becomes active, and the label
                    // reads 3/3.
                    if ((tableData.getCurrentPage() + 1) == tableData.getTotalPage() && tableData.getTotalPage() <= 1) {
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                    } else if ((tableData.getCurrentPage() + 1) == tableData.getTotalPage() && tableData.getTotalPage() > 1) {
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
     * Same paging logic as RiskStatisticsPageTurningListener, typed for checklist rows and
     * refreshing mRiskChecklistSmartTable; the page buttons passed in must belong to that table's
     * section.
     */
    private void RiskChecklistPageTurningListener(ImageView mTurnThePageOnTheLeft, ImageView mTurnThePageOnTheRight
            , RegularFontTextView mHiddenDangerPageNumber, PageTableData<RiskCheckListStatisticsBean> tableData) {
        mTurnThePageOnTheLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tableData.getCurrentPage() == 0) {
                    showToast("当前已经是第一页");
                    mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                } else {
                    tableData.setCurrentPage(tableData.getCurrentPage() - 1);
                    mRiskChecklistSmartTable.notifyDataChanged();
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
            public void onClick(View view) {
                if ((tableData.getCurrentPage() + 1) == tableData.getTotalPage()) {
                    showToast("当前已经是最后一页");
                    mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                } else {
                    tableData.setCurrentPage(tableData.getCurrentPage() + 1);
                    mRiskChecklistSmartTable.notifyDataChanged();
                    if ((tableData.getCurrentPage() + 1) == tableData.getTotalPage() && tableData.getTotalPage() <= 1) {
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                    } else if ((tableData.getCurrentPage() + 1) == tableData.getTotalPage() && tableData.getTotalPage() > 1) {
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
     * Same paging logic again, refreshing mAnnualRiskSmartTable for the annual identification
     * rows.
     */
    private void RiskYearlistPageTurningListener(ImageView mTurnThePageOnTheLeft, ImageView mTurnThePageOnTheRight
            , RegularFontTextView mHiddenDangerPageNumber, PageTableData<RiskListYearBean> tableData) {
        mTurnThePageOnTheLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tableData.getCurrentPage() == 0) {
                    showToast("当前已经是第一页");
                    mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                } else {
                    tableData.setCurrentPage(tableData.getCurrentPage() - 1);
                    mAnnualRiskSmartTable.notifyDataChanged();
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
            public void onClick(View view) {
                if ((tableData.getCurrentPage() + 1) == tableData.getTotalPage()) {
                    showToast("当前已经是最后一页");
                    mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                } else {
                    tableData.setCurrentPage(tableData.getCurrentPage() + 1);
                    mAnnualRiskSmartTable.notifyDataChanged();
                    if ((tableData.getCurrentPage() + 1) == tableData.getTotalPage() && tableData.getTotalPage() <= 1) {
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                    } else if ((tableData.getCurrentPage() + 1) == tableData.getTotalPage() && tableData.getTotalPage() > 1) {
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
     * Same paging logic, refreshing mSpecificRiskSmartTable; it shares the RiskListYearBean row
     * type with the annual table.
     */
    private void RiskSpecificlistPageTurningListener(ImageView mTurnThePageOnTheLeft, ImageView mTurnThePageOnTheRight
            , RegularFontTextView mHiddenDangerPageNumber, PageTableData<RiskListYearBean> tableData) {
        mTurnThePageOnTheLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tableData.getCurrentPage() == 0) {
                    showToast("当前已经是第一页");
                    mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                } else {
                    tableData.setCurrentPage(tableData.getCurrentPage() - 1);
                    mSpecificRiskSmartTable.notifyDataChanged();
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
            public void onClick(View view) {
                if ((tableData.getCurrentPage() + 1) == tableData.getTotalPage()) {
                    showToast("当前已经是最后一页");
                    mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                } else {
                    tableData.setCurrentPage(tableData.getCurrentPage() + 1);
                    mSpecificRiskSmartTable.notifyDataChanged();
                    if ((tableData.getCurrentPage() + 1) == tableData.getTotalPage() && tableData.getTotalPage() <= 1) {
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                    } else if ((tableData.getCurrentPage() + 1) == tableData.getTotalPage() && tableData.getTotalPage() > 1) {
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
     * Rebuilds the per-unit risk count table from a list, fitting the containers to the row count,
     * defining the columns, tip and styling, setting paging to four rows and restoring the page
     * controls to the first page. It is called with the presenter's rows on success and with an
     * empty list on failure.
     */
    private void RiskStatisticsTabInit(List<RiskStatisticsBean> list) {
        // With fewer than six rows, the table area is sized in 34dp steps: n rows (header
        // included) gives (n+1)*34dp, except that one row is given three steps; zero rows gives
        // 34dp. Six or more rows use a fixed 170dp area.
        if (list.size() < 6) {
            int height = 0;
            if (list.size() == 1) {
                height = DataUtils.dp2px(getActivity(), (list.size() + 2) * 34);
            } else {
                height = DataUtils.dp2px(getActivity(), (list.size() + 1) * 34);
            }
            // The table and its container both get the same height. The cast requires the
            // SmartTable's parent to be a LinearLayout, and a ClassCastException follows if the
            // layout changes that.
            ViewGroup.LayoutParams layoutParams = mLlRisk.getLayoutParams();
            layoutParams.height = height;
            mLlRisk.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRiskSmartTable.getLayoutParams();
            lp.height = height;
            mRiskSmartTable.setLayoutParams(lp);
            ViewGroup.LayoutParams params = mGroupRisk.getLayoutParams();
            // The outer section height starts at 310dp and moves by the same amount as the table
            // area differs from 170dp. Example: three rows give 4*34 = 136dp, so the section
            // becomes 310 - (170 - 136) = 276dp; five rows give 204dp, which exceeds 170, so the
            // section grows to 344dp.
            params.height = DataUtils.dp2px(getActivity(), 310) - (DataUtils.dp2px(getActivity(), 170) - height);
            mGroupRisk.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams layoutParams = mLlRisk.getLayoutParams();
            layoutParams.height = DataUtils.dp2px(getActivity(), 170);
            mLlRisk.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRiskSmartTable.getLayoutParams();
            lp.height = DataUtils.dp2px(getActivity(), 170);
            mRiskSmartTable.setLayoutParams(lp);
            ViewGroup.LayoutParams params = mGroupRisk.getLayoutParams();
            params.height = DataUtils.dp2px(getActivity(), 310);
            mGroupRisk.setLayoutParams(params);
        }

        // Column(title, field) reads each row's value from the bean field with that name, so these
        // strings must match the field names in RiskStatisticsBean.
        Column<Integer> serialNumber = new Column<>("序号", "serialNumber");

        // Names longer than three characters are shortened to their first and last character with
        // "..." between, e.g. "ABCDE" becomes "A...E"; empty or short names pass through
        // unchanged.
        IFormat<String> unitNameFormat = new IFormat<String>() {
            @Override
            public String format(String s) {
                if (!DataUtils.isEmpty(s)) {
                    if (s.length() > 3) {
                        return s.substring(0, 1) + "..." + s.substring(s.length() - 1, s.length());
                    }
                }
                return s;
            }
        };
        Column<String> unitName = new Column<>("单位名称", "unitName", unitNameFormat);
        unitName.setMinHeight(DensityUtils.dp2px(getActivity(), 33));
        FontStyle tipStyle = new FontStyle();
        tipStyle.setTextColor(getResources().getColor(android.R.color.white));
        tipStyle.setTextSize(DensityUtils.dp2px(getActivity(), 8));
        // Bubble tip shown only for cells of the unit name column, compared by identity, so the
        // full name can be read despite the shortening above.
        MultiLineBubbleTip<Column> tip = new MultiLineBubbleTip<Column>(getActivity(), R.mipmap.round_rect, R.mipmap.triangle, tipStyle) {
            @Override
            public boolean isShowTip(Column column, int position) {
                return column == unitName;
            }

            @Override
            public String[] format(Column column, int positon) {
                // The tip has two lines, a heading and the value read from the column's data list
                // at the row, which does not pass through unitNameFormat.
                return new String[]{"单位名称", column.getDatas().get(positon).toString()};
            }
        };
        // Tip bubble images are tinted black and drawn at 75% opacity so the white 8dp text stays
        // readable.
        int color = Color.parseColor("#000000");
        tip.setColorFilter(color);
        tip.setAlpha(0.75f);
        mRiskSmartTable.getProvider().setTip(tip);

        Column<Integer> low = new Column<>("低风险", "low");
        Column<Integer> ordinary = new Column<>("一般风险", "ordinary");
        Column<Integer> larger = new Column<>("较大风险", "larger");
        Column<Integer> great = new Column<>("重大风险", "great");
        Column<Integer> sum = new Column<>("总量", "sum");
        mRiskSmartTable.getConfig().setShowTableTitle(false);
        // Column order in this constructor is the order shown on screen: serial number, unit name,
        // the four risk levels, then the total.
        PageTableData<RiskStatisticsBean> tableData = new PageTableData<RiskStatisticsBean>("各单位风险统计", list, serialNumber, unitName, low, ordinary, larger, great, sum);
        mRiskSmartTable.setTableData(tableData);
        // Only lists of more than four rows get a page size of four; with four or fewer rows the
        // page size is left at the table's default.
        if (list.size() > 4) {
            tableData.setPageSize(4);
        }
        int padding = DensityUtils.dp2px(getActivity(), 10);
        FontStyle fontStyle = new FontStyle();
        fontStyle.setTextSize(DensityUtils.dp2px(getActivity(), 11));
        mRiskSmartTable.getConfig().setContentStyle(fontStyle);
        mRiskSmartTable.getConfig().setColumnTitleStyle(fontStyle);
        // Row and column index headers are hidden, and the grid lines of both titles and content
        // get zero width and a transparent color, so the only separation between rows is the
        // striped background below.
        mRiskSmartTable.getConfig().setShowXSequence(false)
                .setShowYSequence(false);
        mRiskSmartTable.getConfig().setContentGridStyle(new LineStyle(0f, android.R.color.transparent));
        mRiskSmartTable.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(getResources().getColor(R.color.color_EFF7FF)));
        mRiskSmartTable.getConfig().setColumnTitleVerticalPadding(padding);
        mRiskSmartTable.getConfig().setColumnTitleHorizontalPadding(DensityUtils.dp2px(getActivity(), 3));
        // Only this table sets a minimum width, 328dp; the other three tables leave that setting
        // unchanged.
        mRiskSmartTable.getConfig().setMinTableWidth(DensityUtils.dp2px(getActivity(), 328));
        mRiskSmartTable.getConfig().setColumnTitleGridStyle(new LineStyle(0f, android.R.color.transparent));
        // Striped rows: row indexes count from 0, so the second, fourth and so on get the light
        // grey background and the rest are white.
        mRiskSmartTable.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                if (cellInfo.row % 2 == 1) {
                    return ContextCompat.getColor(getActivity(), R.color.color_F9F9F9);
                } else {
                    return ContextCompat.getColor(getActivity(), R.color.white);
                }
            }
        });
        // A rebuilt table starts on its first page, so the left button always starts grey and the
        // right one is active only when there is more than one page.
        if (tableData.getTotalPage() > 1) {
            mTurnThePageOnTheLeftRisk.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightRisk.setBackgroundResource(R.drawable.page_right_true);
        } else {
            mTurnThePageOnTheLeftRisk.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightRisk.setBackgroundResource(R.drawable.page_right_false);
        }
        // An empty list shows "0/0" directly instead of the computed current and total pages.
        if (list.size() > 0) {
            mHiddenDangerPageNumberRisk.setText((tableData.getCurrentPage() + 1) + "/" + tableData.getTotalPage());
        } else {
            mHiddenDangerPageNumberRisk.setText(0 + "/" + 0);
        }
        // Handlers are attached last, after tableData is fully set up, since they capture this
        // exact instance.
        RiskStatisticsPageTurningListener(mTurnThePageOnTheLeftRisk, mTurnThePageOnTheRightRisk, mHiddenDangerPageNumberRisk, tableData);
    }

    /**
     * Rebuilds the risk checklist table the same way as RiskStatisticsTabInit, with eleven
     * columns, status and type decoding, a fixed unit column and no minimum width.
     */
    private void RiskCheckListStatisticsTabInit(List<RiskCheckListStatisticsBean> list) {
        if (list.size() < 6) {
            int height = 0;
            if (list.size() == 1) {
                height = DataUtils.dp2px(getActivity(), (list.size() + 2) * 34);
            } else {
                height = DataUtils.dp2px(getActivity(), (list.size() + 1) * 34);
            }
            ViewGroup.LayoutParams layoutParams = mLlRiskChecklist.getLayoutParams();
            layoutParams.height = height;
            mLlRiskChecklist.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRiskChecklistSmartTable.getLayoutParams();
            lp.height = height;
            mRiskChecklistSmartTable.setLayoutParams(lp);
            ViewGroup.LayoutParams params = mGroupRiskChecklist.getLayoutParams();
            params.height = DataUtils.dp2px(getActivity(), 310) - (DataUtils.dp2px(getActivity(), 170) - height);
            mGroupRiskChecklist.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams layoutParams = mLlRiskChecklist.getLayoutParams();
            layoutParams.height = DataUtils.dp2px(getActivity(), 170);
            mLlRiskChecklist.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRiskChecklistSmartTable.getLayoutParams();
            lp.height = DataUtils.dp2px(getActivity(), 170);
            mRiskChecklistSmartTable.setLayoutParams(lp);
            ViewGroup.LayoutParams params = mGroupRiskChecklist.getLayoutParams();
            params.height = DataUtils.dp2px(getActivity(), 310);
            mGroupRiskChecklist.setLayoutParams(params);
        }
        Column<Integer> serialNumber = new Column<>("序号", "serialNumber");
        // Here names over six characters keep two characters on each side, e.g. "ABCDEFGH" becomes
        // "AB...GH".
        IFormat<String> unitNameFormat = new IFormat<String>() {
            @Override
            public String format(String s) {
                if (!DataUtils.isEmpty(s)) {
                    if (s.length() > 6) {
                        return s.substring(0, 2) + "..." + s.substring(s.length() - 2, s.length());
                    }
                }
                return s;
            }
        };

        Column<String> unitName = new Column<>("单位名称", "unitName", unitNameFormat);
        unitName.setMinHeight(DensityUtils.dp2px(getActivity(), 33));
        // The unit name column is fixed, so it stays on screen while the wide checklist table
        // scrolls sideways.
        unitName.setFixed(true);
        // This column reads riskPointSubtypeName, which getRiskCheckListStatisticsList has already
        // prefixed with the category label before the table is built.
        Column<String> riskPointSubtype = new Column<>("风险点类型", "riskPointSubtypeName");
        Column<String> riskPointNumber = new Column<>("编号", "riskPointNumber");
        Column<String> riskPointName = new Column<>("名称", "riskPointName");
        // Inspection items longer than 15 characters are cut to their first 15 followed by "...";
        // the danger source and description columns below use the same rule.
        IFormat<String> riskPartFormat = new IFormat<String>() {
            @Override
            public String format(String s) {
                if (!DataUtils.isEmpty(s)) {
                    if (s.length() > 15) {
                        return s.substring(0, 15) + "...";
                    }
                }
                return s;
            }
        };
        Column<String> riskPart = new Column<>("检查项目", "riskPart", riskPartFormat);
        IFormat<String> sourceOfDangerFormat = new IFormat<String>() {
            @Override
            public String format(String s) {
                if (!DataUtils.isEmpty(s)) {
                    if (s.length() > 15) {
                        return s.substring(0, 15) + "...";
                    }
                }
                return s;
            }
        };
        Column<String> sourceOfDanger = new Column<>("危险源", "sourceOfDangerName", sourceOfDangerFormat);
        IFormat<String> riskDescriptionFormat = new IFormat<String>() {
            @Override
            public String format(String s) {
                if (!DataUtils.isEmpty(s)) {
                    if (s.length() > 15) {
                        return s.substring(0, 15) + "...";
                    }
                }
                return s;
            }
        };
        Column<String> riskDescription = new Column<>("风险描述", "riskDescription", riskDescriptionFormat);
        // Risk type codes "1" to "4" map to four one-character labels; empty, missing or any other
        // code shows as an empty cell.
        IFormat<String> typeFormat = new IFormat<String>() {
            @Override
            public String format(String s) {
                return !DataUtils.isEmpty(s) && s.equalsIgnoreCase("1") ? "人" : (!DataUtils.isEmpty(s) && s.equalsIgnoreCase("2") ? "物" : (!DataUtils.isEmpty(s) && s.equalsIgnoreCase("3") ? "环" : (!DataUtils.isEmpty(s) && s.equalsIgnoreCase("4") ? "管" : "")));
            }
        };
        Column<String> type = new Column<>("风险类型", "type", typeFormat);
        // The risk level column shows sourceOfDangerGrade as it arrives, with no formatter.
        Column<String> riskLevel = new Column<>("风险等级", "sourceOfDangerGrade");

        // Status codes "0", "1" and "2" map to pending review, review complete and voided; any
        // other value, including empty, shows an empty cell.
        IFormat<String> statusFormat = new IFormat<String>() {
            @Override
            public String format(String s) {
                return !DataUtils.isEmpty(s) && s.equalsIgnoreCase("0") ? "待审核" : (!DataUtils.isEmpty(s) && s.equalsIgnoreCase("1") ? "审核完成" : (!DataUtils.isEmpty(s) && s.equalsIgnoreCase("2") ? "已作废" : ""));
            }
        };
        Column<String> status = new Column<>("状态", "status", statusFormat);
        FontStyle tipStyle = new FontStyle();
        tipStyle.setTextColor(getResources().getColor(android.R.color.white));
        tipStyle.setTextSize(DensityUtils.dp2px(getActivity(), 8));
        MultiLineBubbleTip<Column> tip = new MultiLineBubbleTip<Column>(getActivity(), R.mipmap.round_rect, R.mipmap.triangle, tipStyle) {
            @Override
            public boolean isShowTip(Column column, int position) {
                return column == unitName;
            }

            @Override
            public String[] format(Column column, int positon) {
                return new String[]{"单位名称", column.getDatas().get(positon).toString()};
            }
        };
        int color = Color.parseColor("#000000");
        tip.setColorFilter(color);
        tip.setAlpha(0.75f);
        mRiskChecklistSmartTable.getProvider().setTip(tip);

        mRiskChecklistSmartTable.getConfig().setShowTableTitle(false);
        // Column order on screen: serial number, unit, subtype, number, name, inspection item,
        // danger source, description, risk type, level, status.
        PageTableData<RiskCheckListStatisticsBean> tableData = new PageTableData<RiskCheckListStatisticsBean>("各单位风险清单", list, serialNumber
                , unitName, riskPointSubtype, riskPointNumber, riskPointName, riskPart, sourceOfDanger,
                riskDescription, type, riskLevel, status);
        mRiskChecklistSmartTable.setTableData(tableData);
        if (list.size() > 4) {
            // As in the first table, the page size of four applies only when there are more than
            // four rows.
            tableData.setPageSize(4);
        }
        int padding = DensityUtils.dp2px(getActivity(), 10);
        FontStyle fontStyle = new FontStyle();
        fontStyle.setTextSize(DensityUtils.dp2px(getActivity(), 11));
        mRiskChecklistSmartTable.getConfig().setContentStyle(fontStyle);
        mRiskChecklistSmartTable.getConfig().setColumnTitleStyle(fontStyle);
        mRiskChecklistSmartTable.getConfig().setShowXSequence(false)
                .setShowYSequence(false);
        mRiskChecklistSmartTable.getConfig().setContentGridStyle(new LineStyle(0f, android.R.color.transparent));
        mRiskChecklistSmartTable.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(getResources().getColor(R.color.color_EFF7FF)));
        mRiskChecklistSmartTable.getConfig().setColumnTitleVerticalPadding(padding);
        mRiskChecklistSmartTable.getConfig().setColumnTitleGridStyle(new LineStyle(0f, android.R.color.transparent));
        mRiskChecklistSmartTable.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                if (cellInfo.row % 2 == 1) {
                    return ContextCompat.getColor(getActivity(), R.color.color_F9F9F9);
                } else {
                    return ContextCompat.getColor(getActivity(), R.color.white);
                }
            }
        });
        if (tableData.getTotalPage() > 1) {
            mTurnThePageOnTheLeftRiskChecklist.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightRiskChecklist.setBackgroundResource(R.drawable.page_right_true);
        } else {
            mTurnThePageOnTheLeftRiskChecklist.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightRiskChecklist.setBackgroundResource(R.drawable.page_right_false);
        }
        if (list.size() > 0) {
            mHiddenDangerPageNumberRiskChecklist.setText((tableData.getCurrentPage() + 1) + "/" + tableData.getTotalPage());
        } else {
            mHiddenDangerPageNumberRiskChecklist.setText(0 + "/" + 0);
        }
        // Connects the checklist page buttons to this new table data, replacing the handlers set
        // for any earlier list.
        RiskChecklistPageTurningListener(mTurnThePageOnTheLeftRiskChecklist, mTurnThePageOnTheRightRiskChecklist, mHiddenDangerPageNumberRiskChecklist, tableData);
    }

    /**
     * Rebuilds the annual identification table using the same sizing, tip, styling and paging
     * steps as the other tables, with seven columns.
     */
    private void RiskListYearStatisticsTabInit(List<RiskListYearBean> list) {
        if (list.size() < 6) {
            int height = 0;
            if (list.size() == 1) {
                height = DataUtils.dp2px(getActivity(), (list.size() + 2) * 34);
            } else {
                height = DataUtils.dp2px(getActivity(), (list.size() + 1) * 34);
            }
            ViewGroup.LayoutParams layoutParams = mLlAnnualRisk.getLayoutParams();
            layoutParams.height = height;
            mLlAnnualRisk.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mAnnualRiskSmartTable.getLayoutParams();
            lp.height = height;
            mAnnualRiskSmartTable.setLayoutParams(lp);
            ViewGroup.LayoutParams params = mGroupAnnualRisk.getLayoutParams();
            params.height = DataUtils.dp2px(getActivity(), 310) - (DataUtils.dp2px(getActivity(), 170) - height);
            mGroupAnnualRisk.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams layoutParams = mLlAnnualRisk.getLayoutParams();
            layoutParams.height = DataUtils.dp2px(getActivity(), 170);
            mLlAnnualRisk.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mAnnualRiskSmartTable.getLayoutParams();
            lp.height = DataUtils.dp2px(getActivity(), 170);
            mAnnualRiskSmartTable.setLayoutParams(lp);
            ViewGroup.LayoutParams params = mGroupAnnualRisk.getLayoutParams();
            params.height = DataUtils.dp2px(getActivity(), 310);
            mGroupAnnualRisk.setLayoutParams(params);
        }


        Column<Integer> serialNumber = new Column<>("序号", "serialNumber");
        IFormat<String> unitNameFormat = new IFormat<String>() {
            @Override
            public String format(String s) {
                if (!DataUtils.isEmpty(s)) {
                    if (s.length() > 6) {
                        return s.substring(0, 2) + "..." + s.substring(s.length() - 2, s.length());
                    }
                }
                return s;
            }
        };
        Column<String> unitName = new Column<>("单位名称", "unitName", unitNameFormat);
        unitName.setMinHeight(DensityUtils.dp2px(getActivity(), 33));
        unitName.setFixed(true);
        Column<String> riskListNumbers = new Column<>("辨识单号", "riskListNumbers");
        Column<String> riskListName = new Column<>("辨识主题", "riskListName");
        Column<String> identifyDepartmentName = new Column<>("辨识部门", "identifyDepartmentName");

        // Identification type codes "0" to "4" map to the same five category labels that
        // getRiskCheckListStatisticsList prefixes onto checklist subtypes; any other value shows
        // an empty cell.
        IFormat<String> riskPointTypeFormat = new IFormat<String>() {
            @Override
            public String format(String s) {
                return !DataUtils.isEmpty(s) && s.equalsIgnoreCase("0") ? "设施设备" : (!DataUtils.isEmpty(s) && s.equalsIgnoreCase("1") ? "作业活动" : (!DataUtils.isEmpty(s) && s.equalsIgnoreCase("2") ? "作业场所" : (!DataUtils.isEmpty(s) && s.equalsIgnoreCase("3") ? "工艺节点" : (!DataUtils.isEmpty(s) && s.equalsIgnoreCase("4") ? "工作岗位" : ""))));
            }
        };
        Column<String> riskPointType = new Column<>("辨识类型", "riskPointType", riskPointTypeFormat);
        Column<String> sum = new Column<>("风险数量", "sum");
        FontStyle tipStyle = new FontStyle();
        tipStyle.setTextColor(getResources().getColor(android.R.color.white));
        tipStyle.setTextSize(DensityUtils.dp2px(getActivity(), 8));
        MultiLineBubbleTip<Column> tip = new MultiLineBubbleTip<Column>(getActivity(), R.mipmap.round_rect, R.mipmap.triangle, tipStyle) {
            @Override
            public boolean isShowTip(Column column, int position) {
                return column == unitName;
            }

            @Override
            public String[] format(Column column, int positon) {
                return new String[]{"单位名称", column.getDatas().get(positon).toString()};
            }
        };
        int color = Color.parseColor("#000000");
        tip.setColorFilter(color);
        tip.setAlpha(0.75f);
        mAnnualRiskSmartTable.getProvider().setTip(tip);

        mAnnualRiskSmartTable.getConfig().setShowTableTitle(false);
        // The on-screen order differs from the declaration order above: number, type, department,
        // then theme, before the risk count.
        PageTableData<RiskListYearBean> tableData = new PageTableData<RiskListYearBean>("各单位年度风险辨识", list, serialNumber
                , unitName, riskListNumbers, riskPointType, identifyDepartmentName, riskListName, sum);
        mAnnualRiskSmartTable.setTableData(tableData);
        if (list.size() > 4) {
            tableData.setPageSize(4);
        }
        int padding = DensityUtils.dp2px(getActivity(), 10);
        FontStyle fontStyle = new FontStyle();
        fontStyle.setTextSize(DensityUtils.dp2px(getActivity(), 11));
        mAnnualRiskSmartTable.getConfig().setContentStyle(fontStyle);
        mAnnualRiskSmartTable.getConfig().setColumnTitleStyle(fontStyle);
        mAnnualRiskSmartTable.getConfig().setShowXSequence(false)
                .setShowYSequence(false);
        mAnnualRiskSmartTable.getConfig().setContentGridStyle(new LineStyle(0f, android.R.color.transparent));
        mAnnualRiskSmartTable.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(getResources().getColor(R.color.color_EFF7FF)));
        mAnnualRiskSmartTable.getConfig().setColumnTitleVerticalPadding(padding);
        mAnnualRiskSmartTable.getConfig().setColumnTitleGridStyle(new LineStyle(0f, android.R.color.transparent));
        mAnnualRiskSmartTable.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                if (cellInfo.row % 2 == 1) {
                    return ContextCompat.getColor(getActivity(), R.color.color_F9F9F9);
                } else {
                    return ContextCompat.getColor(getActivity(), R.color.white);
                }
            }
        });
        if (tableData.getTotalPage() > 1) {
            mTurnThePageOnTheLeftAnnualRisk.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightAnnualRisk.setBackgroundResource(R.drawable.page_right_true);
        } else {
            mTurnThePageOnTheLeftAnnualRisk.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightAnnualRisk.setBackgroundResource(R.drawable.page_right_false);
        }
        if (list.size() > 0) {
            mHiddenDangerPageNumberAnnualRisk.setText((tableData.getCurrentPage() + 1) + "/" + tableData.getTotalPage());
        } else {
            mHiddenDangerPageNumberAnnualRisk.setText(0 + "/" + 0);
        }
        // Connects the annual section's page buttons to this table data.
        RiskYearlistPageTurningListener(mTurnThePageOnTheLeftAnnualRisk, mTurnThePageOnTheRightAnnualRisk, mHiddenDangerPageNumberAnnualRisk, tableData);
    }

    /**
     * Rebuilds the special identification table; its columns, order, formatting and table title
     * are identical to the annual table, and only the target views differ.
     */
    private void RiskListSpecialStatisticsTabInit(List<RiskListYearBean> list) {
        if (list.size() < 6) {
            int height = 0;
            if (list.size() == 1) {
                height = DataUtils.dp2px(getActivity(), (list.size() + 2) * 34);
            } else {
                height = DataUtils.dp2px(getActivity(), (list.size() + 1) * 34);
            }
            ViewGroup.LayoutParams layoutParams = mLlSpecificRisk.getLayoutParams();
            layoutParams.height = height;
            mLlSpecificRisk.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mSpecificRiskSmartTable.getLayoutParams();
            lp.height = height;
            mSpecificRiskSmartTable.setLayoutParams(lp);
            ViewGroup.LayoutParams params = mGroupSpecificRisk.getLayoutParams();
            params.height = DataUtils.dp2px(getActivity(), 310) - (DataUtils.dp2px(getActivity(), 170) - height);
            mGroupSpecificRisk.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams layoutParams = mLlSpecificRisk.getLayoutParams();
            layoutParams.height = DataUtils.dp2px(getActivity(), 170);
            mLlSpecificRisk.setLayoutParams(layoutParams);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mSpecificRiskSmartTable.getLayoutParams();
            lp.height = DataUtils.dp2px(getActivity(), 170);
            mSpecificRiskSmartTable.setLayoutParams(lp);
            ViewGroup.LayoutParams params = mGroupSpecificRisk.getLayoutParams();
            params.height = DataUtils.dp2px(getActivity(), 310);
            mGroupSpecificRisk.setLayoutParams(params);
        }
        Column<Integer> serialNumber = new Column<>("序号", "serialNumber");
        IFormat<String> unitNameFormat = new IFormat<String>() {
            @Override
            public String format(String s) {
                if (!DataUtils.isEmpty(s)) {
                    if (s.length() > 6) {
                        return s.substring(0, 2) + "..." + s.substring(s.length() - 2, s.length());
                    }
                }
                return s;
            }
        };
        Column<String> unitName = new Column<>("单位名称", "unitName", unitNameFormat);
        unitName.setMinHeight(DensityUtils.dp2px(getActivity(), 33));
        unitName.setFixed(true);
        Column<String> riskListNumbers = new Column<>("辨识单号", "riskListNumbers");
        IFormat<String> riskPointTypeFormat = new IFormat<String>() {
            @Override
            public String format(String s) {
                return !DataUtils.isEmpty(s) && s.equalsIgnoreCase("0") ? "设施设备" : (!DataUtils.isEmpty(s) && s.equalsIgnoreCase("1") ? "作业活动" : (!DataUtils.isEmpty(s) && s.equalsIgnoreCase("2") ? "作业场所" : (!DataUtils.isEmpty(s) && s.equalsIgnoreCase("3") ? "工艺节点" : (!DataUtils.isEmpty(s) && s.equalsIgnoreCase("4") ? "工作岗位" : ""))));
            }
        };
        Column<String> riskPointType = new Column<>("辨识类型", "riskPointType", riskPointTypeFormat);
        Column<String> identifyDepartmentName = new Column<>("辨识部门", "identifyDepartmentName");
        Column<String> riskListName = new Column<>("辨识主题", "riskListName");
        Column<String> sum = new Column<>("风险数量", "sum");
        FontStyle tipStyle = new FontStyle();
        tipStyle.setTextColor(getResources().getColor(android.R.color.white));
        tipStyle.setTextSize(DensityUtils.dp2px(getActivity(), 8));
        MultiLineBubbleTip<Column> tip = new MultiLineBubbleTip<Column>(getActivity(), R.mipmap.round_rect, R.mipmap.triangle, tipStyle) {
            @Override
            public boolean isShowTip(Column column, int position) {
                return column == unitName;
            }

            @Override
            public String[] format(Column column, int positon) {
                return new String[]{"单位名称", column.getDatas().get(positon).toString()};
            }
        };
        int color = Color.parseColor("#000000");
        tip.setColorFilter(color);
        tip.setAlpha(0.75f);
        mSpecificRiskSmartTable.getProvider().setTip(tip);

        mSpecificRiskSmartTable.getConfig().setShowTableTitle(false);
        PageTableData<RiskListYearBean> tableData = new PageTableData<RiskListYearBean>("各单位年度风险辨识", list, serialNumber
                , unitName, riskListNumbers, riskPointType, identifyDepartmentName, riskListName, sum);
        // Attaches the data to the special section's own table, so paging and sizing here never
        // touch the annual table.
        mSpecificRiskSmartTable.setTableData(tableData);
        if (list.size() > 4) {
            tableData.setPageSize(4);
        }
        int padding = DensityUtils.dp2px(getActivity(), 10);
        FontStyle fontStyle = new FontStyle();
        fontStyle.setTextSize(DensityUtils.dp2px(getActivity(), 11));
        mSpecificRiskSmartTable.getConfig().setContentStyle(fontStyle);
        mSpecificRiskSmartTable.getConfig().setColumnTitleStyle(fontStyle);
        mSpecificRiskSmartTable.getConfig().setShowXSequence(false)
                .setShowYSequence(false);
        mSpecificRiskSmartTable.getConfig().setContentGridStyle(new LineStyle(0f, android.R.color.transparent));
        mSpecificRiskSmartTable.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(getResources().getColor(R.color.color_EFF7FF)));
        mSpecificRiskSmartTable.getConfig().setColumnTitleVerticalPadding(padding);
        mSpecificRiskSmartTable.getConfig().setColumnTitleGridStyle(new LineStyle(0f, android.R.color.transparent));
        mSpecificRiskSmartTable.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                if (cellInfo.row % 2 == 1) {
                    return ContextCompat.getColor(getActivity(), R.color.color_F9F9F9);
                } else {
                    return ContextCompat.getColor(getActivity(), R.color.white);
                }
            }
        });
        if (tableData.getTotalPage() > 1) {
            mTurnThePageOnTheLeftSpecificRisk.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightSpecificRisk.setBackgroundResource(R.drawable.page_right_true);
        } else {
            mTurnThePageOnTheLeftSpecificRisk.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightSpecificRisk.setBackgroundResource(R.drawable.page_right_false);
        }
        if (list.size() > 0) {
            mHiddenDangerPageNumberSpecificRisk.setText((tableData.getCurrentPage() + 1) + "/" + tableData.getTotalPage());
        } else {
            mHiddenDangerPageNumberSpecificRisk.setText(0 + "/" + 0);
        }
        // Connects the special section's page buttons to this table data.
        RiskSpecificlistPageTurningListener(mTurnThePageOnTheLeftSpecificRisk, mTurnThePageOnTheRightSpecificRisk, mHiddenDangerPageNumberSpecificRisk, tableData);
    }

    /**
     * White status bar; paired with light mode below so status bar icons are drawn dark on it.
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
     * The presenter is created with this fragment as its view, which is how the Suncess and Failed
     * callbacks below are reached.
     */
    @Override
    public GroupRiskStatisticsPersenter createPresenter() {
        return new GroupRiskStatisticsPersenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_group_risk_statistics;
    }


    /**
     * Gives rows 1-based serial numbers in list order, e.g. three rows get 1, 2 and 3, by writing
     * into the beans before the table reads the serialNumber field.
     */
    @Override
    public void onRiskStatisticsOfEachUnitSuncess(List<RiskStatisticsBean> eachUnitRiskStatisticsList, String msg) {
        int i = 0;
        for (RiskStatisticsBean item : eachUnitRiskStatisticsList) {
            item.setSerialNumber(++i);
        }
        RiskStatisticsTabInit(eachUnitRiskStatisticsList);
    }

    @Override
    public void onRiskListOfEachUnitSuncess(int totalCount, List<RiskCheckListStatisticsBean> unitRiskCheckListStatistics, String msg) {
        int i = 0;
        for (RiskCheckListStatisticsBean item : unitRiskCheckListStatistics) {
            item.setSerialNumber(++i);
        }
        // Numbering runs first, then the subtype names are prefixed, and only then is the table
        // built from the same list.
        RiskCheckListStatisticsTabInit(getRiskCheckListStatisticsList(unitRiskCheckListStatistics));
    }

    /**
     * Prefixes each row's subtype name with its category label for point type codes 0 to 4,
     * leaving other codes unchanged. It edits the beans in place and returns the same list, so
     * running it twice on the same beans would add the prefix twice.
     */
    private List<RiskCheckListStatisticsBean> getRiskCheckListStatisticsList(List<RiskCheckListStatisticsBean> unitRiskCheckListStatistics) {
        for (int i = 0; i < unitRiskCheckListStatistics.size(); i++) {
            RiskCheckListStatisticsBean bean = unitRiskCheckListStatistics.get(i);
            if (bean.getRiskPointType() == 0) {
                bean.setRiskPointSubtypeName("设施设备/" + bean.getRiskPointSubtypeName());
            } else if (bean.getRiskPointType() == 1) {
                bean.setRiskPointSubtypeName("作业活动/" + bean.getRiskPointSubtypeName());
            } else if (bean.getRiskPointType() == 2) {
                bean.setRiskPointSubtypeName("作业场所/" + bean.getRiskPointSubtypeName());
            } else if (bean.getRiskPointType() == 3) {
                bean.setRiskPointSubtypeName("工艺节点/" + bean.getRiskPointSubtypeName());
            } else if (bean.getRiskPointType() == 4) {
                bean.setRiskPointSubtypeName("工作岗位/" + bean.getRiskPointSubtypeName());
            }
        }
        return unitRiskCheckListStatistics;
    }

    /**
     * Numbers the annual rows and rebuilds the annual table; totalCount and msg are not used here.
     */
    @Override
    public void onRiskListYearSuncess(int totalCount, List<RiskListYearBean> riskYearList, String msg) {
        int i = 0;
        for (RiskListYearBean item : riskYearList) {
            item.setSerialNumber(++i);
        }
        RiskListYearStatisticsTabInit(riskYearList);
    }

    /**
     * Numbers the special rows and rebuilds the special table from the same row type.
     */
    @Override
    public void onRiskListSpecialSuncess(int totalCount, List<RiskListYearBean> riskSpecialList, String msg) {
        int i = 0;
        for (RiskListYearBean item : riskSpecialList) {
            item.setSerialNumber(++i);
        }
        RiskListSpecialStatisticsTabInit(riskSpecialList);
    }

    /**
     * A failed request rebuilds the table from an empty list, which gives the 34dp area, a section
     * of 310 - (170 - 34) = 174dp, both page buttons grey and the label 0/0.
     */
    @Override
    public void onRiskStatisticsOfEachUnitFailed(String msg) {
        RiskStatisticsTabInit(new ArrayList<RiskStatisticsBean>());
    }

    /**
     * Failure of the checklist request empties that table in the same way.
     */
    @Override
    public void onRiskListOfEachUnitFailed(String msg) {
        RiskCheckListStatisticsTabInit(new ArrayList<RiskCheckListStatisticsBean>());
    }

    /**
     * Failure of the annual request empties the annual table.
     */
    @Override
    public void onRiskListYearFailed(String msg) {
        RiskListYearStatisticsTabInit(new ArrayList<RiskListYearBean>());
    }

    /**
     * Failure of the special request empties the special table.
     */
    @Override
    public void onRiskListSpecialFailed(String msg) {
        RiskListSpecialStatisticsTabInit(new ArrayList<RiskListYearBean>());
    }

    @Override
    public void onNextError(int code, String msg) {

    }

    /**
     * Registration is what lets onChooseUnitEvent receive events; unregisterEventBus below undoes
     * it.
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
     * Being sticky, a ChooseUnitEvent posted while ChooseUnitStatisticsActivity is on top still
     * reaches this fragment when it registers again, and it is delivered on the main thread so
     * views can be updated here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onChooseUnitEvent(ChooseUnitEvent event) {
        // Events arriving before the fragment is created, after it is finished, or as null are
        // ignored.
        if (!isCreate() || isFinish() || event == null) {
            return;
        }
        // The event is handed to EventBusUtils.removeEvent before the views are updated, so one
        // choice is acted on once.
        EventBusUtils.removeEvent(event);
        // Each type updates one section: label text, the serial number in the tag that the
        // checkbox listeners read later, and a new request with the current checkbox state; types
        // other than 0, 1 and 2 change nothing.
        if (event.getType() == 0) {
            mRiskChecklistTimeSelectionTv.setText(event.getUnitName());
            mRiskChecklistTimeSelectionTv.setTag(event.getUnitSn());
            getPresenter().getRiskListOfEachUnitList(event.getUnitSn(), mRiskChecklistCheckbox.isChecked());
        } else if (event.getType() == 1) {
            mAnnualRiskTimeSelectionTv.setText(event.getUnitName());
            mAnnualRiskTimeSelectionTv.setTag(event.getUnitSn());
            getPresenter().getRiskYearListOfEachUnitList(event.getUnitSn(), mAnnualRiskCheckbox.isChecked());
        } else if (event.getType() == 2) {
            mSpecificRiskTimeSelectionTv.setText(event.getUnitName());
            mSpecificRiskTimeSelectionTv.setTag(event.getUnitSn());
            getPresenter().getRiskSpecialListOfEachUnitList(event.getUnitSn(), mSpecificRiskCheckbox.isChecked());
        }
    }
}
