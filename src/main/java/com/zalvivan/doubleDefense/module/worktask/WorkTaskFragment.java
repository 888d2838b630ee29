/*
 * Shows the current unit and department names above a pull-to-refresh list of work entries. The
 * list is built from the user's permission map, each entry carrying pending counts from the
 * server, and tapping an entry opens its screen. A refresh starts with getPresenter().getInfo()
 * and runs a chain of view callbacks. OnSucess clears mWorkTaskList, adds task entries and calls
 * getNoticeInfo. OnNoticeSucess appends notice entries and calls getJobTicketInfo,
 * OnJobTicketSucess appends job ticket entries and calls getHiddenInfo, and OnHiddenSucess appends
 * hidden entries and hands the whole list to the adapter. Switching department runs
 * getFirstUnitList, a selection dialog and getNewsToken, then saves a token and posts a
 * WorkTaskEvent.
 */
package com.zalvivan.doubleDefense.module.worktask;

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
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.Dynamiccheck.DynamicCheckActivity;
import com.zalvivan.doubleDefense.module.JobTicket.JobTicketActivity;
import com.zalvivan.doubleDefense.module.examine.ui.ExamineActivity;
import com.zalvivan.doubleDefense.module.hiddenexamine.HiddenExamineListActivity;
import com.zalvivan.doubleDefense.module.hiddenexamine.SuperiorInspectionListActivity;
import com.zalvivan.doubleDefense.module.hiddenexamine.WarnHiddenListActivity;
import com.zalvivan.doubleDefense.module.hiddentroublereport.ui.HiddenTroubleReportListActivity;
import com.zalvivan.doubleDefense.module.implementTask.ImplementTaskListActivity;
import com.zalvivan.doubleDefense.module.inspectionTask.MyCheckListActivity;
import com.zalvivan.doubleDefense.module.inspectionTask.MyInspectionTaskActivity;
import com.zalvivan.doubleDefense.module.integral.IntegralActivity;
import com.zalvivan.doubleDefense.module.login.bean.Resource;
import com.zalvivan.doubleDefense.module.mainhome.event.UpdateUserInfoEvent;
import com.zalvivan.doubleDefense.module.mine.bean.FirstDepartment;
import com.zalvivan.doubleDefense.module.mine.dialog.SwitchCompanyDepartmentDialog;
import com.zalvivan.doubleDefense.module.mine.event.MessagePushEvent;
import com.zalvivan.doubleDefense.module.minestar.ui.MineStarActivity;
import com.zalvivan.doubleDefense.module.notice.NoticeActivity;
import com.zalvivan.doubleDefense.module.notice.OnePostOnePeriodActivity;
import com.zalvivan.doubleDefense.module.notice.archives.ArchivesFileActivity;
import com.zalvivan.doubleDefense.module.notice.blast.BlastingNoticeActivity;
import com.zalvivan.doubleDefense.module.notice.postflowcard.PostcardActivity;
import com.zalvivan.doubleDefense.module.notice.studytask.StudyTaskActivity;
import com.zalvivan.doubleDefense.module.patrolInspection.PatrolInspectionListActivity;
import com.zalvivan.doubleDefense.module.patrolinquiry.ui.PatrolInquiryListActivity;
import com.zalvivan.doubleDefense.module.queryTask.QueryTaskListActivity;
import com.zalvivan.doubleDefense.module.rectificationtask.MyRectificationTaskActivity;
import com.zalvivan.doubleDefense.module.rectificationtask.RectificationTaskLaueActivity;
import com.zalvivan.doubleDefense.module.review.ui.MyReviewActivity;
import com.zalvivan.doubleDefense.module.reviewtask.MyReViewTaskListActivity;
import com.zalvivan.doubleDefense.module.risklist.RiskListActivity;
import com.zalvivan.doubleDefense.module.shiftovercomplete.ui.ShiftOverCompleteListActivity;
import com.zalvivan.doubleDefense.module.shiftoverreject.ui.ShiftOverRejectActivity;
import com.zalvivan.doubleDefense.module.spotcheck.ui.SpotCheckSearchActivity;
import com.zalvivan.doubleDefense.module.supervise.MySuperviseTaskListActivity;
import com.zalvivan.doubleDefense.module.taskaddition.ui.TaskAdditionActivity;
import com.zalvivan.doubleDefense.module.tasksearch.ui.MyTaskQueryActivity;
import com.zalvivan.doubleDefense.module.worktask.bean.HiddenTaskInfo;
import com.zalvivan.doubleDefense.module.worktask.bean.JobTicketInfo;
import com.zalvivan.doubleDefense.module.worktask.bean.NoticeTaskInfo;
import com.zalvivan.doubleDefense.module.worktask.bean.taskInfo;
import com.zalvivan.doubleDefense.module.worktask.bean.workTaskBean;
import com.zalvivan.doubleDefense.module.worktask.event.WorkTaskEvent;
import com.zalvivan.doubleDefense.module.worktask.presenter.WorkTaskPresenter;
import com.zalvivan.doubleDefense.module.worktask.view.IWorkTaskView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MVP fragment whose presenter reports back through the IWorkTaskView methods implemented below.
 * The four builder callbacks share mWorkTaskList, so they depend on being called in the chain
 * order that each one triggers.
 */
