/*
 * Second page of the limited-space ticket form, where the user edits a list of sampling-analysis
 * rows and an overall sampling date. On initData it reads the job type from the parent
 * SpaceJobTicketFragment. It then starts either from an empty list (type 1) or from the rows of
 * the parent's loaded detail record (types 2 and 3). Rows are added, deleted, timed and given an
 * analyst through the adapter. Choosing an analyst opens ChooseUserSingleActivity, and the chosen
 * user returns as a sticky UserSingleEvent applied to the remembered row. submit validates every
 * row and passes the converted rows and the date to the parent.
 */
package com.zalvivan.doubleDefense.module.JobTicket.space;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.textview.CalendarText;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.module.JobTicket.adapter.SpaceSubmitAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.bean.LimitSpaceDetailBen;
import com.zalvivan.doubleDefense.module.JobTicket.bean.SamplingAnalysis;
import com.zalvivan.doubleDefense.persontools.ChooseUserSingleActivity;
import com.zalvivan.doubleDefense.persontools.event.UserSingleEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 限空作业票填报4
 */
public class SpaceSubmitJobTicketFourFragment extends AnQuanBaseFragment {

    private RecyclerView mRecyclerView;
    private SpaceSubmitAdapter mSpaceSubmitAdapter;
    private String mJobType;
    private LinearLayout mAddBtn;
    private LimitSpaceDetailBen mLimitSpaceDetailBen;
    /**
     * Rows handed to the adapter at start. For types 2 and 3 they come straight from the parent's
     * detail record.
     */
    private List<LimitSpaceDetailBen.SamplingAnalysisBean> mSamplingAnalysisList;
    private CalendarText mTimeTv;
    /**
     * True only between opening the user picker and applying its result, so a UserSingleEvent this
     * page did not request is ignored.
     */
    private boolean mIsIntent;
    /**
     * Row index of the last clicked row action. The picker result is written to this row, so it
     * must still point at the same row when the event arrives.
     */
    private int mItemPosition;

    public static SpaceSubmitJobTicketFourFragment newInstance() {
        Bundle args = new Bundle();
        SpaceSubmitJobTicketFourFragment fragment = new SpaceSubmitJobTicketFourFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsIntent = false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_submit_job_four;
    }

