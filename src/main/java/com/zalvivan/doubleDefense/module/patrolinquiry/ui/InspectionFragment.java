/*
 * Lists paged inspection records for one asset and opens their details. The asset number first
 * comes from the asset_sn argument read in initData. A sticky InspectionEvent can later replace it
 * and set a start and end time, and each time this triggers a reload through
 * PatrolInquiryDetailsPresenter with type 1 and the base class's mPageNum. Tapping a row launches
 * InspectionDetailsActivity and posts an InspectionDetailsEvent carrying the values that screen
 * displays.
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
import com.zalvivan.doubleDefense.module.patrolinquiry.adapter.InspectionAdapter;
import com.zalvivan.doubleDefense.module.patrolinquiry.bean.Inspection;
import com.zalvivan.doubleDefense.module.patrolinquiry.event.InspectionDetailsEvent;
import com.zalvivan.doubleDefense.module.patrolinquiry.event.InspectionEvent;
import com.zalvivan.doubleDefense.module.patrolinquiry.persenter.PatrolInquiryDetailsPresenter;
import com.zalvivan.doubleDefense.module.patrolinquiry.view.PatrolInquiryDetailsView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InspectionFragment extends AnQuanMVPFragment<PatrolInquiryDetailsPresenter> implements PatrolInquiryDetailsView {

    private PullToRefreshRecyclerView mRecycleView;
    /**
     * mStarTime and mEndTime stay null until an InspectionEvent arrives, so the first load from
     * initData has no time range.
     */
    private String mEndTime,mStarTime;
    private String mEquipmentAssetsSn;
    private InspectionAdapter mAdapter;

    public static InspectionFragment newInstance(String assetSn) {
        Bundle args = new Bundle();
        args.putString("asset_sn", assetSn);
        InspectionFragment fragment = new InspectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_app_inspection_list;
    }

    @Override
    public void initViews(View view) {
        mRecycleView = (PullToRefreshRecyclerView) view.findViewById(R.id.rv_inspection_list);
        initRecycleView();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void refreshOrLoadMore() {
        // Reuses the current asset and time range; the page comes from mPageNum inside
        // getInspectionList.
        getInspectionList(mStarTime,mEndTime);
    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public void initData() {
        // When arguments are missing, mEquipmentAssetsSn keeps its current value, which may have
        // been set by an earlier event or may be null.
        if (getArguments() != null) {
            mEquipmentAssetsSn= getArguments().getString("asset_sn");
        }
        getInspectionList(mStarTime,mEndTime);
    }

    private void getInspectionList(String starTime,String endTime) {
        // The record type is always sent as the string 1 for this list.
        getPresenter().getInspectionList(mEquipmentAssetsSn,String.valueOf(1), mPageNum,starTime, endTime);
    }

    private void initRecycleView(){
        mRecycleView.setLinearLayout();
        mAdapter = new InspectionAdapter(getActivity());
        mAdapter.setOnItemClickListener(new InspectionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, Inspection inspection) {
                // The click goes on only when ClickUtil.isFastClick() returns true; otherwise it
                // is dropped.
                if (!ClickUtil.isFastClick())
                    return;
                // The activity is started first and the event is posted after it; the details
                // fragment reads the event in its sticky subscriber.
                jumpActivity(InspectionDetailsActivity.class,false);
                // pollingResult is parsed as an integer and compared to 1. A value of 1 gives the
                // normal state, and any other parsed value gives the abnormal one.
                boolean state = DataUtils.paseInt(inspection.getPollingResult())==1;
                EventBusUtils.post(new InspectionDetailsEvent(mEquipmentAssetsSn,inspection.getEquipmentPollingSn(),
                        inspection.getPollingTime(),inspection.getPollingUserName(),state));
            }
        });
        mRecycleView.setAdapter(mAdapter);
        setOnPullLoadMoreListener(mRecycleView);
    }

    @Override
    public PatrolInquiryDetailsPresenter createPresenter() {
        return new PatrolInquiryDetailsPresenter(this);
    }

    @Override
    public void onSuncess(int total, List<Inspection> inspections, String msg) {
        // The total from the response is passed with the page, whereas the details screen passes
        // 0.
        updatePullToRefreshRecyclerView(mRecycleView, mAdapter, inspections,total, R.drawable.empty, getString(R.string.empty));
    }

    @Override
    public void onFailed(String msg) {
        // On failure a null list and total 0 are passed, together with the empty drawable and
        // text.
        updatePullToRefreshRecyclerView(mRecycleView, mAdapter, null,0, R.drawable.empty, getString(R.string.empty));
    }

    @Override
    public void onFinishLogin(String msg) {
        showToast(msg);
        LoginTask.ExitLogin(getActivity());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onInspectionEvent(InspectionEvent e) {
        if (!isCreate() || isFinish() || e == null) {
            return;
        }
        // The event is removed once consumed. Its asset number overrides the one from the
        // arguments, and the list reloads at once with the new time range.
        EventBusUtils.removeEvent(e);
        mEquipmentAssetsSn = e.getEquipmentAssetsSn();
        mStarTime = e.getStarTime();
        mEndTime = e.getEndTime();
        getInspectionList(mStarTime,mEndTime);
    }
}
