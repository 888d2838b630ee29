/*
 * Lets the user edit a list of risk analyses for a job ticket held by a parent
 * TemporarySubmitJobTicketFragment, where each risk analysis has safety measures, other measures
 * and a confirmer, and then hands the validated list back to that parent. initData reads the job
 * type from the parent. Type 1 loads rows from the parent's JobTicketTemplate into a
 * HotWorkRiskMeasuresAdapter; types 2 and 3 load saved RiskAnalysisRecordBean rows from the
 * parent's TemporaryElectricityDetailBean into a HotWorkBeSubmittedAdapter; type 0 loads nothing.
 * Adapter callbacks and the add button change the adapter's list in place, so that list is the
 * shared state that submit later reads. Picking a confirmer opens ChooseUserSingleActivity, and
 * the answer returns as a sticky UserSingleEvent that is written into the row remembered in
 * mItemPosition.
 */
package com.zalvivan.doubleDefense.module.JobTicket.temporary;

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
import com.zalvivan.doubleDefense.module.JobTicket.bean.RiskAnalysisRecordBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.TemporaryElectricityDetailBean;
import com.zalvivan.doubleDefense.persontools.ChooseUserSingleActivity;
import com.zalvivan.doubleDefense.persontools.event.UserSingleEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Child page of TemporarySubmitJobTicketFragment: every getParentFragment() result is cast to that
 * type, so hosting it under any other parent fails with a ClassCastException.
 */
public class TemporarySubmitJobTicketTwoFragment extends AnQuanBaseFragment {

    /**
     * Shows whichever adapter initData picks. It is found in initViews, so initViews must run
     * before initData calls setAdapter.
     */
    private RecyclerView mRecyclerView;
    /**
     * Appends one blank row of the kind that matches the job type.
     */
    private LinearLayout mAddBtn;
    /**
     * Adapter for job type 1 over template rows; it is only created in initValue, so it stays null
     * for other types.
     */
    private HotWorkRiskMeasuresAdapter mHotWorkRiskMeasuresAdapter;
    /**
     * Taken from the parent for job type 1 only.
     */
    private JobTicketTemplate mJobTicketTemplate;
    /**
     * Template rows from mJobTicketTemplate, handed to the type 1 adapter after initValue has
     * filled in confirmers.
     */
    private List<JobTicketTemplate.RiskAnalysisTemplatesBean> riskAnalysisTemplatesBeanList;
    /**
     * Taken from the parent for job types 2 and 3 only.
     */
    private TemporaryElectricityDetailBean mTemporaryElectricityDetailBean;
    /**
     * Saved records from mTemporaryElectricityDetailBean, handed to mHotWorkBeSubmittedAdapter for
     * job types 2 and 3.
     */
    private List<RiskAnalysisRecordBean> riskAnalysisRecordBeanList;
    /**
     * Job type text from the parent, parsed with DataUtils.paseInt each time a branch is chosen:
     * in initData, in the add button, in submit and in the user event.
     */
    private String mJobType;
    /**
     * True only between a confirmer tap that opens ChooseUserSingleActivity and the
     * UserSingleEvent that answers it; sticky events that arrive at any other time are dropped.
     */
    private boolean mIsIntent;
    /**
     * Index of the row touched by the last row callback; onUserSingleEvent writes the chosen
     * confirmer into this row.
     */
    private int mItemPosition;
    /**
     * Adapter for job types 2 and 3 over saved records; it is only created in
     * initHotSubmittedValue, so it stays null for other types.
     */
    private HotWorkBeSubmittedAdapter mHotWorkBeSubmittedAdapter;


    /**
     * Creates the fragment with an empty argument bundle; its data comes from the parent fragment
     * in initData instead.
     */
    public static TemporarySubmitJobTicketTwoFragment newInstance() {
        Bundle args = new Bundle();

        TemporarySubmitJobTicketTwoFragment fragment = new TemporarySubmitJobTicketTwoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_submit_job_two;
    }

    /**
     * Finds the list and the add button and sets up the list layout; initData calls setAdapter and
     * setOnClickListener on these views.
     */
    @Override
    public void initViews(View view) {
        mRecyclerView = view.findViewById(R.id.risk_measures_recyclerView);
        mAddBtn = view.findViewById(R.id.add_risk_measures);
        initRecyclerView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with no chooser request pending, so no confirmer event is applied until the user
        // taps a row.
        mIsIntent = false;
    }

