/*
 * Shows a paged list of three-violation records for one location, with no user-set filters. The
 * location sn goes from newInstance into the arguments bundle, is read back in initData and is
 * sent as riskLocation with every page request. Row detail taps open
 * ThreeViolationsDetailsActivity, replies go through the base class's
 * updatePullToRefreshRecyclerView, and an onNextError logs the user out.
 */
package com.zalvivan.doubleDefense.module.violations;

import android.os.Bundle;
import android.view.View;

import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.violations.adapter.ThreeViolationsListAdapter;
import com.zalvivan.doubleDefense.module.violations.bean.ThreeViolationsBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 三违列表Fragment
 */
public class ThreeViolationsMapListFragment extends AnQuanBaseFragment {

    private PullToRefreshRecyclerView mRecyclerView;
    private ThreeViolationsListAdapter mAdapter;
    private String locationSn;

    /**
     * Keeping locationSn in the arguments bundle lets it survive the system recreating the
     * fragment.
     */
    public static ThreeViolationsMapListFragment newInstance(String locationSn) {
        Bundle args = new Bundle();
        ThreeViolationsMapListFragment fragment = new ThreeViolationsMapListFragment();
        args.putString("locationSn", locationSn);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_three_violations_map_list;
    }

    @Override
    public void initViews(View view) {
        setTitle(view, "三违列表");

        mRecyclerView = view.findViewById(R.id.recycleView);

        initRecycleView();
    }

    /**
     * description：初始化RecycleView
     **/
    private void initRecycleView() {
        mRecyclerView.setLinearLayout();
        setOnPullLoadMoreListener(mRecyclerView);

        mAdapter = new ThreeViolationsListAdapter(getActivity(), 1);
        mAdapter.setOnItemChildrenClickListener(new ThreeViolationsListAdapter.OnItemChildrenClickListener() {
            @Override
            public void onItemDetailsClick(int position, ThreeViolationsBean threeViolationsBean) {
                Bundle bundle = new Bundle();
                bundle.putString("unsafeBehaviorSn", threeViolationsBean.getUnsafeBehaviorSn());
                jumpActivity(ThreeViolationsDetailsActivity.class, bundle, false);
            }

            @Override
            public void onItemExamineClick(int position, ThreeViolationsBean threeViolationsBean) {

            }
        });

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }

    @Override
    public void initData() {
        // locationSn is read here, before the first request; with no arguments it stays null and
        // riskLocation is sent as null.
        if (getArguments() != null) {
            locationSn = getArguments().getString("locationSn");
        }
        getThreeViolations();
    }

    @Override
    public void refreshOrLoadMore() {
        // Reloads with the current mPageNum and the same location.
        getThreeViolations();
    }

    /**
     * @description: 获取三违列表数据
     */
    private void getThreeViolations() {
        // Only the page, a size of 20, the location and deleted set to 0 are sent; this list has
        // no user, unit, type or level filter.
        Map<String, Object> params = new HashMap<>(16);
        params.put("current", mPageNum);
        params.put("size", 20);
        params.put("riskLocation", locationSn);
        params.put("deleted", "0");

        HttpLayer.getInstance().getRiskApi()
                .getUnsafeMapList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<ThreeViolationsBean>>() {
                    @Override
                    public void onSucccess(int total, List<ThreeViolationsBean> list, String msg) {
                        if (isFinshed()) return;
                        // The list and the server's total go to the base helper with the empty
                        // image and 暂无数据 text.
                        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, list, total, R.drawable.empty, "暂无数据");
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (isFinshed()) return;
                        // On failure the same helper gets a null list and a total of 0.
                        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, null, 0, R.drawable.empty, "暂无数据");
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (isFinshed()) return;
                        // An onNextError ends the session through LoginTask.ExitLogin instead of
                        // updating the list.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }


}
