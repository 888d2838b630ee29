/*
 * Shows the detail page for one reported hidden-danger record, identified by a serial passed in
 * the fragment arguments, and loads its data over HTTP. initData reads the serial, then requests
 * the record detail (written into the text views by setDetails) and the implementation list. Two
 * tab buttons switch one shared RecyclerView between the implementation list and the supervision
 * list, and every tap fetches that list again. mRecordSelected is the shared state: each list
 * callback checks it and drops replies meant for the tab that is no longer selected, while
 * openView and hideView swap the list with the empty placeholder. A third button toggles an extra
 * measures panel tracked by mIsSelect. Requests run on the io scheduler and deliver their
 * callbacks on the Android main thread.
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

/**
 * initViews must bind every view before initData runs, because initData attaches listeners to the
 * buttons and its request callbacks write into the bound views.
 */
public class MyHiddenReportDetailsFragment extends AnQuanBaseFragment {

    /**
     * setDetails writes to these only when the matching response field is non-empty, so an empty
     * field leaves whatever text the layout already holds.
     */
    private TextView mReportingTime, mVerifyTheTime, mHazardousLocation, mRiskLocation, mReviewTv,
            mHiddenDangerLevel, mInvestigator, mConfirmor, mRectifier, mSupervisor, mDescriptionOfHiddenDangers;
    /**
     * Filled by PhotoUtils from the record's attachment list at the end of setDetails.
     */
    private GridViewForScrollView mPictureAttachment;
    /**
     * One list serves both tabs; each successful fetch replaces its adapter, and hideView hides it
     * in favour of mEmptyLayout on failure.
     */
    private RecyclerView mRecycleView;
    /**
     * Both adapters are rebuilt from scratch on every successful fetch rather than reused, so
     * switching tabs always rebinds fresh data.
     */
    private RectificationImplementAdapter mRectificationImplementAdapter;
    private RectificationSuperviseAdapter rectificationSuperviseAdapter;
    private RelativeLayout mExamineResultBt, mExamineRecordBt, mGovernmentBtn;
    private TextView mExamineResultTv, mExamineRecordTv, mGovernmentTv;
    private View mExamineResultLine, mExamineRecordLine;
    private LinearLayout mEmptyLayout, mGovernmentLayout;
    /**
     * Audit fields; these are written only when the detail response carries a non-null audit
     * object.
     */
    private TextView mStandardsTV, mContentTV, mImplementFundsTV, mImplementTV,
            mSafetyMeasures, mEmergencyTV, mOtherTV, mRectifiersTimeTV, mDepartmentNameTv,
            mJudgmentTv, mOptionsTv, mHiddenTypeView;

    /**
     * Serial sent with every request; it is "" when the arguments lack the key, and it stays null
     * when there are no arguments at all, in which case initData sends no request.
     */
    private String mHiddenTroubleSn;
    /**
     * True while the extra measures panel is expanded; it starts false, so the first tap on
     * mGovernmentBtn shows the panel.
     */
    private boolean mIsSelect = false;
    /** True while the record tab is selected in the shared list. */
    private boolean mRecordSelected = false;

    /**
     * Puts the serial into the arguments under "hiddenTroubleSn", the same key initData reads, so
     * the value survives fragment recreation.
     */
    public static MyHiddenReportDetailsFragment newInstance(String hiddenTroubleSn) {
        Bundle bundle = new Bundle();
        bundle.putString("hiddenTroubleSn", hiddenTroubleSn);
        MyHiddenReportDetailsFragment myHiddenReportDetailsFragment = new MyHiddenReportDetailsFragment();
        myHiddenReportDetailsFragment.setArguments(bundle);
        return myHiddenReportDetailsFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hidden_my_report_details;
    }


