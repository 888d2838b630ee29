/*
 * Shows the details of one hidden-trouble rectification task at the supervise step and lets the
 * user submit a supervise opinion with photos. newInstance stores two serial numbers as arguments,
 * initViews binds the views, sets up both vertical lists and attaches the listeners, and initData
 * reads the arguments back and starts the network loads. Two tab headers switch between the
 * implementation list and the supervise report area, and the submit button posts the opinion text
 * and uploaded photos. Every request subscribes on the io scheduler and observes on the main
 * thread, and every callback first checks mIsFinish so results arriving after onDestroy are
 * dropped.
 */
package com.zalvivan.doubleDefense.module.supervise;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.component.gridview.GridViewForScrollView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.BaseHttpResult;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.Dynamiccheck.bean.DynamicCheckHiddenTroubleBean;
import com.zalvivan.doubleDefense.module.rectificationtask.adapter.RectificationImplementAdapter;
import com.zalvivan.doubleDefense.module.rectificationtask.adapter.RectificationSuperviseAdapter;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.RectificationDetails;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.RectificationImplementListBean;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.RectificationSuperviseBean;
import com.zalvivan.doubleDefense.upload.ui.HiddenPhotoFragment;
import com.zalvivan.doubleDefense.upload.utils.PhotoUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends HiddenPhotoFragment, which supplies the photo-upload adapter for the report grid and the
 * list of successfully uploaded photos that becomes the submitted attachments.
 */
public class MySuperviseTaskDetailsFragment extends HiddenPhotoFragment {

    /**
     * Hidden-trouble serial read from the "hiddenTroubleTaskSn" argument; it keys the details,
     * implementation-list and supervise-list requests and is sent as hiddenTroubleSn on submit.
     */
    private String mHiddenTroubleTaskSn;
    /**
     * Task serial read from the "taskSn" argument; only the supervise-list request and the submit
     * body use it.
     */
    private String mTaskSn;
    private TextView mHiddenNumber;
    private TextView mReportTime;
    private TextView mDeFineTime;
    private TextView mHiddenLocationName;
    private TextView mRiskLocationName;
    private TextView mHiddenLevel;
    private TextView mHiddenDescribe;
    private TextView mCheckUserName;
    private TextView mDefineUserName;
    private TextView mReviewUserName;
    private TextView mSuperviseUserName;
    private TextView mHiddenTypeView;
    /**
     * Grid for the hidden trouble's own attachments, filled by PhotoUtils at the end of setValue.
     */
    private GridViewForScrollView mGridView;
    /**
     * Grid holding the upload adapter from createUploadPhotoAdapter, set in initData; photos added
     * here feed getAttachmentList.
     */
    private GridViewForScrollView mSuperviseReportGv;
    /**
     * Lists earlier supervise reports; its adapter is created once, when the supervise-list
     * request in initData succeeds.
     */
    private RecyclerView mSuperviseReportRv;

    private TextView mOutOfControlPerformance;
    private TextView mJudgmentsBased;
    private TextView mGovernanceStandardBasis;
    private TextView mGovernanceStandardContent;
    private TextView mImplementFunds;
    private TextView mImplementTv;
    private TextView mSafetyMeasuresTv;
    private TextView mEmergency;
    private TextView mOtherTv;
    private TextView mResponsibleDepartment;
    private TextView mRectificationOpinions;
    private TextView mRectifier;
    private TextView mRectificationPeriod;
    private TextView mGovernmentTv;
    private Button mSubmitBt;

    private RelativeLayout mExamineResultBt;
    private TextView mExamineResultTv;
    private View mExamineResultLine;

    private RelativeLayout mExamineRecordBt;
    private TextView mExamineRecordTv;
    private View mExamineRecordLine;
    private LinearLayout mGovernmentLayout;

