/*
 * Shows the reviewed part of the three-violations list. It fetches the list from the risk API,
 * keeps the records whose investigateUnit is non-empty and hands them to a pull-to-refresh
 * RecyclerView. Loading starts in initData, runs again on each onResume and on each pull to
 * refresh or load more, and each run sends the same first-page request. Tapping a row's details
 * opens ThreeViolationsDetailsActivity with the record's key and an isExamine flag.
 * StayExamineListFragment applies the opposite filter to the same response.
 */
package com.zalvivan.doubleDefense.module.violations.fragment;

import android.os.Bundle;
import android.view.View;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.violations.ThreeViolationsDetailsActivity;
import com.zalvivan.doubleDefense.module.violations.adapter.ThreeViolationsListAdapter;
import com.zalvivan.doubleDefense.module.violations.bean.ThreeViolationsBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 三违 -- 已批阅列表
 */
public class AlreadyExamineListFragment extends AnQuanBaseFragment {


    private PullToRefreshRecyclerView mRecyclerView;
    private ThreeViolationsListAdapter  mAdapter;

    /**
     * The arguments Bundle is empty, and nothing in this class reads it.
     */
    public static AlreadyExamineListFragment newInstance() {

        Bundle args = new Bundle();

        AlreadyExamineListFragment fragment = new AlreadyExamineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_three_examine_list;
    }

    @Override
    public void initViews(View rootView) {
        mRecyclerView =  rootView.findViewById(R.id.recycleView);

        initRecycleView();
    }

    @Override
    public void initData() {
        getThreeViolations();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload when isFinshed() is true; the same guard protects every network
        // callback below before it touches views.
        if (isFinshed()) {
            return;
        }
        getThreeViolations();
    }

    private void initRecycleView() {
        mRecyclerView.setLinearLayout();
        setOnPullLoadMoreListener(mRecyclerView);
        // The 2 selects the adapter's mode for this list; the pending list passes 3.
        mAdapter = new ThreeViolationsListAdapter(getActivity(), 2);

        mAdapter.setOnItemChildrenClickListener(new ThreeViolationsListAdapter.OnItemChildrenClickListener() {
            @Override
            public void onItemDetailsClick(int position, ThreeViolationsBean bean) {

                // Every row here has a non-empty investigateUnit because of getList. The flag
                // turns true only for the exact text "false", so "false" gives isExamine true and
                // "U12" gives false.
                boolean isExamine = false;//调查单位为空 不是批阅
                if (!DataUtils.isEmpty(bean.getInvestigateUnit())) {
                    if (bean.getInvestigateUnit().equals("false")) {//是批阅
                        isExamine = true;
                    }
                }

                Bundle bundle = new Bundle();
                bundle.putString("unsafeBehaviorSn", bean.getUnsafeBehaviorSn());
                bundle.putBoolean("isExamine", isExamine);
                jumpActivity(ThreeViolationsDetailsActivity.class, bundle, false);
            }

            // The review action does nothing in this list; only the details action opens a screen.
            @Override
            public void onItemExamineClick(int position, ThreeViolationsBean bean) {

            }


        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }

    @Override
    public void refreshOrLoadMore() {
        getThreeViolations();
    }


    private void getThreeViolations() {
        Map<String, Object> params = new HashMap<>(16);

        // Always page 1, and size is sent as -1 unchanged, so load more sends the same request as
        // refresh instead of asking for a next page.
        params.put("current", 1);
        params.put("size", -1);

        // The request runs on the io scheduler and results are observed on the main thread, so the
        // callbacks can update the RecyclerView directly.
        HttpLayer.getInstance().getRiskApi().getUnsafeList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<ThreeViolationsBean>>() {
                    @Override
                    public void onSucccess(int totalCount, List<ThreeViolationsBean> list, String msg) {
                        if (isFinshed()) {
                            return;
                        }

                        setValue(list, totalCount);
                    }

                    @Override
                    public void onFailed(int errCode, String msg) {
                        if (isFinshed()) {
                            return;
                        }

                        // A null list with a total of 0 makes the shared helper show the empty
                        // drawable and the "暂无数据" text.
                        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, null, 0,
                                R.drawable.empty, "暂无数据");
                    }

                    @Override
                    public void onNextError(int errCode, String msg) {
                        if (isFinshed()) {
                            return;
                        }

                        // This callback logs the user out through LoginTask.ExitLogin with the
                        // hosting activity instead of showing an empty list.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));

    }

    private void setValue(List<ThreeViolationsBean> data, int total) {
        List<ThreeViolationsBean> list = getList(data);

        // The total is the server's count before filtering. If the server reports 10 records and 4
        // have an investigateUnit, the adapter gets 4 rows but a total of 10.
        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, list, total,
                R.drawable.empty, "暂无数据");
    }

    private List<ThreeViolationsBean> getList(List<ThreeViolationsBean> data) {
        List<ThreeViolationsBean> list = new ArrayList<>();
        // data must be non-null, or data.size() throws. An empty list yields an empty result, and
        // kept records stay in server order.
        for (int i = 0; i < data.size(); i++) {

            if (!DataUtils.isEmpty(data.get(i).getInvestigateUnit())) {
                list.add(data.get(i));
            }
        }
        return list;
    }
}
