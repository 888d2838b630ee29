/*
 * Shows, edits and hands back the list of confined-space risk measures (hazard plus safety measure
 * plus confirmer) for a job ticket held by a parent SpaceJobTicketFragment. The parent's job type
 * picks the data source: type 1 edits template beans through HotWorkRiskFactorAdapter, while types
 * 2 and 3 edit record beans through HotWorkRiskFactorSubmittedAdapter. Text edits are written
 * straight into the adapter's list; a confirmer is picked by launching ChooseUserSingleActivity
 * and receiving a sticky UserSingleEvent. mItemPosition and mIsIntent carry the chosen row and the
 * pending pick from the click to that event. submit() validates every row, converts each to a
 * RiskFactorsRecordBean and passes the list with the action code mType to the parent.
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
import com.zalvivan.doubleDefense.module.JobTicket.adapter.HotWorkRiskFactorAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.adapter.HotWorkRiskFactorSubmittedAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.bean.JobTicketTemplate;
import com.zalvivan.doubleDefense.module.JobTicket.bean.LimitSpaceDetailBen;
import com.zalvivan.doubleDefense.module.JobTicket.bean.RiskFactorsRecordBean;
import com.zalvivan.doubleDefense.persontools.ChooseUserSingleActivity;
import com.zalvivan.doubleDefense.persontools.event.UserSingleEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
*
* 受限空间风险措施
* */
public class SpaceSubmitJobTicketThreeFragment extends AnQuanBaseFragment {
    /**
     * Row list for whichever of the two adapters initData chose; the layout manager is set in
     * initViews, before any adapter exists.
     */
    private RecyclerView mRecyclerView;
    private LinearLayout mSaveBtn;
    private LinearLayout mUploadBtn;
    private LinearLayout mAddBtn;
    private JobTicketTemplate mJobTicketTemplate;
    private List<JobTicketTemplate.RiskFactorsTemplatesBean> riskFactorsTemplatesBeanList;
    private HotWorkRiskFactorAdapter mHotWorkRiskFactorAdapter;
    /**
     * True only between a confirmer-row click and the UserSingleEvent that answers it, so sticky
     * events from other screens are dropped.
     */
    private boolean mIsIntent;
    /**
     * Row whose confirmer is being chosen; read by both getRiskFactorsList and
     * getRiskFactorsRecordList when the event arrives.
     */
    private int mItemPosition;
    /**
     * Read from the parent on every initData and compared as an int in click handlers, submit and
     * the event handler.
     */
    private String mJobType;
    /**
     * Action code handed to the parent with the list: 0 for save, 4 for upload in job type 3, 1
     * for upload otherwise; -1 until a button is pressed.
     */
    private int mType=-1;
    private HotWorkRiskFactorSubmittedAdapter mHotWorkRiskFactorSubmittedAdapter;
    private LimitSpaceDetailBen mLimitSpaceDetailBen;
    private List<RiskFactorsRecordBean> riskFactorsRecordBeanList;


    public SpaceSubmitJobTicketThreeFragment() {
    }

    public static SpaceSubmitJobTicketThreeFragment newInstance() {
        Bundle args = new Bundle();
        SpaceSubmitJobTicketThreeFragment fragment = new SpaceSubmitJobTicketThreeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset here so a UserSingleEvent delivered on registration, before any row was clicked,
        // is consumed without touching a row.
        mIsIntent = false;
    }

    @Override
    public void initViews(View view) {
        mRecyclerView = view.findViewById(R.id.risk_measures_recyclerView);
        mSaveBtn = view.findViewById(R.id.save_btn);
        mUploadBtn = view.findViewById(R.id.save_upload_btn);
        mAddBtn = view.findViewById(R.id.add_risk_measures);
        initRecyclerView();
    }

