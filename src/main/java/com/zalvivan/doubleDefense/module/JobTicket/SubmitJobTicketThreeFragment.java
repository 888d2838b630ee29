/*
 * Shows and edits a list of risk-factor rows (hazard text, safety measure, confirmer) inside a
 * parent SubmitJobTicketFragment, then hands the checked rows back to that parent. The parent's
 * job type, parsed as an int, picks the path. Type 1 works on the JobTicketTemplate rows through
 * HotWorkRiskFactorAdapter. Types 2 and 3 work on the records of a HotWorkByIdBean through
 * HotWorkRiskFactorSubmittedAdapter, and type 3 hides the save button. Tapping a row's confirmer
 * stores its position, opens ChooseUserSingleActivity and sets mIsIntent; the sticky
 * UserSingleEvent that comes back writes the chosen user into that row. submit copies every row
 * into SubmitJobTicketTemplate records and passes them with mType to the parent.
 */
package com.zalvivan.doubleDefense.module.JobTicket;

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
import com.zalvivan.doubleDefense.module.JobTicket.bean.HotWorkByIdBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.JobTicketTemplate;
import com.zalvivan.doubleDefense.module.JobTicket.bean.RiskFactorsRecordBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.SubmitJobTicketTemplate;
import com.zalvivan.doubleDefense.persontools.ChooseUserSingleActivity;
import com.zalvivan.doubleDefense.persontools.event.UserSingleEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *   提交作业票页面
 */
public class SubmitJobTicketThreeFragment extends AnQuanBaseFragment {
    /**
     * Code passed to the parent with the submitted rows: 0 from save, 1 from upload, or 4 from
     * upload when the job type is 3. It stays -1 until one of those buttons is clicked.
     */
    private int mType = -1;
    private RecyclerView mRecyclerView;
    /**
     * Set only by initValue, so it is non-null only on the job type 1 path.
     */
    private HotWorkRiskFactorAdapter mHotWorkRiskFactorAdapter;

    /**
     * Set only by initValueTwo, so it is non-null only on the job type 2 and 3 paths.
     */
    private HotWorkRiskFactorSubmittedAdapter mHotWorkRiskFactorSubmittedAdapter;

    private LinearLayout mSaveBtn;
    private LinearLayout mUploadBtn;
    private LinearLayout mAddBtn;
    private JobTicketTemplate mJobTicketTemplate;
    /**
     * Template rows from the parent for job type 1; initValue fills in confirmers and then passes
     * the list to the adapter's constructor.
     */
    private List<JobTicketTemplate.RiskFactorsTemplatesBean> riskFactorsTemplatesBeanList;
    /**
     * Existing records from the parent's HotWorkByIdBean for job types 2 and 3, passed to the
     * submitted-rows adapter.
     */
    private List<RiskFactorsRecordBean> riskFactorsRecordBeanList;
    /**
     * Job type string read from the parent in initData; each use parses it again with
     * DataUtils.paseInt.
     */
    private String mJobType;

    private HotWorkByIdBean mHotWorkByIdBean;

    /**
     * True only between a row click that opens the user picker and the handling of the user event
     * that follows. While it is false, incoming user events are removed and ignored.
     */
    private boolean mIsIntent;
    /**
     * Row index from the last click or delete. refreshOne and refreshTwo use it to pick the row
     * that gets the chosen confirmer.
     */
    private int mItemPosition;

    /**
     * The bundle is empty, because every piece of data this fragment needs is read from its parent
     * fragment in initData.
     */
    public static SubmitJobTicketThreeFragment newInstance() {
        Bundle args = new Bundle();
        SubmitJobTicketThreeFragment fragment = new SubmitJobTicketThreeFragment();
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
        // Clears the picker flag when the fragment is created, so a leftover sticky user event is
        // not applied to a row.
        mIsIntent = false;
    }


