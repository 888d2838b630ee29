/*
 * Builds the work-task home screen: a header with the current unit and department names, and a
 * pull-to-refresh list of function groups, each a set of entries with optional badge counts. Every
 * refresh path (pull gesture, resuming after an entry tap, a push event, a user-info update event)
 * calls the presenter's getTaskNumber, and its success callback OnTaskNumberSucess rebuilds the
 * whole group list from paired name/icon array resources plus the counts in the returned
 * HiddenTaskInfo. Tapping an entry opens an activity chosen by the entry's display name. The
 * change link loads the unit list, shows a selection dialog, requests a token for a newly picked
 * department, and on success saves it and posts a WorkTaskEvent with the selection held in this
 * fragment's fields.
 */
package com.zalvivan.doubleDefense.module.worktask;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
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
import com.zalvivan.doubleDefense.module.mine.event.MessagePushEvent;
import com.zalvivan.doubleDefense.module.notice.NoticeActivity;
import com.zalvivan.doubleDefense.module.notice.archives.ArchivesFileActivity;
import com.zalvivan.doubleDefense.module.notice.postflowcard.PostcardActivity;
import com.zalvivan.doubleDefense.module.postduty.PostDutyActivity;
import com.zalvivan.doubleDefense.module.rectificationtask.MyRectificationTaskActivity;
import com.zalvivan.doubleDefense.module.rectificationtask.RectificationTaskLaueActivity;
import com.zalvivan.doubleDefense.module.reviewtask.MyReViewTaskListActivity;
import com.zalvivan.doubleDefense.module.risklist.RiskListActivity;
import com.zalvivan.doubleDefense.module.statistics.group.ui.GroupActivity;
import com.zalvivan.doubleDefense.module.statistics.ore.ui.OreRiskWarningActivity;
import com.zalvivan.doubleDefense.module.statistics.ore.ui.OreStrategicAnalysisActivity;
import com.zalvivan.doubleDefense.module.supervise.MySuperviseTaskListActivity;
import com.zalvivan.doubleDefense.module.violations.ThreeViolationsAddedActivity;
import com.zalvivan.doubleDefense.module.violations.ThreeViolationsListActivity;
import com.zalvivan.doubleDefense.module.worktask.bean.HiddenTaskInfo;
import com.zalvivan.doubleDefense.module.worktask.bean.JobTicketInfo;
import com.zalvivan.doubleDefense.module.worktask.bean.NoticeTaskInfo;
import com.zalvivan.doubleDefense.module.worktask.bean.WorkTaskMainBean;
import com.zalvivan.doubleDefense.module.worktask.bean.taskInfo;
import com.zalvivan.doubleDefense.module.worktask.event.WorkTaskEvent;
import com.zalvivan.doubleDefense.module.worktask.presenter.WorkTaskPresenter;
import com.zalvivan.doubleDefense.module.worktask.view.IWorkTaskView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IWorkTaskView so WorkTaskPresenter can report back here; the On*Sucess, onFilad,
 * onNext, onSwitch* and unit* methods below are those callbacks.
 */
public class WorkTaskMainFragment extends AnQuanMVPFragment<WorkTaskPresenter> implements  IWorkTaskView {

    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private AppBarLayout mAppBarLayout;
    private LinearLayout mFloatView;
    private RegularFontTextView mDepartmentNameView;  //部门名称
    private MediumFontTextView mUnitNameView;     //企业名称
    private LinearLayout mChangeView;

    /**
     * 切换后选中的企业和部门
     */
    private String mUnitSn;
    /**
     * These four fields carry the dialog's pick from showDialog to onSwitchSucess; they are
     * written only when the picked department SN is non-empty and differs from the current one, so
     * a switch that fails leaves the last attempted values here.
     */
    private String mUnitName;
    private String mDepartmentSn;
    private String mDeparTmentName;

    /**
     * Starts false and is set true by any entry tap (never reset), so onResume refetches counts
     * only after the user has opened at least one function screen from this list.
     */
    private boolean isFirst = false;


    /**
     * Fragment-manager tag for the unit/department dialog shown by showDialog.
     */
    private static final String UNIT_DEPARTMENT_FLAG = "unit_dialog";



