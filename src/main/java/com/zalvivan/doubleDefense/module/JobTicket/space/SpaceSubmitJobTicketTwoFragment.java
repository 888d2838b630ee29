/*
 * Shows and edits one step of a space job ticket: a list of risk analyses, each with safety
 * measures, other measures and a confirmer. The parent SpaceJobTicketFragment supplies the job
 * type and the data. Type 1 builds a HotWorkRiskMeasuresAdapter over template beans; types 2 and 3
 * build a HotWorkBeSubmittedAdapter over record beans, and only one adapter exists per instance.
 * Choosing a confirmer opens ChooseUserSingleActivity after storing the row index, and the sticky
 * UserSingleEvent writes the chosen user back into that row. The parent calls submit(), which
 * checks every row and hands it a newly built list of record beans.
 */
package com.zalvivan.doubleDefense.module.JobTicket.space;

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
import com.zalvivan.doubleDefense.module.JobTicket.bean.LimitSpaceDetailBen;
import com.zalvivan.doubleDefense.module.JobTicket.bean.RiskAnalysisRecordBean;
import com.zalvivan.doubleDefense.persontools.ChooseUserSingleActivity;
import com.zalvivan.doubleDefense.persontools.event.UserSingleEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Must be a child of SpaceJobTicketFragment, because initData and submit cast getParentFragment()
 * to that type; any other parent throws ClassCastException at the cast.
 */
public class SpaceSubmitJobTicketTwoFragment extends AnQuanBaseFragment {
    private LinearLayout mAddBtn;
    private RecyclerView mRecyclerView;

    /**
     * Created only for job types 2 and 3; it stays null under type 1.
     */
    private HotWorkBeSubmittedAdapter mHotWorkBeSubmittedAdapter;
    /**
     * The parent's record list handed to the adapter; later reads go through the adapter's
     * getRiskAnalysisTemplatesList() rather than this field.
     */
    private List<RiskAnalysisRecordBean> riskAnalysisRecordBeanList;
    /**
     * Created only for job type 1; it stays null under types 2 and 3.
     */
    private HotWorkRiskMeasuresAdapter mHotWorkRiskMeasuresAdapter;
    private List<JobTicketTemplate.RiskAnalysisTemplatesBean> riskAnalysisTemplatesBeanList;

    private LimitSpaceDetailBen mLimitSpaceDetailBen;
    private JobTicketTemplate mJobTicketTemplate;

    /**
     * Index of the row whose callback fired last, written by every item callback.
     * onUserSingleEvent reads it after the chooser returns, so it must still name the row that
     * opened the chooser.
     */
    private int mItemPosition;
    private String mJobType;
    /**
     * True only between launching the chooser from a row and handling its result, so a
     * UserSingleEvent that arrives at any other time is consumed but ignored.
     */
    private boolean mIsIntent;

    /**
     * Passes an empty Bundle, so the fragment reads all of its input from the parent instead of
     * from arguments.
     */
    public static SpaceSubmitJobTicketTwoFragment newInstance() {
        Bundle bundle = new Bundle();
        SpaceSubmitJobTicketTwoFragment fragment = new SpaceSubmitJobTicketTwoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        mRecyclerView = view.findViewById(R.id.risk_measures_recyclerView);
        mAddBtn = view.findViewById(R.id.add_risk_measures);
        // Only the layout manager is set here; the adapter is attached in initData, because which
        // adapter to use depends on the parent's job type.
        initRecyclerView();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_submit_job_two;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared whenever the fragment is created, so a new instance does not treat a pending
        // event as its own chooser result.
        mIsIntent = false;
    }

