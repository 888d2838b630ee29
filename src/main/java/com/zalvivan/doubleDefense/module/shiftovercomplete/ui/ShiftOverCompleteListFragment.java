/*
 * Lists the current user's shift handovers in a pull-to-refresh list and opens a tapped one for
 * confirmation. Loading is driven by onResume and by the base class's refreshOrLoadMore callback,
 * which both call postShiftOverList with the user's serial number and mPageNum. Results come back
 * through onSuncess or onFailed and are drawn by updatePullToRefreshRecyclerView. Tapping a row
 * starts ShiftOverCompleteActivity and passes the row to it as a ShiftOverCompleteEvent.
 */
package com.zalvivan.doubleDefense.module.shiftovercomplete.ui;

import android.os.Bundle;
import android.view.View;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.shiftovercomplete.adapter.ShiftOverCompleteListAdapter;
import com.zalvivan.doubleDefense.module.shiftovercomplete.bean.ShiftOverCompleteList;
import com.zalvivan.doubleDefense.module.shiftovercomplete.event.ShiftOverCompleteEvent;
import com.zalvivan.doubleDefense.module.shiftovercomplete.persenter.ShiftOverCompleteListPersenter;
import com.zalvivan.doubleDefense.module.shiftovercomplete.view.ShiftOverCompleteListView;

import java.util.List;

public class ShiftOverCompleteListFragment extends AnQuanMVPFragment<ShiftOverCompleteListPersenter> implements ShiftOverCompleteListView {
    private PullToRefreshRecyclerView mRecycleView;
    private ShiftOverCompleteListAdapter mAdapter;

    public static ShiftOverCompleteListFragment newInstance() {

        Bundle args = new Bundle();
        ShiftOverCompleteListFragment fragment = new ShiftOverCompleteListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shift_over_complete_list;
    }

    @Override
    public void initViews(View view) {
        setTitle(view, "交班确认");
        mRecycleView = view.findViewById(R.id.rv_shift_over_list);
        initRecycleView();
    }

    /**
     * setOnPullLoadMoreListener connects pull gestures to refreshOrLoadMore; focus is requested on
     * the list once the adapter is set.
     */
    private void initRecycleView() {
        mRecycleView.setLinearLayout();
        setOnPullLoadMoreListener(mRecycleView);
        mAdapter = new ShiftOverCompleteListAdapter(getActivity());
        mAdapter.setOnItemClickListener(new ShiftOverCompleteListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ShiftOverCompleteList shiftOverCompleteList) {
                if(!ClickUtil.isFastClick()){
                    return;
                }
                // The activity is started before the event is posted; the receiving subscriber in
                // ShiftOverCompleteFragment is marked sticky.
                jumpActivity(ShiftOverCompleteActivity.class, false);
                EventBusUtils.post(new ShiftOverCompleteEvent(shiftOverCompleteList));
            }
        });
        mRecycleView.setAdapter(mAdapter);
        mRecycleView.setFocusable(true);
        mRecycleView.setFocusableInTouchMode(true);
        mRecycleView.requestFocus();
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {

    }

    @Override
    public void refreshOrLoadMore() {
       postShiftOverList();
    }

    private void postShiftOverList(){
        // Sends whatever page number the base class currently holds in mPageNum.
        getPresenter().postShiftOverList(BaseApplication.getInstance().getUserInfo().getUser().getUserSn(), mPageNum);
    }

    @Override
    public void onResume() {
        super.onResume();
        postShiftOverList();
    }

    @Override
    public ShiftOverCompleteListPersenter createPresenter() {
        return new ShiftOverCompleteListPersenter(this);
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
    public void onSuncess(int pageNo, List<ShiftOverCompleteList> shiftOverCompleteListList, String msg) {
        updatePullToRefreshRecyclerView(mRecycleView, mAdapter, shiftOverCompleteListList, pageNo, R.drawable.empty, getString(R.string.empty));
    }

    @Override
    public void onFailed(String msg) {
        updatePullToRefreshRecyclerView(mRecycleView, mAdapter, null, 0, R.drawable.empty, getString(R.string.empty));
    }

    @Override
    public void onFinishLogin(String msg) {
        showToast(msg);
        LoginTask.ExitLogin(getActivity());
    }
}
