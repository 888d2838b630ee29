/*
 * Shows one history task: a header of equipment and polling fields plus a pull-to-refresh list of
 * its inspection items with a count label. The task arrives through onHistoryTaskEvent, which
 * stores it in mHistoryTask. initData then copies its fields into the header, saves its two serial
 * numbers and asks HistoryTaskDetailsPersenter for the items. The presenter answers through
 * onSuncess, onFailed or onFinishLogin, and refresh or load-more repeats the same request. The
 * header is filled only if the event has set mHistoryTask before initData runs.
 */
package com.zalvivan.doubleDefense.module.tasksearch.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.patrolinquiry.bean.InspectionDetails;
import com.zalvivan.doubleDefense.module.tasksearch.adapter.HistoryDetailsAdapter;
import com.zalvivan.doubleDefense.module.tasksearch.bean.HistoryTask;
import com.zalvivan.doubleDefense.module.tasksearch.event.HistoryTaskEvent;
import com.zalvivan.doubleDefense.module.tasksearch.persenter.HistoryTaskDetailsPersenter;
import com.zalvivan.doubleDefense.module.tasksearch.view.HistoryTaskDetailsView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的历史明细
 */
public class HistoryTaskDetailsFragment extends AnQuanMVPFragment<HistoryTaskDetailsPersenter> implements HistoryTaskDetailsView {

