/*
 * Shows one job ticket of five kinds and sends either an approval decision or a request for
 * re-review to the server. newInstance packs the ticket id, a type code and an index into the
 * arguments. initViews reads them, picks the title and the one visible ticket section by index,
 * and starts that kind's detail request, whose success callback fills the section and the two
 * shared risk lists. initData then shows either the reviewer picker page (type "7") or the
 * approve, final judgment and reject page, and wires its controls. A person picked in
 * ChooseUserSingleActivity returns as a sticky UserSingleEvent whose name becomes the view text
 * and whose getmUserSn value becomes the view tag that the submit requests read; a successful
 * submit posts an UpdataListViewEvent and finishes.
 */
package com.zalvivan.doubleDefense.module.JobTicket;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.JobTicket.adapter.HotWorkPassedRiskAnalysisAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.adapter.HotWorkPassedRiskFactorsAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.adapter.LimitSpaceSamplingRiskAnalysisAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.bean.ApprovalRecord;
import com.zalvivan.doubleDefense.module.JobTicket.bean.HotWorkDetailBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.LiftingOperationDetailBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.LimitSpaceDetailBen;
import com.zalvivan.doubleDefense.module.JobTicket.bean.TemporaryElectricityDetailBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.WorkAtHeightDetailBean;
import com.zalvivan.doubleDefense.module.JobTicket.dialog.ApprovalRecordDialog;
import com.zalvivan.doubleDefense.module.inspectionTask.event.UpdataListViewEvent;
import com.zalvivan.doubleDefense.persontools.ChooseUserSingleActivity;
import com.zalvivan.doubleDefense.persontools.event.UserSingleEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The overridden hooks and the unqualified calls to setTitle, showToast, jumpActivity and finish
 * come from AnQuanBaseFragment. initData reads type and the views found in initViews, so it has to
 * run after initViews.
 */
public class ReviewTicketFragment extends AnQuanBaseFragment {

    /**
     * Ticket kind selector read from the arguments: "0" hot work, "1" work at height, "2"
     * temporary electricity, "3" limited space, "4" lifting. It is also sent to the server as the
     * integer workType, so it must parse as an int.
     */
    private String index;
    /**
     * Ticket id passed to each detail request and sent as workID in both submit bodies.
     */
    private String id;
    /**
     * Mode code. "3" selects the re-review titles in initViews. "7" selects the reviewer picker
     * page in initData and sends submit and the picked user down the pending-review path. Every
     * other value gets the approval page, and every value except "3" gets the submit-for-re-review
     * titles.
     */
    private String type;

    /**
     * This is the only place in the class that sets the arguments, and initViews calls
     * equalsIgnoreCase on type and index, so both must be non-null.
     */
    public static ReviewTicketFragment newInstance(String id, String type, String index) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("type", type);
        args.putString("index", index);
        ReviewTicketFragment fragment = new ReviewTicketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private TextView mTroubleshootNumber; // 故障编号(初步)
    private TextView mApplicationWorkshop; // 申请车间(初步)
    private TextView mDateOfApplication; // 申请日期(初步)
    private TextView mHotSpot; // 动火地点(初步)
    private TextView mHotType; // 动火类型(初步)
    private TextView mHotLevel; // 动火等级(初步)
    private TextView mHotTime; // 动火时间(初步)
    private TextView mHotPeople; // 动火人(初步)
    private TextView mHotWorkCertificateNumber; // 动火证书编号(初步)
    private TextView mGuardian; // 监护人(初步)
    private TextView mHotWorkContent; // 动火工作内容(初步)
    private TextView mSpecialOperations; // 特种作业(初步)
    /**
     * Shared by all five ticket kinds: whichever detail request succeeds gives it a new vertical
     * layout manager and a HotWorkPassedRiskAnalysisAdapter over that ticket's records.
     */
    private RecyclerView mRisksAndMeasures; // 危险源及防范措施(初步)
    /**
     * Shared the same way as mRisksAndMeasures, bound to a HotWorkPassedRiskFactorsAdapter over
     * the ticket's risk factor records.
     */
    private RecyclerView mIdentificationOfRiskFactors; // 风险因素辨识(初步)
    /**
     * Checked in initData for every type but "7", so agree is the default decision, which matches
     * the initial passApproval of 1.
     */
    private RadioButton mAgree; // 同意(审批)
    private RadioButton mFinalJudgment; // 最终判定(审批)
    private RadioButton mReject; // 驳回(审批)
    private TextView mPleaseSelectTheNextReviewer; // 请选择下一审批人(审批)
    private EditText mApprovalComments; // 审批意见(审批)
    private TextView mSubmit; // 提交(审批)
    private LinearLayout mHotWorkPage; // (动火作业票)
    private LinearLayout mWorkAtHeightPage; // (高处作业票)
    private LinearLayout mTemporaryPowerPage; // (临时用电作业票)
    private LinearLayout mLimitedWorkPage; // (有限作业票)
    private LinearLayout mLiftingOperationPage; // (吊装作业票)
    /**
     * Approval record button of the hot work section; it gets its click listener only after the
     * hot work detail has arrived.
     */
    private Button mButton;
    private LinearLayout mPageToBeReviewed; // (待审专用)
    private TextView mReviewer; // 选择审批人(待审专用)
    private LinearLayout mPendingReviewPage; // (待审最外侧页面)
    /**
     * Visible only while agree is the decision, because only an agreed ticket is sent with a
     * nextReviewer.
     */
    private LinearLayout mPageNextReviewer; // 下一审批人选择(待审专用)

