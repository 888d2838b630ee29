/*
 * Shows one hidden-danger task's details and lets the user either submit an audit verdict or
 * report the task to a supervisor, posting the chosen fields to the hidden-examine API. The task
 * serial arrives in the fragment arguments, and initData uses it to fetch the details that
 * setValue fills in. Picker rows open dropdown spinners fed by network lists or launch chooser
 * activities whose picks come back as sticky EventBus events. Each pick is stored on a TextView,
 * with the display name as text and the server identifier as tag, and submit or submitReport later
 * read these back into a request map. Every network callback checks mIsFinish first, so nothing
 * touches the UI once onDestroy has run.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.zalvivan.doubleDefense.module.hiddenexamine.adapter.HiddenExamineRecordAdapter;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenExamine;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenLevel;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenTypeBean;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.JudgmentBasisBean;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.MeasuresBean;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.MeasuresContentBean;
import com.zalvivan.doubleDefense.module.hiddenexamine.department.ChooseDepartmentThreeActivity;
import com.zalvivan.doubleDefense.module.hiddenexamine.event.ChooseCausesEvent;
import com.zalvivan.doubleDefense.module.hiddenexamine.tool.HiddenLevelSpinner;
import com.zalvivan.doubleDefense.module.hiddenexamine.tool.HiddenTypeSpinner;
import com.zalvivan.doubleDefense.module.hiddenexamine.tool.JudgmentBasisSpinner;
import com.zalvivan.doubleDefense.module.hiddenexamine.tool.MeasuresContentSpinner;
import com.zalvivan.doubleDefense.module.hiddenexamine.tool.MeasuresSpinner;
import com.zalvivan.doubleDefense.module.risklist.bean.RiskDepartment;
import com.zalvivan.doubleDefense.persontools.ChooseHiddenUserSingleActivity;
import com.zalvivan.doubleDefense.persontools.ChooseUserDirectorActivity;
import com.zalvivan.doubleDefense.persontools.ChooseUserReportActivity;
import com.zalvivan.doubleDefense.persontools.event.UserReportEvent;
import com.zalvivan.doubleDefense.persontools.event.UserSingleEvent;
import com.zalvivan.doubleDefense.upload.utils.PhotoUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each picker TextView holds two values. The visible name is its text and the server identifier is
 * its tag. Validation in submit and submitReport only checks that the text is non-empty, and the
 * request map is then built from the tags.
 */
public class HiddenExamineReportFragment extends AnQuanBaseFragment {

    /**
     * Values for mType. They record which user-picker row launched a chooser, so onUserSingleEvent
     * knows which TextView the returned person belongs in. USER_ONE is the rectifier row and
     * USER_TWO is the reexaminer row.
     */
    private static final int USER_ONE = 0;
    private static final int USER_TWO = 1;

    /**
     * USER_THREE marks the supervise-user row and USER_FOUR marks the executive-director row. Only
     * USER_FOUR is set from initData rather than setListener.
     */
    private static final int USER_THREE = 2;
    private static final int USER_FOUR = 3;
    /**
     * Used only as the denominator of the four "n/500" counters in setEtListener. For example, 37
     * typed characters display as "37/500".
     */
    private static final int MAX_INPUT_TEXT_SIZE = 500;

    /** 是否结束 */
    private boolean mIsFinish;

    /** 人员userSn */
    private String mUserSn;
    /** 人员userName */
    private String mUserName;
    /**
     * Written by each user-picker click just before jumping to a chooser activity, and read when
     * the sticky UserSingleEvent comes back. If two pickers are opened in a row, only the last
     * one's value is in effect when the event is handled.
     */
    private int mType;

    private HiddenExamineRecordAdapter mAdapter;
    private RecyclerView mRecycleView;

    private TextView mHiddenNumber;
    private TextView mHiddenState;
    private TextView mHiddenLocation;
    private TextView mRiskLocation;
    private TextView mPerformance;
    private TextView mHiddenDescribe;
    private GridViewForScrollView mGridView;


    private HiddenLevelSpinner mSpinner;
    /**
     * Filled once by setData with two fixed levels whose ids equal their list positions (0 and 1).
     * itemLevelClickListener indexes this list by the clicked position.
     */
    private List<HiddenLevel> mList = new ArrayList<>();

    /** 判定依据 */
    private JudgmentBasisSpinner mJudgmentBasisSpinner;
    /**
     * Holds the judgment-basis list only when it was shown as a dropdown.
     * itemJudgmentBasisClickListener reads from it by position, so it must be the same list that
     * was handed to mJudgmentBasisSpinner.
     */
    private List<JudgmentBasisBean> mJudgmentBasisList;

    private RadioButton mYesHiddenBt,mNoHiddenBt;
    private RadioButton mYesRectification,mNoRectification;

    private Button mSubmitButton;


    private TextView mHiddenLevel;
    private TextView mJudgmentBasisTv;
    private TextView mHiddenReportTv,mHiddenReportEt;
    private TextView mExecutiveDirectorTv;
    private TextView mRectificationUserTv;
    private TextView mReexaminationUserTv;
    private TextView mSuperviseUserTv;
    private TextView mExecutiveEt;
    private TextView mHiddenTypeView;

    private EditText mImplementMaterialsEt;
    private TextView mImplementMaterialsTv;

    private EditText mSafetyMeasuresEt;
    private TextView mSafetyMeasuresTv;

    private EditText mEmergencyPlanEt;
    private TextView mEmergencyPlanTv;

    private EditText mOtherEt;
    private TextView mOtherTv;
    private EditText mMoneyTv;

    /**
     * Read from the fragment arguments in initData. It is sent as hiddenTroubleTaskSn with the
     * detail fetch, the audit submit and the report submit.
     */
    private String mHiddenTroubleTaskSn;

    private RelativeLayout mSuperviseUserLayout;
    private RelativeLayout mReexaminationUserLayout;
    private RelativeLayout mRectificationUserLayout;
    private RelativeLayout mDeparTmentLayout;
    private RelativeLayout mHiddenReportBtn;

