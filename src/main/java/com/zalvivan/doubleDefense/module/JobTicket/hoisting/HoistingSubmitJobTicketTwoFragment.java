/*
 * Lets the user edit the risk analysis entries of a hoisting job ticket and hands them back to the
 * enclosing HoistingSubmitJobTicketFragment. Each entry has safety measures, other measures and a
 * confirmer. The job type read from that parent picks the data source: type 1 edits template beans
 * from the parent's JobTicketTemplate through HotWorkRiskMeasuresAdapter, while types 2 and 3 edit
 * the parent's existing RiskAnalysisRecordBean list through HotWorkBeSubmittedAdapter. Choosing a
 * confirmer is a round trip: a row tap stores mItemPosition, opens ChooseUserSingleActivity and
 * sets mIsIntent, and the sticky UserSingleEvent that comes back writes that user onto the row.
 * submit() checks every entry and converts it into a fresh RiskAnalysisRecordBean list, which it
 * sets on the parent.
 */
package com.zalvivan.doubleDefense.module.JobTicket.hoisting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.module.JobTicket.adapter.HotWorkBeSubmittedAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.adapter.HotWorkRiskMeasuresAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.bean.JobTicketTemplate;
import com.zalvivan.doubleDefense.module.JobTicket.bean.LiftingOperationDetailBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.RiskAnalysisRecordBean;
import com.zalvivan.doubleDefense.persontools.ChooseUserSingleActivity;
import com.zalvivan.doubleDefense.persontools.event.UserSingleEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HoistingSubmitJobTicketTwoFragment extends AnQuanBaseFragment {

    /**
     * Used only for job type 1; it is assigned in initValue and nowhere else.
     */
    private HotWorkRiskMeasuresAdapter mHotWorkRiskMeasuresAdapter;
    /**
     * Template entries taken from the parent's JobTicketTemplate in job type 1; initValue fills in
     * their confirmer before the adapter receives them.
     */
    private List<JobTicketTemplate.RiskAnalysisTemplatesBean> riskAnalysisTemplatesBeanList;
    /**
     * Job type string from the parent. DataUtils.paseInt of it selects the branch in initData, the
     * add button, submit and the user-picker callback, and types 2 and 3 are handled alike in each
     * of them.
     */
    private String mJobType;
    private JobTicketTemplate mJobTicketTemplate;
    private RecyclerView mRecyclerView;
    private LinearLayout mAddBtn;
    /**
     * Marks a pending user pick. A row tap sets it when it opens the picker, and onUserSingleEvent
     * clears it after applying the pick, so an event that arrives while it is false is dropped.
     */
    private boolean mIsIntent;
    /**
     * Row index of the last tapped, deleted or expanded entry; the user-picker callback writes the
     * chosen confirmer onto the entry at this index.
     */
    private int mItemPosition;
    /**
     * Used for job types 2 and 3; it is assigned only in initHotSubmittedValue.
     */
    private HotWorkBeSubmittedAdapter mHotWorkBeSubmittedAdapter;
    /**
     * Existing risk analysis records read from the parent's LiftingOperationDetailBean in job
     * types 2 and 3.
     */
    private List<RiskAnalysisRecordBean> riskAnalysisRecordBeanList;
    private LiftingOperationDetailBean mLiftingOperationDetailBean;

    /**
     * Passes an empty argument bundle; all the data this fragment shows is pulled from the parent
     * fragment in initData.
     */
    public static HoistingSubmitJobTicketTwoFragment newInstance() {
        Bundle args = new Bundle();
        HoistingSubmitJobTicketTwoFragment fragment = new HoistingSubmitJobTicketTwoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.risk_measures_recyclerView);
        mAddBtn = rootView.findViewById(R.id.add_risk_measures);
        // initRecyclerView runs here, before initData attaches an adapter, so the layout manager
        // is already in place when the list is first filled.
        initRecyclerView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_submit_job_two;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each instance starts with no pending pick, so the event handler ignores any user pick
        // until a row in this instance has opened the picker.
        mIsIntent = false;
    }

    @Override
    public void initData() {
        // getParentFragment() is cast to HoistingSubmitJobTicketFragment, so this fragment must be
        // hosted as a child of that class. A job type other than 1, 2 or 3 matches no case and
        // sets up no adapter.
        mJobType = ((HoistingSubmitJobTicketFragment) getParentFragment()).getJobType();
        switch (DataUtils.paseInt(mJobType)) {
            case 1:
                mJobTicketTemplate = ((HoistingSubmitJobTicketFragment) getParentFragment()).getJobTicketTemplate();
                riskAnalysisTemplatesBeanList = mJobTicketTemplate.getRiskAnalysisTemplates();
                initValue();
                break;
            case 2:
                mLiftingOperationDetailBean = ((HoistingSubmitJobTicketFragment) getParentFragment()).getLiftingOperationDetailBean();
                riskAnalysisRecordBeanList = mLiftingOperationDetailBean.getRiskAnalysisRecord();
                initHotSubmittedValue();
                break;
            case 3:
                mLiftingOperationDetailBean = ((HoistingSubmitJobTicketFragment) getParentFragment()).getLiftingOperationDetailBean();
                riskAnalysisRecordBeanList = mLiftingOperationDetailBean.getRiskAnalysisRecord();
                initHotSubmittedValue();
                break;
        }

        // Additions are gated by ClickUtil.isFastClick(): the listener acts only when that call
        // returns true. Job type 1 then appends a template entry, and types 2 and 3 append a
        // record entry.
        mAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    switch (DataUtils.paseInt(mJobType)) {
                        case 1:
                            addModel();
                            break;
                        case 2:
                            addModelTwo();
                            break;
                        case 3:
                            addModelTwo();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Appends a record entry with blank risk analysis text, selfExamination set to 1 and one blank
     * safety measure, then redraws the whole list. Because both texts start blank, submit rejects
     * the entry until the user fills them in.
     */
    private void addModelTwo() {
        List<RiskAnalysisRecordBean.SecurityMeasuresRecordBean> securityMeasuresRecordBeanList = new ArrayList<>();
        RiskAnalysisRecordBean riskAnalysisRecordBean = new RiskAnalysisRecordBean();
        riskAnalysisRecordBean.setRiskAnalysis("");
        riskAnalysisRecordBean.setSelfExamination(1);
        RiskAnalysisRecordBean.SecurityMeasuresRecordBean securityMeasuresRecordBean = new RiskAnalysisRecordBean.SecurityMeasuresRecordBean();
        securityMeasuresRecordBean.setSafetyMeasures("");
        securityMeasuresRecordBeanList.add(securityMeasuresRecordBean);
        riskAnalysisRecordBean.setSecurityMeasuresRecord(securityMeasuresRecordBeanList);
        mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList().add(riskAnalysisRecordBean);
        mHotWorkBeSubmittedAdapter.notifyDataSetChanged();
    }

    /**
     * Template counterpart of addModelTwo: the new entry and its single safety measure both get
     * empty text and update set to true. The entry is then appended to the adapter's list and the
     * whole list is redrawn.
     */
    private void addModel() {
        List<JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean> securityMeasuresTemplatesBeanList = new ArrayList<>();
        JobTicketTemplate.RiskAnalysisTemplatesBean riskAnalysisTemplatesBean = new JobTicketTemplate.RiskAnalysisTemplatesBean();
        riskAnalysisTemplatesBean.setRiskAnalysis("");
        riskAnalysisTemplatesBean.setUpdate(true);
        JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean securityMeasuresTemplatesBean = new JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean();
        securityMeasuresTemplatesBean.setSafetyMeasures("");
        securityMeasuresTemplatesBean.setUpdate(true);
        securityMeasuresTemplatesBeanList.add(securityMeasuresTemplatesBean);
        riskAnalysisTemplatesBean.setSecurityMeasuresTemplates(securityMeasuresTemplatesBeanList);
        mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList().add(riskAnalysisTemplatesBean);
        mHotWorkRiskMeasuresAdapter.notifyDataSetChanged();
    }

    /**
     * Walks the adapter's entries in order and stops at the first blank risk analysis or blank
     * safety measure, showing a toast with 1-based numbers. On failure the parent's list is left
     * untouched. For example, if entry 2's third measure is empty the toast names entry 2 and
     * measure 3 and nothing is set. The method returns nothing, so callers cannot tell from it
     * whether the list was handed over.
     */
    public void submit() {
        if (DataUtils.paseInt(mJobType) == 1) {
            List<JobTicketTemplate.RiskAnalysisTemplatesBean> riskAnalysisTemplatesBeanList = mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList();
            List<RiskAnalysisRecordBean> riskAnalysisList = new ArrayList<>();
            for (int i = 0; i < riskAnalysisTemplatesBeanList.size(); i++) {
                if (DataUtils.isEmpty(riskAnalysisTemplatesBeanList.get(i).getRiskAnalysis())) {
                    showToast("风险分析" + (i + 1) + "不能为空");
                    return;
                }
                // Each measure is rebuilt with only its safety measure text; no other field of the
                // source measure is carried over.
                List<RiskAnalysisRecordBean.SecurityMeasuresRecordBean> securityMeasuresRecordBeanList = new ArrayList<>();
                for (int k = 0; k < riskAnalysisTemplatesBeanList.get(i).getSecurityMeasuresTemplates().size(); k++) {
                    if (DataUtils.isEmpty(riskAnalysisTemplatesBeanList.get(i).getSecurityMeasuresTemplates().get(k).getSafetyMeasures())) {
                        showToast("请填写风险分析" + (i + 1) + "的安全措施" + (k + 1));
                        return;
                    }
                    RiskAnalysisRecordBean.SecurityMeasuresRecordBean securityMeasuresRecordBean = new RiskAnalysisRecordBean.SecurityMeasuresRecordBean();
                    securityMeasuresRecordBean.setSafetyMeasures(riskAnalysisTemplatesBeanList.get(i).getSecurityMeasuresTemplates().get(k).getSafetyMeasures());
                    securityMeasuresRecordBeanList.add(securityMeasuresRecordBean);
                }
                // The new record takes selfExamination, confirmer, otherMeasures and riskAnalysis
                // from the entry. confirmerName is not copied.
                RiskAnalysisRecordBean riskAnalysisRecordBean = new RiskAnalysisRecordBean();
                riskAnalysisRecordBean.setSecurityMeasuresRecord(securityMeasuresRecordBeanList);
                riskAnalysisRecordBean.setSelfExamination(riskAnalysisTemplatesBeanList.get(i).getSelfExamination());
                riskAnalysisRecordBean.setConfirmer(riskAnalysisTemplatesBeanList.get(i).getConfirmer());
                riskAnalysisRecordBean.setOtherMeasures(riskAnalysisTemplatesBeanList.get(i).getOtherMeasures());
                riskAnalysisRecordBean.setRiskAnalysis(riskAnalysisTemplatesBeanList.get(i).getRiskAnalysis());
                riskAnalysisList.add(riskAnalysisRecordBean);
            }
            ((HoistingSubmitJobTicketFragment) getParentFragment()).setRiskAnalysisRecordBeanList(riskAnalysisList);
        } else {
            // Every job type other than 1 takes this branch. Records are rebuilt the same way as
            // above, so the parent receives new objects rather than the adapter's own beans.
            List<RiskAnalysisRecordBean> riskAnalysisTemplatesBeanList = mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList();
            List<RiskAnalysisRecordBean> riskAnalysisList = new ArrayList<>();
            for (int i = 0; i < riskAnalysisTemplatesBeanList.size(); i++) {
                if (DataUtils.isEmpty(riskAnalysisTemplatesBeanList.get(i).getRiskAnalysis())) {
                    showToast("风险分析" + (i + 1) + "不能为空");
                    return;
                }
                List<RiskAnalysisRecordBean.SecurityMeasuresRecordBean> securityMeasuresRecordBeanList = new ArrayList<>();
                for (int k = 0; k < riskAnalysisTemplatesBeanList.get(i).getSecurityMeasuresRecord().size(); k++) {
                    if (DataUtils.isEmpty(riskAnalysisTemplatesBeanList.get(i).getSecurityMeasuresRecord().get(k).getSafetyMeasures())) {
                        showToast("请填写风险分析" + (i + 1) + "的安全措施" + (k + 1));
                        return;
                    }
                    RiskAnalysisRecordBean.SecurityMeasuresRecordBean securityMeasuresRecordBean = new RiskAnalysisRecordBean.SecurityMeasuresRecordBean();
                    securityMeasuresRecordBean.setSafetyMeasures(riskAnalysisTemplatesBeanList.get(i).getSecurityMeasuresRecord().get(k).getSafetyMeasures());
                    securityMeasuresRecordBeanList.add(securityMeasuresRecordBean);
                }
                RiskAnalysisRecordBean riskAnalysisRecordBean = new RiskAnalysisRecordBean();
                riskAnalysisRecordBean.setSecurityMeasuresRecord(securityMeasuresRecordBeanList);
                riskAnalysisRecordBean.setSelfExamination(riskAnalysisTemplatesBeanList.get(i).getSelfExamination());
                riskAnalysisRecordBean.setConfirmer(riskAnalysisTemplatesBeanList.get(i).getConfirmer());
                riskAnalysisRecordBean.setOtherMeasures(riskAnalysisTemplatesBeanList.get(i).getOtherMeasures());
                riskAnalysisRecordBean.setRiskAnalysis(riskAnalysisTemplatesBeanList.get(i).getRiskAnalysis());
                riskAnalysisList.add(riskAnalysisRecordBean);
            }
            ((HoistingSubmitJobTicketFragment) getParentFragment()).setRiskAnalysisRecordBeanList(riskAnalysisList);
        }
    }

    private void initHotSubmittedValue() {
        // Builds the record adapter over the parent's records and wires its row callbacks. Each
        // callback edits the adapter's list in place, and that list is what submit later reads.
        mHotWorkBeSubmittedAdapter = new HotWorkBeSubmittedAdapter(getActivity(), riskAnalysisRecordBeanList);
        mHotWorkBeSubmittedAdapter.setOnItemClickListener(new HotWorkBeSubmittedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, RiskAnalysisRecordBean itemBen) {
                // The index is stored before the picker opens because the returning event carries
                // only the chosen user, and mItemPosition is the only thing that locates the row.
                mItemPosition = position;
                jumpActivity(ChooseUserSingleActivity.class, false);
                mIsIntent = true;
            }

            @Override
            public void onItemDeleteClick(int position, RiskAnalysisRecordBean itemBen) {
                mItemPosition = position;
                // At least one entry must remain. With a single row left the delete is refused
                // with a toast; otherwise the adapter's removeItem drops the row.
                if (mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList().size() == 1) {
                    showToast("请至少保留一条风险分析");
                    return;
                } else {
                    mHotWorkBeSubmittedAdapter.removeItem(position);
                }
            }

            @Override
            public void onItemAddChildrenClick(int position, RiskAnalysisRecordBean itemBen) {
                mItemPosition = position;
                // Appends a blank measure to the tapped entry's own measure list, then asks the
                // adapter to refresh that position with the full list.
                List<RiskAnalysisRecordBean> riskAnalysisRecordBeanList = mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList();
                List<RiskAnalysisRecordBean.SecurityMeasuresRecordBean> securityMeasuresRecordBeanList =  riskAnalysisRecordBeanList.get(mItemPosition).getSecurityMeasuresRecord();
                RiskAnalysisRecordBean.SecurityMeasuresRecordBean securityMeasuresRecordBean = new RiskAnalysisRecordBean.SecurityMeasuresRecordBean();
                securityMeasuresRecordBean.setSafetyMeasures("");
                securityMeasuresRecordBeanList.add(securityMeasuresRecordBean);
                mHotWorkBeSubmittedAdapter.refreshWork(riskAnalysisRecordBeanList, position);
            }

            @Override
            public void onTextChanged(int position, String text) {
                // The text is written straight into the bean at that position: otherMeasures here,
                // and riskAnalysis in onTextTitleChanged. These are the values submit validates
                // and copies.
                mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList().get(position).setOtherMeasures(text);
            }

            @Override
            public void onTextTitleChanged(int position, String text) {
                mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList().get(position).setRiskAnalysis(text);
            }

            @Override
            public void onItemTextChanged(int position, int childPosition, String text) {

            }
        });
        mRecyclerView.setAdapter(mHotWorkBeSubmittedAdapter);
    }

    private void initValue() {
        // Sets the confirmer to the logged-in user's userSn for each template entry whose
        // selfExamination is 1 or 0; entries with any other value keep the template's confirmer.
        // For example, entries with values 1, 0 and 2 end up with the current user, the current
        // user and an unchanged confirmer.
        for (int i = 0; i < riskAnalysisTemplatesBeanList.size(); i++) {
            if (riskAnalysisTemplatesBeanList.get(i).getSelfExamination() == 1) {
                riskAnalysisTemplatesBeanList.get(i).setConfirmer(BaseApplication.getInstance().getUserInfo().getUser().getUserSn());
            } else if (riskAnalysisTemplatesBeanList.get(i).getSelfExamination() == 0) {
                riskAnalysisTemplatesBeanList.get(i).setConfirmer(BaseApplication.getInstance().getUserInfo().getUser().getUserSn());
            }
        }
        // The adapter is created only after the confirmers are filled in, so the first draw
        // already shows them.
        mHotWorkRiskMeasuresAdapter = new HotWorkRiskMeasuresAdapter(getActivity(), riskAnalysisTemplatesBeanList);
        mHotWorkRiskMeasuresAdapter.setOnItemClickListener(new HotWorkRiskMeasuresAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, JobTicketTemplate.RiskAnalysisTemplatesBean itemBen) {
                mItemPosition = position;
                jumpActivity(ChooseUserSingleActivity.class, false);
                mIsIntent = true;
            }

            @Override
            public void onItemDeleteClick(int position, JobTicketTemplate.RiskAnalysisTemplatesBean itemBen) {
                mItemPosition = position;
                // Same one-entry minimum as the record path. Here the row is removed from the
                // adapter's list directly and the whole list is redrawn.
                if (mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList().size() == 1) {
                    showToast("请至少保留一条风险分析");
                    return;
                } else {
                    mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList().remove(position);
                    mHotWorkRiskMeasuresAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemAddChildrenClick(int position, JobTicketTemplate.RiskAnalysisTemplatesBean itemBen) {
                mItemPosition = position;
                List<JobTicketTemplate.RiskAnalysisTemplatesBean> riskAnalysisTemplatesBeanList = mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList();
                List<JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean> securityMeasuresTemplatesBeanList =  riskAnalysisTemplatesBeanList.get(mItemPosition).getSecurityMeasuresTemplates();
                JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean securityMeasuresTemplatesBean = new JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean();
                securityMeasuresTemplatesBean.setSafetyMeasures("");
                // The blank measure gets update set to true, matching the measures that addModel
                // creates.
                securityMeasuresTemplatesBean.setUpdate(true);
                securityMeasuresTemplatesBeanList.add(securityMeasuresTemplatesBean);
                mHotWorkRiskMeasuresAdapter.refreshWork(riskAnalysisTemplatesBeanList, position);
            }

            @Override
            public void onTextChanged(int position, String text) {
                mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList().get(position).setOtherMeasures(text);
            }

            @Override
            public void onTextTitleChanged(int position, String text) {
                mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList().get(position).setRiskAnalysis(text);
            }

            @Override
            public void onItemTextChanged(int position, int childPosition, String text) {

            }
        });
        mRecyclerView.setAdapter(mHotWorkRiskMeasuresAdapter);
    }

    @Override
    public void registerEventBus() {
        // Registration goes through EventBusUtils; onUserSingleEvent receives events only while
        // this fragment is registered.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * Handles the sticky result of ChooseUserSingleActivity on the main thread, and acts only when
     * isCreate() is true and isFinish() is false. The event is removed from the sticky store
     * before the mIsIntent check, so a pick is consumed even when this fragment did not ask for
     * it, and it is not redelivered on the next registration. The flag is cleared after the pick
     * is applied, so a later event needs a new row tap.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserSingleEvent(UserSingleEvent event) {
        if (isCreate() && !isFinish()) {
            if (event == null) {
                return;
            } else {
                EventBusUtils.removeEvent(event);
            }
            if (!mIsIntent)
                return;
            switch (DataUtils.paseInt(mJobType)) {
                case 1:
                    refreshOne(event.getmUserName(), event.getmUserSn());
                    break;
                case 2:
                    refreshTwo(event.getmUserName(), event.getmUserSn());
                    break;
                case 3:
                    refreshTwo(event.getmUserName(), event.getmUserSn());
                    break;
            }
            mIsIntent = false;
        }

    }

    private void refreshOne(String mUserName, String mUserSn) {
        // Writes the picked user onto the template entry at mItemPosition and refreshes that row.
        mHotWorkRiskMeasuresAdapter.refreshWork(getRiskAnalysisList(mUserName, mUserSn), mItemPosition);
    }

    private void refreshTwo(String mUserName, String mUserSn) {
        mHotWorkBeSubmittedAdapter.refreshWork(getRiskAnalysisRecordList(mUserName, mUserSn), mItemPosition);
    }

    /**
     * Changes the bean at mItemPosition in place, setting confirmerName and confirmer, and returns
     * the same list object it got from the adapter. mItemPosition must still be a valid index into
     * that list.
     */
    private List<RiskAnalysisRecordBean> getRiskAnalysisRecordList(String mUserName, String mUserSn) {
        List<RiskAnalysisRecordBean> riskAnalysisList = mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList();
        RiskAnalysisRecordBean riskAnalysisRecordBean = riskAnalysisList.get(mItemPosition);
        riskAnalysisRecordBean.setConfirmerName(mUserName);
        riskAnalysisRecordBean.setConfirmer(mUserSn);
        return riskAnalysisList;
    }

    /**
     * Template counterpart of getRiskAnalysisRecordList, with the same in-place update at
     * mItemPosition.
     */
    private List<JobTicketTemplate.RiskAnalysisTemplatesBean> getRiskAnalysisList(String mUserName, String mUserSn) {
        List<JobTicketTemplate.RiskAnalysisTemplatesBean> riskAnalysisList = mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList();
        JobTicketTemplate.RiskAnalysisTemplatesBean riskAnalysisTemplatesBean = riskAnalysisList.get(mItemPosition);
        riskAnalysisTemplatesBean.setConfirmerName(mUserName);
        riskAnalysisTemplatesBean.setConfirmer(mUserSn);
        return riskAnalysisList;
    }

    /**
     * 设置回收列表布局方式
     */
    private void initRecyclerView() {
        // Called from initViews, so mRecyclerView must already have been found. The list lays out
        // vertically and takes focus once its layout manager is set.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }
}
