/*
 * Shows a list of risk-analysis entries for a job ticket, each with editable safety measures,
 * inside a vertical RecyclerView, and must be nested in a SubmitJobTicketFragment that supplies
 * its data. initData reads the job type from the parent. For type 1 it loads template entries into
 * HotWorkRiskMeasuresAdapter; for types 2 and 3 it loads existing record entries into
 * HotWorkBeSubmittedAdapter. The add button and submit branch on the same type. Tapping an entry
 * remembers its row in mItemPosition, sets mIsIntent and opens ChooseUserSingleActivity; the
 * sticky UserSingleEvent that follows writes the chosen user into that row as confirmer. submit
 * checks that every entry and measure has text, converts them into SubmitJobTicketTemplate records
 * and hands them to the parent.
 */
package com.zalvivan.doubleDefense.module.JobTicket;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.module.JobTicket.adapter.HotWorkBeSubmittedAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.adapter.HotWorkRiskMeasuresAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.bean.HotWorkByIdBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.JobTicketTemplate;
import com.zalvivan.doubleDefense.module.JobTicket.bean.RiskAnalysisRecordBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.SubmitJobTicketTemplate;
import com.zalvivan.doubleDefense.persontools.ChooseUserSingleActivity;
import com.zalvivan.doubleDefense.persontools.event.UserSingleEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubmitJobTicketTwoFragment extends AnQuanBaseFragment {

    private RecyclerView mRecyclerView;
    private LinearLayout mAddBtn;
    /**
     * Template entries used when the job type is 1, taken from the parent's JobTicketTemplate and
     * passed to HotWorkRiskMeasuresAdapter.
     */
    private List<JobTicketTemplate.RiskAnalysisTemplatesBean> riskAnalysisTemplatesBeanList;
    private JobTicketTemplate mJobTicketTemplate;
    /**
     * Record entries used when the job type is 2 or 3, taken from the parent's HotWorkByIdBean and
     * passed to HotWorkBeSubmittedAdapter.
     */
    private List<RiskAnalysisRecordBean> riskAnalysisRecordBeanList;
    private HotWorkByIdBean mHotWorkByIdBean;
    /**
     * initData creates only one of these two adapters, chosen by the job type; the other stays
     * null.
     */
    private HotWorkBeSubmittedAdapter mHotWorkBeSubmittedAdapter;
    private HotWorkRiskMeasuresAdapter mHotWorkRiskMeasuresAdapter;
    /**
     * Job type string from the parent, parsed with DataUtils.paseInt at each branch rather than
     * once.
     */
    private String mJobType;

    /**
     * True only between opening the user picker from an entry and handling the next
     * UserSingleEvent. It keeps an unrelated or leftover sticky event from overwriting an entry's
     * confirmer.
     */
    private boolean mIsIntent;


    /**
     * Row index of the entry last tapped, deleted or extended; the confirmer from the next user
     * event is written to the entry at this index.
     */
    private int mItemPosition;

    /**
     * Arguments are an empty Bundle because all data is read from the parent fragment in initData.
     */
    public static SubmitJobTicketTwoFragment newInstance() {
        Bundle args = new Bundle();
        SubmitJobTicketTwoFragment fragment = new SubmitJobTicketTwoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_submit_job_two;
    }

    @Override
    public void initViews(View view) {
        // initData dereferences both views set here, so this must run before it.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.risk_measures_recyclerView);
        mAddBtn = (LinearLayout) view.findViewById(R.id.add_risk_measures);
        initRecyclerView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starting false means a sticky event delivered on registration is consumed without
        // changing any entry.
        mIsIntent = false;
    }

    @Override
    public void initData() {
        // Casts the parent directly, so this fragment only works when hosted by
        // SubmitJobTicketFragment.
        mJobType = ((SubmitJobTicketFragment) getParentFragment()).getJobType();


        switch (DataUtils.paseInt(mJobType)){
            case 1:
                mJobTicketTemplate = ((SubmitJobTicketFragment) getParentFragment()).getJobTicketTemplate();
                // initValue modifies items of this list in place, so default confirmers are also
                // set on the parent's template objects.
                riskAnalysisTemplatesBeanList = mJobTicketTemplate.getRiskAnalysisTemplates();
                initValue();
                break;
            case 2:
                mHotWorkByIdBean = ((SubmitJobTicketFragment) getParentFragment()).getHotWorkByIdBean();
                riskAnalysisRecordBeanList = mHotWorkByIdBean.getRiskAnalysisRecord();
                initHotSubmittedValue();
                break;
            case 3:
                mHotWorkByIdBean = ((SubmitJobTicketFragment) getParentFragment()).getHotWorkByIdBean();
                riskAnalysisRecordBeanList = mHotWorkByIdBean.getRiskAnalysisRecord();
                initHotSubmittedValue();
                break;
        }




        // Appends a blank entry to whichever adapter the job type selected in the switch above.
        mAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (DataUtils.paseInt(mJobType)){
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
        });
    }


    /**
     * 添加风险分析
     */
    private void addModelTwo(){

        // Builds a blank record with one empty measure and selfExamination 1; submit rejects it
        // until both the analysis text and the measure are filled.
        List<RiskAnalysisRecordBean.SecurityMeasuresRecordBean> securityMeasuresRecordBeans
                = new ArrayList<>();

        RiskAnalysisRecordBean riskAnalysisRecordBean
                = new RiskAnalysisRecordBean();
        riskAnalysisRecordBean.setRiskAnalysis("");
        riskAnalysisRecordBean.setSelfExamination(1);

        RiskAnalysisRecordBean.SecurityMeasuresRecordBean securityMeasuresRecordBean
                = new RiskAnalysisRecordBean.SecurityMeasuresRecordBean();
        securityMeasuresRecordBean.setSafetyMeasures("");
        securityMeasuresRecordBeans.add(securityMeasuresRecordBean);

        riskAnalysisRecordBean.setSecurityMeasuresRecord(securityMeasuresRecordBeans);

        // Appends the entry to the adapter's list, then refreshes the whole list rather than
        // inserting one row.
        mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList().add(riskAnalysisRecordBean);
        mHotWorkBeSubmittedAdapter.notifyDataSetChanged();
    }

    /**
     * 添加风险分析
     */
    private void addModel(){

        // Template counterpart of addModelTwo. Both the new entry and its single empty measure are
        // given setUpdate(true).
        List<JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean> securityMeasuresTemplatesBeanList
                = new ArrayList<>();

        JobTicketTemplate.RiskAnalysisTemplatesBean riskAnalysisTemplatesBean
                = new JobTicketTemplate.RiskAnalysisTemplatesBean();
        riskAnalysisTemplatesBean.setRiskAnalysis("");
        riskAnalysisTemplatesBean.setUpdate(true);
        JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean
                securityMeasuresTemplatesBean
                = new JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean();
        securityMeasuresTemplatesBean.setSafetyMeasures("");
        securityMeasuresTemplatesBean.setUpdate(true);

        securityMeasuresTemplatesBeanList.add(securityMeasuresTemplatesBean);

        riskAnalysisTemplatesBean.setSecurityMeasuresTemplates(securityMeasuresTemplatesBeanList);

        mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList().size();
        mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList().add(riskAnalysisTemplatesBean);
        mHotWorkRiskMeasuresAdapter.notifyDataSetChanged();//不定向刷新

    }


    /**
     * 提交数据
     */
    public void submit(){

            // Type 1 reads the template adapter; any other type reads the record adapter.
            // Validation stops at the first empty field and shows a toast with 1-based indexes.
            // For example, an empty third measure on the second entry shows "请填写风险分析2的安全措施3" and
            // returns. The parent's list is replaced only when every entry passes.
            if (DataUtils.paseInt(mJobType) == 1){
                List<JobTicketTemplate.RiskAnalysisTemplatesBean> list = mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList();
                List<SubmitJobTicketTemplate.RiskAnalysisRecordBean> fxList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++){
                    if (DataUtils.isEmpty(list.get(i).getRiskAnalysis())){
                        showToast("风险分析"+(i+1)+"不能为空");
                        return;
                    }
                    List<SubmitJobTicketTemplate.RiskAnalysisRecordBean.SecurityMeasuresRecordBean> saList
                            = new ArrayList<>();
                    for (int j = 0; j < list.get(i).getSecurityMeasuresTemplates().size() ; j++){
                        if (DataUtils.isEmpty(list.get(i).getSecurityMeasuresTemplates().get(j).getSafetyMeasures())){
                            showToast("请填写风险分析"+(i+1)+"的安全措施"+(j+1));
                            return;
                        }else {
                            // Only the safety measure text is copied into each submitted measure.
                            SubmitJobTicketTemplate.RiskAnalysisRecordBean.SecurityMeasuresRecordBean
                            saBean = new SubmitJobTicketTemplate.RiskAnalysisRecordBean.SecurityMeasuresRecordBean();
                            saBean.setSafetyMeasures(list.get(i).getSecurityMeasuresTemplates().get(j).getSafetyMeasures());
                            saList.add(saBean);
                        }
                    }
                    SubmitJobTicketTemplate.RiskAnalysisRecordBean riskAnalysisRecordBean
                            = new SubmitJobTicketTemplate.RiskAnalysisRecordBean();
                    riskAnalysisRecordBean.setSecurityMeasuresRecord(saList);
                    // Copies self-examination, confirmer, other measures and the analysis text;
                    // the confirmer's display name is not carried over.
                    riskAnalysisRecordBean.setSelfExamination(list.get(i).getSelfExamination());
                    riskAnalysisRecordBean.setConfirmer(list.get(i).getConfirmer());
                    riskAnalysisRecordBean.setOtherMeasures(list.get(i).getOtherMeasures());
                    riskAnalysisRecordBean.setRiskAnalysis(list.get(i).getRiskAnalysis());
                    fxList.add(riskAnalysisRecordBean);
                }
                ((SubmitJobTicketFragment) getParentFragment()).setRiskAnalysisRecordBeanList(fxList);
            }else {
                // Same validation and conversion as above, but reading measures through
                // getSecurityMeasuresRecord on record beans.
                List<RiskAnalysisRecordBean> list = mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList();
                List<SubmitJobTicketTemplate.RiskAnalysisRecordBean> fxList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++){
                    if (DataUtils.isEmpty(list.get(i).getRiskAnalysis())){
                        showToast("风险分析"+(i+1)+"不能为空");
                        return;
                    }
                    List<SubmitJobTicketTemplate.RiskAnalysisRecordBean.SecurityMeasuresRecordBean> saList
                            = new ArrayList<>();
                    for (int j = 0; j < list.get(i).getSecurityMeasuresRecord().size() ; j++){
                        if (DataUtils.isEmpty(list.get(i).getSecurityMeasuresRecord().get(j).getSafetyMeasures())){
                            showToast("请填写风险分析"+(i+1)+"的安全措施"+(j+1));
                            return;
                        }else {
                            SubmitJobTicketTemplate.RiskAnalysisRecordBean.SecurityMeasuresRecordBean
                                    saBean = new SubmitJobTicketTemplate.RiskAnalysisRecordBean.SecurityMeasuresRecordBean();
                            saBean.setSafetyMeasures(list.get(i).getSecurityMeasuresRecord().get(j).getSafetyMeasures());
                            saList.add(saBean);
                        }
                    }
                    SubmitJobTicketTemplate.RiskAnalysisRecordBean riskAnalysisRecordBean
                            = new SubmitJobTicketTemplate.RiskAnalysisRecordBean();
                    riskAnalysisRecordBean.setSecurityMeasuresRecord(saList);
                    riskAnalysisRecordBean.setSelfExamination(list.get(i).getSelfExamination());
                    riskAnalysisRecordBean.setConfirmer(list.get(i).getConfirmer());
                    riskAnalysisRecordBean.setOtherMeasures(list.get(i).getOtherMeasures());
                    riskAnalysisRecordBean.setRiskAnalysis(list.get(i).getRiskAnalysis());
                    fxList.add(riskAnalysisRecordBean);
                }
                ((SubmitJobTicketFragment) getParentFragment()).setRiskAnalysisRecordBeanList(fxList);
            }
    }


    private void initHotSubmittedValue(){
        // The callbacks below edit the adapter's list items in place, so submit later reads the
        // user's changes from the same list.
        mHotWorkBeSubmittedAdapter = new HotWorkBeSubmittedAdapter(getActivity(),riskAnalysisRecordBeanList);

        mHotWorkBeSubmittedAdapter.setOnItemClickListener(new HotWorkBeSubmittedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, RiskAnalysisRecordBean mRiskAnalysisRecordBean) {
                // Records the row before opening the picker and sets mIsIntent, so
                // onUserSingleEvent applies the chosen user to this entry.
                mItemPosition = position;
                jumpActivity(ChooseUserSingleActivity.class, false);
                mIsIntent = true;
            }

            @Override
            public void onItemDeleteClick(int position, RiskAnalysisRecordBean mRiskAnalysisRecordBean) {
                mItemPosition = position;
                // Keeps at least one entry. Deleting the last one shows a toast and leaves the
                // list unchanged.
                if (mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList().size() == 1){
                    showToast("请至少保留一条风险分析");
                    return;
                }
                mHotWorkBeSubmittedAdapter.removeItem(position);
            }

            @Override
            public void onItemAddChildrenClick(int position, RiskAnalysisRecordBean mRiskAnalysisRecordBean) {
                mItemPosition = position;
                // This local list shadows the field of the same name. The blank measure is
                // appended to the tapped entry's own measure list, then only that position is
                // refreshed.
                List<RiskAnalysisRecordBean> riskAnalysisRecordBeanList = mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList();
                List<RiskAnalysisRecordBean.SecurityMeasuresRecordBean> saList
                        = riskAnalysisRecordBeanList.get(mItemPosition).getSecurityMeasuresRecord();
                RiskAnalysisRecordBean.SecurityMeasuresRecordBean saBean
                        = new RiskAnalysisRecordBean.SecurityMeasuresRecordBean();
                saBean.setSafetyMeasures("");
                saList.add(saBean);
                mHotWorkBeSubmittedAdapter.refreshWork(riskAnalysisRecordBeanList,position);
            }

            @Override
            public void onItemTextChanged(int position, int childrenPosition, String text) {
                // Only the row index is recorded here; the measure text is not written back by
                // this callback.
                mItemPosition = position;
            }

            @Override
            public void onTextChanged(int position, String text) {
                // Writes the other-measures text straight into the item so submit sees it without
                // reading the views.
                mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList().get(position).setOtherMeasures(text);
            }

            @Override
            public void onTextTitleChanged(int position, String text) {
                // Stores the analysis title text, which submit checks for emptiness.
                mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList().get(position).setRiskAnalysis(text);
            }
        });

        mRecyclerView.setAdapter(mHotWorkBeSubmittedAdapter);
    }

    private void initValue(){

        // Entries whose selfExamination is 0 or 1 get the logged-in user's userSn as default
        // confirmer. Entries with any other value keep whatever confirmer they already had. For
        // example, values 1, 2 and 0 give the current user to the first and third entries only.
        for (int i = 0; i < riskAnalysisTemplatesBeanList.size(); i++){
            if (riskAnalysisTemplatesBeanList.get(i).getSelfExamination() == 1
            || riskAnalysisTemplatesBeanList.get(i).getSelfExamination() == 0){
                riskAnalysisTemplatesBeanList.get(i).setConfirmer(BaseApplication.getInstance().getUserInfo().getUser().getUserSn());
            }

        }
        mHotWorkRiskMeasuresAdapter = new HotWorkRiskMeasuresAdapter(getActivity(),riskAnalysisTemplatesBeanList);

        // Same callbacks as the record adapter, applied to template beans; new measures here are
        // also marked setUpdate(true).
        mHotWorkRiskMeasuresAdapter.setOnItemClickListener(new HotWorkRiskMeasuresAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, JobTicketTemplate.RiskAnalysisTemplatesBean
                    mRiskAnalysisTemplatesBean) {
                mItemPosition = position;
                jumpActivity(ChooseUserSingleActivity.class, false);
                mIsIntent = true;
            }

            @Override
            public void onItemDeleteClick(int position, JobTicketTemplate.RiskAnalysisTemplatesBean
                    mRiskAnalysisTemplatesBean) {
                mItemPosition = position;
                if (mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList().size() == 1){
                    showToast("请至少保留一条风险分析");
                    return;
                }
                mHotWorkRiskMeasuresAdapter.removeItem(position);
            }

            @Override
            public void onItemAddChildrenClick(int position, JobTicketTemplate.RiskAnalysisTemplatesBean
                    mRiskAnalysisTemplatesBean) {

                mItemPosition = position;
                List<JobTicketTemplate.RiskAnalysisTemplatesBean> riskAnalysisTemplatesList
                = mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList();
                List<JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean> saList
                        = riskAnalysisTemplatesList.get(position).getSecurityMeasuresTemplates();
                JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean saBean
                        = new JobTicketTemplate.RiskAnalysisTemplatesBean.SecurityMeasuresTemplatesBean();
                saBean.setSafetyMeasures("");
                saBean.setUpdate(true);
                saList.add(saBean);
                mHotWorkRiskMeasuresAdapter.refreshWork(riskAnalysisTemplatesList,position);


            }

            // In template mode measure edits are not tracked here, and mItemPosition is left
            // unchanged.
            @Override
            public void onItemTextChanged(int position, int childrenPosition, String text) {

            }

            @Override
            public void onTextChanged(int position, String text) {

                // Keeps other-measures text in the template item for submit to copy.
                mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList().get(position).setOtherMeasures(text);
            }

            @Override
            public void onTextTitleChanged(int position, String text) {

                mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList().get(position).setRiskAnalysis(text);
            }
        });

        mRecyclerView.setAdapter(mHotWorkRiskMeasuresAdapter);
    }



    @Override
    public void registerEventBus() {
        // Registration is delegated to EventBusUtils; onUserSingleEvent receives events only while
        // registered.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }


    /**
     * As a sticky subscriber, it also receives the last posted UserSingleEvent on registration,
     * even if that event was posted before this fragment registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUserSingleEvent(UserSingleEvent event) {
        if (this.isCreate()
                && !this.isFinish()
                && event != null) {
            // Removes the sticky event before checking mIsIntent, so it is consumed and not
            // delivered again even when it is ignored.
            EventBusUtils.removeEvent(event);

            if (!mIsIntent){
                return;
            }

            // Chooses the adapter that matches the job type; types 2 and 3 share refreshTwo.
            switch (DataUtils.paseInt(mJobType)){
                case 1:
                    refreshOne(event.getmUserName(),event.getmUserSn());
                    break;
                case 2:
                    refreshTwo(event.getmUserName(),event.getmUserSn());
                    break;
                case 3:
                    refreshTwo(event.getmUserName(),event.getmUserSn());
                    break;
            }
            // Cleared after one use, so later events are ignored until another entry is tapped.
            mIsIntent = false;

        }
    }


    /**
     * Writes the confirmer into the entry at mItemPosition, then asks the template adapter to
     * refresh that position.
     */
    private void refreshOne(String userName,String id){
        List<JobTicketTemplate.RiskAnalysisTemplatesBean> list = getRiskAnalysisList(userName, id);
        mHotWorkRiskMeasuresAdapter.refreshWork(list,mItemPosition);
    }

    /**
     * Record-list version of refreshOne, using HotWorkBeSubmittedAdapter.
     */
    private void refreshTwo(String userName,String id){
        List<RiskAnalysisRecordBean> list = getRiskAnalysisRecordList(userName, id);
        mHotWorkBeSubmittedAdapter.refreshWork(list,mItemPosition);
    }

    /**
     * 设置当前项的确认人并返回列表
     */
    private List<RiskAnalysisRecordBean> getRiskAnalysisRecordList(String userName, String id){

        // Sets both the display name and the userSn on the item in place. submit sends only the
        // userSn as confirmer.
        List<RiskAnalysisRecordBean> list = mHotWorkBeSubmittedAdapter.getRiskAnalysisTemplatesList();
        RiskAnalysisRecordBean riskAnalysisRecordBean = list.get(mItemPosition);
        riskAnalysisRecordBean.setConfirmerName(userName);
        riskAnalysisRecordBean.setConfirmer(id);
        return list;
    }

    /**
     * 设置当前项的确认人并返回列表
     */
    private List<JobTicketTemplate.RiskAnalysisTemplatesBean> getRiskAnalysisList(String userName, String id){

        // Template counterpart of getRiskAnalysisRecordList. mItemPosition must still index a
        // valid row when the event arrives.
        List<JobTicketTemplate.RiskAnalysisTemplatesBean> list = mHotWorkRiskMeasuresAdapter.getRiskAnalysisTemplatesList();
        JobTicketTemplate.RiskAnalysisTemplatesBean riskAnalysisTemplatesBean = list.get(mItemPosition);
        riskAnalysisTemplatesBean.setConfirmerName(userName);
        riskAnalysisTemplatesBean.setConfirmer(id);
        return list;
    }
    private void initRecyclerView() {
        // Vertical linear layout; the list takes focus when the views are created.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();
    }
}
