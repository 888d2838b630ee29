/*
 * Shows the sign-in records of one inspection task in a pull-to-refresh list. The task number
 * comes from the fragment arguments. Both initData and the refresh/load-more hook call the same
 * checkInRecord request, so every refresh reloads the full list rather than one page. Results go
 * to updatePullToRefreshRecyclerView with a blank record put on top. mIsFinish, set in onCreate
 * and onDestroy, stops callbacks from touching the view after the fragment is destroyed.
 */
package com.zalvivan.doubleDefense.module.Dynamiccheck;

import android.os.Bundle;
import android.view.View;

import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.Dynamiccheck.adapter.InspectionSignInRecordListAdapter;
import com.zalvivan.doubleDefense.module.Dynamiccheck.bean.ClockRecordBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class InspectionSignInRecordListFragment extends AnQuanBaseFragment {
    private PullToRefreshRecyclerView mRecyclerView;
    private InspectionSignInRecordListAdapter mAdapter;
    private String inspectionTaskSn;
    /**
     * True from onDestroy onward; checked at the start of every request callback before any view
     * work.
     */
    private boolean mIsFinish;

    /**
     * 任务id
     */
    public static InspectionSignInRecordListFragment newInstance(String inspectionTaskSn) {
        Bundle bundle = new Bundle();
        bundle.putString("inspectionTaskSn", inspectionTaskSn);
        InspectionSignInRecordListFragment fragment = new InspectionSignInRecordListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mIsFinish = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mIsFinish = true;
    }

    @Override
    public void initViews(View view) {
        setTitle(view, "签到记录");
        if (getArguments() != null) {
            // Read here because getInspectionRecordList sends this value as the task number; with
            // no arguments it stays null.
            inspectionTaskSn = getArguments().getString("inspectionTaskSn");
        }
        mRecyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recyclerView);
        initRecycleView();
    }

    private void initRecycleView() {
        mRecyclerView.setLinearLayout();
        setOnPullLoadMoreListener(mRecyclerView);
        mAdapter = new InspectionSignInRecordListAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // Makes the list focusable and asks for focus once the adapter is set.
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }

    /***
     * 请求数据
     */
    @Override
    public void refreshOrLoadMore() {
        // No page or offset is passed, so both pull-to-refresh and load-more fetch the same full
        // list again.
        getInspectionRecordList();
    }

    private void getInspectionRecordList() {
        HttpLayer.getInstance().getInspectionApi()
                .checkInRecord(BaseApplication.getInstance().getAuthToken(), inspectionTaskSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<ClockRecordBean>>() {
                    @Override
                    public void onSucccess(List<ClockRecordBean> list, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        // 添加一行数据
                        ClockRecordBean bean = new ClockRecordBean();
                        // A placeholder record with an empty checkTime goes at index 0, and the
                        // count passed on includes it. Three records from the server give a list
                        // of four and a count of four; an empty response still gives one row, and
                        // the server list itself is changed.
                        bean.setCheckTime("");
                        list.add(0, bean);
                        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, list, list.size(), R.drawable.empty, "暂无数据");
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        // On failure the adapter gets null with a count of 0, plus the empty-state
                        // image and the text "暂无数据".
                        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, null, 0, R.drawable.empty, "暂无数据");
                    }

                    @Override
                    public void onNextError(int code, String errMessage) {
                        if (mIsFinish) {
                            return;
                        }
                        // Unlike the failure path, this one leaves the list untouched, shows no
                        // message and logs the user out.
                        LoginTask.ExitLogin(getActivity());//退出登录
                    }
                }));
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // The first load uses the same request as every later refresh.
        getInspectionRecordList();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_inspection_signin_record_list;
    }

}