    @Override
    public void initData() {
        // The job type is kept as a string and parsed with DataUtils.paseInt at each use; a value
        // other than 1, 2 or 3 matches no case here, so no adapter is attached.
        mJobType = ((SpaceJobTicketFragment) getParentFragment()).getJobType();
        switch (DataUtils.paseInt(mJobType)) {
            case 1:
                mJobTicketTemplate = ((SpaceJobTicketFragment) getParentFragment()).getJobTicketTemplate();
                riskAnalysisTemplatesBeanList = mJobTicketTemplate.getRiskAnalysisTemplates();
                initValue();
                break;
            case 2:
                mLimitSpaceDetailBen = ((SpaceJobTicketFragment) getParentFragment()).getLimitSpaceDetailBen();
                riskAnalysisRecordBeanList = mLimitSpaceDetailBen.getRiskAnalysisRecord();
                initHotSubmittedValue();
                break;
            // Type 3 follows exactly the same path as type 2.
            case 3:
                mLimitSpaceDetailBen = ((SpaceJobTicketFragment) getParentFragment()).getLimitSpaceDetailBen();
                riskAnalysisRecordBeanList = mLimitSpaceDetailBen.getRiskAnalysisRecord();
                initHotSubmittedValue();
                break;
        }

        // Registered after the switch so the adapter it appends to already exists; the click only
        // acts when ClickUtil.isFastClick() returns true.
        mAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    int jobTypeCode = DataUtils.paseInt(mJobType);
                    switch (jobTypeCode) {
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
     * Appends a blank record row with self-examination 1 and one empty safety measure, so a new
     * row starts with a single measure field. submit rejects the row until both texts are filled
     * in. notifyDataSetChanged redraws the whole list.
     */
    private void addModelTwo() {
        List<RiskAnalysisRecordBean.SecurityMeasuresRecordBean> securityMeasuresRecordBeanList = new ArrayList<>();
        RiskAnalysisRecordBean bean = new RiskAnalysisRecordBean();
        bean.setRiskAnalysis("");
        bean.setSelfExamination(1);
        RiskAnalysisRecordBean.SecurityMeasuresRecordBean securityMeasuresRecordBean = new RiskAnalysisRecordBean.SecurityMeasuresRecordBean();
        securityMeasuresRecordBean.setSafetyMeasures( "");
        securityMeasuresRecordBeanList.add(securityMeasuresRecordBean);
        bean.setSecurityMeasuresRecord(securityMeasuresRecordBeanList);
        mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList().add(bean);
        mHotWorkBeSubmittedAdapter.notifyDataSetChanged();
    }

    /**
     * Template counterpart of addModelTwo: a blank row with one empty measure, both flagged with
     * setUpdate(true), as the measures added in onItemAddChildrenClick are too.
     */
    private void addModel() {
        List<JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean> securityMeasuresTemplatesBeanList = new ArrayList<>();

        JobTicketTemplate.RiskAnalysisTemplatesBean bean = new JobTicketTemplate.RiskAnalysisTemplatesBean();
        bean.setRiskAnalysis("");
        bean.setUpdate(true);

        JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean securityMeasuresTemplatesBean = new JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean();
        securityMeasuresTemplatesBean.setSafetyMeasures( "");
        securityMeasuresTemplatesBean.setUpdate(true);

        securityMeasuresTemplatesBeanList.add(securityMeasuresTemplatesBean);
        bean.setSecurityMeasuresTemplates(securityMeasuresTemplatesBeanList);
        mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList().add(bean);
        mHotWorkRiskMeasuresAdapter.notifyDataSetChanged();
    }


    /**
     * A vertical list that asks for focus once it is laid out.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }


    /**
     * Reads the rows back from whichever adapter the job type selected and copies them into new
     * RiskAnalysisRecordBean objects. It stops at the first blank field with a toast that gives
     * 1-based positions; for example, an empty third measure in row 2 reports row 2, measure 3.
     * The parent gets a list only when every row passes, so a failed submit leaves the parent's
     * earlier list unchanged.
     */
    public void submit() {

        if (DataUtils.paseInt(mJobType) == 1) {
            List<JobTicketTemplate.RiskAnalysisTemplatesBean> riskAnalysisTemplatesList = mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList();
            List<RiskAnalysisRecordBean> riskAnalysisRecordBeans = new ArrayList<>();
            for (int i = 0; i < riskAnalysisTemplatesList.size(); i++) {
                // Each row's risk analysis text is checked before its measures, so an empty title
                // in row 1 is reported even if its measures are blank as well.
                if (DataUtils.isEmpty(riskAnalysisTemplatesList.get(i).getRiskAnalysis())) {
                    showToast("风险分析" + (i + 1) + "不能为空");
                    return;
                }
                List<RiskAnalysisRecordBean.SecurityMeasuresRecordBean> securityMeasuresRecordBeanList = new ArrayList<>();
                for (int j = 0; j < riskAnalysisTemplatesList.get(i).getSecurityMeasuresTemplates().size(); j++) {
                    if (DataUtils.isEmpty(riskAnalysisTemplatesList.get(i).getSecurityMeasuresTemplates().get(j).getSafetyMeasures())) {
                        showToast("请填写风险分析" + (i + 1) + "的安全措施" + (j + 1));
                        return;
                    }
                    // Only the measure text is carried into the record; other fields of the
                    // template measure are not copied.
                    RiskAnalysisRecordBean.SecurityMeasuresRecordBean recordBean = new RiskAnalysisRecordBean.SecurityMeasuresRecordBean();
                    recordBean.setSafetyMeasures( riskAnalysisTemplatesList.get(i).getSecurityMeasuresTemplates().get(j).getSafetyMeasures());
                    securityMeasuresRecordBeanList.add(recordBean);
                }
                RiskAnalysisRecordBean bean = new RiskAnalysisRecordBean();
                bean.setSecurityMeasuresRecord(securityMeasuresRecordBeanList);
                // The self-examination flag, confirmer sn, other measures and analysis text are
                // copied; the confirmer name is not set on the new bean.
                bean.setSelfExamination(riskAnalysisTemplatesList.get(i).getSelfExamination());
                bean.setConfirmer(riskAnalysisTemplatesList.get(i).getConfirmer());
                bean.setOtherMeasures(riskAnalysisTemplatesList.get(i).getOtherMeasures());
                bean.setRiskAnalysis(riskAnalysisTemplatesList.get(i).getRiskAnalysis());
                riskAnalysisRecordBeans.add(bean);
            }
            ((SpaceJobTicketFragment) getParentFragment()).setRiskAnalysisRecordBeanList(riskAnalysisRecordBeans);

        } else {
            // Types 2 and 3 rebuild new beans in the same way, even though the source rows are
            // already RiskAnalysisRecordBean objects.
            List<RiskAnalysisRecordBean> riskAnalysisTemplatesList = mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList();
            List<RiskAnalysisRecordBean> riskAnalysisRecordBeans = new ArrayList<>();
            for (int i = 0; i < riskAnalysisTemplatesList.size(); i++) {
                if (DataUtils.isEmpty(riskAnalysisTemplatesList.get(i).getRiskAnalysis())) {
                    showToast("风险分析" + (i + 1) + "不能为空");
                    return;
                }
                List<RiskAnalysisRecordBean.SecurityMeasuresRecordBean> securityMeasuresRecordBeanList = new ArrayList<>();
                for (int j = 0; j < riskAnalysisTemplatesList.get(i).getSecurityMeasuresRecord().size(); j++) {
                    if (DataUtils.isEmpty(riskAnalysisTemplatesList.get(i).getSecurityMeasuresRecord().get(j).getSafetyMeasures())) {
                        showToast("请填写风险分析" + (i + 1) + "的安全措施" + (j + 1));
                        return;
                    }
                    RiskAnalysisRecordBean.SecurityMeasuresRecordBean recordBean = new RiskAnalysisRecordBean.SecurityMeasuresRecordBean();
                    recordBean.setSafetyMeasures( riskAnalysisTemplatesList.get(i).getSecurityMeasuresRecord().get(j).getSafetyMeasures());
                    securityMeasuresRecordBeanList.add(recordBean);
                }
                RiskAnalysisRecordBean bean = new RiskAnalysisRecordBean();
                bean.setSecurityMeasuresRecord(securityMeasuresRecordBeanList);
                bean.setSelfExamination(riskAnalysisTemplatesList.get(i).getSelfExamination());
                bean.setConfirmer(riskAnalysisTemplatesList.get(i).getConfirmer());
                bean.setOtherMeasures(riskAnalysisTemplatesList.get(i).getOtherMeasures());
                bean.setRiskAnalysis(riskAnalysisTemplatesList.get(i).getRiskAnalysis());
                riskAnalysisRecordBeans.add(bean);
            }
            ((SpaceJobTicketFragment) getParentFragment()).setRiskAnalysisRecordBeanList(riskAnalysisRecordBeans);

        }
    }

    /**
     * Builds the record adapter for job types 2 and 3. The text callbacks write edits straight
     * into the beans in the adapter's list, and submit later reads them from that list.
     */
    private void initHotSubmittedValue() {

        mHotWorkBeSubmittedAdapter = new HotWorkBeSubmittedAdapter(getActivity(), riskAnalysisRecordBeanList);
        mHotWorkBeSubmittedAdapter.setOnItemClickListener(new HotWorkBeSubmittedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, RiskAnalysisRecordBean riskAnalysisRecordBean) {
                // The row is stored before the chooser starts, and the flag is set, so
                // onUserSingleEvent knows which row the chosen user belongs to.
                mItemPosition = position;
                jumpActivity(ChooseUserSingleActivity.class, false);
                mIsIntent = true;
            }

            @Override
            public void onItemDeleteClick(int position, RiskAnalysisRecordBean riskAnalysisRecordBean) {
                mItemPosition = position;
                // Deleting is refused while only one row remains, so this path can never leave the
                // list empty.
                if (mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList().size() == 1) {
                    showToast("请至少保留一条风险分析");
                    return;
                }
                mHotWorkBeSubmittedAdapter.removeItem(position);
            }

            @Override
            public void onItemAddChildrenClick(int position, RiskAnalysisRecordBean riskAnalysisRecordBean) {
                mItemPosition = position;
                List<RiskAnalysisRecordBean> list = mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList();

                // The blank measure is appended to the row's own measure list in place, then
                // refreshWork redraws that row.
                List<RiskAnalysisRecordBean.SecurityMeasuresRecordBean> securityMeasuresRecordBeanList = list.get(mItemPosition).getSecurityMeasuresRecord();

                RiskAnalysisRecordBean.SecurityMeasuresRecordBean recordBean = new RiskAnalysisRecordBean.SecurityMeasuresRecordBean();
                recordBean.setSafetyMeasures("");
                securityMeasuresRecordBeanList.add(recordBean);
                mHotWorkBeSubmittedAdapter.refreshWork(list, position);
            }

            @Override
            public void onTextChanged(int position, String str) {
                // Text typed into the other-measures field of the row at this position.
                mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList().get(position).setOtherMeasures(str);
            }

            @Override
            public void onItemTextChanged(int position, int childPosition, String safetyMeasures) {
            }

            @Override
            public void onTextTitleChanged(int position, String str) {
                // Text typed into the risk analysis title of the row at this position.
                mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList().get(position).setRiskAnalysis(str);
            }
        });
        mRecyclerView.setAdapter(mHotWorkBeSubmittedAdapter);
    }


