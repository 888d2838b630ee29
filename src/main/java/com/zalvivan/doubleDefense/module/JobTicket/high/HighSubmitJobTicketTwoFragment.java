/*
 * Lets the user edit a job ticket's risk analyses and their safety measures inside a parent
 * HighSubmitJobTicketFragment, then validates them and hands the result back to that parent.
 * initData reads the job type from the parent. Type 1 wraps template beans in
 * HotWorkRiskMeasuresAdapter; types 2 and 3 wrap saved record beans in HotWorkBeSubmittedAdapter.
 * Row callbacks add, delete and edit entries directly in the adapter's list. Picking a confirmer
 * opens a user chooser whose answer arrives as a sticky UserSingleEvent and is written to the row
 * at mItemPosition. The public submit method checks every row and passes rebuilt
 * RiskAnalysisRecordBean objects to the parent.
 */
package com.zalvivan.doubleDefense.module.JobTicket.high;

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
import com.zalvivan.doubleDefense.module.JobTicket.bean.HighWorkJobBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.JobTicketTemplate;
import com.zalvivan.doubleDefense.module.JobTicket.bean.RiskAnalysisRecordBean;
import com.zalvivan.doubleDefense.persontools.ChooseUserSingleActivity;
import com.zalvivan.doubleDefense.persontools.event.UserSingleEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The parent fragment must be a HighSubmitJobTicketFragment, because every parent access here
 * casts getParentFragment() to that type.
 */
public class HighSubmitJobTicketTwoFragment extends AnQuanBaseFragment {


    /**
     * For job type 1 only this adapter is built; for types 2 and 3 only mHotWorkBeSubmittedAdapter
     * is. The other one stays null, so each path picks its adapter by mJobType.
     */
    private HotWorkRiskMeasuresAdapter mHotWorkRiskMeasuresAdapter;
    private HotWorkBeSubmittedAdapter mHotWorkBeSubmittedAdapter;

    private RecyclerView mRecyclerView;
    private LinearLayout mAddBtn;

    /**
     * Only one of these two is read, depending on the job type; both come from the parent in
     * initData.
     */
    private JobTicketTemplate mJobTicketTemplate;
    private HighWorkJobBean mHighWorkJobBean;

    //人员选择
    private boolean mIsIntent;

    //作业票种类
    private String mJobType;
    /**
     * Index of the row whose button was last pressed. The chosen user is written to this row, so
     * it must still point at the same row when the event arrives.
     */
    private int mItemPosition;

    /**
     * Source lists given to the adapter constructors. Later edits reach the data through the
     * adapter's getRiskAnalysisTemplatesList.
     */
    private List<JobTicketTemplate.RiskAnalysisTemplatesBean> riskAnalysisTemplatesBeanList;
    private List<RiskAnalysisRecordBean> riskAnalysisRecordBeanList;


    /**
     * Arguments are empty because all input is read from the parent fragment in initData.
     */
    public static HighSubmitJobTicketTwoFragment newInstance() {
        Bundle args = new Bundle();
        HighSubmitJobTicketTwoFragment fragment = new HighSubmitJobTicketTwoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_submit_job_two;
    }


    @Override
    public void initViews(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.risk_measures_recyclerView);
        mAddBtn = (LinearLayout) view.findViewById(R.id.add_risk_measures);

