/*
 * Shows a paged, pull-to-refresh list of shift handover records for one equipment asset serial.
 * The serial comes from the "asset_sn" argument in initData. A sticky InspectionEvent can later
 * replace it, together with a date range, and trigger a reload. Each query goes through
 * getShiftOverList to ShiftOverPersenter with the fixed state "0" and the inherited mPageNum, and
 * results return through onSuncess or onFailed into the shared list helper. Tapping a record opens
 * InspectionDetailsActivity and posts an InspectionDetailsEvent describing it.
 */
package com.zalvivan.doubleDefense.module.patrolinquiry.ui;

import android.os.Bundle;
import android.view.View;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.patrolinquiry.adapter.ShiftListAdapter;
import com.zalvivan.doubleDefense.module.patrolinquiry.bean.ShfitOver;
import com.zalvivan.doubleDefense.module.patrolinquiry.event.InspectionDetailsEvent;
import com.zalvivan.doubleDefense.module.patrolinquiry.event.InspectionEvent;
import com.zalvivan.doubleDefense.module.patrolinquiry.persenter.ShiftOverPersenter;
import com.zalvivan.doubleDefense.module.patrolinquiry.view.ShiftOverView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：交班记录
 */
public class ShiftOverFragment extends AnQuanMVPFragment<ShiftOverPersenter> implements ShiftOverView {

    private ShiftListAdapter mAdapter;
    /**
     * 开始查询时间
     */
    private String mStarTime;
    /**
     * 结束查询时间
     */
    private String mEndTime;

    private PullToRefreshRecyclerView mRecycleView;

    /**
     * Sent with every query and copied into each detail event. It stays null until initData or
     * onInspectionEvent sets it.
     */
    private String mEquipmentAssetsSn;

    /**
     * The serial is stored under "asset_sn", the same key initData reads back.
     */
    public static ShiftOverFragment newInstance(String assetsSn) {
        Bundle bundle = new Bundle();
        bundle.putString("asset_sn", assetsSn);
        ShiftOverFragment fragment = new ShiftOverFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_app_shift_list;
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
    public void initViews(View view) {
        mRecycleView = view.findViewById(R.id.rv_shift_list);
        initRecycleView();
    }

    @Override
    public void setListener() {

    }

    /**
     * 初始化recycleView
     */
    private void initRecycleView() {
        mRecycleView.setLinearLayout();
        mAdapter = new ShiftListAdapter(getActivity());
        mAdapter.setOnItemClickListener((postion, itemData) -> {
            if (!ClickUtil.isFastClick()) {
                return;
            }
            jumpActivity(InspectionDetailsActivity.class, false);
            // Posted right after the detail screen is started. The pass flag is true only when
            // getPass parses to 1; any other value gives false.
            EventBusUtils.post(new InspectionDetailsEvent(mEquipmentAssetsSn, itemData.getEquipmentPollingSn(),
                    itemData.getShiftTurnoverTime(), itemData.getShiftTurnoverUserName(),
                    (DataUtils.paseInt(itemData.getPass()) == 1)));
        });
        mRecycleView.setAdapter(mAdapter);
        super.setOnPullLoadMoreListener(mRecycleView);
    }

    /**
     * Registration is what lets onInspectionEvent receive the sticky InspectionEvent.
     */
    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * 交班记录列表
     */
    private void getShiftOverList(String startTimeFormatTo, String endTimeFormatTo) {
        // The state argument is always "0" here. The dates are passed as given and may be null.
        getPresenter().getShiftOverList(mEquipmentAssetsSn, String.valueOf(0), mPageNum, startTimeFormatTo, endTimeFormatTo);
    }

    @Override
    public void initData() {
        // Without arguments the serial keeps its current value, so the first query can go out with
        // a null serial.
        if (getArguments() != null) {
            mEquipmentAssetsSn = getArguments().getString("asset_sn");
        }
        getShiftOverList(mStarTime, mEndTime);

    }

    @Override
    public ShiftOverPersenter createPresenter() {
        return new ShiftOverPersenter(this);
    }

    @Override
    public void refreshOrLoadMore() {
        // Replays the current serial and date range with whatever mPageNum holds.
        getShiftOverList(mStarTime, mEndTime);
    }

    @Override
    public void onSuncess(int totalPage, List<ShfitOver> itemDatas, String msg) {
        updatePullToRefreshRecyclerView(mRecycleView, mAdapter, itemDatas, totalPage, R.drawable.empty
                , getString(R.string.empty));
    }


    @Override
    public void onFailed(String msg) {
        // A failure shows the empty placeholder with no items and zero pages; msg is not used.
        updatePullToRefreshRecyclerView(mRecycleView, mAdapter, null, 0, R.drawable.empty
                , getString(R.string.empty));
    }

    @Override
    public void onFinishLogin(String message) {
        showToast(message);
        LoginTask.ExitLogin(getActivity());
    }

    /**
     * Because the subscription is sticky, an event posted before registration is still delivered
     * on the main thread after registration. It is removed after use so it is not delivered again.
     * It takes effect only while the fragment reports created and not finished, and it reloads
     * using the current mPageNum.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onInspectionEvent(InspectionEvent event) {
        if (isCreate() && !isFinish() && event != null) {
            EventBusUtils.removeEvent(event);
            mEquipmentAssetsSn = event.getEquipmentAssetsSn();
            mStarTime = event.getStarTime();
            mEndTime = event.getEndTime();
            getShiftOverList(mStarTime, mEndTime);

        }
    }
}
