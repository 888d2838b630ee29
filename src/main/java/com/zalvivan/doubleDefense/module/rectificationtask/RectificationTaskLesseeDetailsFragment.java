/*
 * Shows the details of one rectification task and, below them, one of two lists chosen by two tab
 * buttons: implementation records or supervision opinions. initData reads the task key from the
 * arguments, requests the detail record and loads the implementation list first, because
 * mSuperviseSelected starts false. Each tab click recolours both tabs, sets mSuperviseSelected and
 * starts a fresh request for its list, whose response replaces the RecyclerView's adapter. All
 * three requests share the key and deliver on the main thread, and mIsFinish and
 * mSuperviseSelected decide whether a late response may still touch the views.
 */
package com.zalvivan.doubleDefense.module.rectificationtask;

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
import com.zalvivan.doubleDefense.module.rectificationtask.bean.RectificationDetails;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.RectificationImplementListBean;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.RectificationSuperviseBean;
import com.zalvivan.doubleDefense.upload.utils.PhotoUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RectificationTaskLesseeDetailsFragment extends AnQuanBaseFragment {
    /**
     * Both tabs share this list; whichever response is accepted installs a new adapter here, so it
     * shows one list at a time.
     */
    private RecyclerView mRecycleView;
    private TextView mHiddenNumber;
    private TextView mReportTime;
    private TextView mHiddenLocationName;
    private TextView mRiskLocationName;
    private TextView mHiddenLevel;


    /**
     * The checker name from the detail record; like the other detail TextViews, only setValue
     * writes it.
     */
    private TextView mCheckUserName;
    //评定人
    private TextView mDefineUserName;
    //复核人
    private TextView mReviewUserName;
    //督办人
    private TextView mSuperviseUserName;

    private TextView mHiddenDescribe;
    private GridViewForScrollView mGridView;
    private TextView mDeFineTime;
    private RelativeLayout mExamineResultBt;
    private TextView mExamineResultTv;
    private View mExamineResultLine;
    private RelativeLayout mExamineRecordBt;
    private TextView mExamineRecordTv;
    private View mExamineRecordLine;
    /**
     * Shown in place of mRecycleView when the selected list's request fails; openView and hideView
     * keep exactly one of the two visible.
     */
    private LinearLayout mEmptyLayout;
    /**
     * The task key sent with every request. It stays null until initData reads the arguments, and
     * it becomes empty when the stored argument is null.
     */
    private String mHiddenTroubleTaskSn;
    private TextView mJudgmentTV;
    private TextView mDepartmentTv;
    private RectificationSuperviseAdapter rectificationSuperviseAdapter;
    private RectificationImplementAdapter mRectificationImplementAdapter;
    private TextView mHiddenTypeView;
    /**
     * Set false in onCreate and true in onDestroy; every callback checks it first, so a response
     * arriving after destruction changes no views.
     */
    private boolean mIsFinish;
    /**
     * True while the supervision tab is selected; the list callbacks compare it with their own tab
     * to drop responses for the tab the user left.
     */
    private boolean mSuperviseSelected;

    /**
     * Stores the key under "hiddenTroubleTaskSn", the same name initData reads back from the
     * arguments.
     */
    public static RectificationTaskLesseeDetailsFragment newInstance(String hiddenTroubleTaskSn) {
        Bundle args = new Bundle();
        args.putString("hiddenTroubleTaskSn", hiddenTroubleTaskSn);
        RectificationTaskLesseeDetailsFragment fragment = new RectificationTaskLesseeDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsFinish = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsFinish = true;
    }

    /**
     * Binds every view field, then configures the list and the tab listeners; both of those steps
     * dereference the fields found here, so they must come after the lookups.
     */
    @Override
    public void initViews(View view) {
        setTitle(view, "执行追踪");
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
        mExamineResultBt = view.findViewById(R.id.hidden_examine_result_layout);
        mExamineResultTv = view.findViewById(R.id.hidden_examine_result_tv);
        mExamineResultLine = view.findViewById(R.id.hidden_examine_result_line);
        mExamineRecordBt = view.findViewById(R.id.hidden_examine_record_layout);
        mExamineRecordTv = view.findViewById(R.id.hidden_examine_record_tv);
        mExamineRecordLine = view.findViewById(R.id.hidden_examine_record_line);
        mEmptyLayout = view.findViewById(R.id.empty_layout);
        mJudgmentTV = view.findViewById(R.id.Judgment_tv);
        mDepartmentTv = view.findViewById(R.id.department_tv);
        mHiddenTypeView = view.findViewById(R.id.hidden_type_tv);

        setLinearLayout();
        setListener();
    }


    /**
     * Failure state for the selected list: the empty layout replaces the RecyclerView.
     */
    private void hideView() {
        mRecycleView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
    }

    private void openView() {
        mRecycleView.setVisibility(View.VISIBLE);
        mEmptyLayout.setVisibility(View.GONE);
    }

    /**
     * The result tab loads the implementation list and the record tab the supervision list. Each
     * click re-requests, even when its tab is already selected.
     */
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
    }

    /**
     * Runs in initViews before any request is started, so the layout manager is in place before
     * any adapter is set; a RecyclerView without one lays out no items.
     */
    public void setLinearLayout() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(mLayoutManager);
        mRecycleView.setNestedScrollingEnabled(false);
    }

    /**
     * Selects the result tab: it highlights that tab and its underline and greys the other.
     * mSuperviseSelected is cleared before the request starts, so the implementation response
     * passes its guard.
     */
    private void setNoExamineSelected() {

        mExamineResultTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        mExamineResultLine.setVisibility(View.VISIBLE);
        mSuperviseSelected = false;
        mExamineRecordTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mExamineRecordLine.setVisibility(View.GONE);
        getRectificationTaskImplementList();
    }

    /**
     * Selects the record tab. Unlike the other tab, it makes the list visible before the request,
     * so the previous adapter stays shown until the supervision response replaces it or a failure
     * calls hideView.
     */
    private void setReportSelected() {
        mExamineResultTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mExamineResultLine.setVisibility(View.GONE);
        mExamineRecordTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        mExamineRecordLine.setVisibility(View.VISIBLE);
        mSuperviseSelected = true;
        mRecycleView.setVisibility(View.VISIBLE);
        getRectificationSuperviseList();
    }


    /**
     * Without arguments, the key stays null and no detail request is made, but the implementation
     * list is still requested with the null key.
     */
    @Override
    public void initData() {
        if (getArguments() != null) {
            mHiddenTroubleTaskSn = getArguments().getString("hiddenTroubleTaskSn", "");
            getRectificationTaskDetails();
        }
        // This is the initial list: mSuperviseSelected is still false here, so this response is
        // the one the view accepts.
        getRectificationTaskImplementList();

    }


    //获取督导意见列表
    private void getRectificationSuperviseList() {
        // Runs on the io scheduler and delivers on the main thread, because every callback touches
        // views. A response is shown only while its own tab is selected.
        HttpLayer.getInstance()
                .getHiddenExamineApi()
                .getRectificationSuperviseList(BaseApplication.getInstance().getAuthToken(), mHiddenTroubleTaskSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<RectificationSuperviseBean>>() {
                    @Override
                    public void onSucccess(List<RectificationSuperviseBean> data, String msg) {
                        // Skip UI work once the fragment is destroyed or the other tab is chosen.
                        if (mIsFinish || !mSuperviseSelected) {
                            return;
                        }
                        openView();
                        rectificationSuperviseAdapter = new RectificationSuperviseAdapter(getActivity(), data);
                        mRecycleView.setAdapter(rectificationSuperviseAdapter);
                        rectificationSuperviseAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        // A failure hides the list only while the supervision tab is still
                        // selected; otherwise the other tab's result is left on screen.
                        if (mIsFinish || !mSuperviseSelected) {
                            return;
                        }
                        hideView();
                    }

                    @Override
                    public void onNextError(int errorCode, String msg) {
                        // Unlike the failure path, this ignores the selected tab, so an error from
                        // a list the user has left still goes to LoginTask.ExitLogin.
                        if (mIsFinish) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }


    //获取整改任务执行记录List数据列表
    private void getRectificationTaskImplementList() {
        HttpLayer.getInstance()
                .getHiddenExamineApi()
                .getRectificationTaskImplementList(BaseApplication.getInstance().getAuthToken(), mHiddenTroubleTaskSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<RectificationImplementListBean>>() {
                    @Override
                    public void onSucccess(List<RectificationImplementListBean> data, String msg) {
                        // Mirrors the supervision guard: an implementation response is dropped
                        // once the record tab is selected.
                        if(mIsFinish || mSuperviseSelected){
                            return;
                        }
                        openView();
                        mRectificationImplementAdapter = new RectificationImplementAdapter(getActivity(), data);
                        mRecycleView.setAdapter(mRectificationImplementAdapter);
                        mRectificationImplementAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        if (mIsFinish || mSuperviseSelected) {
                            return;
                        }
                        hideView();
                    }

                    @Override
                    public void onNextError(int errorCode, String msg) {
                        if(mIsFinish){
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }




    //获取详情数据
    private void getRectificationTaskDetails() {
        HttpLayer.getInstance()
                .getHiddenExamineApi()
                .getRectificationTaskDetails(BaseApplication.getInstance().getAuthToken(), mHiddenTroubleTaskSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<RectificationDetails>() {
                    @Override
                    public void onSucccess(RectificationDetails data, String msg) {
                        // The details belong to no tab, so only destruction or a null body keeps
                        // them from being shown.
                        if (mIsFinish) {
                            return;
                        }
                        if (data == null) {
                            return;
                        }

                        setValue(data);
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        if (mIsFinish) {

                        }
                    }

                    @Override
                    public void onNextError(int errorCode, String msg) {
                        if(mIsFinish){
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Fills the detail views from one record. Each text field is written only when
     * DataUtils.isEmpty rejects its value, so an empty field keeps whatever text the view already
     * had. The grade and the photo grid are set for every record.
     */
    private void setValue(RectificationDetails data) {
        //隐患编号
        if (!DataUtils.isEmpty(data.getHiddenTroubleNumber())) {
            // Only the number gets a label prefix: number H-01 becomes 隐患编号:H-01.
            mHiddenNumber.setText("隐患编号:" + data.getHiddenTroubleNumber());
        }
        //发布时间
        if (!DataUtils.isEmpty(data.getCreateTime())) {
            mReportTime.setText(data.getCreateTime());
        }
        //评定时间
        if (!DataUtils.isEmpty(data.getDeFineTime())) {
            mDeFineTime.setText(data.getDeFineTime());
        }

        //隐患地点
        if (!DataUtils.isEmpty(data.getHiddenTroubleLocationName())) {
            mHiddenLocationName.setText(data.getHiddenTroubleLocationName());
        }
        //所属风险点
        if (!DataUtils.isEmpty(data.getRiskAreaName())) {
            mRiskLocationName.setText(data.getRiskAreaName());

        }
        //隐患分级
        if (data.getHiddenTroubleGrade() == 0) {
            mHiddenLevel.setText("一般隐患");
            mHiddenLevel.setTextColor(ContextCompat.getColor(getActivity(), R.color.aq_blue));
        } else {
            mHiddenLevel.setText("重大隐患");
            mHiddenLevel.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
        }
        //评定依据
        if (!DataUtils.isEmpty(data.getJudgmentBasis())) {
            mJudgmentTV.setText(data.getJudgmentBasis());
        }
        //所属部门
        if (!DataUtils.isEmpty(data.getDepartmentName())) {
            mDepartmentTv.setText(data.getDepartmentName());
        }

        //检查人
        if (!DataUtils.isEmpty(data.getCheckUserName())) {
            mCheckUserName.setText(data.getCheckUserName());
        }

        //评定人
        if (!DataUtils.isEmpty(data.getDefineUserName())) {
            mDefineUserName.setText(data.getDefineUserName());
        }

        //复核人
        if (!DataUtils.isEmpty(data.getReviewUserName())) {
            mReviewUserName.setText(data.getReviewUserName());
        }

        //督导人
        if (!DataUtils.isEmpty(data.getSuperviseUserName())) {
            mSuperviseUserName.setText(data.getSuperviseUserName());
        }

        //隐患描述
        if (!DataUtils.isEmpty(data.getHiddenTroubleDescribe())) {
            mHiddenDescribe.setText(data.getHiddenTroubleDescribe());
        }

        //隐患类型
        if (!DataUtils.isEmpty(data.getTypeName())) {
            mHiddenTypeView.setText(data.getTypeName());
        }

        // Runs for every record, including one without attachments, and leaves what that case
        // shows to PhotoUtils.
        PhotoUtils.initHiddenExaminePhotoGridView(getActivity(), null, mGridView, data.getHiddenTroubleAttachment());

    }

    /**
     * This layout must contain every id looked up in initViews, or those fields stay null.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_rectification_task_details;
    }

}
