/*
 * Shows the details of one supervised hidden-trouble task and two lists tied to it, all fetched by
 * the task serial passed in through newInstance. initData reads that serial, requests the detail
 * record (which setValue copies into the text views and photo grid), and requests the
 * rectification implement list. Two tabs share one RecyclerView: a tap sets mSuperviseTab and
 * starts the matching request, and each list response is dropped unless its tab is still selected.
 * mIsFinish, set in onDestroy, makes every network callback return early once the fragment is
 * gone. A separate button expands or collapses the extra governance-measure block.
 */
package com.zalvivan.doubleDefense.module.supervise;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.component.gridview.GridViewForScrollView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.rectificationtask.adapter.RectificationImplementAdapter;
import com.zalvivan.doubleDefense.module.rectificationtask.adapter.RectificationSuperviseAdapter;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.RectificationDetails;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.RectificationImplementListBean;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.RectificationSuperviseBean;
import com.zalvivan.doubleDefense.upload.utils.PhotoUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SuperviseTaskDetailsFragment extends AnQuanBaseFragment {
   /**
    * Task serial sent with every request. initData sets it from the arguments: it becomes "" when
    * the bundle has no such key or holds null, and stays null if there are no arguments at all.
    */
   private String mHiddenTroubleTaskSn;
    private GridViewForScrollView mGridView;
    private TextView mHiddenNumber;//隐患编号
    private TextView mReportTime;//发现时间
    private TextView mDeFineTime;//定义时间
    private TextView mHiddenLocationName;//隐患地点
    private TextView mRiskLocationName;//风险区域
    private TextView mHiddenLevel;//隐患级别
    private TextView mCheckUserName;//检查人
    private TextView mDefineUserName;//定义人
    private TextView mReviewUserName;//评审人
    private TextView mSuperviseUserName;//督办人
    private TextView mHiddenDescribe;//隐患描述

    private RelativeLayout mExamineResultBt;//整改列表
    private TextView mExamineResultTv;//整改列表
    private  View mExamineResultLine;

    private  RelativeLayout mExamineRecordBt;//督办列表
    private TextView mExamineRecordTv;//督办列表
    private  View mExamineRecordLine;
    private RecyclerView mRecycleView;
    /**
     * Rebuilt on each successful implement-list response and set on mRecycleView only while the
     * implement tab is selected.
     */
    private RectificationImplementAdapter mRectificationImplementAdapter;
    /**
     * Rebuilt on each successful supervise-list response and set on mRecycleView only while the
     * supervise tab is selected.
     */
    private RectificationSuperviseAdapter rectificationSuperviseAdapter;
    private LinearLayout  mEmpTyLayout;
    private TextView mHiddenTypeView;
    /**
     * False from onCreate until onDestroy. Every network callback checks it first and returns, so
     * no view or activity is touched after the fragment is destroyed.
     */
    private boolean mIsFinish;

    private TextView mOutOfControlPerformance;//失控表现
    private TextView mJudgmentsBased;//判定依据
    private TextView mGovernanceStandardBasis;//排查治理标准依据
    private TextView mGovernanceStandardContent;//排查治理标准内容
    private TextView mImplementFunds;//资金到位措施
    private TextView mImplementTv;//物资到位措施
    private TextView mSafetyMeasuresTv;//到位安全措施
    private TextView mEmergency;//应急预案
    private TextView mOtherTv;//其他

    private TextView mResponsibleDepartment;//责任部门
    private TextView mRectificationOpinions;//整改意见
    private TextView mRectificationPeriod;//整改办理期限
    private TextView mRectifier;//整改办理人

    private LinearLayout mGovernmentLayout;
    private TextView mGovernmentTv;
    private RelativeLayout mGovernmentBtn;
    /**
     * Expanded state of the governance block, flipped on each click of mGovernmentBtn. While
     * false, the next click expands the block.
     */
    private boolean mIsSelect=false;
    /**
     * Which list owns mRecycleView: false for the implement list, true for the supervise list. It
     * starts false, matching the implement list that initData loads first. The list callbacks
     * compare against it to discard responses for a tab that is no longer selected.
     */
    private boolean mSuperviseTab=false;
    /**
     * Stores the serial under the key "hiddenTroubleTaskSn", the same key initData reads back, so
     * the two strings must stay equal. A null serial is stored as is and later comes back as ""
     * through the default in initData.
     */
    public static SuperviseTaskDetailsFragment newInstance(String hiddenTroubleTaskSn) {
        SuperviseTaskDetailsFragment fragment = new SuperviseTaskDetailsFragment();
        Bundle args = new Bundle();
        args.putString("hiddenTroubleTaskSn", hiddenTroubleTaskSn);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callbacks are accepted from creation on. onDestroy turns this off again.
        mIsFinish=false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A request still in flight completes later. Its callback sees this flag and returns
        // without touching views or the activity.
        mIsFinish=true;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_rectification_supervise_task_details;
    }

    @Override
    public void initViews(View view) {
        // Binds each view by id. Later methods and all callbacks assume these fields are set, so
        // results must not arrive before this runs. Field-to-id pairs follow the layout, not the
        // field names: for example, mReportTime uses Rectifiers_time, mDeFineTime uses
        // Implement_funds_tv and mHiddenDescribe uses Emergency_tv. Any layout change has to keep
        // these pairings.
        setTitle(view, "督办详情");
        mRecycleView = view.findViewById(R.id.recyclerView_opinions);
        mHiddenNumber = view.findViewById(R.id.hidden_number);
        mReportTime = view.findViewById(R.id.Rectifiers_time);
        mDeFineTime = view.findViewById(R.id.Implement_funds_tv);
        mHiddenLocationName = view.findViewById(R.id.hidden_location);
        mRiskLocationName = view.findViewById(R.id.risk_location);
        mHiddenLevel = view.findViewById(R.id.hidden_level);
        mCheckUserName = view.findViewById(R.id.standards_tv);
        mDefineUserName = view.findViewById(R.id.Reviewed_tv);
        mReviewUserName = view.findViewById(R.id.Rectifiers_tv);
        mSuperviseUserName = view.findViewById(R.id.Supervisor_tv);
        mHiddenDescribe = view.findViewById(R.id.Emergency_tv);
        mGridView = view.findViewById(R.id.grid_view);
        mExamineResultBt=view.findViewById(R.id.hidden_examine_result_layout);
        mExamineResultTv=view.findViewById(R.id.hidden_examine_result_tv);
        mExamineResultLine=view.findViewById(R.id.hidden_examine_result_line);
        mExamineRecordBt=view.findViewById(R.id.hidden_examine_record_layout);
        mExamineRecordTv=view.findViewById(R.id.hidden_examine_record_tv);
        mExamineRecordLine=view.findViewById(R.id.hidden_examine_record_line);
        mEmpTyLayout=view.findViewById(R.id.empty_layout);
        mOutOfControlPerformance=view.findViewById(R.id.outOfControlPerformance);//失控表现
        mJudgmentsBased=view.findViewById(R.id.judgmentsBased);//判定依据
        mImplementFunds=view.findViewById(R.id.Implement_funds);//资金到位措施
        mImplementTv=view.findViewById(R.id.Implement_tv);//物资到位措施
        mSafetyMeasuresTv=view.findViewById(R.id.Safety_measures_tv);//到位安全措施
        mEmergency=view.findViewById(R.id.Emergency);//应急预案
        mOtherTv=view.findViewById(R.id.other_tv);//其他

        mResponsibleDepartment=view.findViewById(R.id.responsibleDepartment);//责任部门
        mRectificationOpinions=view.findViewById(R.id.rectificationOpinions);//整改意见
        mRectificationPeriod=view.findViewById(R.id.rectificationPeriod);//整改办理期限
        mRectifier=view.findViewById(R.id.rectifier);//整改办理人
        mGovernanceStandardBasis=view.findViewById(R.id.governanceStandardBasis);//排查整改标准依据
        mGovernanceStandardContent=view.findViewById(R.id.governanceStandardContent);//排查整改标准内容

        mHiddenTypeView=view.findViewById(R.id.hidden_type_tv);//隐患类型
        mGovernmentLayout = view.findViewById(R.id.government_layout);
        mGovernmentBtn = view.findViewById(R.id.government_btn);
        mGovernmentTv = view.findViewById(R.id.government_tv);

        // The layout manager is set before any adapter can arrive. Listeners are attached only
        // after every view is bound, because their handlers use those fields.
        setLinearLayout();
        setListener();
    }

    /**
     * Wires the two tab headers and the governance toggle. Tab clicks re-run the matching request
     * each time, even when the tab is already selected.
     */
    private void setListener() {
        mExamineResultBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoExamineSelected();//选中状态
            }
        });

        mExamineRecordBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReportSelected();
            }
        });
        mGovernmentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two-state toggle. The first click shows mGovernmentLayout and sets the label to
                // "收起". The second hides it and restores "更多治理措施". The flag alternates, so an odd
                // number of clicks leaves the block expanded.
                if (!mIsSelect) {//展开
                    mGovernmentLayout.setVisibility(View.VISIBLE);
                    mGovernmentTv.setText("收起");
                    mIsSelect = true;
                } else {//收起
                    mGovernmentLayout.setVisibility(View.GONE);
                    mGovernmentTv.setText("更多治理措施");
                    mIsSelect = false;

                }


            }
        });

    }
    /**
     * Vertical list for both tabs. Nested scrolling is turned off so the list does not run its own
     * nested scroll inside the page.
     */
    public void setLinearLayout(){
        LinearLayoutManager layoutManager= new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setNestedScrollingEnabled(false);
    }


    /**
     * 切换到整改列表
     */
    private void setNoExamineSelected() {
         //选中状态
        mExamineResultTv.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_fb7126));
        mExamineResultLine.setVisibility(View.VISIBLE);
        //没有选中
        mExamineRecordTv.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_999999));
        mExamineRecordLine.setVisibility(View.GONE);
        // The flag is cleared before the request, so any supervise response still pending is
        // dropped by its own check. Visibility of mRecycleView is left to this response: openView
        // shows it on success and hideView hides it on failure.
        mSuperviseTab = false;
        getRectificationTaskImplementList();
    }

    /**
     * 切换到督办列表
     */
    private void setReportSelected() {
        //没有选中
        mExamineResultTv.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_999999));
        mExamineResultLine.setVisibility(View.GONE);
        //选中状态
        mExamineRecordTv.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_fb7126));
        mExamineRecordLine.setVisibility(View.VISIBLE);
        // The list is made visible at once, and the flag is raised before the request, so a late
        // implement-list response sees mSuperviseTab true and returns.
        mRecycleView.setVisibility(View.VISIBLE);
        mSuperviseTab = true;
        getRectificationSuperviseList();
    }

    @Override
    public void initData() {
        // The detail request needs the serial, so it runs only when arguments exist.
        if (getArguments() != null) {
            mHiddenTroubleTaskSn = getArguments().getString("hiddenTroubleTaskSn", "");
            getRectificationTaskDetails();
        }
        // Runs even without arguments, in which case the serial sent is still null. Because
        // mSuperviseTab starts false, this response is the one that fills mRecycleView on first
        // load.
        getRectificationTaskImplementList();
    }

    /**
     * 督办列表
     */
    private void getRectificationSuperviseList() {
        // Requests the supervise records on the io scheduler and delivers them on the Android main
        // thread, so the callbacks below can update views directly.
        HttpLayer.getInstance().getHiddenExamineApi().getRectificationSuperviseList(
                BaseApplication.getInstance().getAuthToken(),
                mHiddenTroubleTaskSn

        )
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<RectificationSuperviseBean>>() {
                    @Override
                    public void onSucccess(List<RectificationSuperviseBean> data, String msg) {
                        // Drops stale results. If the user taps the supervise tab and then the
                        // implement tab before this reply arrives, mSuperviseTab is false again
                        // and the data is ignored.
                        if (mIsFinish || !mSuperviseTab) {
                            return;
                        }
                        // Hides the empty placeholder before the new adapter is attached.
                        openView();
                        // Both tabs share mRecycleView. A response for the tab that is no longer
                        // selected is dropped above. Each response builds a new adapter and
                        // nothing is reused.
                        rectificationSuperviseAdapter = new RectificationSuperviseAdapter(getActivity(),data);
                        mRecycleView.setAdapter(rectificationSuperviseAdapter);
                        rectificationSuperviseAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        // A failure shows the empty placeholder, but only while this tab is
                        // selected and the fragment is alive.
                        if (mIsFinish || !mSuperviseTab) {
                            return;
                        }
                        hideView();

                    }

                    @Override
                    public void onNextError(int errorCode, String msg) {
                        // Only mIsFinish is checked here, so this path runs whichever tab is
                        // selected.
                        if (mIsFinish) {
                            return;
                        }
                        // Hands the activity to LoginTask.ExitLogin. getActivity() is read only
                        // after the mIsFinish check above.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Shows the empty placeholder in place of the shared list. Both list requests use it on
     * failure.
     */
    private void hideView() {
        mEmpTyLayout.setVisibility(View.VISIBLE);
        mRecycleView.setVisibility(View.GONE);
    }

    /**
     * Reverses hideView. Both list requests call it on success before setting their adapter.
     */
    private void openView() {
        mEmpTyLayout.setVisibility(View.GONE);
        mRecycleView.setVisibility(View.VISIBLE);
    }
    /**
     * 整改列表
     */
    private void getRectificationTaskImplementList() {
        // Same request pattern as the supervise list, with the same threading, for the
        // rectification implement records.
        HttpLayer.getInstance().getHiddenExamineApi().getRectificationTaskImplementList(
                BaseApplication.getInstance().getAuthToken(),
                mHiddenTroubleTaskSn

        )
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<RectificationImplementListBean>>() {
                    @Override
                    public void onSucccess(List<RectificationImplementListBean> data, String msg) {
                        // Mirror of the supervise guard: this list is applied only while
                        // mSuperviseTab is false.
                        if (mIsFinish || mSuperviseTab) {
                            return;
                        }
                        openView();
                        // A new adapter on every success means the list always shows exactly the
                        // latest response.
                        mRectificationImplementAdapter = new RectificationImplementAdapter(getActivity(),data);
                        mRecycleView.setAdapter(mRectificationImplementAdapter);
                        mRectificationImplementAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        if (mIsFinish || mSuperviseTab) {
                            return;
                        }
                        hideView();

                    }

                    @Override
                    public void onNextError(int errorCode, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * 详情
     */
    private void getRectificationTaskDetails() {
        // Fetched once from initData. Tab taps never reload it.
        HttpLayer.getInstance().getHiddenExamineApi().getRectificationTaskDetails(
                BaseApplication.getInstance().getAuthToken(),
                mHiddenTroubleTaskSn
        )
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<RectificationDetails>() {
                    @Override
                    public void onSucccess(RectificationDetails data, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        // A null body is ignored, so every detail view keeps its layout text.
                        if (data == null) {
                            return;
                        }
                        setValue(data);

                    }

                    // Failure leaves every detail view as laid out, and nothing is shown to the
                    // user.
                    @Override
                    public void onFailed(int errorCode, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                    }

                    @Override
                    public void onNextError(int errorCode, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }


    /**
     * Copies the detail record into the views. Each text field is written only when
     * DataUtils.isEmpty reports it non-empty; otherwise the view keeps whatever text it already
     * had. The level label is the one value that is always written, and the photo grid is always
     * initialised.
     */
    private void setValue(RectificationDetails rectificationDetails) {
        if (!DataUtils.isEmpty(rectificationDetails.getOutOfControlPerformance())) {
            mOutOfControlPerformance.setText(rectificationDetails.getOutOfControlPerformance());
        }
        if (!DataUtils.isEmpty(rectificationDetails.getJudgmentBasis())) {
            mJudgmentsBased.setText(rectificationDetails.getJudgmentBasis());
        }
        // The nested audit fields are read only when the audit object exists. When it is null,
        // these seven views keep their text.
        if (rectificationDetails.getHiddenTroubleAudit() != null) {
            if (!DataUtils.isEmpty(rectificationDetails.getHiddenTroubleAudit().getFileName())) {
                mGovernanceStandardBasis.setText(rectificationDetails.getHiddenTroubleAudit().getFileName());
            }
            if (!DataUtils.isEmpty(rectificationDetails.getHiddenTroubleAudit().getContent())) {
                mGovernanceStandardContent.setText(rectificationDetails.getHiddenTroubleAudit().getContent());
            }
            if (!DataUtils.isEmpty(rectificationDetails.getHiddenTroubleAudit().getImplementFunds())) {
                mImplementFunds.setText(rectificationDetails.getHiddenTroubleAudit().getImplementFunds());
            }
            if (!DataUtils.isEmpty(rectificationDetails.getHiddenTroubleAudit().getImplementMaterials())) {
                mImplementTv.setText(rectificationDetails.getHiddenTroubleAudit().getImplementMaterials());
            }
            if (!DataUtils.isEmpty(rectificationDetails.getHiddenTroubleAudit().getSafetyMeasures())) {
                mSafetyMeasuresTv.setText(rectificationDetails.getHiddenTroubleAudit().getSafetyMeasures());
            }
            if (!DataUtils.isEmpty(rectificationDetails.getHiddenTroubleAudit().getEmergencyPlan())) {
                mEmergency.setText(rectificationDetails.getHiddenTroubleAudit().getEmergencyPlan());
            }
            if (!DataUtils.isEmpty(rectificationDetails.getHiddenTroubleAudit().getOther())) {
                mOtherTv.setText(rectificationDetails.getHiddenTroubleAudit().getOther());
            }
        }
        if (!DataUtils.isEmpty(rectificationDetails.getDepartmentName())) {
            mResponsibleDepartment.setText(rectificationDetails.getDepartmentName());
        }
        // Opinions come from the same audit object and are guarded the same way, so a null audit
        // also leaves mRectificationOpinions unchanged.
        if (rectificationDetails.getHiddenTroubleAudit()!=null){
            RectificationDetails.HiddenTroubleAuditBean hiddenTroubleAudit = rectificationDetails.getHiddenTroubleAudit();

            if (!DataUtils.isEmpty(hiddenTroubleAudit.getOpinions())) {
                mRectificationOpinions.setText(hiddenTroubleAudit.getOpinions());
            }

        }


        if (!DataUtils.isEmpty(rectificationDetails.getTroubleshootName())) {
            mRectifier.setText(rectificationDetails.getTroubleshootName());
        }
        if (!DataUtils.isEmpty(rectificationDetails.getDeadlineTime())) {
            mRectificationPeriod.setText(rectificationDetails.getDeadlineTime());
        }
        if (!DataUtils.isEmpty(rectificationDetails.getHiddenTroubleNumber())) {
            // Prefixed label. For example, number "123" is shown as "隐患编号:123".
            mHiddenNumber.setText("隐患编号:"+rectificationDetails.getHiddenTroubleNumber());
        }
        if (!DataUtils.isEmpty(rectificationDetails.getCreateTime())) {
            mReportTime.setText(rectificationDetails.getCreateTime());
        }
        if (!DataUtils.isEmpty(rectificationDetails.getDeFineTime())) {
            mDeFineTime.setText(rectificationDetails.getDeFineTime());
        }
        if (!DataUtils.isEmpty(rectificationDetails.getHiddenTroubleLocationName())) {
            mHiddenLocationName.setText(rectificationDetails.getHiddenTroubleLocationName());
        }
        if (!DataUtils.isEmpty(rectificationDetails.getRiskAreaName())) {
            mRiskLocationName.setText(rectificationDetails.getRiskAreaName());
        }
        // Two-way split on the grade value. Grade 0 shows "一般隐患" in aq_blue. Any other value, for
        // example 1 or 2, shows "重大隐患" in red.
        if (rectificationDetails.getHiddenTroubleGrade() == (0)) {
            mHiddenLevel.setText("一般隐患");
            mHiddenLevel.setTextColor(ContextCompat.getColor(getActivity(), R.color.aq_blue));
        }else {
            mHiddenLevel.setText("重大隐患");
            mHiddenLevel.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
        }
        if (!DataUtils.isEmpty(rectificationDetails.getCheckUserName())) {
            mCheckUserName.setText(rectificationDetails.getCheckUserName());
        }
        if (!DataUtils.isEmpty(rectificationDetails.getDefineUserName())) {
            mDefineUserName.setText(rectificationDetails.getDefineUserName());
        }
        if (!DataUtils.isEmpty(rectificationDetails.getReviewUserName())) {
            mReviewUserName.setText(rectificationDetails.getReviewUserName());
        }
        if (!DataUtils.isEmpty(rectificationDetails.getSuperviseUserName())) {
            mSuperviseUserName.setText(rectificationDetails.getSuperviseUserName());
        }
        if (!DataUtils.isEmpty(rectificationDetails.getHiddenTroubleDescribe())) {
            mHiddenDescribe.setText(rectificationDetails.getHiddenTroubleDescribe());
        }

        if (!DataUtils.isEmpty(rectificationDetails.getTypeName())){
            mHiddenTypeView.setText(rectificationDetails.getTypeName());
        }



        // Builds the photo grid from the record's attachment value as returned, with null passed
        // for the second argument.
        PhotoUtils.initHiddenExaminePhotoGridView(
                getActivity(),
                null,
                mGridView, rectificationDetails.getHiddenTroubleAttachment()
        );

    }


}
