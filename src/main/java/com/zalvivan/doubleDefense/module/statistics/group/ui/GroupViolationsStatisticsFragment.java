/*
 * Shows safety-violation statistics in two sections: a per-unit table for a chosen date range, and
 * a per-month trend for a chosen year drawn as a bar chart plus a table. initViews binds the
 * widgets, and setListener attaches the date pickers. initData fills both labels with defaults
 * (the 30 days ending today, and the current year) and asks the presenter for both data sets. The
 * presenter's results come back through the success and failure callbacks, which rebuild the
 * matching table or chart. A failure passes an empty list, so that section resets instead of
 * keeping stale rows. The trend table reads its first header from the year label, so that label
 * must be set before each request.
 */
package com.zalvivan.doubleDefense.module.statistics.group.ui;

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
import com.bin.david.form.data.table.ArrayTableData;
import com.bin.david.form.data.table.PageTableData;
import com.bin.david.form.utils.DensityUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.TimeUtils;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.base.ToolUtil;
import com.zalvivan.doubleDefense.component.manager.BarChartManager;
import com.zalvivan.doubleDefense.doubledatepicker.dialog.DoubleDateSelectDialog;
import com.zalvivan.doubleDefense.doubledatepicker.dialog.SingleDateSelectDialog;
import com.zalvivan.doubleDefense.doubledatepicker.ui.DoubleDatePicker;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.statistics.group.bean.ViolationsChangeStatisticsBean;
import com.zalvivan.doubleDefense.module.statistics.group.bean.ViolationsStatisticsBean;
import com.zalvivan.doubleDefense.module.statistics.group.presenter.GroupViolationsStatisticsPersenter;
import com.zalvivan.doubleDefense.module.statistics.group.view.GroupViolationsStatisticsView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 三违统计
 */
public class GroupViolationsStatisticsFragment extends AnQuanMVPFragment<GroupViolationsStatisticsPersenter> implements GroupViolationsStatisticsView
{
//------------------------------------------------------三违------------------------------------------------------------
    /**
     * 三违统计日期选择
     */
    private RegularFontTextView mViolationsTimeSelectionTv;

    /**
     * 三违统计日期选择
     */
    private LinearLayout mViolationsTimeSelectionView;

    /**
     * 各单位三违统计SmartTable表格
     */
    private SmartTable mViolationsSmartTable;

    /**
     * 各单位三违统计SmartTable表格布局
     */
    private LinearLayout mLlViolations;

    /**
     * 各单位三违统计
     */
    private LinearLayout mGroupViolations;

    /**
     * 各单位三违统计左侧翻页
     */
    private ImageView mTurnThePageOnTheLeftViolations;
    /**
     * 各单位三违统计页数
     */
    private RegularFontTextView mPageNumberViolations;

    /**
     * 各单位三违统计右侧翻页
     */
    private ImageView mTurnThePageOnTheRightViolations;

    /**
     * 三违变化趋势
     */
    private RegularFontTextView mViolationsChangeTimeSelectionTv;

    /**
     * 三违变化趋势
     */
    private LinearLayout mViolationsChangeTimeSelectionView;

    /**
     * 三违变化统计直方图
     */
    private BarChart mViolationsChangeBarChart;

    /**
     * 三违变化统计表格
     */
    private SmartTable mViolationsChangeSmartTable;

