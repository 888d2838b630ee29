/*
 * Shows the details of one hidden-trouble record and its rectification history. The two serial
 * numbers in the arguments drive three HTTP requests, each run on an IO thread with results
 * delivered on the main thread. setDetails copies the non-empty detail fields into their TextViews
 * and turns the grade into a coloured label. Two tab buttons share one RecyclerView, swapping in
 * an implement-list or supervise-list adapter, and mShowSupervise records which tab is active so
 * that a late response for the other tab is dropped. A separate button expands or collapses the
 * extra governance measures.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.zalvivan.doubleDefense.module.rectificationtask.bean.MyRectificationDetailBean;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.RectificationImplementListBean;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.RectificationSuperviseBean;
import com.zalvivan.doubleDefense.upload.utils.PhotoUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class WarnHiddenDetailsFragment extends AnQuanBaseFragment {
    private TextView mExamineResultTv;
    private View mExamineResultLine;
    private TextView mExamineRecordTv;
    private View mExamineRecordLine;
    private RelativeLayout mExamineResultBt, mExamineRecordBt;
    private LinearLayout mEmptyLayout;
    private RecyclerView mRecycleView;
    /**
     * Hidden-trouble serial read from the arguments in initData, or "" when the key is absent;
     * every request sends it.
     */
    private String mHiddenTroubleSn;
    private RectificationImplementAdapter mRectificationImplementAdapter;
    private RectificationSuperviseAdapter rectificationSuperviseAdapter;
    /**
     * Task serial from the arguments; only the detail request sends it, alongside
     * mHiddenTroubleSn.
     */
    private String mTaskSn;
    private TextView mGovernanceStandardBasis;
    private TextView mGovernanceStandardContent;
    private TextView mReviewTv;
    private TextView mHazardousLocation;
    private TextView mHiddenDangerLevel;
    private TextView mRectifier;
    private TextView mSupervisor;
    private TextView mDescriptionOfHiddenDangers;
    private GridViewForScrollView mPictureAttachment;
    private RelativeLayout mGovernmentBtn;
    private LinearLayout mGovernmentLayout;
    private TextView mGovernmentTv;
    /**
     * True while the extra governance layout is expanded; only the government button flips it, and
     * it starts collapsed.
     */
    private boolean mIsSelect = false;
    /**
     * True while the supervise tab is active. Both list callbacks compare against it so that only
     * the active tab can set the adapter or switch to the empty layout.
     */
    private boolean mShowSupervise = false;
    private TextView mImplementFundsTv;

    private TextView mImplementTv;
    private TextView mSafetyMeasuresTv;
    private TextView mEmergencyTv;
    private TextView mOtherTv;
    private TextView mResponsibleDepartmentTv;
    private TextView mOutOfControlPerformance;
    private TextView mRectificationPeriod;
    private TextView mJudgmentsBased;
    private TextView mRectificationOpinionsTv;
    private TextView mRiskLocation;
    private TextView mHiddenTypeView;
    /**
     * Stores both serials under the keys "hiddenTroubleSn" and "taskSn". initData reads these
     * exact keys, so renaming either side breaks the lookup. Arguments, unlike plain fields, are
     * kept when Android recreates the fragment.
     */
    public static WarnHiddenDetailsFragment newInstance(String hiddenTroubleSn, String taskSn) {
        Bundle args = new Bundle();
        args.putString("hiddenTroubleSn", hiddenTroubleSn);
        args.putString("taskSn", taskSn);
        WarnHiddenDetailsFragment fragment = new WarnHiddenDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hidden_warn_details;
    }

    /**
     * Binds every view field. The click listeners and HTTP callbacks set up in initData use these
     * fields, so they must be bound first.
     */
    @Override
    public void initViews(View view) {
        setTitle(view, "隐患详情");
        mReviewTv = view.findViewById(R.id.review_tv);
        mHazardousLocation = view.findViewById(R.id.hazardousLocation);
        mHiddenDangerLevel = view.findViewById(R.id.hiddenDangerLevel);
        mRectifier = view.findViewById(R.id.rectifier);
        mSupervisor = view.findViewById(R.id.supervisor);
        mDescriptionOfHiddenDangers = view.findViewById(R.id.descriptionOfHiddenDangers);
        mPictureAttachment = view.findViewById(R.id.pictureAttachment);
        mRecycleView = view.findViewById(R.id.recyclerView_opinions);
        mExamineResultBt = view.findViewById(R.id.hidden_examine_result_layout);
        mExamineResultTv = view.findViewById(R.id.hidden_examine_result_tv);
        mExamineResultLine = view.findViewById(R.id.hidden_examine_result_line);
        mExamineRecordBt = view.findViewById(R.id.hidden_examine_record_layout);
        mExamineRecordTv = view.findViewById(R.id.hidden_examine_record_tv);
        mExamineRecordLine = view.findViewById(R.id.hidden_examine_record_line);
        mEmptyLayout = view.findViewById(R.id.empty_layout);
        mOutOfControlPerformance = view.findViewById(R.id.outOfControlPerformance);
        mJudgmentsBased = view.findViewById(R.id.judgmentsBased);
        mRectificationPeriod = view.findViewById(R.id.rectificationPeriod);
        mGovernanceStandardBasis = view.findViewById(R.id.governanceStandardBasis);
        mGovernanceStandardContent = view.findViewById(R.id.governanceStandardContent);
        mImplementFundsTv = view.findViewById(R.id.Implement_funds_tv);
        mImplementTv = view.findViewById(R.id.Implement_tv);
        mSafetyMeasuresTv = view.findViewById(R.id.Safety_measures_tv);
        mEmergencyTv = view.findViewById(R.id.Emergency_tv);
        mOtherTv = view.findViewById(R.id.other_tv);
        mResponsibleDepartmentTv = view.findViewById(R.id.responsibleDepartment);
        mRectificationOpinionsTv = view.findViewById(R.id.rectificationOpinions);
        mRiskLocation = view.findViewById(R.id.riskLocation);
        mHiddenTypeView = view.findViewById(R.id.hidden_type_tv);


        mGovernmentLayout = view.findViewById(R.id.government_layout);
        mGovernmentBtn = view.findViewById(R.id.government_btn);
        mGovernmentTv = view.findViewById(R.id.government_tv);

        // The RecyclerView gets its layout manager here, before either list request can attach an
        // adapter to it.
        setLinearLayout();

    }

    private void setLinearLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        // Turns off the list's own nested scrolling, so its scroll gestures are left to the views
        // that contain it.
        mRecycleView.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        // Without arguments no request is sent at start-up, but the click listeners below are
        // still attached.
        if (getArguments() != null) {
            mHiddenTroubleSn = getArguments().getString("hiddenTroubleSn", "");
            mTaskSn = getArguments().getString("taskSn", "");
            //隐患信息
            getHiddenReportDetail();
            //整改审核
            getRectificationTaskImplementList();
        }
        // The result tab shows the implement list.
        mExamineResultBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setNoExamineSelected();
            }
        });
        // The record tab shows the supervise list.
        mExamineRecordBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setReportSelected();
            }
        });
        mGovernmentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between the expanded state (layout visible, label "收起", meaning
                // collapse) and the collapsed state (layout gone, label "更多治理措施", meaning more
                // governance measures).
                if (!mIsSelect) {
                    mGovernmentLayout.setVisibility(View.VISIBLE);
                    mGovernmentTv.setText("收起");
                    mIsSelect = true;
                } else {
                    mGovernmentLayout.setVisibility(View.GONE);
                    mGovernmentTv.setText("更多治理措施");
                    mIsSelect = false;
                }
            }
        });
    }

    /**
     * Highlights the result tab and hides the record tab's underline. The flag is cleared before
     * the request so that the implement callback accepts its own response. The list stays as it is
     * until that response arrives.
     */
    private void setNoExamineSelected() {
        mExamineResultTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        mExamineResultLine.setVisibility(View.VISIBLE);
        mExamineRecordTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mExamineRecordLine.setVisibility(View.GONE);
        mShowSupervise = false;
        getRectificationTaskImplementList();
    }

    /**
     * Mirror of setNoExamineSelected for the record tab. It sets the flag to true before the
     * request and shows the list at once; the supervise callback then calls openView or hideView.
     */
    private void setReportSelected() {
        mExamineResultTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mExamineResultLine.setVisibility(View.GONE);
        mExamineRecordTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        mExamineRecordLine.setVisibility(View.VISIBLE);
        mRecycleView.setVisibility(View.VISIBLE);
        mShowSupervise = true;
        getRectificationSuperviseList();
    }

    /**
     * Empty state: hides the list and shows the empty placeholder. The failure callbacks use it.
     */
    private void hideView() {
        mRecycleView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Data state: the reverse of hideView. The success callbacks call it before attaching a new
     * adapter.
     */
    private void openView() {
        mRecycleView.setVisibility(View.VISIBLE);
        mEmptyLayout.setVisibility(View.GONE);
    }

    /**
     * 获取隐患上报详情
     */
    public void getHiddenReportDetail() {
        // Sends the auth token with both serials. Work runs on Schedulers.io() and is observed on
        // the main thread, so the callbacks can touch views directly.
        HttpLayer.getInstance().getHiddenExamineApi().getHiddenWarnDetails(BaseApplication.getInstance().getAuthToken(), mHiddenTroubleSn, mTaskSn)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<MyRectificationDetailBean>() {
                    @Override
                    public void onSucccess(MyRectificationDetailBean data, String msg) {
                        // Skips the UI update when isFinish reports the screen is finishing, so
                        // views are not filled after teardown.
                        if (isFinish()) {
                            return;
                        }
                        setDetails(data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // A failed business result only shows its message; the fields keep their
                        // layout text.
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        // Unlike onFailed, this shows the message and then calls
                        // LoginTask.ExitLogin.
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Each text field is set only when DataUtils.isEmpty is false for it, so an empty value leaves
     * the text defined in the layout. A null bean leaves the whole screen unchanged, including the
     * grade and the photos.
     */
    private void setDetails(MyRectificationDetailBean mDataBean) {
        if (mDataBean == null) {
            return;
        }
        // Most governance-measure fields come from the nested getHiddenTroubleAudit() object,
        // which is read once per field.
        if (!DataUtils.isEmpty(mDataBean.getHiddenTroubleAudit().getFileName())) {
            mGovernanceStandardBasis.setText(mDataBean.getHiddenTroubleAudit().getFileName());
        }
        if (!DataUtils.isEmpty(mDataBean.getRiskAreaName())) {
            mRiskLocation.setText(mDataBean.getRiskAreaName());
        }
        if (!DataUtils.isEmpty(mDataBean.getHiddenTroubleAudit().getContent())) {
            mGovernanceStandardContent.setText(mDataBean.getHiddenTroubleAudit().getContent());
        }
        if (!DataUtils.isEmpty(mDataBean.getHiddenTroubleAudit().getImplementFunds())) {
            mImplementFundsTv.setText(mDataBean.getHiddenTroubleAudit().getImplementFunds());
        }
        if (!DataUtils.isEmpty(mDataBean.getHiddenTroubleAudit().getImplementMaterials())) {
            mImplementTv.setText(mDataBean.getHiddenTroubleAudit().getImplementMaterials());
        }
        if (!DataUtils.isEmpty(mDataBean.getHiddenTroubleAudit().getSafetyMeasures())) {
            mSafetyMeasuresTv.setText(mDataBean.getHiddenTroubleAudit().getSafetyMeasures());
        }
        if (!DataUtils.isEmpty(mDataBean.getHiddenTroubleAudit().getEmergencyPlan())) {
            mEmergencyTv.setText(mDataBean.getHiddenTroubleAudit().getEmergencyPlan());
        }
        if (!DataUtils.isEmpty(mDataBean.getHiddenTroubleAudit().getOther())) {
            mOtherTv.setText(mDataBean.getHiddenTroubleAudit().getOther());
        }
        if (!DataUtils.isEmpty(mDataBean.getHiddenTroubleDepartmentName())) {
            mResponsibleDepartmentTv.setText(mDataBean.getHiddenTroubleDepartmentName());
        }
        if (!DataUtils.isEmpty(mDataBean.getOpinions())) {
            mRectificationOpinionsTv.setText(mDataBean.getOpinions());
        }
        if (!DataUtils.isEmpty(mDataBean.getHiddenTroubleLocationName())) {
            mHazardousLocation.setText(mDataBean.getHiddenTroubleLocationName());
        }
        // getCheckUserName fills the rectifier field, not a checker field.
        if (!DataUtils.isEmpty(mDataBean.getCheckUserName())) {
            mRectifier.setText(mDataBean.getCheckUserName());
        }
        if (!DataUtils.isEmpty(mDataBean.getSuperviseUserName())) {
            mSupervisor.setText(mDataBean.getSuperviseUserName());
        }
        if (!DataUtils.isEmpty(mDataBean.getReviewUserName())) {
            mReviewTv.setText(mDataBean.getReviewUserName());
        }
        if (!DataUtils.isEmpty(mDataBean.getOutOfControlPerformance())) {
            mOutOfControlPerformance.setText(mDataBean.getOutOfControlPerformance());
        }
        if (!DataUtils.isEmpty(mDataBean.getDeadlineTime())) {
            mRectificationPeriod.setText(mDataBean.getDeadlineTime());
        }
        if (!DataUtils.isEmpty(mDataBean.getJudgmentBasis())) {
            mJudgmentsBased.setText(mDataBean.getJudgmentBasis());
        }
        if (!DataUtils.isEmpty(mDataBean.getHiddenTroubleDescribe())) {
            mDescriptionOfHiddenDangers.setText(mDataBean.getHiddenTroubleDescribe());
        }
        if (!DataUtils.isEmpty(mDataBean.getTypeName())) {
            mHiddenTypeView.setText(mDataBean.getTypeName());
        }
        // Maps the grade to a label and a colour. For example, grade 2 gives "较大隐患" (relatively
        // large hidden trouble) in aq_orange, 0 gives the general label in colorPrimary, and 1
        // gives the major label in red. Any other value matches no case and leaves the level view
        // unchanged.
        switch (mDataBean.getHiddenTroubleGrade()) {
            case 0:
                mHiddenDangerLevel.setText("一般隐患");
                mHiddenDangerLevel.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                break;
            case 1:
                mHiddenDangerLevel.setText("重大隐患");
                mHiddenDangerLevel.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
                break;
            case 2:
                mHiddenDangerLevel.setText("较大隐患");
                mHiddenDangerLevel.setTextColor(ContextCompat.getColor(getActivity(), R.color.aq_orange));
                break;
        }
        // Fills the picture grid from the attachment data of the detail bean, on the screen's
        // activity.
        PhotoUtils.initPhotoRectificationGridView(getActivity(), null, mPictureAttachment, mDataBean.getHiddenTroubleAttachment());
    }
    /**
     * 获取整改任务执行列表
     */
    private void getRectificationTaskImplementList() {
        // Sends only the hidden-trouble serial. The callbacks below decide whether to show the
        // result, depending on mShowSupervise.
        HttpLayer.getInstance().getHiddenExamineApi().getRectificationTaskImplementList(BaseApplication.getInstance().getAuthToken(), mHiddenTroubleSn)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<RectificationImplementListBean>>() {
                    @Override
                    public void onSucccess(List<RectificationImplementListBean> data, String msg) {
                        // Drops the result if the user has moved to the record tab. For example,
                        // when the record tab is tapped before the start-up response arrives, this
                        // response is ignored, so it cannot overwrite the supervise list.
                        if (isFinish() || mShowSupervise) {
                            return;
                        }
                        openView();
                        // A new adapter replaces the previous one on every load, so the list
                        // always shows only the latest response; the notify call follows
                        // setAdapter.
                        mRectificationImplementAdapter = new RectificationImplementAdapter(getActivity(), data);
                        mRecycleView.setAdapter(mRectificationImplementAdapter);
                        mRectificationImplementAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // The empty layout is shown only if the implement tab is still the active
                        // one.
                        if (isFinish() || mShowSupervise) {
                            return;
                        }
                        hideView();
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        // Here the tab is not checked: a next-error ends the login whichever tab
                        // is active. Unlike the detail request, no toast is shown.
                        if (isFinish()) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * 获取隐患督查列表
     */
    private void getRectificationSuperviseList() {
        // Same pattern as the implement request, but the guards below are inverted so that only
        // the supervise tab accepts this result.
        HttpLayer.getInstance().getHiddenExamineApi().getRectificationSuperviseList(BaseApplication.getInstance().getAuthToken(), mHiddenTroubleSn)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<RectificationSuperviseBean>>() {
                    @Override
                    public void onSucccess(List<RectificationSuperviseBean> data, String msg) {
                        // The guard here reads isFinsh, not isFinish(). Results are dropped when
                        // it is set or when the user has gone back to the result tab.
                        if (isFinsh || !mShowSupervise) {
                            return;
                        }
                        openView();
                        // A fresh supervise adapter replaces whichever adapter the RecyclerView
                        // held, including an implement adapter.
                        rectificationSuperviseAdapter = new RectificationSuperviseAdapter(getActivity(), data);
                        mRecycleView.setAdapter(rectificationSuperviseAdapter);
                        rectificationSuperviseAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Switches to the empty layout only while the supervise tab is still
                        // active.
                        if (isFinsh || !mShowSupervise) {
                            return;
                        }
                        hideView();
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        // With isFinsh unset, the login is ended without a toast, whichever tab is
                        // active.
                        if (isFinsh) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }
}
