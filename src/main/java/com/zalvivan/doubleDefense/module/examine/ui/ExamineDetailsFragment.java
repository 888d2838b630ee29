/*
 * Shows the details of one task under review and lets the user approve or reject it with an
 * opinion that can be typed or dictated. The task id, state label, unit ids and the two flags that
 * shape the screen arrive through a sticky ExamineDetailsEvent, or from saved instance state after
 * recreation, and must be in place before initData runs. initData colours the state badge and
 * toggles sections, asks the presenter for the details, and separately loads the review history
 * shown by the history dialog. A submission goes through the presenter, and its success callback
 * broadcasts refresh events and closes the screen; the speech recognizer built in initViews is
 * released in onDestroy.
 */
package com.zalvivan.doubleDefense.module.examine.ui;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.cloud.SpeechRecognizer;
import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.examine.bean.ExamineDetails;
import com.zalvivan.doubleDefense.module.examine.dialog.ExamineListDialog;
import com.zalvivan.doubleDefense.module.examine.event.ExamineChildrenEvent;
import com.zalvivan.doubleDefense.module.examine.event.ExamineDetailsEvent;
import com.zalvivan.doubleDefense.module.examine.event.ExmineRefreshEvent;
import com.zalvivan.doubleDefense.module.examine.presenter.ExamineDetailsPresenter;
import com.zalvivan.doubleDefense.module.examine.view.ExamineDetailsView;
import com.zalvivan.doubleDefense.module.mainhome.event.UpdateUserInfoEvent;
import com.zalvivan.doubleDefense.vocie.util.SpeechService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the ExamineDetailsView for its presenter: success and failed handle the details load,
 * postSuccess and postfailed end an approve or reject submission, and nextError shows the message
 * and then calls LoginTask.ExitLogin.
 */
public class ExamineDetailsFragment extends AnQuanMVPFragment<ExamineDetailsPresenter> implements ExamineDetailsView {

    /**
     * Fragment-manager tag under which each history dialog is shown.
     */
    private static final String EXAMINE_DIALOG_TAG = "examine_dialog_tag";

    private MediumFontTextView mDetailsTitle;

    private RegularFontTextView mDetailsNumber;

    private RegularFontTextView mDetailsType;

    private RegularFontTextView mImplementTime;

    private RegularFontTextView mReleaseTime;

    private RegularFontTextView mCreateUser;

    private RegularFontTextView mUpdateUser;

    private RegularFontTextView mUpdateTime;

    private RegularFontTextView mCreateTime;

    private RegularFontTextView mCompleteTime;

    private MediumFontTextView mCompleteContent;

    private RelativeLayout mChildrenLayout;

    private TextView mChildrenTextView;

    private LinearLayout mRejectButton;

    private LinearLayout mAgreeButton;

    private LinearLayout mUpdateUserLayout;

    private LinearLayout mUpdateTimeLayout;

    private LinearLayout mCreateTimeLayout;

    private LinearLayout mCompleteTimeLayout;

    private LinearLayout mCompleteContenLayout;

    private LinearLayout mButtonLayout;

    private LinearLayout mOpinionLayout;

    private EditText mExamineContentEt;

    private LinearLayout mExamineContentLayout;

    private View mViewOne, mViewTwo;

    private ImageView mDetailsVocieImage;

    private LinearLayout mStateLayout;

    private TextView mStateView;

    private LinearLayout mExamineImage;


    /**
     * Task id used for the details request, the history request, both submissions and the children
     * event.
     */
    private String mTaskSn;

    /**
     * State label compared in setStateColor against three string resources to pick the badge
     * colours and mIsAuditNot.
     */
    private String mStateStr;

    private String mUnitSn;

    private String mTopUnitSn;

    /**
     * Together with mIsExamine, selects one of the four section layouts applied in hideView.
     */
    private boolean mIshasChildren;

    private boolean mIsExamine;

