/*
 * Shows one planning task's devices in a two-column pull-to-refresh list, under a header with the
 * device total and the task number. The task identifiers arrive in a sticky PlanningTaskEvent.
 * initData and refreshOrLoadMore then ask the presenter for the page held in the inherited
 * mPageNum, using the stored serial. The presenter answers through onSuncess, onFailed or
 * onFinishLogin, which update the header and pass the rows to updatePullToRefreshRecyclerView
 * along with an empty-state image and text. Tapping a device opens
 * PlanningTasksDetailsListActivity and posts a PlanningTaskDetailsEvent carrying that device.
 */
package com.zalvivan.doubleDefense.module.tasksearch.ui;

import android.os.Bundle;
import android.view.View;

import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.patrolInspection.adapter.PatrolInspectionDetailListAdapter;
import com.zalvivan.doubleDefense.module.patrolInspection.bean.PatrolInspectionDetailBean;
import com.zalvivan.doubleDefense.module.tasksearch.event.PlanningTaskDetailsEvent;
import com.zalvivan.doubleDefense.module.tasksearch.event.PlanningTaskEvent;
import com.zalvivan.doubleDefense.module.tasksearch.persenter.PlanningTasksDetailsPersenter;
import com.zalvivan.doubleDefense.module.tasksearch.view.PlanningTasksDetailsView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 计划任务详情(设备列表)
 */

public class PlanningTasksDetailsFragment extends AnQuanMVPFragment<PlanningTasksDetailsPersenter> implements PlanningTasksDetailsView {

    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private PatrolInspectionDetailListAdapter mAdapter;
    /**
     * Set only by onPlanningTaskEvent and null until then, so an earlier request sends a null
     * serial and the header shows "/ null".
     */
    private String mPollingListSn, mPollingListNo;
    private RegularFontTextView mPatrolNeedNumberView, mPatrolNoView;


    public static PlanningTasksDetailsFragment newInstance() {

        Bundle args = new Bundle();
        PlanningTasksDetailsFragment fragment = new PlanningTasksDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_planning_task_details;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initViews(View view) {
        mPullToRefreshRecyclerView = view.findViewById(R.id.PullToRefreshRecyclerView);
        mPatrolNeedNumberView = view.findViewById(R.id.patrol_need_num);//共多少台设备需要巡检
        mPatrolNoView = view.findViewById(R.id.patrol_No);//编号
        initRecycleView();
    }

    //初始化设备的adapter
    private void initRecycleView() {
        setOnPullLoadMoreListener(mPullToRefreshRecyclerView);
        mAdapter = new PatrolInspectionDetailListAdapter(getActivity());
        // Devices are laid out two per row.
        mPullToRefreshRecyclerView.setGridLayout(2);
        mAdapter.setOnItemChildrenDetailClickListener(new PatrolInspectionDetailListAdapter.OnItemChildrenDetailClickListener() {
            @Override
            public void onItemClick(int pos, PatrolInspectionDetailBean bean) {
                // The launch carries no extras; the selected bean travels only in the
                // PlanningTaskDetailsEvent posted right after.
                jumpActivity(PlanningTasksDetailsListActivity.class, false);
                EventBusUtils.post(new PlanningTaskDetailsEvent(bean));
            }
        });
        mPullToRefreshRecyclerView.setAdapter(mAdapter);
        mPullToRefreshRecyclerView.setFocusable(true);
        mPullToRefreshRecyclerView.setFocusableInTouchMode(true);
        mPullToRefreshRecyclerView.requestFocus();
    }

    @Override
    public void initData() {
        // initData and refreshOrLoadMore make the identical request, so a first load, a refresh
        // and a load-more differ only in the value of mPageNum at the time of the call.
        getPresenter().getgetMypollingList(mPollingListSn, mPageNum);
    }

    @Override
    public void refreshOrLoadMore() {
        getPresenter().getgetMypollingList(mPollingListSn, mPageNum);
    }


    @Override
    public PlanningTasksDetailsPersenter createPresenter() {
        return new PlanningTasksDetailsPersenter(this);
    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPlanningTaskEvent(PlanningTaskEvent event) {
        if (!isCreate() || isFinish() || event == null) {
            return;
        }
        // The event is cleared only after the lifecycle check passes, so one delivered too early
        // stays available.
        EventBusUtils.removeEvent(event);
        mPollingListSn = event.getPollingListSn();
        mPollingListNo = event.getPollingListNo();
    }

    @Override
    public void onSuncess(int totalCount, List<PatrolInspectionDetailBean> data, String msg) {
        // Example: totalCount 12 and task number A-3 give "共 12 台设备需要巡检" and "/ A-3".
        mPatrolNeedNumberView.setText("共 " + totalCount + " 台设备需要巡检");
        mPatrolNoView.setText("/ " + mPollingListNo);
        updatePullToRefreshRecyclerView(mPullToRefreshRecyclerView, mAdapter, data, totalCount, R.drawable.empty, getString(R.string.empty));
    }

    @Override
    public void onFailed(String msg) {
        // A failure resets the header to zero devices, blanks the task number, and passes null
        // rows with a count of 0 plus the empty-state image and text.
        mPatrolNeedNumberView.setText("共 0" + " 台设备需要巡检");
        mPatrolNoView.setText("");
        updatePullToRefreshRecyclerView(mPullToRefreshRecyclerView, mAdapter, null, 0, R.drawable.empty, getString(R.string.empty));
    }

    @Override
    public void onFinishLogin(String msg) {
        // Shows the returned message first, then calls LoginTask.ExitLogin with the host activity.
        showToast(msg);
        LoginTask.ExitLogin(getActivity());
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

}