    /**
     * Shared by the implementation-list tab: setNoExamineSelected shows it and setReportSelected
     * hides it.
     */
    private RecyclerView mRecycleView;
    private LinearLayout mEmpTyLayout;
    private LinearLayout mSuperviseReportLayout;
    private EditText mSuperviseReportEt;
    private TextView mSuperviseReportTv;
    /**
     * Whether the extra governance-measures section is expanded; it starts collapsed and is
     * flipped by each tap on mGovernmentBtn.
     */
    private boolean mIsSelect = false;
    private RelativeLayout mGovernmentBtn;
    /**
     * Lifecycle flag read by every network callback: false from onCreate and true from onDestroy,
     * so late responses do not touch views or call finish on a destroyed fragment.
     */
    private boolean mIsFinish;
    /**
     * Replaced with a new instance on each successful supervise-list response, not updated in
     * place.
     */
    private RectificationSuperviseAdapter rectificationSuperviseAdapter;
    /**
     * Rebuilt on every successful implementation-list response, so each tap on the result tab
     * discards the previous adapter.
     */
    private RectificationImplementAdapter mRectificationImplementAdapter;

    /**
     * The two argument keys written here must match the keys initData reads; a mismatch leaves
     * both serials as empty strings from the getString default.
     */
    public static MySuperviseTaskDetailsFragment newInstance(String rectificationTaskSn, String taskSn) {
        Bundle bundle = new Bundle();
        bundle.putString("hiddenTroubleTaskSn", rectificationTaskSn);
        bundle.putString("taskSn", taskSn);
        MySuperviseTaskDetailsFragment hiddenExamineTaskDetailsFragment = new MySuperviseTaskDetailsFragment();
        hiddenExamineTaskDetailsFragment.setArguments(bundle);
        return hiddenExamineTaskDetailsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset here so a recreated instance accepts network results again after an earlier
        // onDestroy set the flag.
        mIsFinish = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after the super call; any request still in flight then returns early in its
        // callbacks.
        mIsFinish = true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my_supervise_task_details;
    }

    @Override
    public void initViews(View rootView) {
        // Binds every view before setLinearLayoutReport, setLinearLayout and setListener run,
        // because those calls dereference the fields assigned here.
        setTitle(rootView, "督办");
        mRecycleView = rootView.findViewById(R.id.recyclerView_opinions);
        mHiddenNumber = rootView.findViewById(R.id.hidden_number);
        mReportTime = rootView.findViewById(R.id.Rectifiers_time);
        mDeFineTime = rootView.findViewById(R.id.Implement_funds_tv);
        mHiddenLocationName = rootView.findViewById(R.id.hidden_location);
        mRiskLocationName = rootView.findViewById(R.id.risk_location);
        mHiddenLevel = rootView.findViewById(R.id.hidden_level);
        mCheckUserName = rootView.findViewById(R.id.standards_tv);
        mDefineUserName = rootView.findViewById(R.id.Reviewed_tv);
        mReviewUserName = rootView.findViewById(R.id.Rectifiers_tv);
        mSuperviseUserName = rootView.findViewById(R.id.Supervisor_tv);
        mHiddenDescribe = rootView.findViewById(R.id.Emergency_tv);
        mGridView = rootView.findViewById(R.id.grid_view);

        mExamineResultBt = rootView.findViewById(R.id.hidden_examine_result_layout);
        mExamineResultTv = rootView.findViewById(R.id.hidden_examine_result_tv);
        mExamineResultLine = rootView.findViewById(R.id.hidden_examine_result_line);

        mExamineRecordBt = rootView.findViewById(R.id.hidden_examine_record_layout);
        mExamineRecordTv = rootView.findViewById(R.id.hidden_examine_record_tv);
        mExamineRecordLine = rootView.findViewById(R.id.hidden_examine_record_line);
        mEmpTyLayout = rootView.findViewById(R.id.empty_layout);


        mSuperviseReportLayout = rootView.findViewById(R.id.opinion_report_layout);
        mSuperviseReportEt = rootView.findViewById(R.id.my_supervise_report_et);
        mSuperviseReportTv = rootView.findViewById(R.id.my_supervise_report_tv);
        mSuperviseReportGv = rootView.findViewById(R.id.my_supervise_grid_view);
        mSuperviseReportRv = rootView.findViewById(R.id.my_supervise_recycler_view);

        mOutOfControlPerformance = rootView.findViewById(R.id.outOfControlPerformance);
        mJudgmentsBased = rootView.findViewById(R.id.judgmentsBased);
        mGovernanceStandardBasis = rootView.findViewById(R.id.governanceStandardBasis);
        mGovernanceStandardContent = rootView.findViewById(R.id.governanceStandardContent);
        mImplementFunds = rootView.findViewById(R.id.Implement_funds);
        mImplementTv = rootView.findViewById(R.id.Implement_tv);
        mSafetyMeasuresTv = rootView.findViewById(R.id.Safety_measures_tv);
        mEmergency = rootView.findViewById(R.id.Emergency);
        mOtherTv = rootView.findViewById(R.id.other_tv);
        mResponsibleDepartment = rootView.findViewById(R.id.responsibleDepartment);
        mRectificationOpinions = rootView.findViewById(R.id.rectificationOpinions);
        mRectifier = rootView.findViewById(R.id.rectifier);
        mRectificationPeriod = rootView.findViewById(R.id.rectificationPeriod);
        mSubmitBt = rootView.findViewById(R.id.button_submit);
        mHiddenTypeView = rootView.findViewById(R.id.hidden_type_tv);

        mGovernmentLayout = rootView.findViewById(R.id.government_layout);
        mGovernmentBtn = rootView.findViewById(R.id.government_btn);
        mGovernmentTv = rootView.findViewById(R.id.government_tv);
        // Layout managers must be attached before any adapter arrives from the network, otherwise
        // the RecyclerViews have nothing to lay out items with.
        setLinearLayoutReport();
        setLinearLayout();
        setListener();
    }