    /**
     * Decision of the latest submission attempt: false until the agree button is used. Both
     * postSuccess and onBackPressed send it in ExmineRefreshEvent.
     */
    private boolean mState;

    /**
     * Review history for the dialog; it stays null until getExamineList succeeds and is reset to
     * null when that request fails.
     */
    private List<ExamineDetails> mExamineDetailsList;

    private SpeechService speechService;

    /**
     * Recognizer created in initViews and cancelled and destroyed in onDestroy.
     */
    private SpeechRecognizer sRecognizer;
    //审核状态: 0 对应 app_task_examine_yes, 1 对应 app_task_examine_no, 2 对应 app_task_examine
    private int mIsAuditNot;

    /**
     * Arguments stay empty; the screen's data comes from the sticky ExamineDetailsEvent, not from
     * this bundle.
     */
    public static ExamineDetailsFragment newInstance() {
        Bundle args = new Bundle();
        ExamineDetailsFragment fragment = new ExamineDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_task_examine_details;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }

    @Override
    public void initViews(View rootView) {
        setTitle(rootView, "审核详情");
        mChildrenLayout = rootView.findViewById(R.id.children_layout);
        mChildrenTextView = rootView.findViewById(R.id.children_TextView);

        mDetailsTitle = rootView.findViewById(R.id.examine_details_title);
        mStateLayout = rootView.findViewById(R.id.examine_details_state_layout);
        mStateView = rootView.findViewById(R.id.examine_details_state);

        mDetailsNumber = rootView.findViewById(R.id.examine_details_number_txt);
        mDetailsType = rootView.findViewById(R.id.examine_details_type);
        mImplementTime = rootView.findViewById(R.id.examine_details_implement_time);
        mReleaseTime = rootView.findViewById(R.id.examine_details_release_time);
        mCreateUser = rootView.findViewById(R.id.examine_details_create_user);
        mUpdateUserLayout = rootView.findViewById(R.id.examine_details_update_user_layout);
        mUpdateUser = rootView.findViewById(R.id.examine_details_update_user);
        mUpdateTimeLayout = rootView.findViewById(R.id.examine_details_update_time_layout);
        mUpdateTime = rootView.findViewById(R.id.examine_details_update_time);
        mCreateTimeLayout = rootView.findViewById(R.id.examine_details_create_time_layout);
        mCreateTime = rootView.findViewById(R.id.examine_details_create_time);
        mCompleteTimeLayout = rootView.findViewById(R.id.examine_details_complete_time_layout);
        mCompleteTime = rootView.findViewById(R.id.examine_details_complete_time);
        mCompleteContenLayout = rootView.findViewById(R.id.examine_details_complete_content_layout);
        mCompleteContent = rootView.findViewById(R.id.examine_details_complete_content);
        mExamineImage = rootView.findViewById(R.id.examine_details_examine_image);
        mExamineContentLayout = rootView.findViewById(R.id.examine_details_examine_content_layout);
        mExamineContentEt = rootView.findViewById(R.id.examine_details_examine_content);
        mDetailsVocieImage = rootView.findViewById(R.id.examine_details_voice_image);

        mViewOne = rootView.findViewById(R.id.details_complete_View);
        mViewTwo = rootView.findViewById(R.id.examine_details_button_view);
        mButtonLayout = rootView.findViewById(R.id.examine_details_button_layout);
        mRejectButton = rootView.findViewById(R.id.examine_details_reject_button);
        mAgreeButton = rootView.findViewById(R.id.examine_details_agree_button);
        mOpinionLayout = rootView.findViewById(R.id.opinion_layout);

        // Speech service and recognizer are created together with the views so that onDestroy
        // always has a recognizer to release.
        speechService = new SpeechService(getActivity(), "cloud");
        sRecognizer=speechService.initIflytek();

    }

