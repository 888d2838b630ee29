/*
 * Shows one hidden-trouble review task: its rectification details, a records list that switches
 * between implementation and supervision records, and, when the type argument parses to 1, a
 * review panel whose reject and adopt buttons open RejectOpinionActivity. initViews reads the
 * three arguments packed by newInstance, binds the views, picks the starting tab and wires the
 * listeners; initData then requests the rectification details and the review record, both keyed by
 * the hidden-trouble task sn. Each request runs on the io scheduler and delivers on the main
 * thread, and each callback first checks mIsFinish so replies after onDestroy are dropped. The two
 * list requests share one RecyclerView and are told apart by mSuperviseTab, which the tab
 * selectors set. A sticky ReviewFinisEvent whose isFinish() is true closes the screen.
 */
package com.zalvivan.doubleDefense.module.reviewtask;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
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
import com.zalvivan.doubleDefense.module.reviewtask.bean.MyReviewRecordBean;
import com.zalvivan.doubleDefense.module.reviewtask.event.ReviewFinisEvent;
import com.zalvivan.doubleDefense.upload.utils.PhotoUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 复查任务详情
 */
public class MyReviewTaskDetailsFragment extends AnQuanBaseFragment {

    /**
     * Views are all bound once in initViews; this RecyclerView is shared by the
     * implementation-record and supervision-record tabs, which each replace its adapter when their
     * reply is accepted.
     */
    private RecyclerView mRecycleView;
    private TextView mHiddenNumber;
    private TextView mReportTime;
    private TextView mDeFineTime;
    private TextView mHiddenLocationName;
    private TextView mRiskLocationName;
    private TextView mHiddenLevel;
    private TextView mCheckUserName;
    private TextView mDefineUserName;
    private TextView mReviewUserName;
    private TextView mSuperviseUserName;
    private TextView mHiddenDescribe;
    private GridViewForScrollView mGridView;
    private RelativeLayout mExamineResultBt;
    private TextView mExamineResultTv;
    private View mExamineResultLine;
    private RelativeLayout mExamineRecordBt;
    private TextView mExamineRecordTv;
    private View mExamineRecordLine;
    private RelativeLayout mReviewExamineBt;
    private TextView mReviewExamineTv;
    private View mReviewExamineLine;
    private LinearLayout mReviewExamineLayout;
    private ProgressBar mProgress;
    private TextView mProgressTv;
    private EditText mReviewContentEt;
    private GridViewForScrollView mReviewGridView;
    private Button mRejectBt;
    private Button mAdoptBt;
    private TextView mOutOfControlPerformance;
    private TextView mJudgmentsBased;
    private TextView mImplementFunds;
    private TextView mImplementTv;
    private TextView mSafetyMeasuresTv;
    private TextView mEmergency;
    private TextView mOtherTv;
    private TextView mResponsibleDepartment;
    private TextView mRectificationOpinions;
    private TextView mRectifier;
    private TextView mGovernanceStandardContent;
    private TextView mGovernanceStandardBasis;
    private TextView mRectificationPeriod;
    private LinearLayout mIamgeLayout;
    private TextView mHiddenTypeView;
    private LinearLayout mGovernmentLayout;
    private RelativeLayout mGovernmentBtn;  //更多治理措施
    private TextView mGovernmentTv;

    /**
     * Primary key of the hidden-trouble task, sent with the auth token in all four requests; it is
     * empty when the argument key is absent and stays null when the fragment has no arguments at
     * all.
     */
    private String mHiddenTroubleTaskSn;
    /**
     * Mode string: only a value that DataUtils.paseInt turns into 1 opens the review-audit mode
     * with the approve and reject panel; any other value opens the read-only details mode.
     */
    private String mType;
    /**
     * Task sn, used in no request here; starReview only forwards it to RejectOpinionActivity under
     * the key taskSn.
     */
    private String mTaskSn;
    /**
     * Expanded state of the extra governance-measures section; it starts false, so the first tap
     * on mGovernmentBtn expands the section.
     */
    private boolean mIsSelect = false;
    /**
     * True while the supervision-record tab owns the list, false while the implementation-record
     * tab does. Each list callback checks it against its own tab and ignores replies for the
     * other, so once the user has switched, a slow reply for one list tab cannot replace the other
     * tab's records.
     */
    private boolean mSuperviseTab = false;
    private RectificationImplementAdapter mRectificationImplementAdapter;
    private RectificationSuperviseAdapter rectificationSuperviseAdapter;
    /**
     * Set false in onCreate and true in onDestroy; every network callback returns early when it is
     * true, so no view is touched and LoginTask.ExitLogin is not called after the fragment is
     * gone.
     */
    private boolean mIsFinish;