    private WorkTaskListMainAdapter mAdapter;
    /**
     * Holds the groups in display order; OnTaskNumberSucess clears and refills it, and onFilad
     * re-renders it unchanged, so after a failure the last successful content (or the empty state)
     * stays on screen.
     */
    private List<WorkTaskMainBean> mWorkTaskList     = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_aq_work_task;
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
    public void refreshOrLoadMore() {
        // Pull-to-refresh and load-more both lead here; there is no paging, so either gesture just
        // requests the counts again and the list is rebuilt from scratch.
        getPresenter().getTaskNumber();
    }

    @Override
    public void initViews(View view) {
        // initViews must run before setListener, because setListener attaches listeners to these
        // views and to mAdapter, which initRecycleView creates here.
        mAppBarLayout           = (AppBarLayout) view.findViewById(R.id.AppBarLayout);
        mFloatView              = (LinearLayout) view.findViewById(R.id.floatView);
        mDepartmentNameView              = (RegularFontTextView) view.findViewById(R.id.departmentName);
        mUnitNameView              = (MediumFontTextView) view.findViewById(R.id.unitName);
        mChangeView             = (LinearLayout) view.findViewById(R.id.change);
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.pullToRefreshRecyclerView);

        initRecycleView();
    }

    private void initRecycleView() {
        mPullToRefreshRecyclerView.setLinearLayout();
        // Registers this fragment through the base class as the refresh/load-more listener, which
        // routes pulls to refreshOrLoadMore.
        setOnPullLoadMoreListener(mPullToRefreshRecyclerView);
        // The adapter is created once and reused; OnTaskNumberSucess clears it rather than
        // replacing it.
        mAdapter = new WorkTaskListMainAdapter(getActivity());
        mPullToRefreshRecyclerView.setAdapter(mAdapter);
        mPullToRefreshRecyclerView.setFocusable(true);
        mPullToRefreshRecyclerView.setFocusableInTouchMode(true);
        mPullToRefreshRecyclerView.requestFocus();
    }

    @Override
    public void setListener() {
        // Couples the collapsing header to the list: the offset is 0 only when the app bar is
        // fully expanded, and more negative as it collapses.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is enabled only at offset 0, so a downward drag on a partly
                // collapsed header expands it instead of starting a refresh.
                if (verticalOffset == 0) {
                    mPullToRefreshRecyclerView.setPullRefreshEnable(true);
                } else {
                    mPullToRefreshRecyclerView.setPullRefreshEnable(false);
                }
                // Past 180 dp of collapse the floating bar gets -14 dp side margins and no top
                // margin so it widens to the edges; otherwise it is inset by 14 dp and lifted 17
                // dp into the header. The else-if is the exact complement, so one branch runs on
                // every callback; for example an offset equal to -180 dp in pixels takes the first
                // branch, one pixel less collapsed takes the second.
                if (verticalOffset <= -DataUtils.dp2px(getActivity(),180)) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mFloatView.getLayoutParams();
                    layoutParams.leftMargin = -DataUtils.dp2px(getActivity(),14);
                    layoutParams.rightMargin = -DataUtils.dp2px(getActivity(),14);
                    layoutParams.topMargin = 0;
                    mFloatView.setLayoutParams(layoutParams);
                } else if (verticalOffset > -DataUtils.dp2px(getActivity(),180)) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mFloatView.getLayoutParams();
                    layoutParams.leftMargin = DataUtils.dp2px(getActivity(),14);
                    layoutParams.rightMargin = DataUtils.dp2px(getActivity(),14);
                    layoutParams.topMargin = -DataUtils.dp2px(getActivity(),17);
                    mFloatView.setLayoutParams(layoutParams);
                }

            }
        });

        mChangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request below goes out only when ClickUtil.isFastClick() returns true;
                // otherwise the tap is dropped.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Fetches the first-level unit list with the current auth token; both unitSuccess
                // and unitFailed then open the dialog, so the dialog appears whether or not the
                // fetch succeeds.
                getPresenter().getFirstUnitList(BaseApplication.getInstance().getAuthToken());

            }
        });
        // Dispatches on the entry's display text, which comes from the name array resources; there
        // is no default branch, so a name that matches no case below (for instance after a
        // resource string is edited) makes the tap do nothing except set isFirst.
        mAdapter.setOnItemClickListener(new WorkTaskListMainAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int parentPosition, CommonFuncItem item) {
                // Set before the switch, so even an unmatched tap enables the refetch in onResume.
                isFirst = true;
                switch (item.getFunName()) {
                    case "风险清单":
                        // The same RiskListActivity serves two entries; the string extra "isPost"
                        // is "false" here and "true" for the entry further down.
                        Bundle riskBundle = new Bundle();
                        riskBundle.putString("isPost", "false");
                        jumpActivity(RiskListActivity.class, riskBundle, false);
                        break;
                    case "规程措施":
                        // ArchivesActivity is shared by four entries, told apart by the string
                        // extra "type": "0" here, then "3", "2" and "1" below.
                        Bundle standardBundle = new Bundle();
                        standardBundle.putString("type", "0");
                        jumpActivity(ArchivesActivity.class, standardBundle, false);
                        break;
                    case "隐患预警":
                        // This name also appears in the report-form group built by
                        // initHiddenReportFormList, so that group's entry lands here.
                        jumpActivity(WarnHiddenListActivity.class, false);
                        break;
                    case "岗位风险":
                        Bundle postRiskBundle = new Bundle();
                        postRiskBundle.putString("isPost", "true");
                        jumpActivity(RiskListActivity.class, postRiskBundle, false);
                        break;
                    case "作业流程":
                        jumpActivity(PostcardActivity.class, false);
                        break;

                    case "作业票":
                        jumpActivity(JobTicketActivity.class, false);
                        break;
                    case "安全须知":
                        Bundle safeNeedKnowBundle = new Bundle();
                        safeNeedKnowBundle.putString("type", "3");
                        jumpActivity(ArchivesActivity.class, safeNeedKnowBundle, false);
                        break;
                    case "定期排查":
                        jumpActivity(MyCheckListActivity.class, false);
                        break;
                    case "任务排查":
                        jumpActivity(MyInspectionTaskActivity.class, false);
                        break;
                    case "动态排查":
                        jumpActivity(DynamicCheckActivity.class, false);
                        break;
                    case "巡检任务":
                        jumpActivity(InspectionTaskListActivity.class, false);
                        break;
                    case "我要举报":
                        jumpActivity(HiddenTroubleReportListActivity.class, false);
                        break;
                    case "隐患台账":
                        jumpActivity(SuperiorInspectionListActivity.class, false);
                        break;
                    case "已提交的隐患":
                        jumpActivity(MyHiddenReportListActivity.class, false);
                        break;
                    case "隐患审核":
                        jumpActivity(HiddenExamineListActivity.class, false);
                        break;
                    case "我的整改任务":
                        jumpActivity(MyRectificationTaskActivity.class, false);
                        break;
                    case "整改任务下发":
                        jumpActivity(RectificationTaskLaueActivity.class, false);
                        break;
                    case "我的复查任务":
                        jumpActivity(MyReViewTaskListActivity.class, false);
                        break;
                    case "我的督办任务":
                        jumpActivity(MySuperviseTaskListActivity.class, false);
                        break;
                    case "积分查询":
                        jumpActivity(IntegralActivity.class, false);
                        break;
                    case "公告通知":
                        jumpActivity(NoticeActivity.class, false);
                        break;
                    case "安全制度":
                        Bundle safeSystemBundle = new Bundle();
                        safeSystemBundle.putString("type", "2");
                        jumpActivity(ArchivesActivity.class, safeSystemBundle, false);
                        break;
                    case "安全文件":
                        Bundle safeFileBundle = new Bundle();
                        safeFileBundle.putString("type", "1");
                        jumpActivity(ArchivesActivity.class, safeFileBundle, false);
                        break;
                    case "岗位职责":
                        jumpActivity(PostDutyActivity.class, false);
                        break;
                    case "档案管理":
                        jumpActivity(ArchivesFileActivity.class, false);
                        break;

                    case "决策分析":
                        // The three statistics entries below only exist when
                        // initStatisticalAnalysisList added them, based on permissions and the
                        // bloc flag.
                        jumpActivity(OreStrategicAnalysisActivity.class, false);
                        break;
                    case "风险预警":
                        jumpActivity(OreRiskWarningActivity.class, false);
                        break;
                    case "下属单位":
                        jumpActivity(GroupActivity.class, false);
                        break;
                    case "三违列表":
                        jumpActivity(ThreeViolationsListActivity.class, false);
                        break;
                    case "三违填报":
                        jumpActivity(ThreeViolationsAddedActivity.class, false);
                        break;
            }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes counts each time the fragment resumes after any entry tap, so badges reflect
        // work done in the screen just left; before the first tap nothing is requested here.
        if (isFirst)
        getPresenter().getTaskNumber();
    }

    /**
     * Sticky subscriber on the main thread; it needs registerEventBus to have run.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessagePushEvent(MessagePushEvent event) {
        // Ignores the event while the fragment is not created or is finishing; because this return
        // comes before removeEvent, the event is not handed to EventBusUtils in that case.
        if (!isCreate() || isFinish()) {
            return;
        }
        if (event == null) {
            return;
        }
        // The event is passed to EventBusUtils.removeEvent before it is acted on, and only events
        // whose isPush() is true trigger a count reload.
        EventBusUtils.removeEvent(event);
        if (event.isPush()) {
            Log.d("WDW=======","=========");
            getPresenter().getTaskNumber();
        }
    }

    @Override
    public void initData() {
        // Shows the names cached in BaseApplication; an empty value leaves the text view as the
        // layout defines it, unlike onUpdateUserInfoEvent, which sets the text unconditionally.
        if (!DataUtils.isEmpty(BaseApplication.getInstance().getUnitName())) {
            mUnitNameView.setText(BaseApplication.getInstance().getUnitName());
        }
        if (!DataUtils.isEmpty(BaseApplication.getInstance().getDepartmentName())) {
            mDepartmentNameView.setText(BaseApplication.getInstance().getDepartmentName());
        }

    }

    private void showDialog() {
        // A new dialog instance is created on each call, with its own listener.
        SwitchCompanyDepartmentDialog switchCompanyDepartmentDialog=new SwitchCompanyDepartmentDialog();
        switchCompanyDepartmentDialog.setOnItemClickListener(new SwitchCompanyDepartmentDialog.OnItemClickListener() {
            @Override
            public void onItemClick(String unitSn, String unitName, String departmentSn, String departmentName) {
                // The pick is ignored when its department SN equals the current one or is empty;
                // otherwise all four values are stored and a token for the new department is
                // requested, with the outcome arriving in onSwitchSucess or onSwitchFilad.
                if (!BaseApplication.getInstance().getDepartmentSN().equals(departmentSn)) {
                    if (!TextUtil.isEmpty(departmentSn)) {
                        mUnitSn = unitSn;
                        mUnitName=unitName;
                        mDepartmentSn=departmentSn;
                        mDeparTmentName=departmentName;
                        getPresenter().getNewsToken(departmentSn);

                    }
                }

            }
        });
        // Shown through getFragmentManager under UNIT_DEPARTMENT_FLAG.
        switchCompanyDepartmentDialog.show(getFragmentManager(), UNIT_DEPARTMENT_FLAG);
    }


    @Override
    public void registerEventBus() {
        // Required for the two @Subscribe handlers in this class to receive events.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    @Override
    public WorkTaskPresenter createPresenter() {
        // The presenter is given this fragment as its view, which is how its callbacks reach the
        // methods below.
        return new WorkTaskPresenter(this);
    }

    @Override
    public void OnHiddenSucess(HiddenTaskInfo info) {

    }

    @Override
    public void OnJobTicketSucess(JobTicketInfo info) {

    }

    @Override
    public void OnNoticeSucess(NoticeTaskInfo info) {
    }

    @Override
    public void OnSucess(taskInfo info) {

    }

    /**
     * Rebuilds the whole screen from the count response: the statistics group first (only when it
     * has entries), then six fixed groups in this order, each built by its own init* method from
     * resources and the counts in info.
     */
    @Override
    public void OnTaskNumberSucess(HiddenTaskInfo info) {
        // Both the backing list and the adapter are cleared before rebuilding, so repeated
        // refreshes do not stack duplicate groups.
        mWorkTaskList.clear();
        mAdapter.clear();

        // initStatisticalAnalysisList is called twice, each call building a fresh list; the first
        // only decides whether the group appears. For example, with only "riskWarning" in the
        // permission map and the bloc flag not "true", it returns one entry, so the group is shown
        // with that entry and the screen has seven groups.
        if (initStatisticalAnalysisList().size() > 0) {
            WorkTaskMainBean statisticalAnalysisBean         = new WorkTaskMainBean();
            statisticalAnalysisBean.setName("统计分析");
            statisticalAnalysisBean.setCommonFuncItemList(initStatisticalAnalysisList());
            mWorkTaskList.add(statisticalAnalysisBean);
        }

        WorkTaskMainBean riskLevelBean            = new WorkTaskMainBean();
        riskLevelBean.setName("风险分级管控");
        // Whatever the builder returns is set as the group's items, including null when its name
        // and icon arrays are empty or differ in length.
        riskLevelBean.setCommonFuncItemList(initRiskLevelList(info));
        mWorkTaskList.add(riskLevelBean);

        WorkTaskMainBean hiddenCheckBean          = new WorkTaskMainBean();
        hiddenCheckBean.setName("隐患排查");
        hiddenCheckBean.setCommonFuncItemList(initHiddenCheckList(info));
        mWorkTaskList.add(hiddenCheckBean);

        WorkTaskMainBean hiddenGovernmentBean     = new WorkTaskMainBean();
        hiddenGovernmentBean.setName("隐患治理");
        hiddenGovernmentBean.setCommonFuncItemList(initHiddenGovernmentList(info));
        mWorkTaskList.add(hiddenGovernmentBean);

        WorkTaskMainBean hiddenReportFormBean     = new WorkTaskMainBean();
        hiddenReportFormBean.setName("隐患报表");
        hiddenReportFormBean.setCommonFuncItemList(initHiddenReportFormList(info));
        mWorkTaskList.add(hiddenReportFormBean);

        WorkTaskMainBean securityNoticeBean       = new WorkTaskMainBean();
        securityNoticeBean.setName("安全公告");
        securityNoticeBean.setCommonFuncItemList(initSecurityNoticeList(info));
        mWorkTaskList.add(securityNoticeBean);

        WorkTaskMainBean threeViolationsBean=new WorkTaskMainBean();
        threeViolationsBean.setName("三违信息");
        // This group has no badges, so its builder does not take the count response.
        threeViolationsBean.setCommonFuncItemList(initThreeViolationsList());
        mWorkTaskList.add(threeViolationsBean);


        // The count passed is the number of groups, not the number of entries, so it is at least
        // six after a successful load.
        updatePullToRefreshRecyclerView(mPullToRefreshRecyclerView, mAdapter, mWorkTaskList, mWorkTaskList.size(),
                R.drawable.empty, getString(R.string.empty));
    }

    public List<CommonFuncItem> initWorkCommonlyList(HiddenTaskInfo info) {
        // Pairs names and icons by index; it returns null when the names are empty, the icon array
        // is null, or the two lengths differ, and badges the "隐患预警" entry with
        // info.getOverTimeHidden().
        String[] stringArray = getResources().getStringArray(R.array.array_work_commonly_names);
        TypedArray obtainTypedArray = getResources().obtainTypedArray(R.array.array_work_commonly_icons);
        if (DataUtils.isEmpty(stringArray)) {
            return null;
        }
        if (obtainTypedArray == null) {
            return null;
        }
        if (stringArray.length != obtainTypedArray.length()) {
            return null;
        }
        List<CommonFuncItem> list = new ArrayList<>();
        for (int i = 0; i < stringArray.length; i++) {
            CommonFuncItem commonFuncItem = new CommonFuncItem();
            commonFuncItem.setFunName(stringArray[i]);
            commonFuncItem.setFunIconRes(obtainTypedArray.getResourceId(i, 0));
            if (stringArray[i].equals("隐患预警")) {
                commonFuncItem.setNumberMsg(info.getOverTimeHidden());
            }
            list.add(commonFuncItem);
        }
        return list;
    }

    /**
     * 统计分析 value.get("riskWarning")  风险预警
     * value.get("decisionAnalysis") 决策分析
     */
    public List<CommonFuncItem> initStatisticalAnalysisList() {
        // Unlike the other builders, entries are taken by fixed index, so the arrays must list, in
        // order, the entries for "riskWarning", "decisionAnalysis" and the bloc-only entry; the
        // click handler then matches them by their text.
        String[] stringArray = getResources().getStringArray(R.array.array_statistical_analysis_names);
        TypedArray obtainTypedArray = getResources().obtainTypedArray(R.array.array_statistical_analysis_icons);
        if (DataUtils.isEmpty(stringArray)) {
            obtainTypedArray.recycle();
            return null;
        }
        if (obtainTypedArray == null) {
            return null;
        }
        if (stringArray.length != obtainTypedArray.length()) {
            obtainTypedArray.recycle();
            return null;
        }
        List<CommonFuncItem> list = new ArrayList<>();
        // Only whether a key maps to a non-null value matters; the value itself is never read.
        Map<String, Object> value = BaseApplication.getInstance().getPermissValue();
        if (value.get("riskWarning") != null) {
            CommonFuncItem commonFuncItem = new CommonFuncItem();
            commonFuncItem.setFunName(stringArray[0]);
            commonFuncItem.setFunIconRes(obtainTypedArray.getResourceId(0, 0));
            list.add(commonFuncItem);
        }
        if (value.get("decisionAnalysis") != null) {
            CommonFuncItem commonFuncItem = new CommonFuncItem();
            commonFuncItem.setFunName(stringArray[1]);
            commonFuncItem.setFunIconRes(obtainTypedArray.getResourceId(1, 0));
            list.add(commonFuncItem);
        }
        // The bloc flag is a string compared case-insensitively with "true", so "TRUE" also adds
        // the third entry.
        if (BaseApplication.getInstance().getBaseSaving().getIsBloc().equalsIgnoreCase("true")){
            CommonFuncItem commonFuncItem = new CommonFuncItem();
            commonFuncItem.setFunName(stringArray[2]);
            commonFuncItem.setFunIconRes(obtainTypedArray.getResourceId(2, 0));
            list.add(commonFuncItem);
        }

        // The TypedArray is recycled after all resource ids are read; the returned list may be
        // empty, in which case OnTaskNumberSucess omits the group.
        obtainTypedArray.recycle();

        return list;
    }

    public List<CommonFuncItem> initRiskLevelList(HiddenTaskInfo info) {
        // Pattern shared by the builders below: name i is paired with icon i (getResourceId falls
        // back to 0 when entry i is not a resource), the typed array is recycled on every exit
        // after the null check, and null is returned when names are empty or the lengths differ.
        String[] stringArray = getResources().getStringArray(R.array.array_work_risk_level_names);
        TypedArray obtainTypedArray = getResources().obtainTypedArray(R.array.array_work_risk_level_icons);
        if (DataUtils.isEmpty(stringArray)) {
            obtainTypedArray.recycle();
            return null;
        }
        if (obtainTypedArray == null) {
            return null;
        }
        if (stringArray.length != obtainTypedArray.length()) {
            obtainTypedArray.recycle();
            return null;
        }
        List<CommonFuncItem> list = new ArrayList<>();
        for (int i = 0; i < stringArray.length; i++) {
            CommonFuncItem commonFuncItem = new CommonFuncItem();
            commonFuncItem.setFunName(stringArray[i]);
            commonFuncItem.setFunIconRes(obtainTypedArray.getResourceId(i, 0));
            // Only the "作业票" entry gets a badge, taken from info.getAllWorkTicketCount(); every
            // other entry keeps its default count.
            if (stringArray[i].equals("作业票")) {
                commonFuncItem.setNumberMsg(info.getAllWorkTicketCount());
            }

            list.add(commonFuncItem);
        }
        obtainTypedArray.recycle();
        return list;
    }

    public List<CommonFuncItem> initHiddenCheckList(HiddenTaskInfo info) {
        String[] stringArray = getResources().getStringArray(R.array.array_work_hidden_check_names);
        TypedArray obtainTypedArray = getResources().obtainTypedArray(R.array.array_work_hidden_check_icons);
        if (DataUtils.isEmpty(stringArray)) {
            obtainTypedArray.recycle();
            return null;
        }
        if (obtainTypedArray == null) {
            return null;
        }
        if (stringArray.length != obtainTypedArray.length()) {
            obtainTypedArray.recycle();
            return null;
        }
        List<CommonFuncItem> list = new ArrayList<>();
        for (int i = 0; i < stringArray.length; i++) {
            CommonFuncItem commonFuncItem = new CommonFuncItem();
            commonFuncItem.setFunName(stringArray[i]);
            commonFuncItem.setFunIconRes(obtainTypedArray.getResourceId(i, 0));

            // Three entries receive badges: "定期排查" from getMyCheckPlanCount, "任务排查" from
            // getMyScreeningCount and "巡检任务" from getInspectionCount. The checks are independent
            // ifs, so each name picks at most one count, and an entry whose name matches none
            // keeps its default.
            if (stringArray[i].equals("定期排查")){
                commonFuncItem.setNumberMsg(info.getMyCheckPlanCount());
            }
            if (stringArray[i].equals("任务排查")){
                commonFuncItem.setNumberMsg(info.getMyScreeningCount());
            }
            if (stringArray[i].equals("巡检任务")){
                commonFuncItem.setNumberMsg(info.getInspectionCount());
            }
            list.add(commonFuncItem);
        }
        obtainTypedArray.recycle();
        return list;
    }

    public List<CommonFuncItem> initHiddenGovernmentList(HiddenTaskInfo info) {
        String[] stringArray = getResources().getStringArray(R.array.array_work_hidden_government_names);
        TypedArray obtainTypedArray = getResources().obtainTypedArray(R.array.array_work_hidden_government_icons);
        if (DataUtils.isEmpty(stringArray)) {
            obtainTypedArray.recycle();
            return null;
        }
        if (obtainTypedArray == null) {
            return null;
        }
        if (stringArray.length != obtainTypedArray.length()) {
            obtainTypedArray.recycle();
            return null;
        }
        List<CommonFuncItem> list = new ArrayList<>();
        for (int i = 0; i < stringArray.length; i++) {
            CommonFuncItem commonFuncItem = new CommonFuncItem();
            commonFuncItem.setFunName(stringArray[i]);
            commonFuncItem.setFunIconRes(obtainTypedArray.getResourceId(i, 0));
            // Five entries receive badges, each mapped to its own count in info by exact name
            // match; renaming one of these strings in the resources silently drops its badge as
            // well as its click target.
            if (stringArray[i].equals("隐患审核")) {
                commonFuncItem.setNumberMsg(info.getMyExamineCount());
            }
            if (stringArray[i].equals("我的整改任务")){
                commonFuncItem.setNumberMsg(info.getMyRectificationCount());
            }
            if (stringArray[i].equals("整改任务下发")){
                commonFuncItem.setNumberMsg(info.getMyIssueCount());
            }
            if (stringArray[i].equals("我的复查任务")){
                commonFuncItem.setNumberMsg(info.getMyReviewCount());
            }
            if (stringArray[i].equals("我的督办任务")){
                commonFuncItem.setNumberMsg(info.getMySuperviseCount());
            }

            list.add(commonFuncItem);
        }
        obtainTypedArray.recycle();
        return list;
    }

    public List<CommonFuncItem> initHiddenReportFormList(HiddenTaskInfo info) {
        String[] stringArray = getResources().getStringArray(R.array.array_work_hidden_form_names);
        TypedArray obtainTypedArray = getResources().obtainTypedArray(R.array.array_work_hidden_form_icons);
        if (DataUtils.isEmpty(stringArray)) {
            obtainTypedArray.recycle();
            return null;
        }
        if (obtainTypedArray == null) {
            return null;
        }
        if (stringArray.length != obtainTypedArray.length()) {
            obtainTypedArray.recycle();
            return null;
        }
        List<CommonFuncItem> list = new ArrayList<>();
        for (int i = 0; i < stringArray.length; i++) {
            CommonFuncItem commonFuncItem = new CommonFuncItem();
            commonFuncItem.setFunName(stringArray[i]);
            commonFuncItem.setFunIconRes(obtainTypedArray.getResourceId(i, 0));
            // Badges "隐患预警" with info.getOverTimeHidden(); the tap on it opens
            // WarnHiddenListActivity through the shared switch.
            if (stringArray[i].equals("隐患预警")){
                commonFuncItem.setNumberMsg(info.getOverTimeHidden());
            }
            list.add(commonFuncItem);
        }
        obtainTypedArray.recycle();
        return list;
    }

    public List<CommonFuncItem> initSecurityNoticeList(HiddenTaskInfo info) {
        String[] stringArray = getResources().getStringArray(R.array.array_work_security_notice_names);
        TypedArray obtainTypedArray = getResources().obtainTypedArray(R.array.array_work_security_notice_icons);
        if (DataUtils.isEmpty(stringArray)) {
            obtainTypedArray.recycle();
            return null;
        }
        if (obtainTypedArray == null) {
            return null;
        }
        if (stringArray.length != obtainTypedArray.length()) {
            obtainTypedArray.recycle();
            return null;
        }
        List<CommonFuncItem> list = new ArrayList<>();
        for (int i = 0; i < stringArray.length; i++) {
            CommonFuncItem commonFuncItem = new CommonFuncItem();
            commonFuncItem.setFunName(stringArray[i]);
            commonFuncItem.setFunIconRes(obtainTypedArray.getResourceId(i, 0));
            // Only "公告通知" is badged, from info.getMyNoticeCount().
            if (stringArray[i].equals("公告通知")){
                commonFuncItem.setNumberMsg(info.getMyNoticeCount());
            }
            list.add(commonFuncItem);
        }
        obtainTypedArray.recycle();
        return list;
    }
    public List<CommonFuncItem> initThreeViolationsList() {
        // Same pairing and checks as the other builders, but no counts are attached, which is why
        // no HiddenTaskInfo is needed.
        String[] stringArray = getResources().getStringArray(R.array.array_work_violations_names);
        TypedArray obtainTypedArray = getResources().obtainTypedArray(R.array.array_work_violations_icons);
        if (DataUtils.isEmpty(stringArray)) {
            obtainTypedArray.recycle();
            return null;
        }
        if (obtainTypedArray == null) {
            return null;
        }
        if (stringArray.length != obtainTypedArray.length()) {
            obtainTypedArray.recycle();
            return null;
        }
        List<CommonFuncItem> list = new ArrayList<>();
        for (int i = 0; i < stringArray.length; i++) {
            CommonFuncItem commonFuncItem = new CommonFuncItem();
            commonFuncItem.setFunName(stringArray[i]);
            commonFuncItem.setFunIconRes(obtainTypedArray.getResourceId(i, 0));
            list.add(commonFuncItem);
        }
        obtainTypedArray.recycle();
        return list;
    }

    @Override
    public void onFilad(String message) {
        // Shows the message and re-renders the current list; on a first-load failure the list is
        // empty, so the empty image and text are shown.
        showToast(message);
        updatePullToRefreshRecyclerView(mPullToRefreshRecyclerView, mAdapter, mWorkTaskList, mWorkTaskList.size(),
                R.drawable.empty, getString(R.string.empty));
    }

    @Override
    public void onNext(String message) {
        showToast(message);
        // Shows the message, then hands the hosting activity to LoginTask.ExitLogin.
        LoginTask.ExitLogin(getActivity());
    }

    @Override
    public void onSwitchSucess(String token, String message) {
        // The new token is stored before the event is posted, so handlers that react to the switch
        // already find it saved.
        BaseApplication.getInstance().getBaseSaving().saveAuthToken(token);
        //发广播告知  已切换
        EventBusUtils.post(new WorkTaskEvent(mUnitSn, mUnitName,mDepartmentSn, mDeparTmentName));
    }

    @Override
    public void onSwitchFilad(String message) {
        showToast(message);
    }

    @Override
    public void unitSuccess(List<FirstDepartment> firstDepartmentList, String msg) {
        // The presenter stores the fetched units before the dialog opens.
        getPresenter().saveUnit(firstDepartmentList);
        showDialog();
    }

    @Override
    public void unitFailed(String msg) {
        // The failure message is not shown; the dialog opens anyway.
        showDialog();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfoEvent(UpdateUserInfoEvent event) {
        // Same lifecycle and null guards as onMessagePushEvent, and the event is handed to
        // EventBusUtils.removeEvent only after them.
        if (!isCreate() || isFinish()) {
            return;
        }
        if (event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);
        // On refresh, counts are requested again and both header names are re-read from
        // BaseApplication and set even when empty, unlike initData.
        if (event.isRefresh()) {
            getPresenter().getTaskNumber();
            mUnitNameView.setText(BaseApplication.getInstance().getUnitName());
            mDepartmentNameView.setText(BaseApplication.getInstance().getDepartmentName());
        }
    }
}