    /** 政府--更多的治理措施 */
    private TextView mContentTv;
    private RelativeLayout mMeasuresLayout;
    /**隐患类别 */
    private RelativeLayout mHiddenTypeLayout;
    private RelativeLayout mJudgmentBasisLayout;
    private RelativeLayout mMeasuresContentLayout;
    private RelativeLayout mExecutiveDirectorBtn;
    private RelativeLayout mRectificationPeriodLayout;
    private RelativeLayout mGovernmentBtn;
    private LinearLayout mGovernmentLayout;

    /** 治理标准依据 */
    private TextView mFileNameTv;

    /** 隐患类别 */
    private List<HiddenTypeBean> mHiddenTypeBeanList;
    private HiddenTypeSpinner mHiddenTypeSpinner;

    /** 治理标准依据 */
    private MeasuresSpinner mMeasuresSpinner;
    private List<MeasuresBean> mMeasuresBeanList;

    /** 政府--更多的治理措施 */
    private MeasuresContentSpinner mMeasuresContentSpinner;
    private List<MeasuresContentBean> mMeasuresContentBeanList;


    private TextView mOpinionTv;
    private TextView mRectificationPeriodTv;

    private RelativeLayout mLevelLayout;
    private LinearLayout mAllLayout;
    private LinearLayout mAllTwoLayout;
    private LinearLayout mAllThreeLayout;

    private RelativeLayout mExamineResultBt;
    private TextView mExamineResultTv;
    private View mExamineResultLine;

    private RelativeLayout mExamineRecordBt;
    private TextView mExamineRecordTv;
    private View mExamineRecordLine;
    private LinearLayout mExamineLayout;
    private LinearLayout mReportLayout;

    /**
     * Sent as "consequence": 2 while the yes-danger button is checked and 1 while the no-danger
     * button is checked. It starts at 2 because initViews checks the yes button before its
     * listener is attached, so the listener never sets it for that initial state.
     */
    private int mConsequence = 2;
    /**
     * Sent as "type". It is 1 when rectification-yes is checked and 2 when rectification-no is
     * checked. It starts at 1 to match initViews checking rectification-yes before the listener
     * exists.
     */
    private int mRadioType = 1;
    /**
     * Tells the single submit button which action to run: 0 for the audit tab (submit) and 1 for
     * the report tab (submitReport). It is set only by setNoExamineSelected and setReportSelected.
     */
    private int mTabType;

    private TextView mDeparTmentTv;
    private List<RiskDepartment> mRiskDepartmentList;

    /** 上报人 */
    private String mReportUserSn;

    /**
     * Stores the task serial under "hiddenTroubleTaskSn". initData reads it back with an
     * empty-string default, so a fragment built this way always has arguments and always triggers
     * the detail fetch.
     */
    public static HiddenExamineReportFragment newInstance(String hiddenTroubleTaskSn) {
        Bundle args = new Bundle();
        args.putString("hiddenTroubleTaskSn", hiddenTroubleTaskSn);
        HiddenExamineReportFragment fragment = new HiddenExamineReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resets the guard flag that all asynchronous callbacks test. A fresh instance therefore
     * accepts network results until it is destroyed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsFinish = false;
    }