    /**
     * Packs the three values under the keys initViews reads back: TaskDetailId is stored as
     * hiddenTroubleTaskSn, name as type, and taskSn keeps its own name.
     */
    public static MyReviewTaskDetailsFragment newInstance(String TaskDetailId, String name, String taskSn) {
        Bundle arguments = new Bundle();
        arguments.putString("hiddenTroubleTaskSn", TaskDetailId);
        arguments.putString("type", name);
        arguments.putString("taskSn", taskSn);
        MyReviewTaskDetailsFragment fragment = new MyReviewTaskDetailsFragment();
        fragment.setArguments(arguments);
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
     * Reads the arguments, binds every view, then picks the starting mode from mType before
     * setting up the list layout and the click listeners.
     */
    @Override
    public void initViews(View view) {
        if (getArguments() != null) {
            mHiddenTroubleTaskSn = getArguments().getString("hiddenTroubleTaskSn", ""); //隐患任务的主键
            mType = getArguments().getString("type", "");
            mTaskSn = getArguments().getString("taskSn", "");
        }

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
        mReviewExamineBt = view.findViewById(R.id.hidden_review_examine_result_layout);
        mReviewExamineTv = view.findViewById(R.id.hidden_review_examine_result_tv);
        mReviewExamineLine = view.findViewById(R.id.hidden_review_examine_result_line);
        mReviewExamineLayout = view.findViewById(R.id.review_examine_layout);
        mProgress = view.findViewById(R.id.item_progress_bar);
        mProgressTv = view.findViewById(R.id.progress_tv);
        mReviewContentEt = view.findViewById(R.id.review_content_et);
        mReviewGridView = view.findViewById(R.id.grid_view_review);
        mRejectBt = view.findViewById(R.id.reject_bt);
        mAdoptBt = view.findViewById(R.id.adopt_bt);
        mOutOfControlPerformance = view.findViewById(R.id.outOfControlPerformance);
        mJudgmentsBased = view.findViewById(R.id.judgmentsBased);
        mImplementFunds = view.findViewById(R.id.Implement_funds);
        mImplementTv = view.findViewById(R.id.Implement_tv);
        mSafetyMeasuresTv = view.findViewById(R.id.Safety_measures_tv);
        mEmergency = view.findViewById(R.id.Emergency);
        mOtherTv = view.findViewById(R.id.other_tv);
        mResponsibleDepartment = view.findViewById(R.id.responsibleDepartment);
        mRectificationOpinions = view.findViewById(R.id.rectificationOpinions);
        mRectificationPeriod = view.findViewById(R.id.rectificationPeriod);
        mRectifier = view.findViewById(R.id.rectifier);
        mGovernanceStandardBasis = view.findViewById(R.id.governanceStandardBasis);
        mGovernanceStandardContent = view.findViewById(R.id.governanceStandardContent);
        mIamgeLayout = view.findViewById(R.id.grid_view_layout);
        mHiddenTypeView = view.findViewById(R.id.hidden_type_tv);
        mGovernmentLayout = view.findViewById(R.id.government_layout);
        mGovernmentBtn = view.findViewById(R.id.government_btn);
        mGovernmentTv = view.findViewById(R.id.government_tv);


        // Review-audit mode: the review tab is shown and selected, which shows the approve/reject
        // panel and requests the review record; mSuperviseTab stays false here.
        if (DataUtils.paseInt(mType) == 1) {
            setTitle(view, "复查审核");
            mReviewExamineBt.setVisibility(View.VISIBLE);
            setReviewExamineSelected();
            mReviewExamineLayout.setVisibility(View.VISIBLE);

        } else {
            // Details mode: the review tab and panel are hidden and the supervision-record tab is
            // selected, which sets mSuperviseTab and requests the supervision list.
            setTitle(view, "复查详情");
            mReviewExamineBt.setVisibility(View.GONE);
            setReportSelected();
            mReviewExamineLayout.setVisibility(View.GONE);
            getRectificationSuperviseList();
        }

        // The layout manager is set after the mode choice has already sent a request. Replies are
        // delivered through the main-thread scheduler, so they reach the list after initViews has
        // returned.
        setLinearLayout();
        setListener();
    }

    /**
     * Wires the three tab headers to their selector methods and the governance button to a
     * show/hide toggle. Tapping a tab header reruns its request every time, even when that tab is
     * already selected.
     */
    private void setListener() {
        mExamineResultBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setNoExamineSelected();
            }
        });
        mExamineRecordBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setReportSelected();
            }
        });
        mReviewExamineBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setReviewExamineSelected();
            }
        });
        mGovernmentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mIsSelect follows the section state, so the label reads 收起 (collapse) while the
                // section is open and 更多治理措施 while it is closed.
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
     * Gives the shared records list a vertical linear layout and turns off its nested scrolling.
     */
    public void setLinearLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());//创建布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setNestedScrollingEnabled(false);
    }


    /**
     * 复查审核按钮被选中
     */
    private void setReviewExamineSelected() {
        // Each of the three selectors colours its own tab color_fb7126 with its underline shown
        // and the other two color_999999 with their underlines hidden, then sets which content
        // area is visible. This one shows the review panel, hides the list and requests the review
        // record again. It leaves mSuperviseTab unchanged, so a pending reply for the last list
        // tab still fills the hidden list.
        mReviewExamineTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        mReviewExamineLine.setVisibility(View.VISIBLE);
        mExamineResultTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mExamineResultLine.setVisibility(View.GONE);
        mExamineRecordTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mExamineRecordLine.setVisibility(View.GONE);
        mReviewExamineLayout.setVisibility(View.VISIBLE);
        mRecycleView.setVisibility(View.GONE);

        getMyReviewTaskDetails();
    }

    /**
     * 检查结果按钮被选中
     */
    private void setNoExamineSelected() {
        // Implementation-record tab: mSuperviseTab is cleared before the request, so only the
        // implementation reply may fill the list.
        mReviewExamineTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mReviewExamineLine.setVisibility(View.GONE);
        mExamineResultTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        mExamineResultLine.setVisibility(View.VISIBLE);
        mExamineRecordTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mExamineRecordLine.setVisibility(View.GONE);
        mReviewExamineLayout.setVisibility(View.GONE);
        mRecycleView.setVisibility(View.VISIBLE);
        mSuperviseTab = false;
        getRectificationTaskImplementList(); //查看整改记录
    }

    /**
     * 督办记录按钮被选中
     */
    private void setReportSelected() {
        // Supervision-record tab: mSuperviseTab is set before the request, so only the supervision
        // reply may fill the list and a late implementation reply is discarded.
        mReviewExamineTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mReviewExamineLine.setVisibility(View.GONE);
        mExamineResultTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mExamineResultLine.setVisibility(View.GONE);
        mExamineRecordTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        mExamineRecordLine.setVisibility(View.VISIBLE);
        mReviewExamineLayout.setVisibility(View.GONE);
        mRecycleView.setVisibility(View.VISIBLE);
        mSuperviseTab = true;
        getRectificationSuperviseList();
    }

    /**
     * Loads the two single-object sections, the rectification details and the review record. Both
     * use mHiddenTroubleTaskSn, so initViews must have read the arguments first.
     */
    @Override
    public void initData() {
        getRectificationTaskDetails();
        getMyReviewTaskDetails();
    }


    /**
     * 复查督办
     */
    private void getRectificationSuperviseList() {
        // Requests the supervision records for the hidden-trouble task with the current auth
        // token; the call runs on the io scheduler, and the three callbacks run on the main
        // thread, where they may change views.
        HttpLayer.getInstance().getHiddenExamineApi()
                .getRectificationSuperviseList(BaseApplication.getInstance().getAuthToken(), mHiddenTroubleTaskSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<RectificationSuperviseBean>>() {
                    @Override
                    public void onSucccess(List<RectificationSuperviseBean> rectificationSuperviseBeanList, String msg) {
                        // Dropped when the fragment is destroyed or when the user has moved to the
                        // implementation tab since the request went out; otherwise a new adapter
                        // over the returned list replaces whatever the list showed.
                        if (mIsFinish || !mSuperviseTab) {
                            return;
                        }
                        rectificationSuperviseAdapter = new RectificationSuperviseAdapter(getActivity(), rectificationSuperviseBeanList);
                        mRecycleView.setAdapter(rectificationSuperviseAdapter);
                        rectificationSuperviseAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailed(int code, String data) {
                        if (mIsFinish || !mSuperviseTab) {
                            return;
                        }
                        // On failure the list is emptied, whichever tab's records it showed before.
                        mRecycleView.setAdapter(null);
                    }

                    @Override
                    public void onNextError(int code, String data) {
                        // Only the destroyed check applies on this path, so it runs whichever tab
                        // is selected and passes the host activity to LoginTask.ExitLogin.
                        if (mIsFinish) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }


    /**
     * Fetches the review record that fills the review panel. It is requested from initData and
     * again each time the review tab is selected, and each successful reply rebinds the panel and
     * both decision buttons.
     */
    private void getMyReviewTaskDetails() {
        HttpLayer.getInstance().getMyReviewTaskApi()
                .getMyReviewTaskDetails(BaseApplication.getInstance().getAuthToken(), mHiddenTroubleTaskSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<MyReviewRecordBean>() {
                    @Override
                    public void onSucccess(MyReviewRecordBean myReviewRecordBean, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        onSuccessReviewDetails(myReviewRecordBean);
                    }

                    @Override
                    public void onFailed(int code, String data) {
                        // A failed reply changes nothing, so the panel keeps what it last showed
                        // or its layout defaults.
                        if (mIsFinish) {
                            return;
                        }
                    }

                    @Override
                    public void onNextError(int code, String data) {
                        if (mIsFinish) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }


    /**
     * Fills the review panel from one review record. A null record leaves the panel and buttons
     * untouched, so the buttons keep either no listener or the one set by an earlier reply.
     */
    private void onSuccessReviewDetails(MyReviewRecordBean myReviewRecordBean) {
        if (myReviewRecordBean == null) {
            return;
        }
        //不可编辑
        mReviewContentEt.setEnabled(false);
        //隐患整改复查任务详情
        mProgress.setProgress(myReviewRecordBean.getProgress());
        // One progress value drives both the bar and its label; for example, a progress of 60 sets
        // the bar to 60 and shows 60%.
        mProgressTv.setText(myReviewRecordBean.getProgress() + "%");
        mReviewContentEt.setText(myReviewRecordBean.getControlMeasures());

        // The attachment block is made visible only when there are attachments. With none, it
        // keeps whatever visibility it already had and mReviewGridView is not filled.
        if (!DataUtils.isEmpty(myReviewRecordBean.getHiddenTroubleAttachment())) {
            mIamgeLayout.setVisibility(View.VISIBLE);
            PhotoUtils.initHiddenExaminePhotoGridView(getActivity(), null, mReviewGridView, myReviewRecordBean.getHiddenTroubleAttachment());
        }

        // The listeners are set anew on every successful reply and capture that reply's record, so
        // the hiddenTroubleSn they forward is always the one from the latest reply.
        mRejectBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click goes ahead only when ClickUtil.isFastClick() returns true; when it
                // returns false, the tap is ignored.
                if (!ClickUtil.isFastClick()) { //简单防抖处理
                    return;
                }
                // Reject passes state 2 and adopt below passes state 1; both open the same
                // activity, which tells them apart by the state in its bundle.
                starReview(2, myReviewRecordBean.getHiddenTroubleSn());
            }
        });

        mAdoptBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) { //简单防抖处理
                    return;
                }
                starReview(1, myReviewRecordBean.getHiddenTroubleSn());
            }
        });

    }

    /**
     * 进行复查
     *
     * @param state             复查结果（2审核拒绝，1审核通过）
     * @param hiddenTroubleSn 隐患sn
     */
    private void starReview(int state, String hiddenTroubleSn) {
        // Builds the bundle for RejectOpinionActivity from the task sn read from the arguments,
        // the chosen state, and the hidden-trouble sn taken from the review record rather than
        // from the arguments.
        Bundle bundle = new Bundle();
        bundle.putString("taskSn", mTaskSn); //任务sn
        bundle.putInt("state", state); //复查结果（2审核拒绝，1审核通过）
        bundle.putString("hiddenTroubleSn", hiddenTroubleSn);
        // This method never closes the fragment; closing happens only through onReviewFinisEvent.
        jumpActivity(RejectOpinionActivity.class, bundle, false);
    }

    /**
     * Requests the implementation records. It mirrors the supervision request with the tab test
     * inverted, so its reply is kept only while mSuperviseTab is false.
     */
    private void getRectificationTaskImplementList() {
        //实施记录
        HttpLayer.getInstance().getHiddenExamineApi()
                .getRectificationTaskImplementList(BaseApplication.getInstance().getAuthToken(), mHiddenTroubleTaskSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<RectificationImplementListBean>>() {
                    @Override
                    public void onSucccess(List<RectificationImplementListBean> implementListBeans, String msg) {
                        // Example: the user taps implementation and then supervision before the
                        // first reply arrives. mSuperviseTab is then true, so this reply is
                        // dropped and only the supervision reply fills the list.
                        if (mIsFinish || mSuperviseTab) {
                            return;
                        }
                        mRectificationImplementAdapter = new RectificationImplementAdapter(getActivity(), implementListBeans);
                        mRecycleView.setAdapter(mRectificationImplementAdapter);
                        mRectificationImplementAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailed(int code, String data) {
                        if (mIsFinish || mSuperviseTab) {
                            return;
                        }
                        // On failure the list is emptied, whichever tab's records it showed before.
                        mRecycleView.setAdapter(null);
                    }

                    @Override
                    public void onNextError(int code, String data) {
                        if (mIsFinish) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Requests the rectification details once, from initData. A null body or a failed reply leaves
     * every field at its layout default.
     */
    private void getRectificationTaskDetails() {
        //隐患整改信息详情
        HttpLayer.getInstance().getHiddenExamineApi()
                .getRectificationTaskDetails(BaseApplication.getInstance().getAuthToken(), mHiddenTroubleTaskSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<RectificationDetails>() {
                    @Override
                    public void onSucccess(RectificationDetails rectificationDetails, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        if (rectificationDetails == null) {
                            return;
                        }
                        setValue(rectificationDetails);

                    }

                    @Override
                    public void onFailed(int code, String data) {
                        if (mIsFinish) {
                            return;
                        }
                    }

                    @Override
                    public void onNextError(int code, String data) {
                        if (mIsFinish) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Copies the details into the text views, writing a field only when DataUtils.isEmpty says its
     * value is not empty, so missing values leave the layout's text in place.
     */
    private void setValue(RectificationDetails rectificationDetails) {
        if (!DataUtils.isEmpty(rectificationDetails.getOutOfControlPerformance())) {
            mOutOfControlPerformance.setText(rectificationDetails.getOutOfControlPerformance());
        }

        if (!DataUtils.isEmpty(rectificationDetails.getJudgmentBasis())) {
            mJudgmentsBased.setText(rectificationDetails.getJudgmentBasis());
        }

        // All the audit-derived fields (governance basis and content, funds, materials, safety
        // measures, emergency plan and other) are skipped when the audit object is null.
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

        // The audit object is read again for the opinions, under the same null check as above.
        if (rectificationDetails.getHiddenTroubleAudit() != null) {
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

        // The number is prefixed with its label; for example, a number A12 is shown as 隐患编号:A12.
        if (!DataUtils.isEmpty(rectificationDetails.getHiddenTroubleNumber())) {
            mHiddenNumber.setText("隐患编号:" + rectificationDetails.getHiddenTroubleNumber());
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

        // Only grade 0 counts as general and is shown in aq_blue; every other value, such as 1, 2
        // or a negative number, is shown as major in red. This field is written on every call,
        // unlike the text fields.
        if (rectificationDetails.getHiddenTroubleGrade() == 0) {
            mHiddenLevel.setText("一般隐患");
            mHiddenLevel.setTextColor(ContextCompat.getColor(getActivity(), R.color.aq_blue));
        } else {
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

        // After the type name, the details attachment grid is filled on every call with whatever
        // attachment value came back, empty or not, unlike the review grid, which is filled only
        // when attachments exist.
        if (!DataUtils.isEmpty(rectificationDetails.getTypeName())) {
            mHiddenTypeView.setText(rectificationDetails.getTypeName());
        }
        //附件
        PhotoUtils.initHiddenExaminePhotoGridView(getActivity(), null, mGridView, rectificationDetails.getHiddenTroubleAttachment());

    }

    /**
     * Layout inflated for this fragment; every id that initViews binds has to exist in it, or the
     * later view calls fail.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my_review_task_details;
    }


    /**
     * EventBus registration hooks; the fragment has to be registered for onReviewFinisEvent to be
     * called.
     */
    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * The subscription is sticky, so a ReviewFinisEvent posted before this fragment registered is
     * still delivered, on the main thread, once it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReviewFinisEvent(ReviewFinisEvent event) {
        // Returns without consuming the event unless isCreate() holds and isFinish() does not;
        // this handler does not remove the event on those paths.
        if (!(isCreate())) return;
        if (isFinish()) return;
        if (event == null) return;
        // The event is removed before its flag is checked, so an event whose isFinish() is false
        // is consumed as well, without closing anything.
        EventBusUtils.removeEvent(event);
        if (event.isFinish()) {
            finish();
        }
    }
}