    @Override
    public void initData() {
        // getParentFragment() is cast directly, so this fragment must be hosted as a child of
        // SpaceJobTicketFragment.
        mJobType = ((SpaceJobTicketFragment) getParentFragment()).getJobType();
        switch (DataUtils.paseInt(mJobType)) {
            // Type 1 starts from the ticket template and keeps the save button visible.
            case 1:
                mSaveBtn.setVisibility(View.VISIBLE);
                mJobTicketTemplate = ((SpaceJobTicketFragment) getParentFragment()).getJobTicketTemplate();
                riskFactorsTemplatesBeanList = mJobTicketTemplate.getRiskFactorsTemplates();
                initValue();
                break;
            case 2:
                mSaveBtn.setVisibility(View.VISIBLE);
                mLimitSpaceDetailBen=((SpaceJobTicketFragment) getParentFragment()).getLimitSpaceDetailBen();
                riskFactorsRecordBeanList=mLimitSpaceDetailBen.getRiskFactorsRecord();
                initValueTwo();
                break;
            // Type 3 uses the same record data as type 2 but hides the save button, leaving only
            // upload, which then sends mType 4.
            case 3:
                mSaveBtn.setVisibility(View.GONE);
                mLimitSpaceDetailBen=((SpaceJobTicketFragment) getParentFragment()).getLimitSpaceDetailBen();
                riskFactorsRecordBeanList=mLimitSpaceDetailBen.getRiskFactorsRecord();
                initValueTwo();
                break;
        }
        mAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button acts only when ClickUtil.isFastClick() returns true, so repeated
                // taps are filtered the same way for add, save and upload.
                if (ClickUtil.isFastClick()) {
                    if (DataUtils.paseInt(mJobType) == 1) {
                        addModel();
                    } else {
                        addModelTwo();
                    }

                }
            }
        });
        mSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isFastClick()) {
                    mType=0;
                    submit();
                }
            }
        });
        mUploadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isFastClick()) {
                    if(DataUtils.paseInt(mJobType)==3){
                        mType=4;
                    }else {
                        mType=1;
                    }
                    submit();
                }
            }
        });
    }


    /**
     * Appends a blank record row with selfExamination 1 to the submitted adapter's own list and
     * redraws the whole list; used for job types 2 and 3.
     */
    private void addModelTwo() {
        RiskFactorsRecordBean bean = new RiskFactorsRecordBean();
        bean.setSafeOperationMeasures("");
        bean.setHazardIdentification("");
        bean.setSelfExamination(1);
        mHotWorkRiskFactorSubmittedAdapter.getRiskFactorsTemplatesList().add(bean);
        mHotWorkRiskFactorSubmittedAdapter.notifyDataSetChanged();

    }

    /**
     * Appends a blank template row marked as updated; submit will reject it until both text fields
     * are filled.
     */
    private void addModel() {
        JobTicketTemplate.RiskFactorsTemplatesBean bean = new JobTicketTemplate.RiskFactorsTemplatesBean();
        bean.setSafeOperationMeasures("");
        bean.setHazardIdentification("");
        bean.setUpdate(true);
        mHotWorkRiskFactorAdapter.getRiskFactorsTemplatesList().add(bean);
        mHotWorkRiskFactorAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Focus is requested on the list itself when the views are built.
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }

    /**
     * Both branches share the same shape: stop at the first row with an empty hazard or safety
     * measure, showing a toast and sending nothing to the parent; otherwise copy selfExamination,
     * confirmer, hazard and measure of each row into a fresh RiskFactorsRecordBean. For example,
     * three rows with the second measure blank give the toast "请填写安全措施" and no call to
     * setRiskFactorsRecordBeanList. An empty list passes validation and sends an empty list.
     */
    public void submit() {
        if(DataUtils.paseInt(mJobType)==1){
            List<JobTicketTemplate.RiskFactorsTemplatesBean>   mList = mHotWorkRiskFactorAdapter.getRiskFactorsTemplatesList();
            List<RiskFactorsRecordBean> list=new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                if (DataUtils.isEmpty(mList.get(i).getHazardIdentification())) {
                    showToast("请填写危险因素");
                    return;
                }

                if (DataUtils.isEmpty(mList.get(i).getSafeOperationMeasures())) {
                    showToast("请填写安全措施");
                    return;
                }
                RiskFactorsRecordBean bean=new RiskFactorsRecordBean();
                bean.setSelfExamination(mList.get(i).getSelfExamination());
                bean.setConfirmer(mList.get(i).getConfirmer());
                bean.setHazardIdentification(mList.get(i).getHazardIdentification());
                bean.setSafeOperationMeasures(mList.get(i).getSafeOperationMeasures());
                list.add(bean);
            }
            ((SpaceJobTicketFragment) getParentFragment()).setRiskFactorsRecordBeanList(list,mType);
        }else {
            // Types 2 and 3 read the rows already stored as RiskFactorsRecordBean, but still copy
            // them into new beans before handing them over.
            List<RiskFactorsRecordBean> mList = mHotWorkRiskFactorSubmittedAdapter.getRiskFactorsTemplatesList();
            List<RiskFactorsRecordBean> list=new ArrayList<>();

            for (int i = 0; i < mList.size(); i++) {
                if (DataUtils.isEmpty(mList.get(i).getHazardIdentification())) {
                    showToast("请填写危险因素");
                    return;
                }

                if (DataUtils.isEmpty(mList.get(i).getSafeOperationMeasures())) {
                    showToast("请填写安全措施");
                    return;
                }
                RiskFactorsRecordBean bean=new RiskFactorsRecordBean();
                bean.setSelfExamination(mList.get(i).getSelfExamination());
                bean.setConfirmer(mList.get(i).getConfirmer());
                bean.setHazardIdentification(mList.get(i).getHazardIdentification());
                bean.setSafeOperationMeasures(mList.get(i).getSafeOperationMeasures());
                list.add(bean);
            }
            ((SpaceJobTicketFragment) getParentFragment()).setRiskFactorsRecordBeanList(list,mType);
        }
    }

    /**
     * The submitted adapter is built over the list obtained from the parent's detail bean, and the
     * callbacks below edit the adapter's list in place.
     */
    private void initValueTwo() {
        mHotWorkRiskFactorSubmittedAdapter=new HotWorkRiskFactorSubmittedAdapter(getActivity(),riskFactorsRecordBeanList);
        mHotWorkRiskFactorSubmittedAdapter.setOnItemClickListener(new HotWorkRiskFactorSubmittedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, RiskFactorsRecordBean mode) {
                // Store the row before launching the picker; onUserSingleEvent writes the result
                // back to this position.
                mItemPosition = position;
                jumpActivity(ChooseUserSingleActivity.class, false);
                mIsIntent = true;
            }

            @Override
            public void onItemDeleteClick(int position, RiskFactorsRecordBean mode) {
                mItemPosition = position;
                // Deletion is refused while one row remains, so the list never drops below one row
                // through this path.
                if (mHotWorkRiskFactorSubmittedAdapter.getRiskFactorsTemplatesList().size() == 1) {
                    showToast("请至少保留一条风险措施");
                    return;
                } else {
                    mHotWorkRiskFactorSubmittedAdapter.removeItem(position);
                }
            }

            @Override
            public void onTextChanged(int pos, String str) {
                // Each keystroke is written straight into the bean, so submit reads the current
                // text without querying the views.
                mHotWorkRiskFactorSubmittedAdapter.getRiskFactorsTemplatesList().get(pos).setSafeOperationMeasures(str);
            }

            @Override
            public void onTextTitleChanged(int pos, String str) {
                mHotWorkRiskFactorSubmittedAdapter.getRiskFactorsTemplatesList().get(pos).setHazardIdentification(str);

            }
        });
        mRecyclerView.setAdapter(mHotWorkRiskFactorSubmittedAdapter);
    }

    /**
     * Before the adapter is built, every template row with selfExamination 0 or 1 gets the
     * logged-in user's userSn as confirmer; a row with selfExamination 2, say, keeps its template
     * confirmer.
     */
    private void initValue() {
        for (int i = 0; i < riskFactorsTemplatesBeanList.size(); i++) {
            if (riskFactorsTemplatesBeanList.get(i).getSelfExamination() == 1 || riskFactorsTemplatesBeanList.get(i).getSelfExamination() == 0) {
                riskFactorsTemplatesBeanList.get(i).setConfirmer(BaseApplication.getInstance().getUserInfo().getUser().getUserSn());
            }
        }
        mHotWorkRiskFactorAdapter = new HotWorkRiskFactorAdapter(getActivity(), riskFactorsTemplatesBeanList);

        mHotWorkRiskFactorAdapter.setOnItemClickListener(new HotWorkRiskFactorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, JobTicketTemplate.RiskFactorsTemplatesBean mode) {
                mItemPosition = position;
                jumpActivity(ChooseUserSingleActivity.class, false);
                mIsIntent = true;
            }

            @Override
            public void onItemDeleteClick(int position, JobTicketTemplate.RiskFactorsTemplatesBean mode) {
                mItemPosition = position;
                if (mHotWorkRiskFactorAdapter.getRiskFactorsTemplatesList().size() == 1) {
                    showToast("请至少保留一条风险措施");
                    return;
                } else {
                    mHotWorkRiskFactorAdapter.removeItem(position);
                }

            }

            @Override
            public void onTextChanged(int pos, String str) {
                mHotWorkRiskFactorAdapter.getRiskFactorsTemplatesList().get(pos).setSafeOperationMeasures(str);
            }

            @Override
            public void onTextTitleChanged(int pos, String str) {
                mHotWorkRiskFactorAdapter.getRiskFactorsTemplatesList().get(pos).setHazardIdentification(str);
            }
        });
        mRecyclerView.setAdapter(mHotWorkRiskFactorAdapter);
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
    public int getLayoutResId() {
        return R.layout.fragment_submit_job_three;
    }

    /**
     * Sticky and delivered on the main thread, so a pick made while this fragment was not
     * receiving events is still handed over once it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserSingleEvent(UserSingleEvent event) {
        if (isCreate() && !isFinish()) {
            if (event != null) {
                // The sticky event is removed before the mIsIntent check, so an unwanted event is
                // discarded rather than delivered again later.
                EventBusUtils.removeEvent(event);
                if (!mIsIntent) return;

                // The job type picks which adapter holds the row to update, matching the adapter
                // chosen in initData.
                if (DataUtils.paseInt(mJobType) == 1) {
                    refreshOne(event.getmUserName(), event.getmUserSn());
                } else {
                    refreshTwo(event.getmUserName(), event.getmUserSn());
                }
                mIsIntent = false;
            }
        }
    }

    /**
     * Writes the pick into the row, hands the adapter the same list it already holds, then redraws
     * only that row.
     */
    private void refreshOne(String userName,String userSn){
        List<JobTicketTemplate.RiskFactorsTemplatesBean> riskFactorsTemplatesBeans = getRiskFactorsList(userName,userSn);
        mHotWorkRiskFactorAdapter.refreshWork(riskFactorsTemplatesBeans);
        mHotWorkRiskFactorAdapter.notifyItemChanged(mItemPosition);
    }

    private void refreshTwo(String userName,String userSn){
        List<RiskFactorsRecordBean> riskFactorsRecordBeanList= getRiskFactorsRecordList(userName,userSn);
        mHotWorkRiskFactorSubmittedAdapter.refreshWork(riskFactorsRecordBeanList);
        mHotWorkRiskFactorSubmittedAdapter.notifyItemChanged(mItemPosition);
    }
    /**
     * Changes the bean at mItemPosition in place and returns the adapter's own list, not a copy.
     */
    private List<RiskFactorsRecordBean> getRiskFactorsRecordList(String userName,String userSn) {
        List<RiskFactorsRecordBean> riskFactorsTemplatesBeanList = mHotWorkRiskFactorSubmittedAdapter.getRiskFactorsTemplatesList();
        RiskFactorsRecordBean riskFactorsRecordBean = riskFactorsTemplatesBeanList.get(mItemPosition);
        riskFactorsRecordBean.setConfirmerName(userName);
        riskFactorsRecordBean.setConfirmer(userSn);
        return riskFactorsTemplatesBeanList;
    }
    private List<JobTicketTemplate.RiskFactorsTemplatesBean> getRiskFactorsList(String userName,String userSn) {

        List<JobTicketTemplate.RiskFactorsTemplatesBean> riskFactorsTemplatesBeanList = mHotWorkRiskFactorAdapter.getRiskFactorsTemplatesList();
        JobTicketTemplate.RiskFactorsTemplatesBean riskFactorsTemplatesBean = riskFactorsTemplatesBeanList.get(mItemPosition);
        riskFactorsTemplatesBean.setConfirmerName(userName);
        riskFactorsTemplatesBean.setConfirmer(userSn);
        // Template rows are also marked as updated once a confirmer is picked, unlike record rows.
        riskFactorsTemplatesBean.setUpdate(true);
        return riskFactorsTemplatesBeanList;
    }
}