    /**
     * Factory that attaches an empty Bundle, so the fragment is built without any arguments.
     */
    public static GroupViolationsStatisticsFragment newInstance()
    {
        Bundle args = new Bundle();
        GroupViolationsStatisticsFragment fragment = new GroupViolationsStatisticsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId()
    {
        return R.layout.fragment_group_violations_statistics;
    }

    /**
     * Asks for dark status-bar icons, which pairs with the white status-bar color returned below.
     */
    @Override
    public boolean statusBarIsLightMode()
    {
        return true;
    }

    @Override
    public int getStatusBarColor()
    {
        return R.color.white;
    }

    /**
     * The presenter gets this fragment as its view, so its results arrive through the callback
     * methods at the end of this class.
     */
    @Override
    public GroupViolationsStatisticsPersenter createPresenter()
    {
        return new GroupViolationsStatisticsPersenter(this);
    }

    /**
     * setListener and initData dereference these fields, so this lookup has to run before either
     * of them.
     */
    @Override
    public void initViews(View view)
    {
        setTitle(view,"三违统计");
        mViolationsTimeSelectionTv = view.findViewById(R.id.violationsTimeSelectionTv);
        mViolationsTimeSelectionView = view.findViewById(R.id.violationsTimeSelectionView);
        mViolationsSmartTable = view.findViewById(R.id.violationsSmartTable);
        mLlViolations = view.findViewById(R.id.ll_violations);
        mGroupViolations = view.findViewById(R.id.group_violations);
        mTurnThePageOnTheLeftViolations = view.findViewById(R.id.turnThePageOnTheLeftViolations);
        mPageNumberViolations = view.findViewById(R.id.pageNumberViolations);
        mTurnThePageOnTheRightViolations = view.findViewById(R.id.turnThePageOnTheRightViolations);
        mViolationsChangeTimeSelectionTv = view.findViewById(R.id.violationsChangeTimeSelectionTv);
        mViolationsChangeTimeSelectionView = view.findViewById(R.id.violationsChangeTimeSelectionView);
        mViolationsChangeBarChart = view.findViewById(R.id.violationsChangeBarChart);
        mViolationsChangeSmartTable = view.findViewById(R.id.violationsChangeSmartTable);
    }

    @Override
    public void setListener()
    {
        // 三违统计按钮注册监听事件
        mViolationsTimeSelectionView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens a range picker seeded with today's date. A confirmed range replaces the
                // label text and triggers a new per-unit request for that range.
                DoubleDatePicker.showDoubleDatePickerDialog(getActivity(), null, null, TimeUtils.getCurrentDateFormat(), false,new DoubleDateSelectDialog.OnDateSelectFinished(){

                    @Override
                    public void onSelectFinished(String startTime,String endTime)
                    {
                        // The label uses the form "start~end", which matches what initData writes.
                        mViolationsTimeSelectionTv.setText(startTime + "~" + endTime);
                        getPresenter().getViolationsStatisticsList(startTime,endTime);
                    }

                    // When the picker is closed without a confirmed range, this handler resets the
                    // label to the default window and reloads it. The default window is the 30
                    // days ending today, computed the same way as in initData.
                    @Override
                    public void onSelectDismiss()
                    {
                        Calendar calendar;
                        int mCurrentYear;
                        int mCurrentMonth;
                        int mCurrentDay;
                        String mCurrentMonthStr;
                        String mCurrentDayStr;
                        calendar = Calendar.getInstance();
                        mCurrentYear = calendar.get(Calendar.YEAR);
                        mCurrentMonth = calendar.get(Calendar.MONTH);
                        mCurrentDay = calendar.get(Calendar.DAY_OF_MONTH);
                        // Calendar.MONTH is zero-based, so 1 is added. Months and days below 10
                        // get a leading zero, so month 3 and day 7 become "03" and "07".
                        mCurrentMonth = mCurrentMonth + 1;
                        if (mCurrentMonth <= 9)
                        {
                            mCurrentMonthStr = "0" + mCurrentMonth;
                        } else
                        {
                            mCurrentMonthStr = "" + mCurrentMonth;
                        }
                        if (mCurrentDay <= 9)
                        {
                            mCurrentDayStr = "0" + mCurrentDay;
                        } else
                        {
                            mCurrentDayStr = "" + mCurrentDay;
                        }
                        // Produces a yyyy-MM-dd string, which becomes the end of the range, with
                        // the start counted 30 days back by ToolUtil.
                        String monthEnd = mCurrentYear + "-" + mCurrentMonthStr + "-" + mCurrentDayStr;
                        String monthStart = ToolUtil.dateNDaysAgo(monthEnd, 30);
                        mViolationsTimeSelectionTv.setText(monthStart + "~" + monthEnd);
                        getPresenter().getViolationsStatisticsList(monthStart,monthEnd);
                    }
                });
            }
        });

        //三违变化趋势注册点击事件
        mViolationsChangeTimeSelectionView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens a single-value picker seeded with today's date. The callback receives a
                // year string, and that string becomes both the label text and the request
                // parameter.
                DoubleDatePicker.showSingleDatePickerDialog(getActivity(), null, null, TimeUtils.getCurrentDateFormat(), false,false,false,new SingleDateSelectDialog.OnDateSelectFinished(){

                    @Override
                    public void onSelectFinished(String year)
                    {
                        // The label is written before the request because ViolationsChangeTabInit
                        // builds the trend table's first header from this label text.
                        mViolationsChangeTimeSelectionTv.setText(year);
                        getPresenter().getViolationsChangeList(year);
                    }

                    // Dismissing without a choice does nothing, so the previous year and its data
                    // stay on screen.
                    @Override
                    public void onSelectDismiss()
                    {

                    }
                });
            }
        });
    }

    /**
     * Builds today's date as a zero-padded yyyy-MM-dd string, using the same steps as the dismiss
     * handler. It then fills both labels and fires both requests, so the screen opens on the last
     * 30 days and the current year.
     */
    @Override
    public void initData()
    {
        Calendar calendar;
        int mCurrentYear;
        int mCurrentMonth;
        int mCurrentDay;
        String mCurrentYearStr;
        String mCurrentMonthStr;
        String mCurrentDayStr;
        calendar = Calendar.getInstance();
        mCurrentYear = calendar.get(Calendar.YEAR);
        mCurrentMonth = calendar.get(Calendar.MONTH);
        mCurrentDay = calendar.get(Calendar.DAY_OF_MONTH);
        mCurrentYearStr = "" + mCurrentYear;
        mCurrentMonth = mCurrentMonth + 1;
        if (mCurrentMonth <= 9)
        {
            mCurrentMonthStr = "0" + mCurrentMonth;
        } else
        {
            mCurrentMonthStr = "" + mCurrentMonth;
        }
        if (mCurrentDay <= 9)
        {
            mCurrentDayStr = "0" + mCurrentDay;
        } else
        {
            mCurrentDayStr = "" + mCurrentDay;
        }
        String monthEnd = mCurrentYear + "-" +mCurrentMonthStr + "-" +  mCurrentDayStr;

        String monthStart = ToolUtil.dateNDaysAgo(monthEnd, 30);
        mViolationsTimeSelectionTv.setText(monthStart + "~" + monthEnd);
        // Set before getViolationsChangeList so that the trend table's header shows this year once
        // the data arrives.
        mViolationsChangeTimeSelectionTv.setText(mCurrentYearStr);
        getPresenter().getViolationsStatisticsList(monthStart,monthEnd);
        getPresenter().getViolationsChangeList(mCurrentYearStr);
    }

    /**
     * 各单位三违统计表的翻页监听
     **/
    private void ViolationsStatisticsPageTurningListener(ImageView mTurnThePageOnTheLeft, ImageView mTurnThePageOnTheRight, RegularFontTextView mHiddenDangerPageNumber, PageTableData<ViolationsStatisticsBean> tableData)
    {
        mTurnThePageOnTheLeft.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Page indexes are zero-based. On page 0 the click only shows a toast and greys
                // the left arrow.
                if (tableData.getCurrentPage() == 0)
                {
                    showToast("当前已经是第一页");
                    mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                } else
                {
                    // Moves back one page. notifyDataChanged makes the SmartTable redraw the newly
                    // selected rows.
                    tableData.setCurrentPage(tableData.getCurrentPage() - 1);
                    mViolationsSmartTable.notifyDataChanged();

                    // Picks the arrow states after moving: both grey when there is at most one
                    // page, the left grey and the right active on the first of several pages,
                    // otherwise both active.
                    if (tableData.getTotalPage() <= 1 && tableData.getCurrentPage() == 0)
                    {
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                    } else if (tableData.getTotalPage() > 1 && tableData.getCurrentPage() == 0)
                    {
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_true);
                    } else
                    {
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_true);
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_true);
                    }
                }
                // Shows a one-based "current/total" count, so page index 1 of 3 pages reads "2/3".
                mHiddenDangerPageNumber.setText((tableData.getCurrentPage() + 1) + "/" + tableData.getTotalPage());
            }
        });

        mTurnThePageOnTheRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The last page is reached when index + 1 equals the total. For example, index 2
                // with 3 pages shows the toast instead of moving.
                if ((tableData.getCurrentPage() + 1) == tableData.getTotalPage())
                {
                    showToast("当前已经是最后一页");
                    mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                } else
                {
                    tableData.setCurrentPage(tableData.getCurrentPage() + 1);
                    mViolationsSmartTable.notifyDataChanged();
                    // After moving forward, the right arrow greys out on the last page. The left
                    // arrow stays active only when there is more than one page.
                    if ((tableData.getCurrentPage() + 1) == tableData.getTotalPage() && tableData.getTotalPage() <= 1)
                    {
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_false);
                    } else if ((tableData.getCurrentPage() + 1) == tableData.getTotalPage() && tableData.getTotalPage() > 1)
                    {
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_false);
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_true);
                    } else
                    {
                        mTurnThePageOnTheLeft.setBackgroundResource(R.drawable.page_left_true);
                        mTurnThePageOnTheRight.setBackgroundResource(R.drawable.page_right_true);
                    }
                }
                // Refreshes the page counter after every click, including clicks that only show a
                // toast.
                mHiddenDangerPageNumber.setText((tableData.getCurrentPage() + 1) + "/" + tableData.getTotalPage());
            }
        });

    }

    /**
     * 各项三违具体数据表的构造数据
     **/
    private void ViolationsStatisticsTabInit(List<ViolationsStatisticsBean> args)
    {
        //动态设置三违统计每行的高度
        int numberOfLines = args.size();
        // With fewer than 6 rows, the table box shrinks to fit: 34dp per row plus one header row.
        // For example, 3 rows give (3+1)*34 = 136dp and 0 rows give 34dp. A single row gets an
        // extra row of space, 3*34 = 102dp.
        if(numberOfLines < 6)
        {
            int RowHeightInLewellaAdverse;
            if (numberOfLines == 1)
            {
                RowHeightInLewellaAdverse = DataUtils.dp2px(getActivity(), (numberOfLines + 2) * 34);
            }else
            {
                RowHeightInLewellaAdverse = DataUtils.dp2px(getActivity(), (numberOfLines + 1) * 34);
            }
            // The same height goes to both the wrapper layout and the SmartTable, so neither one
            // clips the other.
            ViewGroup.LayoutParams LayoutParams = mLlViolations.getLayoutParams();
            LayoutParams.height = RowHeightInLewellaAdverse;
            mLlViolations.setLayoutParams(LayoutParams);

            LinearLayout.LayoutParams violationsSmartTableLayoutParams = (LinearLayout.LayoutParams)mViolationsSmartTable.getLayoutParams();
            violationsSmartTableLayoutParams.height = RowHeightInLewellaAdverse;
            mViolationsSmartTable.setLayoutParams(violationsSmartTableLayoutParams);

            ViewGroup.LayoutParams groupViolationsLayoutParams  = mGroupViolations.getLayoutParams();
            // The outer section is 140dp taller than the table box. Its height is 310dp minus the
            // 170dp full table height, plus the shrunk height, so a 136dp table gives a section of
            // about 276dp, up to pixel rounding.
            int groupViolationsMaxHeight = DataUtils.dp2px(getActivity(), 170 + 140);
            groupViolationsLayoutParams.height =  groupViolationsMaxHeight - (DataUtils.dp2px(getActivity(), 170) - RowHeightInLewellaAdverse);
            mGroupViolations.setLayoutParams(groupViolationsLayoutParams);
        }else
        {
            // With 6 or more rows, the table box is fixed at 170dp and the section at 310dp, and
            // paging keeps the visible rows within that box.
            ViewGroup.LayoutParams LayoutParams = mLlViolations.getLayoutParams();
            LayoutParams.height = DataUtils.dp2px(getActivity(), 170);
            mLlViolations.setLayoutParams(LayoutParams);

            LinearLayout.LayoutParams violationsSmartTableLayoutParams = (LinearLayout.LayoutParams)mViolationsSmartTable.getLayoutParams();
            violationsSmartTableLayoutParams.height = DataUtils.dp2px(getActivity(), 170);
            mViolationsSmartTable.setLayoutParams(violationsSmartTableLayoutParams);

            ViewGroup.LayoutParams groupViolationsLayoutParams  = mGroupViolations.getLayoutParams();
            int groupViolationsHeight = DataUtils.dp2px(getActivity(), 170 + 140);
            groupViolationsLayoutParams.height = groupViolationsHeight;
            mGroupViolations.setLayoutParams(groupViolationsLayoutParams);
        }

        // Bound to the serialNumber field, which onViolationsStatisticsOfEachUnitSuncess fills
        // with 1-based positions before this method runs.
        final Column<String> serialNumberColumn = new Column<String>("序号", "serialNumber");

        // Shortens unit names longer than three characters to the first character, "..." and the
        // last character, so "ABCDE" displays as "A...E". Empty names and names of three
        // characters or fewer pass through unchanged.
        final IFormat<String> cellNameFormat = new IFormat<String>()
        {
            @Override
            public String format(String item)
            {
                if(!DataUtils.isEmpty(item) && item.length() > 3)
                {
                    item = item.substring(0,1) + "..." + item.substring(item.length()-1,item.length());//保留开头和结尾的汉字
                }
                return item;
            }
        };
        final Column<String> unitNameColumn = new Column<String>("单位名称", "unitName",cellNameFormat);
        unitNameColumn.setMinHeight(DensityUtils.dp2px(getActivity(),33));

        FontStyle labelTipStyle = new FontStyle();
        labelTipStyle.setTextColor(getResources().getColor(android.R.color.white));
        labelTipStyle.setTextSize(DensityUtils.dp2px(getActivity(),8));
        // The bubble tip appears only for cells in the unit-name column. It shows the raw value
        // from column.getDatas(), which gives back the full name that the cell format shortened.
        MultiLineBubbleTip<Column> labelTip = new MultiLineBubbleTip<Column>(getActivity(),R.mipmap.round_rect,R.mipmap.triangle,labelTipStyle) {
            @Override
            public boolean isShowTip(Column column, int position) {
                return column == unitNameColumn;
            }

            @Override
            public String[] format(Column column, int position) {
                return new String[]{"单位名称" , column.getDatas().get(position).toString()};
            }
        };
        // Draws the bubble in black at 75% opacity behind the white 8dp tip text.
        labelTip.setColorFilter(Color.parseColor("#000000"));
        labelTip.setAlpha(0.75f);
        mViolationsSmartTable.getProvider().setTip(labelTip);

        final Column<String> illegalOperationColumn = new Column<String>("违章作业", "illegalOperation");
        final Column<String> illegalCommandColumn = new Column<String>("违章指挥", "illegalCommand");
        final Column<String> violationLaborDisciplineColumn = new Column<String>("违反劳动纪律", "violationLaborDiscipline");
        final Column<String> otherColumn = new Column<String>("其他", "other");
        final Column<String> allCountColumn = new Column<String>("总量", "allCount");

        //是否显示表格标题
        mViolationsSmartTable.getConfig().setShowTableTitle(false);
        // The column order given here is the left-to-right order on screen, with serial number and
        // unit name first and the four category counts and total after.
        PageTableData<ViolationsStatisticsBean> tableData = new PageTableData<ViolationsStatisticsBean>("各单位三违统计", args, serialNumberColumn, unitNameColumn, illegalOperationColumn,illegalCommandColumn,
                violationLaborDisciplineColumn,otherColumn,allCountColumn);
        mViolationsSmartTable.setTableData(tableData);

        // Only lists longer than four rows get a page size of 4 here. Six rows therefore give two
        // pages, shown as "1/2".
        if(args.size() > 4)
        {
            tableData.setPageSize(4);
        }

        //初始化表格内边距
        final int tableGuterVertical = DensityUtils.dp2px(getActivity(), 10);

        FontStyle contentStyle = new FontStyle();
        //初始化字体大小
        contentStyle.setTextSize(DensityUtils.dp2px(getActivity(),11));
        //设置内容字体样式，大小颜色
        mViolationsSmartTable.getConfig().setContentStyle(contentStyle);
        //设置标题字体样式
        mViolationsSmartTable.getConfig().setColumnTitleStyle(contentStyle);
        // 不显示行列序号
        mViolationsSmartTable.getConfig().setShowXSequence(false).setShowYSequence(false);
        //内容边框样式
        mViolationsSmartTable.getConfig().setContentGridStyle(new LineStyle(0.0f,android.R.color.transparent));
        //标题背景颜色
        mViolationsSmartTable.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(getResources().getColor(R.color.color_EFF7FF)));
        //标题上下内边距
        mViolationsSmartTable.getConfig().setColumnTitleVerticalPadding(tableGuterVertical);
        //标题左右内边距
        mViolationsSmartTable.getConfig().setColumnTitleHorizontalPadding(DensityUtils.dp2px(getActivity(), 1));
        //列表最小表格宽度
        mViolationsSmartTable.getConfig().setMinTableWidth(DensityUtils.dp2px(getActivity(), 327));
        //标题栏列栅格样式
        mViolationsSmartTable.getConfig().setColumnTitleGridStyle(new LineStyle(0.0f,android.R.color.transparent));
        //内容单元格背景颜色，奇偶行交替
        mViolationsSmartTable.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>()
        {
            // Rows with an odd index get a light grey fill and even rows stay white, giving
            // alternating stripes.
            @Override
            public int getBackGroundColor(CellInfo cellInfo)
            {
                if (cellInfo.row % 2 == 1)
                {
                    return ContextCompat.getColor(getActivity(), R.color.color_F9F9F9);
                } else
                {
                    return ContextCompat.getColor(getActivity(), R.color.white);
                }
            }
        });

        // A fresh table starts on its first page, so the left arrow always starts grey. The right
        // arrow is active only when there is a second page.
        if (tableData.getTotalPage() > 1)
        {
            mTurnThePageOnTheLeftViolations.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightViolations.setBackgroundResource(R.drawable.page_right_true);
        } else
        {
            mTurnThePageOnTheLeftViolations.setBackgroundResource(R.drawable.page_left_false);
            mTurnThePageOnTheRightViolations.setBackgroundResource(R.drawable.page_right_false);
        }
        // An empty list is labelled "0/0" directly, rather than taking the count from the table
        // data.
        if(args.size() > 0)
        {
            mPageNumberViolations.setText((tableData.getCurrentPage() + 1) + "/" + tableData.getTotalPage());
        }else
        {
            mPageNumberViolations.setText("0/0");
        }

        // Rebinds both arrows to this new tableData, so paging acts on the rows that were just
        // loaded.
        ViolationsStatisticsPageTurningListener(mTurnThePageOnTheLeftViolations,mTurnThePageOnTheRightViolations,mPageNumberViolations,tableData);
    }

    /**
     * 三违变化趋势数据构造
     **/
    private void ViolationsChangeTabInit(List<ViolationsChangeStatisticsBean> args)
    {
        if (mViolationsChangeBarChart != null)
        {
            mViolationsChangeBarChart.clear();
        }
        new BarChartManager(mViolationsChangeBarChart, getActivity()).showViolationsChangeBarChart(args, "");

        // One more column than there are entries, because column 0 holds the category names.
        // Twelve months of data therefore give 13 columns.
        int nations_nums = (args.size() + 1);
        int buildingsNum = 5;
        int BuildingDetail = 0;
        String[] sourceNames = new String[nations_nums];
        // Each inner array is one column of five cells: the names of the four categories and the
        // total in column 0, and the matching counts in each month column.
        String buildingsName[][] = new String[nations_nums][buildingsNum];

        // The first header is the year label text plus the year suffix, which is why the pickers
        // and initData set the label before requesting data.
        sourceNames[BuildingDetail] = mViolationsChangeTimeSelectionTv.getText().toString() + "年";
        buildingsName[BuildingDetail][0] = "违章作业";
        buildingsName[BuildingDetail][1] = "违章指挥";
        buildingsName[BuildingDetail][2] = "违反劳动纪律";
        buildingsName[BuildingDetail][3] = "其他";
        buildingsName[BuildingDetail][4] = "总量";

        // Entry i fills column i + 1 and is headed by its time value plus the month suffix. The j
        // index maps 0 to 4 onto the same category order as column 0, and concatenating with an
        // empty string turns each count into text.
        for (int i = 0; i < args.size(); i++)
        {
            sourceNames[i + 1] = args.get(i).getTime() + "月";
            for (int j = 0; j < 5; j++)
            {
                if(j == 0)
                {
                    buildingsName[i + 1][j] = args.get(i).getIllegalOperation() + "";
                }else if(j == 1)
                {
                    buildingsName[i + 1][j] = args.get(i).getIllegalCommand() + "";
                }else if(j == 2)
                {
                    buildingsName[i + 1][j] = args.get(i).getViolationLaborDiscipline() + "";
                }else if(j == 3)
                {
                    buildingsName[i + 1][j] = args.get(i).getOther() + "";
                }else if(j == 4)
                {
                    buildingsName[i + 1][j] = args.get(i).getAllCount() + "";
                }


            }

        }

        // Passing null as the format leaves the cell strings as they are.
        ArrayTableData<String> tableData = ArrayTableData.create("三违变化趋势", sourceNames, buildingsName, null);
        //设置第一列是否固定
        tableData.getColumns().get(0).setFixed(true);
        //设置最小行高
        tableData.setMinHeight(DensityUtils.dp2px(getActivity(), 33));
        //将数据设置给SmartTable
        mViolationsChangeSmartTable.setTableData(tableData);
        mViolationsChangeSmartTable.getConfig().setShowTableTitle(false);
        //初始化表格内边距
        final int tableGuterVertical = DensityUtils.dp2px(getActivity(), 10);

        FontStyle contentStyle = new FontStyle();
        //初始化字体大小
        contentStyle.setTextSize(DensityUtils.dp2px(getActivity(),10.67f));
        //设置内容字体样式，大小颜色
        mViolationsChangeSmartTable.getConfig().setContentStyle(contentStyle);
        //设置标题字体样式
        mViolationsChangeSmartTable.getConfig().setColumnTitleStyle(contentStyle);
        // 不显示行列序号
        mViolationsChangeSmartTable.getConfig().setShowXSequence(false).setShowYSequence(false);
        //内容边框样式
        mViolationsChangeSmartTable.getConfig().setContentGridStyle(new LineStyle(0.0f,android.R.color.transparent));

        //标题栏列栅格样式
        mViolationsChangeSmartTable.getConfig().setColumnTitleGridStyle(new LineStyle(0.0f,android.R.color.transparent));
        //标题背景颜色
        mViolationsChangeSmartTable.getConfig().setColumnTitleBackground(new BaseBackgroundFormat(getResources().getColor(R.color.color_EFF7FF)));
        //标题上下内边距
        mViolationsChangeSmartTable.getConfig().setColumnTitleVerticalPadding(tableGuterVertical);
        //标题左右内边距
        mViolationsChangeSmartTable.getConfig().setColumnTitleHorizontalPadding(DensityUtils.dp2px(getActivity(), 2));
        //内容单元格背景颜色，奇偶行交替
        mViolationsChangeSmartTable.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>()
        {
            @Override
            public int getBackGroundColor(CellInfo cellInfo)
            {
                // Uses the same odd and even row striping as the per-unit table.
                if (cellInfo.row % 2 == 1)
                {
                    return ContextCompat.getColor(getActivity(), R.color.color_F9F9F9);
                } else
                {
                    return ContextCompat.getColor(getActivity(), R.color.white);
                }
            }
        });
    }

    /**
     * Numbers the beans from 1 in the order they arrived, so the first unit shows serial number 1,
     * and then rebuilds the table.
     */
    @Override
    public void onViolationsStatisticsOfEachUnitSuncess(int totalCount, List<ViolationsStatisticsBean> args, String msg)
    {
        int num = 0;
        for(ViolationsStatisticsBean bean : args)
        {
            bean.setSerialNumber(++num);
        }
        ViolationsStatisticsTabInit(args);
    }

    @Override
    public void onViolationsChangeSuncess(List<ViolationsChangeStatisticsBean> args, String msg)
    {
        ViolationsChangeTabInit(args);
    }

    /**
     * Replaces the table with an empty list. The box shrinks to a single 34dp row, both arrows
     * turn grey and the counter reads "0/0".
     */
    @Override
    public void onViolationsStatisticsOfEachUnitFailed(String errMsg)
    {
        ViolationsStatisticsTabInit(new ArrayList<ViolationsStatisticsBean>());
    }

    /**
     * An empty list clears the bar chart and leaves a table with only the category-name column.
     */
    @Override
    public void onViolationsChangeFailed(String errMsg)
    {
        ViolationsChangeTabInit(new ArrayList<ViolationsChangeStatisticsBean>());
    }

    /**
     * Every error reported through this callback logs the user out via LoginTask.ExitLogin,
     * whatever the reason code.
     */
    @Override
    public void onNextError(int reason, String msg)
    {
        LoginTask.ExitLogin(getActivity());
    }
}
