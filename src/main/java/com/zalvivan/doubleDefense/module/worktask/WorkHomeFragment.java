/*
 * Drives a home screen that shows the current unit and department above six grids of function
 * shortcuts. Each grid is built from a pair of string and icon array resources, with badge counts
 * taken from task-info beans. Tapping a grid item opens a screen chosen by its position and flags
 * the fragment, so the next onResume refetches counts through the presenter in a fixed chain: job
 * tickets, then hidden-task info, then notice info, after which every grid is rebuilt. Switching
 * unit is a second chain: the header tap loads units, a dialog records the chosen department, the
 * presenter fetches a new token, and the fragment saves it and posts a WorkTaskEvent. A sticky
 * UpdateUserInfoEvent also restarts the count chain and rewrites the header.
 */
package com.zalvivan.doubleDefense.module.worktask;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.component.gridview.GridViewForScrollView;
import com.dortevio.mobile.component.scrollview.CustomScrollView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.base.adapter.FuncsItemAdapter;
import com.zalvivan.doubleDefense.base.bean.CommonFuncItem;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.Dynamiccheck.DynamicCheckActivity;
import com.zalvivan.doubleDefense.module.Dynamiccheck.InspectionTaskListActivity;
import com.zalvivan.doubleDefense.module.JobTicket.JobTicketActivity;
import com.zalvivan.doubleDefense.module.archives.ArchivesActivity;
import com.zalvivan.doubleDefense.module.hiddenexamine.HiddenExamineListActivity;
import com.zalvivan.doubleDefense.module.hiddenexamine.MyHiddenReportListActivity;
import com.zalvivan.doubleDefense.module.hiddenexamine.SuperiorInspectionListActivity;
import com.zalvivan.doubleDefense.module.hiddenexamine.WarnHiddenListActivity;
import com.zalvivan.doubleDefense.module.hiddentroublereport.ui.HiddenTroubleReportListActivity;
import com.zalvivan.doubleDefense.module.inspectionTask.MyCheckListActivity;
import com.zalvivan.doubleDefense.module.inspectionTask.MyInspectionTaskActivity;
import com.zalvivan.doubleDefense.module.integral.IntegralActivity;
import com.zalvivan.doubleDefense.module.mainhome.event.UpdateUserInfoEvent;
import com.zalvivan.doubleDefense.module.mine.bean.FirstDepartment;
import com.zalvivan.doubleDefense.module.mine.dialog.SwitchCompanyDepartmentDialog;
import com.zalvivan.doubleDefense.module.notice.NoticeActivity;
import com.zalvivan.doubleDefense.module.notice.archives.ArchivesFileActivity;
import com.zalvivan.doubleDefense.module.notice.postflowcard.PostcardActivity;
import com.zalvivan.doubleDefense.module.postduty.PostDutyActivity;
import com.zalvivan.doubleDefense.module.rectificationtask.MyRectificationTaskActivity;
import com.zalvivan.doubleDefense.module.rectificationtask.RectificationTaskLaueActivity;
import com.zalvivan.doubleDefense.module.reviewtask.MyReViewTaskListActivity;
import com.zalvivan.doubleDefense.module.risklist.RiskListActivity;
import com.zalvivan.doubleDefense.module.supervise.MySuperviseTaskListActivity;
import com.zalvivan.doubleDefense.module.worktask.bean.HiddenTaskInfo;
import com.zalvivan.doubleDefense.module.worktask.bean.JobTicketInfo;
import com.zalvivan.doubleDefense.module.worktask.bean.NoticeTaskInfo;
import com.zalvivan.doubleDefense.module.worktask.bean.taskInfo;
import com.zalvivan.doubleDefense.module.worktask.event.WorkTaskEvent;
import com.zalvivan.doubleDefense.module.worktask.presenter.WorkTaskPresenter;
import com.zalvivan.doubleDefense.module.worktask.view.IWorkTaskView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class WorkHomeFragment extends AnQuanMVPFragment<WorkTaskPresenter> implements IWorkTaskView {

    /**
     * Header text in the form "unit-department", written by initData and again by
     * onUpdateUserInfoEvent when a refresh is requested.
     */
    private TextView mUnitNameView;
    /**
     * Tapping this layout starts the unit/department switch chain handled in setListener,
     * unitSuccess/unitFailed, showDialog and onSwitchSucess.
     */
    private LinearLayout mChangeView;
    private LinearLayout mItemLayout, mEmptyLayout;
    private CustomScrollView mNestedScrollView;

    //常用工具
    private GridViewForScrollView mWorkCommonlyGridView;
    /**
     * Each section keeps its item list and adapter together; both are replaced with new instances
     * whenever the section is rebuilt, not updated in place.
     */
    private List<CommonFuncItem> mWorkCommonlyList;
    private FuncsItemAdapter mWorkCommonlyAdapter;

    //风险分级管控
    private GridViewForScrollView mRiskLevelGridView;
    private List<CommonFuncItem> mRiskLevelList;
    private FuncsItemAdapter mRiskLevelAdapter;

    //隐患排查
    private GridViewForScrollView mHiddenCheckGridView;
    private List<CommonFuncItem> mHiddenCheckList;
    private FuncsItemAdapter mHiddenCheckAdapter;

    //隐患治理
    private GridViewForScrollView mHiddenGovernmentGridView;
    private List<CommonFuncItem> mHiddenGovernmentList;
    private FuncsItemAdapter mHiddenGovernmentAdapter;

    //隐患大数据
    private GridViewForScrollView mHiddenReportFormGridView;
    private List<CommonFuncItem> mHiddenReportFormList;
    private FuncsItemAdapter mHiddenReportFormAdapter;

    //安全通告
    private GridViewForScrollView mSecurityNoticeGridView;
    private List<CommonFuncItem> mSecurityNoticeList;
    private FuncsItemAdapter mSecurityNoticeAdapter;

    /**
     * Set to true by a tap on any grid item, not only the first one, and never set back to false,
     * so every onResume after the first such tap refetches the badge counts.
     */
    private boolean isFirst = false;//是否有动态加载数据

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_work_home;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }

    @Override
    public WorkTaskPresenter createPresenter() {
        return new WorkTaskPresenter(this);
    }


    @Override
    public void initViews(View view) {
        mUnitNameView = view.findViewById(R.id.unitName);
        mChangeView = view.findViewById(R.id.change_layout);
        mWorkCommonlyGridView = view.findViewById(R.id.work_commonly_grid_view);
        mRiskLevelGridView = view.findViewById(R.id.work_risk_level_grid_view);
        mHiddenCheckGridView = view.findViewById(R.id.hidden_check_grid_view);
        mHiddenGovernmentGridView = view.findViewById(R.id.hidden_government_grid_view);
        mHiddenReportFormGridView = view.findViewById(R.id.hidden_report_form_grid_view);
        mSecurityNoticeGridView = view.findViewById(R.id.security_notice_grid_view);
        mNestedScrollView = view.findViewById(R.id.scrollView);
        mItemLayout = view.findViewById(R.id.item_layout);
        mEmptyLayout = view.findViewById(R.id.layout_empty_view);

        // Gives focus to the scroll view itself, so that initial focus does not land on one of the
        // grids nested inside it.
        mNestedScrollView.setFocusable(true);
        mNestedScrollView.setFocusableInTouchMode(true);
        mNestedScrollView.requestFocus();

        // The first build uses freshly constructed beans, so badges show whatever a new bean holds
        // until OnNoticeSucess rebuilds the grids with fetched data.
        initWorkCommonlyGridView(new HiddenTaskInfo());
        initRiskLevelGridView(new JobTicketInfo());
        initHiddenCheckGridView(new HiddenTaskInfo());
        initHiddenGovernmentGridView(new HiddenTaskInfo());
        initHiddenReportFormGridView(new HiddenTaskInfo());
        initSecurityNoticeGridView(new NoticeTaskInfo());
    }

    /***
     * 初始化首页公用工具item
     */
    private void initWorkCommonlyGridView(HiddenTaskInfo hiddenTaskInfo) {
        // May be null when the name and icon arrays fail the checks in initWorkCommonlyList; the
        // adapter is created with that value unchanged.
        mWorkCommonlyList = initWorkCommonlyList(hiddenTaskInfo);
        mWorkCommonlyAdapter = new FuncsItemAdapter(getActivity(), mWorkCommonlyList);
        mWorkCommonlyGridView.setAdapter(mWorkCommonlyAdapter);

        mWorkCommonlyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//添加列表子项点击事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The handler continues only when ClickUtil.isFastClick() returns true; a rejected
                // tap neither navigates nor sets isFirst.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Flags the fragment so that returning from the opened screen triggers a count
                // refresh in onResume.
                isFirst = true;
                // Cases follow the item order in the name array resource, so reordering that array
                // needs the cases reordered too; a position without a case does nothing apart from
                // setting isFirst.
                switch (position) {
                    case 0://风险清单
                        Bundle bundle = new Bundle();
                        // RiskListActivity reads "isPost" as a string; this entry passes "false",
                        // the same value as position 1 in the risk-level grid.
                        bundle.putString("isPost", "false");
                        jumpActivity(RiskListActivity.class, bundle, false);
                        break;
                    case 1://上级
                        jumpActivity(SuperiorInspectionListActivity.class, false);
                        break;
                    case 2://档案
                        jumpActivityArchives("0");
                        break;
                    case 3://预警隐患
                        jumpActivity(WarnHiddenListActivity.class, false);
                        break;
                }
            }
        });
    }

    /**
     * Wraps the given code into a "type" string extra and opens ArchivesActivity; callers in this
     * fragment pass "0", "1", "2" or "3".
     */
    private void jumpActivityArchives(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        jumpActivity(ArchivesActivity.class, bundle, false);
    }


    /***
     * 初始化风险分级item
     */
    private void initRiskLevelGridView(JobTicketInfo jobTicketInfo) {
        // The risk-level badge is a sum of several job-ticket counts, computed in
        // initRiskLevelList.
        mRiskLevelList = initRiskLevelList(jobTicketInfo);
        mRiskLevelAdapter = new FuncsItemAdapter(getActivity(), mRiskLevelList);
        mRiskLevelGridView.setAdapter(mRiskLevelAdapter);
        mRiskLevelGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                isFirst = true;
                switch (position) {
                    // Positions 0 and 1 open the same activity and differ only in the "isPost"
                    // value, "true" here and "false" below.
                    case 0://安全风险四色图
                        Bundle bundle = new Bundle();
                        bundle.putString("isPost", "true");
                        jumpActivity(RiskListActivity.class, bundle, false);
                        break;
                    case 1://安全风险清单
                        bundle = new Bundle();
                        bundle.putString("isPost", "false");
                        jumpActivity(RiskListActivity.class, bundle, false);
                        break;
                    case 2://作业票
                        jumpActivity(JobTicketActivity.class, false);
                        break;
                    case 3://档案
                        // Same archives screen as the common-tools and notice grids, opened with
                        // type "3".
                        jumpActivityArchives("3");
                        break;
                }
            }
        });

    }


    /***
     * 初始化隐患排查item
     */
    private void initHiddenCheckGridView(HiddenTaskInfo hiddenTaskInfo) {
        // Badges here come from two HiddenTaskInfo counts, matched by item name in
        // initHiddenCheckList.
        mHiddenCheckList = initHiddenCheckList(hiddenTaskInfo);
        mHiddenCheckAdapter = new FuncsItemAdapter(getActivity(), mHiddenCheckList);
        mHiddenCheckGridView.setAdapter(mHiddenCheckAdapter);
        mHiddenCheckGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                isFirst = true;
                // Six cases; the click positions must match the order of
                // array_work_hidden_check_names.
                switch (position) {
                    case 0://我的排查
                        jumpActivity(MyCheckListActivity.class, false);
                        break;
                    case 1://我的排查计划
                        jumpActivity(MyInspectionTaskActivity.class, false);
                        break;
                    case 2://动态排查计划
                        jumpActivity(DynamicCheckActivity.class, false);
                        break;
                    case 3://排查任务
                        jumpActivity(InspectionTaskListActivity.class, false);
                        break;
                    case 4://隐患举报
                        jumpActivity(HiddenTroubleReportListActivity.class, false);
                        break;
                    case 5://我的隐患举报
                        jumpActivity(MyHiddenReportListActivity.class, false);
                        break;
                }
            }
        });

    }


    /***
     * 初始化隐患治理item
     */
    private void initHiddenGovernmentGridView(HiddenTaskInfo hiddenTaskInfo) {
        // Badges here come from five HiddenTaskInfo counts, one for each named task entry in
        // initHiddenGovernmentList.
        mHiddenGovernmentList = initHiddenGovernmentList(hiddenTaskInfo);
        mHiddenGovernmentAdapter = new FuncsItemAdapter(getActivity(), mHiddenGovernmentList);
        mHiddenGovernmentGridView.setAdapter(mHiddenGovernmentAdapter);
        mHiddenGovernmentGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                isFirst = true;
                // Cases 1 to 4 open the screens whose item names carry the matching badges in
                // initHiddenGovernmentList.
                switch (position) {
                    case 0://隐患审核
                        jumpActivity(HiddenExamineListActivity.class, false);
                        break;
                    case 1://我的整改任务
                        jumpActivity(MyRectificationTaskActivity.class, false);
                        break;
                    case 2://整改任务下发
                        jumpActivity(RectificationTaskLaueActivity.class, false);
                        break;
                    case 3://我的复查任务
                        jumpActivity(MyReViewTaskListActivity.class, false);
                        break;
                    case 4://我的督办任务
                        jumpActivity(MySuperviseTaskListActivity.class, false);
                        break;
                }
            }
        });

    }


    /***
     * 初始化隐患大数据item
     */
    private void initHiddenReportFormGridView(HiddenTaskInfo hiddenTaskInfo) {
        // Positions 0 and 1 open the same screens as positions 3 and 1 of the common-tools grid.
        mHiddenReportFormList = initHiddenReportFormList(hiddenTaskInfo);
        mHiddenReportFormAdapter = new FuncsItemAdapter(getActivity(), mHiddenReportFormList);
        mHiddenReportFormGridView.setAdapter(mHiddenReportFormAdapter);
        mHiddenReportFormGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                isFirst = true;
                switch (position) {
                    case 0://隐患预警报表
                        jumpActivity(WarnHiddenListActivity.class, false);
                        break;
                    case 1://上级
                        jumpActivity(SuperiorInspectionListActivity.class, false);
                        break;
                    case 2://安全积分
                        jumpActivity(IntegralActivity.class, false);
                        break;
                }
            }
        });
    }


    /***
     * 初始化安全通告item
     */
    private void initSecurityNoticeGridView(NoticeTaskInfo noticeTaskInfo) {
        // Only the notice item receives a badge, taken from the NoticeTaskInfo passed in.
        mSecurityNoticeList = initSecurityNoticeList(noticeTaskInfo);
        mSecurityNoticeAdapter = new FuncsItemAdapter(getActivity(), mSecurityNoticeList);
        mSecurityNoticeGridView.setAdapter(mSecurityNoticeAdapter);
        mSecurityNoticeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                isFirst = true;
                // Positions 1, 2 and 4 all open ArchivesActivity, with types "2", "1" and "0"
                // respectively.
                switch (position) {
                    case 0://公告通知
                        jumpActivity(NoticeActivity.class, false);
                        break;
                    case 1://安全风险告知卡电子档案
                        jumpActivityArchives("2");
                        break;
                    case 2://岗位风险告知卡电子档案
                        jumpActivityArchives("1");
                        break;
                    case 3://岗位职责
                        jumpActivity(PostDutyActivity.class, false);
                        break;
                    case 4://操作规程
                        jumpActivityArchives("0");
                        break;
                    case 5://安全技术说明书
                        jumpActivity(ArchivesFileActivity.class, false);
                        break;
                    case 6://岗位风险告知卡
                        jumpActivity(PostcardActivity.class, false);
                        break;
                }
            }
        });


    }


    /**
     * 常用工具
     */
    public List<CommonFuncItem> initWorkCommonlyList(HiddenTaskInfo taskInfo) {
        // Pairs entry i of the name array with entry i of the icon array to make one item each.
        // The result is null if the icon array is unavailable, if the names are empty, or if the
        // two lengths differ.
        String[] funNames = getResources().getStringArray(R.array.array_work_commonly_names);
        TypedArray iconRes = getResources().obtainTypedArray(R.array.array_work_commonly_icons);

        if (iconRes == null) return null;

        // The TypedArray is recycled on this early return as well, because a TypedArray must be
        // recycled once it is no longer needed.
        if (DataUtils.isEmpty(funNames) || funNames.length != iconRes.length()) {
            iconRes.recycle();
            return null;
        }

        List<CommonFuncItem> iconsList = new ArrayList<>();
        for (int i = 0; i < funNames.length; i++) {
            CommonFuncItem item = new CommonFuncItem();
            item.setFunName(funNames[i]);
            // An icon entry that is not a resource reference yields the default 0.
            item.setFunIconRes(iconRes.getResourceId(i, 0));
            // The badge is attached by exact match on the display name, so renaming that string in
            // the resources silently drops the badge.
            if (funNames[i].equals("隐患预警报表")) {
                item.setNumberMsg(taskInfo.getOverTimeHidden());
            }
            iconsList.add(item);
        }
        // Recycled only after the loop, since every getResourceId call above needs the array to
        // still be valid.
        iconRes.recycle();

        return iconsList;
    }

    /**
     * 风险分级
     */
    public List<CommonFuncItem> initRiskLevelList(JobTicketInfo jobTicketInfo) {
        // The job-ticket badge adds five counts; for example, rejected 1, waiting review-submit 0,
        // waiting review 2, waiting first instance 0 and waiting submit 3 give 6.
        int numberMsg = jobTicketInfo.getRejectCount() + jobTicketInfo.getWaitReviewSubmitCount() + jobTicketInfo.getWaitReviewCount() + jobTicketInfo.getWaitFirstInstanceCount() + jobTicketInfo.getWaitSubmitCount();
        String[] funNames = getResources().getStringArray(R.array.array_work_risk_level_names);
        TypedArray iconRes = getResources().obtainTypedArray(R.array.array_work_risk_level_icons);

        if (iconRes == null) return null;

        if (DataUtils.isEmpty(funNames) || funNames.length != iconRes.length()) {
            iconRes.recycle();
            return null;
        }

        List<CommonFuncItem> iconsList = new ArrayList<>();
        for (int i = 0; i < funNames.length; i++) {
            CommonFuncItem item = new CommonFuncItem();
            item.setFunName(funNames[i]);
            item.setFunIconRes(iconRes.getResourceId(i, 0));
            // Only the item named "作业票" shows the summed count; a name mismatch leaves the sum
            // unused.
            if (funNames[i].equals("作业票")) {
                item.setNumberMsg(numberMsg);
            }
            iconsList.add(item);
        }
        iconRes.recycle();

        return iconsList;
    }


    /**
     * 隐患排查
     */
    public List<CommonFuncItem> initHiddenCheckList(HiddenTaskInfo taskInfo) {
        String[] funNames = getResources().getStringArray(R.array.array_work_hidden_check_names);
        TypedArray iconRes = getResources().obtainTypedArray(R.array.array_work_hidden_check_icons);

        if (iconRes == null) return null;

        if (DataUtils.isEmpty(funNames) || funNames.length != iconRes.length()) {
            iconRes.recycle();
            return null;
        }

        List<CommonFuncItem> iconsList = new ArrayList<>();
        for (int i = 0; i < funNames.length; i++) {
            CommonFuncItem item = new CommonFuncItem();
            item.setFunName(funNames[i]);
            item.setFunIconRes(iconRes.getResourceId(i, 0));
            // Two names each take a different count; an item matching neither gets no badge.
            if (funNames[i].equals("定期排查")) {
                item.setNumberMsg(taskInfo.getMyCheckPlanCount());
            }
            if (funNames[i].equals("任务排查")) {
                item.setNumberMsg(taskInfo.getMyScreeningCount());
            }
            iconsList.add(item);
        }
        iconRes.recycle();

        return iconsList;
    }

    /**
     * 隐患治理
     */
    public List<CommonFuncItem> initHiddenGovernmentList(HiddenTaskInfo taskInfo) {
        String[] funNames = getResources().getStringArray(R.array.array_work_hidden_government_names);
        TypedArray iconRes = getResources().obtainTypedArray(R.array.array_work_hidden_government_icons);

        if (iconRes == null) return null;

        if (DataUtils.isEmpty(funNames) || funNames.length != iconRes.length()) {
            iconRes.recycle();
            return null;
        }

        List<CommonFuncItem> iconsList = new ArrayList<>();
        for (int i = 0; i < funNames.length; i++) {
            CommonFuncItem item = new CommonFuncItem();
            item.setFunName(funNames[i]);
            item.setFunIconRes(iconRes.getResourceId(i, 0));
            // Five separate name checks; since names in the array differ, at most one setNumberMsg
            // call applies to each item.
            if (funNames[i].equals("隐患审核")) {
                item.setNumberMsg(taskInfo.getMyExamineCount());
            }
            if (funNames[i].equals("我的整改任务")) {
                item.setNumberMsg(taskInfo.getMyRectificationCount());
            }
            if (funNames[i].equals("整改任务下发")) {
                item.setNumberMsg(taskInfo.getMyIssueCount());
            }
            if (funNames[i].equals("我的复查任务")) {
                item.setNumberMsg(taskInfo.getMyReviewCount());
            }
            if (funNames[i].equals("我的督办任务")) {
                item.setNumberMsg(taskInfo.getMySuperviseCount());
            }
            iconsList.add(item);
        }
        iconRes.recycle();

        return iconsList;
    }

    /**
     * 隐患大数据
     */
    public List<CommonFuncItem> initHiddenReportFormList(HiddenTaskInfo taskInfo) {
        String[] funNames = getResources().getStringArray(R.array.array_work_hidden_form_names);
        TypedArray iconRes = getResources().obtainTypedArray(R.array.array_work_hidden_form_icons);

        if (iconRes == null) return null;

        if (DataUtils.isEmpty(funNames) || funNames.length != iconRes.length()) {
            iconRes.recycle();
            return null;
        }

        List<CommonFuncItem> iconsList = new ArrayList<>();
        for (int i = 0; i < funNames.length; i++) {
            CommonFuncItem item = new CommonFuncItem();
            item.setFunName(funNames[i]);
            item.setFunIconRes(iconRes.getResourceId(i, 0));
            // Same name and count as in initWorkCommonlyList, so both grids show the same overdue
            // figure.
            if (funNames[i].equals("隐患预警报表")) {
                item.setNumberMsg(taskInfo.getOverTimeHidden());
            }
            iconsList.add(item);
        }
        iconRes.recycle();

        return iconsList;
    }

    /**
     * 安全通告
     */
    public List<CommonFuncItem> initSecurityNoticeList(NoticeTaskInfo taskInfo) {
        String[] funNames = getResources().getStringArray(R.array.array_work_security_notice_names);
        TypedArray iconRes = getResources().obtainTypedArray(R.array.array_work_security_notice_icons);

        if (iconRes == null) return null;

        if (DataUtils.isEmpty(funNames) || funNames.length != iconRes.length()) {
            iconRes.recycle();
            return null;
        }

        List<CommonFuncItem> iconsList = new ArrayList<>();
        for (int i = 0; i < funNames.length; i++) {
            CommonFuncItem item = new CommonFuncItem();
            item.setFunName(funNames[i]);
            item.setFunIconRes(iconRes.getResourceId(i, 0));
            // The notice badge comes from the NoticeTaskInfo argument rather than from
            // HiddenTaskInfo.
            if (funNames[i].equals("公告通知")) {
                item.setNumberMsg(taskInfo.getMyNoticeCount());
            }
            iconsList.add(item);
        }
        iconRes.recycle();

        return iconsList;
    }


    @Override
    public void setListener() {
        mChangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Requests the unit list with the stored auth token; the reply reaches unitSuccess
                // or unitFailed, and both open the switch dialog.
                getPresenter().getFirstUnitList(BaseApplication.getInstance().getAuthToken());  //切换单位或部门
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //动态的刷新数据
        if (isFirst) {
            // First step of the chain OnJobTicketSucess, then OnHiddenSucess, then OnNoticeSucess;
            // the grids are rebuilt only at the end.
            getPresenter().getJobTicketInfo(); //作业票
        }

    }

    @Override
    public void initData() {
        // Joins the stored names with a hyphen; for example, unit "A" and department "B" show as
        // "A-B".
        mUnitNameView.setText(BaseApplication.getInstance().getUnitName() + "-" + BaseApplication.getInstance().getDepartmentName());
    }


    /**
     * Fragment manager tag under which the switch dialog is shown.
     */
    private static final String UNIT_DEPARTMENT_FLAG = "unit_dialog";

    /**
     * These four fields hold the dialog selection until onSwitchSucess posts them in a
     * WorkTaskEvent; until a selection is made they stay null.
     */
    private String mUnitSn; //单位编码
    private String mUnitName; //单位名称
    private String mDepartmentSn; //部门编码
    private String mDepartmentName; //部门名称

    //切换公司部门
    private void showDialog() {
        SwitchCompanyDepartmentDialog dialog = new SwitchCompanyDepartmentDialog();
        dialog.setOnItemClickListener(new SwitchCompanyDepartmentDialog.OnItemClickListener() {
            @Override
            public void onItemClick(String unitSn, String unitName, String departSn, String departName) {
                // A selection counts only when the department code is non-empty and differs from
                // the current one, so picking the current department does nothing.
                if (!BaseApplication.getInstance().getDepartmentSN().equals(departSn) && !TextUtil.isEmpty(departSn)) {
                    mUnitSn = unitSn;
                    mUnitName = unitName;
                    mDepartmentSn = departSn;
                    mDepartmentName = departName;
                    // The presenter reports back through onSwitchSucess with a new token, or
                    // through onSwitchFilad with a message.
                    getPresenter().getNewsToken(departSn);
                }
            }
        });
        // A new dialog instance is created for each call, after the unit list has been saved or
        // has failed to load.
        dialog.show(getFragmentManager(), UNIT_DEPARTMENT_FLAG);
    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    //获取最新token相关
    @Override
    public void onSwitchSucess(String token, String msg) {
        // The token is saved before the event is posted, so subscribers that react to the switch
        // already see the new token.
        BaseApplication.getInstance().getBaseSaving().saveAuthToken(token);
        //发送event
        EventBusUtils.post(new WorkTaskEvent(mUnitSn, mUnitName, mDepartmentSn, mDepartmentName));
    }

    @Override
    public void onSwitchFilad(String msg) {
        // A failed token fetch leaves the stored token and the current department unchanged and
        // only shows the message.
        showToast(msg);
    }

    //查询自己所在机构
    @Override
    public void unitSuccess(List<FirstDepartment> firstDepartments, String msg) {
        // Saves the fetched units before opening the dialog, so the dialog can list them.
        getPresenter().saveUnit(firstDepartments);
        showDialog();
    }

    @Override
    public void unitFailed(String msg) {
        // The dialog still opens after a failed load, with whatever unit data was saved earlier.
        showDialog();
    }

    /**
     * Null until the first OnJobTicketSucess; OnNoticeSucess passes it to initRiskLevelGridView,
     * so the chain order must be kept.
     */
    private JobTicketInfo mJobTicketInfo;

    private HiddenTaskInfo mHiddenTaskInfo;

    @Override
    public void OnJobTicketSucess(JobTicketInfo result) {
        // Stores the result, then asks for hidden-task info; the next step depends on this
        // callback firing first.
        mJobTicketInfo = result;
        getPresenter().getHiddenInfo();
    }

    @Override
    public void OnHiddenSucess(HiddenTaskInfo result) {
        // Stores the result, then asks for notice info, the last fetch in the chain.
        mHiddenTaskInfo = result;
        getPresenter().getNoticeInfo();
    }

    @Override
    public void OnNoticeSucess(NoticeTaskInfo result) {
        // Rebuilds all six grids with new lists and adapters from the two stored beans and the
        // notice result.
        initWorkCommonlyGridView(mHiddenTaskInfo);
        initRiskLevelGridView(mJobTicketInfo);
        initHiddenCheckGridView(mHiddenTaskInfo);
        initHiddenGovernmentGridView(mHiddenTaskInfo);
        initHiddenReportFormGridView(mHiddenTaskInfo);
        initSecurityNoticeGridView(result);
    }


    @Override
    public void OnSucess(taskInfo result) {

    }

    @Override
    public void OnTaskNumberSucess(HiddenTaskInfo result) {

    }

    @Override
    public void onFilad(String result) {
        // Shown when a count fetch fails; the grids keep their previous badges because the rebuild
        // in OnNoticeSucess does not run.
        showToast("获取角标数量失败:" + result);
    }

    @Override
    public void onNext(String result) {
        // Shows the message and then logs the user out through LoginTask.ExitLogin.
        showToast(result);
        LoginTask.ExitLogin(getActivity());
    }


    /**
     * Sticky and delivered on the main thread, so an event posted before this fragment registered
     * is still received once it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfoEvent(UpdateUserInfoEvent event) {
        // Ignores the event unless the fragment is created and not finishing, since the handler
        // uses the presenter and the header view.
        if (!isCreate()) {
            return;
        }
        if (isFinish()) {
            return;
        }
        if (event != null) {
            // Removes the sticky event so it is not delivered again on a later registration.
            EventBusUtils.removeEvent(event);
            if (event.isRefresh()) {
                // Restarts the count chain and rewrites the header in the same "unit-department"
                // form as initData.
                getPresenter().getJobTicketInfo();
                mUnitNameView.setText(BaseApplication.getInstance().getUnitName() + "-" + BaseApplication.getInstance().getDepartmentName());
            }
        }
    }

}