    /**
     * From here on, pending Rx callbacks return early instead of showing toasts, finishing, or
     * building spinners on a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsFinish = true;
    }

    /**
     * Binds every view first. The later helpers all dereference these fields, so setListener,
     * setData, setLinearLayout and setEtListener must run after the findViewById block, as ordered
     * below.
     */
    @Override
    public void initViews(View v) {
        setTitle(v, "隐患审核");
        mHiddenNumber = v.findViewById(R.id.hidden_number);
        mHiddenState = v.findViewById(R.id.hidden_state);
        mHiddenLocation = v.findViewById(R.id.hidden_location);
        mRiskLocation = v.findViewById(R.id.risk_location);
        mPerformance = v.findViewById(R.id.hidden_performance);
        mHiddenDescribe = v.findViewById(R.id.hidden_describe);
        mGridView = v.findViewById(R.id.grid_view);
        mSubmitButton = v.findViewById(R.id.button_submit);
        mYesHiddenBt = v.findViewById(R.id.yesHiddenDanger);
        mNoHiddenBt = v.findViewById(R.id.noHiddenDanger);
        mHiddenLevel = v.findViewById(R.id.hidden_level);
        mJudgmentBasisTv = v.findViewById(R.id.judgmentBasis_tv);
        mYesRectification = v.findViewById(R.id.rectification_yes);
        mNoRectification = v.findViewById(R.id.rectification_no);

        mFileNameTv = v.findViewById(R.id.fileName_tv);
        mContentTv = v.findViewById(R.id.content_tv);
        mMoneyTv = v.findViewById(R.id.hidden_money_tv);
        mImplementMaterialsEt = v.findViewById(R.id.implementFunds_et);
        mImplementMaterialsTv = v.findViewById(R.id.implementFunds_tv);
        mSafetyMeasuresEt = v.findViewById(R.id.safetyMeasures_et);
        mSafetyMeasuresTv = v.findViewById(R.id.safetyMeasures_tv);
        mEmergencyPlanEt = v.findViewById(R.id.emergencyPlan_et);
        mEmergencyPlanTv = v.findViewById(R.id.emergencyPlan_tv);
        mOtherEt = v.findViewById(R.id.other_et);
        mOtherTv = v.findViewById(R.id.other_tv);
        mRectificationPeriodTv = v.findViewById(R.id.rectificationPeriod_tv);
        mRectificationUserTv = v.findViewById(R.id.rectificationUser_tv);
        mReexaminationUserTv = v.findViewById(R.id.reexaminationUser_tv);
        mSuperviseUserTv = v.findViewById(R.id.superviseUser_tv);
        mRecycleView = v.findViewById(R.id.hidden_examine_record_recyclerView);

        mJudgmentBasisLayout = v.findViewById(R.id.judgmentBasis_layout);

        mAllLayout = v.findViewById(R.id.all_layout);
        mAllTwoLayout = v.findViewById(R.id.all_two_layout);
        mLevelLayout = v.findViewById(R.id.level_layout);
        mMeasuresLayout = v.findViewById(R.id.Measures_layout);
        mMeasuresContentLayout = v.findViewById(R.id.Measures_content_layout);
        mAllThreeLayout = v.findViewById(R.id.executive_director_layout);

        mExecutiveDirectorTv = v.findViewById(R.id.executive_director_tv);
        mExecutiveEt = v.findViewById(R.id.executive_et);

        mExamineLayout = v.findViewById(R.id.examine_layout);
        mReportLayout = v.findViewById(R.id.report_layout);

        mExamineResultBt = v.findViewById(R.id.hidden_examine_result_layout);
        mExamineResultTv = v.findViewById(R.id.hidden_examine_result_tv);
        mExamineResultLine = v.findViewById(R.id.hidden_examine_result_line);

        mExamineRecordBt = v.findViewById(R.id.hidden_examine_record_layout);
        mExamineRecordTv = v.findViewById(R.id.hidden_examine_record_tv);
        mExamineRecordLine = v.findViewById(R.id.hidden_examine_record_line);

        mHiddenReportTv = v.findViewById(R.id.hidden_report_tv);
        mHiddenReportEt = v.findViewById(R.id.hidden_report_et);
        mDeparTmentTv = v.findViewById(R.id.department_tv);
        mOpinionTv = v.findViewById(R.id.opinion_tv);

        mGovernmentLayout = v.findViewById(R.id.government_layout);
        mGovernmentBtn = v.findViewById(R.id.government_btn);
        mGovernmentTv = v.findViewById(R.id.government_tv);

        mRectificationPeriodLayout = v.findViewById(R.id.rectificationPeriod_layout);
        mRectificationUserLayout = v.findViewById(R.id.rectificationUser_layout);
        mReexaminationUserLayout = v.findViewById(R.id.reexaminationUser_layout);
        mSuperviseUserLayout = v.findViewById(R.id.superviseUser_layout);
        mDeparTmentLayout = v.findViewById(R.id.department_layout);
        mHiddenReportBtn = v.findViewById(R.id.hidden_report_layout);
        mExecutiveDirectorBtn = v.findViewById(R.id.executive_director_btn);

        mHiddenTypeLayout = v.findViewById(R.id.hidden_type_layout);
        mHiddenTypeView = v.findViewById(R.id.hidden_type);

        // 默认选中"有"
        mYesRectification.setChecked(true);
        // Both defaults are checked before any checked-change listener is attached. So
        // mConsequence and mRadioType keep their field initial values (2 and 1), and the layouts
        // keep their XML visibility for this initial state.
        mYesHiddenBt.setChecked(true);
        // Opens on the audit tab and sets mTabType to 0, so the submit button first runs submit
        // rather than submitReport.
        setNoExamineSelected();

        setListener();
        // Must run before the level dropdown can be opened, because the level spinner is built
        // from mList.
        setData();

        setLinearLayout();
        setEtListener();
    }

