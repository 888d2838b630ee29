/*
 * Lists the user's unfinished tasks in a pull-to-refresh list through CompleteTaskPersenter. Every
 * query passes the current page number, a null second argument and the title, start-time and
 * end-time filters. Results come back through the CompleteTaskView callbacks, which pass the list
 * and total to updatePullToRefreshRecyclerView with an empty-state drawable and text. Loads start
 * from initData, from an entering animation, from onResume, from pull refresh or load more, and
 * from two sticky EventBus events. isGetData keeps onResume from repeating a load that the
 * entering animation already started. Tapping an item opens NoCompleteDetailsActivity with that
 * task's taskSn.
 */
package com.zalvivan.doubleDefense.module.minestar.ui;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.minestar.adapter.NoCompleteListAdapter;
import com.zalvivan.doubleDefense.module.minestar.event.UpdateStateEvent;
import com.zalvivan.doubleDefense.module.minestar.persenter.CompleteTaskPersenter;
import com.zalvivan.doubleDefense.module.minestar.view.CompleteTaskView;
import com.zalvivan.doubleDefense.module.review.bean.MyReView;
import com.zalvivan.doubleDefense.module.tasksearch.event.MyTaskSearchEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoCompleteTaskFragment extends AnQuanMVPFragment<CompleteTaskPersenter> implements CompleteTaskView {

    private PullToRefreshRecyclerView mRecycleView;
    private NoCompleteListAdapter mAdapter;
    private int mItmePosition;
    /**
     * True while a load started by the entering animation or by onResume counts as done. onPause,
     * or any call to onCreateAnimation that does not start a load, sets it back to false.
     */
    private boolean isGetData = false;
    private String mTitle;
    private String mSatrTime;
    private String mEndTime;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine_star_list;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }

    public static NoCompleteTaskFragment newInstance() {
        Bundle args = new Bundle();
        NoCompleteTaskFragment fragment = new NoCompleteTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reloads with the inherited mPageNum and the current filters, so the base class decides which
     * page a refresh or a load-more asks for.
     */
    @Override
    public void refreshOrLoadMore() {
        getPresenter().getMineStarList(mPageNum, null, mTitle, mSatrTime, mEndTime);
    }

    @Override
    public void initViews(View view) {
        mRecycleView = (PullToRefreshRecyclerView) view.findViewById(R.id.rv_review_list);
        initRecycleView();
    }

    private void initRecycleView() {
        mRecycleView.setLinearLayout();
        setOnPullLoadMoreListener(mRecycleView);
        mAdapter = new NoCompleteListAdapter(getActivity());
        mAdapter.setOnItemClickListener(new NoCompleteListAdapter.OnItemClickListener() {


            @Override
            public void onItemDetailsClick(int position, MyReView task) {
                // When ClickUtil.isFastClick returns false, the tap is ignored, which stops one
                // item from opening the details screen twice.
                if (!ClickUtil.isFastClick())
                    return;
                mItmePosition = position;
                Bundle bundle = new Bundle();
                // The details screen receives only the taskSn, not the whole MyReView object.
                bundle.putString("taskSn", task.getTaskSn());
                jumpActivity(NoCompleteDetailsActivity.class, bundle, false);
            }
        });
        mRecycleView.setAdapter(mAdapter);
        mRecycleView.setFocusable(true);
        mRecycleView.setFocusableInTouchMode(true);
        mRecycleView.requestFocus();
    }

    @Override
    public void setListener() {
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Entering while isGetData is false starts a load and sets the flag. An exit animation, or
        // an enter while the flag is already true, clears the flag instead, so the next onResume
        // will load again.
        if (enter && !isGetData) {
            isGetData = true;
            getPresenter().getMineStarList(mPageNum, null, mTitle, mSatrTime, mEndTime);
        } else {
            isGetData = false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag here makes the next onResume fetch the list again.
        isGetData = false;
    }

    @Override
    public void onResume() {
        // The load is requested before super.onResume runs.
        if (!isGetData) {
            getPresenter().getMineStarList(mPageNum, null, mTitle, mSatrTime, mEndTime);
            isGetData = true;
        }
        super.onResume();
    }

    /**
     * 加载数据
     */
    @Override
    public void initData() {
        // This request neither reads nor sets isGetData.
        getPresenter().getMineStarList(mPageNum, null, mTitle, mSatrTime, mEndTime);
    }

    @Override
    public CompleteTaskPersenter createPresenter() {
        return new CompleteTaskPersenter(this);
    }

    @Override
    public void onSuncess(int totalCount, List<MyReView> list, String msg) {
        updatePullToRefreshRecyclerView(mRecycleView, mAdapter, list,
                totalCount, R.drawable.empty, getString(R.string.empty));
    }

    @Override
    public void onFailed(String msg) {
        // A failure passes a null list and a total of 0, along with the same empty-state drawable
        // and text used on success.
        updatePullToRefreshRecyclerView(mRecycleView, mAdapter, null, 0, R.drawable.empty, getString(R.string.empty));
    }

    @Override
    public void onFinishLogin(String msg) {
        showToast(msg);
        // The server message is shown as a toast before the activity is handed to
        // LoginTask.ExitLogin.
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

    /**
     * Because the event is sticky, one posted before registration is still delivered. It is
     * removed only when the guard passes, so while the fragment is not created or is finishing,
     * the event stays pending.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMyTaskSearchEvent(MyTaskSearchEvent event) {
        if (isCreate() && !isFinish() && event != null) {
            EventBusUtils.removeEvent(event);
            mTitle = event.getTitle();
            // A new title filter restarts paging at page 1.
            mPageNum = 1;
            getPresenter().getMineStarList(mPageNum, null, mTitle, mSatrTime, mEndTime);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdateStateEvent(UpdateStateEvent event) {
        if (isCreate() && !isFinish() && event != null) {
            EventBusUtils.removeEvent(event);
            // An event whose isUpdate is false is still removed but does not trigger a reload. A
            // true value reloads from page 1 with the current filters.
            if (event.isUpdate()) {
                mPageNum = 1;
                getPresenter().getMineStarList(mPageNum, null, mTitle, mSatrTime, mEndTime);
            }
        }
    }
}
