/*
 * Shows the detail of one inspection: a header with name, time and a normal/abnormal badge, plus
 * the full list of checked items. The values are not passed as arguments. Instead, the sticky
 * InspectionDetailsEvent handler copies them into fields, and initData then paints the header from
 * those fields and asks InspectionDetailsPersenter for the items by polling and asset number.
 * Results come back through onSuncess, onFailed or onFinishLogin, and pull-to-refresh repeats the
 * same request.
 */
package com.zalvivan.doubleDefense.module.patrolinquiry.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.patrolinquiry.adapter.InspectionDetailsAdapter;
import com.zalvivan.doubleDefense.module.patrolinquiry.bean.InspectionDetails;
import com.zalvivan.doubleDefense.module.patrolinquiry.event.InspectionDetailsEvent;
import com.zalvivan.doubleDefense.module.patrolinquiry.persenter.InspectionDetailsPersenter;
import com.zalvivan.doubleDefense.module.patrolinquiry.view.InspectionDetailsView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *@Description : 巡检详情
 */
public class InspectionDetailsFragment extends AnQuanMVPFragment<InspectionDetailsPersenter> implements InspectionDetailsView{

    private MediumFontTextView mInspectionDetailsName;
    private LinearLayout mInspectionDetailsStateLayout;
    private TextView mInspectionDetailsStateTv;
    private RegularFontTextView mInspectionDetailsTime;
    private PullToRefreshRecyclerView mRecycleView;
    /**
     * mEquipmentAssetsSn, mEquipmentPollingSn, mDetailsName, mDetailsTime and mState are written
     * only by onInspectionDetailsEvent; until then they stay null or false.
     */
    private String mEquipmentAssetsSn;
    private String mDetailsTime,mDetailsName;
    private boolean mState;
    private InspectionDetailsAdapter mAdapter;
    private LinearLayout mInspectionDetailsNumberLayout;
    private RegularFontTextView mInspectionDetailsNumberTv;
    private String mEquipmentPollingSn;

    /**
     * The Bundle is left empty; everything this screen needs arrives by event.
     */
    public static InspectionDetailsFragment newInstance() {
        Bundle args = new Bundle();
        InspectionDetailsFragment fragment = new InspectionDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        setTitle(view, "巡检详情");
        mInspectionDetailsName = (MediumFontTextView) view.findViewById(R.id.inspection_details_name);
        mInspectionDetailsStateLayout = (LinearLayout) view.findViewById(R.id.inspection_details_layout);
        mInspectionDetailsStateTv = (TextView) view.findViewById(R.id.inspection_details_state);
        mInspectionDetailsTime = (RegularFontTextView) view.findViewById(R.id.inspection_details_time);
        mInspectionDetailsNumberLayout = (LinearLayout) view.findViewById(R.id.inspection_details_number_layout);
        mInspectionDetailsNumberTv = (RegularFontTextView) view.findViewById(R.id.inspection_details_number_view);
        mRecycleView = (PullToRefreshRecyclerView) view.findViewById(R.id.inspection_details_recyclerView);
        initRecycleView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_task_inspection_details;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void refreshOrLoadMore() {
        // Refresh and load-more both reissue the same request; no page number is sent.
        getInspectionList();
    }

    private void initRecycleView(){
        mRecycleView.setLinearLayout();
        mAdapter = new InspectionDetailsAdapter(getActivity());
        mRecycleView.setAdapter(mAdapter);
        setOnPullLoadMoreListener(mRecycleView);
    }

    @Override
    public void initData() {
        // The null checks keep the layout's default text when the event supplied no name or time.
        if (mDetailsName != null){
            mInspectionDetailsName.setText(mDetailsName);
        }
        if (mDetailsTime != null){
            mInspectionDetailsTime.setText(mDetailsTime);
        }
        // mState true gives shape_green_bg with the normal label. False, which is also the default
        // when no event arrived, gives shape_organ_bg with the abnormal label.
        if (mState){
            mInspectionDetailsStateLayout.setBackgroundResource(R.drawable.shape_green_bg);
            mInspectionDetailsStateTv.setText("正常");
            mInspectionDetailsStateTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_00c286));
        }else {
            mInspectionDetailsStateLayout.setBackgroundResource(R.drawable.shape_organ_bg);
            mInspectionDetailsStateTv.setText("异常");
            mInspectionDetailsStateTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fb7126));
        }

        // Runs after the header is set, using the polling and asset numbers held in fields.
        getInspectionList();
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

    private void getInspectionList() {
        getPresenter().getInspectionDetails(mEquipmentPollingSn,mEquipmentAssetsSn);
    }

    @Override
    public InspectionDetailsPersenter createPresenter() {
        return new InspectionDetailsPersenter(this);
    }

    @Override
    public void onSuncess(List<InspectionDetails> inspections, String msg) {
        mInspectionDetailsNumberLayout.setVisibility(View.VISIBLE);
        // The count label is built from the list size: three items give 共(3)项.
        mInspectionDetailsNumberTv.setText("共("+inspections.size()+")项");
        // Total is passed as 0 because this request returns the whole list rather than a page.
        updatePullToRefreshRecyclerView(mRecycleView,mAdapter,inspections,0,R.drawable.empty,getString(R.string.empty));
    }

    @Override
    public void onFailed(String msg) {
        // On failure the count row is hidden, and a null list goes to the shared helper with the
        // empty drawable and text.
        mInspectionDetailsNumberLayout.setVisibility(View.GONE);
        updatePullToRefreshRecyclerView(mRecycleView,mAdapter,null,0,R.drawable.empty,getString(R.string.empty));
    }

    @Override
    public void onFinishLogin(String msg) {
        // Used for next-error responses: the message is shown before LoginTask.ExitLogin is called
        // with the host activity.
        showToast(msg);
        LoginTask.ExitLogin(getActivity());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onInspectionDetailsEvent(InspectionDetailsEvent e) {
        // Ignores the event while isCreate() is false, after isFinish() is true, or when the event
        // is null; in those cases the event is also not removed.
        if (!isCreate() || isFinish() || e == null) {
            return;
        }
        // The event is removed before its fields are copied. The list is not reloaded here, only
        // in initData or on refresh.
        EventBusUtils.removeEvent(e);
        mEquipmentAssetsSn = e.getEquipmentAssetsSn();
        mDetailsTime = e.getInspectionTime();
        mDetailsName = e.getInspectionName();
        mEquipmentPollingSn = e.getEquipmentPollingSn();
        mState = e.isState();
    }
}