    /**
     * Wires the two tab headers, the submit button, the opinion character counter and the
     * governance-measures toggle.
     */
    private void setListener() {
        mExamineResultBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result tab reloads the implementation list from the server on every tap.
                setNoExamineSelected();
            }
        });
        mExamineRecordBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report tab only changes visibility; its list was loaded once in initData.
                setReportSelected();
            }
        });

        mSubmitBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission proceeds only when ClickUtil.isFastClick returns true; otherwise the
                // tap is ignored.
                if (!ClickUtil.isFastClick()) return;
                // A blank opinion shows a toast and returns, so no request is built and no
                // attachments are collected.
                if (DataUtils.isEmpty(mSuperviseReportEt.getText().toString())) {
                    showToast("督办意见不能为空!");
                    return;
                }
                postReviewExamine();
            }
        });

        mSuperviseReportEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Builds the counter text from the current length, e.g. 12 characters gives
                // "12/250"; it refreshes on each edit and reflects only the length.
                String contentSize = s.length() + "/" + "250";
                mSuperviseReportTv.setText(contentSize);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mGovernmentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between showing mGovernmentLayout with the collapse label and hiding it
                // with the expand label, keeping mIsSelect in step with what is visible.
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
     * Vertical manager for the implementation list; nested scrolling is turned off so the list
     * scrolls with its enclosing layout rather than on its own.
     */
    public void setLinearLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setNestedScrollingEnabled(false);
    }

    /**
     * Same vertical setup for the supervise-report list, with nested scrolling disabled for the
     * same reason.
     */
    public void setLinearLayoutReport() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSuperviseReportRv.setLayoutManager(layoutManager);
        mSuperviseReportRv.setNestedScrollingEnabled(false);
    }

    /**
     * Highlights the result tab with the accent color and its underline, greys the report tab,
     * shows the implementation list, hides the report area, then fetches the implementation list.
     */
    private void setNoExamineSelected() {
        mExamineResultTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        mExamineResultLine.setVisibility(View.VISIBLE);

        mExamineRecordTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mExamineRecordLine.setVisibility(View.GONE);
        mSuperviseReportLayout.setVisibility(View.GONE);
        mRecycleView.setVisibility(View.VISIBLE);
        getRectificationTaskImplementList();
    }

    /**
     * Mirror of setNoExamineSelected: highlights the report tab and shows the report area, but
     * starts no request.
     */
    private void setReportSelected() {
        mExamineResultTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mExamineResultLine.setVisibility(View.GONE);

        mExamineRecordTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        mExamineRecordLine.setVisibility(View.VISIBLE);
        mRecycleView.setVisibility(View.GONE);
        mSuperviseReportLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // Details are requested only when arguments exist, because the request needs
        // mHiddenTroubleTaskSn; missing keys fall back to empty strings.
        if (this.getArguments() != null) {
            mHiddenTroubleTaskSn = this.getArguments().getString("hiddenTroubleTaskSn", "");
            mTaskSn = this.getArguments().getString("taskSn", "");
            getRectificationTaskDetails();
        }
        // The supervise list is requested after the arguments block, so it uses whatever serials
        // were read just above.
        getRectificationSuperviseList();
        // Attaches the inherited upload adapter to the report grid so photos can be picked before
        // submitting.
        mSuperviseReportGv.setAdapter(createUploadPhotoAdapter());

    }

    /**
     * Converts each successfully uploaded photo into an attachment bean, putting its local URL in
     * url and its cos path in name; with no uploads the result is an empty list, which is still
     * sent.
     */
    private List<DynamicCheckHiddenTroubleBean.HiddenTroubleAttachmentBean> getAttachmentList() {
        List<DynamicCheckHiddenTroubleBean.HiddenTroubleAttachmentBean> mAttachmentList = new ArrayList<>();
        // buildUploadSuccessPhotoUrlList is called on every iteration and access, so the loop
        // relies on it returning the same list each time.
        for (int i = 0; i < buildUploadSuccessPhotoUrlList().size(); i++) {
            DynamicCheckHiddenTroubleBean.HiddenTroubleAttachmentBean attachmentBean = new DynamicCheckHiddenTroubleBean.HiddenTroubleAttachmentBean();
            attachmentBean.setUrl(buildUploadSuccessPhotoUrlList().get(i).getLocalUrl());
            attachmentBean.setName(buildUploadSuccessPhotoUrlList().get(i).getCosPath());
            mAttachmentList.add(attachmentBean);
        }
        return mAttachmentList;
    }

    /**
     * Builds the submit body from the hidden-trouble serial, the opinion text, the task serial and
     * the attachment list, then posts it with the auth token.
     */
    private void postReviewExamine() {
        // The map is serialized by HttpLayer.createRequestBody; the keys here are the field names
        // the submit endpoint receives.
        Map<String, Object> map = new HashMap<>(16);
        map.put("hiddenTroubleSn", mHiddenTroubleTaskSn);
        map.put("opinion", mSuperviseReportEt.getText().toString());
        map.put("taskSn", mTaskSn);
        map.put("hiddenTroubleAttachment", getAttachmentList());
        Flowable<BaseHttpResult<String>> observable = HttpLayer.getInstance().getMyReviewTaskApi()
                .postSuperviseReport(BaseApplication.getInstance().getAuthToken(),
                        HttpLayer.createRequestBody(map));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    // On success shows the server message and finishes, leaving this screen after
                    // one accepted submission.
                    @Override
                    public void onSucccess(String infoBeans, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        showToast(message);
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Loads the supervise reports for this hidden trouble and task and shows them in
     * mSuperviseReportRv.
     */
    private void getRectificationSuperviseList() {
        Flowable<BaseHttpResult<List<RectificationSuperviseBean>>> observable = HttpLayer.getInstance().getMyReviewTaskApi()
                .getMyReport(BaseApplication.getInstance().getAuthToken(),
                        mHiddenTroubleTaskSn, mTaskSn);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<RectificationSuperviseBean>>() {
                    @Override
                    public void onSucccess(List<RectificationSuperviseBean> infoBeans, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        // The response list goes straight to a new adapter; notifyDataSetChanged
                        // right after setAdapter only triggers one more redraw.
                        rectificationSuperviseAdapter =
                                new RectificationSuperviseAdapter(getActivity(), infoBeans);
                        mSuperviseReportRv.setAdapter(rectificationSuperviseAdapter);
                        rectificationSuperviseAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Shows the empty placeholder in place of the implementation list.
     */
    private void hideView() {
        mEmpTyLayout.setVisibility(View.VISIBLE);
        mRecycleView.setVisibility(View.GONE);
    }

    /**
     * Reverse of hideView: hides the placeholder and shows the implementation list.
     */
    private void openView() {
        mEmpTyLayout.setVisibility(View.GONE);
        mRecycleView.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the implementation entries for the hidden trouble, keyed only by
     * mHiddenTroubleTaskSn, and puts them in mRecycleView.
     */
    private void getRectificationTaskImplementList() {
        Flowable<BaseHttpResult<List<RectificationImplementListBean>>> observable = HttpLayer.getInstance().
                getHiddenExamineApi().getRectificationTaskImplementList
                        (BaseApplication.getInstance().getAuthToken(), mHiddenTroubleTaskSn);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<RectificationImplementListBean>>() {
                    @Override
                    public void onSucccess(List<RectificationImplementListBean> infoBeans, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        // A fresh adapter replaces any previous one, so repeated tab taps always
                        // show the latest server data.
                        mRectificationImplementAdapter = new RectificationImplementAdapter(getActivity(), infoBeans);
                        mRecycleView.setAdapter(mRectificationImplementAdapter);
                        mRectificationImplementAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (mIsFinish) {
                            return;
                        }

                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Loads the task details once from initData and fills the view through setValue.
     */
    private void getRectificationTaskDetails() {
        Flowable<BaseHttpResult<RectificationDetails>> observable = HttpLayer.getInstance().getHiddenExamineApi().getRectificationTaskDetails
                (BaseApplication.getInstance().getAuthToken(), mHiddenTroubleTaskSn);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<RectificationDetails>() {
                    @Override
                    public void onSucccess(RectificationDetails infoBeans, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        // A successful response with no body changes nothing, so every field keeps
                        // its layout default.
                        if (infoBeans == null) {
                            return;
                        }
                        setValue(infoBeans);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (mIsFinish) {
                            return;
                        }

                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Copies the details into the views; each text field is set only when its value is non-empty,
     * so absent values leave the layout's default text in place.
     */
    private void setValue(RectificationDetails hiddenExamineBean) {
        if (!DataUtils.isEmpty(hiddenExamineBean.getOutOfControlPerformance())) {
            mOutOfControlPerformance.setText(hiddenExamineBean.getOutOfControlPerformance());
        }
        if (!DataUtils.isEmpty(hiddenExamineBean.getJudgmentBasis())) {
            mJudgmentsBased.setText(hiddenExamineBean.getJudgmentBasis());
        }
        // The seven audit fields, governance standard through other measures, are read only when
        // the audit object exists.
        if (hiddenExamineBean.getHiddenTroubleAudit() != null) {
            if (!DataUtils.isEmpty(hiddenExamineBean.getHiddenTroubleAudit().getFileName())) {
                mGovernanceStandardBasis.setText(hiddenExamineBean.getHiddenTroubleAudit().getFileName());
            }
            if (!DataUtils.isEmpty(hiddenExamineBean.getHiddenTroubleAudit().getContent())) {
                mGovernanceStandardContent.setText(hiddenExamineBean.getHiddenTroubleAudit().getContent());
            }
            if (!DataUtils.isEmpty(hiddenExamineBean.getHiddenTroubleAudit().getImplementFunds())) {
                mImplementFunds.setText(hiddenExamineBean.getHiddenTroubleAudit().getImplementFunds());
            }
            if (!DataUtils.isEmpty(hiddenExamineBean.getHiddenTroubleAudit().getImplementMaterials())) {
                mImplementTv.setText(hiddenExamineBean.getHiddenTroubleAudit().getImplementMaterials());
            }
            if (!DataUtils.isEmpty(hiddenExamineBean.getHiddenTroubleAudit().getSafetyMeasures())) {
                mSafetyMeasuresTv.setText(hiddenExamineBean.getHiddenTroubleAudit().getSafetyMeasures());
            }
            if (!DataUtils.isEmpty(hiddenExamineBean.getHiddenTroubleAudit().getEmergencyPlan())) {
                mEmergency.setText(hiddenExamineBean.getHiddenTroubleAudit().getEmergencyPlan());
            }
            if (!DataUtils.isEmpty(hiddenExamineBean.getHiddenTroubleAudit().getOther())) {
                mOtherTv.setText(hiddenExamineBean.getHiddenTroubleAudit().getOther());
            }
        }
        if (!DataUtils.isEmpty(hiddenExamineBean.getDepartmentName())) {
            mResponsibleDepartment.setText(hiddenExamineBean.getDepartmentName());
        }
        // The audit object is checked again here because the opinions field is filled separately
        // from the block above.
        if (hiddenExamineBean.getHiddenTroubleAudit() != null) {
            RectificationDetails.HiddenTroubleAuditBean hiddenTroubleAuditBean = hiddenExamineBean.getHiddenTroubleAudit();
            if (!DataUtils.isEmpty(hiddenTroubleAuditBean.getOpinions())) {
                mRectificationOpinions.setText(hiddenTroubleAuditBean.getOpinions());
            }
        }
        if (!DataUtils.isEmpty(hiddenExamineBean.getTroubleshootName())) {
            mRectifier.setText(hiddenExamineBean.getTroubleshootName());
        }
        if (!DataUtils.isEmpty(hiddenExamineBean.getDeadlineTime())) {
            mRectificationPeriod.setText(hiddenExamineBean.getDeadlineTime());
        }
        // The number is shown with a label prefix, so the view holds the prefix plus the raw
        // hidden-trouble number.
        if (!DataUtils.isEmpty(hiddenExamineBean.getHiddenTroubleNumber())) {
            mHiddenNumber.setText("隐患编号:" + hiddenExamineBean.getHiddenTroubleNumber());
        }
        if (!DataUtils.isEmpty(hiddenExamineBean.getCreateTime())) {
            mReportTime.setText(hiddenExamineBean.getCreateTime());
        }
        if (!DataUtils.isEmpty(hiddenExamineBean.getDeFineTime())) {
            mDeFineTime.setText(hiddenExamineBean.getDeFineTime());
        }
        if (!DataUtils.isEmpty(hiddenExamineBean.getHiddenTroubleLocationName())) {
            mHiddenLocationName.setText(hiddenExamineBean.getHiddenTroubleLocationName());
        }
        if (!DataUtils.isEmpty(hiddenExamineBean.getRiskAreaName())) {
            mRiskLocationName.setText(hiddenExamineBean.getRiskAreaName());
        }
        // Only grade 0 gives the general label in blue; any other value, e.g. 1 or -1, gives the
        // major label in red.
        if (hiddenExamineBean.getHiddenTroubleGrade() == 0) {
            mHiddenLevel.setText("一般隐患");
            mHiddenLevel.setTextColor(ContextCompat.getColor(getActivity(), R.color.aq_blue));
        } else {
            mHiddenLevel.setText("重大隐患");
            mHiddenLevel.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
        }
        if (!DataUtils.isEmpty(hiddenExamineBean.getCheckUserName())) {
            mCheckUserName.setText(hiddenExamineBean.getCheckUserName());
        }
        if (!DataUtils.isEmpty(hiddenExamineBean.getDefineUserName())) {
            mDefineUserName.setText(hiddenExamineBean.getDefineUserName());
        }
        if (!DataUtils.isEmpty(hiddenExamineBean.getReviewUserName())) {
            mReviewUserName.setText(hiddenExamineBean.getReviewUserName());
        }
        if (!DataUtils.isEmpty(hiddenExamineBean.getSuperviseUserName())) {
            mSuperviseUserName.setText(hiddenExamineBean.getSuperviseUserName());
        }
        if (!DataUtils.isEmpty(hiddenExamineBean.getHiddenTroubleDescribe())) {
            mHiddenDescribe.setText(hiddenExamineBean.getHiddenTroubleDescribe());
        }
        if (!DataUtils.isEmpty(hiddenExamineBean.getTypeName())) {
            mHiddenTypeView.setText(hiddenExamineBean.getTypeName());
        }
        // Fills the read-only attachment grid with the hidden trouble's attachments, passing null
        // as the second argument.
        PhotoUtils.initHiddenExaminePhotoGridView(getActivity(), null, mGridView, hiddenExamineBean.getHiddenTroubleAttachment());
    }
}