    /**
     * Loads rows for the job type and wires the add button. Types 2 and 3 take the same path and
     * read the records already saved on the detail bean; type 0 or any unlisted value sets up no
     * adapter.
     */
    @Override
    public void initData() {
        mJobType = ((TemporarySubmitJobTicketFragment)getParentFragment()).getJobType();
        int type = DataUtils.paseInt(mJobType);
        switch (type) {
            case 0:
                break;
            case 1:
                // Type 1 builds rows from the parent's template; initValue fills in confirmers and
                // then attaches the template adapter.
                mJobTicketTemplate = ((TemporarySubmitJobTicketFragment)getParentFragment()).getJobTicketTemplate();
                riskAnalysisTemplatesBeanList = mJobTicketTemplate.getRiskAnalysisTemplates();
                initValue();
                break;
            case 2:
                // Types 2 and 3 edit the records already stored on the detail bean rather than a
                // template.
                mTemporaryElectricityDetailBean = ((TemporarySubmitJobTicketFragment)getParentFragment()).getTemporaryElectricityDetailBean();
                riskAnalysisRecordBeanList = mTemporaryElectricityDetailBean.getRiskAnalysisRecord();
                initHotSubmittedValue();
                break;
            case 3:
                mTemporaryElectricityDetailBean = ((TemporarySubmitJobTicketFragment)getParentFragment()).getTemporaryElectricityDetailBean();
                riskAnalysisRecordBeanList = mTemporaryElectricityDetailBean.getRiskAnalysisRecord();
                initHotSubmittedValue();
                break;
        }

        mAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is handled only when ClickUtil.isFastClick() returns true, and the type
                // is parsed again from mJobType to choose which kind of row to add.
                if (ClickUtil.isFastClick()) {
                    int type = DataUtils.paseInt(mJobType);
                    switch (type) {
                        case 0:
                            break;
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
     * Appends a blank record for job types 2 and 3, with empty risk analysis text, selfExamination
     * 1 and one empty safety measure, so the new row shows a single measure field. It adds
     * straight to the adapter's list and redraws the whole list with notifyDataSetChanged.
     */
    private void addModelTwo() {
        List<RiskAnalysisRecordBean.SecurityMeasuresRecordBean> childList = new ArrayList<>();
        RiskAnalysisRecordBean riskAnalysisRecordBean = new RiskAnalysisRecordBean();
        riskAnalysisRecordBean.setRiskAnalysis("");
        riskAnalysisRecordBean.setSelfExamination(1);
        RiskAnalysisRecordBean.SecurityMeasuresRecordBean securityMeasuresRecordBean = new RiskAnalysisRecordBean.SecurityMeasuresRecordBean();
        securityMeasuresRecordBean.setSafetyMeasures("");
        childList.add(securityMeasuresRecordBean);
        riskAnalysisRecordBean.setSecurityMeasuresRecord(childList);
        mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList().add(riskAnalysisRecordBean);
        mHotWorkBeSubmittedAdapter.notifyDataSetChanged();
    }


    /**
     * Template counterpart of addModelTwo for job type 1: the row and its first measure are both
     * marked with setUpdate(true), while rows loaded from the parent keep the flag they came with.
     * The new row gets no confirmer from initValue, because initValue only runs at load.
     */
    private void addModel() {
        List<JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean> childList = new ArrayList<>();
        JobTicketTemplate.RiskAnalysisTemplatesBean riskAnalysisTemplatesBean = new JobTicketTemplate.RiskAnalysisTemplatesBean();
        riskAnalysisTemplatesBean.setRiskAnalysis("");
        riskAnalysisTemplatesBean.setUpdate(true);
        JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean securityMeasure = new JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean();
        securityMeasure.setSafetyMeasures("");
        securityMeasure.setUpdate(true);
        childList.add(securityMeasure);
        riskAnalysisTemplatesBean.setSecurityMeasuresTemplates(childList);
        mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList().add(riskAnalysisTemplatesBean);
        mHotWorkRiskMeasuresAdapter.notifyDataSetChanged();
    }

    /**
     * Checks every row, copies it into new RiskAnalysisRecordBean objects and passes the new list
     * to the parent with setRiskAnalysisRecordBeanList. An empty risk analysis or safety measure
     * shows a toast with the 1-based position and returns at once, so the parent keeps the list it
     * had before. Example: one row with measures "m1" and "" stops at j = 1, and the toast names
     * risk analysis 1, safety measure 2.
     */
    public void submit() {
        int type = DataUtils.paseInt(mJobType);
        switch (type) {
            case 1:
                // Type 1 reads the template rows from mHotWorkRiskMeasuresAdapter and converts
                // them into record beans.
                List<JobTicketTemplate.RiskAnalysisTemplatesBean> riskAnalysisTemplatesList = mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList();
                List<RiskAnalysisRecordBean> riskAnalysisList = new ArrayList<>();
                for (int i = 0; i < riskAnalysisTemplatesList.size(); i++) {
                    if (DataUtils.isEmpty(riskAnalysisTemplatesList.get(i).getRiskAnalysis())) {
                        showToast("风险分析" + (i + 1) + "不能为空");
                        return;
                    }
                    // Only the safety measure text is carried into each new measure bean.
                    List<RiskAnalysisRecordBean.SecurityMeasuresRecordBean> childList = new ArrayList<>();
                    for (int j = 0; j < riskAnalysisTemplatesList.get(i).getSecurityMeasuresTemplates().size(); j++) {
                        if (DataUtils.isEmpty(riskAnalysisTemplatesList.get(i).getSecurityMeasuresTemplates().get(j).getSafetyMeasures())) {
                            showToast("请填写风险分析" + (i + 1) + "的安全措施" + (j + 1));
                            return;
                        } else {
                            RiskAnalysisRecordBean.SecurityMeasuresRecordBean securityMeasuresRecordBean = new RiskAnalysisRecordBean.SecurityMeasuresRecordBean();
                            securityMeasuresRecordBean.setSafetyMeasures(riskAnalysisTemplatesList.get(i).getSecurityMeasuresTemplates().get(j).getSafetyMeasures());
                            childList.add(securityMeasuresRecordBean);
                        }
                    }
                    // Copies selfExamination, confirmer, otherMeasures and riskAnalysis;
                    // confirmerName is not copied into the submitted bean.
                    RiskAnalysisRecordBean riskAnalysisListBean = new RiskAnalysisRecordBean();
                    riskAnalysisListBean.setSecurityMeasuresRecord(childList);
                    riskAnalysisListBean.setSelfExamination(riskAnalysisTemplatesList.get(i).getSelfExamination());
                    riskAnalysisListBean.setConfirmer(riskAnalysisTemplatesList.get(i).getConfirmer());
                    riskAnalysisListBean.setOtherMeasures(riskAnalysisTemplatesList.get(i).getOtherMeasures());
                    riskAnalysisListBean.setRiskAnalysis(riskAnalysisTemplatesList.get(i).getRiskAnalysis());
                    riskAnalysisList.add(riskAnalysisListBean);
                }
                ((TemporarySubmitJobTicketFragment)getParentFragment()).setRiskAnalysisRecordBeanList(riskAnalysisList);
                break;
            // Type 2, and every value other than 1 and 3, lands here and reads records from
            // mHotWorkBeSubmittedAdapter. Case labels in a Java switch are matched by value, not
            // by order, so the case 3 label below is still reached for type 3.
            case 2:
            default:
                List<RiskAnalysisRecordBean> riskAnalysisTemplatesLists = mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList();
                List<RiskAnalysisRecordBean> riskAnalysisLists = new ArrayList<>();
                for (int i = 0; i < riskAnalysisTemplatesLists.size(); i++) {
                    if (DataUtils.isEmpty(riskAnalysisTemplatesLists.get(i).getRiskAnalysis())) {
                        showToast("风险分析" + (i + 1) + "不能为空");
                        return;
                    }
                    List<RiskAnalysisRecordBean.SecurityMeasuresRecordBean> childLists = new ArrayList<>();
                    for (int j = 0; j < riskAnalysisTemplatesLists.get(i).getSecurityMeasuresRecord().size(); j++) {
                        if (DataUtils.isEmpty(riskAnalysisTemplatesLists.get(i).getSecurityMeasuresRecord().get(j).getSafetyMeasures())) {
                            showToast("请填写风险分析" + (i + 1) + "的安全措施" + (j + 1));
                            return;
                        } else {
                            RiskAnalysisRecordBean.SecurityMeasuresRecordBean securityMeasuresRecordBean = new RiskAnalysisRecordBean.SecurityMeasuresRecordBean();
                            securityMeasuresRecordBean.setSafetyMeasures(riskAnalysisTemplatesLists.get(i).getSecurityMeasuresRecord().get(j).getSafetyMeasures());
                            childLists.add(securityMeasuresRecordBean);
                        }
                    }
                    RiskAnalysisRecordBean riskAnalysisListBeans = new RiskAnalysisRecordBean();
                    riskAnalysisListBeans.setSecurityMeasuresRecord(childLists);
                    riskAnalysisListBeans.setSelfExamination(riskAnalysisTemplatesLists.get(i).getSelfExamination());
                    riskAnalysisListBeans.setConfirmer(riskAnalysisTemplatesLists.get(i).getConfirmer());
                    riskAnalysisListBeans.setOtherMeasures(riskAnalysisTemplatesLists.get(i).getOtherMeasures());
                    riskAnalysisListBeans.setRiskAnalysis(riskAnalysisTemplatesLists.get(i).getRiskAnalysis());
                    riskAnalysisLists.add(riskAnalysisListBeans);
                }
                ((TemporarySubmitJobTicketFragment)getParentFragment()).setRiskAnalysisRecordBeanList(riskAnalysisLists);
                break;
            // Type 3 repeats the record branch above step for step.
            case 3:
                List<RiskAnalysisRecordBean> riskAnalysisTemplatesListss = mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList();
                List<RiskAnalysisRecordBean> riskAnalysisListss = new ArrayList<>();
                for (int i = 0; i < riskAnalysisTemplatesListss.size(); i++) {
                    if (DataUtils.isEmpty(riskAnalysisTemplatesListss.get(i).getRiskAnalysis())) {
                        showToast("风险分析" + (i + 1) + "不能为空");
                        return;
                    }
                    List<RiskAnalysisRecordBean.SecurityMeasuresRecordBean> childListss = new ArrayList<>();
                    for (int j = 0; j < riskAnalysisTemplatesListss.get(i).getSecurityMeasuresRecord().size(); j++) {
                        if (DataUtils.isEmpty(riskAnalysisTemplatesListss.get(i).getSecurityMeasuresRecord().get(j).getSafetyMeasures())) {
                            showToast("请填写风险分析" + (i + 1) + "的安全措施" + (j + 1));
                            return;
                        } else {
                            RiskAnalysisRecordBean.SecurityMeasuresRecordBean securityMeasuresRecordBean = new RiskAnalysisRecordBean.SecurityMeasuresRecordBean();
                            securityMeasuresRecordBean.setSafetyMeasures(riskAnalysisTemplatesListss.get(i).getSecurityMeasuresRecord().get(j).getSafetyMeasures());
                            childListss.add(securityMeasuresRecordBean);
                        }
                    }
                    RiskAnalysisRecordBean riskAnalysisListBeanss = new RiskAnalysisRecordBean();
                    riskAnalysisListBeanss.setSecurityMeasuresRecord(childListss);
                    riskAnalysisListBeanss.setSelfExamination(riskAnalysisTemplatesListss.get(i).getSelfExamination());
                    riskAnalysisListBeanss.setConfirmer(riskAnalysisTemplatesListss.get(i).getConfirmer());
                    riskAnalysisListBeanss.setOtherMeasures(riskAnalysisTemplatesListss.get(i).getOtherMeasures());
                    riskAnalysisListBeanss.setRiskAnalysis(riskAnalysisTemplatesListss.get(i).getRiskAnalysis());
                    riskAnalysisListss.add(riskAnalysisListBeanss);
                }
                ((TemporarySubmitJobTicketFragment)getParentFragment()).setRiskAnalysisRecordBeanList(riskAnalysisListss);
                break;
        }
    }


    /**
     * Builds the record adapter over the list from the detail bean and attaches callbacks that
     * edit that adapter's list in place.
     */
    private void initHotSubmittedValue() {
        mHotWorkBeSubmittedAdapter = new HotWorkBeSubmittedAdapter(getActivity(), riskAnalysisRecordBeanList);
        mHotWorkBeSubmittedAdapter.setOnItemClickListener(new HotWorkBeSubmittedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, RiskAnalysisRecordBean riskAnalysisRecordBean) {
                // Remembers the tapped row before the chooser opens, because onUserSingleEvent
                // later uses this stored index; setting mIsIntent lets the next event through.
                mItemPosition = position;
                jumpActivity(ChooseUserSingleActivity.class, false);
                mIsIntent = true;
            }

            @Override
            public void onItemDeleteClick(int position, RiskAnalysisRecordBean riskAnalysisRecordBean) {
                mItemPosition = position;
                // Deletion is refused when only one row remains, so this callback never removes
                // the last row.
                if (mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList().size() == 1) {
                    showToast("请至少保留一条风险分析");
                    return;
                } else {
                    mHotWorkBeSubmittedAdapter.removeItem(position);
                }
            }

            @Override
            public void onItemAddChildrenClick(int position, RiskAnalysisRecordBean riskAnalysisRecordBean) {
                // Adds a blank measure to the tapped row's own child list, then refreshes that
                // position with the adapter's own list after the change.
                mItemPosition = position;
                List<RiskAnalysisRecordBean> riskAnalysisTemplatesList = mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList();
                List<RiskAnalysisRecordBean.SecurityMeasuresRecordBean> securityMeasuresTemplates = null;
                securityMeasuresTemplates = riskAnalysisTemplatesList.get(mItemPosition).getSecurityMeasuresRecord();
                RiskAnalysisRecordBean.SecurityMeasuresRecordBean safeMeasuresBean = new RiskAnalysisRecordBean.SecurityMeasuresRecordBean();
                safeMeasuresBean.setSafetyMeasures("");
                securityMeasuresTemplates.add(safeMeasuresBean);
                mHotWorkBeSubmittedAdapter.refreshWork(riskAnalysisTemplatesList, position);
            }

            // Measure text edits get no handling in this fragment.
            @Override
            public void onItemTextChanged(int pid, int itemId, String str) {

            }

            @Override
            public void onTextChanged(int position, String text) {
                // Writes straight into the row, so submit later reads the typed text.
                mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList().get(position).setOtherMeasures(text);
            }

            @Override
            public void onTextTitleChanged(int position, String riskAnalysisTitle) {
                // The title edit goes into riskAnalysis, which is the field submit checks first
                // for emptiness.
                mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList().get(position).setRiskAnalysis(riskAnalysisTitle);

            }
        });
        mRecyclerView.setAdapter(mHotWorkBeSubmittedAdapter);
    }

    private void initValue() {
        // Rows whose selfExamination is 0 or 1 get the logged-in user's userSn as confirmer before
        // they are shown; rows with any other value keep the confirmer from the template.
        for (int i = 0; i < riskAnalysisTemplatesBeanList.size(); i++) {
            if (riskAnalysisTemplatesBeanList.get(i).getSelfExamination() == 1 || riskAnalysisTemplatesBeanList.get(i).getSelfExamination() == 0) {
                riskAnalysisTemplatesBeanList.get(i).setConfirmer(BaseApplication.getInstance().getUserInfo().getUser().getUserSn());
            }
        }
        // Attaches the template adapter to the list after the confirmer pass, so the first drawing
        // already shows those confirmers.
        mHotWorkRiskMeasuresAdapter = new HotWorkRiskMeasuresAdapter(getActivity(), riskAnalysisTemplatesBeanList);
        mHotWorkRiskMeasuresAdapter.setOnItemClickListener(new HotWorkRiskMeasuresAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, JobTicketTemplate.RiskAnalysisTemplatesBean riskAnalysisTemplatesBean) {
                // Same as the record adapter: the row index is stored and the flag set, so the
                // chooser's answer is written into this row.
                mItemPosition = position;
                jumpActivity(ChooseUserSingleActivity.class, false);
                mIsIntent = true;
            }

            @Override
            public void onItemDeleteClick(int position, JobTicketTemplate.RiskAnalysisTemplatesBean riskAnalysisTemplatesBean) {
                mItemPosition = position;
                // Refuses to remove the last remaining template row.
                if (mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList().size() == 1) {
                    showToast("请至少保留一条风险分析");
                    return;
                } else {
                    mHotWorkRiskMeasuresAdapter.removeItem(position);
                }
            }

            @Override
            public void onItemAddChildrenClick(int position, JobTicketTemplate.RiskAnalysisTemplatesBean riskAnalysisTemplatesBean) {
                // Adds a blank measure, marked with setUpdate(true), to the tapped template row,
                // then refreshes that position.
                mItemPosition = position;
                List<JobTicketTemplate.RiskAnalysisTemplatesBean> riskAnalysisTemplatesList = mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList();
                List<JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean> securityMeasuresTemplates = null;
                securityMeasuresTemplates = riskAnalysisTemplatesList.get(mItemPosition).getSecurityMeasuresTemplates();
                JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean safeMeasuresBean = new JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean();
                safeMeasuresBean.setSafetyMeasures("");
                safeMeasuresBean.setUpdate(true);
                securityMeasuresTemplates.add(safeMeasuresBean);
                mHotWorkRiskMeasuresAdapter.refreshWork(riskAnalysisTemplatesList, position);
            }

            @Override
            public void onItemTextChanged(int pid, int itemId, String str) {

            }

            @Override
            public void onTextChanged(int position, String text) {
                // Stores other measures on the template row; submit copies them into the record
                // bean.
                mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList().get(position).setOtherMeasures(text);
            }

            @Override
            public void onTextTitleChanged(int position, String riskAnalysisTitle) {
                mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList().get(position).setRiskAnalysis(riskAnalysisTitle);

            }
        });
        mRecyclerView.setAdapter(mHotWorkRiskMeasuresAdapter);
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
     * Sticky subscription on the main thread, so a UserSingleEvent posted while the chooser was in
     * front is still delivered once this fragment is registered. It is applied only while the
     * fragment is created and not finishing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserSingleEvent(UserSingleEvent event) {
        if (isCreate() && !isFinish()) {
            if (event == null) {
                return;
            }
            // The event is removed before the mIsIntent check, so it is taken off even when it is
            // then ignored.
            EventBusUtils.removeEvent(event);
            if (!mIsIntent) {
                return;
            }
            // Types 2 and 3 share the record path; type 0 changes no row.
            int type = DataUtils.paseInt(mJobType);
            switch (type) {
                case 0:
                    break;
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
            // Clears the flag, so a later event that comes without a new tap changes nothing.
            mIsIntent = false;
        }
    }

    /**
     * Type 1 path: sets the name and serial on the remembered template row, then asks the adapter
     * to redraw that position.
     */
    private void refreshOne(String userName, String userSn) {
        List<JobTicketTemplate.RiskAnalysisTemplatesBean> riskAnalysisTemplatesList = getRiskAnalysisList(userName, userSn);
        mHotWorkRiskMeasuresAdapter.refreshWork(riskAnalysisTemplatesList, mItemPosition);
    }

    /**
     * Record path for types 2 and 3; it works like refreshOne but on mHotWorkBeSubmittedAdapter.
     */
    private void refreshTwo(String userName, String userSn) {
        List<RiskAnalysisRecordBean> riskAnalysisTemplatesList = getRiskAnalysisRecordList(userName, userSn);
        mHotWorkBeSubmittedAdapter.refreshWork(riskAnalysisTemplatesList, mItemPosition);
    }

    /**
     * Changes the row at mItemPosition inside the adapter's own list and returns that same list.
     * An index that is no longer in the list makes list.get throw IndexOutOfBoundsException.
     */
    private List<RiskAnalysisRecordBean> getRiskAnalysisRecordList(String userName, String userSn) {
        List<RiskAnalysisRecordBean> list = mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList();
        RiskAnalysisRecordBean riskAnalysisRecordBean = null;
        riskAnalysisRecordBean = list.get(mItemPosition);
        riskAnalysisRecordBean.setConfirmerName(userName);
        riskAnalysisRecordBean.setConfirmer(userSn);
        return list;
    }

    /**
     * Template version: sets confirmerName and confirmer on the remembered row in place and
     * returns the adapter's own list.
     */
    private List<JobTicketTemplate.RiskAnalysisTemplatesBean> getRiskAnalysisList(String userName, String userSn) {
        List<JobTicketTemplate.RiskAnalysisTemplatesBean> list = mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList();
        JobTicketTemplate.RiskAnalysisTemplatesBean riskAnalysisTemplatesBean = null;
        riskAnalysisTemplatesBean = list.get(mItemPosition);
        riskAnalysisTemplatesBean.setConfirmerName(userName);
        riskAnalysisTemplatesBean.setConfirmer(userSn);
        return list;
    }

    /**
     * 初始化风险分析列表
     */
    private void initRecyclerView() {
        // Lays the rows out in a vertical list and requests focus on the list itself once the
        // views are built.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }
}