    @Override
    public void initViews(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.risk_measures_recyclerView);
        mSaveBtn = rootView.findViewById(R.id.save_btn);
        mUploadBtn = rootView.findViewById(R.id.save_upload_btn);
        mAddBtn = rootView.findViewById(R.id.add_risk_measures);
        initRecyclerView();
    }

    @Override
    public void initData() {
        // The casts to SubmitJobTicketFragment throw ClassCastException unless this fragment is
        // hosted as a child of that class. initData also uses the buttons found in initViews, so
        // it needs initViews to have run first.
        mJobType = ((SubmitJobTicketFragment) getParentFragment()).getJobType();
        // Any value other than 1, 2 or 3 creates no adapter, which leaves the list empty.
        switch (DataUtils.paseInt(mJobType)) {
            case 1:
                mSaveBtn.setVisibility(View.VISIBLE);
                mJobTicketTemplate = ((SubmitJobTicketFragment) getParentFragment()).getJobTicketTemplate();
                riskFactorsTemplatesBeanList = mJobTicketTemplate.getRiskFactorsTemplates();
                initValue();
                break;
            case 2:
                mSaveBtn.setVisibility(View.VISIBLE);
                mHotWorkByIdBean = ((SubmitJobTicketFragment) getParentFragment()).getHotWorkByIdBean();
                riskFactorsRecordBeanList = mHotWorkByIdBean.getRiskFactorsRecord();
                initValueTwo();
                break;
            // Only the upload button stays visible on this path, and for type 3 it sends mType 4.
            case 3:
                mSaveBtn.setVisibility(View.GONE);
                mHotWorkByIdBean = ((SubmitJobTicketFragment) getParentFragment()).getHotWorkByIdBean();
                riskFactorsRecordBeanList = mHotWorkByIdBean.getRiskFactorsRecord();
                initValueTwo();
                break;
        }

        mAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler acts only when ClickUtil.isFastClick returns true. The save and
                // upload handlers below use the same guard.
                if (ClickUtil.isFastClick()) {
                    // A new blank row goes to whichever adapter initData created: the template
                    // adapter for type 1, and the submitted-record adapter otherwise.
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
                    // For example, job type 3 uploads with mType 4, while types 1 and 2 upload
                    // with mType 1.
                    if(  DataUtils.paseInt(mJobType) == 3){
                        mType = 4;
                    }else{
                        mType = 1;
                    }
                    submit();
                }
            }
        });
    }

    /**
     * Appends an empty record with selfExamination 1 and redraws the whole list. Its blank texts
     * make submit refuse to send until the user fills them in.
     */
    private void addModelTwo() {
        RiskFactorsRecordBean riskFactorsTemplatesBean =
                new RiskFactorsRecordBean();
        riskFactorsTemplatesBean.setSafeOperationMeasures("");
        riskFactorsTemplatesBean.setHazardIdentification("");
        riskFactorsTemplatesBean.setSelfExamination(1);
        mHotWorkRiskFactorSubmittedAdapter.getRiskFactorsTemplatesList().add(riskFactorsTemplatesBean);
        mHotWorkRiskFactorSubmittedAdapter.notifyDataSetChanged();
    }

    /**
     *   添加风险措施
     */
    private void addModel() {
        // The new template row is marked as updated (setUpdate(true)) and gets empty hazard and
        // measure texts, which must be filled in before submit will pass.
        JobTicketTemplate.RiskFactorsTemplatesBean riskFactorsTemplatesBean =
                new JobTicketTemplate.RiskFactorsTemplatesBean();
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
        // Makes the list focusable and asks for focus as the view is set up.
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }

    /**
     *   提交作业票风险贴条
     */
    public void submit() {
        // Rows are checked in order, and the first row with an empty hazard or empty measure shows
        // a toast and returns before the parent is called. For example, if row 0 is complete and
        // row 1 has no measure, row 0 is copied, then "请填写安全措施" is shown and the partial list is
        // dropped.
        if (DataUtils.paseInt(mJobType) == 1) {
            List<JobTicketTemplate.RiskFactorsTemplatesBean> riskFactorsTemplatesList = mHotWorkRiskFactorAdapter.getRiskFactorsTemplatesList();

            // A new output list is built on every call, so the parent receives fresh
            // SubmitJobTicketTemplate records rather than the adapter's own rows.
            List<SubmitJobTicketTemplate.RiskFactorsRecordBean> riskFactorsRecordBeanList = new ArrayList<>();

            for (int i = 0; i < riskFactorsTemplatesList.size(); i++) {
                if (DataUtils.isEmpty(riskFactorsTemplatesList.get(i).getHazardIdentification())) {
                    showToast("请填写危险因素");
                    return;
                }

                if (DataUtils.isEmpty(riskFactorsTemplatesList.get(i).getSafeOperationMeasures())) {
                    showToast("请填写安全措施");
                    return;
                }

                SubmitJobTicketTemplate.RiskFactorsRecordBean riskFactorsRecordBean =
                        new SubmitJobTicketTemplate.RiskFactorsRecordBean();
                // Only selfExamination, confirmer, hazard and measure are copied. The confirmer
                // name and the update flag are not sent.
                riskFactorsRecordBean.setSelfExamination(riskFactorsTemplatesList.get(i).getSelfExamination());
                riskFactorsRecordBean.setConfirmer(riskFactorsTemplatesList.get(i).getConfirmer());
                riskFactorsRecordBean.setHazardIdentification(riskFactorsTemplatesList.get(i).getHazardIdentification());
                riskFactorsRecordBean.setSafeOperationMeasures(riskFactorsTemplatesList.get(i).getSafeOperationMeasures());
                riskFactorsRecordBeanList.add(riskFactorsRecordBean);
            }

            ((SubmitJobTicketFragment) getParentFragment()).setRiskFactorsRecordBeanList(riskFactorsRecordBeanList, mType);

        } else {
            // This branch covers every job type other than 1 and applies the same checks and
            // copying to the submitted-record rows.
            List<RiskFactorsRecordBean> riskFactorsTemplatesList = mHotWorkRiskFactorSubmittedAdapter.getRiskFactorsTemplatesList();

            List<SubmitJobTicketTemplate.RiskFactorsRecordBean> riskFactorsRecordBeanList = new ArrayList<>();

            for (int i = 0; i < riskFactorsTemplatesList.size(); i++) {
                if (DataUtils.isEmpty(riskFactorsTemplatesList.get(i).getHazardIdentification())) {
                    showToast("请填写危险因素");
                    return;
                }

                if (DataUtils.isEmpty(riskFactorsTemplatesList.get(i).getSafeOperationMeasures())) {
                    showToast("请填写安全措施");
                    return;
                }

                SubmitJobTicketTemplate.RiskFactorsRecordBean riskFactorsRecordBean =
                        new SubmitJobTicketTemplate.RiskFactorsRecordBean();
                riskFactorsRecordBean.setSelfExamination(riskFactorsTemplatesList.get(i).getSelfExamination());
                riskFactorsRecordBean.setConfirmer(riskFactorsTemplatesList.get(i).getConfirmer());
                riskFactorsRecordBean.setHazardIdentification(riskFactorsTemplatesList.get(i).getHazardIdentification());
                riskFactorsRecordBean.setSafeOperationMeasures(riskFactorsTemplatesList.get(i).getSafeOperationMeasures());
                riskFactorsRecordBeanList.add(riskFactorsRecordBean);

            }

            ((SubmitJobTicketFragment) getParentFragment()).setRiskFactorsRecordBeanList(riskFactorsRecordBeanList, mType);


        }
    }

    private void initValueTwo() {
        // The adapter is built on the record list taken from the parent's HotWorkByIdBean, and
        // these callbacks write user edits back into the adapter's list.
        mHotWorkRiskFactorSubmittedAdapter = new HotWorkRiskFactorSubmittedAdapter(getActivity(), riskFactorsRecordBeanList);
        mHotWorkRiskFactorSubmittedAdapter.setOnItemClickListener(new HotWorkRiskFactorSubmittedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, RiskFactorsRecordBean item) {
                mItemPosition = position;
                // The flag is set just after the picker is opened, so that the user event it
                // returns is accepted for the row stored in mItemPosition.
                jumpActivity(ChooseUserSingleActivity.class, false);
                mIsIntent = true;
            }

            @Override
            public void onItemDeleteClick(int position, RiskFactorsRecordBean item) {
                mItemPosition = position;
                // A delete is refused when only one row is left, so the list always keeps at least
                // one risk measure.
                if (mHotWorkRiskFactorSubmittedAdapter.getRiskFactorsTemplatesList().size() == 1) {
                    showToast("请至少保留一条风险措施");
                    return;
                }
                mHotWorkRiskFactorSubmittedAdapter.removeItem(position);
            }

            @Override
            public void onTextChanged(int position, String text) {
                // Each edit is written straight into the row object, which is what submit later
                // reads from the adapter.
                mHotWorkRiskFactorSubmittedAdapter.getRiskFactorsTemplatesList().get(position).setSafeOperationMeasures(text);
            }

            @Override
            public void onTextTitleChanged(int position, String text) {
                mHotWorkRiskFactorSubmittedAdapter.getRiskFactorsTemplatesList().get(position).setHazardIdentification(text);
            }
        });
        mRecyclerView.setAdapter(mHotWorkRiskFactorSubmittedAdapter);
    }

    private void initValue() {
        // Rows whose selfExamination is 0 or 1 get the signed-in user's userSn as confirmer before
        // display. Rows with any other value, for example 2, keep the confirmer from the template.
        for (int i = 0; i < riskFactorsTemplatesBeanList.size(); i++) {
            if (riskFactorsTemplatesBeanList.get(i).getSelfExamination() == 1 ||
                    riskFactorsTemplatesBeanList.get(i).getSelfExamination() == 0) {
                //操作人
                riskFactorsTemplatesBeanList.get(i).setConfirmer(BaseApplication.getInstance().getUserInfo().getUser().getUserSn());
            }
        }
        mHotWorkRiskFactorAdapter = new HotWorkRiskFactorAdapter(getActivity(), riskFactorsTemplatesBeanList);
        // Same callbacks as in initValueTwo, but working on template rows and the template
        // adapter.
        mHotWorkRiskFactorAdapter.setOnItemClickListener(new HotWorkRiskFactorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, JobTicketTemplate.RiskFactorsTemplatesBean item) {
                mItemPosition = position;
                jumpActivity(ChooseUserSingleActivity.class, false);
                mIsIntent = true;
            }

            @Override
            public void onItemDeleteClick(int position, JobTicketTemplate.RiskFactorsTemplatesBean item) {
                mItemPosition = position;
                if (mHotWorkRiskFactorAdapter.getRiskFactorsTemplatesList().size() == 1) {
                    showToast("请至少保留一条风险措施");
                    return;
                }
                // Removal is delegated to the adapter; mItemPosition was set just above, but only
                // a later confirmer pick uses it.
                mHotWorkRiskFactorAdapter.removeItem(position);
            }

            @Override
            public void onTextChanged(int position, String text) {
                mHotWorkRiskFactorAdapter.getRiskFactorsTemplatesList().get(position).setSafeOperationMeasures(text);
            }

            @Override
            public void onTextTitleChanged(int position, String text) {
                mHotWorkRiskFactorAdapter.getRiskFactorsTemplatesList().get(position).setHazardIdentification(text);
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

    /**
     * The subscription is sticky on the main thread, so a user event posted while this fragment
     * was not registered (during the picker) is still delivered once it registers again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUserSingleEvent(UserSingleEvent event) {
        if (isCreate() && !isFinish() && event != null) {
            //刷新页面
            EventBusUtils.removeEvent(event);
            if (!mIsIntent) return;
            // Routes the chosen user to the adapter that matches the job type, then clears the
            // flag so later events are ignored.
            if(DataUtils.paseInt(mJobType) == 1){
                refreshOne(event.getmUserName(), event.getmUserSn());
            }else{
                refreshTwo(event.getmUserName(), event.getmUserSn());
            }
            mIsIntent = false;
        }
    }


    private void refreshOne(String mUserName, String mUserSn) {
        // getRiskFactorsList changes the row in place and returns the whole list, and then only
        // the changed position is redrawn.
        mHotWorkRiskFactorAdapter.refreshWork(getRiskFactorsList(mUserName, mUserSn));
        mHotWorkRiskFactorAdapter.notifyItemChanged(mItemPosition);
    }

    private void refreshTwo(String mUserName, String mUserSn) {
        // Same as refreshOne but for the submitted-record adapter; mItemPosition must still point
        // at the clicked row.
        mHotWorkRiskFactorSubmittedAdapter.refreshWork(getRiskFactorsRecordList(mUserName, mUserSn));
        mHotWorkRiskFactorSubmittedAdapter.notifyItemChanged(mItemPosition);
    }

    private List<RiskFactorsRecordBean> getRiskFactorsRecordList(String mUserName, String mUserSn) {
        List<RiskFactorsRecordBean> riskFactorsRecordBeanList = mHotWorkRiskFactorSubmittedAdapter.getRiskFactorsTemplatesList();
        // Fetches the row at mItemPosition and sets its name and userSn in place, so the returned
        // list is the adapter's own list with that one row changed.
        RiskFactorsRecordBean riskFactorsRecordBean = riskFactorsRecordBeanList.get(mItemPosition);
        riskFactorsRecordBean.setConfirmerName(mUserName);
        riskFactorsRecordBean.setConfirmer(mUserSn);
        return riskFactorsRecordBeanList;
    }

    /**
     *   获取风险措施数据
     */
    private List<JobTicketTemplate.RiskFactorsTemplatesBean> getRiskFactorsList(String mUserName, String mUserSn) {

        List<JobTicketTemplate.RiskFactorsTemplatesBean> riskFactorsTemplatesBeanList = mHotWorkRiskFactorAdapter.getRiskFactorsTemplatesList();

        // Besides the confirmer name and userSn, the row is marked as updated, which the other
        // record path does not do.
        JobTicketTemplate.RiskFactorsTemplatesBean riskFactorsTemplatesBean = riskFactorsTemplatesBeanList.get(mItemPosition);

        riskFactorsTemplatesBean.setConfirmerName(mUserName);
        riskFactorsTemplatesBean.setConfirmer(mUserSn);
        riskFactorsTemplatesBean.setUpdate(true);
        return riskFactorsTemplatesBeanList;
    }
}