    private HistoryTask mHistoryTask;
    private MediumFontTextView mHistoryDetailsName;
    private TextView mHistoryDetailsStateTv;
    private LinearLayout mHistoryDetailsStateLayout;
    private RegularFontTextView mHistoryDetailsModel;
    private RegularFontTextView mHistoryDetailsStarTime;
    private RegularFontTextView mHistoryDetailsNumber;
    private RegularFontTextView mHistoryDetailsBrand;
    private RegularFontTextView mHistoryDetailsOpenTime;
    private RegularFontTextView mHistoryDetailsLocation;
    private PullToRefreshRecyclerView mRecycleView;
    /**
     * Serial numbers copied from mHistoryTask in initData and reused by every refresh. They are
     * null until a task has arrived.
     */
    private String mEquipmentAssetsSn;
    private String mEquipmentPollingSn;
    private RegularFontTextView mNumberCount;
    private LinearLayout mNumberCountLayout;
    private HistoryDetailsAdapter mAdapter;
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_task_history_details;
    }

    /**
     * The bundle stays empty, and the task to show comes in later through a HistoryTaskEvent.
     */
    public static HistoryTaskDetailsFragment newInstance() {
        Bundle bundle = new Bundle();
        HistoryTaskDetailsFragment fragment = new HistoryTaskDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        setTitle(view, "巡检历史详情");
        mHistoryDetailsName = (MediumFontTextView) view.findViewById(R.id.history_details_title);
        mHistoryDetailsStateTv = (TextView) view.findViewById(R.id.history_details_state);
        mHistoryDetailsStateLayout = (LinearLayout) view.findViewById(R.id.history_details_state_layout);
        mHistoryDetailsModel = (RegularFontTextView) view.findViewById(R.id.inspection_details_model);
        mHistoryDetailsStarTime = (RegularFontTextView) view.findViewById(R.id.history_details_inspection_time);
        mHistoryDetailsNumber = (RegularFontTextView) view.findViewById(R.id.history_details_inspection_number);
        mHistoryDetailsBrand = (RegularFontTextView) view.findViewById(R.id.history_details_brand);
        mHistoryDetailsOpenTime = (RegularFontTextView) view.findViewById(R.id.history_details_star_time);
        mHistoryDetailsLocation = (RegularFontTextView) view.findViewById(R.id.history_details_location);
        mRecycleView = (PullToRefreshRecyclerView) view.findViewById(R.id.history_details_recyclerView);
        mNumberCountLayout = (LinearLayout) view.findViewById(R.id.history_details_number_layout);
        mNumberCount = (RegularFontTextView) view.findViewById(R.id.history_details_number_view);
        // Must run after mRecycleView is assigned above, because initRecycleView uses it at once.
        initRecycleView();
    }

    @Override
    public void setListener() {

    }

    private void initRecycleView(){

        mRecycleView.setLinearLayout();
        mAdapter = new HistoryDetailsAdapter(getActivity());
        mRecycleView.setAdapter(mAdapter);
        // Hands the list to the base class's pull-to-refresh handling.
        setOnPullLoadMoreListener(mRecycleView);
    }

    private void getInspectionList() {
        getPresenter().getInspectionDetails( mEquipmentPollingSn, mEquipmentAssetsSn);
    }

    @Override
    public void initData() {
        // When no HistoryTaskEvent has arrived, the header keeps its layout text. The request
        // below is still sent, with both serial numbers null.
        if (mHistoryTask != null) {
            mEquipmentAssetsSn = mHistoryTask.getEquipmentAssetsSn();
            mEquipmentPollingSn = mHistoryTask.getEquipmentPollingSn();

            // Each field is set only when it is non-null, so a missing value leaves that view's
            // existing text instead of writing an empty one.
            if (mHistoryTask.getEquipmentName() != null) {
                mHistoryDetailsName.setText(mHistoryTask.getEquipmentName());
            }
            if (mHistoryTask.getSpecifications() != null) {
                mHistoryDetailsModel.setText(mHistoryTask.getSpecifications());
            }
            if (mHistoryTask.getPollingStartTime() != null) {
                mHistoryDetailsStarTime.setText(mHistoryTask.getPollingStartTime());
            }
            if (mHistoryTask.getPollingListNo() != null) {
                mHistoryDetailsNumber.setText(mHistoryTask.getPollingListNo());
            }
            if (mHistoryTask.getEquipmentBrand() != null) {
                mHistoryDetailsBrand.setText(mHistoryTask.getEquipmentBrand());
            }
            if (mHistoryTask.getOpeningDate() != null) {
                mHistoryDetailsOpenTime.setText(mHistoryTask.getOpeningDate());
            }
            if (mHistoryTask.getLocation() != null) {
                mHistoryDetailsLocation.setText(mHistoryTask.getLocation());
            }
        }
        // Runs after the serial numbers are set above, because getInspectionList reads them.
        getInspectionList();
    }

    @Override
    public void refreshOrLoadMore() {
        // Refresh and load-more send the identical request, because getInspectionDetails takes no
        // page number.
        getInspectionList();
    }

    @Override
    public HistoryTaskDetailsPersenter createPresenter() {
        return new HistoryTaskDetailsPersenter(this);
    }

    @Override
    public void onSuncess(List<InspectionDetails> detailsList, String message) {
        // Shows the count row again, in case onFailed hid it.
        mNumberCountLayout.setVisibility(View.VISIBLE);
        // The label uses the size of the returned list; for example, three items give 共(3)项.
        mNumberCount.setText("共(" + detailsList.size() + ")项");
        // The count argument is 0 because this callback carries no total. R.drawable.empty and
        // R.string.empty are supplied for the empty state.
        updatePullToRefreshRecyclerView(mRecycleView, mAdapter, detailsList, 0, R.drawable.empty, getString(R.string.empty));
    }


    @Override
    public void onFailed(String message) {
        mNumberCountLayout.setVisibility(View.GONE);
        // Passes a null list with the same empty-state resources. The count row is hidden so an
        // old total is not left on screen.
        updatePullToRefreshRecyclerView(mRecycleView, mAdapter, null, 0, R.drawable.empty, getString(R.string.empty));
    }

    @Override
    public void onFinishLogin(String message) {
        showToast(message);
        // Shows the toast first, then calls LoginTask.ExitLogin with the host activity; this is
        // reached from the presenter's onNextError path.
        LoginTask.ExitLogin(getActivity());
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

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onHistoryTaskEvent(HistoryTaskEvent event) {
        // Ignores the event before the fragment is created or after it has finished; a null event
        // is skipped too.
        if (!isCreate() || isFinish() || event == null) {
            return;
        }
        // The event is removed before its task is stored, so a later registration does not receive
        // the same task again.
        EventBusUtils.removeEvent(event);
        // Only stores the task. The header and the request use it when initData runs, not here.
        mHistoryTask = event.getHistoryTask();
    }
}
