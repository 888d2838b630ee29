/*
 * Shows one hidden-trouble record and lets the user either dispatch a rectification task for it or
 * pass it to an executive director with an opinion. initData reads the record keys from the
 * fragment arguments and starts two loads: the record itself (detail or reported view) and the
 * list of earlier rectification opinions. When the record arrives, setValue copies it into the
 * form and stores its state, and that state later decides which endpoint submit posts to. User and
 * department pickers run as separate activities and return through sticky EventBus events, with
 * mType recording which user field the open picker fills. Every network callback checks mIsFinish
 * before it touches views.
 */
package com.zalvivan.doubleDefense.module.rectificationtask;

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
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenExamine;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenExamineUser;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenLevel;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.MeasuresBean;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.MeasuresContentBean;
import com.zalvivan.doubleDefense.module.hiddenexamine.department.ChooseDepartmentThreeActivity;
import com.zalvivan.doubleDefense.module.hiddenexamine.event.ChooseCausesEvent;
import com.zalvivan.doubleDefense.module.hiddenexamine.tool.MeasuresContentSpinner;
import com.zalvivan.doubleDefense.module.hiddenexamine.tool.MeasuresSpinner;
import com.zalvivan.doubleDefense.module.rectificationtask.adapter.RectificationOpionsAdapter;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.RectificationIssue;
import com.zalvivan.doubleDefense.module.risklist.bean.RiskDepartment;
import com.zalvivan.doubleDefense.persontools.ChooseHiddenUserSingleActivity;
import com.zalvivan.doubleDefense.persontools.ChooseUserDirectorActivity;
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
 * 隐患下发任务Fragment
 */
public class RectificationTaskLesseeFragment extends AnQuanBaseFragment {

    /**
     * Which user field the currently open picker will fill. A click handler sets it to one of the
     * USER_ constants just before launching a picker, and onUserSingleEvent reads it when the
     * chosen user comes back. A stale value would write the user into the wrong field.
     */
    private int mType;

    /**
     * Values for mType, in order: rectification user, reexamination user, supervise user,
     * executive director. USER_FOUR is set by the director picker in initData; the other three are
     * set in setListener.
     */
    private static final int USER_ONE = 0;
    private static final int USER_TWO = 1;
    private static final int USER_THREE = 2;
    private static final int USER_FOUR = 3;

    private TextView mHiddenNumber;
    private TextView mHiddenState;
    private TextView mHiddenLocation;
    private TextView mRiskLocation;
    private TextView mPerformance;
    private TextView mHiddenDescribe;
    private GridViewForScrollView mGridView;

    /**
     * These two radios choose the submit branch. "Yes" uses the full rectification form in
     * mAllTwoLayout; "no" uses only the director and opinion fields in mAllThreeLayout. The
     * listeners in initData keep mRadioType and both layouts in step with whichever radio becomes
     * checked.
     */
    private RadioButton mYesRectification;
    private RadioButton mNoRectification;

    //整改处理
    private TextView mFileNameTv;
    /**
     * Chosen measure content. Its text decides whether submit sends measuresSn, and its tag holds
     * that sn. Both are cleared whenever a different measures file is picked, so a content from an
     * earlier file is never sent.
     */
    private TextView mContentTv;
    /**
     * Funds input. submit sends whatever text it holds under implementFunds, including an empty
     * string, with no required-field check.
     */
    private EditText mMoneyTv;
    private EditText mImplementMaterialsEt;
    private TextView mImplementMaterialsTv;
    private EditText mSafetyMeasuresEt;
    private TextView mSafetyMeasuresTv;
    private EditText mEmergencyPlanEt;
    private TextView mEmergencyPlanTv;
    private EditText mOtherEt;
    private TextView mOtherTv;

    /**
     * Deadline as written by showTimeDialog. submit appends ":00" before sending, and setValue
     * strips the last three characters from the server value, so the round trip keeps the same
     * visible form.
     */
    private TextView mRectificationPeriodTv;
    /**
     * Each picker-backed field shows a display text, and its tag carries the sn that submit sends.
     * submit validates only the text, so the text and tag must always be set together, as
     * onUserSingleEvent, onChooseCausesEvent and setValue do.
     */
    private TextView mRectificationUserTv;
    private TextView mReexaminationUserTv;
    private TextView mSuperviseUserTv;
    /**
     * The tag holds one sn when the department came from ChooseCausesEvent. When setValue filled
     * it from the record, the tag holds a comma-joined string of sns from listToSnString.
     */
    private TextView mDeparTmentTv;

    private TextView mHiddenLevel;
    private RelativeLayout mJudgmentBasisLayout;
    private TextView mJudgmentBasisTv;

    private TextView mHiddenTypeView;

    private EditText mOpinionsEt;
    private TextView mOpinionsTv;
    private RecyclerView mRecycleView;

    /**
     * Used only as the denominator in four character counters. This class does not enforce it as a
     * length limit.
     */
    private static final int MAX_INPUT_TEXT_SIZE = 500;
    private LinearLayout mAllLayout;
    private LinearLayout mExamineLayout;

    private Button mSubmitButton;
    /**
     * State of the last loaded record. In submit's full-form branch, 0 posts through
     * rectificationAdd and 1 through rectificationNextAdd, while any other value sends nothing. It
     * stays 0 until a record has loaded.
     */
    private int mRectificationState;
    /**
     * Sent as "type": 1 while "yes" is checked and 2 while "no" is checked. It starts at 1, so a
     * submit before either radio listener fires still sends 1.
     */
    private int mRadioType = 1;

