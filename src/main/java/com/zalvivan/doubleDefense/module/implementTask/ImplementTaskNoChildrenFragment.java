/*
 * Shows one task's details and lets the user submit a typed or dictated remark as its execution
 * result. initData reads the task key from the arguments and requests the detail. The success
 * callback stores topUnitSn and unitSn, switches the layout between a completed view and a pending
 * view, and fills the text fields. The commit button later sends the remark with those stored unit
 * keys, so a submit depends on the detail having loaded first. mIsfinsh, cleared in onCreate and
 * set in onDestroy, guards the UI work in the network callbacks, and both a successful submit and
 * the back button post an ImplementTaskEvent before closing.
 */
package com.zalvivan.doubleDefense.module.implementTask;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.common.utils.TimeUtils;
import com.dortevio.mobile.component.edittext.RegularFontEditText;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.implementTask.event.ImplementTaskEvent;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseChildrenTaskDetail;
import com.zalvivan.doubleDefense.vocie.util.SpeechService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * Depends on initViews running before initData, because initData attaches listeners to views that
 * initViews binds.
 */
public class ImplementTaskNoChildrenFragment extends AnQuanBaseFragment {

    private LinearLayout mTaskCommitLayoutView;
    private RegularFontTextView mNCDTaskCommitView;
    private RegularFontTextView mNCDTaskStateView;
    private MediumFontTextView mNCDTaskTitleView;
    private RegularFontTextView mNCDTaskCodeView;
    private RegularFontTextView mNCDTaskTypeView;
    private RegularFontTextView mNCDTaskPublishTimeView;
    private RegularFontTextView mNCDTaskCompleteTimeView;
    private LinearLayout mTaskCompleteLayoutView;
    private RegularFontTextView mNCDTaskActionTimeView;
    private LinearLayout mTaskActionLayoutView;
    private RegularFontTextView mNCDTaskCreateUserView;
    private RegularFontTextView mNCDTaskCreateTimeView;
    private RegularFontTextView mNCDTaskContentView;
    private RegularFontTextView mNCDTaskRemarkView;
    private RelativeLayout mRemarkLayoutView;
    private RegularFontEditText mNCDTaskRemarkEditView;
    private LinearLayout mNCDTaskTipsView;
    private ImageView mTaskNCDVoiceRemarkView;

    /**
     * Read from the "taskSn" argument in initData, then used both to load the detail and as the
     * key of the submitted result.
     */
    private String taskSn;
    /**
     * topUnitSn and unitSn are set only in the detail success callback; until it arrives they are
     * null and would be sent as null in a submit.
     */
    private String topUnitSn;
    private String unitSn;
    /**
     * False from onCreate and true after onDestroy; network callbacks that arrive after
     * destruction check it so they skip touching views, toasting or finishing.
     */
    private boolean mIsfinsh;
    /**
     * Created in initViews and used by the voice button set up in initData, which fills the remark
     * edit field with dictated text.
     */
    private SpeechService speechService;
    // 引擎类型
    private String mEngineType = "cloud";
    private LinearLayout backBtn;

    /**
     * Stores the key under "taskSn", the same key initData reads back; a fragment built without
     * this factory has no arguments and loads nothing.
     */
    public static ImplementTaskNoChildrenFragment newInstant(String taskSn) {
        Bundle bundle = new Bundle();
        ImplementTaskNoChildrenFragment mTaskFragment = new ImplementTaskNoChildrenFragment();
        bundle.putString("taskSn", taskSn);
        mTaskFragment.setArguments(bundle);
        return mTaskFragment;
    }

