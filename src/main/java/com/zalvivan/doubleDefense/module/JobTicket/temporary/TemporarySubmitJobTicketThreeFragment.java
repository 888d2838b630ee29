/*
 * Shows and edits the risk-factor rows (hazard, safety measure, confirmer) of a temporary job
 * ticket and hands them back to the enclosing TemporarySubmitJobTicketFragment. initData reads the
 * job type and source data from that parent. It then builds one of two adapters:
 * HotWorkRiskFactorAdapter over template rows for type 1, or HotWorkRiskFactorSubmittedAdapter
 * over record rows for types 2 and 3. Picking a confirmer is a round trip: an item click stores
 * the row index, sets mIsIntent and calls jumpActivity with ChooseUserSingleActivity, and the
 * sticky UserSingleEvent that comes back writes the chosen user into that row. The save and upload
 * buttons set mType and call submit, which checks the rows in order and converts them into a fresh
 * RiskFactorsRecordBean list for the parent.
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
import com.zalvivan.doubleDefense.module.JobTicket.adapter.HotWorkRiskFactorAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.adapter.HotWorkRiskFactorSubmittedAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.bean.JobTicketTemplate;
import com.zalvivan.doubleDefense.module.JobTicket.bean.RiskFactorsRecordBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.TemporaryElectricityDetailBean;
import com.zalvivan.doubleDefense.persontools.ChooseUserSingleActivity;
import com.zalvivan.doubleDefense.persontools.event.UserSingleEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TemporarySubmitJobTicketThreeFragment extends AnQuanBaseFragment {

    private RecyclerView mRecyclerView;
    /**
     * Record rows from the parent's detail bean, used only for job types 2 and 3 as the submitted
     * adapter's initial list.
     */
    private List<RiskFactorsRecordBean> riskFactorsRecordBeanList;
    private TemporaryElectricityDetailBean mTemporaryElectricityDetailBean;
    private LinearLayout mSaveBtn, mUploadBtn, mAddBtn;
    /**
     * Submit mode passed to the parent with the rows: 0 from the save button, 4 from upload when
     * the job type is 3, and 1 from upload otherwise. It stays -1 until one of those buttons is
     * pressed, so an outside caller of submit before then passes -1.
     */
    private int mType = -1;
    private JobTicketTemplate mJobTicketTemplate;
    /**
     * Template rows from the parent's JobTicketTemplate, used only for job type 1; initValue fills
     * in confirmers on them before the adapter receives them.
     */
    private List<JobTicketTemplate.RiskFactorsTemplatesBean> riskFactorsTemplatesBeanList;
    /**
     * Job type string read from the parent; each branch parses it with DataUtils.paseInt and
     * compares the result with 1, 2 or 3.
     */
    private String mJobType;
    /**
     * Index of the row whose confirmer is being picked. Item clicks set it and onUserSingleEvent
     * reads it, so it must still point at that row when the event arrives.
     */
    private int mItemPosition;
    /**
     * Only one of these two adapters is created per fragment, chosen by the job type in initData.
     */
    private HotWorkRiskFactorAdapter mHotWorkRiskFactorAdapter;
    private HotWorkRiskFactorSubmittedAdapter mHotWorkRiskFactorSubmittedAdapter;

    /**
     * The arguments bundle is empty because all data comes from the parent fragment. This fragment
     * must therefore be a child of TemporarySubmitJobTicketFragment, or the casts in initData and
     * submit throw ClassCastException.
     */
    public static TemporarySubmitJobTicketThreeFragment newInstance() {
        Bundle bundle = new Bundle();
        TemporarySubmitJobTicketThreeFragment jobTicketThreeFragment = new TemporarySubmitJobTicketThreeFragment();
        jobTicketThreeFragment.setArguments(bundle);
        return jobTicketThreeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with no pending pick, so a sticky UserSingleEvent delivered before any item click
        // is removed and ignored rather than written into a row.
        mIsIntent = false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_submit_job_three;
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
        // The job type read here decides the data source and adapter for the whole fragment.
        mJobType = ((TemporarySubmitJobTicketFragment) getParentFragment()).getJobType();
        // job type 1 edits a template, 2 and 3 edit an existing record (3 cannot be saved as draft)
        switch (DataUtils.paseInt(mJobType)) {
            case 1:
                mSaveBtn.setVisibility(View.VISIBLE);
                mJobTicketTemplate = ((TemporarySubmitJobTicketFragment) getParentFragment()).getJobTicketTemplate();
                riskFactorsTemplatesBeanList = mJobTicketTemplate.getRiskFactorsTemplates();
                initValue();
                break;
            case 2:
                mSaveBtn.setVisibility(View.VISIBLE);
                mTemporaryElectricityDetailBean = ((TemporarySubmitJobTicketFragment) getParentFragment()).getTemporaryElectricityDetailBean();
                riskFactorsRecordBeanList = mTemporaryElectricityDetailBean.getRiskFactorsRecord();
                initValueTwo();
                break;
            case 3:
                mSaveBtn.setVisibility(View.GONE);
                mTemporaryElectricityDetailBean = ((TemporarySubmitJobTicketFragment) getParentFragment()).getTemporaryElectricityDetailBean();
                riskFactorsRecordBeanList = mTemporaryElectricityDetailBean.getRiskFactorsRecord();
                initValueTwo();
                break;
        }
        // Appends an empty row to whichever adapter the job type selected; the new row fails
        // submit's checks until both texts are filled.
        mAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when ClickUtil.isFastClick returns true; the same guard wraps each
                // button here.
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

    /**
     * Adds a blank record row with selfExamination set to 1, then redraws the whole list.
     */
    private void addModelTwo() {
        RiskFactorsRecordBean riskFactorsTemplates = new RiskFactorsRecordBean();
        riskFactorsTemplates.setSafeOperationMeasures("");
        riskFactorsTemplates.setHazardIdentification("");
        riskFactorsTemplates.setSelfExamination(1);
        mHotWorkRiskFactorSubmittedAdapter.getRiskFactorsTemplatesList().add(riskFactorsTemplates);
        mHotWorkRiskFactorSubmittedAdapter.notifyDataSetChanged();
    }

    /**
     * Template counterpart of addModelTwo: blank texts and the update flag set to true, with
     * selfExamination left at the bean's default.
     */
    private void addModel() {
        JobTicketTemplate.RiskFactorsTemplatesBean riskFactorsTemplates = new JobTicketTemplate.RiskFactorsTemplatesBean();
        riskFactorsTemplates.setSafeOperationMeasures("");
        riskFactorsTemplates.setHazardIdentification("");
        riskFactorsTemplates.setUpdate(true);
        mHotWorkRiskFactorAdapter.getRiskFactorsTemplatesList().add(riskFactorsTemplates);
        mHotWorkRiskFactorAdapter.notifyDataSetChanged();
    }

    /**
     * Vertical list; the adapter is attached later by initValue or initValueTwo from initData.
     */
    private void initRecyclerView() {
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layout);
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }

    /**
     * Both branches do the same work on their own row type. Each walks the adapter's list in order
     * and stops, after a toast, at the first row with empty hazard or measure text. Otherwise it
     * copies selfExamination, confirmer, hazard and measure into new RiskFactorsRecordBean
     * objects; confirmer names are not copied. Example: rows 0 and 1 filled and row 2 with no
     * measure gives the measure toast, and the parent receives nothing. An empty list passes
     * straight through, and the parent gets an empty list with mType.
     */
    public void submit() {
        // These locals shadow the fields of similar names; the adapters' current lists are what
        // get submitted.
        List<JobTicketTemplate.RiskFactorsTemplatesBean> riskFactorsTemplatesBeanList;
        List<RiskFactorsRecordBean> riskFactorsTemplatesBeanLists;
        if (DataUtils.paseInt(mJobType) == 1) {
            riskFactorsTemplatesBeanList = mHotWorkRiskFactorAdapter.getRiskFactorsTemplatesList();
            List<RiskFactorsRecordBean> riskFactorsRecordBeanList = new ArrayList<>();
            for (int i = 0; i < riskFactorsTemplatesBeanList.size(); i++) {
                if (DataUtils.isEmpty(riskFactorsTemplatesBeanList.get(i).getHazardIdentification())) {
                    showToast("请填写危险因素");
                    return;
                }
                if (DataUtils.isEmpty(riskFactorsTemplatesBeanList.get(i).getSafeOperationMeasures())) {
                    showToast("请填写安全措施");
                    return;
                }
                RiskFactorsRecordBean recordBean = new RiskFactorsRecordBean();
                recordBean.setSelfExamination(riskFactorsTemplatesBeanList.get(i).getSelfExamination());
                recordBean.setConfirmer(riskFactorsTemplatesBeanList.get(i).getConfirmer());
                recordBean.setHazardIdentification(riskFactorsTemplatesBeanList.get(i).getHazardIdentification());
                recordBean.setSafeOperationMeasures(riskFactorsTemplatesBeanList.get(i).getSafeOperationMeasures());
                riskFactorsRecordBeanList.add(recordBean);
            }
            ((TemporarySubmitJobTicketFragment) getParentFragment()).setRiskFactorsRecordBeanList(riskFactorsRecordBeanList, mType);
        } else {
            riskFactorsTemplatesBeanLists = mHotWorkRiskFactorSubmittedAdapter.getRiskFactorsTemplatesList();
            List<RiskFactorsRecordBean> riskFactorsRecordBeanList = new ArrayList<>();
            for (int i = 0; i < riskFactorsTemplatesBeanLists.size(); i++) {
                if (DataUtils.isEmpty(riskFactorsTemplatesBeanLists.get(i).getHazardIdentification())) {
                    showToast("请填写危险因素");
                    return;
                }
                if (DataUtils.isEmpty(riskFactorsTemplatesBeanLists.get(i).getSafeOperationMeasures())) {
                    showToast("请填写安全措施");
                    return;
                }
                RiskFactorsRecordBean recordBean = new RiskFactorsRecordBean();
                recordBean.setSelfExamination(riskFactorsTemplatesBeanLists.get(i).getSelfExamination());
                recordBean.setConfirmer(riskFactorsTemplatesBeanLists.get(i).getConfirmer());
                recordBean.setHazardIdentification(riskFactorsTemplatesBeanLists.get(i).getHazardIdentification());
                recordBean.setSafeOperationMeasures(riskFactorsTemplatesBeanLists.get(i).getSafeOperationMeasures());
                riskFactorsRecordBeanList.add(recordBean);
            }
            ((TemporarySubmitJobTicketFragment) getParentFragment()).setRiskFactorsRecordBeanList(riskFactorsRecordBeanList, mType);
        }
    }

    /**
     * Wires the record-row adapter for types 2 and 3. The text callbacks write edits straight into
     * the adapter's list, so submit sees them without reading the views.
     */
    private void initValueTwo() {
        mHotWorkRiskFactorSubmittedAdapter = new HotWorkRiskFactorSubmittedAdapter(getActivity(), riskFactorsRecordBeanList);
        mHotWorkRiskFactorSubmittedAdapter.setOnItemClickListener(new HotWorkRiskFactorSubmittedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, RiskFactorsRecordBean recordData) {
                // Remember the row before leaving, since onUserSingleEvent uses this index to find
                // which row gets the picked user.
                mItemPosition = position;
                jumpActivity(ChooseUserSingleActivity.class, false);
                // Set after launching the picker; the returned event is applied only while this
                // flag is set.
                mIsIntent = true;
            }

            @Override
            public void onItemDeleteClick(int position, RiskFactorsRecordBean recordData) {
                mItemPosition = position;
                // Deleting is refused with a toast when only one row remains, so the list never
                // becomes empty this way.
                if (mHotWorkRiskFactorSubmittedAdapter.getRiskFactorsTemplatesList().size() == 1) {
                    showToast("请至少保留一条风险措施");
                } else {
                    mHotWorkRiskFactorSubmittedAdapter.removeItem(position);
                }
            }

            @Override
            public void onTextChanged(int position, String str) {
                // Text edits go into the bean at the given position, which submit validates later.
                mHotWorkRiskFactorSubmittedAdapter.getRiskFactorsTemplatesList().get(position).setSafeOperationMeasures(str);
            }

            @Override
            public void onTextTitleChanged(int position, String str) {
                mHotWorkRiskFactorSubmittedAdapter.getRiskFactorsTemplatesList().get(position).setHazardIdentification(str);
            }
        });
        mRecyclerView.setAdapter(mHotWorkRiskFactorSubmittedAdapter);
    }

    /**
     * Before building the adapter, each template row whose selfExamination is 0 or 1 gets the
     * logged-in user's userSn as confirmer; rows with other values keep theirs. Example: values 1,
     * 2, 0 give the user as confirmer on rows 0 and 2 only.
     */
    private void initValue() {
        for (int i = 0; i < riskFactorsTemplatesBeanList.size(); i++) {
            if (riskFactorsTemplatesBeanList.get(i).getSelfExamination() == 1 || riskFactorsTemplatesBeanList.get(i).getSelfExamination() == 0) {
                riskFactorsTemplatesBeanList.get(i).setConfirmer(BaseApplication.getInstance().getUserInfo().getUser().getUserSn());
            }
        }
        // Same callbacks as in initValueTwo, acting on template rows.
        mHotWorkRiskFactorAdapter = new HotWorkRiskFactorAdapter(getActivity(), riskFactorsTemplatesBeanList);
        mHotWorkRiskFactorAdapter.setOnItemClickListener(new HotWorkRiskFactorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, JobTicketTemplate.RiskFactorsTemplatesBean recordData) {
                mItemPosition = position;
                jumpActivity(ChooseUserSingleActivity.class, false);
                mIsIntent = true;
            }

            @Override
            public void onItemDeleteClick(int position, JobTicketTemplate.RiskFactorsTemplatesBean recordData) {
                mItemPosition = position;
                if (mHotWorkRiskFactorAdapter.getRiskFactorsTemplatesList().size() == 1) {
                    showToast("请至少保留一条风险措施");
                } else {
                    mHotWorkRiskFactorAdapter.removeItem(position);
                }
            }

            @Override
            public void onTextChanged(int position, String str) {
                mHotWorkRiskFactorAdapter.getRiskFactorsTemplatesList().get(position).setSafeOperationMeasures(str);
            }

            @Override
            public void onTextTitleChanged(int position, String str) {
                mHotWorkRiskFactorAdapter.getRiskFactorsTemplatesList().get(position).setHazardIdentification(str);
            }
        });
        mRecyclerView.setAdapter(mHotWorkRiskFactorAdapter);
    }

    /**
     * True between an item click that opened the user picker and the handling of its
     * UserSingleEvent; onCreate clears it.
     */
    private boolean mIsIntent;

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * Sticky delivery on the main thread lets a user picked while this fragment was unregistered
     * still arrive once it registers again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUserSingleEvent(UserSingleEvent userEvent) {
        // Returns before removing the event, so while the fragment is not ready the sticky event
        // stays for a later delivery.
        if (!isCreate() || isFinish()) {
            return;
        }
        if (userEvent == null) {
            return;
        }
        // Removing the sticky event stops it from being delivered again on the next registration,
        // even when the flag check below then discards it.
        EventBusUtils.removeEvent(userEvent);
        if (!mIsIntent) {
            return;
        }
        // Type 1 updates template rows; any other type updates record rows.
        if (DataUtils.paseInt(mJobType) == 1) {
            refreshOne(userEvent.getmUserName(), userEvent.getmUserSn());
        } else {
            refreshTwo(userEvent.getmUserName(), userEvent.getmUserSn());
        }
        // Cleared so that a later event without a new item click is ignored.
        mIsIntent = false;
    }

    /**
     * getRiskFactorsList changes the chosen row in place and returns the whole list; only that row
     * is then redrawn.
     */
    private void refreshOne(String mUserName, String mUserSn) {
        mHotWorkRiskFactorAdapter.refreshWork(getRiskFactorsList(mUserName, mUserSn));
        mHotWorkRiskFactorAdapter.notifyItemChanged(mItemPosition);
    }

    /**
     * Record-row counterpart of refreshOne, redrawing only the row at mItemPosition.
     */
    private void refreshTwo(String mUserName, String mUserSn) {
        mHotWorkRiskFactorSubmittedAdapter.refreshWork(getRiskFactorsRecordList(mUserName, mUserSn));
        mHotWorkRiskFactorSubmittedAdapter.notifyItemChanged(mItemPosition);
    }

    /**
     * Writes the picked user's name and sn into the row at mItemPosition of the adapter's own list
     * and returns that list.
     */
    private List<RiskFactorsRecordBean> getRiskFactorsRecordList(String mUserName, String mUserSn) {
        List<RiskFactorsRecordBean> recordBeans = mHotWorkRiskFactorSubmittedAdapter.getRiskFactorsTemplatesList();
        RiskFactorsRecordBean bean = recordBeans.get(mItemPosition);
        bean.setConfirmerName(mUserName);
        bean.setConfirmer(mUserSn);
        return recordBeans;
    }

    /**
     * Same as getRiskFactorsRecordList, but on the template row, and it also sets update to true.
     */
    private List<JobTicketTemplate.RiskFactorsTemplatesBean> getRiskFactorsList(String mName, String mSn) {
        List<JobTicketTemplate.RiskFactorsTemplatesBean> recordBeans = mHotWorkRiskFactorAdapter.getRiskFactorsTemplatesList();
        JobTicketTemplate.RiskFactorsTemplatesBean bean = recordBeans.get(mItemPosition);
        bean.setConfirmerName(mName);
        bean.setConfirmer(mSn);
        bean.setUpdate(true);
        return recordBeans;
    }

}