    /**
     * Binds views by id; setLinearLayout runs last because it configures mRecycleView, which must
     * already be bound.
     */
    @Override
    public void initViews(View rootView) {
        setTitle(rootView, "隐患详情");
        mReviewTv = (TextView) rootView.findViewById(R.id.review_tv);
        mReportingTime = (TextView) rootView.findViewById(R.id.reportingTime);
        mVerifyTheTime = (TextView) rootView.findViewById(R.id.verifyTheTime);
        mHazardousLocation = (TextView) rootView.findViewById(R.id.hazardousLocation);
        mRiskLocation = (TextView) rootView.findViewById(R.id.riskLocation);
        mHiddenDangerLevel = (TextView) rootView.findViewById(R.id.hiddenDangerLevel);
        mInvestigator = (TextView) rootView.findViewById(R.id.investigator);
        mConfirmor = (TextView) rootView.findViewById(R.id.confirmor);
        mRectifier = (TextView) rootView.findViewById(R.id.rectifier);
        mSupervisor = (TextView) rootView.findViewById(R.id.supervisor);
        mDescriptionOfHiddenDangers = (TextView) rootView.findViewById(R.id.descriptionOfHiddenDangers);
        mPictureAttachment = (GridViewForScrollView) rootView.findViewById(R.id.pictureAttachment);
        mRecycleView = (RecyclerView) rootView.findViewById(R.id.recyclerView_opinions);

        mExamineResultBt = (RelativeLayout) rootView.findViewById(R.id.hidden_examine_result_layout);
        mExamineResultTv = (TextView) rootView.findViewById(R.id.hidden_examine_result_tv);
        mExamineResultLine = rootView.findViewById(R.id.hidden_examine_result_line);

        mExamineRecordBt = (RelativeLayout) rootView.findViewById(R.id.hidden_examine_record_layout);
        mExamineRecordTv = (TextView) rootView.findViewById(R.id.hidden_examine_record_tv);
        mExamineRecordLine = rootView.findViewById(R.id.hidden_examine_record_line);
        mEmptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_layout);

        mStandardsTV = (TextView) rootView.findViewById(R.id.standards_tv);
        mContentTV = (TextView) rootView.findViewById(R.id.content_tv);
        mImplementFundsTV = (TextView) rootView.findViewById(R.id.Implement_funds_tv);
        mImplementTV = (TextView) rootView.findViewById(R.id.Implement_tv);
        mEmergencyTV = (TextView) rootView.findViewById(R.id.Emergency_tv);
        mOtherTV = (TextView) rootView.findViewById(R.id.other_tv);
        mRectifiersTimeTV = (TextView) rootView.findViewById(R.id.Rectifiers_time);
        mJudgmentTv = (TextView) rootView.findViewById(R.id.Judgment_tv);
        mOptionsTv = (TextView) rootView.findViewById(R.id.opinion_tv);
        mDepartmentNameTv = (TextView) rootView.findViewById(R.id.department_tv);
        mSafetyMeasures = (TextView) rootView.findViewById(R.id.Safety_measures_tv);
        mHiddenTypeView = (TextView) rootView.findViewById(R.id.hidden_type_tv);