public class WorkTaskFragment extends AnQuanMVPFragment<WorkTaskPresenter> implements IWorkTaskView {


    @Override
    public WorkTaskPresenter createPresenter() {
        // The fragment passes itself to the presenter, which is how the presenter can call
        // OnSucess, unitSuccess and the other view methods on it.
        return new WorkTaskPresenter(this);
    }


    private AppBarLayout mAppBarLayout;//滑动间
    private LinearLayout mFloatView;//滑动时跟随的view
    private RegularFontTextView mDepartmentNameView;//左上部的部门名称
    private MediumFontTextView mUnitNameView;//左上部的机构名称
    private LinearLayout mChangeView;//切换部门
    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;//工作任务列表
    private WorkTaskListAdapter mAdapter;//工作任务列表的adapter

    /**
     * Tag used when the switch dialog is shown through the FragmentManager in showDialog.
     */
    private static final String UNIT_DEPARTMENT_FLAG = "unit_dialog";//切换部门的dialog标识
    /**
     * These four fields hold the dialog's selection between onItemClick in showDialog and
     * onSwitchSucess, because getNewsToken is passed only the department number. They are read
     * back when the WorkTaskEvent is built.
     */
    private String mUnitSn;//切换后的机构编号
    private String mDepartmentSn;//切换后的部门编号
    private String mUnitName;//切换后的机构名称
    private String mDeparTmentName;//切换后的部门名称
    /**
     * Stays false until the first list item is tapped, and nothing sets it back to false. Until
     * then onResume does not refetch, so the first time the fragment resumes it does not start a
     * second refresh chain.
     */
    private boolean isFirst = false;
    @Override
    public void initViews(View view) {
        // The ids come from the layout returned by getLayoutResId. initRecycleView has to run
        // after these lookups because it uses mPullToRefreshRecyclerView.
        mAppBarLayout = view.findViewById(R.id.AppBarLayout);
        mFloatView = view.findViewById(R.id.floatView);
        mDepartmentNameView = view.findViewById(R.id.departmentName);
        mUnitNameView = view.findViewById(R.id.unitName);
        mChangeView = view.findViewById(R.id.change);
        mPullToRefreshRecyclerView = view.findViewById(R.id.pullToRefreshRecyclerView);
        initRecycleView();
    }

    @Override
    public void refreshOrLoadMore() {
        // Pull-to-refresh and load-more both land here and restart the whole chain. OnSucess
        // clears the list first, so a load-more rebuilds every entry instead of adding a page.
        getPresenter().getInfo();
    }

    //初始化PullToRefreshRecyclerView和Adapter
    private void initRecycleView() {

        mPullToRefreshRecyclerView.setLinearLayout();
        setOnPullLoadMoreListener(mPullToRefreshRecyclerView);
        // setListener calls mAdapter.setOnItemClickListener, so the adapter must be created here
        // before setListener runs, or that call would hit a null field.
        mAdapter = new WorkTaskListAdapter(getActivity());
        mPullToRefreshRecyclerView.setAdapter(mAdapter);
        mPullToRefreshRecyclerView.setFocusable(true);
        mPullToRefreshRecyclerView.setFocusableInTouchMode(true);
        mPullToRefreshRecyclerView.requestFocus();

    }

