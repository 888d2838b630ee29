/*
 * Shows the hoisting job ticket's risk-factor rows (hazard plus safety measure) in a list, lets
 * the user add, delete and edit rows and pick a confirmer for a row, then hands the rows to the
 * parent HoistingSubmitJobTicketFragment. The job type read from the parent decides the mode: type
 * 1 edits template beans through HotWorkRiskFactorAdapter, while types 2 and 3 edit existing
 * record beans through HotWorkRiskFactorSubmittedAdapter, and type 3 hides the save button.
 * Picking a confirmer opens ChooseUserSingleActivity, and the chosen user comes back as a sticky
 * UserSingleEvent. mItemPosition and mIsIntent tie that reply to the row that was tapped.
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
import com.zalvivan.doubleDefense.module.JobTicket.adapter.HotWorkRiskFactorAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.adapter.HotWorkRiskFactorSubmittedAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.bean.JobTicketTemplate;
import com.zalvivan.doubleDefense.module.JobTicket.bean.LiftingOperationDetailBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.RiskFactorsRecordBean;
import com.zalvivan.doubleDefense.persontools.ChooseUserSingleActivity;
import com.zalvivan.doubleDefense.persontools.event.UserSingleEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HoistingSubmitJobTicketThreeFragment extends AnQuanBaseFragment {

    private RecyclerView mRecyclerView;
    private LinearLayout mSaveBtn;
    private LinearLayout mUploadBtn;
    private LinearLayout mAddBtn;

    private HotWorkRiskFactorAdapter mHotWorkRiskFactorAdapter;
    private JobTicketTemplate mJobTicketTemplate;
    private List<JobTicketTemplate.RiskFactorsTemplatesBean> riskFactorsTemplatesBeanList;
    /**
     * Index of the row whose confirmer is being chosen; set by the item click callbacks and read
     * when the user-pick event arrives.
     */
    private int mItemPosition;
    /**
     * True only while a confirmer pick started from this fragment is pending, so a stray
     * UserSingleEvent is ignored.
     */
    private boolean mIsIntent;
    private HotWorkRiskFactorSubmittedAdapter mHotWorkRiskFactorSubmittedAdapter;
    private List<RiskFactorsRecordBean> riskFactorsRecordBeanList;
    private String mJobType;
    private LiftingOperationDetailBean mLiftingOperationDetailBean;
    /**
     * Code passed to the parent with the rows: 0 from save, 4 from upload when the job type is 3,
     * 1 from upload otherwise; -1 until a button is pressed.
     */
    private int mType = -1;

    public static HoistingSubmitJobTicketThreeFragment newInstance() {
        Bundle args = new Bundle();
        HoistingSubmitJobTicketThreeFragment fragment = new HoistingSubmitJobTicketThreeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared on each creation so that a sticky event posted before this instance existed is
        // not applied to its rows.
        mIsIntent = false;
    }

    @Override
    public void initViews(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.risk_measures_recyclerView);
        mSaveBtn = (LinearLayout) view.findViewById(R.id.save_btn);
        mUploadBtn = (LinearLayout) view.findViewById(R.id.save_upload_btn);
        mAddBtn = (LinearLayout) view.findViewById(R.id.add_risk_measures);
        initRecyclerView();
    }

    @Override
    public void initData() {
        // The parent must be a HoistingSubmitJobTicketFragment, otherwise this cast throws
        // ClassCastException; the parent is the source of the job type and of the data for every
        // mode.
        mJobType = ((HoistingSubmitJobTicketFragment) getParentFragment()).getJobType();
        // Only job types 1, 2 and 3 build an adapter; any other value leaves both adapters null
        // and the list empty.
        switch (DataUtils.paseInt(mJobType)) {
            case 1:
                mSaveBtn.setVisibility(View.VISIBLE);
                mJobTicketTemplate = ((HoistingSubmitJobTicketFragment) getParentFragment()).getJobTicketTemplate();
                riskFactorsTemplatesBeanList = mJobTicketTemplate.getRiskFactorsTemplates();
                initValue();
                break;
            case 2:
                mSaveBtn.setVisibility(View.VISIBLE);
                mLiftingOperationDetailBean = ((HoistingSubmitJobTicketFragment) getParentFragment()).getLiftingOperationDetailBean();
                riskFactorsRecordBeanList = mLiftingOperationDetailBean.getRiskFactorsRecord();
                initValueTwo();
                break;
            case 3:
                mSaveBtn.setVisibility(View.GONE);
                mLiftingOperationDetailBean = ((HoistingSubmitJobTicketFragment) getParentFragment()).getLiftingOperationDetailBean();
                riskFactorsRecordBeanList = mLiftingOperationDetailBean.getRiskFactorsRecord();
                initValueTwo();
                break;
        }

        // A new row goes to whichever adapter the job type selected; ClickUtil.isFastClick gates
        // each button handler.
        mAddBtn.setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) {
                if (DataUtils.paseInt(mJobType) == 1) {
                    addModel();
                } else {
                    addModelTwo();
                }
            }
        });

        mSaveBtn.setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) {
                mType = 0;
                submit();
            }
        });

        // Upload sends 4 for job type 3 and 1 for the other types, and save sends 0; submit passes
        // the chosen code to the parent unchanged.
        mUploadBtn.setOnClickListener(v -> {
            if (ClickUtil.isFastClick()) {
                if (DataUtils.paseInt(mJobType) == 3) {
                    mType = 4;
                } else {
                    mType = 1;
                }
                submit();
            }
        });
    }

    /**
     * Appends a blank record row to the adapter's own list with self-examination set to 1, then
     * redraws the whole list so the new row appears at the end.
     */
    private void addModelTwo() {
        RiskFactorsRecordBean riskFactorsRecordBean = new RiskFactorsRecordBean();
        riskFactorsRecordBean.setSafeOperationMeasures("");
        riskFactorsRecordBean.setHazardIdentification("");
        riskFactorsRecordBean.setSelfExamination(1);
        mHotWorkRiskFactorSubmittedAdapter.getRiskFactorsTemplatesList().add(riskFactorsRecordBean);
        mHotWorkRiskFactorSubmittedAdapter.notifyDataSetChanged();
    }

    /**
     * Appends a blank template row marked as updated to the adapter's own list and redraws the
     * list.
     */
    private void addModel() {
        JobTicketTemplate.RiskFactorsTemplatesBean riskFactorsTemplatesBean = new JobTicketTemplate.RiskFactorsTemplatesBean();
        riskFactorsTemplatesBean.setSafeOperationMeasures("");
        riskFactorsTemplatesBean.setHazardIdentification("");
        riskFactorsTemplatesBean.setUpdate(true);
        mHotWorkRiskFactorAdapter.getRiskFactorsTemplatesList().add(riskFactorsTemplatesBean);
        mHotWorkRiskFactorAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_submit_job_three;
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
     * 监听UserSingleEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserSingleEvent(UserSingleEvent event) {
        // Ignores events that arrive before the view is created or after the fragment is finished.
        if (!isCreate() || isFinish()) {
            return;
        }
        if (event == null) {
            return;
        }
        // Removes the sticky event before the mIsIntent check, so a later registration does not
        // receive the same user again, even when this fragment did not ask for it.
        EventBusUtils.removeEvent(event);

        if (!mIsIntent) {
            return;
        }
        // The job type decides which adapter's row at mItemPosition gets the chosen user's name
        // and sn.
        if (DataUtils.paseInt(mJobType) == 1) {
            refreshOne(event.getmUserName(), event.getmUserSn());
        } else {
            refreshTwo(event.getmUserName(), event.getmUserSn());
        }
        // Reset so that a second event without a new row click changes nothing.
        mIsIntent = false;
    }

    /**
     * The template list is changed in place by getRiskFactorsList, handed back to the adapter, and
     * only the tapped row is redrawn.
     */
    private void refreshOne(String mUserName, String mUserSn) {
        mHotWorkRiskFactorAdapter.refreshWork(getRiskFactorsList(mUserName, mUserSn));
        mHotWorkRiskFactorAdapter.notifyItemChanged(mItemPosition);
    }

    private void refreshTwo(String mUserName, String mUserSn) {
        mHotWorkRiskFactorSubmittedAdapter.refreshWork(getRiskFactorsRecordList(mUserName, mUserSn));
        mHotWorkRiskFactorSubmittedAdapter.notifyItemChanged(mItemPosition);
    }


    /**
     * Writes the user's name and sn into the record at mItemPosition and returns the same list
     * instance the adapter holds; no copy is made.
     */
    private List<RiskFactorsRecordBean> getRiskFactorsRecordList(String userName, String userSn) {
        List<RiskFactorsRecordBean> riskFactorsTemplatesList = mHotWorkRiskFactorSubmittedAdapter.getRiskFactorsTemplatesList();
        RiskFactorsRecordBean riskFactorsRecordBean = riskFactorsTemplatesList.get(mItemPosition);
        riskFactorsRecordBean.setConfirmerName(userName);
        riskFactorsRecordBean.setConfirmer(userSn);
        return riskFactorsTemplatesList;
    }

    /**
     * Like getRiskFactorsRecordList, but also marks the template row as updated.
     */
    private List<JobTicketTemplate.RiskFactorsTemplatesBean> getRiskFactorsList(String userName, String userSn) {
        List<JobTicketTemplate.RiskFactorsTemplatesBean> riskFactorsTemplatesList = mHotWorkRiskFactorAdapter.getRiskFactorsTemplatesList();
        JobTicketTemplate.RiskFactorsTemplatesBean riskFactorsTemplatesBean = riskFactorsTemplatesList.get(mItemPosition);
        riskFactorsTemplatesBean.setConfirmerName(userName);
        riskFactorsTemplatesBean.setConfirmer(userSn);
        riskFactorsTemplatesBean.setUpdate(true);
        return riskFactorsTemplatesList;
    }

    /**
     * Walks the rows in order and stops at the first row with an empty hazard or an empty measure,
     * showing a toast and sending nothing. For example, with three rows where row two lacks a
     * measure, row one is copied, row two triggers the toast, and the parent is not called. Each
     * valid row is copied into a new RiskFactorsRecordBean carrying self-examination, confirmer
     * sn, hazard and measure; the confirmer name is not copied. Both branches build the same
     * record list, only from different adapters.
     */
    public void submit() {
        if (DataUtils.paseInt(mJobType) == 1) {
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
            ((HoistingSubmitJobTicketFragment) getParentFragment()).setRiskFactorsRecordBeanList(list,mType);
        } else {
            List<RiskFactorsRecordBean> riskFactorsTemplatesList = mHotWorkRiskFactorSubmittedAdapter.getRiskFactorsTemplatesList();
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
            ((HoistingSubmitJobTicketFragment) getParentFragment()).setRiskFactorsRecordBeanList(list,mType);
        }
    }

    private void initValueTwo() {
        // The adapter receives the record list taken from the parent's detail bean, so edits made
        // through this adapter's list reach those same objects if the adapter keeps the list
        // reference.
        mHotWorkRiskFactorSubmittedAdapter = new HotWorkRiskFactorSubmittedAdapter(getActivity(), riskFactorsRecordBeanList);
        mHotWorkRiskFactorSubmittedAdapter.setOnItemClickListener(new HotWorkRiskFactorSubmittedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int subPosition, RiskFactorsRecordBean itemEntity) {
                // The row index is stored before the pick screen opens; onUserSingleEvent later
                // uses it to find the row.
                mItemPosition = subPosition;
                jumpActivity(ChooseUserSingleActivity.class, false);
                mIsIntent = true;
            }

            @Override
            public void onItemDeleteClick(int subPosition, RiskFactorsRecordBean itemEntity) {
                mItemPosition = subPosition;
                // Deletion is refused when only one row is left, so submit always has at least one
                // row to check.
                if (mHotWorkRiskFactorSubmittedAdapter.getRiskFactorsTemplatesList().size() == 1) {
                    showToast("请至少保留一条风险措施");
                    return;
                }
                mHotWorkRiskFactorSubmittedAdapter.removeItem(subPosition);
            }

            @Override
            public void onTextChanged(int subPosition, String text) {
                // Each keystroke is written straight into the row bean, which is why submit can
                // read the latest text from the adapter's list without reading the views.
                mHotWorkRiskFactorSubmittedAdapter.getRiskFactorsTemplatesList().get(subPosition).setSafeOperationMeasures(text);
            }

            @Override
            public void onTextTitleChanged(int subPosition, String text) {
                // The title field feeds the hazard, while onTextChanged feeds the safety measure.
                mHotWorkRiskFactorSubmittedAdapter.getRiskFactorsTemplatesList().get(subPosition).setHazardIdentification(text);
            }

        });
        mRecyclerView.setAdapter(mHotWorkRiskFactorSubmittedAdapter);
    }

    /**
     * Before building the adapter, every template row whose self-examination is 0 or 1 gets the
     * logged-in user's sn as its confirmer; rows with other values keep their confirmer. For
     * example, rows with values 1, 2, 0 give rows one and three the current user, and row two
     * keeps its own.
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
            public void onItemClick(int subPosition, JobTicketTemplate.RiskFactorsTemplatesBean itemEntity) {
                // Same flow as the record-mode click: remember the row, open the single-user
                // picker, then mark a pick as pending.
                mItemPosition = subPosition;
                jumpActivity(ChooseUserSingleActivity.class, false);
                mIsIntent = true;
            }

            @Override
            public void onItemDeleteClick(int subPosition, JobTicketTemplate.RiskFactorsTemplatesBean itemEntity) {
                mItemPosition = subPosition;
                // The one-row minimum applies in template mode too.
                if (mHotWorkRiskFactorAdapter.getRiskFactorsTemplatesList().size() == 1) {
                    showToast("请至少保留一条风险措施");
                    return;
                }
                mHotWorkRiskFactorAdapter.removeItem(subPosition);
            }

            @Override
            public void onTextChanged(int subPosition, String text) {
                // Edits land in the adapter's template beans, which submit copies into records.
                mHotWorkRiskFactorAdapter.getRiskFactorsTemplatesList().get(subPosition).setSafeOperationMeasures(text);
            }

            @Override
            public void onTextTitleChanged(int subPosition, String text) {
                mHotWorkRiskFactorAdapter.getRiskFactorsTemplatesList().get(subPosition).setHazardIdentification(text);
            }

        });
        mRecyclerView.setAdapter(mHotWorkRiskFactorAdapter);
        mHotWorkRiskFactorAdapter.notifyDataSetChanged();
    }
}
