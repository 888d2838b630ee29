/*
 * Lists the logged-in user's planning tasks in a pull-to-refresh list. initData and
 * refreshOrLoadMore both call getPlanningList, which asks the presenter for the page in the
 * inherited mPageNum. A success posts the total count as a PlanningCountEvent and hands the list
 * to the inherited updatePullToRefreshRecyclerView. A failure passes a null list and a count of 0.
 * Tapping a row posts a PlanningTaskEvent with that task's serial number and list number, then
 * opens PlanningTasksDetailsActivity.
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
import com.zalvivan.doubleDefense.module.tasksearch.adapter.PlanningTaskAdapter;
import com.zalvivan.doubleDefense.module.tasksearch.bean.PlanningTask;
import com.zalvivan.doubleDefense.module.tasksearch.event.PlanningCountEvent;
import com.zalvivan.doubleDefense.module.tasksearch.event.PlanningTaskEvent;
import com.zalvivan.doubleDefense.module.tasksearch.persenter.PlanningTaskPersenter;
import com.zalvivan.doubleDefense.module.tasksearch.view.PlanningTaskView;

import java.util.List;

/**
 * 计划任务查询列表fragment
 */

public class PlanningTasksFragment extends AnQuanMVPFragment<PlanningTaskPersenter> implements PlanningTaskView {

    private PullToRefreshRecyclerView mRecycleView;
    private PlanningTaskAdapter mAdapter;

    public static PlanningTasksFragment newInstance() {

        Bundle args = new Bundle();

        PlanningTasksFragment fragment = new PlanningTasksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_app_inspection_list;
    }

    @Override
    public void initViews(View view) {
        mRecycleView = view.findViewById(R.id.rv_inspection_list);
        initRecycleView();
    }

    @Override
    public void setListener() {

    }

    private void initRecycleView() {
        mRecycleView.setLinearLayout();
        // Registers this fragment for pull and load-more gestures; refreshOrLoadMore is the
        // override that reloads the data.
        setOnPullLoadMoreListener(mRecycleView);
        mAdapter = new PlanningTaskAdapter(getActivity());
        mAdapter.setOnItemClickListener(new PlanningTaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, PlanningTask planningTask) {
                // The tap is ignored whenever ClickUtil.isFastClick() returns false, so nothing is
                // posted and no screen opens.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // The task identifiers are posted before the details activity is started.
                EventBusUtils.post(new PlanningTaskEvent(planningTask.getPollingListSn(),planningTask.getPollingListNo()));
                jumpActivity(PlanningTasksDetailsActivity.class,false);
            }
        });
        mRecycleView.setAdapter(mAdapter);
        mRecycleView.setFocusable(true);
        mRecycleView.setFocusableInTouchMode(true);
        // Gives the list focus once the adapter is set.
        mRecycleView.requestFocus();
    }

    private void getPlanningList() {
        // Uses the current user's serial number from BaseApplication and mPageNum, which this
        // class never changes itself.
        getPresenter().getPlanningTaskList(BaseApplication.getInstance().getUserInfo().getUser().getUserSn(),mPageNum);
    }

    @Override
    public void initData() {
        getPlanningList();
    }

    @Override
    public void refreshOrLoadMore() {
        getPlanningList();
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }

    @Override
    public PlanningTaskPersenter createPresenter() {
        return new PlanningTaskPersenter(this);
    }

    @Override
    public void onSuncess(int size, List<PlanningTask> list, String msg) {
        // The flag and the total size go out to whoever counts planning tasks, before the list is
        // updated.
        EventBusUtils.post(new PlanningCountEvent(true, size));
        updatePullToRefreshRecyclerView(mRecycleView, mAdapter, list, size, R.drawable.empty, getString(R.string.empty));
    }

    @Override
    public void onFailed(String msg) {
        // A failure is shown like an empty result: no list, a total of 0, and the empty drawable
        // and text.
        updatePullToRefreshRecyclerView(mRecycleView, mAdapter, null, 0, R.drawable.empty, getString(R.string.empty));
    }

    @Override
    public void onFinishLogin(String msg) {
        showToast(msg);
        LoginTask.ExitLogin(getActivity());
    }
}