    private RelativeLayout mReexaminationUserLayout;
    private RelativeLayout mRectificationUserLayout;
    private RelativeLayout mRectificationPeriodLayout;
    private RelativeLayout mSuperviseUserLayout;
    /**
     * The list the current measures spinner was built from. itemMeasuresClickListener indexes it
     * by the spinner position, so it is replaced together with the spinner on every response.
     */
    private List<MeasuresBean> mMeasuresBeanList;
    private RectificationOpionsAdapter mAdapter;

    private MeasuresSpinner mMeasuresSpinner;
    private RelativeLayout mMeasuresLayout;

    /**
     * Same pairing as mMeasuresBeanList, but for the content spinner and
     * itemMeasuresContentClickListener.
     */
    private List<MeasuresContentBean> mMeasuresContentBeanList;

    private MeasuresContentSpinner mMeasuresContentSpinner;

    private RelativeLayout mMeasuresContentLayout;

    private LinearLayout mGovernmentLayout;
    private RelativeLayout mGovernmentBtn;
    private TextView mGovernmentTv;

    private TextView mExamineResultTv;
    private View mExamineResultLine;
    private TextView mExamineRecordTv;
    private View mExamineRecordLine;

    private RelativeLayout mExamineResultBt;
    private RelativeLayout mExamineRecordBt;
    /**
     * Whether the extra governance layout is expanded. Only the mGovernmentBtn click handler flips
     * it, and it always flips together with the layout visibility and the button label.
     */
    private boolean mIsSelect = false;

    /**
     * Record key read from the arguments. Every detail, report and opinion request uses it, and
     * submit sends it as hiddenTroubleSn.
     */
    private String mHiddenTroubleTaskSn;

    //隐患等级
    private List<HiddenLevel> mList = new ArrayList<>();
    private RelativeLayout mDeparTmentLayout;

    private LinearLayout mAllTwoLayout;
    private LinearLayout mAllThreeLayout;

    private RelativeLayout mExecutiveDirectorBtn;
    private TextView mExecutiveDirectorTv;
    private TextView mExecutiveEt;

    /**
     * Last user returned by a picker, kept so onUserSingleEvent can write it into whichever field
     * mType names.
     */
    private String mUserSn;
    private String mUserName;

    /**
     * Read from the arguments. When true, initData loads the record through getReportDetails
     * (which also needs mTaskSn) instead of getHiddenExamineDetails.
     */
    private boolean mIsReport;
    private String mTaskSn;

