/*
 * Shows a list of units fetched from the server and lets the user pick one. The pick is posted on
 * the event bus as a ChooseUnitEvent that carries the unit's serial, its name and the type given
 * to newInstance, and then the screen closes. newInstance stores type in the arguments, and
 * initData reads it back before the list request starts, so type is set before any item can be
 * tapped. mIsFinish is cleared in onCreate and set in onDestroy, and each network callback checks
 * it first, so a response that arrives late does nothing.
 */
package com.zalvivan.doubleDefense.module.statistics.group.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.statistics.group.adapter.UnitListAdapter;
import com.zalvivan.doubleDefense.module.statistics.group.bean.UnitBean;
import com.zalvivan.doubleDefense.module.statistics.group.event.ChooseUnitEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ChooseUnitStatisticsFragment extends AnQuanBaseFragment {

    private RecyclerView mRecyclerView;

    private UnitListAdapter mAdapter;

    /**
     * Copied from the "type" argument in initData and passed unchanged into each ChooseUnitEvent;
     * it stays 0 when the fragment has no arguments.
     */
    private int type;

    /**
     * Read by the asynchronous HTTP callbacks so they can skip work once onDestroy has run.
     */
    private boolean mIsFinish;

    public static ChooseUnitStatisticsFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ChooseUnitStatisticsFragment fragment = new ChooseUnitStatisticsFragment();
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

    /**
     * 设置线性布局
     */
    private void setLinearLayout() {
        // 布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // 设置显示的方向
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // 设置 布局管理器
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_choose_unit;
    }

    @Override
    public void initViews(View rootView) {
        setTitle(rootView, "选择单位名称");

        mRecyclerView = rootView.findViewById(R.id.list_view);

        // This must follow the findViewById call, because setLinearLayout dereferences
        // mRecyclerView.
        setLinearLayout();
    }

    @Override
    public void initData() {
        // With no arguments bundle, type keeps its default of 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }

        getUnit();
    }

    private void getUnit() {
        // The request is made with the stored auth token and unit serial; it runs on the io
        // scheduler and is observed on the main thread, so setValue can safely touch views.
        HttpLayer.getInstance().getChartTableApi().getUnitList(BaseApplication.getInstance().getAuthToken(), BaseApplication.getInstance().getUnitSN())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<UnitBean>>() {

                    @Override
                    public void onSucccess(List<UnitBean> data, String msg) {

                        // After destruction, the views and activity are no longer used.
                        if (mIsFinish) return;

                        // If DataUtils.isEmpty reports no units, no adapter is attached and the
                        // list stays blank.
                        if (DataUtils.isEmpty(data)) {
                            return;
                        }

                        setValue(data);

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Apart from the destruction check, a failed request has no visible effect
                        // here.
                        if (mIsFinish) return;

                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (mIsFinish) return;

                        // This error path logs the user out through LoginTask.ExitLogin, using the
                        // hosting activity.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    private void setValue(List<UnitBean> data) {
        // Each successful response builds a fresh adapter, which replaces any earlier one on the
        // RecyclerView.
        mAdapter = new UnitListAdapter(getActivity(), data);
        mAdapter.setOnItemChildrenClickListener(new UnitListAdapter.OnItemChildrenClickListener() {
            @Override
            public void OnChecked(int position, UnitBean bean) {
                // The event is posted before finish() so the choice is sent before this screen
                // closes.
                EventBusUtils.post(new ChooseUnitEvent(bean.getUnitSn(), bean.getUnitName(), type));
                finish();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }
}