    @Override
    public void initViews(View rootView) {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.risk_measures_recyclerView);
        mAddBtn = (LinearLayout) rootView.findViewById(R.id.add_risk_measures);
        mTimeTv = (CalendarText) rootView.findViewById(R.id.hot_work_time_tv);
        initRecyclerView();
    }

    @Override
    public void initData() {
        mJobType = ((SpaceJobTicketFragment)getParentFragment()).getJobType();
        int jobType = DataUtils.paseInt(mJobType);
        switch (jobType){
            case 1:
                mSamplingAnalysisList = new ArrayList<>();
                initValue();
                break;
            case 2:
                // The parent stores the detail record before building the pager, so for types 2
                // and 3 it is already non-null here.
                mLimitSpaceDetailBen = ((SpaceJobTicketFragment)getParentFragment()).getLimitSpaceDetailBen();
                mSamplingAnalysisList = mLimitSpaceDetailBen.getSamplingAnalysis();
                initValue();
                break;
            case 3:
                mLimitSpaceDetailBen = ((SpaceJobTicketFragment)getParentFragment()).getLimitSpaceDetailBen();
                mSamplingAnalysisList = mLimitSpaceDetailBen.getSamplingAnalysis();
                initValue();
                break;
        }
        // Pre-fills the overall date only from a loaded record with a non-empty date; type 1
        // starts blank.
        if (mLimitSpaceDetailBen != null && !DataUtils.isEmpty(mLimitSpaceDetailBen.getSamplingAnalysisDate())) {
            mTimeTv.setText(mLimitSpaceDetailBen.getSamplingAnalysisDate());
        }
        mAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows are added only when ClickUtil.isFastClick() returns true.
                if (ClickUtil.isFastClick()){
                    addModel();
                }
            }
        });
    }

    private void addModel() {
        // A new row starts with zero contents and an empty date and analyst, so submit rejects it
        // until both are chosen.
        LimitSpaceDetailBen.SamplingAnalysisBean samplingAnalysis = new LimitSpaceDetailBen.SamplingAnalysisBean();
        samplingAnalysis.setHarmfulContent(0);
        samplingAnalysis.setCombustibleGasContent(0);
        samplingAnalysis.setOxygenContent(0);
        samplingAnalysis.setSamplingDate("");
        samplingAnalysis.setAnalystName("");
        samplingAnalysis.setAnalyst("");
        mSpaceSubmitAdapter.getSamplingAnalysisBeanList().add(samplingAnalysis);
        mSpaceSubmitAdapter.notifyDataSetChanged();
    }

    public void submit(){
        List<LimitSpaceDetailBen.SamplingAnalysisBean> samplingAnalysisBeanList = mSpaceSubmitAdapter.getSamplingAnalysisBeanList();
        List<SamplingAnalysis> samplingAnalysisList = new ArrayList<>();
        // Rows are checked in order and the first failure stops the whole submit. For example,
        // with three rows where the second lacks a sampling time, the message names item 2 (i + 1)
        // and nothing reaches the parent.
        for (int i=0;i<samplingAnalysisBeanList.size();i++){
            if (DataUtils.isEmpty(samplingAnalysisBeanList.get(i).getSamplingDate())){
                showToast("请选择第"+ (i+1) + "项的取样时间");
                return;
            }
            if (DataUtils.isEmpty(samplingAnalysisBeanList.get(i).getAnalyst())){
                showToast("请选择第"+ (i+1) + "项的分析人");
                return;
            }
            SamplingAnalysis samplingAnalysis = new SamplingAnalysis();
            samplingAnalysis.setHarmfulContent(samplingAnalysisBeanList.get(i).getHarmfulContent());
            samplingAnalysis.setCombustibleGasContent(samplingAnalysisBeanList.get(i).getCombustibleGasContent());
            samplingAnalysis.setOxygenContent(samplingAnalysisBeanList.get(i).getOxygenContent());
            samplingAnalysis.setSamplingDate(samplingAnalysisBeanList.get(i).getSamplingDate());
            // Only the analyst identifier is copied; the display name stays on the adapter row.
            samplingAnalysis.setAnalyst(samplingAnalysisBeanList.get(i).getAnalyst());
            samplingAnalysisList.add(samplingAnalysis);
        }
        ((SpaceJobTicketFragment)getParentFragment()).setSamplingAnalysisList(samplingAnalysisList,mTimeTv.getText().toString());
    }

    private void initValue() {
        mSpaceSubmitAdapter = new SpaceSubmitAdapter(getActivity(),mSamplingAnalysisList);
        mSpaceSubmitAdapter.setOnItemClickListener(new SpaceSubmitAdapter.OnItemClickListener() {
            @Override
            public void onItemSelectUserClick(int position, LimitSpaceDetailBen.SamplingAnalysisBean samplingAnalysisBean) {
                mItemPosition = position;
                jumpActivity(ChooseUserSingleActivity.class,false);
                // Raising the flag lets onUserSingleEvent apply the returned user to row
                // mItemPosition.
                mIsIntent = true;
            }

            @Override
            public void onItemSelectTimeClick(int position, TextView textView) {
                mItemPosition = position;
                // The row's own TextView is passed to showTimeDialog to display the chosen time.
                showTimeDialog(true,textView);
            }

            @Override
            public void onItemDeleteClick(int position) {
                mItemPosition = position;
                mSpaceSubmitAdapter.getSamplingAnalysisBeanList().remove(position);
                mSpaceSubmitAdapter.notifyItemRemoved(position);
                // After the removal, every following row is rebound so its position is current.
                // For example, deleting position 1 of five rows leaves four, and rows 1 to 3
                // (count 4 - 1) are rebound.
                mSpaceSubmitAdapter.notifyItemRangeChanged(position, mSpaceSubmitAdapter.getSamplingAnalysisBeanList().size() - position);
            }
        });
        mRecyclerView.setAdapter(mSpaceSubmitAdapter);
        mSpaceSubmitAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        LinearLayoutManager mManager = new LinearLayoutManager(getActivity());
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * Sticky, so a result posted while this page was not registered is still delivered once it
     * registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserSingleEvent(UserSingleEvent event){
        if (!isCreate() || isFinish() || event == null){
            return;
        }
        // The sticky event is cleared before the mIsIntent check. Even an unrequested result is
        // therefore consumed and not delivered again to later registrations.
        EventBusUtils.removeEvent(event);
        if (!mIsIntent){
            return;
        }
        refreshOne(event.getmUserName(),event.getmUserSn());
        // Lowering the flag after applying means a later picker result takes effect only after
        // another analyst click.
        mIsIntent = false;
    }

    private void refreshOne(String userName,String userSn){
        List<LimitSpaceDetailBen.SamplingAnalysisBean> samplingAnalysisList = getSamplingAnalysisList(userName, userSn);
        mSpaceSubmitAdapter.refreshWork(samplingAnalysisList);
        // Only the changed row is redrawn, after the adapter receives the updated list through
        // refreshWork.
        mSpaceSubmitAdapter.notifyItemChanged(mItemPosition);
    }

    private List<LimitSpaceDetailBen.SamplingAnalysisBean> getSamplingAnalysisList(String userName,String userSn){
        List<LimitSpaceDetailBen.SamplingAnalysisBean> samplingAnalysisBeanList = mSpaceSubmitAdapter.getSamplingAnalysisBeanList();
        // Changes the row at mItemPosition directly in the adapter's list, setting both display
        // name and user identifier, and returns that same list.
        LimitSpaceDetailBen.SamplingAnalysisBean samplingAnalysisBean = samplingAnalysisBeanList.get(mItemPosition);
        samplingAnalysisBean.setAnalystName(userName);
        samplingAnalysisBean.setAnalyst(userSn);
        return samplingAnalysisBeanList;
    }
}
