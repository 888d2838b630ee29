/*
 * Lists the current user's history tasks page by page, optionally limited to a time window.
 * getHistoryList sends the user serial number, mPageNum and the window to HistoryTaskPersenter,
 * and onSuncess fills the list and posts a PlanningCountEvent with the count. A MyTaskSearchEvent
 * replaces the window and reloads from page 1. Tapping a row opens HistoryTaskDetailsActivity and
 * posts the tapped task in a HistoryTaskEvent.
 */
package com.zalvivan.doubleDefense.module.tasksearch.ui;

import android.os.Bundle;
import android.view.View;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.tasksearch.adapter.HistoryTaskAdapter;
import com.zalvivan.doubleDefense.module.tasksearch.bean.HistoryTask;
import com.zalvivan.doubleDefense.module.tasksearch.event.HistoryTaskEvent;
import com.zalvivan.doubleDefense.module.tasksearch.event.MyTaskSearchEvent;
import com.zalvivan.doubleDefense.module.tasksearch.event.PlanningCountEvent;
import com.zalvivan.doubleDefense.module.tasksearch.persenter.HistoryTaskPersenter;
import com.zalvivan.doubleDefense.module.tasksearch.view.HistoryTaskView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 巡检历史获取已完成列表
 */
public class HistoryTasksFragment extends AnQuanMVPFragment<HistoryTaskPersenter> implements HistoryTaskView {
    private PullToRefreshRecyclerView mRecycleView;
    private HistoryTaskAdapter mAdapter;
    /**
     * Search window from the last MyTaskSearchEvent. Both stay null until one arrives, so earlier
     * loads send no time bounds.
     */
    private String mStrTime;
    private String mEndTime;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_app_inspection_list;
    }

    public static HistoryTasksFragment newInstance() {
        Bundle bundle = new Bundle();
        HistoryTasksFragment fragment = new HistoryTasksFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View view) {

        mRecycleView = (PullToRefreshRecyclerView) view.findViewById(R.id.rv_inspection_list);
        initRecycleView();
    }

    @Override
    public void setListener() {

    }

    private void initRecycleView() {
        mRecycleView.setLinearLayout();
        setOnPullLoadMoreListener(mRecycleView);
        mAdapter = new HistoryTaskAdapter(getActivity());
        mAdapter.setOnItemClickListener(new HistoryTaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, HistoryTask historyTask) {
                // Continues only when ClickUtil.isFastClick() returns true; otherwise the tap is
                // dropped.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Starts the details screen, then posts the task that HistoryTaskDetailsFragment's
                // sticky onHistoryTaskEvent stores for its initData.
                jumpActivity(HistoryTaskDetailsActivity.class, false);
                EventBusUtils.post(new HistoryTaskEvent(historyTask));
            }
        });
        mRecycleView.setAdapter(mAdapter);
        mRecycleView.setFocusable(true);
        mRecycleView.setFocusableInTouchMode(true);
        mRecycleView.requestFocus();
    }

    private void getHistoryList() {
        // mPageNum comes from the base fragment. The user serial number is read from the
        // application's user info on each call.
        getPresenter().getPlanningTaskList(BaseApplication.getInstance().getUserInfo().getUser().getUserSn(), mPageNum,mStrTime,mEndTime);
    }

    @Override
    public void refreshOrLoadMore() {
        getHistoryList();
    }

    @Override
    public void initData() {
        // The first load uses the current mPageNum and window, with null times if no search has
        // arrived yet.
        getHistoryList();
    }

    @Override
    public HistoryTaskPersenter createPresenter() {
        return new HistoryTaskPersenter(this);
    }

    @Override
    public void onSuncess(int count, List<HistoryTask> InspectionList, String message) {
        // Posts the count to PlanningCountEvent subscribers before the list is updated.
        EventBusUtils.post(new PlanningCountEvent(false, count));
        // Unlike onFailed, this passes the presenter's count rather than 0.
        updatePullToRefreshRecyclerView(mRecycleView, mAdapter, InspectionList, count, R.drawable.empty, getString(R.string.empty));
    }


    @Override
    public void onFailed(String message) {
        // Passes a null list and count 0 with the empty-state resources, and posts no
        // PlanningCountEvent.
        updatePullToRefreshRecyclerView(mRecycleView, mAdapter, null, 0, R.drawable.empty, getString(R.string.empty));
    }

    @Override
    public void onFinishLogin(String message) {
        showToast(message);
        LoginTask.ExitLogin(getActivity());
    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMyTaskSearchEvent(MyTaskSearchEvent event) {
        // Skipped before creation, after finishing, or for a null event.
        if (!isCreate() || isFinish() || event == null) {
            return;
        }
        // Removed first so the same search is not applied again on a later registration.
        EventBusUtils.removeEvent(event);
        mStrTime = event.getStarTime();
        mEndTime = event.getEndTime();
        // Resetting to page 1 makes the new window load from its first page, not from the page
        // reached under the old window.
        mPageNum = 1;
        getHistoryList();
    }
}
