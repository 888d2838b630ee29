/*
 * Shows a paged, pull-to-refresh list of risk records for one map location and an optional danger
 * grade. newInstance stores both values as arguments, and initViews reads them, sets the title and
 * wires the list. initData and refreshOrLoadMore both call getRiskList, which posts the inherited
 * mPageNum together with those values. Responses are ignored once onDestroy has set mIsFinish, and
 * tapping a record opens its details screen.
 */
package com.zalvivan.doubleDefense.module.map;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.risklist.RiskListDetailsActivity;
import com.zalvivan.doubleDefense.module.risklist.adapter.RiskListAdapter;
import com.zalvivan.doubleDefense.module.risklist.bean.RiskList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapRiskListFragment extends AnQuanBaseFragment {
    private PullToRefreshRecyclerView mRecyclerView;
    private RiskListAdapter mAdapter;
    private String sourceOfDangerGrades;
    private String locationSn;

    private LinearLayout mTitleLayout;
    private View mViewLayout;
    /**
     * False from onCreate on and true after onDestroy. Every network callback returns early when
     * it is set.
     */
    private boolean mIsFinish;

    public static MapRiskListFragment newInstance(String sourceOfDangerGrades,String locationSn) {
        Bundle bundle = new Bundle();
        bundle.putString("sourceOfDangerGrades", sourceOfDangerGrades);
        bundle.putString("locationSn",locationSn);
        MapRiskListFragment fragment = new MapRiskListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_risk_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsFinish = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsFinish = true;
    }

    @Override
    public void initViews(View view) {
        // The arguments are read before the title is set because the title depends on
        // sourceOfDangerGrades.
        if (getArguments() != null) {
            sourceOfDangerGrades = getArguments().getString("sourceOfDangerGrades");
            locationSn = getArguments().getString("locationSn");
        }
        mViewLayout = view.findViewById(R.id.layout_filter_items_line);
        mTitleLayout = view.findViewById(R.id.title_layout);
        mRecyclerView = view.findViewById(R.id.risk_recycleView);
        // With no grade the title is 风险列表 (risk list). With a grade G it becomes G followed by 列表,
        // so "X" gives "X列表".
        if (DataUtils.isEmpty(sourceOfDangerGrades)) {
            setTitle(view, "风险列表");
        } else {
            setTitle(view, sourceOfDangerGrades + "列表");
        }
        mTitleLayout.setVisibility(View.GONE);

        initRecyclerView();
        setListener();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.d("WDW=====", "back");
    }

    /**
     * Posts the page, a fixed size of 20, locationSn, sourceOfDangerGrades under its own key and
     * status "1" to the map risk endpoint with the auth token. The network call runs on the io
     * scheduler and its callbacks on the main thread.
     */
    private void getRiskList() {
        Map map = new HashMap(16);
        map.put("current", mPageNum);
        map.put("size", 20);
        map.put("locationSn",locationSn);
        map.put("sourceOfDangerGrades", this.sourceOfDangerGrades);
        map.put("status","1");
        HttpLayer.getInstance().getRiskApi().getMapRiskList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<RiskList>>() {
            @Override
            public void onSucccess(int total, List<RiskList> bean, String message) {
                if (mIsFinish) {
                    return;
                }
                // Success hands the page and the server's total to the base helper, with the
                // empty-state text 暂无数据 (no data).
                updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, bean, total, R.drawable.empty, "暂无数据");
            }

            @Override
            public void onFailed(int code, String message) {
                if (mIsFinish) {
                    return;
                }
                // A failure shows the same empty state as zero results.
                updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, null, 0, R.drawable.empty, "暂无数据");
            }

            @Override
            public void onNextError(int code, String message) {
                if (mIsFinish) {
                    return;
                }
                // On this callback path LoginTask.ExitLogin is called with the host activity
                // instead of the list being updated.
                LoginTask.ExitLogin(getActivity());
            }
        }));
    }

    private void initRecyclerView() {
        //添加LayoutManger(不要少了)
        mRecyclerView.setLinearLayout();
        //设置上拉加载更多的监听
        setOnPullLoadMoreListener(mRecyclerView);
        //设置适配器
        mAdapter = new RiskListAdapter(getActivity());
        mAdapter.setOnItemChildrenClickListener(new RiskListAdapter.OnItemChildrenClickListener() {
            @Override
            public void onItemClick(int position, RiskList bean) {
                // Proceeds only when ClickUtil.isFastClick() returns true.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The whole RiskList is passed as a Serializable under risk_list, and its
                // identifyWay is passed separately under mode.
                bundle.putSerializable("risk_list", bean);
                bundle.putString("mode",bean.getIdentifyWay());
                jumpActivity(RiskListDetailsActivity.class, bundle, false);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }

    @Override
    public void initData() {
        getRiskList();
    }

    @Override
    public void refreshOrLoadMore() {
        getRiskList();
    }

    private void setListener() {
    }
}