        mGovernmentLayout = (LinearLayout) rootView.findViewById(R.id.over_layout);
        mGovernmentBtn = (RelativeLayout) rootView.findViewById(R.id.government_btn);
        mGovernmentTv = (TextView) rootView.findViewById(R.id.government_tv);
        setLinearLayout();
    }

    /**
     * Gives the shared list a vertical linear layout before any adapter is set, since a
     * RecyclerView without a layout manager shows no items.
     */
    private void setLinearLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the list does not take scroll gestures from an
        // enclosing scrolling parent and the page scrolls as one.
        mRecycleView.setNestedScrollingEnabled(false);
    }

    /**
     * Requests run only when arguments exist; the click listeners are attached in every case.
     */
    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mHiddenTroubleSn = bundle.getString("hiddenTroubleSn", "");
            // The detail and the implementation list are requested together without waiting on
            // each other; the implementation list loads first because mRecordSelected starts
            // false.
            getHiddenReportDetail();
            getRectificationTaskImplementList();
        }
        mExamineResultBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoExamineSelected();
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
                // Each tap flips the panel and its label together, so mIsSelect, the visibility
                // and the text stay in step.
                if (mIsSelect == false) {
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
     * Selects the implementation tab by highlighting its label and underline, dimming the record
     * tab, and refetching the implementation list.
     */
    private void setNoExamineSelected() {
        mExamineResultTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        mExamineResultLine.setVisibility(View.VISIBLE);
        mExamineRecordTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mExamineRecordLine.setVisibility(View.GONE);
        // Cleared before the fetch starts, because the implementation callbacks drop any reply
        // that arrives while this flag is true.
        mRecordSelected = false;
        getRectificationTaskImplementList();
    }

    /**
     * Selects the record tab and fetches the supervision list; the list is made visible at once
     * and the reply decides between openView and hideView.
     */
    private void setReportSelected() {
        mExamineResultTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mExamineResultLine.setVisibility(View.GONE);
        mExamineRecordTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        mExamineRecordLine.setVisibility(View.VISIBLE);
        // Set before the request so the supervision callbacks accept the reply and any late
        // implementation reply is dropped.
        mRecordSelected = true;
        mRecycleView.setVisibility(View.VISIBLE);
        getRectificationSuperviseList();
    }

    // 隐藏布局
    private void hideView() {
        mRecycleView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
    }

    // 展开布局
    private void openView() {
        mRecycleView.setVisibility(View.VISIBLE);
        mEmptyLayout.setVisibility(View.GONE);
    }

    /**
     * 获取隐患上报详情
     */
    public void getHiddenReportDetail() {
        // Sends the auth token from BaseApplication with the serial; the reply is handled on the
        // main thread because of observeOn.
        HttpLayer.getInstance().getHiddenExamineApi().getHiddenReportDetails(
                BaseApplication.getInstance().getAuthToken(), mHiddenTroubleSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.<MyRectificationDetailBean>subscriberResponse(
                        new RxHttpResult.HttpCallback<MyRectificationDetailBean>() {
                            @Override
                            public void onSucccess(MyRectificationDetailBean data, String message) {
                                // When isFinish() is true the reply is dropped and no view is
                                // written.
                                if (isFinish()) return;
                                setDetails(data);
                            }

                            @Override
                            public void onFailed(int errorCode, String message) {
                                showToast(message);
                            }

                            @Override
                            public void onNextError(int errorCode, String message) {
                                showToast(message);
                                // This path toasts the message and then runs LoginTask.ExitLogin
                                // with the host activity, unlike onFailed, which only toasts.
                                LoginTask.ExitLogin(getActivity());
                            }
                        }
                ));
    }

    /**
     * 展示详情数据
     */
    private void setDetails(MyRectificationDetailBean myRectificationDetailBean) {
        // A null body leaves every view as it is, including the picture grid, because the early
        // return skips the PhotoUtils call too.
        if (myRectificationDetailBean == null) {
            return;
        }
        // Each field follows the same pattern: the text is set only when DataUtils.isEmpty is
        // false, so a blank server value never overwrites layout text.
        if (!DataUtils.isEmpty(myRectificationDetailBean.getCreateTime())) {
            mReportingTime.setText(myRectificationDetailBean.getCreateTime());
        }
        if (!DataUtils.isEmpty(myRectificationDetailBean.getDeadlineTime())) {
            mVerifyTheTime.setText(myRectificationDetailBean.getDeadlineTime());
        }
        if (!DataUtils.isEmpty(myRectificationDetailBean.getHiddenTroubleLocationName())) {
            mHazardousLocation.setText(myRectificationDetailBean.getHiddenTroubleLocationName());
        }
        if (!DataUtils.isEmpty(myRectificationDetailBean.getRiskAreaName())) {
            mRiskLocation.setText(myRectificationDetailBean.getRiskAreaName());
        }
        if (!DataUtils.isEmpty(myRectificationDetailBean.getTroubleshootName())) {
            mInvestigator.setText(myRectificationDetailBean.getTroubleshootName());
        }
        if (!DataUtils.isEmpty(myRectificationDetailBean.getDefineUserName())) {
            mConfirmor.setText(myRectificationDetailBean.getDefineUserName());
        }
        if (!DataUtils.isEmpty(myRectificationDetailBean.getCheckUserName())) {
            mRectifier.setText(myRectificationDetailBean.getCheckUserName());
        }
        if (!DataUtils.isEmpty(myRectificationDetailBean.getSuperviseUserName())) {
            mSupervisor.setText(myRectificationDetailBean.getSuperviseUserName());
        }
        if (!DataUtils.isEmpty(myRectificationDetailBean.getReviewUserName())) {
            mReviewTv.setText(myRectificationDetailBean.getReviewUserName());
        }
        if (!DataUtils.isEmpty(myRectificationDetailBean.getHiddenTroubleDescribe())) {
            mDescriptionOfHiddenDangers.setText(myRectificationDetailBean.getHiddenTroubleDescribe());
        }
        // Grade 0 is shown in colorPrimary, 1 in red and 2 in aq_orange; any other value matches
        // no case and leaves the level text and color unchanged.
        switch (myRectificationDetailBean.getHiddenTroubleGrade()) {
            case 0://一般隐患
                mHiddenDangerLevel.setText("一般隐患");
                mHiddenDangerLevel.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                break;
            case 1://重大隐患
                mHiddenDangerLevel.setText("重大隐患");
                mHiddenDangerLevel.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
                break;
            case 2://较大隐患
                mHiddenDangerLevel.setText("较大隐患");
                mHiddenDangerLevel.setTextColor(ContextCompat.getColor(getActivity(), R.color.aq_orange));
                break;
        }
        // All audit fields sit inside this check, so a record without an audit object shows none
        // of them.
        if (myRectificationDetailBean.getHiddenTroubleAudit() != null) {
            MyRectificationDetailBean.HiddenTroubleAuditBean hiddenTroubleAuditBean = myRectificationDetailBean.getHiddenTroubleAudit();
            if (!DataUtils.isEmpty(hiddenTroubleAuditBean.getJudgmentBasis())) {
                mJudgmentTv.setText(hiddenTroubleAuditBean.getJudgmentBasis());
            }
            if (!DataUtils.isEmpty(hiddenTroubleAuditBean.getContent())) {
                mContentTV.setText(hiddenTroubleAuditBean.getContent());
            }
            if (!DataUtils.isEmpty(hiddenTroubleAuditBean.getFileName())) {
                mStandardsTV.setText(hiddenTroubleAuditBean.getFileName());
            }
            if (!DataUtils.isEmpty(hiddenTroubleAuditBean.getImplementFunds())) {
                mImplementFundsTV.setText(hiddenTroubleAuditBean.getImplementFunds());
            }
            if (!DataUtils.isEmpty(hiddenTroubleAuditBean.getImplementMaterials())) {
                mImplementTV.setText(hiddenTroubleAuditBean.getImplementMaterials());
            }
            if (!DataUtils.isEmpty(hiddenTroubleAuditBean.getSafetyMeasures())) {
                mSafetyMeasures.setText(hiddenTroubleAuditBean.getSafetyMeasures());
            }
            if (!DataUtils.isEmpty(hiddenTroubleAuditBean.getEmergencyPlan())) {
                mEmergencyTV.setText(hiddenTroubleAuditBean.getEmergencyPlan());
            }
            if (!DataUtils.isEmpty(hiddenTroubleAuditBean.getOther())) {
                mOtherTV.setText(hiddenTroubleAuditBean.getOther());
            }
            // The rectification period is checked with DataUtils.isTimeEmpty instead of isEmpty,
            // so what counts as empty for this time value is decided by that method.
            if (!DataUtils.isTimeEmpty(hiddenTroubleAuditBean.getRectificationPeriod())) {
                mRectifiersTimeTV.setText(hiddenTroubleAuditBean.getRectificationPeriod());
            }
            if (!DataUtils.isEmpty(hiddenTroubleAuditBean.getOpinions())) {
                mOptionsTv.setText(hiddenTroubleAuditBean.getOpinions());
            }
            if (!DataUtils.isEmpty(hiddenTroubleAuditBean.getDepartmentName())) {
                mDepartmentNameTv.setText(hiddenTroubleAuditBean.getDepartmentName());
            }
            if (!DataUtils.isEmpty(hiddenTroubleAuditBean.getTypeName())) {
                mHiddenTypeView.setText(hiddenTroubleAuditBean.getTypeName());
            }
        }
        // Runs on every non-null detail, with or without an audit, and passes null as the second
        // argument.
        PhotoUtils.initPhotoRectificationGridView(getActivity(), null, mPictureAttachment, myRectificationDetailBean.getHiddenTroubleAttachment());
    }

    /**
     * 获取隐患整改实施列表
     */
    private void getRectificationTaskImplementList() {
        // Fetches the implementation list for the same serial; it is called from initData and from
        // each tap on the result tab.
        HttpLayer.getInstance().getHiddenExamineApi().getRectificationTaskImplementList(
                BaseApplication.getInstance().getAuthToken(), mHiddenTroubleSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.<List<RectificationImplementListBean>>subscriberResponse(
                        new RxHttpResult.HttpCallback<List<RectificationImplementListBean>>() {
                            @Override
                            public void onSucccess(List<RectificationImplementListBean> data, String message) {
                                // Stale-reply guard: if the user taps the record tab after this
                                // request was sent, mRecordSelected is true when the reply
                                // arrives, so the reply is dropped instead of replacing the
                                // supervision list.
                                if (isFinish() || mRecordSelected) return;
                                openView();
                                mRectificationImplementAdapter = new RectificationImplementAdapter(getActivity(), data);
                                mRecycleView.setAdapter(mRectificationImplementAdapter);
                                mRectificationImplementAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailed(int errorCode, String message) {
                                if (isFinish() || mRecordSelected) return;
                                // Failure shows the empty placeholder, but only while the
                                // implementation tab is still selected, for the same reason as the
                                // success guard.
                                hideView();
                            }

                            @Override
                            public void onNextError(int errorCode, String message) {
                                // This path skips the tab check and runs LoginTask.ExitLogin
                                // whichever tab is selected, without a toast.
                                if (isFinish()) return;
                                LoginTask.ExitLogin(getActivity());
                            }
                        }
                ));
    }

    /**
     * 获取隐患整改督查列表
     */
    private void getRectificationSuperviseList() {
        // Fetches the supervision list for the same serial; it is called only from
        // setReportSelected, so every tap on the record tab refetches it.
        HttpLayer.getInstance().getHiddenExamineApi().getRectificationSuperviseList(
                BaseApplication.getInstance().getAuthToken(), mHiddenTroubleSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.<List<RectificationSuperviseBean>>subscriberResponse(
                        new RxHttpResult.HttpCallback<List<RectificationSuperviseBean>>() {
                            @Override
                            public void onSucccess(List<RectificationSuperviseBean> data, String message) {
                                // Mirror of the implementation guard: a reply that arrives after
                                // the user has gone back to the result tab (mRecordSelected false)
                                // is dropped, and nothing runs while isFinsh is set.
                                if (isFinsh || !mRecordSelected) return;
                                openView();
                                rectificationSuperviseAdapter = new RectificationSuperviseAdapter(getActivity(), data);
                                mRecycleView.setAdapter(rectificationSuperviseAdapter);
                                rectificationSuperviseAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailed(int errorCode, String message) {
                                // Shows the empty placeholder only while the record tab is still
                                // selected, so a late failure cannot blank the implementation
                                // list.
                                if (isFinsh || !mRecordSelected) return;
                                hideView();
                            }

                            @Override
                            public void onNextError(int errorCode, String message) {
                                // As with the implementation list, this path runs
                                // LoginTask.ExitLogin regardless of the selected tab and shows no
                                // toast.
                                if (isFinsh) return;
                                LoginTask.ExitLogin(getActivity());
                            }
                        }
                ));
    }
}