    private TextView mGovernmentTv;
    /**
     * Expanded state of the "more governance measures" section, which starts collapsed. It is
     * flipped on every click of mGovernmentBtn.
     */
    private boolean mIsSelect = false;
    /**
     * Wires the expand toggle, the department chooser and four live character counters. Each
     * counter rewrites its label with the current length over MAX_INPUT_TEXT_SIZE on every text
     * change.
     */
    private void setEtListener() {
        mGovernmentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Alternates between showing the section with the label "收起" and hiding it with
                // the label "更多治理措施". mIsSelect keeps the label and the visibility in step.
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

        // The chosen department does not come back through a result here. It arrives later as a
        // sticky ChooseCausesEvent handled in onChooseCausesEvent, which fills mDeparTmentTv.
        mDeparTmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The launch proceeds only when ClickUtil.isFastClick returns true. The same gate
                // is used on most picker rows in this class.
                if (!ClickUtil.isFastClick()) return;
                jumpActivity(ChooseDepartmentThreeActivity.class, false);
            }
        });

        // onTextChanged receives the full new text, so its length is the whole field length. For
        // example, pasting 20 characters into an empty field shows "20/500".
        mImplementMaterialsEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mImplementMaterialsTv.setText(charSequence.length() + "/" + MAX_INPUT_TEXT_SIZE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mSafetyMeasuresEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mSafetyMeasuresTv.setText(charSequence.length() + "/" + MAX_INPUT_TEXT_SIZE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mEmergencyPlanEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mEmergencyPlanTv.setText(charSequence.length() + "/" + MAX_INPUT_TEXT_SIZE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mOtherEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mOtherTv.setText(charSequence.length() + "/" + MAX_INPUT_TEXT_SIZE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_hidden_examine_report_details;
    }

    /**
     * 提交审核
     */
    private void submit() {
        // The task serial and mConsequence go into every audit request, so the no-danger path
        // posts just these two keys.
        Map<String, Object> map = new HashMap<>(16);
        // 隐患编号
        map.put("hiddenTroubleTaskSn", mHiddenTroubleTaskSn);
        // 是否属于隐患：1.否，2.是
        map.put("consequence", mConsequence);

        // The danger path validates in a fixed order and stops at the first failure with a toast:
        // level, rectification type, then hidden-danger type. Only after these pass does it split
        // on rectification yes or no.
        if (mYesHiddenBt.isChecked()) {
            if (DataUtils.isEmpty(mHiddenLevel.getText().toString())) {
                showToast("判定等级不能为空");
                return;
            }

            if (mRadioType == 0) {
                showToast("请选择整改处理");
                return;
            }

            // The type's tag is set together with its text in itemHiddenTypeClickListener, so a
            // non-empty text means a tag is present to send.
            if (DataUtils.isEmpty(mHiddenTypeView.getText().toString())) {
                showToast("隐患类别不能为空");
                return;
            } else {
                // 隐患类别
                map.put("hiddenTroubleTypeSn", mHiddenTypeView.getTag().toString());
            }

            // 判定等级
            map.put("hiddenTroubleGrad", mHiddenLevel.getTag().toString());

            // The judgment basis is optional. Its tag is read only when the text is non-empty,
            // which lets itemLevelClickListener drop a stale basis just by clearing the text.
            if (!DataUtils.isEmpty(mJudgmentBasisTv.getText().toString())) {
                map.put("hiddenTroubleGradingSn", mJudgmentBasisTv.getTag().toString());
            }

            // 整改处理:立即转整改,暂不整改
            map.put("type", mRadioType);

            // The defer-rectification path needs only an executive director and an opinion. It
            // posts immediately and returns, so none of the period, department or user checks
            // below apply to it.
            if (mNoRectification.isChecked()) {
                if (DataUtils.isEmpty(mExecutiveDirectorTv.getText().toString())) {
                    showToast("整改主管不能为空");
                    return;
                }

                if (DataUtils.isEmpty(mExecutiveEt.getText().toString())) {
                    showToast("整改意见不能为空");
                    return;
                }

                // 整改主管
                map.put("userSn", mExecutiveDirectorTv.getTag().toString());
                // 整改意见
                map.put("opinion", mExecutiveEt.getText().toString());

                postExamine(map);
                return;
            }

            // The immediate-rectification path requires period, responsible department, rectifier,
            // reexaminer, supervisor and opinion, checked in that order. The first empty one stops
            // the submit with a toast.
            if (DataUtils.isEmpty(mRectificationPeriodTv.getText().toString())) {
                showToast("整改期限不能为空");
                return;
            }

            if (DataUtils.isEmpty(mDeparTmentTv.getText().toString())) {
                showToast("责任部门不能为空");
                return;
            }

            if (DataUtils.isEmpty(mRectificationUserTv.getText().toString())) {
                showToast("整改人不能为空");
                return;
            }

            if (DataUtils.isEmpty(mReexaminationUserTv.getText().toString())) {
                showToast("复查人不能为空");
                return;
            }

            if (DataUtils.isEmpty(mSuperviseUserTv.getText().toString())) {
                showToast("督办人不能为空");
                return;
            }

            if (DataUtils.isEmpty(mOpinionTv.getText().toString())) {
                showToast("整改意见不能为空");
                return;
            }

            // The check compares display names, not serials. Two different people with the same
            // name are therefore rejected as well, matching the check in onUserSingleEvent.
            if (mRectificationUserTv.getText().toString().equals(mReexaminationUserTv.getText().toString())){
                showToast("整改人与复查人不能是同一人");
                return;
            }

            // 政府--更多的治理措施
            if (!DataUtils.isEmpty(mContentTv.getText().toString())) {
                // The extra governance measure is optional. When chosen, its tag holds the
                // MeasuresContentBean serial set by itemMeasuresContentClickListener.
                map.put("measuresSn", mContentTv.getTag().toString());
            }

            // 整改经费(元)
            map.put("implementFunds", mMoneyTv.getText().toString());
            // 所需整改物资
            map.put("implementMaterials", mImplementMaterialsEt.getText().toString());
            // 所需安全措施
            map.put("safetyMeasures", mSafetyMeasuresEt.getText().toString());
            // 应急预案
            map.put("emergencyPlan", mEmergencyPlanEt.getText().toString());
            // 其他
            map.put("other", mOtherEt.getText().toString());
            // 期限
            map.put("rectificationPeriod", mRectificationPeriodTv.getText().toString() + ":00");
            // 整改人
            map.put("rectificationUser", mRectificationUserTv.getTag().toString());
            // 复查人
            map.put("reexaminationUser", mReexaminationUserTv.getTag().toString());
            // 督办人
            map.put("superviseUser", mSuperviseUserTv.getTag().toString());
            // 整改意见
            map.put("opinion", mOpinionTv.getText().toString());
            // 部门SN集合
            map.put("departmentSn", getList());

            // By this point the map also holds the free-text fields and the rectificationPeriod
            // text with ":00" appended. It also holds the user serials and departmentSn as the
            // one-element list from getList.
            postExamine(map);
        }

        // This check runs separately from the danger branch. When no-danger is checked, the map
        // holds only the task serial and consequence 1.
        if (mNoHiddenBt.isChecked()) {
            postExamine(map);
        }
    }

    /**
     * 提交审核服务器
     * @param map
     */
    private void postExamine(Map<String, Object> map) {
        // Sends the map as a request body with the app's auth token. The work runs on the IO
        // scheduler and the result is delivered on the main thread. On success it shows the server
        // message and finishes. On failure it only shows the message, so the form stays filled for
        // another try.
        HttpLayer.getInstance().getHiddenExamineApi()
                .postExamine(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String s, String message) {
                        // The same guard appears in every callback of this class. It skips all UI
                        // work once onDestroy has set mIsFinish.
                        if (mIsFinish) return;
                        showToast(message);
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (mIsFinish) return;
                        showToast(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (mIsFinish) return;
                        // On this error path the callback hands off to LoginTask.ExitLogin with
                        // the host activity instead of showing a toast.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * 上报隐患信息
     */
    private void submitReport() {
        // The report needs a supervisor chosen through onUserReportEvent and a typed explanation.
        // The supervisor text is only filled by that event, so a non-empty text implies the tag
        // and mReportUserSn were set along with it.
        if (DataUtils.isEmpty(mHiddenReportTv.getText().toString())) {
            showToast("请选择上报主管");
            return;
        }

        if (DataUtils.isEmpty(mHiddenReportEt.getText().toString())) {
            showToast("请填写上报说明");
            return;
        }

        // departmentSn here is a single string taken from the supervisor label's tag, not a list
        // as in submit. chargeUser is the person serial stored separately in mReportUserSn.
        Map<String, Object> map = new HashMap<>(16);
        // 隐患编号
        map.put("hiddenTroubleTaskSn", mHiddenTroubleTaskSn);
        // 上报主管--部门
        map.put("departmentSn", mHiddenReportTv.getTag().toString());
        // 上报说明
        map.put("explain", mHiddenReportEt.getText().toString());
        // 上报主管--人
        map.put("chargeUser", mReportUserSn);

        // Uses the same threading and callback pattern as postExamine, but against postReport.
        // Success finishes the screen, and failure leaves the inputs intact.
        HttpLayer.getInstance().getHiddenExamineApi()
                .postReport(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String s, String message) {
                        if (mIsFinish) return;
                        showToast(message);
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (mIsFinish) return;
                        showToast(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (mIsFinish) return;
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    private void setNoExamineSelected() {
        // Highlights the audit tab with the accent color and its underline, greys the other tab,
        // shows the audit form, hides the report form, and routes the submit button to submit.
        mExamineResultTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        mExamineResultLine.setVisibility(View.VISIBLE);
        mExamineRecordTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mExamineRecordLine.setVisibility(View.GONE);
        mExamineLayout.setVisibility(View.VISIBLE);
        mReportLayout.setVisibility(View.GONE);

        mTabType = 0;
    }

    private void setReportSelected() {
        // Mirror of setNoExamineSelected. It shows the report form and sets mTabType to 1 so the
        // submit button runs submitReport.
        mExamineResultTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mExamineResultLine.setVisibility(View.GONE);
        mExamineRecordTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        mExamineRecordLine.setVisibility(View.VISIBLE);
        mExamineLayout.setVisibility(View.GONE);
        mReportLayout.setVisibility(View.VISIBLE);

        mTabType = 1;
    }

    public void setLinearLayout(){
        // Uses a vertical list for the audit records. Nested scrolling is switched off so the
        // record list does not run its own nested scroll inside the page.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setNestedScrollingEnabled(false);
    }

    private void setData() {
        // 判定等级
        HiddenLevel item = new HiddenLevel();
        // The ids are what the server receives. Choosing "一般隐患" tags the level view with 0 and
        // choosing "重大隐患" tags it with 1. These are then sent as hiddenTroubleGrad and as the
        // hiddenLevel filter in getJudgmentBasis.
        item.setId(0);
        item.setName("一般隐患");
        mList.add(item);

        HiddenLevel item2 = new HiddenLevel();
        item2.setId(1);
        item2.setName("重大隐患");
        mList.add(item2);
    }

    private void setListener(){
        // One button serves both tabs. mTabType picks the action, and any value other than 0 or 1
        // does nothing.
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick())  return;
                switch (mTabType) {
                    case 0:
                        // 提交审核
                        submit();
                        break;
                    case 1:
                        // 上报主管
                        submitReport();
                        break;
                    default:
                        break;
                }
            }
        });

        // 是否属于隐患，有
        mYesHiddenBt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Reacts only to becoming checked, which sets consequence 2 and shows the danger
                // detail block. The matching uncheck is handled by the no-danger listener's
                // checked branch.
                if (b) {
                    mConsequence = 2;
                    mAllLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // 是否属于隐患，无
        mNoHiddenBt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Sets consequence 1 and hides the whole danger detail block. The hidden fields
                // keep their values but are not read, because submit only reads them when
                // yes-danger is checked.
                if (b) {
                    mConsequence = 1;
                    mAllLayout.setVisibility(View.GONE);
                }
            }
        });

        // 判定等级
        mLevelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting mIsLevelClick before the dropdown opens makes the judgment-basis fetch
                // triggered by the chosen level auto-fill the first basis instead of opening a
                // second dropdown. Unlike the other rows, this one has no fast-click gate.
                mIsLevelClick = true;
                mSpinner = new HiddenLevelSpinner(getActivity(), mList, itemLevelClickListener);
                mSpinner.setWidth(mLevelLayout.getWidth());
                mSpinner.showAsDropDown(mLevelLayout);
            }
        });

        mJudgmentBasisLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick())  return;
                // The judgment-basis list is filtered by the level tag, so it cannot be fetched
                // until a level is chosen.
                if (DataUtils.isEmpty(mHiddenLevel.getText().toString())) {
                    showToast("请先选择判定等级");
                    return;
                }
                // Clearing the flag makes the response open the basis dropdown for the user to
                // choose from, instead of silently taking the first item.
                mIsLevelClick = false;
                getJudgmentBasis();
            }
        });

        mFileNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick())  return;
                // Each tap refetches the measures list and builds a new spinner anchored under
                // mMeasuresLayout, not under the tapped text view.
                getMeasures();
            }
        });

        mHiddenTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick())  return;
                getHiddenType();
            }
        });

        mContentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick())  return;
                // The extra measures list is looked up by the chosen file name, so a standards
                // basis must be picked first.
                if (DataUtils.isEmpty(mFileNameTv.getText().toString())) {
                    showToast("请选择治理标准依据");
                    return;
                }

                getMeasuresContent();
            }
        });

        // 整改人
        mRectificationUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick())  return;
                // Passes userType 1 so the chooser lists rectifiers. Its pick returns as a
                // UserSingleEvent and lands in the rectifier row because mType is USER_ONE.
                mType = USER_ONE;
                Bundle bundle = new Bundle();
                // 查询人员的用户类型：1.整改人，2.复查人，3.督办人
                bundle.putInt("userType", 1);
                jumpActivity(ChooseHiddenUserSingleActivity.class, bundle, false);
            }
        });

        // 复查人
        mReexaminationUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick())  return;
                mType = USER_TWO;
                Bundle bundle = new Bundle();
                // 查询人员的用户类型：1.整改人，2.复查人，3.督办人
                bundle.putInt("userType", 2);
                jumpActivity(ChooseHiddenUserSingleActivity.class, bundle, false);
            }
        });

        // 督办人
        mSuperviseUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick())  return;
                mType = USER_THREE;
                Bundle bundle = new Bundle();
                // 查询人员的用户类型：1.整改人，2.复查人，3.督办人
                bundle.putInt("userType", 3);
                jumpActivity(ChooseHiddenUserSingleActivity.class, bundle, false);
            }
        });

        // The period is chosen through showTimeDialog, which writes into mRectificationPeriodTv.
        // submit later appends ":00" to that text.
        mRectificationPeriodLayout.setOnClickListener(view -> {
            if (!ClickUtil.isFastClick())  return;
            showTimeDialog(true, mRectificationPeriodTv);
        });
    }

    @Override
    public void initData() {
        // Reads the task serial, defaulting to "", and fetches the details only when arguments
        // exist. The rectification and tab listeners below are attached here rather than in
        // initViews.
        if (getArguments() != null) {
            mHiddenTroubleTaskSn = getArguments().getString("hiddenTroubleTaskSn", "");
            getHiddenExamineDetails();
        }

        // 整改处理--是
        mYesRectification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Rectify now: type 1. This shows the block for period, department and users and
                // hides the executive-director block.
                if (b) {
                    mRadioType = 1;
                    mAllTwoLayout.setVisibility(View.VISIBLE);
                    mAllThreeLayout.setVisibility(View.GONE);
                }
            }
        });

        // 整改处理--否
        mNoRectification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Defer rectification: type 2. This swaps to the executive-director block, which
                // is the only input submit checks on this path.
                if (b) {
                    mRadioType = 2;
                    mAllTwoLayout.setVisibility(View.GONE);
                    mAllThreeLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // 整改主管
        mExecutiveDirectorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick())  return;
                // USER_FOUR routes the returned UserSingleEvent into the executive-director row.
                // The chooser here is launched without a userType bundle.
                mType = USER_FOUR;
                jumpActivity(ChooseUserDirectorActivity.class, false);
            }
        });

        mExamineResultBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tab clicks have no fast-click gate, because switching only changes visibility
                // and mTabType.
                setNoExamineSelected();
            }
        });

        mExamineRecordBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setReportSelected();
            }
        });

        mHiddenReportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick())  return;
                // The chosen supervisor comes back as a sticky UserReportEvent and is applied in
                // onUserReportEvent.
                jumpActivity(ChooseUserReportActivity.class, false);
            }
        });
    }

    @Override
    public void registerEventBus() {
        // Registration is required for the three @Subscribe handlers below to receive chooser
        // results.
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    /**
     * True from opening the level dropdown until the judgment-basis row is tapped. It tells
     * getJudgmentBasis whether to auto-fill the first result or show a dropdown.
     */
    private boolean mIsLevelClick = false;

    /**
     * Stores the level name and id, then refetches the bases for the new level. If the previous
     * level came from the dropdown, the first basis of the new level fills the row automatically.
     */
    private AdapterView.OnItemClickListener itemLevelClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            mSpinner.dismiss();
            mHiddenLevel.setText(mList.get(i).getName());
            mHiddenLevel.setTag(mList.get(i).getId());

            // Clears only the text. submit ignores the basis tag while the text is empty, so the
            // old basis is not sent if the fetch fails or returns nothing.
            if (!DataUtils.isEmpty(mJudgmentBasisTv.getText().toString())) {
                mJudgmentBasisTv.setText("");
            }

            // 判定依据
            getJudgmentBasis();
        }
    };

    /** 判定依据 */
    private AdapterView.OnItemClickListener itemJudgmentBasisClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Stores the chosen basis text and its grading serial, which submit sends as
            // hiddenTroubleGradingSn.
            mJudgmentBasisSpinner.dismiss();
            mJudgmentBasisTv.setText(mJudgmentBasisList.get(i).getJudgmentBasis());
            mJudgmentBasisTv.setTag(mJudgmentBasisList.get(i).getHiddenTroubleGradingSn());
        }
    };

    /** 治理标准依据 */
    private AdapterView.OnItemClickListener itemMeasuresClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            mMeasuresSpinner.dismiss();
            mFileNameTv.setText(mMeasuresBeanList.get(i).getFileName());
            mFileNameTv.setTag(mMeasuresBeanList.get(i).getMeasuresSn());

            // The extra measures list depends on the file name, so a new file name invalidates any
            // previously chosen measure. Both text and tag are cleared.
            mContentTv.setText("");
            mContentTv.setTag("");
        }
    };

    /** 隐患类别 */
    private AdapterView.OnItemClickListener itemHiddenTypeClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Stores the type name and serial. submit sends the serial as hiddenTroubleTypeSn.
            mHiddenTypeSpinner.dismiss();
            mHiddenTypeView.setText(mHiddenTypeBeanList.get(i).getTypeName());
            mHiddenTypeView.setTag(mHiddenTypeBeanList.get(i).getHiddenTroubleTypeSn());
        }
    };

    /** 政府--更多的治理措施 */
    private AdapterView.OnItemClickListener itemMeasuresContentClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The tag is the content's measures serial, which submit sends as measuresSn when the
            // text is non-empty.
            mMeasuresContentSpinner.dismiss();
            mContentTv.setText(mMeasuresContentBeanList.get(i).getContent());
            mContentTv.setTag(mMeasuresContentBeanList.get(i).getMeasuresSn());
        }
    };

    /**
     * Handles picks from the single-user and director choosers. It ignores events until the
     * fragment is created or once it is finishing. mType decides which row receives the name and
     * serial.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserSingleEvent(UserSingleEvent event) {
        if (!isCreate() || isFinish()) return;
        if (event == null) return;

        // The consumed sticky event is removed so it is not delivered again on a later
        // registration and applied to whatever row mType then names.
        EventBusUtils.removeEvent(event);

        mUserSn = event.getmUserSn();
        mUserName = event.getmUserName();

        switch (mType) {
            // 整改人
            case USER_ONE:
                // A rectifier is accepted when no reexaminer is set or the names differ. For
                // example, with reexaminer "Li", picking "Li" as rectifier shows the toast and the
                // row keeps its old value.
                if (DataUtils.isEmpty(mReexaminationUserTv.getText().toString()) || !mUserName.equals(mReexaminationUserTv.getText().toString())) {
                    mRectificationUserTv.setText(mUserName);
                    mRectificationUserTv.setTag(mUserSn);
                } else {
                    showToast("整改人与复查人不能为同一人!");
                }
                break;

            // 复查人
            case USER_TWO:
                // This is the mirror rule for the reexaminer, checked against the current
                // rectifier's name.
                if (DataUtils.isEmpty(mRectificationUserTv.getText().toString()) || !mUserName.equals(mRectificationUserTv.getText().toString())) {
                    mReexaminationUserTv.setText(mUserName);
                    mReexaminationUserTv.setTag(mUserSn);
                } else {
                    showToast("整改人与复查人不能为同一人!");
                }
                break;

            // 督办人
            case USER_THREE:
                // The supervisor and the executive director have no uniqueness rule and are simply
                // overwritten.
                mSuperviseUserTv.setText(mUserName);
                mSuperviseUserTv.setTag(mUserSn);
                break;

            // 整改主管
            case USER_FOUR:
                mExecutiveDirectorTv.setText(mUserName);
                mExecutiveDirectorTv.setTag(mUserSn);
                break;

            default:
                break;
        }
    }

    /** 上报主管 */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserReportEvent(UserReportEvent event) {
        // Applies a reported-supervisor pick. The label shows "name(department)", the tag holds
        // the department serial, and the person serial is kept in mReportUserSn for submitReport.
        if (!isCreate() || isFinish()) return;
        if (event == null) return;
        EventBusUtils.removeEvent(event);

        // 上报人
        mHiddenReportTv.setText(event.getmUserName() + "(" + event.getmDepartmentName() + ")");
        // 部门sn
        mHiddenReportTv.setTag(event.getmDepartmentSn());
        // 上报人--Sn
        mReportUserSn = event.getmUserSn();
    }

    /** 责任部门 */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onChooseCausesEvent(ChooseCausesEvent event) {
        // Applies the responsible-department pick. Its tag becomes the single element returned by
        // getList.
        if (!isCreate() || isFinish()) return;
        if (event == null) return;
        EventBusUtils.removeEvent(event);

        mDeparTmentTv.setText(event.getDepartmentName());
        mDeparTmentTv.setTag(event.getDepartmentSn());
    }

    /**
     * Wraps the responsible department's serial in a one-element list, which submit sends as
     * departmentSn.
     */
    private List<String> getList() {
        List<String> list = new ArrayList<>();
        list.add(mDeparTmentTv.getTag().toString());
        return list;
    }

    /**
     * 获取判定依据
     */
    private void getJudgmentBasis() {
        // Requests page 1 with size -1, filtered by the level tag and type "1". The response
        // either auto-fills or opens a dropdown, depending on mIsLevelClick.
        Map<String, Object> map = new HashMap<>(16);
        map.put("current", 1);
        map.put("size", -1);
        // 等级
        map.put("hiddenLevel", mHiddenLevel.getTag().toString());
        map.put("type", "1");
        HttpLayer.getInstance().getHiddenExamineApi()
                .getHiddenExamineGradingList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<JudgmentBasisBean>>() {
                    @Override
                    public void onSucccess(int page, List<JudgmentBasisBean> judgmentBasisBeanList, String message) {
                        if (mIsFinish)return;
                        // An empty or missing list does nothing: no dropdown opens and no basis is
                        // filled. After a level change the basis row therefore stays cleared.
                        if (DataUtils.isEmpty(judgmentBasisBeanList)) return;

                        // Level-triggered fetches take the first entry directly. Row-triggered
                        // fetches keep the list so the click listener can index into it.
                        if (mIsLevelClick) {
                            mJudgmentBasisTv.setText(judgmentBasisBeanList.get(0).getJudgmentBasis());
                            mJudgmentBasisTv.setTag(judgmentBasisBeanList.get(0).getHiddenTroubleGradingSn());
                        } else {
                            mJudgmentBasisList = judgmentBasisBeanList;
                            mJudgmentBasisSpinner = new JudgmentBasisSpinner(getActivity(), mJudgmentBasisList, itemJudgmentBasisClickListener);
                            mJudgmentBasisSpinner.setWidth(mJudgmentBasisLayout.getWidth());
                            mJudgmentBasisSpinner.showAsDropDown(mJudgmentBasisLayout);
                        }

                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (mIsFinish)return;
                        showToast(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (mIsFinish)return;
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * 获取治理标准依据
     */
    private void getMeasures() {
        // Fetches the governance-standard basis list (page 1, size -1, status "2") and shows it as
        // a dropdown each time. The list is kept for itemMeasuresClickListener's position lookup.
        Map<String, Object> map = new HashMap<>(16);
        map.put("current", 1);
        map.put("size", -1);
        map.put("status", "2");
        HttpLayer.getInstance().getHiddenExamineApi()
                .getHiddenExamineMeasuresList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<MeasuresBean>>() {
                    @Override
                    public void onSucccess(int page, List<MeasuresBean> measuresBeanList, String message) {
                        if (mIsFinish)return;
                        // Replacing the list and the spinner together keeps click positions
                        // aligned with the list the new spinner displays.
                        mMeasuresBeanList = measuresBeanList;
                        mMeasuresSpinner = new MeasuresSpinner(getActivity(), mMeasuresBeanList, itemMeasuresClickListener);
                        mMeasuresSpinner.setWidth(mMeasuresLayout.getWidth());
                        mMeasuresSpinner.showAsDropDown(mMeasuresLayout);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (mIsFinish)return;
                        showToast(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (mIsFinish)return;
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * 获取隐患类别
     */
    private void getHiddenType() {
        // Fetches the hidden-danger type list (page 1, size -1, status "1") and opens it under the
        // type row. The result replaces the stored list used by itemHiddenTypeClickListener.
        Map<String, Object> map = new HashMap<>(16);
        map.put("current", 1);
        map.put("size", -1);
        map.put("status", "1");

        HttpLayer.getInstance().getHiddenExamineApi()
                .getHiddenTypeList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<HiddenTypeBean>>() {
                    @Override
                    public void onSucccess(int page, List<HiddenTypeBean> hiddenTypeBeanList, String message) {
                        if (mIsFinish) return;
                        mHiddenTypeBeanList = hiddenTypeBeanList;
                        mHiddenTypeSpinner = new HiddenTypeSpinner(getActivity(), mHiddenTypeBeanList, itemHiddenTypeClickListener);
                        mHiddenTypeSpinner.setWidth(mHiddenTypeLayout.getWidth());
                        mHiddenTypeSpinner.showAsDropDown(mHiddenTypeLayout);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (mIsFinish)return;
                        showToast(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (mIsFinish)return;
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * 政府--更多的治理措施
     */
    private void getMeasuresContent() {

        // Looks up extra measures by the chosen file name's text, not its serial tag. The result
        // replaces the stored content list and opens a new dropdown under mMeasuresContentLayout.
        HttpLayer.getInstance().getHiddenExamineApi()
                .getHiddenExamineMeasuresContentList(BaseApplication.getInstance().getAuthToken(), mFileNameTv.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<MeasuresContentBean>>() {
                    @Override
                    public void onSucccess(List<MeasuresContentBean> measuresContentBeanList, String message) {
                        if (mIsFinish)return;
                        mMeasuresContentBeanList = measuresContentBeanList;
                        mMeasuresContentSpinner = new MeasuresContentSpinner(getActivity(), mMeasuresContentBeanList, itemMeasuresContentClickListener);
                        mMeasuresContentSpinner.setWidth(mMeasuresContentLayout.getWidth());
                        mMeasuresContentSpinner.showAsDropDown(mMeasuresContentLayout);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (mIsFinish)return;
                        showToast(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (mIsFinish)return;
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * 隐患审核详情页面
     */
    private void getHiddenExamineDetails() {
        // Loads the task details once from initData. A null payload is ignored, leaving the
        // layout's default texts.
        HttpLayer.getInstance().getHiddenExamineApi()
                .getHiddenExamineDetails(BaseApplication.getInstance().getAuthToken(), mHiddenTroubleTaskSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<HiddenExamine>() {
                    @Override
                    public void onSucccess(HiddenExamine hiddenExamine, String message) {
                        if (mIsFinish)return;
                        if (hiddenExamine == null) return;
                        setValue(hiddenExamine);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (mIsFinish)return;
                        showToast(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (mIsFinish)return;
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Each text field is written only when the server value is non-empty, so missing values leave
     * the view's existing text.
     */
    private void setValue(HiddenExamine hiddenExamine) {

        if (!DataUtils.isEmpty(hiddenExamine.getHiddenTroubleNumber())) {
            mHiddenNumber.setText("隐患编号:" + hiddenExamine.getHiddenTroubleNumber());
        }

        if (!DataUtils.isEmpty(hiddenExamine.getHiddenTroubleLocationName())) {
            mHiddenLocation.setText(hiddenExamine.getHiddenTroubleLocationName());
        }

        if (!DataUtils.isEmpty(hiddenExamine.getRiskAreaName())) {
            mRiskLocation.setText(hiddenExamine.getRiskAreaName());
        }

        if (!DataUtils.isEmpty(hiddenExamine.getOutOfControlPerformance())) {
            mPerformance.setText(hiddenExamine.getOutOfControlPerformance());
        }

        if (!DataUtils.isEmpty(hiddenExamine.getHiddenTroubleDescribe())) {
            mHiddenDescribe.setText(hiddenExamine.getHiddenTroubleDescribe());
        }

        // Statuses 1 and 3 both display as audited in green, while 0 and 2 use the accent color.
        // Any other status leaves mHiddenState untouched.
        switch (hiddenExamine.getHiddenTroubleTaskStatus()) {
            case 0:
                // 待审核
                mHiddenState.setText("待审核");
                mHiddenState.setTextColor(getActivity().getResources().getColor(R.color.color_fb7126));
                break;
            case 1:
                // 已审核
                mHiddenState.setText("已审核");
                mHiddenState.setTextColor(getActivity().getResources().getColor(R.color.color_00BC70));
                break;
            case 2:
                // 已上报
                mHiddenState.setText("已上报");
                mHiddenState.setTextColor(getActivity().getResources().getColor(R.color.color_fb7126));
                break;
            case 3:
                // 已审核
                mHiddenState.setText("已审核");
                mHiddenState.setTextColor(getActivity().getResources().getColor(R.color.color_00BC70));
                break;
            default:
                break;
        }

        // Hands the attachment data to PhotoUtils to fill the photo grid.
        PhotoUtils.initHiddenExaminePhotoGridView(getActivity(), null, mGridView, hiddenExamine.getHiddenTroubleAttachment());

        // The record list gets an adapter only when audit records are present. Otherwise the
        // RecyclerView stays without one.
        if (hiddenExamine.getAuditRecord() != null) {
            mAdapter = new HiddenExamineRecordAdapter(getActivity(), hiddenExamine.getAuditRecord());
            mRecycleView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Joins department names, each followed by the separator, then cuts the final separator. For
     * example, names A and B with ',' build "A,B," and return "A,B". An empty list returns "".
     */
    public static String listToNameString(List<RiskDepartment> list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getDepartmentName()).append(separator);
        }
        // The trailing character can only be removed when something was appended. The empty check
        // keeps substring from being called with end index -1.
        return list.isEmpty() ? "" : sb.toString().substring(0, sb.toString().length() - 1);
    }
}
