/*
 * Lets the user edit a ticket's risk-factor rows, each holding a hazard, a safety measure and a
 * confirmer, inside a HighSubmitJobTicketFragment parent. The parent's job type picks the source:
 * type 1 starts from template beans shown by HotWorkRiskFactorAdapter, and every other type starts
 * from the parent's saved record beans shown by HotWorkRiskFactorSubmittedAdapter. Adapter
 * callbacks write each text edit straight back into the adapter's list. Tapping a row opens
 * ChooseUserSingleActivity, and the sticky UserSingleEvent that comes back fills that row's
 * confirmer. Save and upload check every row, copy the rows into new RiskFactorsRecordBean objects
 * and pass them to the parent with a type code.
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
import com.zalvivan.doubleDefense.module.JobTicket.adapter.HotWorkRiskFactorAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.adapter.HotWorkRiskFactorSubmittedAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.bean.HighWorkJobBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.JobTicketTemplate;
import com.zalvivan.doubleDefense.module.JobTicket.bean.RiskFactorsRecordBean;
import com.zalvivan.doubleDefense.persontools.ChooseUserSingleActivity;
import com.zalvivan.doubleDefense.persontools.event.UserSingleEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HighSubmitJobTicketThreeFragment extends AnQuanBaseFragment {

    private LinearLayout mSaveBtn;
    private LinearLayout mUploadBtn;
    private LinearLayout mAddBtn;
    private RecyclerView mRecyclerView;
    private HotWorkRiskFactorAdapter mHotWorkRiskFactorAdapter;
    /**
     * Type code sent to the parent with the rows: 0 from save, 4 from upload when the job type is
     * 3, otherwise 1 from upload; it stays -1 until a button is clicked.
     */
    private int mType = -1;
    /**
     * Template rows, set only for job type 1; initValue stamps confirmers onto this list and then
     * builds the adapter on it.
     */
    private List<JobTicketTemplate.RiskFactorsTemplatesBean> riskFactorsTemplatesBeanList;

    private JobTicketTemplate mJobTicketTemplate;
    private HighWorkJobBean mHighWorkJobBean;

    /**
     * Saved rows taken from the parent's HighWorkJobBean, used for every job type other than 1.
     */
    private List<RiskFactorsRecordBean> riskFactorsRecordBeanList;

    /**
     * The argument bundle is left empty, because initData reads everything it needs from the
     * parent fragment.
     */
    public static HighSubmitJobTicketThreeFragment newInstance() {
        Bundle args = new Bundle();
        HighSubmitJobTicketThreeFragment fragment = new HighSubmitJobTicketThreeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_submit_job_three;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with no user pick pending, so a sticky UserSingleEvent that arrives before any
        // row is tapped is dropped rather than written into a row.
        this.mIsIntent = false;
    }

    @Override
    public void initViews(View view) {
        mRecyclerView = view.findViewById(R.id.risk_measures_recyclerView);
        mSaveBtn = view.findViewById(R.id.save_btn);
        mUploadBtn = view.findViewById(R.id.save_upload_btn);
        mAddBtn = view.findViewById(R.id.add_risk_measures);
        // This only sets the layout manager; initData attaches the adapter once the job type is
        // known.
        initRecyclerView();
    }

    private String mJobType;

    @Override
    public void initData() {
        // The casts to HighSubmitJobTicketFragment mean this fragment must be a child of that
        // class, or a ClassCastException is thrown. The job type is a string, and each branch here
        // and in the click handlers parses it again.
        mJobType = ((HighSubmitJobTicketFragment) getParentFragment()).getJobType();
        switch (DataUtils.paseInt(mJobType)) {
            case 1:
                mSaveBtn.setVisibility(View.VISIBLE);

                mJobTicketTemplate = ((HighSubmitJobTicketFragment) getParentFragment()).getJobTicketTemplate();
                riskFactorsTemplatesBeanList = mJobTicketTemplate.getRiskFactorsTemplates();
                initValue();
                break;

            case 2:
                mSaveBtn.setVisibility(View.VISIBLE);

                mHighWorkJobBean = ((HighSubmitJobTicketFragment) getParentFragment()).getHighWorkJobBean();
                riskFactorsRecordBeanList = mHighWorkJobBean.getRiskFactorsRecord();
                initValueTwo();

                break;
            case 3:
                // With save hidden, only the upload button can submit for type 3, and it sends
                // code 4.
                mSaveBtn.setVisibility(View.GONE);

                mHighWorkJobBean = ((HighSubmitJobTicketFragment) getParentFragment()).getHighWorkJobBean();
                riskFactorsRecordBeanList = mHighWorkJobBean.getRiskFactorsRecord();
                initValueTwo();

                break;
        }
        // The add button uses the same split as initData: type 1 adds a template row, and any
        // other type adds a record row.
        mAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of these handlers acts only when ClickUtil.isFastClick() returns true.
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
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    mType = 0;
                    submit();
                }
            }
        });
        mUploadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    if (DataUtils.paseInt(mJobType) == 3) {
                        mType = 4;
                    } else {
                        mType = 1;
                    }
                    submit();
                }
            }
        });
    }

    //add model
    private void addModelTwo() {
        // Appends a blank record row with selfExamination 1 to the adapter's own list and redraws
        // everything. The empty strings mean submit rejects the row until both texts are filled
        // in.
        RiskFactorsRecordBean riskFactorsTemplatesBean = new RiskFactorsRecordBean();
        riskFactorsTemplatesBean.setSafeOperationMeasures("");
        riskFactorsTemplatesBean.setHazardIdentification("");
        riskFactorsTemplatesBean.setSelfExamination(1);
        mHotWorkRiskFactorSubmittedAdapter.getRiskFactorsTemplatesList().add(riskFactorsTemplatesBean);
        mHotWorkRiskFactorSubmittedAdapter.notifyDataSetChanged();
    }

    //add model
    private void addModel() {
        JobTicketTemplate.RiskFactorsTemplatesBean riskFactorsTemplatesBean = new JobTicketTemplate.RiskFactorsTemplatesBean();
        riskFactorsTemplatesBean.setSafeOperationMeasures("");
        riskFactorsTemplatesBean.setHazardIdentification("");
        // This is the same update flag that getRiskFactorsList sets after a confirmer is picked.
        riskFactorsTemplatesBean.setUpdate(true);
        mHotWorkRiskFactorAdapter.getRiskFactorsTemplatesList().add(riskFactorsTemplatesBean);
        mHotWorkRiskFactorAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Makes the RecyclerView take focus when the page opens.
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }

    /**
     * Checks rows in list order and stops at the first problem, first a missing hazard and then a
     * missing measure. For example, rows [complete, hazard empty] show the hazard toast and send
     * nothing to the parent. Only selfExamination, confirmer, hazard and measure are copied into
     * the new beans, so a confirmer name picked here is not sent.
     */
    public void submit() {
        switch (DataUtils.paseInt(mJobType)) {
            case 1:
                List<JobTicketTemplate.RiskFactorsTemplatesBean> riskFactorsTemplatesList = mHotWorkRiskFactorAdapter.getRiskFactorsTemplatesList();
                List<RiskFactorsRecordBean> list = new ArrayList<>();
                for (int i = 0; i < riskFactorsTemplatesList.size(); i++) {
                    if (DataUtils.isEmpty(riskFactorsTemplatesList.get(i).getHazardIdentification())) {
                        showToast("请填写危险因素");
                        return;
                    }
                    if (DataUtils.isEmpty(riskFactorsTemplatesList.get(i).getSafeOperationMeasures())) {
                        showToast("请填写安全措施");
                        return;
                    }

                    RiskFactorsRecordBean riskFactorsRecordBean = new RiskFactorsRecordBean();
                    riskFactorsRecordBean.setSelfExamination(riskFactorsTemplatesList.get(i).getSelfExamination());
                    riskFactorsRecordBean.setConfirmer(riskFactorsTemplatesList.get(i).getConfirmer());
                    riskFactorsRecordBean.setHazardIdentification(riskFactorsTemplatesList.get(i).getHazardIdentification());
                    riskFactorsRecordBean.setSafeOperationMeasures(riskFactorsTemplatesList.get(i).getSafeOperationMeasures());
                    list.add(riskFactorsRecordBean);
                }

                ((HighSubmitJobTicketFragment) getParentFragment()).setRiskFactorsRecordBeanList(list, mType);
                break;
            // Covers job types 2 and 3 and any other non-1 value, and reads from the record
            // adapter.
            default:
                List<RiskFactorsRecordBean> riskFactorsTemplatesList2 = mHotWorkRiskFactorSubmittedAdapter.getRiskFactorsTemplatesList();
                List<RiskFactorsRecordBean> list2 = new ArrayList<>();
                for (int i = 0; i < riskFactorsTemplatesList2.size(); i++) {
                    if (DataUtils.isEmpty(riskFactorsTemplatesList2.get(i).getHazardIdentification())) {
                        showToast("请填写危险因素");
                        return;
                    }

                    if (DataUtils.isEmpty(riskFactorsTemplatesList2.get(i).getSafeOperationMeasures())) {
                        showToast("请填写安全措施");
                        return;
                    }

                    RiskFactorsRecordBean riskFactorsRecordBean = new RiskFactorsRecordBean();
                    riskFactorsRecordBean.setSelfExamination(riskFactorsTemplatesList2.get(i).getSelfExamination());
                    riskFactorsRecordBean.setConfirmer(riskFactorsTemplatesList2.get(i).getConfirmer());
                    riskFactorsRecordBean.setHazardIdentification(riskFactorsTemplatesList2.get(i).getHazardIdentification());
                    riskFactorsRecordBean.setSafeOperationMeasures(riskFactorsTemplatesList2.get(i).getSafeOperationMeasures());
                    list2.add(riskFactorsRecordBean);
                }

                ((HighSubmitJobTicketFragment) getParentFragment()).setRiskFactorsRecordBeanList(list2, mType);
                break;
        }

    }

    private HotWorkRiskFactorSubmittedAdapter mHotWorkRiskFactorSubmittedAdapter;

    private void initValueTwo() {
        // The adapter is built on the list that came from the parent's HighWorkJobBean. Later
        // edits are read back through getRiskFactorsTemplatesList.
        mHotWorkRiskFactorSubmittedAdapter = new HotWorkRiskFactorSubmittedAdapter(this.getActivity(), riskFactorsRecordBeanList);
        mHotWorkRiskFactorSubmittedAdapter.setOnItemClickListener(new HotWorkRiskFactorSubmittedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, RiskFactorsRecordBean riskFactorsRecordBean) {
                // Remembers the row for onUserSingleEvent, and marks a pick as pending so the
                // returning event is applied.
                mItemPosition = position;
                jumpActivity(ChooseUserSingleActivity.class, false);
                mIsIntent = true;
            }

            @Override
            public void onItemDeleteClick(int position, RiskFactorsRecordBean riskFactorsRecordBean) {
                mItemPosition = position;
                List<RiskFactorsRecordBean> riskFactorsTemplatesList = mHotWorkRiskFactorSubmittedAdapter.getRiskFactorsTemplatesList();
                // Refuses to delete the last row, so the list always keeps at least one entry to
                // submit.
                if (riskFactorsTemplatesList.size() == 1) {
                    showToast("请至少保留一条风险措施");
                } else {
                    mHotWorkRiskFactorSubmittedAdapter.removeItem(position);
                }
            }

            @Override
            public void onTextChanged(int position, String s) {
                // Each text change is stored in the bean at that position, so submit reads the
                // current text without touching the views.
                mHotWorkRiskFactorSubmittedAdapter.getRiskFactorsTemplatesList().get(position).setSafeOperationMeasures(s);
            }

            @Override
            public void onTextTitleChanged(int position, String s) {
                mHotWorkRiskFactorSubmittedAdapter.getRiskFactorsTemplatesList().get(position).setHazardIdentification(s);
            }
        });
        mRecyclerView.setAdapter(mHotWorkRiskFactorSubmittedAdapter);
    }

    private void initValue() {
        // Rows whose selfExamination is 0 or 1 get the logged-in user's userSn as their default
        // confirmer, and rows with other values keep theirs. For example, values [0, 2, 1] change
        // rows 0 and 2. Only the userSn is set here, not a confirmer name.
        for (int i = 0; i < riskFactorsTemplatesBeanList.size(); i++) {
            if (riskFactorsTemplatesBeanList.get(i).getSelfExamination() == 1 || riskFactorsTemplatesBeanList.get(i).getSelfExamination() == 0) {
                riskFactorsTemplatesBeanList.get(i).setConfirmer(BaseApplication.getInstance().getUserInfo().getUser().getUserSn());
            }
        }

        // The adapter is built after the stamping, so the first draw already shows the default
        // confirmers.
        mHotWorkRiskFactorAdapter = new HotWorkRiskFactorAdapter(this.getActivity(), riskFactorsTemplatesBeanList);
        mHotWorkRiskFactorAdapter.setOnItemClickListener(new HotWorkRiskFactorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, JobTicketTemplate.RiskFactorsTemplatesBean riskFactorsTemplatesBean) {
                mItemPosition = position;
                jumpActivity(ChooseUserSingleActivity.class, false);
                mIsIntent = true;
            }

            @Override
            public void onItemDeleteClick(int position, JobTicketTemplate.RiskFactorsTemplatesBean riskFactorsTemplatesBean) {
                mItemPosition = position;
                List<JobTicketTemplate.RiskFactorsTemplatesBean> riskFactorsTemplatesList = mHotWorkRiskFactorAdapter.getRiskFactorsTemplatesList();
                if (riskFactorsTemplatesList.size() == 1) {
                    showToast("请至少保留一条风险措施");
                } else {
                    mHotWorkRiskFactorAdapter.removeItem(position);
                }
            }

            @Override
            public void onTextChanged(int position, String s) {
                mHotWorkRiskFactorAdapter.getRiskFactorsTemplatesList().get(position).setSafeOperationMeasures(s);
            }

            @Override
            public void onTextTitleChanged(int position, String s) {
                mHotWorkRiskFactorAdapter.getRiskFactorsTemplatesList().get(position).setHazardIdentification(s);
            }
        });
        mRecyclerView.setAdapter(mHotWorkRiskFactorAdapter);
    }

    @Override
    public void registerEventBus() {
        // Registration is needed for the sticky UserSingleEvent from ChooseUserSingleActivity to
        // reach onUserSingleEvent.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    private int mItemPosition;

    private boolean mIsIntent;

    /**
     * Because the subscription is sticky, an event posted while this fragment was unregistered,
     * for example while the chooser was open, is still delivered when it registers again. The
     * handler runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUserSingleEvent(UserSingleEvent event) {
        // Does nothing while isCreate() is false or isFinish() is true, and leaves the sticky
        // event in place.
        if (!isCreate() || isFinish()) return;
        //当function eventBus返回，移除
        if (event != null) {
            // The sticky event is removed before the pending check, so it is not delivered again
            // even when it is ignored.
            EventBusUtils.removeEvent(event);
            if (!mIsIntent) {
                return;
            }
            // Chooses the adapter the same way initData did, because mItemPosition indexes that
            // adapter's list.
            if (DataUtils.paseInt(mJobType) == 1) {
                refreshOne(event.getmUserName(), event.getmUserSn());
            } else {
                refreshTwo(event.getmUserName(), event.getmUserSn());
            }
            // Clears the pending flag so a later event cannot overwrite the same row again.
            mIsIntent = false;

        }
    }

    private void refreshOne(String mUserName, String mUserSn) {
        // getRiskFactorsList changes the chosen row in place and returns the whole list. That list
        // goes to refreshWork, and then only the changed row is redrawn.
        mHotWorkRiskFactorAdapter.refreshWork(getRiskFactorsList(mUserName, mUserSn));
        mHotWorkRiskFactorAdapter.notifyItemChanged(mItemPosition);
    }

    private void refreshTwo(String mUserName, String mUserSn) {
        mHotWorkRiskFactorSubmittedAdapter.refreshWork(getRiskFactorsRecordList(mUserName, mUserSn));
        mHotWorkRiskFactorSubmittedAdapter.notifyItemChanged(mItemPosition);
    }

    private List<RiskFactorsRecordBean> getRiskFactorsRecordList(String mUserName, String mUserSn) {
        List<RiskFactorsRecordBean> riskFactorsTemplatesList = mHotWorkRiskFactorSubmittedAdapter.getRiskFactorsTemplatesList();
        // mItemPosition comes from the last onItemClick, so the row list must not have shrunk
        // below it since then.
        RiskFactorsRecordBean riskFactorsRecordBean = riskFactorsTemplatesList.get(mItemPosition);
        riskFactorsRecordBean.setConfirmerName(mUserName);
        riskFactorsRecordBean.setConfirmer(mUserSn);
        return riskFactorsTemplatesList;
    }

    private List<JobTicketTemplate.RiskFactorsTemplatesBean> getRiskFactorsList(String mUserName, String mUserSn) {
        List<JobTicketTemplate.RiskFactorsTemplatesBean> riskFactorsTemplatesList = mHotWorkRiskFactorAdapter.getRiskFactorsTemplatesList();
        JobTicketTemplate.RiskFactorsTemplatesBean riskFactorsTemplatesBean = riskFactorsTemplatesList.get(mItemPosition);
        riskFactorsTemplatesBean.setConfirmerName(mUserName);
        riskFactorsTemplatesBean.setConfirmer(mUserSn);
        // Also sets the update flag on this template row, the same way addModel does for new rows.
        riskFactorsTemplatesBean.setUpdate(true);
        return riskFactorsTemplatesList;
    }
}
