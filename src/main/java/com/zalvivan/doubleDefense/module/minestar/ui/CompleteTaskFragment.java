/*
 * Lists the tasks in the completed state as a pull-to-refresh list backed by CompleteListAdapter
 * and CompleteTaskPersenter. Every request goes through getMineStarList with the page number from
 * the base class, state 6 as a string, and the current title and date filters. Results and
 * failures come back through the CompleteTaskView callbacks, which hand the list to
 * updatePullToRefreshRecyclerView. Search filters arrive as sticky MyTaskSearchEvent posts, which
 * reset paging to the first page and reload.
 */
package com.zalvivan.doubleDefense.module.minestar.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.minestar.adapter.CompleteListAdapter;
import com.zalvivan.doubleDefense.module.minestar.persenter.CompleteTaskPersenter;
import com.zalvivan.doubleDefense.module.minestar.view.CompleteTaskView;
import com.zalvivan.doubleDefense.module.review.bean.MyReView;
import com.zalvivan.doubleDefense.module.review.dialog.ReviewRecordDialog;
import com.zalvivan.doubleDefense.module.tasksearch.event.MyTaskSearchEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompleteTaskFragment extends AnQuanMVPFragment<CompleteTaskPersenter> implements CompleteTaskView {
    /**
     * 已完成任务
     */
    private static final int STATE = 6;

    private PullToRefreshRecyclerView mRecycleView;
    private CompleteListAdapter mAdapter;

    /**
     * Date and title filters stay null until a search event sets them, and null values go to the
     * presenter unchanged.
     */
    private String mSatrTime;
    private String mEndTime;
    private String mTitle;

    private static final String DIALOG_TAG = "show_dialog";
    /**
     * Set to the tapped row before the details screen or the review dialog opens.
     */
    private int mItmePosition;

    public static CompleteTaskFragment newInstance() {
        Bundle arguments = new Bundle();
        CompleteTaskFragment fragment = new CompleteTaskFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine_star_list;
    }


    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }

    /**
     * setOnPullLoadMoreListener links pull gestures to refreshOrLoadMore; focus is requested on
     * the list only after the adapter is attached.
     */
    private void initRecycleView() {
        mRecycleView.setLinearLayout();
        setOnPullLoadMoreListener(mRecycleView);
        mAdapter = new CompleteListAdapter(getActivity());
        mAdapter.setOnItemClickListener(new CompleteListAdapter.OnItemClickListener() {
            @Override
            public void onItemDetailsClick(int position, MyReView itemView) {
                // The handler continues only when ClickUtil.isFastClick() returns true; otherwise
                // the tap is dropped.
                if (!ClickUtil.isFastClick()) return;
                mItmePosition = position;
                Bundle bundle = new Bundle();
                bundle.putString("taskSn", itemView.getTaskSn());
                // CompleteDetailsActivity receives only the task number, under the "taskSn" key.
                jumpActivity(CompleteDetailsActivity.class, bundle, false);
            }

            @Override
            public void onItemReviewClick(int position, MyReView itemView) {
                if (!ClickUtil.isFastClick()) return;
                mItmePosition = position;
                ReviewRecordDialog dialog = new ReviewRecordDialog();
                dialog.setTaskSn(itemView.getTaskSn());
                dialog.show(getFragmentManager(), "dialog_show");
            }
        });
        mRecycleView.setAdapter(mAdapter);
        mRecycleView.setFocusable(true);
        mRecycleView.setFocusableInTouchMode(true);
        mRecycleView.requestFocus();
    }


    @Override
    public void initViews(View view) {
        mRecycleView = view.findViewById(R.id.rv_review_list);
        initRecycleView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void refreshOrLoadMore() {
        // Uses whatever mPageNum the base class set for the pull that triggered this call.
        getPresenter().getMineStarList(mPageNum, String.valueOf(STATE), mTitle, mSatrTime, mEndTime);
    }

    @Override
    public void setListener() {
        // Issues the first load with the current page and filters.
        getPresenter().getMineStarList(mPageNum, String.valueOf(STATE), mTitle, mSatrTime, mEndTime);
    }

    @Override
    public CompleteTaskPersenter createPresenter() {
        return new CompleteTaskPersenter(this);
    }

    @Override
    public void onSuncess(int totalCount, List<MyReView> list, String msg) {
        // The page and the server's total count go to the base helper, together with the drawable
        // and text to show for an empty result.
        updatePullToRefreshRecyclerView(mRecycleView, mAdapter, list, totalCount, R.drawable.empty,
                getString(R.string.empty));
    }

    @Override
    public void onFailed(String msg) {
        // A null list with a total of 0 makes the list show the empty placeholder.
        updatePullToRefreshRecyclerView(mRecycleView, mAdapter, null, 0, R.drawable.empty,
                getString(R.string.empty));
    }

    @Override
    public void onFinishLogin(String msg) {
        showToast(msg);
        // A response that ends the session shows its message first, then logs out.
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
     * Because the subscription is sticky, an event posted before registration is delivered when
     * the fragment registers. It is removed at once so it is not delivered again, and mPageNum is
     * set to 1 so the reload starts from the first page with the new filters.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMyTaskSearchEvent(MyTaskSearchEvent event) {
        // Events that arrive before creation or after finishing are ignored and not removed, so
        // they stay sticky.
        if (isCreate() && !isFinish()) {
            if (event != null) {
                EventBusUtils.removeEvent(event);
                mSatrTime = event.getStarTime();
                mEndTime = event.getEndTime();
                mTitle = event.getTitle();
                mPageNum = 1;
                getPresenter().getMineStarList(mPageNum, String.valueOf(STATE), mTitle, mSatrTime, mEndTime);
            }
        }
    }


}