    @Override
    public void initViews(View view) {
        //设置软键盘的模式：SOFT_INPUT_STATE_HIDDEN  进入页面时隐藏软键盘
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initTitle(view);
        setTitle(view, "执行详情");
        // The speech service is built and initialised here, before any view is bound, so it is
        // ready when the voice button is first tapped.
        speechService = new SpeechService(getActivity(), mEngineType);
        speechService.initIflytek();

        mNCDTaskStateView = (RegularFontTextView) view.findViewById(R.id.n_c_d_task_state);
        mNCDTaskTitleView = (MediumFontTextView) view.findViewById(R.id.n_c_d_task_title);
        mNCDTaskCodeView = (RegularFontTextView) view.findViewById(R.id.n_c_d_task_code);
        mNCDTaskTypeView = (RegularFontTextView) view.findViewById(R.id.n_c_d_task_type);
        mNCDTaskPublishTimeView = (RegularFontTextView) view.findViewById(R.id.n_c_d_task_publish_time);
        mNCDTaskCompleteTimeView = (RegularFontTextView) view.findViewById(R.id.n_c_d_task_complete_time);
        mTaskCompleteLayoutView = (LinearLayout) view.findViewById(R.id.task_complete_layout);
        mNCDTaskActionTimeView = (RegularFontTextView) view.findViewById(R.id.n_c_d_task_action_time);
        mTaskActionLayoutView = (LinearLayout) view.findViewById(R.id.task_action_layout);
        mNCDTaskContentView = (RegularFontTextView) view.findViewById(R.id.n_c_d_task_content);
        mNCDTaskRemarkView = (RegularFontTextView) view.findViewById(R.id.n_c_d_task_remark);
        mRemarkLayoutView = (RelativeLayout) view.findViewById(R.id.task_remark_layout);
        mNCDTaskTipsView = (LinearLayout) view.findViewById(R.id.n_c_d_task_tips);
        mTaskCommitLayoutView = (LinearLayout) view.findViewById(R.id.task_commit_layout);
        mNCDTaskCommitView = (RegularFontTextView) view.findViewById(R.id.n_c_d_task_commit);
        mNCDTaskCreateUserView = (RegularFontTextView) view.findViewById(R.id.n_c_d_task_createUser);
        mNCDTaskCreateTimeView = (RegularFontTextView) view.findViewById(R.id.n_c_d_task_create_time);
        mTaskNCDVoiceRemarkView = (ImageView) view.findViewById(R.id.n_c_d_task_voice_remark);
        backBtn = (LinearLayout) view.findViewById(R.id.back_btn);
        mNCDTaskRemarkEditView  = (RegularFontEditText)view.findViewById(R.id.n_c_d_task_input_remark);
        // Tapping the remark field re-shows its cursor. initData registers the same behaviour
        // again on this view, and that later registration replaces this one.
        mNCDTaskRemarkEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNCDTaskRemarkEditView.setCursorVisible(true);
            }
        });
        mNCDTaskCommitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A remark that TextUtil treats as empty is rejected with a toast and nothing is
                // sent. Otherwise the text goes out with the unit keys from the last loaded
                // detail.
                if(TextUtil.isEmpty(mNCDTaskRemarkEditView.getText().toString())) {
                    showToast("请填写备注后提交");
                    return;
                }else {
                    setImplementTask(taskSn, mNCDTaskRemarkEditView.getText().toString(), topUnitSn, unitSn);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsfinsh = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsfinsh = true;
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            taskSn = getArguments().getString("taskSn");
            //初始化任务
            getChildrenTaskDetail(taskSn);
        }
        mTaskNCDVoiceRemarkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The audio permission is requested on every tap. Dictation starts only when it is
                // granted; a denial shows a toast that points the user to the system permission
                // settings.
                PermissionUtils.permission("android.permission.RECORD_AUDIO").callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        speechService.doIflytek(mNCDTaskRemarkEditView, mEngineType);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        ToastUtils.showShort("当前功能缺少语音权限,请到设置->应用管理->应用信息->权限管理开启相应权限!");
                    }
                }).request();
            }
        });
        mNCDTaskRemarkEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNCDTaskRemarkEditView.setCursorVisible(true);
            }
        });
        //点击返回
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发消息更新监听
                EventBusUtils.post(new ImplementTaskEvent());
                // The event is posted before finishing, so anything listening can refresh its task
                // list as this screen closes.
                finish();
            }
        });
    }

    /**
     * 执行任务详情
     * @param taskSn
     */
    public void getChildrenTaskDetail(String taskSn){
        // The request carries the current auth token, runs on the IO scheduler and delivers its
        // result on the main thread, which lets the callbacks update views directly.
        HttpLayer.getInstance().getImplementTaskApi().getChildrenTaskDetail(BaseApplication.getInstance().getAuthToken(),taskSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<BaseChildrenTaskDetail>() {
                    @Override
                    public void onSucccess(final BaseChildrenTaskDetail data, String msg) {
                        // If the fragment is already destroyed, the whole response is dropped,
                        // including the unit keys.
                        if (!mIsfinsh) {
                            topUnitSn = data.getTopUnitSn();
                            unitSn = data.getUnitSn();
                            //6 已完成：隐藏执行时间和备注输入，显示执行结果
                            if (data.getState() == 6) {
                                // Completed layout: the commit button, deadline row, remark input
                                // and tips are hidden, while the stored result text and completion
                                // time are shown.
                                mTaskCommitLayoutView.setVisibility(View.GONE);
                                mTaskActionLayoutView.setVisibility(View.GONE);
                                mRemarkLayoutView.setVisibility(View.GONE);
                                mNCDTaskTipsView.setVisibility(View.GONE);
                                mNCDTaskRemarkView.setVisibility(View.VISIBLE);
                                mTaskCompleteLayoutView.setVisibility(View.VISIBLE);
                                mNCDTaskStateView.setTextColor(getActivity().getResources().getColor(R.color.color_00c286));
                                mNCDTaskStateView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_green_bg));
                                mNCDTaskStateView.setText("已完成");
                            } else {
                                mTaskCommitLayoutView.setVisibility(View.VISIBLE);
                                mTaskActionLayoutView.setVisibility(View.VISIBLE);
                                mRemarkLayoutView.setVisibility(View.VISIBLE);
                                mNCDTaskTipsView.setVisibility(View.VISIBLE);
                                mNCDTaskRemarkView.setVisibility(View.GONE);
                                mTaskCompleteLayoutView.setVisibility(View.GONE);
                                //状态判断 --- 当前时间 > 截至时间
                                Long timeLeft = TimeUtils.date2TimeStamp(data.getTaskCompleteDate(), "yyyy-MM-dd HH:mm") - TimeUtils.date2TimeStamp(TimeUtils.getCurrentTimeFormat("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
                                if (timeLeft < 0) {
                                    mNCDTaskStateView.setTextColor(getActivity().getResources().getColor(R.color.color_fb7126));
                                    mNCDTaskStateView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_organ_bg));
                                    mNCDTaskStateView.setText("已延期");
                                } else {
                                    mNCDTaskStateView.setTextColor(getActivity().getResources().getColor(R.color.color_008bff));
                                    mNCDTaskStateView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_blue_bg));
                                    mNCDTaskStateView.setText("待执行");
                                }
                            }
                            // These fields are filled for both states. Some of them sit in
                            // containers the branch above may have hidden.
                            mNCDTaskTitleView.setText(data.getTitle());
                            mNCDTaskCodeView.setText("编号："+data.getTaskNo());
                            mNCDTaskTypeView.setText(data.getTypeName());
                            mNCDTaskActionTimeView.setText(data.getTaskCompleteDate());
                            mNCDTaskCompleteTimeView.setText(data.getExecutorTime());
                            mNCDTaskPublishTimeView.setText(data.getPublishDate());
                            mNCDTaskCreateUserView.setText(data.getCreateUserName());
                            mNCDTaskCreateTimeView.setText(data.getCreateTime());
                            mNCDTaskContentView.setText(data.getContent());
                            // The result text is set only when an execution record exists;
                            // otherwise the remark view keeps whatever text it already had.
                            if (data.getTaskExecuteRecord()!=null){
                                mNCDTaskRemarkView.setText(data.getTaskExecuteRecord().getResult());
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // A failed request only shows the server's message; the layout stays as it
                        // was.
                        if (!mIsfinsh) {
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onNextError(int type, String msg) {
                        // Any error reported here logs the user out while the fragment is alive;
                        // the error type is not inspected.
                        if (!mIsfinsh) {
                            LoginTask.ExitLogin(getActivity());
                        }
                    }
                }));
    }
    /**
     * 任务反馈接口
     * @param taskSn 任务编号
     * @param result 执行详情
     * @param topUnitSn 隶属单位编号
     * @param unitSn 执行单位编号
     */
    private void setImplementTask(String taskSn ,String result ,String topUnitSn,String unitSn){
        // The request body has four string fields. The unit values may be null if the detail has
        // not loaded yet.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("taskSn",taskSn);
        hashMap.put("result",result);
        hashMap.put("topUnitSn",topUnitSn);
        hashMap.put("unitSn",unitSn);

        // Uses the same auth token and the same IO-to-main-thread scheduling as the detail
        // request.
        HttpLayer.getInstance().getImplementTaskApi().setImplementTask(BaseApplication.getInstance().getAuthToken(),HttpLayer.createRequestBody(hashMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String msg) {
                        // The toast and finish are skipped after destruction, but the refresh
                        // event below is posted either way, so listeners still update.
                        if (!mIsfinsh) {
                            showToast(msg);
                        }
                        //发消息更新监听
                        EventBusUtils.post(new ImplementTaskEvent());
                        if (!mIsfinsh) {
                            finish();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (!mIsfinsh) {
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onNextError(int type, String msg) {
                        if (!mIsfinsh) {
                            LoginTask.ExitLogin(getActivity());
                        }
                    }
                }));
    }

    @Override
    public int getLayoutResId() {
        // The layout must contain every id looked up in initViews; otherwise findViewById returns
        // null and the later calls on that view fail.
        return R.layout.implement_no_children_task_fragment;
    }
}
