/*
 * Shows the pending part of the three-violations list. It fetches the same list as
 * AlreadyExamineListFragment, but keeps only the records whose investigateUnit is null or empty.
 * Loading runs from initData, on each onResume and on each pull to refresh or load more, and
 * always sends the same first-page request. Tapping a row's review action opens
 * ThreeViolationsExamineActivity for that record; the details action is left empty.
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
import com.zalvivan.doubleDefense.module.violations.ThreeViolationsExamineActivity;
import com.zalvivan.doubleDefense.module.violations.adapter.ThreeViolationsListAdapter;
import com.zalvivan.doubleDefense.module.violations.bean.ThreeViolationsBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 三违 -- 待批阅列表
 */
public class StayExamineListFragment extends AnQuanBaseFragment {


    private PullToRefreshRecyclerView mRecyclerView;
    private ThreeViolationsListAdapter mAdapter;

    public static StayExamineListFragment newInstance() {

        Bundle args = new Bundle();

        StayExamineListFragment fragment = new StayExamineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_three_examine_list;
    }

    @Override
    public void initViews(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.recycleView);

        initRecycleView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // No reload when isFinshed() is true; each network callback below repeats this check
        // before touching views.
        if (isFinshed()) {
            return;
        }
        // Reloads on every resume, for example on return from the review screen, so the list is
        // rebuilt from a fresh response.
        getThreeViolations();
    }

    private void initRecycleView() {
        mRecyclerView.setLinearLayout();
        setOnPullLoadMoreListener(mRecyclerView);
        // The 3 selects the adapter's mode for the pending list; the reviewed list passes 2.
        mAdapter = new ThreeViolationsListAdapter(getActivity(), 3);

        mAdapter.setOnItemChildrenClickListener(new ThreeViolationsListAdapter.OnItemChildrenClickListener() {
            @Override
            public void onItemExamineClick(int position, ThreeViolationsBean bean) {
                // Only unsafeBehaviorSn is passed; unlike the details navigation in the reviewed
                // list, no isExamine flag is added.
                Bundle bundle = new Bundle();
                bundle.putString("unsafeBehaviorSn", bean.getUnsafeBehaviorSn());
                jumpActivity(ThreeViolationsExamineActivity.class, bundle, false);
            }

            // The details action does nothing in this list.
            @Override
            public void onItemDetailsClick(int position, ThreeViolationsBean bean) {

            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }

    private void getThreeViolations() {
        Map<String, Object> params = new HashMap<>(16);

        // Same fixed parameters as the reviewed list: page 1 and size -1 on every call, so no
        // paging takes place.
        params.put("current", 1);
        params.put("size", -1);

        // The request runs on the io scheduler and its callbacks run on the main thread, where the
        // views are updated.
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
                        // A null list with a total of 0 shows the empty drawable and the "暂无数据"
                        // text.
                        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, null, 0,
                                R.drawable.empty, "暂无数据");
                    }

                    @Override
                    public void onNextError(int errCode, String msg) {
                        if (isFinshed()) {
                            return;
                        }

                        // This callback logs the user out through LoginTask.ExitLogin instead of
                        // updating the list.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));

    }

    private void setValue(List<ThreeViolationsBean> data, int total) {
        List<ThreeViolationsBean> list = getList(data);

        // The total passed is the unfiltered server count. With 10 records of which 6 lack an
        // investigateUnit, 6 rows show against a total of 10.
        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, list, total,
                R.drawable.empty, "暂无数据");
    }

    private List<ThreeViolationsBean> getList(List<ThreeViolationsBean> data) {
        List<ThreeViolationsBean> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {

            // Keeps null or empty values only, the exact complement of the reviewed list's filter,
            // so each record appears in exactly one of the two lists.
            if (DataUtils.isEmpty(data.get(i).getInvestigateUnit())) {
                list.add(data.get(i));
            }
        }
        return list;
    }

    @Override
    public void refreshOrLoadMore() {
        getThreeViolations();
    }

    /**
     * The first load happens here, and onResume also triggers a load, so both paths use
     * getThreeViolations.
     */
    @Override
    public void initData() {
        getThreeViolations();
    }
}
