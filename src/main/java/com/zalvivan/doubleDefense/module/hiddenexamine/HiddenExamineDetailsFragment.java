/*
 * Shows the details of one hidden-trouble examine task, chosen by the task serial passed to
 * newInstance. initViews binds the views, wires the two tabs and the expand button, and sets up
 * the record list. initData reads the serial back from the arguments and requests the details over
 * HTTP; the response reaches setValue on the main thread. setValue fills the header, photo grid,
 * audit result panel and audit record list, so it relies on initViews having bound every view
 * first. The mIsFinish flag is shared between the lifecycle callbacks and the request callbacks,
 * and stops a late response from touching views after the fragment is destroyed.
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
import com.zalvivan.doubleDefense.module.hiddenexamine.adapter.HiddenExamineRecordAdapter;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenExamine;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenExamineUser;
import com.zalvivan.doubleDefense.upload.utils.PhotoUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 隐患审核详情界面
 */
public class HiddenExamineDetailsFragment extends AnQuanBaseFragment {

    private RecyclerView mRecycleView;
    private HiddenExamineRecordAdapter mAdapter;
    private TextView mRectifiersTimeTV, mRectifiersUserTV, mReviewedTV, mSupervisorTV;
    private TextView mHiddenNumber, mHiddenState, mHiddenLocation, mRiskLocation,
            mPerformance, mHiddenDescribe;
    /**
     * Task serial read from the arguments in initData, or an empty string when the key is absent;
     * it is sent as-is with the auth token in the details request.
     */
    private String mHiddenTroubleTaskSn;
    /**
     * Tab controls: each tab has a clickable container, a label whose colour marks selection, and
     * an underline shown only for the selected tab.
     */
    private RelativeLayout mExamineResultBt, mExamineRecordBt;
    private TextView mExamineResultTv, mExamineRecordTv;
    private View mExamineResultLine, mExamineRecordLine;
    private GridViewForScrollView mGridView;
    /**
     * mResultLayout holds the audit result panel and is swapped with the record list by the tabs;
     * mOverLayout holds the section shown only when the consequence is 2.
     */
    private LinearLayout mResultLayout, mOverLayout;
    private TextView mResultTV, mHiddenLevelTv, mJudgmentTV, mStandardsTV,
            mContentTV, mImplementFundsTV, mImplementTV, mEmergencyTV, mOtherTV,mSafetyMeasures,
            mOptionsTv, mDepartmentNameTv, mHiddenTypeView;
    /**
     * Extra governance measures panel, toggled by mGovernmentBtn, whose label mGovernmentTv
     * switches between the collapse and the more-measures text.
     */
    private LinearLayout mGovernmentLayout;
    private RelativeLayout mGovernmentBtn;
    private TextView mGovernmentTv;
    /**
     * mIsSelect records whether the governance panel is expanded and starts collapsed; mIsFinish
     * becomes true in onDestroy so that request callbacks arriving later return without touching
     * views.
     */
    private boolean mIsSelect = false, mIsFinish;

    /**
     * Stores the serial under the key hiddenTroubleTaskSn, the same key initData reads back, so
     * the two must change together.
     */
    public static HiddenExamineDetailsFragment newInstance(String taskSn) {
        Bundle args = new Bundle();
        args.putString("hiddenTroubleTaskSn", taskSn);
        HiddenExamineDetailsFragment fragment = new HiddenExamineDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hidden_examine_details;
    }