    /**
     * False from onCreate until onDestroy. Each async callback returns early once it is true, so a
     * response that arrives after the fragment is destroyed neither updates views, shows a toast,
     * finishes the host nor logs out.
     */
    private boolean mIsFinish;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsFinish = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after the fragment is destroyed. From then on, pending responses reach their
        // callbacks but are dropped by the mIsFinish guards.
        mIsFinish = true;
    }

    /**
     * Builds the fragment with the three argument keys that initData reads back. taskSn is used
     * only by the reported-record request.
     */
    public static RectificationTaskLesseeFragment newInstance(String hiddenTroubleTaskSn, boolean isReport,String taskSn) {
        Bundle args = new Bundle();
        args.putString("hiddenTroubleTaskSn", hiddenTroubleTaskSn);
        args.putString("taskSn",taskSn);
        args.putBoolean("isReport",isReport);
        RectificationTaskLesseeFragment fragment = new RectificationTaskLesseeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_rectification_task_lssue;
    }

    /**
     * Looks up every view first, because the calls at the end depend on those fields.
     * setNoExamineSelected styles the tabs, setListener and setEtListener attach the click and
     * text handlers, setData fills the level list, and setLinearLayout prepares the opinion list.
     * Network loading starts later, in initData, not here.
     */
    @Override
    public void initViews(View view) {
        setTitle(view, "下发任务");
        mHiddenNumber = view.findViewById(R.id.hidden_number);
        mHiddenState = view.findViewById(R.id.hidden_state);
        mHiddenLocation = view.findViewById(R.id.hidden_location);
        mRiskLocation = view.findViewById(R.id.risk_location);
        mPerformance = view.findViewById(R.id.hidden_performance);
        mHiddenDescribe = view.findViewById(R.id.hidden_describe);
        mGridView = view.findViewById(R.id.grid_view);

        mSubmitButton = view.findViewById(R.id.button_submit);
        mYesRectification = view.findViewById(R.id.rectification_yes);
        mNoRectification = view.findViewById(R.id.rectification_no);

        mFileNameTv = view.findViewById(R.id.fileName_tv);
        mContentTv = view.findViewById(R.id.content_tv);
        mMoneyTv = view.findViewById(R.id.hidden_money_tv);
        mImplementMaterialsEt = view.findViewById(R.id.implementFunds_et);
        mImplementMaterialsTv = view.findViewById(R.id.implementFunds_tv);

        mSafetyMeasuresEt = view.findViewById(R.id.safetyMeasures_et);
        mSafetyMeasuresTv = view.findViewById(R.id.safetyMeasures_tv);

        mEmergencyPlanEt = view.findViewById(R.id.emergencyPlan_et);
        mEmergencyPlanTv = view.findViewById(R.id.emergencyPlan_tv);

        mOtherEt = view.findViewById(R.id.other_et);
        mOtherTv = view.findViewById(R.id.other_tv);

        mRectificationPeriodTv = view.findViewById(R.id.rectificationPeriod_tv);
        mRectificationUserTv = view.findViewById(R.id.rectificationUser_tv);
        mReexaminationUserTv = view.findViewById(R.id.reexaminationUser_tv);
        mSuperviseUserTv = view.findViewById(R.id.superviseUser_tv);

        mRecycleView = view.findViewById(R.id.recyclerView_opinions);

        mJudgmentBasisLayout = view.findViewById(R.id.judgmentBasis_layout);
        mAllLayout = view.findViewById(R.id.all_layout);
        mAllTwoLayout = view.findViewById(R.id.all_two_layout);
        mMeasuresLayout = view.findViewById(R.id.Measures_layout);
        mMeasuresContentLayout = view.findViewById(R.id.Measures_content_layout);

        mAllThreeLayout = view.findViewById(R.id.executive_director_layout);
        mExecutiveDirectorTv = view.findViewById(R.id.executive_director_tv);
        mExecutiveEt = view.findViewById(R.id.executive_et);

        mExamineLayout = view.findViewById(R.id.examine_layout);

        mExamineResultBt = view.findViewById(R.id.hidden_examine_result_layout);
        mExamineResultTv = view.findViewById(R.id.hidden_examine_result_tv);
        mExamineResultLine = view.findViewById(R.id.hidden_examine_result_line);
        mExamineRecordBt = view.findViewById(R.id.hidden_examine_record_layout);
        mExamineRecordTv = view.findViewById(R.id.hidden_examine_record_tv);
        mExamineRecordLine = view.findViewById(R.id.hidden_examine_record_line);


        mOpinionsEt = view.findViewById(R.id.opinions_et);
        mOpinionsTv = view.findViewById(R.id.opinions_tv);

        mDeparTmentTv = view.findViewById(R.id.department_tv);

        mHiddenLevel = view.findViewById(R.id.hidden_level);
        mJudgmentBasisTv = view.findViewById(R.id.Judgment_tv);

        mGovernmentLayout = view.findViewById(R.id.government_layout);
        mGovernmentBtn = view.findViewById(R.id.government_btn);
        mGovernmentTv = view.findViewById(R.id.government_tv);

        mRectificationPeriodLayout = view.findViewById(R.id.rectificationPeriod_layout);
        mRectificationUserLayout = view.findViewById(R.id.rectificationUser_layout);
        mReexaminationUserLayout = view.findViewById(R.id.reexaminationUser_layout);
        mSuperviseUserLayout = view.findViewById(R.id.superviseUser_layout);

        mDeparTmentLayout = view.findViewById(R.id.department_layout);

        mExecutiveDirectorBtn = view.findViewById(R.id.executive_director_btn);

        mHiddenTypeView = view.findViewById(R.id.hidden_type_tv);

        // Starts on the form tab: the form and submit button are visible and the opinion list is
        // hidden, without requesting opinions yet.
        setNoExamineSelected();

        setListener();

        setData();

        setLinearLayout();

        setEtListener();
    }

    /**
     * Attaches the governance toggle, the department picker and the five character counters. Each
     * counter is rebuilt on every text change from the current length; for example, typing 37
     * characters into the "other" field shows 37/500.
     */
    private void setEtListener() {
        mGovernmentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap shows the governance layout and switches the label to the collapse
                // text. The next tap hides the layout and restores the original label, with
                // mIsSelect tracking which of the two states is current.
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

        //整改部门
        mDeparTmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is ignored whenever ClickUtil.isFastClick() returns false. The chosen
                // department comes back as a sticky ChooseCausesEvent, which onChooseCausesEvent
                // handles.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                jumpActivity(ChooseDepartmentThreeActivity.class, false);
            }
        });

        //整改意见
        mOpinionsEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The opinion counter uses a fixed 200 as its denominator rather than
                // MAX_INPUT_TEXT_SIZE; for example, 45 characters shows 45/200.
                mOpinionsTv.setText(charSequence.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //实施物资
        mImplementMaterialsEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the material text length against MAX_INPUT_TEXT_SIZE; for example, 120
                // characters shows 120/500.
                mImplementMaterialsTv.setText(charSequence.length() + "/" + MAX_INPUT_TEXT_SIZE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //安全措施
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
        //应急方案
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
        //其他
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

    /**
     * Validates and sends the form. Checks run in a fixed order and stop at the first failure with
     * a toast, so the message always names the first missing or conflicting field. The "no" branch
     * returns on its own path before any of the full-form checks run.
     */
    private void submit() {
        Map<String, Object> map = new HashMap<>(16);
        map.put("hiddenTroubleSn", mHiddenTroubleTaskSn);
        if (mRadioType == 0) {
            showToast("请选择整改处理");
            return;
        } else {
            // The value is whatever the radio listeners last assigned (1 or 2), or 1 when setValue
            // forced it for a state-1 record.
            map.put("type", mRadioType);
        }

        // "No" branch. Only the director and the opinion are required. The director must differ
        // from the logged-in user, checked by display name. The director's sn is read from the tag
        // that onUserSingleEvent set along with the name.
        if (mNoRectification.isChecked()) {
            if (DataUtils.isEmpty(mExecutiveDirectorTv.getText().toString())) {
                showToast("整改主管不能为空");
                return;
            }
            if (DataUtils.isEmpty(mExecutiveEt.getText().toString())) {
                showToast("整改意见不能为空");
                return;
            }
            // The comparison uses names rather than sns, so two different users who share a
            // display name would also be rejected.
            if (mExecutiveDirectorTv.getText().toString().equals(BaseApplication.getInstance().getUserInfo().getUser().getUserName())) {
                showToast("整改主管不能选择当前登录人");
                return;
            }
            map.put("executiveDirectorSn", mExecutiveDirectorTv.getTag().toString());
            map.put("rectificationOpinion", mExecutiveEt.getText().toString());

            // This branch always posts through rectificationAdd, whatever mRectificationState
            // holds.
            postExamine(map);
            return;
        }

        // Full-form branch. The required checks run in this order: period, department,
        // rectification user, reexamination user, supervise user, opinion. The user-conflict check
        // comes after them.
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
        if (DataUtils.isEmpty(mOpinionsEt.getText().toString())) {
            showToast("整改意见不能为空");
            return;
        }
        // Compares display names. onUserSingleEvent already blocks the same pick at selection
        // time, and this check also covers values loaded by setValue.
        if (mRectificationUserTv.getText().toString().equals(mReexaminationUserTv.getText().toString())) {
            showToast("整改人与复查人不能是同一人");
            return;
        }
        // Measure content is optional. measuresSn is added only when the content text is
        // non-empty, and its tag comes from a content pick or from setValue.
        if (!DataUtils.isEmpty(mContentTv.getText().toString())) {
            map.put("measuresSn", mContentTv.getTag().toString());
        }
        // Free-text fields are sent exactly as typed, with empty strings included rather than left
        // out.
        map.put("implementFunds", mMoneyTv.getText().toString());
        map.put("implementMaterials", mImplementMaterialsEt.getText().toString());
        map.put("safetyMeasures", mSafetyMeasuresEt.getText().toString());
        map.put("emergencyPlan", mEmergencyPlanEt.getText().toString());
        map.put("other", mOtherEt.getText().toString());
        // The picked period carries only minutes, and ":00" supplies the seconds. For example, a
        // value ending in 10:30 is sent ending in 10:30:00, and setValue later removes those three
        // characters again.
        map.put("rectificationPeriod", mRectificationPeriodTv.getText().toString() + ":00");
        // These tags hold user sns. The texts were checked above, and every place in this class
        // that sets one of these texts sets its tag in the same step.
        map.put("rectificationUser", mRectificationUserTv.getTag().toString());
        map.put("reexaminationUser", mReexaminationUserTv.getTag().toString());
        map.put("superviseUser", mSuperviseUserTv.getTag().toString());
        map.put("rectificationOpinion", mOpinionsEt.getText().toString());

        // departmentSn is a one-element list. When setValue filled the department, the tag is the
        // comma-joined sn string from listToSnString, so that single element can hold several sns
        // separated by commas. A pick through ChooseCausesEvent stores a single sn.
        map.put("departmentSn", getList());

        // State 0 creates the dispatch and state 1 sends the next step. For any other state (for
        // example 2, which setValue labels as dispatched), nothing is posted and no message is
        // shown.
        if (mRectificationState == 0) {
            postExamine(map);
        } else if (mRectificationState == 1) {
            postNextExamine(map);
        }
    }

    /**
     * Posts the map, in the request body built by HttpLayer.createRequestBody, to
     * rectificationAdd. On success it shows the server message and finishes the host. On failure
     * it shows the message and keeps the form so the user can retry. onNextError sends the user
     * through LoginTask.ExitLogin.
     */
    private void postExamine(Map<String, Object> map) {
        HttpLayer.getInstance().getHiddenExamineApi()
                .rectificationAdd(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String o, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        showToast(message);
                        finish();

                    }

                    @Override
                    public void onFailed(int e, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        showToast(message);
                    }

                    @Override
                    public void onNextError(int code, String errorMsg) {
                        if (mIsFinish) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Same handling as postExamine, but posts to rectificationNextAdd. submit uses it only for
     * state-1 records on the full-form branch.
     */
    private void postNextExamine(Map<String, Object> map) {
        HttpLayer.getInstance().getHiddenExamineApi().rectificationNextAdd(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String o, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        showToast(message);
                        finish();
                    }

                    @Override
                    public void onFailed(int e, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        showToast(message);
                    }

                    @Override
                    public void onNextError(int code, String errorMsg) {
                        if (mIsFinish) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Form tab: highlights the result label and its underline, dims the record label, and shows
     * the form and submit button while hiding the opinion list.
     */
    private void setNoExamineSelected() {
        mExamineResultTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        mExamineResultLine.setVisibility(View.VISIBLE);
        mExamineRecordTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mExamineRecordLine.setVisibility(View.GONE);
        mExamineLayout.setVisibility(View.VISIBLE);
        mRecycleView.setVisibility(View.GONE);
        mSubmitButton.setVisibility(View.VISIBLE);
    }

    /**
     * Record tab: the reverse of setNoExamineSelected. It also requests the opinions again on
     * every selection, so the list shows the server's current data, and the tapped state is shown
     * before the response arrives.
     */
    private void setReportSelected() {
        mExamineResultTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_999999));
        mExamineResultLine.setVisibility(View.GONE);
        mExamineRecordTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
        mExamineRecordLine.setVisibility(View.VISIBLE);
        mExamineLayout.setVisibility(View.GONE);
        mRecycleView.setVisibility(View.VISIBLE);
        mSubmitButton.setVisibility(View.GONE);
        getRectificationIssueOpinions();
    }

    /**
     * Gives the opinion list a vertical LinearLayoutManager and turns off its nested scrolling, so
     * the list does not run its own nested scroll with the enclosing layout.
     */
    public void setLinearLayout() {
        //启动一个LinearLayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        //设置一个线性管理器 设置RecyclerView的方向
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //绑定一个线性管理器
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setNestedScrollingEnabled(false);
    }

    /**
     * Fills mList with the two hidden-trouble levels. Their ids 0 and 1 and their names match the
     * two cases setValue maps when it labels the audit level.
     */
    private void setData() {
        HiddenLevel hiddenLevel = new HiddenLevel();
        hiddenLevel.setId(0);
        hiddenLevel.setName("一般隐患");
        mList.add(hiddenLevel);
        HiddenLevel hiddenLevel1 = new HiddenLevel();
        hiddenLevel1.setId(1);
        hiddenLevel1.setName("重大隐患");
        mList.add(hiddenLevel1);
    }

    /**
     * 隐患已下发任务明细
     */
    private void getHiddenExamineDetails() {
        // Fetches the record by mHiddenTroubleTaskSn and hands a non-null result to setValue.
        // onFailed only applies the finish guard, so a failed load leaves the form empty without a
        // message. onNextError logs the user out.
        HttpLayer.getInstance().getHiddenExamineApi()
                .getRectificationDetails(BaseApplication.getInstance().getAuthToken(), mHiddenTroubleTaskSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<HiddenExamine>() {
                    @Override
                    public void onSucccess(HiddenExamine o, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        // A null body leaves the form untouched and mRectificationState at its
                        // default of 0.
                        if (o == null) {
                            return;
                        }
                        setValue(o);

                    }

                    @Override
                    public void onFailed(int e, String message) {
                        if (mIsFinish) {
                            return;
                        }
                    }

                    @Override
                    public void onNextError(int code, String errorMsg) {
                        if (mIsFinish) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * 隐患已下发任务明细---已上报记录
     */
    private void getReportDetails() {
        // Same flow as getHiddenExamineDetails, but against the reported-record endpoint, which
        // also takes mTaskSn. initData uses it when the isReport argument was true.
        HttpLayer.getInstance().getHiddenExamineApi()
                .getReportDetails(BaseApplication.getInstance().getAuthToken(), mHiddenTroubleTaskSn, mTaskSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<HiddenExamine>() {
                    @Override
                    public void onSucccess(HiddenExamine o, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        if (o == null) {
                            return;
                        }
                        setValue(o);

                    }

                    @Override
                    public void onFailed(int e, String message) {
                        if (mIsFinish) {
                            return;
                        }
                    }

                    @Override
                    public void onNextError(int code, String errorMsg) {
                        if (mIsFinish) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Wires the submit button, the two-level measures dropdowns, the three user pickers and the
     * deadline dialog. Each handler ignores the tap when ClickUtil.isFastClick() returns false.
     */
    private void setListener() {
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                submit();
            }
        });

        mFileNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Fetches the measures list again on every tap and opens the dropdown only once
                // the response arrives, so a failed request shows nothing.
                getMeasures();
            }
        });

        mContentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // The content list is queried by the chosen file name, so the content dropdown
                // refuses to open until a file has been picked.
                if (DataUtils.isEmpty(mFileNameTv.getText().toString())) {
                    showToast("请选择治理标准依据");
                    return;
                }
                getMeasuresContent();
            }
        });

        mRectificationUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // mType must be set before launching the picker, because the result comes back
                // only as a UserSingleEvent with no field information. The userType extra (1, 2 or
                // 3) is passed to the picker for the three roles.
                mType = USER_ONE;
                Bundle bundle = new Bundle();
                bundle.putInt("userType", 1);
                jumpActivity(ChooseHiddenUserSingleActivity.class, bundle, false);
            }
        });

        mReexaminationUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                mType = USER_TWO;
                Bundle bundle = new Bundle();
                bundle.putInt("userType", 2);
                jumpActivity(ChooseHiddenUserSingleActivity.class, bundle, false);
            }
        });

        mSuperviseUserLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                mType = USER_THREE;
                Bundle bundle = new Bundle();
                bundle.putInt("userType", 3);
                jumpActivity(ChooseHiddenUserSingleActivity.class, bundle, false);
            }
        });

        mRectificationPeriodLayout.setOnClickListener(v -> {
            if (!ClickUtil.isFastClick()) {
                return;
            }
            // showTimeDialog writes the picked value into mRectificationPeriodTv. submit later
            // adds the seconds suffix to that text.
            showTimeDialog(true, mRectificationPeriodTv);
        });


    }

    /**
     * Reads the arguments, starts the record and opinion loads, then attaches the radio, director
     * and tab listeners. Without arguments nothing loads and mHiddenTroubleTaskSn stays null, but
     * the listeners are still attached.
     */
    @Override
    public void initData() {
        if (getArguments() != null) {
            // Falls back to an empty string when the key is missing. The task sn has no such
            // fallback.
            mHiddenTroubleTaskSn = getArguments().getString("hiddenTroubleTaskSn", "");
            mIsReport = getArguments().getBoolean("isReport");
            mTaskSn = getArguments().getString("taskSn");

            if(mIsReport){
                getReportDetails();
            }else{
                getHiddenExamineDetails();
            }


            // Opinions load alongside the record even though the opinion list stays hidden until
            // the record tab is selected.
            getRectificationIssueOpinions();

        }

        // These listeners are attached after the loads start. Because responses are delivered
        // through the main-thread scheduler, setValue runs only after initData returns, so its
        // setChecked calls also fire these listeners and switch the layouts.
        mYesRectification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the transition to checked acts, so the unchecked callback of the other
                // radio changes neither mRadioType nor the layouts.
                if (b) {
                    mRadioType = 1;
                    mAllTwoLayout.setVisibility(View.VISIBLE);
                    mAllThreeLayout.setVisibility(View.GONE);
                }
            }
        });

        mNoRectification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mRadioType = 2;
                    mAllTwoLayout.setVisibility(View.GONE);
                    mAllThreeLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Director picker: it sets mType to USER_FOUR and opens ChooseUserDirectorActivity with no
        // extras. The result arrives through the same UserSingleEvent as the other pickers.
        mExecutiveDirectorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                mType = USER_FOUR;
                jumpActivity(ChooseUserDirectorActivity.class, false);
            }
        });

        // The tab buttons have no fast-click check, so each tap on the record tab sends another
        // opinions request.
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


    }

    /**
     * Registers through EventBusUtils. Because the subscribers below are sticky, they also receive
     * a picker result that was posted before this fragment registered.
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
     * Receives a picked user. It returns early unless the fragment is created and not finishing,
     * then removes the sticky event so it is not delivered again on the next registration, and
     * writes the user into the field named by mType. For example, with mType USER_TWO and a
     * rectification user already showing the same name, it shows a toast and leaves the field
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUserSingleEvent(UserSingleEvent event) {
        if (!this.isCreate()) {
            return;
        }
        if (this.isFinish()) {
            return;
        }
        if (event == null) {
            return;
        }
        // The event is consumed before the checks below, so a rejected pick is also discarded
        // rather than delivered again.
        EventBusUtils.removeEvent(event);
        mUserSn = event.getmUserSn();
        mUserName = event.getmUserName();
        switch (mType) {
            case USER_ONE:
                // Checked by display name, and only when the other field already holds a name.
                if (!DataUtils.isEmpty(mReexaminationUserTv.getText().toString())) {
                    if (mUserName.equals(mReexaminationUserTv.getText().toString())) {
                        showToast("整改人与复查人不能为同一人!");
                        return;
                    }
                }
                mRectificationUserTv.setText(mUserName);
                mRectificationUserTv.setTag(mUserSn);
                break;
            case USER_TWO:
                if (!DataUtils.isEmpty(mRectificationUserTv.getText().toString())) {
                    if (mUserName.equals(mRectificationUserTv.getText().toString())) {
                        showToast("整改人与复查人不能为同一人!");
                        return;
                    }
                }
                mReexaminationUserTv.setText(mUserName);
                mReexaminationUserTv.setTag(mUserSn);
                break;
            // The supervise and director fields have no conflict check here. The director is
            // checked against the logged-in user only when submit runs.
            case USER_THREE:
                mSuperviseUserTv.setText(mUserName);
                mSuperviseUserTv.setTag(mUserSn);
                break;
            case USER_FOUR:
                mExecutiveDirectorTv.setText(mUserName);
                mExecutiveDirectorTv.setTag(mUserSn);
                break;
            default:
                break;
        }
    }

    /**
     * Receives the picked department after the same guards and removal as onUserSingleEvent. It
     * replaces the text and writes a single sn to the tag, overwriting any comma-joined sns that
     * setValue stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onChooseCausesEvent(ChooseCausesEvent event) {
        if (!this.isCreate()) {
            return;
        }
        if (this.isFinish()) {
            return;
        }
        if (event == null) {
            return;
        }
        EventBusUtils.removeEvent(event);
        mDeparTmentTv.setText(event.getDepartmentName());
        mDeparTmentTv.setTag(event.getDepartmentSn());
    }

    /**
     * Builds the one-element departmentSn list from the department tag. submit calls it only after
     * the department text check, and text and tag are always set together in this class.
     */
    private List<String> getList() {
        List<String> list = new ArrayList<>();
        list.add(mDeparTmentTv.getTag().toString());
        return list;
    }

    /**
     * Appends the separator after every department name, then cuts the final character. For
     * example, A and B with ',' give "A,B," and then "A,B". The empty-list case returns ""
     * directly, which avoids substring(0, -1) on an empty builder.
     */
    public static String listToNameString(List<RiskDepartment> list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getDepartmentName()).append(separator);
        }
        return list.isEmpty() ? "" : sb.toString().substring(0, sb.toString().length() - 1);
    }

    /**
     * 整改意见
     */
    private void getRectificationIssueOpinions() {
        // Loads the opinion history for the record and builds a new adapter around the returned
        // list on every successful response. initData and each selection of the record tab call
        // it.
        HttpLayer.getInstance().getHiddenExamineApi()
                .getRectificationIssueList(BaseApplication.getInstance().getAuthToken(), mHiddenTroubleTaskSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<RectificationIssue>>() {
                    @Override
                    public void onSucccess(List<RectificationIssue> o, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        mAdapter = new RectificationOpionsAdapter(getActivity(), o);
                        mRecycleView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int e, String message) {
                        if (mIsFinish) {
                            return;
                        }
                    }

                    @Override
                    public void onNextError(int code, String errorMsg) {
                        if (mIsFinish) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Requests the measures files with current 1, size -1 and status "2", through the paged
     * callback, whose page value is not used. Each response replaces the list, builds a new
     * spinner as wide as mMeasuresLayout, and drops it down under that layout.
     */
    private void getMeasures() {
        Map<String, Object> map = new HashMap<>(16);
        map.put("current", 1);
        map.put("size", -1);
        map.put("status", "2");
        HttpLayer.getInstance().getHiddenExamineApi().getHiddenExamineMeasuresList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<MeasuresBean>>() {
                    @Override
                    public void onSucccess(int page, List<MeasuresBean> o, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        mMeasuresBeanList = o;
                        mMeasuresSpinner = new MeasuresSpinner(getActivity(), mMeasuresBeanList, itemMeasuresClickListener);
                        mMeasuresSpinner.setWidth(mMeasuresLayout.getWidth());
                        mMeasuresSpinner.showAsDropDown(mMeasuresLayout);

                    }

                    @Override
                    public void onFailed(int e, String message) {
                        if (mIsFinish) {
                            return;
                        }
                    }

                    @Override
                    public void onNextError(int code, String errorMsg) {
                        if (mIsFinish) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Queries the content list by the file name text shown in mFileNameTv, not by its tag. The
     * spinner is built and placed under mMeasuresContentLayout the same way as in getMeasures.
     */
    private void getMeasuresContent() {
        HttpLayer.getInstance().getHiddenExamineApi()
                .getHiddenExamineMeasuresContentList(BaseApplication.getInstance().getAuthToken(),
                        mFileNameTv.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<MeasuresContentBean>>() {
                    @Override
                    public void onSucccess(List<MeasuresContentBean> o, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        mMeasuresContentBeanList = o;
                        mMeasuresContentSpinner = new MeasuresContentSpinner(getActivity(), mMeasuresContentBeanList,
                                itemMeasuresContentClickListener);
                        mMeasuresContentSpinner.setWidth(mMeasuresContentLayout.getWidth());
                        mMeasuresContentSpinner.showAsDropDown(mMeasuresContentLayout);
                    }

                    @Override
                    public void onFailed(int e, String message) {
                        if (mIsFinish) {
                            return;
                        }
                    }

                    @Override
                    public void onNextError(int code, String errorMsg) {
                        if (mIsFinish) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Picking a file closes the spinner, sets the file text and tag, and clears the content text
     * and tag. A content from the earlier file therefore cannot be sent, because submit omits
     * measuresSn while the content text is empty.
     */
    private AdapterView.OnItemClickListener itemMeasuresClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            mMeasuresSpinner.dismiss();
            mFileNameTv.setText(mMeasuresBeanList.get(position).getFileName());
            mFileNameTv.setTag(mMeasuresBeanList.get(position).getMeasuresSn());

            mContentTv.setText("");
            mContentTv.setTag("");
        }
    };

    /**
     * Picking a content closes the spinner and copies the content text. Its measuresSn goes into
     * the tag, which submit sends as measuresSn.
     */
    private AdapterView.OnItemClickListener itemMeasuresContentClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            mMeasuresContentSpinner.dismiss();
            mContentTv.setText(mMeasuresContentBeanList.get(position).getContent());
            mContentTv.setTag(mMeasuresContentBeanList.get(position).getMeasuresSn());
        }
    };

    /**
     * Copies a loaded record into the form. Most text fields are written only when the server
     * value is non-empty, so blank server fields leave whatever the view already shows. The state
     * is stored for submit, and the audit sub-object, when present, fills both the level display
     * and the editable form.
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
        if (!DataUtils.isEmpty(hiddenExamine.getTypeName())) {
            mHiddenTypeView.setText(hiddenExamine.getTypeName());
        }

        // Saved before the switch so that submit can later choose between rectificationAdd and
        // rectificationNextAdd.
        mRectificationState = hiddenExamine.getState();
        switch (hiddenExamine.getState()) {
            // States 0 and 1 show the same pending label, and 2 shows the dispatched label. Any
            // other state leaves the label as it was.
            case 0:
                mHiddenState.setText("待派发");
                mHiddenState.setTextColor(getActivity().getResources().getColor(R.color.color_fb7126));
                break;
            case 1:
                mHiddenState.setText("待派发");
                mYesRectification.setChecked(true);
                mNoRectification.setChecked(false);
                // The "no" radio is disabled and made INVISIBLE, so it keeps its space in the
                // layout while it cannot be tapped.
                mNoRectification.setEnabled(false);
                mNoRectification.setVisibility(View.INVISIBLE);
                mRadioType = 1;
                mHiddenState.setTextColor(getActivity().getResources().getColor(R.color.color_fb7126));
                break;
            case 2:
                mHiddenState.setText("已派发");
                mHiddenState.setTextColor(getActivity().getResources().getColor(R.color.color_fb7126));
                break;
            default:
                break;
        }

        // Level 0 is labelled as a general hidden trouble in blue, and level 1 as a major one in
        // red. Other values leave the label unchanged.
        if (hiddenExamine.getHiddenTroubleAudit() != null) {
            HiddenExamine.HiddenTroubleAuditBean hiddenTroubleAuditBean = hiddenExamine.getHiddenTroubleAudit();
            switch (hiddenTroubleAuditBean.getHiddenLevel()) {
                case 0:
                    mHiddenLevel.setText("一般隐患");
                    mHiddenLevel.setTextColor(ContextCompat.getColor(getActivity(), R.color.aq_blue));
                    break;
                case 1:
                    mHiddenLevel.setText("重大隐患");
                    mHiddenLevel.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
                    break;
                default:
                    break;
            }
            if (!DataUtils.isEmpty(hiddenTroubleAuditBean.getJudgmentBasis())) {
                mJudgmentBasisTv.setText(hiddenTroubleAuditBean.getJudgmentBasis());
            }
        }
        // Fills the photo grid from the record's attachments.
        PhotoUtils.initHiddenExaminePhotoGridView(getActivity(), null, mGridView, hiddenExamine.getHiddenTroubleAttachment());

        // For state 1, the record's type decides the radios after the forced "yes" above: type 1
        // keeps "yes" checked, and any other type checks "no". setChecked still works on the
        // disabled button and fires its listener, which sets mRadioType to 2 and shows the
        // director layout.
        if (mRectificationState == 1) {
            if (hiddenExamine.getType() == 1) {
                mYesRectification.setChecked(true);
                mNoRectification.setChecked(false);
            } else {
                mNoRectification.setChecked(true);
                mYesRectification.setChecked(false);
            }
        }

        // Second pass over the audit data that fills the editable form, so an existing task can be
        // resubmitted with its earlier values.
        if (hiddenExamine.getHiddenTroubleAudit() != null) {
            HiddenExamine.HiddenTroubleAuditBean hiddenTroubleAuditBean = hiddenExamine.getHiddenTroubleAudit();
            if (!DataUtils.isEmpty(hiddenTroubleAuditBean.getFileName())) {
                mFileNameTv.setText(hiddenTroubleAuditBean.getFileName());
            }
            if (!DataUtils.isEmpty(hiddenTroubleAuditBean.getContent())) {
                mContentTv.setText(hiddenTroubleAuditBean.getContent());
            }
            if (!DataUtils.isEmpty(hiddenTroubleAuditBean.getMeasuresSn())) {
                mContentTv.setTag(hiddenTroubleAuditBean.getMeasuresSn());
            }
            if (!DataUtils.isEmpty(hiddenTroubleAuditBean.getImplementFunds())) {
                mMoneyTv.setText(hiddenTroubleAuditBean.getImplementFunds());
            }
            if (!DataUtils.isEmpty(hiddenTroubleAuditBean.getImplementMaterials())) {
                mImplementMaterialsEt.setText(hiddenTroubleAuditBean.getImplementMaterials());
            }
            if (!DataUtils.isEmpty(hiddenTroubleAuditBean.getSafetyMeasures())) {
                mSafetyMeasuresEt.setText(hiddenTroubleAuditBean.getSafetyMeasures());
            }
            if (!DataUtils.isEmpty(hiddenTroubleAuditBean.getEmergencyPlan())) {
                mEmergencyPlanEt.setText(hiddenTroubleAuditBean.getEmergencyPlan());
            }
            if (!DataUtils.isEmpty(hiddenTroubleAuditBean.getOther())) {
                mOtherEt.setText(hiddenTroubleAuditBean.getOther());
            }
            // Removes the last three characters, the inverse of submit's ":00"; for example, a
            // value ending in 10:30:00 is shown ending in 10:30.
            if (!DataUtils.isTimeEmpty(hiddenTroubleAuditBean.getRectificationPeriod())) {
                mRectificationPeriodTv.setText(hiddenTroubleAuditBean.getRectificationPeriod().substring(0,
                        hiddenTroubleAuditBean.getRectificationPeriod().length() - 3));
            }
            // All departments are kept: their names are comma-joined for display and their sns are
            // comma-joined into the tag that submit sends as one departmentSn element.
            if (!DataUtils.isEmpty(hiddenTroubleAuditBean.getDepartments())) {
                mDeparTmentTv.setText(listToNameString(hiddenTroubleAuditBean.getDepartments(), ','));
                mDeparTmentTv.setTag(listToSnString(hiddenTroubleAuditBean.getDepartments(), ','));
            }
            // Only the first user of each list is shown and tagged, and any further users in these
            // lists are not loaded.
            if (!DataUtils.isEmpty(hiddenTroubleAuditBean.getRectificationUsers())) {
                mRectificationUserTv.setText(hiddenTroubleAuditBean.getRectificationUsers().get(0).getName());
                mRectificationUserTv.setTag(hiddenTroubleAuditBean.getRectificationUsers().get(0).getSn());
            }
            if (!DataUtils.isEmpty(hiddenTroubleAuditBean.getReexaminationUsers())) {
                mReexaminationUserTv.setText(hiddenTroubleAuditBean.getReexaminationUsers().get(0).getName());
                mReexaminationUserTv.setTag(hiddenTroubleAuditBean.getReexaminationUsers().get(0).getSn());
            }
            if (!DataUtils.isEmpty(hiddenTroubleAuditBean.getSuperviseUsers())) {
                mSuperviseUserTv.setText(hiddenTroubleAuditBean.getSuperviseUsers().get(0).getName());
                mSuperviseUserTv.setTag(hiddenTroubleAuditBean.getSuperviseUsers().get(0).getSn());
            }

            if (!DataUtils.isEmpty(hiddenTroubleAuditBean.getRectificationOpinion())) {
                mOpinionsEt.setText(hiddenTroubleAuditBean.getRectificationOpinion());
            }

        }
    }

    /**
     * Same join as listToNameString but over department sns, producing the comma-joined tag that
     * submit sends as one departmentSn element.
     */
    public static String listToSnString(List<RiskDepartment> list, char separator) {
        // Same trailing-separator cut as listToNameString; for example, sns s1 and s2 with ','
        // give "s1,s2", and an empty list gives "".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getDepartmentSn()).append(separator);
        }
        return list.isEmpty() ? "" : sb.toString().substring(0, sb.toString().length() - 1);
    }
}