    @Override
    public void setListener() {
        mRejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler carries on only when ClickUtil.isFastClick() returns true.
                if (!ClickUtil.isFastClick()) return;
                // A blank opinion blocks the request and only shows a toast, so the server never
                // gets a decision without text.
                if (TextUtil.isEmpty(mExamineContentEt.getText().toString())) {
                    showToast("请输入审核意见!");
                } else {
                    // Recorded before the request so that postSuccess reports the decision that
                    // was actually sent.
                    mState = false;
                    showLoadingDailog("正在上传审核意见..");
                    // Request body with state false meaning reject; the agree handler sends the
                    // same five keys with state true.
                    Map<String, Object> map = new HashMap<>(16);
                    map.put("state", false);
                    map.put("taskSn", mTaskSn);
                    map.put("topUnitSn", mTopUnitSn);
                    map.put("unitSn", mUnitSn);
                    map.put("opinion", mExamineContentEt.getText().toString());
                    getPresenter().postExamineDetails(map);
                }
            }
        });

        mAgreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) return;
                if (TextUtil.isEmpty(mExamineContentEt.getText().toString())) {
                    showToast("请输入审核意见!");
                } else {
                    // Same flow as reject, but it records and sends true.
                    mState = true;
                    showLoadingDailog("正在上传审核意见..");
                    Map<String, Object> map = new HashMap<>(16);
                    map.put("state", true);
                    map.put("taskSn", mTaskSn);
                    map.put("topUnitSn", mTopUnitSn);
                    map.put("unitSn", mUnitSn);
                    map.put("opinion", mExamineContentEt.getText().toString());
                    getPresenter().postExamineDetails(map);
                }
            }
        });

        mDetailsVocieImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Permission is checked on every tap; once granted, the opinion EditText is handed
                // to doIflytek in the same cloud mode the service was built with.
                PermissionUtils.permission(Manifest.permission.RECORD_AUDIO).callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        speechService.doIflytek(mExamineContentEt, "cloud");
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Shown both for permanent and for ordinary denials, since a single
                        // callback receives both lists.
                        ToastUtils.showShort("当前功能缺少语音权限,请到设置->应用管理->应用信息->权限管理开启相应权限!");
                    }
                }).request();
            }
        });

        mChildrenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) return;
                // Opens the children screen, then posts the task id, the audit code from
                // setStateColor, the number and title as currently displayed, and the unit ids. If
                // the details have not loaded yet, the number and title are whatever the layout
                // already shows.
                jumpActivity(ExamineDetailsChildrenActivity.class, true);
                EventBusUtils.post(new ExamineChildrenEvent(mTaskSn,mIsAuditNot,mDetailsNumber.getText().toString(), mDetailsTitle.getText().toString(),mUnitSn,mTopUnitSn));
            }
        });

        mExamineImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) return;
                // A fresh dialog is built on each tap with the current history, which is still
                // null if the history request has not finished or has failed.
                ExamineListDialog dialog = new ExamineListDialog();
                dialog.setExamineList(mExamineDetailsList);
                dialog.show(getFragmentManager(), EXAMINE_DIALOG_TAG);
            }
        });
    }

    /**
     * setStateColor runs first and reads mStateStr, and both requests use mTaskSn, so the sticky
     * event or the restored state must have set them before this runs.
     */
    @Override
    public void initData() {
        setStateColor();
        getPresenter().getExamineDetails(mTaskSn);
        getExamineList();
    }

    /**
     * Fetches the review history on the io scheduler and delivers it on the main thread. Success
     * with null data keeps the previous list, failure clears it, and onNextError hands the user to
     * LoginTask.ExitLogin.
     */
    private void getExamineList() {
        HttpLayer.getInstance()
                .getExamineApi()
                .getExamineHistoryDetails(BaseApplication.getInstance().getAuthToken(),mTaskSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<ExamineDetails>>() {
                    @Override
                    public void onSucccess(List<ExamineDetails> data, String extras) {
                        if (data == null) return;
                        mExamineDetailsList = data;
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        mExamineDetailsList=null;
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Maps the state label to an audit code and badge colours. For example, a label equal to
     * app_task_examine_no gives mIsAuditNot 1, the orange background and color_examine_type_two.
     * With no match, the colours stay as in the layout and mIsAuditNot keeps its current value,
     * which is 0 by default. hideView runs in every case. mStateStr must be non-null.
     */
    private void setStateColor() {
        mStateView.setText(mStateStr);
        if (mStateStr.equals(getActivity().getString(R.string.app_task_examine_yes))) {
            mIsAuditNot = 0;
            mStateLayout.setBackgroundResource(R.drawable.shape_green_bg);
            mStateView.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_examine_type_three));
        } else if (mStateStr.equals(getActivity().getString(R.string.app_task_examine_no))) {
            mIsAuditNot = 1;
            mStateLayout.setBackgroundResource(R.drawable.shape_organ_bg);
            mStateView.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_examine_type_two));
        } else if (mStateStr.equals(getActivity().getString(R.string.app_task_examine))) {
            mIsAuditNot = 2;
            mStateLayout.setBackgroundResource(R.drawable.shape_blue_bg);
            mStateView.setTextColor(ContextCompat.getColor(getActivity(),R.color.color_examine_type_one));
        }
        hideView();
    }


    /**
     * Whenever mIsExamine is false, the update user and time rows, opinion input, buttons,
     * dividers and opinion section are hidden. With children present, the children row is shown
     * with text chosen by mIsExamine, and the opinion section, buttons and history button are
     * hidden. When there are no children and mIsExamine is true, only the children row is hidden
     * and everything else keeps its layout visibility.
     */
    private void hideView() {
        if (mIshasChildren && !mIsExamine) {
            mChildrenLayout.setVisibility(View.VISIBLE);
            mChildrenTextView.setText(getActivity().getString(R.string.app_task_examine_is_children));
            mUpdateUserLayout.setVisibility(View.GONE);
            mUpdateTimeLayout.setVisibility(View.GONE);
            mExamineContentLayout.setVisibility(View.GONE);
            mButtonLayout.setVisibility(View.GONE);
            mViewTwo.setVisibility(View.GONE);
            mViewOne.setVisibility(View.GONE);
            mOpinionLayout.setVisibility(View.GONE);
            mExamineImage.setVisibility(View.GONE);
        } else if (!mIshasChildren && !mIsExamine) {
            mChildrenLayout.setVisibility(View.GONE);
            mUpdateUserLayout.setVisibility(View.GONE);
            mUpdateTimeLayout.setVisibility(View.GONE);
            mExamineContentLayout.setVisibility(View.GONE);
            mButtonLayout.setVisibility(View.GONE);
            mViewTwo.setVisibility(View.GONE);
            mViewOne.setVisibility(View.GONE);
            mOpinionLayout.setVisibility(View.GONE);
        } else if (mIshasChildren && mIsExamine) {
            mChildrenLayout.setVisibility(View.VISIBLE);
            mChildrenTextView.setText(getActivity().getString(R.string.app_task_examine_is_children_examine));
            mExamineContentLayout.setVisibility(View.GONE);
            mButtonLayout.setVisibility(View.GONE);
            mViewTwo.setVisibility(View.GONE);
            mViewOne.setVisibility(View.GONE);
            mOpinionLayout.setVisibility(View.GONE);
            mExamineImage.setVisibility(View.GONE);
        } else if (!mIshasChildren && mIsExamine) {
            mChildrenLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public ExamineDetailsPresenter createPresenter() {
        return new ExamineDetailsPresenter(this);
    }

    /**
     * Fills the detail rows from the single ExamineDetails received. A null field is skipped, so
     * that row keeps whatever text it already had.
     */
    @Override
    public void success(ExamineDetails list, String extras) {
        if (list.getTitle() != null) {
            mDetailsTitle.setText(list.getTitle());
        }
        if (list.getTaskNo() != null) {
            mDetailsNumber.setText(list.getTaskNo());
        }
        if (list.getTypeName() != null) {
            mDetailsType.setText(list.getTypeName());
        }
        // The task completion date goes to the implement time row, while the executor time further
        // down fills the complete time row.
        if (list.getTaskCompleteDate() != null) {
            mImplementTime.setText(list.getTaskCompleteDate());
        }
        if (list.getPublishDate() != null) {
            mReleaseTime.setText(list.getPublishDate());
        }
        if (list.getCreateUserName() != null) {
            mCreateUser.setText(list.getCreateUserName());
        }
        if (list.getEditUserName() != null) {
            mUpdateUser.setText(list.getEditUserName());
        }
        if (list.getEditTime() != null) {
            mUpdateTime.setText(list.getEditTime());
        }
        if (list.getCreateTime() != null) {
            mCreateTime.setText(list.getCreateTime());
        }
        if (list.getExecutorTime() != null) {
            mCompleteTime.setText(list.getExecutorTime());
        }
        if (list.getContent() != null) {
            mCompleteContent.setText(list.getContent());
        }
    }

    @Override
    public void failed(String message) {
        showToast(message);
    }

    @Override
    public void nextError(int code, String message) {
        showToast(message);
        LoginTask.ExitLogin(getActivity());
    }

    /**
     * After a successful submission: closes the loading dialog, shows the server message,
     * broadcasts the decision and a user-info refresh, and closes the screen.
     */
    @Override
    public void postSuccess(String message) {
        hideLoadingDialog();
        showToast(message);
        EventBusUtils.post(new ExmineRefreshEvent(mState));
        EventBusUtils.post(new UpdateUserInfoEvent(true));
        finish();
    }

    /**
     * A refresh event is posted on back as well; if nothing was submitted, mState is still false.
     */
    @Override
    public void onBackPressed() {
        EventBusUtils.post(new ExmineRefreshEvent(mState));
        finish();
    }

    /**
     * The screen stays open with the opinion text intact, so the user can submit again.
     */
    @Override
    public void postfailed(String message) {
        hideLoadingDialog();
        showToast(message);
    }

    /**
     * Takes the screen data from the sticky event and removes it so that it is consumed once. It
     * is ignored when isCreate() is false or isFinish() is true. initData later reads these
     * fields.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onExamineDetailsEvent(ExamineDetailsEvent event) {
        if (!isCreate() || isFinish()) return;
        if (event != null) {
            EventBusUtils.removeEvent(event);
            mTaskSn = event.getTaskSn();
            mStateStr = event.getStateStr();
            mIshasChildren = event.isIshasChildren();
            mIsExamine = event.isExamine();
            mUnitSn = event.getUnitSn();
            mTopUnitSn = event.getTopUnitSn();
        }
    }

    /**
     * Restores the saved values only when mTaskSn is still null, so data already delivered by the
     * sticky event is not overwritten. The keys match onSaveInstanceState; mIsAuditNot is not
     * saved because setStateColor derives it again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && mTaskSn == null) {
            mTaskSn = savedInstanceState.getString("taskSn");
            mStateStr = savedInstanceState.getString("stateStr");
            mIshasChildren = savedInstanceState.getBoolean("ishasChildren");
            mIsExamine = savedInstanceState.getBoolean("isExamine");
            mUnitSn = savedInstanceState.getString("unitSn");
            mTopUnitSn = savedInstanceState.getString("topUnitSn");
        }
    }

    /**
     * Saves the same six values that onCreate restores, under the same keys.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("taskSn", mTaskSn);
        outState.putString("stateStr", mStateStr);
        outState.putBoolean("ishasChildren", mIshasChildren);
        outState.putBoolean("isExamine", mIsExamine);
        outState.putString("unitSn", mUnitSn);
        outState.putString("topUnitSn", mTopUnitSn);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any recognition in progress before destroying the recognizer created in
        // initViews.
        sRecognizer.cancel();
        sRecognizer.destroy();
    }
}