    @Override
    public void initViews(View v) {
        setTitle(v, "隐患详情");
        mHiddenNumber = v.findViewById(R.id.hidden_number);
        mHiddenState = v.findViewById(R.id.hidden_state);
        mHiddenLocation = v.findViewById(R.id.hidden_location);
        mRiskLocation = v.findViewById(R.id.risk_location);
        mPerformance = v.findViewById(R.id.hidden_performance);
        mHiddenDescribe = v.findViewById(R.id.hidden_describe);
        mGridView = v.findViewById(R.id.grid_view);
        mResultLayout = v.findViewById(R.id.result_layout);
        mResultTV = v.findViewById(R.id.result_tv);
        mHiddenLevelTv = v.findViewById(R.id.hidden_level);
        mJudgmentTV = v.findViewById(R.id.Judgment_tv);
        mStandardsTV = v.findViewById(R.id.standards_tv);
        mContentTV = v.findViewById(R.id.content_tv);
        mImplementFundsTV = v.findViewById(R.id.Implement_funds_tv);
        mImplementTV = v.findViewById(R.id.Implement_tv);
        mEmergencyTV = v.findViewById(R.id.Emergency_tv);
        mOtherTV = v.findViewById(R.id.other_tv);
        mRectifiersTimeTV = v.findViewById(R.id.Rectifiers_time);
        mRectifiersUserTV = v.findViewById(R.id.Rectifiers_tv);
        mReviewedTV = v.findViewById(R.id.Reviewed_tv);
        mSupervisorTV = v.findViewById(R.id.Supervisor_tv);
        mExamineResultBt = v.findViewById(R.id.hidden_examine_result_layout);
        mExamineResultTv = v.findViewById(R.id.hidden_examine_result_tv);
        mExamineResultLine = v.findViewById(R.id.hidden_examine_result_line);
        mExamineRecordBt = v.findViewById(R.id.hidden_examine_record_layout);
        mExamineRecordTv = v.findViewById(R.id.hidden_examine_record_tv);
        mExamineRecordLine = v.findViewById(R.id.hidden_examine_record_line);
        mRecycleView = v.findViewById(R.id.recycler_view);
        mOverLayout = v.findViewById(R.id.over_layout);
        mSafetyMeasures = v.findViewById(R.id.Safety_measures_tv);
        mOptionsTv = v.findViewById(R.id.opinion_tv);
        mDepartmentNameTv = v.findViewById(R.id.department_tv);
        mHiddenTypeView = v.findViewById(R.id.hidden_type_tv);

        mGovernmentLayout = v.findViewById(R.id.government_layout);
        mGovernmentBtn = v.findViewById(R.id.government_btn);
        mGovernmentTv = v.findViewById(R.id.government_tv);
        // Listeners and the layout manager are set only after every view above is bound, because
        // both dereference these fields.
        setListener();
        setLinearLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callbacks act only while this is false; onDestroy flips it to true.
        mIsFinish = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsFinish = true;
    }