    /**
     * For each template row whose self-examination is 0 or 1, sets the logged-in user's sn as
     * confirmer before the adapter is built; this changes the parent's template beans directly,
     * and no confirmer name is set here. The callbacks then follow initHotSubmittedValue but act
     * on template beans.
     */
    private void initValue() {
        for (int i = 0; i < riskAnalysisTemplatesBeanList.size(); i++) {
            if (riskAnalysisTemplatesBeanList.get(i).getSelfExamination() == 1 ||
                    riskAnalysisTemplatesBeanList.get(i).getSelfExamination() == 0) {
                riskAnalysisTemplatesBeanList.get(i).setConfirmer(BaseApplication.getInstance().getUserInfo().getUser().getUserSn());
            }
        }

        mHotWorkRiskMeasuresAdapter = new HotWorkRiskMeasuresAdapter(getActivity(), riskAnalysisTemplatesBeanList);
        mHotWorkRiskMeasuresAdapter.setOnItemClickListener(new HotWorkRiskMeasuresAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, JobTicketTemplate.RiskAnalysisTemplatesBean riskAnalysisTemplatesBean) {
                mItemPosition = position;
                jumpActivity(ChooseUserSingleActivity.class, false);
                mIsIntent = true;
            }

            @Override
            public void onItemDeleteClick(int position, JobTicketTemplate.RiskAnalysisTemplatesBean riskAnalysisTemplatesBean) {
                mItemPosition = position;
                if (mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList().size() == 1) {
                    showToast("请至少保留一条风险分析");
                    return;
                }
                mHotWorkRiskMeasuresAdapter.removeItem(position);
            }

            @Override
            public void onItemAddChildrenClick(int position, JobTicketTemplate.RiskAnalysisTemplatesBean riskAnalysisTemplatesBean) {
                mItemPosition = position;
                List<JobTicketTemplate.RiskAnalysisTemplatesBean> list = mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList();

                List<JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean> securityMeasuresTemplatesBeanList = list.get(mItemPosition).getSecurityMeasuresTemplates();
                JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean securityMeasuresTemplatesBean = new JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean();
                securityMeasuresTemplatesBean.setSafetyMeasures("");
                // New measures get setUpdate(true), as in addModel.
                securityMeasuresTemplatesBean.setUpdate(true);
                securityMeasuresTemplatesBeanList.add(securityMeasuresTemplatesBean);
                mHotWorkRiskMeasuresAdapter.refreshWork(list, position);
            }

            @Override
            public void onTextChanged(int position, String str) {
                mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList().get(position).setOtherMeasures(str);
            }

            @Override
            public void onItemTextChanged(int position, int childPosition, String safetyMeasures) {
            }

            @Override
            public void onTextTitleChanged(int position, String str) {
                mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList().get(position).setRiskAnalysis(str);
            }
        });
        mRecyclerView.setAdapter(mHotWorkRiskMeasuresAdapter);
    }

    @Override
    public void registerEventBus() {
        // Registration is delegated; when this runs is decided by AnQuanBaseFragment.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * Sticky, so a UserSingleEvent posted while the chooser covered this fragment is still
     * delivered when it registers again. The event is removed only when isCreate() is true and
     * isFinish() is false; otherwise it stays posted and the method returns. For example, a tap on
     * row 2 sets mItemPosition to 2, and the returned name and sn are written to row 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUserSingleEvent(UserSingleEvent event) {
        if (isCreate() && !isFinish() && null != event) {
            // Removal comes before the mIsIntent check, so an event this fragment did not request
            // is also consumed.
            EventBusUtils.removeEvent(event);
        } else {
            return;
        }
        if (!mIsIntent) {
            return;
        }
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
        // Cleared so that any later UserSingleEvent is ignored until a row opens the chooser
        // again.
        mIsIntent = false;
    }


    private void refreshOne(String userName, String userSn) {
        // Gets the list with the chosen user already written into row mItemPosition and redraws
        // that position.
        mHotWorkRiskMeasuresAdapter.refreshWork(getRiskAnalysisList(userName, userSn), mItemPosition);
    }


    private void refreshTwo(String userName, String userSn) {
        // Same as refreshOne, but for the record adapter used by job types 2 and 3.
        mHotWorkBeSubmittedAdapter.refreshWork(getRiskAnalysisRecordList(userName, userSn), mItemPosition);
    }

    /**
     * Sets the confirmer name and sn on the bean at mItemPosition in place and returns the
     * adapter's own list, not a copy.
     */
    private List<RiskAnalysisRecordBean> getRiskAnalysisRecordList(String userName, String userSn) {
        List<RiskAnalysisRecordBean> riskAnalysisRecordBeanList = mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList();
        RiskAnalysisRecordBean riskAnalysisRecordBean = riskAnalysisRecordBeanList.get(mItemPosition);
        riskAnalysisRecordBean.setConfirmerName(userName);
        riskAnalysisRecordBean.setConfirmer(userSn);
        return riskAnalysisRecordBeanList;
    }

    /**
     * Template counterpart of getRiskAnalysisRecordList: it also changes the row in place and
     * returns the adapter's list.
     */
    private List<JobTicketTemplate.RiskAnalysisTemplatesBean> getRiskAnalysisList(String userName, String userSn) {
        List<JobTicketTemplate.RiskAnalysisTemplatesBean> riskAnalysisTemplatesList = mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList();
        JobTicketTemplate.RiskAnalysisTemplatesBean mRiskAnalysisTemplatesBean = riskAnalysisTemplatesList.get(mItemPosition);
        mRiskAnalysisTemplatesBean.setConfirmerName(userName);
        mRiskAnalysisTemplatesBean.setConfirmer(userSn);
        return riskAnalysisTemplatesList;
    }
}
