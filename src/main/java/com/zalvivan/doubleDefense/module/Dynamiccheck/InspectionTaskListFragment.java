/*
 * Shows a paged list of inspection tasks fetched from the inspection API. Tapping a task opens its
 * detail screen, and the record link opens the inspection record list. Each load comes from
 * initData, onResume or a pull-to-refresh or load-more, and it posts the current page number with
 * a page size of 20. The request runs on the IO scheduler and delivers on the main thread into the
 * base class's list update helper. mIsFinish is cleared in onCreate and set in onDestroy, so late
 * responses do nothing once the fragment is gone.
 */
package com.zalvivan.doubleDefense.module.Dynamiccheck;

import android.os.Bundle;
import android.view.View;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.Dynamiccheck.adapter.InspectionTaskListAdapter;
import com.zalvivan.doubleDefense.module.Dynamiccheck.bean.InspectionTaskBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InspectionTaskListFragment extends AnQuanBaseFragment {
    private InspectionTaskListAdapter mAdapter;
    /**
     * Becomes true once onDestroy has run; every network callback checks it before touching views
     * or the activity.
     */
    private boolean mIsFinish;
    private PullToRefreshRecyclerView mRecyclerView;
    private MediumFontTextView mInspectionRecordView;

    public static InspectionTaskListFragment newInstance() {
        Bundle args = new Bundle();
        InspectionTaskListFragment fragment = new InspectionTaskListFragment();
        fragment.setArguments(args);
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
        setTitle(view, "巡检任务");
        mInspectionRecordView = view.findViewById(R.id.inspection_record);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        initRecycleView();
        setListener();

    }

    private void setListener() {
        mInspectionRecordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpActivity(InspectionTaskRecordListActivity.class,false);

            }
        });

    }

    private void initRecycleView() {
        mRecyclerView.setLinearLayout();
        setOnPullLoadMoreListener(mRecyclerView);
        mAdapter = new InspectionTaskListAdapter(getActivity());
        mAdapter.setOnItemChildrenClickListener(new InspectionTaskListAdapter.OnItemChildrenClickListener() {
            @Override
            public void onItemClick(int position, InspectionTaskBean data) {
                // The tap goes ahead only when ClickUtil.isFastClick returns true; otherwise it is
                // dropped.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // These two keys must match the ones InspectionTaskDetailActivity reads in
                // getIntentExtras.
                bundle.putString("inspectionSheetSn", data.getInspectionSheetSn());
                bundle.putString("riskAreaSn", data.getRiskAreaSn());
                jumpActivity(InspectionTaskDetailActivity.class, bundle, false);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_inspection_task_list;
    }

    @Override
    public void refreshOrLoadMore() {
        getInspectionTaskList();
    }

    @Override
    public void initData() {
        getInspectionTaskList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with initData, this fetches the list again each time the fragment resumes, such
        // as on return from a detail screen.
        getInspectionTaskList();
    }

    private void getInspectionTaskList() {
        Map<String, Object> map = new HashMap<>(16);
        // mPageNum is inherited and never changed in this class; for page 1 the body sent by
        // HttpLayer.createRequestBody carries current=1 and size=20.
        map.put("current", mPageNum);
        map.put("size", 20);
        HttpLayer.getInstance().getInspectionApi().getInspectionTask(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new
                        RxHttpResult.PageHttpCallback<List<InspectionTaskBean>>() {
                            @Override
                            public void onSucccess(int total, List<InspectionTaskBean> data,
                                                   String message) {
                                if (mIsFinish) {
                                    return;
                                }
                                // The total and data go to the base helper, which also gets the
                                // empty drawable and the "暂无数据" text for the no-data case.
                                updatePullToRefreshRecyclerView(mRecyclerView,
                                        mAdapter, data, total, R.drawable.empty, "暂无数据");
                            }

                            @Override
                            public void onFailed(int code, String message) {
                                if (mIsFinish) {
                                    return;
                                }
                                // A failure is shown as an empty list with a total of 0, using the
                                // same empty-state image and text.
                                updatePullToRefreshRecyclerView(mRecyclerView, mAdapter, null,
                                        0,
                                        R.drawable.empty, "暂无数据");
                            }

                            @Override
                            public void onNextError(int code, String message) {
                                if (mIsFinish) {
                                    return;
                                }
                                // onNextError does not update the list; it calls
                                // LoginTask.ExitLogin with the host activity.
                                LoginTask.ExitLogin(getActivity());
                            }
                        }));
    }

}