    private void setListener() {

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
                // Each tap flips the panel between shown and hidden and swaps the label; the
                // branch is chosen from the flag alone, so the flag and the panel's visibility
                // must stay in step.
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
     * Result tab: gives its label the accent colour and shows its underline, greys the record tab,
     * and shows the result panel in place of the record list. setReportSelected is the exact
     * mirror, so the two must be edited together.
     */
    private void setNoExamineSelected() {
        mExamineResultTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        mExamineResultLine.setVisibility(View.VISIBLE);
        mExamineRecordTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mExamineRecordLine.setVisibility(View.GONE);

        mResultLayout.setVisibility(View.VISIBLE);
        mRecycleView.setVisibility(View.GONE);
    }

    private void setReportSelected() {
        mExamineResultTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mExamineResultLine.setVisibility(View.GONE);
        mExamineRecordTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        mExamineRecordLine.setVisibility(View.VISIBLE);

        mResultLayout.setVisibility(View.GONE);
        mRecycleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // Without arguments no request is made and the screen keeps its layout defaults.
        if (getArguments() != null) {
            mHiddenTroubleTaskSn = getArguments().getString("hiddenTroubleTaskSn", "");
            getHiddenExamineDetails();
        }
    }

    /**
     * 设置纵向布局
     */
    public void setLinearLayout() {
        // Vertical list for the audit records; its adapter is attached later, in setValue, once
        // data arrives.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setFocusable(true);
        mRecycleView.setFocusableInTouchMode(true);
        mRecycleView.requestFocus();
    }

    /**
     * 隐患审核详情请求数据
     */
    private void getHiddenExamineDetails() {
        // The call runs on the IO scheduler and its result is observed on the main thread, so the
        // callbacks below can update views directly.
        HttpLayer.getInstance().getHiddenExamineApi().getHiddenExamineDetails(BaseApplication.getInstance().getAuthToken(),
                mHiddenTroubleTaskSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<HiddenExamine>() {
                    @Override
                    public void onSucccess(HiddenExamine bean, String message) {
                        // A response arriving after onDestroy is dropped; otherwise setValue would
                        // write to the views of a destroyed fragment and call getActivity, which
                        // may be null once the fragment is detached.
                        if (mIsFinish) {
                            return;
                        }
                        if (bean == null) {
                            return;
                        }
                        setValue(bean);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        // A failure only passes the destroyed check; nothing is shown and the
                        // screen keeps its defaults.
                        if (mIsFinish) {
                            return;
                        }
                    }

                    @Override
                    public void onNextError(int errorCode, String errorMsg) {
                        if (mIsFinish) {
                            return;
                        }
                        // On this error path the session is ended through LoginTask.ExitLogin with
                        // the current activity.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * 设置隐患信息
     */
    private void setValue(HiddenExamine mData) {
        // Each text field is written only when its value is non-empty; otherwise the layout's
        // default text stays.
        if (!DataUtils.isEmpty(mData.getHiddenTroubleNumber())) {
            mHiddenNumber.setText("隐患编号:" + mData.getHiddenTroubleNumber());
        }
        if (!DataUtils.isEmpty(mData.getHiddenTroubleLocationName())) {
            mHiddenLocation.setText(mData.getHiddenTroubleLocationName());
        }
        if (!DataUtils.isEmpty(mData.getRiskAreaName())) {
            mRiskLocation.setText(mData.getRiskAreaName());
        }
        if (!DataUtils.isEmpty(mData.getOutOfControlPerformance())) {
            mPerformance.setText(mData.getOutOfControlPerformance());
        }
        if (!DataUtils.isEmpty(mData.getHiddenTroubleDescribe())) {
            mHiddenDescribe.setText(mData.getHiddenTroubleDescribe());
        }
        // Status 0 is shown as pending and 2 as reported, both in orange; 1 and 3 both show
        // examined in green. Any other value leaves the status view unchanged.
        switch (mData.getHiddenTroubleTaskStatus()) {
            case 0:
                mHiddenState.setText("待审核");
                mHiddenState.setTextColor(getActivity().getResources().getColor(R.color.color_fb7126));
                break;
            case 1:
                mHiddenState.setText("已审核");
                mHiddenState.setTextColor(getActivity().getResources().getColor(R.color.color_00BC70));
                break;
            case 2:
                mHiddenState.setText("已上报");
                mHiddenState.setTextColor(getActivity().getResources().getColor(R.color.color_fb7126));
                break;
            case 3:
                mHiddenState.setText("已审核");
                mHiddenState.setTextColor(getActivity().getResources().getColor(R.color.color_00BC70));
                break;
        }

        // Attachment photos are laid out in the grid for every response, even when the audit part
        // is missing.
        PhotoUtils.initHiddenExaminePhotoGridView(getActivity(), null, mGridView,
                mData.getHiddenTroubleAttachment());

        // The audit panel is filled only when an audit object is present; otherwise its views keep
        // their layout defaults.
        if (mData.getHiddenTroubleAudit() != null) {
            HiddenExamine.HiddenTroubleAuditBean bean = mData.getHiddenTroubleAudit();
            // The consequence is read from the top-level response, not from the audit object. Only
            // 2 shows the over section, 0 and 1 hide it, and any other value leaves its visibility
            // as it was.
            switch (mData.getConsequence()) {
                case 0:
                    mResultTV.setText("待判定");
                    mOverLayout.setVisibility(View.GONE);
                    break;
                case 1:
                    mResultTV.setText("不是隐患");
                    mOverLayout.setVisibility(View.GONE);
                    break;
                case 2:
                    mResultTV.setText("确定隐患");
                    mOverLayout.setVisibility(View.VISIBLE);
                    break;
            }

            // Level 0 is shown as a general hidden trouble in blue and 1 as a major one in red;
            // other levels leave the view untouched.
            switch (bean.getHiddenLevel()) {
                case 0:
                    mHiddenLevelTv.setText("一般隐患");
                    mHiddenLevelTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.aq_blue));
                    break;
                case 1:
                    mHiddenLevelTv.setText("重大隐患");
                    mHiddenLevelTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
                    break;
            }

            if (!DataUtils.isEmpty(bean.getJudgmentBasis())) {
                mJudgmentTV.setText(bean.getJudgmentBasis());
            }

            if (!DataUtils.isEmpty(bean.getFileName())) {
                mStandardsTV.setText(bean.getFileName());
            }

            if (!DataUtils.isEmpty(bean.getContent())) {
                mContentTV.setText(bean.getContent());
            }

            if (!DataUtils.isEmpty(bean.getImplementFunds())) {
                mImplementFundsTV.setText(bean.getImplementFunds());
            }

            if (!DataUtils.isEmpty(bean.getImplementMaterials())) {
                mImplementTV.setText(bean.getImplementMaterials());
            }

            if (!DataUtils.isEmpty(bean.getSafetyMeasures())) {
                mSafetyMeasures.setText(bean.getSafetyMeasures());
            }

            if (!DataUtils.isEmpty(bean.getEmergencyPlan())) {
                mEmergencyTV.setText(bean.getEmergencyPlan());
            }

            if (!DataUtils.isEmpty(bean.getOther())) {
                mOtherTV.setText(bean.getOther());
            }

            if (!DataUtils.isEmpty(bean.getRectificationPeriod())) {
                mRectifiersTimeTV.setText(bean.getRectificationPeriod());
            }

            // Person lists are joined by name with commas; for example, users A and B become A,B.
            if (!DataUtils.isEmpty(bean.getRectificationUsers())){
                mRectifiersUserTV.setText(listToString(bean.getRectificationUsers(), ','));
            }

            if (!DataUtils.isEmpty(bean.getReexaminationUsers())) {
                mReviewedTV.setText(listToString(bean.getReexaminationUsers(), ','));
            }

            if (!DataUtils.isEmpty(bean.getSuperviseUsers())) {
                mSupervisorTV.setText(listToString(bean.getSuperviseUsers(), ','));
            }

            if (!DataUtils.isEmpty(bean.getOpinions())) {
                mOptionsTv.setText(bean.getOpinions());
            }

            if (!DataUtils.isEmpty(bean.getDepartmentName())) {
                mDepartmentNameTv.setText(bean.getDepartmentName());
            }

            if (!DataUtils.isEmpty(bean.getTypeName())) {
                mHiddenTypeView.setText(bean.getTypeName());
            }
        }

        // A fresh adapter is built for every response, and nested scrolling is turned off on the
        // list before the records are attached.
        if (mData.getAuditRecord() != null) {
            mRecycleView.setNestedScrollingEnabled(false);
            mAdapter = new HiddenExamineRecordAdapter(getActivity(), mData.getAuditRecord());
            mRecycleView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 隐患审核人员列表转换成字符串
     *
     * @param list 人员列表
     * @param c    要添加的分隔符
     * @return 以分隔符连接的人员名称
     */
    public static String listToString(List<HiddenExamineUser> list, char c) {
        // Appends each name followed by the separator, then drops the trailing separator: names A
        // and B with ',' build A,B, and the result is A,B.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getName()).append(c);
        }
        // An empty list returns an empty string directly, because trimming the empty builder would
        // call substring(0, -1) and throw.
        return list.isEmpty() ? "" : sb.toString().substring(0, sb.toString().length() - 1);
    }
}