    /**
     * Decision flag sent as passApproval: 1 for agree or final judgment, 0 for reject. It starts
     * at 1 because initData checks mAgree before the agree listener is attached, so that listener
     * never runs for the default choice.
     */
    private int passApproval = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_review_ticket;
    }

    /**
     * Reads the arguments and binds the fixed views. It then uses type for the title wording and
     * index to choose which of the five sections stays visible and which detail request starts. An
     * index outside "0" to "4" sets no title, starts no request and leaves section visibility as
     * the layout declares it.
     */
    @Override
    public void initViews(View view) {
        // The arguments come from newInstance; without them type and index stay null, and the
        // string comparisons below need both non-null.
        if (getArguments() != null) {
            id = getArguments().getString("id");
            type = getArguments().getString("type");
            index = getArguments().getString("index");
        }

        mTroubleshootNumber = view.findViewById(R.id.preliminary_troubleshootNumber); // 故障编号(初步)
        mApplicationWorkshop = view.findViewById(R.id.preliminary_applicationWorkshop); // 申请车间(初步)
        mDateOfApplication = view.findViewById(R.id.preliminary_dateOfApplication); // 申请日期(初步)
        mHotSpot = view.findViewById(R.id.preliminary_hotSpot); // 动火地点(初步)
        mHotType = view.findViewById(R.id.preliminary_hotType); // 动火类型(初步)
        mHotLevel = view.findViewById(R.id.preliminary_hotLevel); // 动火等级(初步)
        mHotTime = view.findViewById(R.id.preliminary_hotTime); // 动火时间(初步)
        mHotPeople = view.findViewById(R.id.preliminary_hotPeople); // 动火人(初步)
        mHotWorkCertificateNumber = view.findViewById(R.id.preliminary_hotWorkCertificateNumber); // 动火证书编号(初步)
        mGuardian = view.findViewById(R.id.preliminary_guardian); // 监护人(初步)
        mHotWorkContent = view.findViewById(R.id.preliminary_hotWorkContent); // 动火工作内容(初步)
        mSpecialOperations = view.findViewById(R.id.preliminary_specialOperations); // 特种作业(初步)
        mRisksAndMeasures = view.findViewById(R.id.risksAndMeasures); // 危险源及防范措施(初步)
        mIdentificationOfRiskFactors = view.findViewById(R.id.identificationOfRiskFactors); // 风险因素辨识(初步)
        mAgree = view.findViewById(R.id.agree); // 同意(审批)
        mFinalJudgment = view.findViewById(R.id.finalJudgment); // 最终判定(审批)
        mReject = view.findViewById(R.id.reject); // 驳回(审批)
        mPleaseSelectTheNextReviewer = view.findViewById(R.id.pleaseSelectTheNextReviewer); // 选择下一审批人(审批)
        mApprovalComments = view.findViewById(R.id.approvalComments); // 审批意见(审批)
        mPageToBeReviewed = view.findViewById(R.id.pageToBeReviewed); // (待审专用)
        mReviewer = view.findViewById(R.id.reviewer); // 选择审批人(待审专用)
        mPendingReviewPage = view.findViewById(R.id.pendingReviewPage); // (待审最外侧页面)
        mPageNextReviewer = view.findViewById(R.id.pageNextReviewer); // 下一审批人选择(待审专用)
        mSubmit = view.findViewById(R.id.submit); // 提交(审批)
        mHotWorkPage = view.findViewById(R.id.hotWorkPage); // (动火作业票)
        mWorkAtHeightPage = view.findViewById(R.id.workAtHeightPage); // (高处作业票)
        mTemporaryPowerPage = view.findViewById(R.id.temporaryPowerPage); // (临时用电作业票)
        mLimitedWorkPage = view.findViewById(R.id.limitedWorkPage); // (有限作业票)
        mLiftingOperationPage = view.findViewById(R.id.liftingOperationPage); // (吊装作业票)

        // d_switch_bt belongs to the hot work section. The other sections' record buttons are
        // looked up from the root view only once their details arrive.
        mButton = view.findViewById(R.id.d_switch_bt);

        // Type "3" uses the pending re-review titles and every other type uses the pending
        // submission titles; both branches map index to the same section and request.
        if (type.equalsIgnoreCase("3")) {
            if (index.equalsIgnoreCase("0")) { // 动火
                setTitle(view, "动火作业票待复审");
                // Hot work fills the member fields bound above, so unlike the other four requests
                // it needs no root view.
                getHotWorkDetail();

                // The request is asynchronous, so the section is made visible now and its fields
                // are filled when the response comes back.
                mHotWorkPage.setVisibility(View.VISIBLE); // (动火作业票)
                mWorkAtHeightPage.setVisibility(View.GONE); // (高处作业票)
                mTemporaryPowerPage.setVisibility(View.GONE); // (临时用电作业票)
                mLimitedWorkPage.setVisibility(View.GONE); // (有限作业票)
                mLiftingOperationPage.setVisibility(View.GONE); // (吊装作业票)
            } else if (index.equalsIgnoreCase("1")) {
                setTitle(view, "高处作业票待复审");
                // The root view is passed so the success callback can find the height section's
                // own views in it.
                getWorkAtHeightDetail(view);

                mHotWorkPage.setVisibility(View.GONE); // (动火作业票)
                mWorkAtHeightPage.setVisibility(View.VISIBLE); // (高处作业票)
                mTemporaryPowerPage.setVisibility(View.GONE); // (临时用电作业票)
                mLimitedWorkPage.setVisibility(View.GONE); // (有限作业票)
                mLiftingOperationPage.setVisibility(View.GONE); // (吊装作业票)
            } else if (index.equalsIgnoreCase("2")) {
                setTitle(view, "临时用电作业票待复审");
                // The root view lets InitViewTempChildrenOne find the temporary electricity views
                // after the response.
                getTemporaryElectricityDetail(view);

                mHotWorkPage.setVisibility(View.GONE); // (动火作业票)
                mWorkAtHeightPage.setVisibility(View.GONE); // (高处作业票)
                mTemporaryPowerPage.setVisibility(View.VISIBLE); // (临时用电作业票)
                mLimitedWorkPage.setVisibility(View.GONE); // (有限作业票)
                mLiftingOperationPage.setVisibility(View.GONE); // (吊装作业票)
            } else if (index.equalsIgnoreCase("3")) {
                setTitle(view, "有限作业票待复审");
                // The limited space callback also looks up the section's sampling list under this
                // root view.
                getLimitSpaceDetail(view);

                mHotWorkPage.setVisibility(View.GONE); // (动火作业票)
                mWorkAtHeightPage.setVisibility(View.GONE); // (高处作业票)
                mTemporaryPowerPage.setVisibility(View.GONE); // (临时用电作业票)
                mLimitedWorkPage.setVisibility(View.VISIBLE); // (有限作业票)
                mLiftingOperationPage.setVisibility(View.GONE); // (吊装作业票)
            } else if (index.equalsIgnoreCase("4")) {
                setTitle(view, "吊装作业票待复审");
                // The root view lets InitViewLiftingChildrenOne find the lifting views after the
                // response.
                getLiftingOperationDetail(view);

                mHotWorkPage.setVisibility(View.GONE); // (动火作业票)
                mWorkAtHeightPage.setVisibility(View.GONE); // (高处作业票)
                mTemporaryPowerPage.setVisibility(View.GONE); // (临时用电作业票)
                mLimitedWorkPage.setVisibility(View.GONE); // (有限作业票)
                mLiftingOperationPage.setVisibility(View.VISIBLE); // (吊装作业票)
            }
        } else {
            // Same index-to-section mapping as the branch above, with the pending submission
            // titles.
            if (index.equalsIgnoreCase("0")) { // 动火
                setTitle(view, "动火作业票待提交复审");
                getHotWorkDetail();

                mHotWorkPage.setVisibility(View.VISIBLE); // (动火作业票)
                mWorkAtHeightPage.setVisibility(View.GONE); // (高处作业票)
                mTemporaryPowerPage.setVisibility(View.GONE); // (临时用电作业票)
                mLimitedWorkPage.setVisibility(View.GONE); // (有限作业票)
                mLiftingOperationPage.setVisibility(View.GONE); // (吊装作业票)
            } else if (index.equalsIgnoreCase("1")) {
                setTitle(view, "高处作业票待提交复审");
                getWorkAtHeightDetail(view);

                mHotWorkPage.setVisibility(View.GONE); // (动火作业票)
                mWorkAtHeightPage.setVisibility(View.VISIBLE); // (高处作业票)
                mTemporaryPowerPage.setVisibility(View.GONE); // (临时用电作业票)
                mLimitedWorkPage.setVisibility(View.GONE); // (有限作业票)
                mLiftingOperationPage.setVisibility(View.GONE); // (吊装作业票)
            } else if (index.equalsIgnoreCase("2")) {
                setTitle(view, "临时用电作业票待提交复审");
                getTemporaryElectricityDetail(view);

                mHotWorkPage.setVisibility(View.GONE); // (动火作业票)
                mWorkAtHeightPage.setVisibility(View.GONE); // (高处作业票)
                mTemporaryPowerPage.setVisibility(View.VISIBLE); // (临时用电作业票)
                mLimitedWorkPage.setVisibility(View.GONE); // (有限作业票)
                mLiftingOperationPage.setVisibility(View.GONE); // (吊装作业票)
            } else if (index.equalsIgnoreCase("3")) {
                setTitle(view, "有限作业票待提交复审");
                getLimitSpaceDetail(view);

                mHotWorkPage.setVisibility(View.GONE); // (动火作业票)
                mWorkAtHeightPage.setVisibility(View.GONE); // (高处作业票)
                mTemporaryPowerPage.setVisibility(View.GONE); // (临时用电作业票)
                mLimitedWorkPage.setVisibility(View.VISIBLE); // (有限作业票)
                mLiftingOperationPage.setVisibility(View.GONE); // (吊装作业票)
            } else if (index.equalsIgnoreCase("4")) {
                setTitle(view, "吊装作业票待提交复审");
                getLiftingOperationDetail(view);

                mHotWorkPage.setVisibility(View.GONE); // (动火作业票)
                mWorkAtHeightPage.setVisibility(View.GONE); // (高处作业票)
                mTemporaryPowerPage.setVisibility(View.GONE); // (临时用电作业票)
                mLimitedWorkPage.setVisibility(View.GONE); // (有限作业票)
                mLiftingOperationPage.setVisibility(View.VISIBLE); // (吊装作业票)
            }
        }
    }

    /**
     * Chooses between the reviewer picker page and the approval page by type, then wires the three
     * decision radios, the two person pickers and submit.
     */
    @Override
    public void initData() {
        // Type "7" only asks for a reviewer to send the ticket on to, so the approval decision
        // page is hidden.
        if (type.equalsIgnoreCase("7")) {
            mPendingReviewPage.setVisibility(View.VISIBLE);
            mPageToBeReviewed.setVisibility(View.GONE);
        } else {
            mPendingReviewPage.setVisibility(View.GONE);
            mPageToBeReviewed.setVisibility(View.VISIBLE);

            // Checked before the listeners below are set, so the agree listener does not fire
            // here. The next reviewer row is therefore shown explicitly, and passApproval keeps
            // its initial 1.
            mAgree.setChecked(true);
            mPageNextReviewer.setVisibility(View.VISIBLE);
        }

        // Each radio listener acts only when its own button becomes checked, so unchecked
        // callbacks change nothing. Whichever choice was checked last sets the row visibility and
        // passApproval.
        mAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPageNextReviewer.setVisibility(View.VISIBLE);
                    passApproval = 1;
                }
            }
        });

        // Final judgment keeps passApproval at 1 but hides the next reviewer row, since this
        // decision is submitted with finalApproval true and no nextReviewer.
        mFinalJudgment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPageNextReviewer.setVisibility(View.GONE);
                    passApproval = 1;
                }
            }
        });

        // Reject is the only choice that sends passApproval 0. For example, rejecting with an
        // opinion sends passApproval 0, finalApproval false and no nextReviewer key.
        mReject.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPageNextReviewer.setVisibility(View.GONE);
                    passApproval = 0;
                }
            }
        });

        // The click is ignored unless ClickUtil.isFastClick() returns true. The chosen user comes
        // back through onUserSingleEvent, not through an activity result.
        mPleaseSelectTheNextReviewer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) return;

                jumpActivity(ChooseUserSingleActivity.class, false);
            }
        });

        // Opens the same chooser as the next reviewer row; onUserSingleEvent uses type to decide
        // which of the two views receives the pick.
        mReviewer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) return;

                jumpActivity(ChooseUserSingleActivity.class, false);
            }
        });

        // Validates by mode before sending. Type "7" needs a picked reviewer. Otherwise an agree
        // decision needs a next reviewer, and every decision needs an approval opinion.
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equalsIgnoreCase("7")) {
                    // The shown name is checked rather than the tag; onUserSingleEvent sets both
                    // together.
                    if (mReviewer.getText().toString().equalsIgnoreCase("")) {
                        showToast("请选择审核人");
                        return;
                    }

                    pendingReview();
                } else {
                    // Final judgment and reject skip this check because they send no nextReviewer.
                    if (mAgree.isChecked()) {
                        if (mPleaseSelectTheNextReviewer.getText().toString().equalsIgnoreCase("")) {
                            showToast("请选择下一审核人");
                            return;
                        }
                    }

                    // The opinion is required for every decision, reject included.
                    if (TextUtil.isEmpty(mApprovalComments.getText().toString())) {
                        showToast("请输入审批意见");
                        return;
                    }

                    submitJobTicketForApproval();
                }
            }
        });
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
     * With sticky delivery, a selection posted while this object was not registered is still
     * handed over once it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUserSingleEvent(UserSingleEvent sEvent) {
        // The views are written only when isCreate() is true and isFinish() is false. Returning
        // here happens before removeEvent, so the sticky event stays in place.
        if (!isCreate() || isFinish()) return;

        if (sEvent != null) {
            // Removing the sticky event stops the same pick from being delivered again the next
            // time a subscriber registers.
            EventBusUtils.removeEvent(sEvent);

            // Under type "7" the picker is on the pending review page, so the pick goes to
            // mReviewer; otherwise it is the next reviewer of an approval. The tag carries the
            // value the submit methods send as nextReviewer.
            if (type.equalsIgnoreCase("7")) {
                mReviewer.setText(sEvent.getmUserName());
                mReviewer.setTag(sEvent.getmUserSn());
            } else {
                mPleaseSelectTheNextReviewer.setText(sEvent.getmUserName());
                mPleaseSelectTheNextReviewer.setTag(sEvent.getmUserSn());
            }
        }
    }

    /**
     * Drops the last three characters of a non-empty time and turns every '-' into '/', so a value
     * shaped like yyyy-MM-dd HH:mm:ss becomes yyyy/MM/dd HH:mm. A value DataUtils.isEmpty reports
     * empty is returned unchanged. A non-empty value needs at least three characters so the
     * substring end is not negative.
     */
    private String splitTime(String time) {
        if (!DataUtils.isEmpty(time)) {
            time = time.substring(0, time.length() - 3);
            // Callers join start and end with '-', so after this replacement that joining dash is
            // the only dash left in the range text.
            return time.replaceAll("-", "/");
        }
        return time;
    }

    /**
     * Fills the temporary electricity section from a successful detail response. It finds the
     * views under the root view, rebinds the two shared risk lists to this ticket's records,
     * writes the text fields, and makes the section's button open the approval record dialog. It
     * returns the view it was given.
     */
    private View InitViewTempChildrenOne(View view, final TemporaryElectricityDetailBean temporaryElectricityDetailBean) {
        final Button button = view.findViewById(R.id.ld_switch_bt);

        TextView troubleshootNumber = view.findViewById(R.id.temp_troubleshootNumber);
        TextView dateOfApplication = view.findViewById(R.id.temp_dateOfApplication);
        TextView hotWorkContent = view.findViewById(R.id.temp_hotWorkContent);
        TextView operator = view.findViewById(R.id.temp_operator);
        TextView workTime = view.findViewById(R.id.temp_workTime);
        TextView workLocation = view.findViewById(R.id.temp_workLocation);
        TextView applicant = view.findViewById(R.id.temp_applicant);
        TextView electricianCertificateNumber = view.findViewById(R.id.temp_electricianCertificateNumber);
        TextView operatingUnit = view.findViewById(R.id.temp_operatingUnit);

        // The shared lists get a fresh layout manager and adapter on every call, which replaces
        // any binding left by another ticket kind.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRisksAndMeasures.setLayoutManager(linearLayoutManager);
        HotWorkPassedRiskAnalysisAdapter riskAnalysisAdapter = new HotWorkPassedRiskAnalysisAdapter(getActivity(), temporaryElectricityDetailBean.getRiskAnalysisRecord());
        mRisksAndMeasures.setAdapter(riskAnalysisAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        mIdentificationOfRiskFactors.setLayoutManager(linearLayoutManager1);
        HotWorkPassedRiskFactorsAdapter riskFactorsAdapter = new HotWorkPassedRiskFactorsAdapter(getActivity(), temporaryElectricityDetailBean.getRiskFactorsRecord());
        mIdentificationOfRiskFactors.setAdapter(riskFactorsAdapter);

        // Shown as start-end, for example yyyy/MM/dd HH:mm-yyyy/MM/dd HH:mm once both ends pass
        // through splitTime.
        workTime.setText(splitTime(temporaryElectricityDetailBean.getStartTime()) + "-" + splitTime(temporaryElectricityDetailBean.getEndTime()));
        operator.setText(temporaryElectricityDetailBean.getOperatorName());
        workLocation.setText(temporaryElectricityDetailBean.getSite());
        hotWorkContent.setText(temporaryElectricityDetailBean.getElectricityWorkContent());
        applicant.setText(temporaryElectricityDetailBean.getApplicant());
        // The number gets a fixed label prefix, as it does in every section.
        troubleshootNumber.setText("编号：" + temporaryElectricityDetailBean.getNumber());
        dateOfApplication.setText(temporaryElectricityDetailBean.getApplicationDate());
        electricianCertificateNumber.setText(temporaryElectricityDetailBean.getElectricianNo());
        operatingUnit.setText(temporaryElectricityDetailBean.getOperationUnit());

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Of the five record buttons, only this one is guarded by ClickUtil.isFastClick().
                if (!ClickUtil.isFastClick()) return;

                showDialog(temporaryElectricityDetailBean.getApprovalRecord());
            }
        });
        return view;
    }

    /**
     * Hands the ticket's approval records to a new ApprovalRecordDialog and shows it under the tag
     * "dialog"; each press creates a new dialog instance.
     */
    private void showDialog(List<ApprovalRecord> data) {
        ApprovalRecordDialog dialog = new ApprovalRecordDialog();
        dialog.setExamineList(data);
        dialog.show(getFragmentManager(), "dialog");
    }

    /**
     * Fills the work at height section the same way as the temporary electricity one, and also
     * sets the level text and the working height.
     */
    private View InitViewHeightChildrenOne(View view, final WorkAtHeightDetailBean workAtHeightDetailBean) {
        Button button = view.findViewById(R.id.h_switch_bt);

        TextView troubleshootNumber = view.findViewById(R.id.heigth_troubleshootNumber);
        TextView dateOfApplication = view.findViewById(R.id.heigth_dateOfApplication);
        TextView guardian = view.findViewById(R.id.heigth_guardian);
        TextView hotWorkContent = view.findViewById(R.id.heigth_hotWorkContent);
        TextView operator = view.findViewById(R.id.heigth_operator);
        TextView workTime = view.findViewById(R.id.heigth_workTime);
        TextView workingHeight = view.findViewById(R.id.heigth_workingHeight);
        TextView jobLevel = view.findViewById(R.id.heigth_jobLevel);
        TextView workLocation = view.findViewById(R.id.heigth_workLocation);
        TextView applicant = view.findViewById(R.id.heigth_applicant);
        TextView specialOperations = view.findViewById(R.id.heigth_specialOperations);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRisksAndMeasures.setLayoutManager(linearLayoutManager);
        HotWorkPassedRiskAnalysisAdapter riskAnalysisAdapter = new HotWorkPassedRiskAnalysisAdapter(getActivity(), workAtHeightDetailBean.getRiskAnalysisRecord());
        mRisksAndMeasures.setAdapter(riskAnalysisAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        mIdentificationOfRiskFactors.setLayoutManager(linearLayoutManager1);
        HotWorkPassedRiskFactorsAdapter riskFactorsAdapter = new HotWorkPassedRiskFactorsAdapter(getActivity(), workAtHeightDetailBean.getRiskFactorsRecord());
        mIdentificationOfRiskFactors.setAdapter(riskFactorsAdapter);

        troubleshootNumber.setText("编号：" + workAtHeightDetailBean.getNumber());
        dateOfApplication.setText(workAtHeightDetailBean.getApplicationDate());
        // Level 4 maps to the special grade, and 1 to 3 map to grades one to three; any other
        // value leaves the level text as it was. Hot work uses a different scale, where 1 is the
        // special level.
        if (workAtHeightDetailBean.getLevel() == 4) {
            jobLevel.setText("特级高处作业");
        } else if (workAtHeightDetailBean.getLevel() == 1) {
            jobLevel.setText("一级高处作业");
        } else if (workAtHeightDetailBean.getLevel() == 2) {
            jobLevel.setText("二级高处作业");
        } else if (workAtHeightDetailBean.getLevel() == 3) {
            jobLevel.setText("三级高处作业");
        }
        workTime.setText(splitTime(workAtHeightDetailBean.getStartTime()) + "-" + splitTime(workAtHeightDetailBean.getEndTime()));
        operator.setText(workAtHeightDetailBean.getOperatorName());
        workLocation.setText(workAtHeightDetailBean.getSite());
        guardian.setText(workAtHeightDetailBean.getGuardianName());
        hotWorkContent.setText(workAtHeightDetailBean.getHeightWorkContent());
        // Concatenating with "" hands setText a CharSequence; an int passed to setText would be
        // read as a string resource id instead.
        workingHeight.setText(workAtHeightDetailBean.getWorkingHeight() + "");
        applicant.setText(workAtHeightDetailBean.getApplicant());
        specialOperations.setText(workAtHeightDetailBean.getInvolvingOther());

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(workAtHeightDetailBean.getApprovalRecord());
            }
        });
        return view;
    }

    /**
     * Fills the lifting section the same way as the other sections. Its weight is converted to
     * text the same way as the working height.
     */
    private View InitViewLiftingChildrenOne(View view, final LiftingOperationDetailBean liftingOperationDetailBean) {
        Button button = view.findViewById(R.id.l_switch_bt);

        TextView troubleshootNumber = view.findViewById(R.id.lifting_troubleshootNumber);
        TextView workTime = view.findViewById(R.id.lifting_workTime);
        TextView contentsOfHomework = view.findViewById(R.id.lifting_contentsOfHomework);
        TextView weight = view.findViewById(R.id.lifting_weight);
        TextView guardian = view.findViewById(R.id.lifting_guardian);
        TextView specialWorkPermitNumber1 = view.findViewById(R.id.lifting_specialWorkPermitNumber1);
        TextView commander = view.findViewById(R.id.lifting_commander);
        TextView specialWorkPermitNumber = view.findViewById(R.id.lifting_specialWorkPermitNumber);
        TextView lifter = view.findViewById(R.id.lifting_lifter);
        TextView liftingTools = view.findViewById(R.id.lifting_liftingTools);
        TextView liftingLocation = view.findViewById(R.id.lifting_liftingLocation);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRisksAndMeasures.setLayoutManager(linearLayoutManager);
        HotWorkPassedRiskAnalysisAdapter riskAnalysisAdapter = new HotWorkPassedRiskAnalysisAdapter(getActivity(), liftingOperationDetailBean.getRiskAnalysisRecord());
        mRisksAndMeasures.setAdapter(riskAnalysisAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        mIdentificationOfRiskFactors.setLayoutManager(linearLayoutManager1);
        HotWorkPassedRiskFactorsAdapter riskFactorsAdapter = new HotWorkPassedRiskFactorsAdapter(getActivity(), liftingOperationDetailBean.getRiskFactorsRecord());
        mIdentificationOfRiskFactors.setAdapter(riskFactorsAdapter);

        workTime.setText(splitTime(liftingOperationDetailBean.getStartTime()) + "-" + splitTime(liftingOperationDetailBean.getEndTime()));
        troubleshootNumber.setText("编号：" + liftingOperationDetailBean.getNumber());
        contentsOfHomework.setText(liftingOperationDetailBean.getHoistingWorkContent());
        weight.setText(liftingOperationDetailBean.getWeight() + "");
        guardian.setText(liftingOperationDetailBean.getGuardianName());
        // The commander's number goes to the view named specialWorkPermitNumber1, and the lifter's
        // number goes to specialWorkPermitNumber.
        specialWorkPermitNumber1.setText(liftingOperationDetailBean.getHoistingCommandNo());
        commander.setText(liftingOperationDetailBean.getHoistingCommandName());
        specialWorkPermitNumber.setText(liftingOperationDetailBean.getHoistingStaffNo());
        lifter.setText(liftingOperationDetailBean.getHoistingStaffName());
        liftingTools.setText(liftingOperationDetailBean.getToolName());
        liftingLocation.setText(liftingOperationDetailBean.getHoistingLocation());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(liftingOperationDetailBean.getApprovalRecord());
            }
        });
        return view;
    }

    /**
     * Fills the limited space section. Only this section has a third list, the sampling analysis
     * rows, bound to a RecyclerView inside the section rather than to a shared field.
     */
    private View InitViewLimitChildrenOne(View view, final LimitSpaceDetailBen limitSpaceDetailBen) {
        Button button = view.findViewById(R.id.li_switch_bt);
        RecyclerView samplingList = view.findViewById(R.id.samplingAnalysisList); // 抽样分析列表(有限作业票)

        TextView date = view.findViewById(R.id.date);
        TextView troubleshootNumber = view.findViewById(R.id.limit_troubleshootNumber);
        TextView workContent = view.findViewById(R.id.limit_workContent);
        TextView guardian = view.findViewById(R.id.limit_guardian);
        TextView operator = view.findViewById(R.id.limit_operator);
        TextView emergencyEquipment = view.findViewById(R.id.limit_emergencyEquipment);
        TextView mainRiskFactors = view.findViewById(R.id.limit_mainRiskFactors);
        TextView mainMedium = view.findViewById(R.id.limit_mainMedium);
        TextView limitedSpaceName = view.findViewById(R.id.limit_limitedSpaceName);
        TextView workLocation = view.findViewById(R.id.limit_workLocation);
        TextView operatingUnit = view.findViewById(R.id.limit_operatingUnit);
        TextView managementUnit = view.findViewById(R.id.limit_managementUnit);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRisksAndMeasures.setLayoutManager(linearLayoutManager);
        HotWorkPassedRiskAnalysisAdapter riskAnalysisAdapter = new HotWorkPassedRiskAnalysisAdapter(getActivity(), limitSpaceDetailBen.getRiskAnalysisRecord());
        mRisksAndMeasures.setAdapter(riskAnalysisAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        mIdentificationOfRiskFactors.setLayoutManager(linearLayoutManager1);
        HotWorkPassedRiskFactorsAdapter riskFactorsAdapter = new HotWorkPassedRiskFactorsAdapter(getActivity(), limitSpaceDetailBen.getRiskFactorsRecord());
        mIdentificationOfRiskFactors.setAdapter(riskFactorsAdapter);

        troubleshootNumber.setText("编号：" + limitSpaceDetailBen.getNumber());
        workContent.setText(limitSpaceDetailBen.getFiniteSpaceWorkContent());
        guardian.setText(limitSpaceDetailBen.getGuardianName());
        operator.setText(limitSpaceDetailBen.getOperatorName());
        emergencyEquipment.setText(limitSpaceDetailBen.getEmergencyEquipment());
        mainRiskFactors.setText(limitSpaceDetailBen.getMainRiskFactors());
        mainMedium.setText(limitSpaceDetailBen.getMainMedia());
        limitedSpaceName.setText(limitSpaceDetailBen.getFiniteSpaceName());
        workLocation.setText(limitSpaceDetailBen.getSite());
        operatingUnit.setText(limitSpaceDetailBen.getOperationUnit());
        managementUnit.setText(limitSpaceDetailBen.getManagementUnit());
        // Shows the sampling analysis date with a fixed label prefix above the sampling list.
        date.setText("日期：" + limitSpaceDetailBen.getSamplingAnalysisDate());

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        samplingList.setLayoutManager(linearLayoutManager2);
        // The sampling rows come from getSamplingAnalysis and use their own adapter type, unlike
        // the two shared risk lists.
        LimitSpaceSamplingRiskAnalysisAdapter samplingAdapter = new LimitSpaceSamplingRiskAnalysisAdapter(getActivity(), limitSpaceDetailBen.getSamplingAnalysis());
        samplingList.setAdapter(samplingAdapter);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(limitSpaceDetailBen.getApprovalRecord());
            }
        });
        return view;
    }

    /**
     * Requests the hot work detail with the app's auth token and the ticket id. The call runs on
     * the io scheduler and the callback runs on the main thread, so the views can be written
     * directly.
     */
    public void getHotWorkDetail() {
        HttpLayer.getInstance().getJobTicketApi().getHotworkDetail(BaseApplication.getInstance().getAuthToken()
                , id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<HotWorkDetailBean>() {
                    // Writes straight into the member fields bound in initViews, then rebinds the
                    // two shared risk lists.
                    @Override
                    public void onSucccess(HotWorkDetailBean hotWorkDetailBean, String msg) {
                        mTroubleshootNumber.setText("编号：" + hotWorkDetailBean.getNumber());
                        mApplicationWorkshop.setText(hotWorkDetailBean.getWorkshopName());
                        mDateOfApplication.setText(hotWorkDetailBean.getApplicationDate());
                        mHotSpot.setText(hotWorkDetailBean.getFireSite());
                        mHotType.setText(hotWorkDetailBean.getHotWorkType());
                        // Hot work levels: 1 special, 2 first grade, 3 second grade. Any other
                        // value leaves the level text unchanged.
                        if (hotWorkDetailBean.getLevel() == 1) {
                            mHotLevel.setText("特殊动火");
                        } else if (hotWorkDetailBean.getLevel() == 2) {
                            mHotLevel.setText("一级动火");
                        } else if (hotWorkDetailBean.getLevel() == 3) {
                            mHotLevel.setText("二级动火");
                        }
                        mHotTime.setText(splitTime(hotWorkDetailBean.getStartTime()) + "-" + splitTime(hotWorkDetailBean.getEndTime()));
                        mHotPeople.setText(hotWorkDetailBean.getFiremanName());
                        mHotWorkCertificateNumber.setText(hotWorkDetailBean.getPermitNo());
                        mGuardian.setText(hotWorkDetailBean.getGuardianName());
                        mHotWorkContent.setText(hotWorkDetailBean.getHotWorkContent());
                        mSpecialOperations.setText(hotWorkDetailBean.getInvolvingOther());

                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                        mRisksAndMeasures.setLayoutManager(linearLayoutManager);
                        HotWorkPassedRiskAnalysisAdapter riskAnalysisAdapter = new HotWorkPassedRiskAnalysisAdapter(getActivity(), hotWorkDetailBean.getRiskAnalysisRecord());
                        mRisksAndMeasures.setAdapter(riskAnalysisAdapter);

                        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
                        linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
                        mIdentificationOfRiskFactors.setLayoutManager(linearLayoutManager1);
                        HotWorkPassedRiskFactorsAdapter riskFactorsAdapter = new HotWorkPassedRiskFactorsAdapter(getActivity(), hotWorkDetailBean.getRiskFactorsRecord());
                        mIdentificationOfRiskFactors.setAdapter(riskFactorsAdapter);

                        // The records listener is set only here, so mButton does nothing from this
                        // class until the detail has loaded.
                        mButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDialog(hotWorkDetailBean.getApprovalRecord());
                            }
                        });
                    }

                    // A failed response only shows the message; the section keeps whatever it
                    // showed before.
                    @Override
                    public void onFailed(int state, String msg) {
                        showToast(msg);
                    }

                    // onNextError also calls LoginTask.ExitLogin with the current activity; all
                    // five detail requests and both submits handle errors this way.
                    @Override
                    public void onNextError(int state, String msg) {
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Uses the same request pattern for the height ticket. The root view captured here is where
     * InitViewHeightChildrenOne looks up the section's views.
     */
    public void getWorkAtHeightDetail(final View view) {
        HttpLayer.getInstance().getJobTicketApi().getWorkAtHeightDetail(BaseApplication.getInstance().getAuthToken()
                , id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<WorkAtHeightDetailBean>() {
                    @Override
                    public void onSucccess(WorkAtHeightDetailBean workAtHeightDetailBean, String msg) {
                        InitViewHeightChildrenOne(view, workAtHeightDetailBean);
                    }

                    @Override
                    public void onFailed(int state, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int state, String msg) {
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Uses the same request pattern for the temporary electricity ticket and passes the response
     * to InitViewTempChildrenOne.
     */
    public void getTemporaryElectricityDetail(final View view) {
        HttpLayer.getInstance().getJobTicketApi().getTemporaryElectricityDetail(BaseApplication.getInstance().getAuthToken()
                , id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<TemporaryElectricityDetailBean>() {
                    @Override
                    public void onSucccess(TemporaryElectricityDetailBean temporaryElectricityDetailBean, String msg) {
                        InitViewTempChildrenOne(view, temporaryElectricityDetailBean);
                    }

                    @Override
                    public void onFailed(int state, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int state, String msg) {
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Uses the same request pattern for the lifting ticket and passes the response to
     * InitViewLiftingChildrenOne.
     */
    public void getLiftingOperationDetail(final View view) {
        HttpLayer.getInstance().getJobTicketApi().getLiftingOperationDetail(BaseApplication.getInstance().getAuthToken()
                , id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<LiftingOperationDetailBean>() {
                    @Override
                    public void onSucccess(LiftingOperationDetailBean liftingOperationDetailBean, String msg) {
                        InitViewLiftingChildrenOne(view, liftingOperationDetailBean);
                    }

                    @Override
                    public void onFailed(int state, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int state, String msg) {
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Uses the same request pattern for the limited space ticket and passes the response to
     * InitViewLimitChildrenOne.
     */
    public void getLimitSpaceDetail(final View view) {
        HttpLayer.getInstance().getJobTicketApi().getLimitSpaceDetail(BaseApplication.getInstance().getAuthToken()
                , id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<LimitSpaceDetailBen>() {
                    @Override
                    public void onSucccess(LimitSpaceDetailBen limitSpaceDetailBen, String msg) {
                        InitViewLimitChildrenOne(view, limitSpaceDetailBen);
                    }

                    @Override
                    public void onFailed(int state, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int state, String msg) {
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Builds the decision body and posts it. Agree sends passApproval 1, finalApproval false and a
     * nextReviewer. Final judgment sends 1 and true with no nextReviewer, and reject sends 0 and
     * false with no nextReviewer.
     */
    public void submitJobTicketForApproval() {
        HashMap map = new HashMap<>();
        map.put("workID", id);
        map.put("approvalUserOpinion", mApprovalComments.getText().toString());
        // index is parsed here, so it must be a numeric string such as "0" to "4". A non-numeric
        // one throws NumberFormatException before any request is made.
        map.put("workType", Integer.parseInt(index));
        if (mAgree.isChecked()) {
            // The tag holds the getmUserSn value stored by onUserSingleEvent, not the displayed
            // name.
            map.put("nextReviewer", mPleaseSelectTheNextReviewer.getTag());
        }
        map.put("finalApproval", mFinalJudgment.isChecked());
        map.put("passApproval", passApproval);

        // HttpLayer.createRequestBody turns the map into the body sent along with the auth token.
        HttpLayer.getInstance().getJobTicketApi().submitJobTicketForApproval(BaseApplication.getInstance().getAuthToken()
                , HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
                        showToast(msg);
                        EventBusUtils.post(new UpdataListViewEvent(true, -1));
                        finish();
                    }

                    @Override
                    public void onFailed(int state, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int state, String msg) {
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Sends the ticket on for re-review with only the id, the numeric kind and the reviewer tag
     * picked on the pending review page. It carries no opinion and no decision flags.
     */
    public void pendingReview() {
        HashMap map = new HashMap<>();
        map.put("workID", id);
        map.put("workType", Integer.parseInt(index));
        map.put("nextReviewer", mReviewer.getTag());

        HttpLayer.getInstance().getJobTicketApi().pendingReview(BaseApplication.getInstance().getAuthToken()
                , HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    // Success handling matches submitJobTicketForApproval: a toast, the list
                    // update event, then finish.
                    @Override
                    public void onSucccess(String data, String msg) {
                        showToast(msg);
                        EventBusUtils.post(new UpdataListViewEvent(true, -1));
                        finish();
                    }

                    @Override
                    public void onFailed(int state, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int state, String msg) {
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }
}