        // Gives the recycler view its layout manager here; the adapter itself is attached later by
        // initValue or initHotSubmittedValue.
        initRecyclerView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with no pending user selection, so a sticky UserSingleEvent that arrives before
        // any row has asked for a user is removed without effect.
        mIsIntent = false;
    }


    @Override
    public void initData() {

        // The job type is a numeric string. 1 selects the template path; 2 and 3 take the same
        // record path.
        mJobType = ((HighSubmitJobTicketFragment) getParentFragment()).getJobType();
        // Any value other than 1, 2 or 3 builds no adapter, and the add button then does nothing.
        switch (DataUtils.paseInt(mJobType)) {
            case 1:
                mJobTicketTemplate = ((HighSubmitJobTicketFragment) getParentFragment()).getJobTicketTemplate();
                riskAnalysisTemplatesBeanList = mJobTicketTemplate.getRiskAnalysisTemplates();
                initValue();
                break;

            case 2:
                mHighWorkJobBean = ((HighSubmitJobTicketFragment) getParentFragment()).getHighWorkJobBean();
                riskAnalysisRecordBeanList = mHighWorkJobBean.getRiskAnalysisRecord();
                initHotSubmittedValue();
                break;

            case 3:
                mHighWorkJobBean = ((HighSubmitJobTicketFragment) getParentFragment()).getHighWorkJobBean();
                riskAnalysisRecordBeanList = mHighWorkJobBean.getRiskAnalysisRecord();
                initHotSubmittedValue();
                break;
        }

        // The add button appends a blank row to whichever adapter the job type selected.
        mAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is handled only when ClickUtil.isFastClick() returns true.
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
     * Builds a blank record row with self-examination 1 and one empty safety measure. Both texts
     * start empty, so submit rejects the row until the user fills them in.
     */
    private void addModelTwo() {
        List<RiskAnalysisRecordBean.SecurityMeasuresRecordBean> securityMeasuresRecordList = new ArrayList<>();
        RiskAnalysisRecordBean.SecurityMeasuresRecordBean securityMeasuresBean;
        RiskAnalysisRecordBean riskAnalysisRecordBean = new RiskAnalysisRecordBean();
        riskAnalysisRecordBean.setRiskAnalysis("");
        riskAnalysisRecordBean.setSelfExamination(1);
        securityMeasuresBean = new RiskAnalysisRecordBean.SecurityMeasuresRecordBean();
        securityMeasuresBean.setSafetyMeasures("");
        securityMeasuresRecordList.add(securityMeasuresBean);
        riskAnalysisRecordBean.setSecurityMeasuresRecord(securityMeasuresRecordList);

        // Appends to the adapter's own list, then redraws everything so the new last row appears.
        mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList().add(riskAnalysisRecordBean);
        mHotWorkBeSubmittedAdapter.notifyDataSetChanged();
    }

    /**
     * Template counterpart of addModelTwo. The new analysis and its first measure both get
     * update=true, as the template rows added in onItemAddChildrenClick do.
     */
    private void addModel() {
        List<JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean> securityMeasuresTemplatesBeanList = new ArrayList<>();
        JobTicketTemplate.RiskAnalysisTemplatesBean riskAnalysisTemplatesBean = new JobTicketTemplate.RiskAnalysisTemplatesBean();
        riskAnalysisTemplatesBean.setRiskAnalysis("");
        riskAnalysisTemplatesBean.setUpdate(true);
        JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean securityMeasuresBean = new JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean();
        securityMeasuresBean.setSafetyMeasures("");
        securityMeasuresBean.setUpdate(true);
        securityMeasuresTemplatesBeanList.add(securityMeasuresBean);
        riskAnalysisTemplatesBean.setSecurityMeasuresTemplates(securityMeasuresTemplatesBeanList);

        mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList().add(riskAnalysisTemplatesBean);
        mHotWorkRiskMeasuresAdapter.notifyDataSetChanged();
    }

    /**
     * Stops at the first empty field, shows a toast for it and sends nothing to the parent.
     * Example: if analysis 2's first measure is blank, it shows "请填写风险分析2的安全措施1" and returns.
     * Otherwise the parent receives one new record per row, in row order.
     */
    public void submit() {

        // Type 1 converts template rows into record beans. Every other value reads rows that are
        // already record beans from mHotWorkBeSubmittedAdapter.
        if (DataUtils.paseInt(mJobType) == 1) {
            List<JobTicketTemplate.RiskAnalysisTemplatesBean> riskAnalysisList = mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList();
            List<RiskAnalysisRecordBean> riskAnalysisRecordBeanList = new ArrayList<>();
            for (int i = 0; i < riskAnalysisList.size(); i++) {
                // Row numbers in the toasts are 1-based (i + 1), matching what the user sees.
                if (DataUtils.isEmpty(riskAnalysisList.get(i).getRiskAnalysis())) {
                    showToast("风险分析" + (i + 1) + "不能为空");
                    return;
                }

                List<RiskAnalysisRecordBean.SecurityMeasuresRecordBean> securityMeasuresList = new ArrayList<>();
                // Only the safety-measure text is copied into the new measure beans; other fields
                // of each measure are not carried over.
                for (int j = 0; j < riskAnalysisList.get(i).getSecurityMeasuresTemplates().size(); j++) {
                    if (DataUtils.isEmpty(riskAnalysisList.get(i).getSecurityMeasuresTemplates().get(j).getSafetyMeasures())) {
                        showToast("请填写风险分析" + (i + 1) + "的安全措施" + (j + 1));
                        return;
                    } else {
                        RiskAnalysisRecordBean.SecurityMeasuresRecordBean securityMeasures = new RiskAnalysisRecordBean.SecurityMeasuresRecordBean();
                        securityMeasures.setSafetyMeasures(riskAnalysisList.get(i).getSecurityMeasuresTemplates().get(j).getSafetyMeasures());
                        securityMeasuresList.add(securityMeasures);
                    }
                }
                // The copy takes selfExamination, confirmer, otherMeasures and the analysis text
                // from the row. confirmerName is not copied.
                RiskAnalysisRecordBean riskAnalysisRecordBean = new RiskAnalysisRecordBean();
                riskAnalysisRecordBean.setSecurityMeasuresRecord(securityMeasuresList);
                riskAnalysisRecordBean.setSelfExamination(riskAnalysisList.get(i).getSelfExamination());
                riskAnalysisRecordBean.setConfirmer(riskAnalysisList.get(i).getConfirmer());
                riskAnalysisRecordBean.setOtherMeasures(riskAnalysisList.get(i).getOtherMeasures());
                riskAnalysisRecordBean.setRiskAnalysis(riskAnalysisList.get(i).getRiskAnalysis());

                riskAnalysisRecordBeanList.add(riskAnalysisRecordBean);
            }
            ((HighSubmitJobTicketFragment) getParentFragment()).setRiskAnalysisRecordBeanList(riskAnalysisRecordBeanList);
        } else {
            // Same validation and rebuild as the type 1 branch, applied to the record beans held
            // by mHotWorkBeSubmittedAdapter.
            List<RiskAnalysisRecordBean> riskAnalysisList = mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList();
            List<RiskAnalysisRecordBean> riskAnalysisRecordBeanList = new ArrayList<>();
            for (int i = 0; i < riskAnalysisList.size(); i++) {
                if (DataUtils.isEmpty(riskAnalysisList.get(i).getRiskAnalysis())) {
                    showToast("风险分析" + (i + 1) + "不能为空");
                    return;
                }

                List<RiskAnalysisRecordBean.SecurityMeasuresRecordBean> securityMeasuresList = new ArrayList<>();
                for (int j = 0; j < riskAnalysisList.get(i).getSecurityMeasuresRecord().size(); j++) {

                    if (DataUtils.isEmpty(riskAnalysisList.get(i).getSecurityMeasuresRecord().get(j).getSafetyMeasures())) {
                        showToast("请填写风险分析" + (i + 1) + "的安全措施" + (j + 1));
                        return;
                    } else {
                        RiskAnalysisRecordBean.SecurityMeasuresRecordBean securityMeasures = new RiskAnalysisRecordBean.SecurityMeasuresRecordBean();
                        securityMeasures.setSafetyMeasures(riskAnalysisList.get(i).getSecurityMeasuresRecord().get(j).getSafetyMeasures());
                        securityMeasuresList.add(securityMeasures);
                    }
                }
                RiskAnalysisRecordBean riskAnalysisRecordBean = new RiskAnalysisRecordBean();
                riskAnalysisRecordBean.setSecurityMeasuresRecord(securityMeasuresList);
                riskAnalysisRecordBean.setSelfExamination(riskAnalysisList.get(i).getSelfExamination());
                riskAnalysisRecordBean.setConfirmer(riskAnalysisList.get(i).getConfirmer());
                riskAnalysisRecordBean.setOtherMeasures(riskAnalysisList.get(i).getOtherMeasures());
                riskAnalysisRecordBean.setRiskAnalysis(riskAnalysisList.get(i).getRiskAnalysis());

                riskAnalysisRecordBeanList.add(riskAnalysisRecordBean);
            }
            ((HighSubmitJobTicketFragment) getParentFragment()).setRiskAnalysisRecordBeanList(riskAnalysisRecordBeanList);
        }
    }

    /**
     * Sets up the record-bean adapter for job types 2 and 3 and attaches it to the recycler view.
     */
    private void initHotSubmittedValue() {

        mHotWorkBeSubmittedAdapter = new HotWorkBeSubmittedAdapter(getActivity(), riskAnalysisRecordBeanList);
        mHotWorkBeSubmittedAdapter.setOnItemClickListener(new HotWorkBeSubmittedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, RiskAnalysisRecordBean riskAnalysis) {
                // Stores the row before launching the chooser and then sets mIsIntent, so
                // onUserSingleEvent knows a selection is pending and which row it belongs to.
                mItemPosition = position;
                jumpActivity(ChooseUserSingleActivity.class, false);
                mIsIntent = true;
            }

            @Override
            public void onItemDeleteClick(int position, RiskAnalysisRecordBean riskAnalysis) {
                mItemPosition = position;
                // Deletion is refused while only one row is left, so this path never empties the
                // list. Example: deleting position 1 of 3 rows leaves 2, and later rows move up
                // one index.
                if (mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList().size() == 1) {
                    showToast("请至少保留一条风险分析");
                    return;
                } else {
                    mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList().remove(position);
                    mHotWorkBeSubmittedAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemAddChildrenClick(int position, RiskAnalysisRecordBean riskAnalysis) {
                mItemPosition = position;

                List<RiskAnalysisRecordBean> riskAnalysisList = mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList();

                // Gets the row's measure list and appends a blank measure to that same list, then
                // lets the adapter redraw the row at position.
                List<RiskAnalysisRecordBean.SecurityMeasuresRecordBean> securityMeasuresTemplatesBeanList = riskAnalysisList.get(mItemPosition).getSecurityMeasuresRecord();
                RiskAnalysisRecordBean.SecurityMeasuresRecordBean securityMeasuresTemplatesBean = new RiskAnalysisRecordBean.SecurityMeasuresRecordBean();
                securityMeasuresTemplatesBean.setSafetyMeasures("");
                securityMeasuresTemplatesBeanList.add(securityMeasuresTemplatesBean);
                mHotWorkBeSubmittedAdapter.refreshWork(riskAnalysisList, position);
            }

            @Override
            public void onItemTextChanged(int parentIndex, int subIndex, String value) {

            }

            @Override
            public void onTextChanged(int position, String value) {
                // Typed text goes straight into the row bean, which is where submit reads it.
                mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList().get(position).setOtherMeasures(value);
            }

            @Override
            public void onTextTitleChanged(int position, String value) {
                // Keeps the analysis title in the bean in step with the input, so the empty check
                // in submit sees the latest text.
                mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList().get(position).setRiskAnalysis(value);
            }
        });

        mRecyclerView.setAdapter(mHotWorkBeSubmittedAdapter);

    }


    /**
     * Sets up the template adapter for job type 1 after filling in default confirmers.
     */
    private void initValue() {
        for (int i = 0; i < riskAnalysisTemplatesBeanList.size(); i++) {
            // Rows whose selfExamination is 0 or 1 get the logged-in user's serial as confirmer;
            // rows with any other value keep the confirmer from the template.
            if (riskAnalysisTemplatesBeanList.get(i).getSelfExamination() == 1 || riskAnalysisTemplatesBeanList.get(i).getSelfExamination() == 0) {
                riskAnalysisTemplatesBeanList.get(i).setConfirmer(BaseApplication.getInstance().getUserInfo().getUser().getUserSn());
            }
        }
        // The adapter receives the list after the confirmer defaults have been written into it.
        mHotWorkRiskMeasuresAdapter = new HotWorkRiskMeasuresAdapter(getActivity(), riskAnalysisTemplatesBeanList);
        mHotWorkRiskMeasuresAdapter.setOnItemClickListener(new HotWorkRiskMeasuresAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, JobTicketTemplate.RiskAnalysisTemplatesBean riskAnalysis) {
                mItemPosition = position;
                jumpActivity(ChooseUserSingleActivity.class, false);
                mIsIntent = true;
            }

            @Override
            public void onItemDeleteClick(int position, JobTicketTemplate.RiskAnalysisTemplatesBean riskAnalysis) {
                mItemPosition = position;
                // As on the record path, at least one analysis row must remain.
                if (mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList().size() == 1) {
                    showToast("请至少保留一条风险分析");
                    return;
                } else {
                    mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList().remove(position);
                    mHotWorkRiskMeasuresAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemAddChildrenClick(int position, JobTicketTemplate.RiskAnalysisTemplatesBean riskAnalysis) {
                mItemPosition = position;

                List<JobTicketTemplate.RiskAnalysisTemplatesBean> riskAnalysisList = mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList();

                // New template measures get update=true, the same as measures created by addModel.
                List<JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean> securityMeasuresTemplatesBeanList = riskAnalysisList.get(mItemPosition).getSecurityMeasuresTemplates();
                JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean securityMeasuresTemplatesBean = new JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean();
                securityMeasuresTemplatesBean.setSafetyMeasures("");
                securityMeasuresTemplatesBean.setUpdate(true);
                securityMeasuresTemplatesBeanList.add(securityMeasuresTemplatesBean);
                mHotWorkRiskMeasuresAdapter.refreshWork(riskAnalysisList, position);
            }

            @Override
            public void onItemTextChanged(int parentIndex, int subIndex, String value) {

            }

            @Override
            public void onTextChanged(int position, String value) {
                mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList().get(position).setOtherMeasures(value);
            }

            @Override
            public void onTextTitleChanged(int position, String value) {
                mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList().get(position).setRiskAnalysis(value);
            }
        });

        // Attaching this adapter replaces anything previously set on the recycler view.
        mRecyclerView.setAdapter(mHotWorkRiskMeasuresAdapter);

    }

    @Override
    public void registerEventBus() {
        // Registration is needed for onUserSingleEvent to receive results from
        // ChooseUserSingleActivity.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * Sticky delivery means a result posted while this fragment is not registered is still
     * delivered once it registers. ThreadMode.MAIN lets the handler update adapters directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserSingleEvent(UserSingleEvent event) {
        // Ignores the event when the event is null or when the base class reports the fragment as
        // not created or already finished.
        if (!isCreate() || isFinish() || event == null) {
            return;
        }
        // Removes the sticky event before handling it so it is not delivered again on a later
        // registration, even when mIsIntent is false.
        EventBusUtils.removeEvent(event);

        //人员选择
        if (mIsIntent)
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
        else {
            return;
        }
        // Cleared only after a pending selection has been applied, so the next event is ignored
        // until another row opens the chooser.
        mIsIntent = false;
    }

    /**
     * Writes the chosen user into the template row at mItemPosition and redraws that row.
     */
    private void refreshOne(String userName, String userSn) {
        mHotWorkRiskMeasuresAdapter.refreshWork(getRiskAnalysisList(userName, userSn), mItemPosition);
    }

    private void refreshTwo(String userName, String userSn) {
        mHotWorkBeSubmittedAdapter.refreshWork(getRiskAnalysisRecordList(userName, userSn), mItemPosition);
    }

    /**
     * Changes the row at mItemPosition in place and returns the same adapter list, which
     * refreshWork then receives with that index.
     */
    private List<RiskAnalysisRecordBean> getRiskAnalysisRecordList(String userName, String userSn) {
        List<RiskAnalysisRecordBean> riskAnalysisList = mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList();

        RiskAnalysisRecordBean riskAnalysis = riskAnalysisList.get(mItemPosition);
        riskAnalysis.setConfirmerName(userName);
        riskAnalysis.setConfirmer(userSn);

        return riskAnalysisList;
    }

    /**
     * Template counterpart of getRiskAnalysisRecordList; it sets both the display name and the
     * serial on the row.
     */
    private List<JobTicketTemplate.RiskAnalysisTemplatesBean> getRiskAnalysisList(String userName, String userSn) {
        List<JobTicketTemplate.RiskAnalysisTemplatesBean> riskAnalysisList = mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList();

        JobTicketTemplate.RiskAnalysisTemplatesBean riskAnalysis = riskAnalysisList.get(mItemPosition);
        riskAnalysis.setConfirmerName(userName);
        riskAnalysis.setConfirmer(userSn);

        return riskAnalysisList;
    }


    /**
     * Uses a vertical LinearLayoutManager, so rows stack top to bottom.
     */
    private void initRecyclerView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        // Makes the recycler view focusable in touch mode and requests focus for it when the views
        // are initialised.
        mRecyclerView.requestFocus();
    }

}
