/*
 * Shows a paged list of score records and a total for an optional date range. The first load runs
 * from initData, and later loads run from refreshOrLoadMore and from the date picker. Each load
 * calls getIntegralList, which posts the page number, a page size of 20 and the range, then hands
 * the result to updatePullToRefreshRecyclerView. mIsFinish is true only after onDestroy, and every
 * HTTP callback checks it so views are not touched once the fragment is gone. An onNextError from
 * the request logs the user out.
 */
package com.zalvivan.doubleDefense.module.integral;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.TimeUtils;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.doubledatepicker.dialog.DoubleDateSelectDialog;
import com.zalvivan.doubleDefense.doubledatepicker.ui.DoubleDatePicker;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.integral.adapter.IntegralListAdapter;
import com.zalvivan.doubleDefense.module.integral.bean.Integral;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralFragment extends AnQuanBaseFragment {
    private LinearLayout mBackBt;
    private PullToRefreshRecyclerView mRecyclerView;
    private IntegralListAdapter mAdapter;
    private TextView mTimeTv, mTotalIntegral;
    private RelativeLayout mTimeLayout;
    private String mStarTime, mEndTime;

    /**
     * Written only in onCreate (false) and onDestroy (true), and read by the callbacks in
     * getIntegralList.
     */
    private boolean mIsFinish;
    public static IntegralFragment newInstance() {
        // The arguments bundle is empty; the fragment needs no input.
        Bundle bundle = new Bundle();
        IntegralFragment fragment = new IntegralFragment();
        fragment.setArguments(bundle);
        return fragment;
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
        mBackBt = view.findViewById(R.id.back_layout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mTimeLayout = view.findViewById(R.id.time_layout);
        mTotalIntegral = view.findViewById(R.id.total_integral);
        mTimeTv = view.findViewById(R.id.time_tv);

        initRecyclerView();
        setListener();

    }

    private void setListener() {
        mBackBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens with no preselected start or end, and the current date is
                // passed as its reference date.
                DoubleDatePicker.showDoubleDatePickerDialog(getActivity(), null, null,
                        TimeUtils.getCurrentDateFormat(), false, new DoubleDateSelectDialog.OnDateSelectFinished() {
                            @Override
                            public void onSelectFinished(String startTime, String endTime) {
                                // substring(0, 10) keeps the first ten characters of each picked
                                // value and throws if a string is shorter. The same prefixes
                                // become the request's startTime and endTime.
                                mTimeTv.setText(startTime.substring(0, 10) + "至" + endTime.substring(0, 10));
                                mStarTime = startTime.substring(0, 10);
                                mEndTime = endTime.substring(0, 10);
                                // A new range must start again from the first page, otherwise the
                                // query would continue at whatever page was last loaded.
                                mPageNum = 1;
                                getIntegralList();
                            }

                            @Override
                            public void onSelectDismiss() {
                                // Dismissing the picker clears the range. The request then sends
                                // empty startTime and endTime strings, where the first load sent
                                // null because no date had been picked yet.
                                mTimeTv.setText("");
                                mStarTime = "";
                                mEndTime = "";
                                mPageNum = 1;
                                getIntegralList();
                            }
                        });
            }
        });


    }


    private void initRecyclerView() {
        mRecyclerView.setLinearLayout();
        // Registers the base class's pull-to-refresh and load-more handling on this list;
        // refreshOrLoadMore is the override that performs the fetch it asks for.
        setOnPullLoadMoreListener(mRecyclerView);
        mAdapter = new IntegralListAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);

        // Focus is moved to the list itself.
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();


    }

    @Override
    public void refreshOrLoadMore() {
        getIntegralList();
    }

    @Override
    public void initData() {
        getIntegralList();
    }


    private void getIntegralList(){
        Map<String, Object> map = new HashMap<>(16);

        // mPageNum is the page counter kept by the base class. Before any date is picked,
        // mStarTime and mEndTime are still null and go into the map as null values.
        map.put("current", mPageNum);
        map.put("size", 20);
        map.put("endTime", mEndTime);
        map.put("startTime", mStarTime);

        // The request runs on the IO scheduler, and results are delivered on the Android main
        // thread so the callbacks can update views directly.
        HttpLayer.getInstance().getRiskApi().getIntegralList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.<Integral>subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<Integral>>() {
                    @Override
                    public void onSucccess(int total, List<Integral> list, String message) {
                        // A late response after onDestroy is dropped here.
                        if (mIsFinish) {
                            return;
                        }
                        if (!DataUtils.isEmpty(list)) {
                            // The total comes from the first record's count.
                            mTotalIntegral.setText("" + list.get(0).getCount());
                        }


                        // updatePullToRefreshRecyclerView gets both the total and the page,
                        // so it decides between refresh, append and empty state.
                        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, list, total, R.drawable.empty, "暂无数据");
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        if (mIsFinish) {
                            return;
                        }

                        // An empty first page (code -2) has a total of 0.
                        if (errorCode == -2 && mPageNum == 1) {
                            mTotalIntegral.setText("0");
                        }
                        // Any failure, on any page, is reported to the helper as a null list with
                        // a total of 0.
                        updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, null, 0, R.drawable.empty, "暂无数据");
                    }

                    @Override
                    public void onNextError(int errorCode, String errorMsg) {
                        if (mIsFinish) {
                            return;
                        }

                        // Every onNextError, whatever its code, ends the login session through
                        // LoginTask.ExitLogin.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_integral;
    }
}