    @Override
    public void setListener() {

        // The listener decides two things on each app bar offset change: whether pull-to-refresh
        // is allowed, and which margins the floating header view gets.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // verticalOffset is 0 only when the app bar is fully expanded. Any collapse, even
                // by one pixel, disables the pull gesture until the bar is fully open again.
                if (verticalOffset == 0) {//代表展开 控制下拉刷新
                    mPullToRefreshRecyclerView.setPullRefreshEnable(true);
                } else { //代表未展开 屏蔽下拉刷新
                    mPullToRefreshRecyclerView.setPullRefreshEnable(false);
                }
                // verticalOffset是负值，所以这里是<=
                if (verticalOffset <= -DataUtils.dp2px(getActivity(), 180)) {
                    //根据坐标系位置设置左边距消除阴影区域
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mFloatView.getLayoutParams();
                    // In this branch the bar has collapsed by at least 180dp. Negative 14dp side
                    // margins stretch the float view past its parent's padding, and the top margin
                    // returns to 0. For example, if dp2px gives 540 for 180, an offset of -600
                    // takes this branch and -300 takes the next.
                    params.leftMargin = -DataUtils.dp2px(getActivity(), 14);
                    params.rightMargin = -DataUtils.dp2px(getActivity(), 14);
                    params.topMargin = 0;
                    mFloatView.setLayoutParams(params);

                } else if (verticalOffset > -DataUtils.dp2px(getActivity(), 180)) {
                    //添加边距 使阴影区域能够显示
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mFloatView.getLayoutParams();
                    // The else-if test is the exact complement of the one above, so exactly one
                    // branch runs on every offset change. Here the view gets positive 14dp side
                    // margins and is shifted up 17dp.
                    params.leftMargin = DataUtils.dp2px(getActivity(), 14);
                    params.rightMargin = DataUtils.dp2px(getActivity(), 14);
                    //设置偏移离开父控件消除toolbar因偏移出现的阴影区域
                    params.topMargin = -DataUtils.dp2px(getActivity(), 17);
                    mFloatView.setLayoutParams(params);
                }
            }
        });

        //控制切换部门
        mChangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes ahead only when ClickUtil.isFastClick() returns true, so a true
                // result from that helper means the click is allowed. The item listener below uses
                // the same check.
                if (!ClickUtil.isFastClick())
                    return;
                // Both unitSuccess and unitFailed call showDialog, so the switch dialog opens
                // whether or not the unit list request succeeds.
                getPresenter().getFirstUnitList(BaseApplication.getInstance().getAuthToken());
            }
        });

        mAdapter.setOnItemClickListener(new WorkTaskListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, workTaskBean info) {
                // isFirst is set before the fast-click check, so even a throttled tap makes the
                // next onResume refetch the counts.
                isFirst = true;
                if (ClickUtil.isFastClick()) {
                    // The entry's permission key is matched case-insensitively against a fixed
                    // table of screens, and the first match opens that screen. Parent-group keys
                    // such as myTask, rectifyManagement, noticeandfile and riskLevelManagement are
                    // not in the table. Tapping an entry with one of those keys, or any other
                    // unlisted key, does nothing.
                    if (info.getPermissionKey().equalsIgnoreCase("taskApproved"))
                        jumpActivity(ExamineActivity.class, false);
                    else if (info.getPermissionKey().equalsIgnoreCase("taskImplement"))
                        jumpActivity(ImplementTaskListActivity.class, false);
                    else if (info.getPermissionKey().equalsIgnoreCase("taskLaunch"))
                        jumpActivity(MineStarActivity.class, false);
                    else if (info.getPermissionKey().equalsIgnoreCase("taskDistribute"))
                        jumpActivity(TaskAdditionActivity.class, false);
                    else if (info.getPermissionKey().equalsIgnoreCase("taskLook"))
                        jumpActivity(QueryTaskListActivity.class, false);
                    else if (info.getPermissionKey().equalsIgnoreCase("pollingMyTaskNow"))
                        jumpActivity(PatrolInspectionListActivity.class, false);
                    else if (info.getPermissionKey().equalsIgnoreCase("pollingMyTaskLook"))
                        jumpActivity(MyTaskQueryActivity.class, false);
                    else if (info.getPermissionKey().equalsIgnoreCase("pollingSearchManagementEquipment"))
                        jumpActivity(PatrolInquiryListActivity.class, false);
                    else if (info.getPermissionKey().equalsIgnoreCase("shiftOverManagement"))
                        jumpActivity(SpotCheckSearchActivity.class, false);
                    else if (info.getPermissionKey().equalsIgnoreCase("shiftOverReject"))
                        jumpActivity(ShiftOverRejectActivity.class, false);
                    else if (info.getPermissionKey().equalsIgnoreCase("shiftOverConfirm"))
                        jumpActivity(ShiftOverCompleteListActivity.class, false);
                    else if (info.getPermissionKey().equalsIgnoreCase("myReview"))
                        jumpActivity(MyReviewActivity.class, false);
                    else if (info.getPermissionKey().equalsIgnoreCase("doubleNotice"))
                        jumpActivity(NoticeActivity.class, false);
                    else if (info.getPermissionKey().equalsIgnoreCase("doubleShooting"))
                        jumpActivity(BlastingNoticeActivity.class, false);
                    else if (info.getPermissionKey().equalsIgnoreCase("doubleArchives"))
                        jumpActivity(ArchivesFileActivity.class, false);
                    else if (info.getPermissionKey().equalsIgnoreCase("doubleStudy"))
                        jumpActivity(StudyTaskActivity.class, false);
                    else if (info.getPermissionKey().equalsIgnoreCase("doubleDuty"))
                        jumpActivity(OnePostOnePeriodActivity.class, false);
                    else if (info.getPermissionKey().equalsIgnoreCase("hazardTaskMyFormList"))
                        jumpActivity(MyCheckListActivity.class, false);
                    else if (info.getPermissionKey().equalsIgnoreCase("hazardTaskDynamicList"))
                        jumpActivity(DynamicCheckActivity.class, false);
                    else if (info.getPermissionKey().equalsIgnoreCase("hazardTaskMyLookList"))
                        jumpActivity(MyInspectionTaskActivity.class, false);
                    else if (info.getPermissionKey().equalsIgnoreCase("hazardTaskRiskCheckList"))
                        jumpActivity(HiddenExamineListActivity.class, false);
                    else if (info.getPermissionKey().equalsIgnoreCase("dangersRectify"))
                        jumpActivity(MyRectificationTaskActivity.class, false);
                    else if (info.getPermissionKey().equalsIgnoreCase("overseeList"))
                        jumpActivity(MySuperviseTaskListActivity.class, false);
                    else if (info.getPermissionKey().equalsIgnoreCase("reviewList"))
                        jumpActivity(MyReViewTaskListActivity.class, false);
                    else if (info.getPermissionKey().equalsIgnoreCase("integral"))
                        jumpActivity(IntegralActivity.class, false);
                    else if (info.getPermissionKey().equalsIgnoreCase("hazardTaskMyInform"))
                        jumpActivity(HiddenTroubleReportListActivity.class, false);
                    else if (info.getPermissionKey().equalsIgnoreCase("riskBill"))
                        jumpActivity(RiskListActivity.class, false);
                    else if (info.getPermissionKey().equalsIgnoreCase("dangersIssueList"))
                        jumpActivity(RectificationTaskLaueActivity.class, false);
                    else if (info.getPermissionKey().equalsIgnoreCase("workTicketApp"))
                        jumpActivity(JobTicketActivity.class, false);
                    else if (info.getPermissionKey().equalsIgnoreCase("hazardTaskMyReportedList"))
                        jumpActivity(SuperiorInspectionListActivity.class, false);
                    else if (info.getPermissionKey().equalsIgnoreCase("hazardTaskWarning"))
                        jumpActivity(WarnHiddenListActivity.class, false);
                    else if (info.getPermissionKey().equalsIgnoreCase("postflowcard"))
                        jumpActivity(PostcardActivity.class, false);

                }
            }
        });


    }

    //从其他台界面返回后从新添加数据来实现Number的变更
    @Override
    public void onResume() {
        // After the user has opened a screen from the list, each return to this fragment reruns
        // the chain. That way the pending counts reflect work done on the other screen.
        super.onResume();
        if (isFirst)
            getPresenter().getInfo();
    }

    /**
     * The subscription is sticky and runs on the main thread. The event is removed only after the
     * guard passes, so an event that arrives while the view is not ready stays sticky and can be
     * delivered on a later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessagePushEvent(MessagePushEvent event) {
        // isCreate and isFinish come from the base fragment; the handler does nothing if the view
        // is not created, the fragment is finishing, or the event is null.
        if (!isCreate() || isFinish() || event == null)
            return;

        EventBusUtils.removeEvent(event);
        // Only events whose push flag is true start a refresh; the event is consumed either way.
        if (event.isPush()) {
            getPresenter().getInfo();
        }
    }

    @Override
    public void initData() {
        // Shows the names stored in BaseApplication. onUpdateUserInfoEvent sets them again after a
        // department switch.
        mUnitNameView.setText(BaseApplication.getInstance().getUnitName());
        mDepartmentNameView.setText(BaseApplication.getInstance().getDepartmentName());
    }

    //展示dialog
    private void showDialog() {
        SwitchCompanyDepartmentDialog dialog = new SwitchCompanyDepartmentDialog();
        dialog.setOnItemClickListener(new SwitchCompanyDepartmentDialog.OnItemClickListener() {
            @Override
            public void onItemClick(String unitSn, String unitName, String departmentSn, String deparTmentName) {
                // Choosing the department already in use does nothing, and so does a selection
                // with an empty department number. The current department number is compared
                // first, so an empty selection while the stored number is also empty returns at
                // the first test.
                if (BaseApplication.getInstance().getDepartmentSN().equals(departmentSn))
                    return;
                if (TextUtil.isEmpty(departmentSn))
                    return;
                // The selection is stored rather than applied now. The names on screen only change
                // after the token request succeeds and an UpdateUserInfoEvent triggers a refresh.
                mUnitSn = unitSn;
                mUnitName = unitName;
                mDepartmentSn = departmentSn;
                mDeparTmentName = deparTmentName;
                // A successful token request leads to onSwitchSucess, and a failure leads to
                // onSwitchFilad, which only shows a toast and keeps the current department.
                getPresenter().getNewsToken(departmentSn);
            }
        });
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

    /**
     * Each array fixes both which permission keys can become entries in one builder and their
     * order in the list. The outer loop and the inner child scan both walk the same array, so
     * children are only ever found among keys of the same group.
     */
    private String[] taskType = {"myTask", "taskApproved", "taskImplement", "taskTailAfter", "addTask", "taskManage", "equipment", "troubleshoot", "taskLook", "taskLaunch", "taskDistribute", "pollingMyTaskNow", "pollingMyTaskLook", "pollingSearchManagementEquipment", "shiftOverManagement", "shiftOverReject", "shiftOverConfirm", "myReview"};
    /**
     * Keys used by OnHiddenSucess. The parent numbers of these keys are compared by their first
     * five characters rather than exactly.
     */
    private String[] taskHiddenType = {"rectifyManagement", "hazardTaskMyFormList", "hazardTaskDynamicList", "hazardTaskMyLookList", "hazardTaskRiskCheckList", "dangersRectify", "overseeList", "reviewList", "integral", "dangersIssueList", "hazardTaskMyReportedList", "hazardTaskMyInform", "hazardTaskWarning"};
    /**
     * Keys used by OnNoticeSucess; only doubleNotice and doubleShooting receive counts.
     */
    private String[] taskNoticeType = {"noticeandfile", "doubleNotice", "doubleShooting", "doubleArchives", "doubleStudy", "doubleDuty","postflowcard"};
    /**
     * Keys used by OnJobTicketSucess; only workTicketApp receives a count, the summed job ticket
     * total.
     */
    private String[] taskJobTicketType = {"riskLevelManagement", "riskBill", "workTicketApp"};

    /**
     * Nothing is done with this result; hidden-task counts reach the list through OnHiddenSucess.
     */
    @Override
    public void OnTaskNumberSucess(HiddenTaskInfo info) {

    }

    /**
     * Accumulator shared by the four builder callbacks. It is cleared only in OnSucess, and it is
     * displayed in OnHiddenSucess and onFilad.
     */
    private List<workTaskBean> mWorkTaskList = new ArrayList<>();

    /**
     * Sticky main-thread handler with the same guard and removal pattern as onMessagePushEvent. A
     * refresh also re-reads the unit and department names, since these change after a switch.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfoEvent(UpdateUserInfoEvent event) {
        if (!isCreate() || isFinish() || event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);

        if (event.isRefresh()) {
            getPresenter().getInfo();
            mUnitNameView.setText(BaseApplication.getInstance().getUnitName());
            mDepartmentNameView.setText(BaseApplication.getInstance().getDepartmentName());
        }


    }

    @Override
    public void OnSucess(taskInfo taskInfo) {
        // Clearing happens only here, so this must be the first step of the chain. Otherwise
        // entries from the previous refresh would stay in both the list and the adapter.
        mWorkTaskList.clear();
        if (null != mAdapter) {
            mAdapter.clear();
        }
        // The map is keyed by permission key and its values are cast to Resource. Keys the user
        // lacks are absent and produce no entry.
        Map<String, Object> map = BaseApplication.getInstance().getPermissValue();
        for (String s_first : taskType) {
            if (map.get(s_first) != null) {
                workTaskBean mWorkTaskBean = new workTaskBean();
                Resource resource_first = (Resource) map.get(s_first);
                // Children are collected only when the parent's hasMenuChildren string equals
                // "true" in any letter case. Otherwise the entry gets no child list or child
                // count.
                if (resource_first.getHasMenuChildren().equalsIgnoreCase("true")) {
                    List<workTaskBean> mWorkTaskBeanList = new ArrayList<>();
                    int childrenCount = 0;
                    // A key counts as a child only when its parent number equals this parent's
                    // permission number exactly. childrenCount counts only those matches.
                    for (String s : taskType) {
                        if (map.get(s) != null) {
                            Resource resource = (Resource) map.get(s);
                            if (!TextUtil.isEmpty(resource.getParentPermissionSn()) && resource.getParentPermissionSn().equalsIgnoreCase(resource_first.getPermissionSn())) {
                                childrenCount++;
                                workTaskBean mWorkTaskBean1 = new workTaskBean();
                                // Of this group, only taskApproved and taskImplement are given
                                // counts from taskInfo; every other child carries only key and
                                // name.
                                if (s.equalsIgnoreCase("taskApproved")) {
                                    mWorkTaskBean1.setApprovalTaskCount(taskInfo.getApprovalTaskCount());
                                }
                                if (s.equalsIgnoreCase("taskImplement")) {
                                    mWorkTaskBean1.setExecuteTaskCount(taskInfo.getExecuteTaskCount());
                                }
                                mWorkTaskBean1.setPermissionKey(resource.getPermissionKey());
                                mWorkTaskBean1.setPermissionName(resource.getPermissionName());


                                mWorkTaskBeanList.add(mWorkTaskBean1);
                            } else if (!TextUtil.isEmpty(resource.getParentPermissionSn()) && resource.getParentPermissionSn().substring(0, 2).equalsIgnoreCase(resource_first.getPermissionSn())) {
                                // Reached when the parent number's first two characters equal this
                                // parent's number. For example, a parent number of 04-05-03 under
                                // a parent numbered 04 lands here. Entries under 04-05-03 or
                                // 04-05-04 are added to the list without raising childrenCount, so
                                // the list size and childrenCount can differ. In this method a
                                // parent number shorter than two characters would throw from
                                // substring, since there is no try block.
                                if (!TextUtil.isEmpty(resource.getParentPermissionSn()) && resource.getParentPermissionSn().equalsIgnoreCase("04-05-03")) {
                                    workTaskBean mWorkTaskBean1 = new workTaskBean();
                                    mWorkTaskBean1.setPermissionKey(resource.getPermissionKey());
                                    mWorkTaskBean1.setPermissionName(resource.getPermissionName());
                                    mWorkTaskBeanList.add(mWorkTaskBean1);
                                } else if (resource.getParentPermissionSn().equalsIgnoreCase("04-05-04")) {
                                    workTaskBean mWorkTaskBean1 = new workTaskBean();
                                    mWorkTaskBean1.setPermissionKey(resource.getPermissionKey());
                                    mWorkTaskBean1.setPermissionName(resource.getPermissionName());
                                    mWorkTaskBeanList.add(mWorkTaskBean1);
                                }

                            }
                        }
                    }
                    // The child list and count are attached to the parent bean whether or not the
                    // bean ends up in the top level below.
                    mWorkTaskBean.setWorkTaskBeanList(mWorkTaskBeanList);
                    mWorkTaskBean.setChildrenCount(childrenCount);
                }
                //第一级
                if (TextUtil.isEmpty(resource_first.getParentPermissionSn()) || resource_first.getParentPermissionSn().equalsIgnoreCase("03") || resource_first.getParentPermissionSn().equalsIgnoreCase("13")) {
                    // An entry is added at the top level only when its own parent number is empty,
                    // "03" or "13". Keys that fail this test were still built, but only appear as
                    // children of another entry. The key set here is the array string s_first, not
                    // resource_first.getPermissionKey().
                    mWorkTaskBean.setPermissionKey(s_first);
                    mWorkTaskBean.setPermissionName(resource_first.getPermissionName());
                    mWorkTaskList.add(mWorkTaskBean);
                }

            }

        }
        // The collected list is not displayed yet. Display waits until OnHiddenSucess, after the
        // notice, job ticket and hidden entries have been appended.
        getPresenter().getNoticeInfo();

    }

    @Override
    public void OnHiddenSucess(HiddenTaskInfo hiddenTaskInfo) {
        // Last builder in the chain. It appends to the list left by the task, notice and job
        // ticket steps, without clearing it.
        Map<String, Object> map = BaseApplication.getInstance().getPermissValue();
        for (String s_first : taskHiddenType) {
            if (map.get(s_first) != null) {
                workTaskBean mWorkTaskBean = new workTaskBean();
                Resource resource_first = (Resource) map.get(s_first);
                if (resource_first.getHasMenuChildren().equalsIgnoreCase("true")) {
                    List<workTaskBean> mWorkTaskBeanList = new ArrayList<>();
                    int childrenCount = 0;
                    for (String s : taskHiddenType) {
                        if (map.get(s) != null) {
                            Resource resource = (Resource) map.get(s);
                            try {
                                // The first five characters of the child's parent number are
                                // compared with this parent's number. For example, a parent
                                // numbered 04-05 takes a child whose parent number is 04-05-03
                                // here and counts it. A parent number shorter than five characters
                                // throws StringIndexOutOfBoundsException, which the catch below
                                // handles by skipping that resource.
                                if (!TextUtil.isEmpty(resource.getParentPermissionSn()) && resource.getParentPermissionSn().substring(0, 5).equalsIgnoreCase(resource_first.getPermissionSn())) {
                                    childrenCount++;
                                    workTaskBean mWorkTaskBean1 = new workTaskBean();
                                    // Each recognised key takes its matching count from
                                    // hiddenTaskInfo; the checks are independent ifs, but at most
                                    // one can match a given key.
                                    if (s.equalsIgnoreCase("hazardTaskMyFormList")) {
                                        mWorkTaskBean1.setMyCheckPlanCount(hiddenTaskInfo.getMyCheckPlanCount());
                                    }
                                    if (s.equalsIgnoreCase("hazardTaskMyLookList")) {
                                        mWorkTaskBean1.setMyScreeningCount(hiddenTaskInfo.getMyScreeningCount());
                                    }
                                    if (s.equalsIgnoreCase("hazardTaskRiskCheckList")) {
                                        mWorkTaskBean1.setMyExamineCount(hiddenTaskInfo.getMyExamineCount());
                                    }
                                    if (s.equalsIgnoreCase("dangersRectify")) {
                                        mWorkTaskBean1.setMyRectificationCount(hiddenTaskInfo.getMyRectificationCount());
                                    }
                                    if (s.equalsIgnoreCase("overseeList")) {
                                        mWorkTaskBean1.setMySuperviseCount(hiddenTaskInfo.getMySuperviseCount());
                                    }
                                    if (s.equalsIgnoreCase("reviewList")) {
                                        mWorkTaskBean1.setMyReviewCount(hiddenTaskInfo.getMyReviewCount());
                                    }
                                    if (s.equalsIgnoreCase("dangersIssueList")) {
                                        mWorkTaskBean1.setMyIssueCount(hiddenTaskInfo.getMyIssueCount());
                                    }
                                    if (s.equalsIgnoreCase("hazardTaskWarning")) {
                                        mWorkTaskBean1.setOverTimeHidden(hiddenTaskInfo.getOverTimeHidden());
                                    }
                                    mWorkTaskBean1.setPermissionKey(resource.getPermissionKey());
                                    mWorkTaskBean1.setPermissionName(resource.getPermissionName());


                                    mWorkTaskBeanList.add(mWorkTaskBean1);
                                } else if (!TextUtil.isEmpty(resource.getParentPermissionSn()) && resource.getParentPermissionSn().substring(0, 2).equalsIgnoreCase(resource_first.getPermissionSn())) {
                                    if (!TextUtil.isEmpty(resource.getParentPermissionSn()) && resource.getParentPermissionSn().equalsIgnoreCase("04-05-03")) {
                                        workTaskBean mWorkTaskBean1 = new workTaskBean();
                                        mWorkTaskBean1.setPermissionKey(resource.getPermissionKey());
                                        mWorkTaskBean1.setPermissionName(resource.getPermissionName());
                                        mWorkTaskBeanList.add(mWorkTaskBean1);
                                    } else if (resource.getParentPermissionSn().equalsIgnoreCase("04-05-04")) {
                                        workTaskBean mWorkTaskBean1 = new workTaskBean();
                                        mWorkTaskBean1.setPermissionKey(resource.getPermissionKey());
                                        mWorkTaskBean1.setPermissionName(resource.getPermissionName());
                                        mWorkTaskBeanList.add(mWorkTaskBean1);
                                    }

                                }
                            } catch (Exception e) {
                                // A failure on one resource only skips that child; the scan over
                                // the remaining keys and the parent entry itself go on.
                                e.printStackTrace();
                            }
                        }
                    }
                    mWorkTaskBean.setWorkTaskBeanList(mWorkTaskBeanList);
                    mWorkTaskBean.setChildrenCount(childrenCount);
                }
                //第一级
                if ((TextUtil.isEmpty(resource_first.getParentPermissionSn()) || resource_first.getParentPermissionSn().equalsIgnoreCase("03") || resource_first.getParentPermissionSn().equalsIgnoreCase("13"))) {
                    mWorkTaskBean.setPermissionKey(s_first);
                    mWorkTaskBean.setPermissionName(resource_first.getPermissionName());
                    mWorkTaskList.add(mWorkTaskBean);
                }

            }

        }

        // The full list and its size go to the base helper together with an empty-state image and
        // text. This is the step that puts the refreshed list on screen after a successful chain.
        updatePullToRefreshRecyclerView(mPullToRefreshRecyclerView, mAdapter, mWorkTaskList, mWorkTaskList.size(), R.drawable.empty, getString(R.string.empty));
    }

    @Override
    public void OnJobTicketSucess(JobTicketInfo jobTicketInfo) {
        // The job ticket badge is the sum of five counts. For example, 1 rejected, 2 waiting
        // review submission, 0 waiting review, 3 waiting first instance and 4 waiting submission
        // give 6 here and 10 in mMyJobTicketCountRes.
        int mMyJobTicketCount = jobTicketInfo.getRejectCount()+jobTicketInfo.getWaitReviewSubmitCount()
                +jobTicketInfo.getWaitReviewCount()+jobTicketInfo.getWaitFirstInstanceCount();
        int mMyJobTicketCountRes = jobTicketInfo.getWaitSubmitCount()+mMyJobTicketCount;
        Map<String, Object> map = BaseApplication.getInstance().getPermissValue();
        for (String s_first : taskJobTicketType) {
            if (map.get(s_first) != null) {
                workTaskBean mWorkTaskBean = new workTaskBean();
                Resource resource_first = (Resource) map.get(s_first);
                if (resource_first.getHasMenuChildren().equalsIgnoreCase("true")) {
                    List<workTaskBean> mWorkTaskBeanList = new ArrayList<>();
                    int childrenCount = 0;
                    for (String s : taskJobTicketType) {
                        if (map.get(s) != null) {
                            Resource resource = (Resource) map.get(s);
                            try {
                                // Besides the five-character prefix match, any resource whose
                                // parent number is exactly "13-06" is counted as a child. This
                                // holds for every parent in this group that has menu children,
                                // whatever that parent's own number is.
                                if (!TextUtil.isEmpty(resource.getParentPermissionSn()) && (resource.getParentPermissionSn().substring(0, 5).equalsIgnoreCase(resource_first.getPermissionSn())||resource.getParentPermissionSn().equalsIgnoreCase("13-06"))) {
                                    childrenCount++;
                                    workTaskBean mWorkTaskBean1 = new workTaskBean();
                                    if (s.equalsIgnoreCase("workTicketApp")){
                                        mWorkTaskBean1.setMyJobTicketCount(mMyJobTicketCountRes);
                                    }
                                    mWorkTaskBean1.setPermissionKey(resource.getPermissionKey());
                                    mWorkTaskBean1.setPermissionName(resource.getPermissionName());
                                    mWorkTaskBeanList.add(mWorkTaskBean1);
                                } else if (!TextUtil.isEmpty(resource.getParentPermissionSn()) && resource.getParentPermissionSn().substring(0, 2).equalsIgnoreCase(resource_first.getParentPermissionSn())) {
                                    // The fallback test here compares the two-character prefix
                                    // with the parent entry's own parent number. The other three
                                    // builders compare it with the parent's permission number. A
                                    // null parent number on resource_first makes equalsIgnoreCase
                                    // return false, so this branch is skipped.
                                    if (!TextUtil.isEmpty(resource.getParentPermissionSn()) && resource.getParentPermissionSn().equalsIgnoreCase("04-05-03")) {
                                        workTaskBean mWorkTaskBean1 = new workTaskBean();
                                        mWorkTaskBean1.setPermissionKey(resource.getPermissionKey());
                                        mWorkTaskBean1.setPermissionName(resource.getPermissionName());
                                        mWorkTaskBeanList.add(mWorkTaskBean1);
                                    } else if (resource.getParentPermissionSn().equalsIgnoreCase("04-05-04")) {
                                        workTaskBean mWorkTaskBean1 = new workTaskBean();
                                        mWorkTaskBean1.setPermissionKey(resource.getPermissionKey());
                                        mWorkTaskBean1.setPermissionName(resource.getPermissionName());
                                        mWorkTaskBeanList.add(mWorkTaskBean1);
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    mWorkTaskBean.setWorkTaskBeanList(mWorkTaskBeanList);
                    mWorkTaskBean.setChildrenCount(childrenCount);
                }
                //第一级
                if ((TextUtil.isEmpty(resource_first.getParentPermissionSn()) || resource_first.getParentPermissionSn().equalsIgnoreCase("03") || resource_first.getParentPermissionSn().equalsIgnoreCase("13"))) {
                    mWorkTaskBean.setPermissionKey(s_first);
                    mWorkTaskBean.setPermissionName(resource_first.getPermissionName());
                    mWorkTaskList.add(mWorkTaskBean);
                }

            }

        }
        // Hidden entries are built last, and OnHiddenSucess is the step that displays the list.
        getPresenter().getHiddenInfo();
    }

    @Override
    public void OnNoticeSucess(NoticeTaskInfo noticeTaskInfo) {
        // Second builder in the chain; it appends notice entries after the task entries without
        // clearing the list.
        Map<String, Object> map = BaseApplication.getInstance().getPermissValue();
        for (String s_first : taskNoticeType) {
            if (map.get(s_first) != null) {
                workTaskBean mWorkTaskBean = new workTaskBean();
                Resource resource_first = (Resource) map.get(s_first);
                if (resource_first.getHasMenuChildren().equalsIgnoreCase("true")) {
                    List<workTaskBean> mWorkTaskBeanList = new ArrayList<>();
                    int childrenCount = 0;
                    for (String s : taskNoticeType) {
                        if (map.get(s) != null) {
                            Resource resource = (Resource) map.get(s);
                            // Children are matched by exact equality of parent number and
                            // permission number, as in OnSucess, and only those raise
                            // childrenCount.
                            if (!TextUtil.isEmpty(resource.getParentPermissionSn()) && resource.getParentPermissionSn().equalsIgnoreCase(resource_first.getPermissionSn())) {
                                childrenCount++;
                                workTaskBean mWorkTaskBean1 = new workTaskBean();
                                // Only doubleNotice and doubleShooting get counts from
                                // noticeTaskInfo.
                                if (s.equalsIgnoreCase("doubleNotice")) {
                                    mWorkTaskBean1.setMyNoticeCount(noticeTaskInfo.getMyNoticeCount());
                                }
                                if (s.equalsIgnoreCase("doubleShooting")) {
                                    mWorkTaskBean1.setMyShootingCount(noticeTaskInfo.getMyShootingCount());
                                }
                                mWorkTaskBean1.setPermissionKey(resource.getPermissionKey());
                                mWorkTaskBean1.setPermissionName(resource.getPermissionName());


                                mWorkTaskBeanList.add(mWorkTaskBean1);
                            } else if (!TextUtil.isEmpty(resource.getParentPermissionSn()) && resource.getParentPermissionSn().substring(0, 2).equalsIgnoreCase(resource_first.getPermissionSn())) {
                                if (!TextUtil.isEmpty(resource.getParentPermissionSn()) && resource.getParentPermissionSn().equalsIgnoreCase("04-05-03")) {
                                    workTaskBean mWorkTaskBean1 = new workTaskBean();
                                    mWorkTaskBean1.setPermissionKey(resource.getPermissionKey());
                                    mWorkTaskBean1.setPermissionName(resource.getPermissionName());
                                    mWorkTaskBeanList.add(mWorkTaskBean1);
                                } else if (resource.getParentPermissionSn().equalsIgnoreCase("04-05-04")) {
                                    workTaskBean mWorkTaskBean1 = new workTaskBean();
                                    mWorkTaskBean1.setPermissionKey(resource.getPermissionKey());
                                    mWorkTaskBean1.setPermissionName(resource.getPermissionName());
                                    mWorkTaskBeanList.add(mWorkTaskBean1);
                                }

                            }
                        }
                    }
                    mWorkTaskBean.setWorkTaskBeanList(mWorkTaskBeanList);
                    mWorkTaskBean.setChildrenCount(childrenCount);
                }
                //第一级
                if (TextUtil.isEmpty(resource_first.getParentPermissionSn()) || resource_first.getParentPermissionSn().equalsIgnoreCase("03") || resource_first.getParentPermissionSn().equalsIgnoreCase("13")) {
                    mWorkTaskBean.setPermissionKey(s_first);
                    mWorkTaskBean.setPermissionName(resource_first.getPermissionName());
                    mWorkTaskList.add(mWorkTaskBean);
                }

            }

        }
        // Hands control to the job ticket step, which in turn triggers the hidden step.
        getPresenter().getJobTicketInfo();

    }

    @Override
    public void onFilad(String msg) {
        // The list is shown in whatever state mWorkTaskList is in. If earlier steps of the chain
        // already appended entries, those entries appear even though the chain did not finish.
        showToast(msg);
        updatePullToRefreshRecyclerView(mPullToRefreshRecyclerView, mAdapter, mWorkTaskList, mWorkTaskList.size(), R.drawable.empty, getString(R.string.empty));
    }

    @Override
    public void onNext(String msg) {
        // Shows the message and then ends the login session through LoginTask.ExitLogin.
        showToast(msg);
        LoginTask.ExitLogin(getActivity());
    }

    /**
     * The event carries the four fields stored by the dialog listener in showDialog. The token is
     * saved before posting, so it is already stored when the event goes out.
     */
    @Override
    public void onSwitchSucess(String token, String msg) {
        //保存token
        BaseApplication.getInstance().getBaseSaving().saveAuthToken(token);
        //发送消息更新数据
        EventBusUtils.post(new WorkTaskEvent(mUnitSn, mUnitName, mDepartmentSn, mDeparTmentName));
    }

    @Override
    public void onSwitchFilad(String msg) {
        showToast(msg);
    }

    @Override
    public void unitSuccess(List<FirstDepartment> data, String msg) {
        // The unit list is handed to the presenter before the dialog is created, so it is in place
        // when the dialog opens.
        getPresenter().saveUnit(data);
        showDialog();
    }

    @Override
    public void unitFailed(String msg) {
        // The dialog still opens on failure, just without a newly saved unit list.
        showDialog();
    }


    @Override
    public int getLayoutResId() {
        // Layout that supplies the ids looked up in initViews.
        return R.layout.fragment_aq_work_task;
    }

    @Override
    public int getStatusBarColor() {
        // 0 as an ARGB colour int is fully transparent; paired with light mode for dark status bar
        // icons.
        return 0;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }


}
