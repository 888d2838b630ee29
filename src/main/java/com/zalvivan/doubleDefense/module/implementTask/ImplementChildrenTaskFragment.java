/*
 * Shows the child tasks of one parent task one at a time and lets the user record a written or
 * dictated remark for each. initData reads the parent taskSn from the arguments and asks the
 * presenter for the child list and the parent detail; the answers arrive through onSucess/onFaild
 * and onSucessDetail/onFaildDetail in whichever order they finish. The only paging state is the
 * 1-based mCurrentIndex into mList, bounded by mTotalIndex; the previous and next buttons move it,
 * refill the item views and reload that child's stored remark over HTTP. Submitting posts the
 * remark and then reloads the parent detail, and a sticky RefreshChildrenTaskEvent triggers the
 * same two reloads.
 */
package com.zalvivan.doubleDefense.module.implementTask;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.implementTask.event.ImplementTaskEvent;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseChildrenTaskDetail;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseDataTaskList;
import com.zalvivan.doubleDefense.module.implementTask.presenter.WCTaskImplementPresenter;
import com.zalvivan.doubleDefense.module.implementTask.view.IWCTaskImplementView;
import com.zalvivan.doubleDefense.module.mainhome.event.UpdateUserInfoEvent;
import com.zalvivan.doubleDefense.module.taskaddition.event.RefreshChildrenTaskEvent;
import com.zalvivan.doubleDefense.module.taskaddition.event.UpdateChildrenEvent;
import com.zalvivan.doubleDefense.module.taskaddition.ui.TaskAdditionActivity;
import com.zalvivan.doubleDefense.vocie.util.SpeechService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明：我的任务界面(执行)
 */
public class ImplementChildrenTaskFragment extends AnQuanMVPFragment<WCTaskImplementPresenter> implements IWCTaskImplementView {


    /**
     * 1-based position of the child being shown; it stays 0 until onSucess sets it to 1, and every
     * lookup in mList uses mCurrentIndex - 1, so position 3 reads mList.get(2).
     */
    private int mCurrentIndex = 0;
    /**
     * Total reported by the server in onSucess rather than the list size; it caps the next button
     * and is shown after a slash beside the current position.
     */
    private int mTotalIndex = 0;
    private MediumFontTextView mCTaskCurrenIndexView,mCTaskTotalIndexView,mCTaskThemeView;
    private RegularFontTextView mCTaskStateView,mCTaskCodeView,mCTaskThemeItemView,mCTaskCodeItemView,mCTaskActionTimeItemView,mCTaskContentItemView,mCTaskRemarkItemView,mBeforeView,mJumpView;
    private RegularFontEditText mCTaskInputRemarkItemView;
    private LinearLayout mCommitView,mBeforeLayoutView,mJumpLayoutView,mChildrenView,mBottomView,mCTaskRemarkLayoutView;
    private ImageView mCTaskVoiceView,mJumpImage,mBeforeImage;
    private RelativeLayout mCTaskInputRemarkItemLayoutView;
    /**
     * Engine type passed to SpeechService both when it is built and on each dictation call.
     */
    private String mEngineType = "cloud";
    /**
     * Child tasks from the latest onSucess; the list is replaced as a whole, never merged.
     */
    private List<BaseDataTaskList> mList;
    private LinearLayout mStateLayout,mDCLayoutView,mCTaskDetailView,mTaskDetailView,mActionTimeLayoutView,mDistributionView;
    private MediumFontTextView themeView,typeView,actionTimeView,publishTimeView,CreateUserView,CreateTimeView,codeView;
    private RegularFontTextView contentView;
    /**
     * Parent detail kept from onSucessDetail; showDialogView reads it, so the dialog needs a
     * detail that has already arrived.
     */
    private BaseChildrenTaskDetail mBaseChildrenTaskDetail;

    private SpeechService speechService;
    /**
     * Whether the detail panel mCTaskDetailView is showing; it starts true, so the first tap on
     * mTaskDetailView hides the panel.
     */
    private boolean isExpand = true;
    /**
     * Serial of the parent task read from the arguments; it stays fixed and drives the detail
     * reloads, while the remark calls take the serial of a child instead.
     */
    private String taskSn;
    private LinearLayout backBtn;


    @Override
    public int getLayoutResId() {
        return R.layout.implement_children_task_action_fragment;
    }

    @Override
    public void initViews(View rootView) {
        // Keeps the soft keyboard hidden when the window first gets focus, so the remark field
        // does not open it on entry.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initTitle(rootView);
        setTitle(rootView, "执行详情");
        // Built and initialised here so the voice button can later dictate straight into the
        // remark field.
        speechService = new SpeechService(getActivity(),mEngineType);
        speechService.initIflytek();
        //顶部
        mCTaskThemeView = (MediumFontTextView) rootView.findViewById(R.id.task_c_theme);
        mCTaskStateView = (RegularFontTextView) rootView.findViewById(R.id.c_task_state);
        mCTaskCodeView = (RegularFontTextView) rootView.findViewById(R.id.c_task_code);
        mCTaskCurrenIndexView = (MediumFontTextView) rootView.findViewById(R.id.c_task_current_index);
        mCTaskTotalIndexView = (MediumFontTextView) rootView.findViewById(R.id.c_task_total_index);
        //内容
        mCTaskThemeItemView = (RegularFontTextView) rootView.findViewById(R.id.c_task_theme_item);
        mCTaskCodeItemView = (RegularFontTextView) rootView.findViewById(R.id.c_task_code_item);
        mCTaskActionTimeItemView = (RegularFontTextView) rootView.findViewById(R.id.c_task_action_time_item);
        mCTaskContentItemView = (RegularFontTextView) rootView.findViewById(R.id.c_task_content_item);
        mCTaskInputRemarkItemView = (RegularFontEditText) rootView.findViewById(R.id.c_task_input_remark_item);
        mCTaskRemarkItemView = (RegularFontTextView) rootView.findViewById(R.id.c_task_remark_item);
        mCTaskRemarkLayoutView = (LinearLayout) rootView.findViewById(R.id.remark_et_layout);
        mCTaskInputRemarkItemLayoutView = (RelativeLayout) rootView.findViewById(R.id.task_remark_layout);
        mCTaskVoiceView = (ImageView) rootView.findViewById(R.id.c_task_voice_remark_item);
        //按钮
        mCommitView = (LinearLayout) rootView.findViewById(R.id.c_task_commit);
        mBeforeLayoutView = (LinearLayout) rootView.findViewById(R.id.c_task_before_view);
        mBeforeView = (RegularFontTextView) rootView.findViewById(R.id.c_task_before);
        mJumpView = (RegularFontTextView) rootView.findViewById(R.id.c_task_jump);
        mJumpLayoutView = (LinearLayout) rootView.findViewById(R.id.c_task_jump_view);
        mJumpImage = (ImageView) rootView.findViewById(R.id.downView);
        mBeforeImage = (ImageView) rootView.findViewById(R.id.upView);
        mChildrenView = (LinearLayout) rootView.findViewById(R.id.children_layout);
        mBottomView = (LinearLayout) rootView.findViewById(R.id.task_commit_layout);
        mDCLayoutView = (LinearLayout) rootView.findViewById(R.id.c_task_btn_layout);
        mDistributionView = (LinearLayout) rootView.findViewById(R.id.c_task_distribution);
        mCTaskDetailView = (LinearLayout) rootView.findViewById(R.id.task_detail_view);
        mTaskDetailView = (LinearLayout) rootView.findViewById(R.id.i_task_detail_view);

        themeView = rootView.findViewById(R.id.d_task_theme);
        typeView = rootView.findViewById(R.id.d_task_type);
        actionTimeView = rootView.findViewById(R.id.d_task_action_time);
        publishTimeView = rootView.findViewById(R.id.d_task_publish_time);
        CreateUserView = rootView.findViewById(R.id.d_task_createUser);
        CreateTimeView = rootView.findViewById(R.id.d_task_create_time);
        contentView = rootView.findViewById(R.id.d_task_content);
        codeView = rootView.findViewById(R.id.d_task_code);
        mActionTimeLayoutView = rootView.findViewById(R.id.action_layout);
        mActionTimeLayoutView.setVisibility(View.VISIBLE);

        // Previous starts greyed and disabled because onSucess always opens at position 1; the
        // same four styling calls return whenever the position drops back to 1.
        mBeforeLayoutView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_gray_bg_normal));
        mBeforeImage.setBackground(getActivity().getResources().getDrawable(R.drawable.up_false));
        mBeforeView.setTextColor(getActivity().getResources().getColor(R.color.white));
        mBeforeLayoutView.setEnabled(false);
        mBeforeLayoutView.setClickable(false);
        backBtn = (LinearLayout) rootView.findViewById(R.id.back_btn);

        // The input row stays hidden until a list or remark load decides whether the child needs a
        // new remark or already shows a recorded one.
        mCTaskInputRemarkItemLayoutView.setVisibility(View.GONE);
        mStateLayout = (LinearLayout) rootView.findViewById(R.id.c_task_state_layout);
    }

    @Override
    public void setListener() {
        // Posts ImplementTaskEvent before finishing, exactly as onBackPressed does, so both ways
        // out notify subscribers.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtils.post(new ImplementTaskEvent());
                finish();
            }
        });
        // Tapping the detail header flips the panel between visible and gone and keeps isExpand in
        // step with it.
        mTaskDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isExpand){
                    mCTaskDetailView.setVisibility(View.GONE);
                    isExpand = false;
                }else{
                    mCTaskDetailView.setVisibility(View.VISIBLE);
                    isExpand = true;
                }
            }
        });
        mCTaskInputRemarkItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCTaskInputRemarkItemView.setCursorVisible(true);
            }
        });
        // Asks for RECORD_AUDIO at run time; once granted, SpeechService dictates into the remark
        // field, and if the user refuses, now or for good, a toast points them to the app
        // permission settings.
        mCTaskVoiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 动态申请音频权限
                 */
                PermissionUtils.permission("android.permission.RECORD_AUDIO")
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                //成功request权限后
                                speechService.doIflytek(mCTaskInputRemarkItemView, mEngineType);

                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {

                                ToastUtils.showShort("当前功能缺少语音权限,请到设置->应用管理->应用信息->权限管理开启相应权限!");
                            }
                        })
                        .request();
            }
        });

        // An empty remark is refused with a toast; otherwise the remark is sent for the child at
        // mCurrentIndex - 1 together with that child's topUnitSn and unitSn.
        mCommitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtil.isEmpty(mCTaskInputRemarkItemView.getText().toString())) {
                    showToast("请填写备注后提交");
                } else {
                    setImplementTask(mList.get(mCurrentIndex - 1).getTaskSn(), mCTaskInputRemarkItemView.getText().toString(), mList.get(mCurrentIndex - 1).getTopUnitSn(), mList.get(mCurrentIndex - 1).getUnitSn());
                }
            }
        });

        // Steps back one child when the position is above 1, shows the new number, reloads that
        // child's remark, clears the input and refills the item fields. Moving back always leaves
        // a later child, so next is turned on again; reaching 1 greys previous out. Example: from
        // 2 the position becomes 1, mList.get(0) is shown and previous is disabled.
        mBeforeLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCurrentIndex > 1) {
                    mCurrentIndex--;
                    mCTaskCurrenIndexView.setText(String.valueOf(mCurrentIndex));
                    // The remark request runs asynchronously, so its callback fires after the
                    // lines below and can override the row visibility they set.
                    getImplementTaskRemark(mList.get(mCurrentIndex - 1).getTaskSn());
                    // Drops text typed for the previous child so it cannot be submitted for this
                    // one.
                    mCTaskInputRemarkItemView.setText("");
                    initViewItem(mList.get(mCurrentIndex - 1));
                    if (mCurrentIndex == 1) {
                        mBeforeLayoutView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_gray_bg_normal));
                        mBeforeImage.setBackground(getActivity().getResources().getDrawable(R.drawable.up_false));
                        mBeforeView.setTextColor(getActivity().getResources().getColor(R.color.white));
                        mBeforeLayoutView.setEnabled(false);
                        mBeforeLayoutView.setClickable(false);

                    }
                    // A child that already has an execution record hides the action row, since
                    // there is nothing left to submit.
                    if (mList.get(mCurrentIndex - 1).getTaskExecuteRecord() != null) {
                        mDCLayoutView.setVisibility(View.GONE);
                    } else {
                        mDCLayoutView.setVisibility(View.VISIBLE);
                    }

                    mJumpLayoutView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_blue_storke_bg));
                    mJumpLayoutView.setEnabled(true);
                    mJumpLayoutView.setClickable(true);
                } else {
                    // Already at the first child: previous is styled disabled again and next is
                    // left usable.
                    mBeforeLayoutView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_gray_bg_normal));
                    mBeforeImage.setBackground(getActivity().getResources().getDrawable(R.drawable.up_false));
                    mBeforeView.setTextColor(getActivity().getResources().getColor(R.color.white));
                    mBeforeLayoutView.setEnabled(false);
                    mBeforeLayoutView.setClickable(false);
                    mJumpLayoutView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_blue_storke_bg));
                    mJumpLayoutView.setEnabled(true);
                    mJumpLayoutView.setClickable(true);

                }
            }
        });

        // Mirrors previous: it steps forward while the position is below mTotalIndex, refills the
        // child and reloads its remark. Example with mTotalIndex 3: from 2 the position becomes 3,
        // mList.get(2) is shown and next is greyed, while previous turns blue and clickable.
        mJumpLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mCurrentIndex < mTotalIndex) {
                    mCurrentIndex++;
                    mCTaskCurrenIndexView.setText(String.valueOf(mCurrentIndex));
                    getImplementTaskRemark(mList.get(mCurrentIndex - 1).getTaskSn());
                    mCTaskInputRemarkItemView.setText("");
                    initViewItem(mList.get(mCurrentIndex - 1));
                    // Unlike the previous handler, this one swaps the input row for the recorded
                    // remark straight from the list's execution record; the remark request issued
                    // above may still change it when it returns.
                    if (mList.get(mCurrentIndex - 1).getTaskExecuteRecord() != null) {
                        mCTaskInputRemarkItemLayoutView.setVisibility(View.GONE);
                        mCTaskRemarkLayoutView.setVisibility(View.VISIBLE);
                        mCTaskRemarkItemView.setText(mList.get(mCurrentIndex - 1).getTaskExecuteRecord().getResult());
                        mDCLayoutView.setVisibility(View.GONE);
                    } else {
                        mCTaskInputRemarkItemLayoutView.setVisibility(View.VISIBLE);
                        mCTaskRemarkLayoutView.setVisibility(View.GONE);
                        mDCLayoutView.setVisibility(View.VISIBLE);
                    }


                    if (mCurrentIndex == mTotalIndex) {
                        mJumpLayoutView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_gray_bg_normal));
                        mJumpImage.setBackground(getActivity().getResources().getDrawable(R.drawable.down_false));
                        mJumpView.setTextColor(getActivity().getResources().getColor(R.color.white));

                        mJumpLayoutView.setEnabled(false);
                        mJumpLayoutView.setClickable(false);

                    }
                    mBeforeLayoutView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_blue_storke_bg1));
                    mBeforeImage.setBackground(getActivity().getResources().getDrawable(R.drawable.up));
                    mBeforeView.setTextColor(getActivity().getResources().getColor(R.color.color_008bff));
                    mBeforeLayoutView.setEnabled(true);
                    mBeforeLayoutView.setClickable(true);
                } else {
                    // At the last child already: next is greyed and disabled.
                    mJumpLayoutView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_gray_bg_normal));
                    mJumpLayoutView.setEnabled(false);
                    mJumpLayoutView.setClickable(false);
                }
            }
        });

    }
    @Override
    public void initData() {
        if (getArguments() != null) {
            taskSn = getArguments().getString("taskSn");
        }
        // Asks for page "1" with "-1" as the second argument, then separately for the parent
        // detail; if no arguments were given, taskSn stays null and is passed on as it is.
        getPresenter().getChildrenList(String.valueOf(1), "-1", taskSn);
        getPresenter().getChildrenTaskDetail(taskSn);
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public WCTaskImplementPresenter createPresenter() {
        return new WCTaskImplementPresenter(this);
    }

    /**
     * Copies one child's title, number, completion date and content into the item views and shows
     * the distribution button only when the child allows issuing.
     */
    private void initViewItem(BaseDataTaskList taskList) {

        mCTaskThemeItemView.setText(taskList.getTitle());
        mCTaskCodeItemView.setText(taskList.getTaskNo());
        // Concatenating an empty string turns the date value into text for setText.
        mCTaskActionTimeItemView.setText(taskList.getTaskCompleteDate() + "");
        mCTaskContentItemView.setText(!TextUtil.isEmpty(taskList.getContent()) ? taskList.getContent() : "");
        if (taskList.isAllowIssue()) {
            mDistributionView.setVisibility(View.VISIBLE);
        } else {
            mDistributionView.setVisibility(View.GONE);
        }

        // The listener is rebound on every call so it captures the child now displayed; a tap
        // opens TaskAdditionActivity and posts UpdateChildrenEvent carrying this child's taskSn.
        mDistributionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(TaskAdditionActivity.class, false);
                EventBusUtils.post(new UpdateChildrenEvent(taskList.getTaskSn(), 2, true, true));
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
     * Sticky, so an event posted before this fragment registered is still delivered. It acts only
     * while the fragment is created and not finishing, removes the sticky event so it is not
     * delivered again on the next registration, then reloads the remark for the event's child and
     * the parent detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshChildrenTaskEvent(RefreshChildrenTaskEvent event) {
        if (isCreate() && !isFinish()) {
            if (event != null) {
                EventBusUtils.removeEvent(event);
                if (event != null) {
                getImplementTaskRemark(event.getTaskSn());
                getPresenter().getChildrenTaskDetail(taskSn);
                }
            }
        }
    }

    @Override
    public void onNextError() {

    }

    /**
     * Resets paging to the first child every time a list arrives and shows "1" over "/total". The
     * first item is read directly, so this callback expects at least one child. If that child
     * already has an execution record, its result replaces the input row and the action row hides.
     */
    @Override
    public void onSucess(int total, List<BaseDataTaskList> listBean) {

        mChildrenView.setVisibility(View.VISIBLE);
        mBottomView.setVisibility(View.VISIBLE);
        mList = listBean;
        mCurrentIndex = 1;
        mTotalIndex = total;

        mCTaskCurrenIndexView.setText(String.valueOf(mCurrentIndex));
        mCTaskTotalIndexView.setText("/" + mTotalIndex);
        if (listBean.get(0).getTaskExecuteRecord() != null) {
            mCTaskInputRemarkItemLayoutView.setVisibility(View.GONE);
            mCTaskRemarkLayoutView.setVisibility(View.VISIBLE);
            mCTaskRemarkItemView.setText(listBean.get(0).getTaskExecuteRecord().getResult());
            mCTaskInputRemarkItemView.setText("");
            mDCLayoutView.setVisibility(View.GONE);
        } else {
            mCTaskInputRemarkItemLayoutView.setVisibility(View.VISIBLE);
            mCTaskRemarkLayoutView.setVisibility(View.GONE);
        }
        // Equal totals mean there is a single child, so next is disabled at once; example: total 1
        // and position 1.
        if (mTotalIndex == mCurrentIndex) {
            mJumpLayoutView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_gray_bg_normal));
            mJumpLayoutView.setEnabled(false);
            mJumpLayoutView.setClickable(false);
        }
        // The item fields are filled and the stored remark requested only after the paging state
        // is set, because the remark callback reads nothing from it but the buttons above already
        // rely on it.
        initViewItem(listBean.get(0));
        getImplementTaskRemark(listBean.get(0).getTaskSn());


    }

    /**
     * On a failed list load only the child section and the bottom bar are hidden; the parent
     * header and detail panel stay.
     */
    @Override
    public void onFaild(String message) {
        mChildrenView.setVisibility(View.GONE);
        mBottomView.setVisibility(View.GONE);


    }

    /**
     * Fills the header and the detail panel from the parent detail; the panel's theme and code
     * rows are hidden because the header already shows them. The state badge depends on the
     * deadline and the state: when the deadline has passed, state 2 or 3 shows "已延期" in orange,
     * otherwise "待执行" in blue, and state 6 shows "已完成" in green either way. Any other state leaves
     * the badge as it was.
     */
    @Override
    public void onSucessDetail(BaseChildrenTaskDetail baseChildrenTaskDetail) {
        mBaseChildrenTaskDetail = baseChildrenTaskDetail;

        mCTaskThemeView.setText(baseChildrenTaskDetail.getTitle());
        mCTaskCodeView.setText(baseChildrenTaskDetail.getTaskNo());
        themeView.setVisibility(View.GONE);
        codeView.setVisibility(View.GONE);
        typeView.setText(mBaseChildrenTaskDetail.getTypeDefineName());
        codeView.setText(mBaseChildrenTaskDetail.getTaskNo());
        actionTimeView.setText(mBaseChildrenTaskDetail.getTaskCompleteDate());
        publishTimeView.setText(mBaseChildrenTaskDetail.getPublishDate());
        CreateUserView.setText(mBaseChildrenTaskDetail.getCreateUserName());
        CreateTimeView.setText(mBaseChildrenTaskDetail.getCreateTime());
        contentView.setText(TextUtil.isEmpty(mBaseChildrenTaskDetail.getContent()) ? "" : mBaseChildrenTaskDetail.getContent());

        // The current time is formatted and parsed again with the same minute pattern, so both
        // sides are compared at minute precision; a negative difference means the completion time
        // lies before the present minute.
        if (TimeUtils.date2TimeStamp(baseChildrenTaskDetail.getTaskCompleteDate(), "yyyy-MM-dd HH:mm") - TimeUtils.date2TimeStamp(TimeUtils.getCurrentTimeFormat("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm")<0) {

            if (baseChildrenTaskDetail.getState()==2||baseChildrenTaskDetail.getState()==3) {
                mCTaskStateView.setTextColor(getActivity().getResources().getColor(R.color.color_fb7126));
                mCTaskStateView.setText("已延期");
                mStateLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_organ_bg));
            } else if (baseChildrenTaskDetail.getState() == 6) {
                mCTaskStateView.setTextColor(getActivity().getResources().getColor(R.color.color_00c286));
                mCTaskStateView.setText("已完成");
                mStateLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_green_bg));
            }
        } else {
            if (baseChildrenTaskDetail.getState() == 2||baseChildrenTaskDetail.getState()==3) {
                mCTaskStateView.setTextColor(getActivity().getResources().getColor(R.color.color_008bff));
                mCTaskStateView.setText("待执行");
                mStateLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_blue_bg));
            } else if (baseChildrenTaskDetail.getState() == 6) {
                mCTaskStateView.setTextColor(getActivity().getResources().getColor(R.color.color_00c286));
                mCTaskStateView.setText("已完成");
                mStateLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_green_bg));
            }
        }

    }

    @Override
    public void onFaildDetail(String message) {
        showToast(message);
    }

    /**
     * Builds a white dialog anchored to the bottom of the screen that shows the labelled fields of
     * mBaseChildrenTaskDetail; that field must already be set by onSucessDetail.
     */
    protected void showDialogView(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.dialog_animation);
        dialog.setContentView(R.layout.detail_dialog);
        // Zero padding together with a MATCH_PARENT width lets the dialog reach both screen edges.
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//控件宽度占据屏幕整个宽度
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getDecorView().setBackgroundColor(Color.WHITE);
        MediumFontTextView themeView = dialog.getWindow().findViewById(R.id.d_task_theme);
        MediumFontTextView typeView = dialog.getWindow().findViewById(R.id.d_task_type);
        MediumFontTextView actionTimeView = dialog.getWindow().findViewById(R.id.d_task_action_time);
        MediumFontTextView publishTimeView = dialog.getWindow().findViewById(R.id.d_task_publish_time);
        MediumFontTextView CreateUserView = dialog.getWindow().findViewById(R.id.d_task_createUser);
        MediumFontTextView CreateTimeView = dialog.getWindow().findViewById(R.id.d_task_create_time);
        RegularFontTextView contentView = dialog.getWindow().findViewById(R.id.d_task_content);
        MediumFontTextView codeView = dialog.getWindow().findViewById(R.id.d_task_code);
        themeView.setText("任务主题：" + mBaseChildrenTaskDetail.getTitle());
        typeView.setText("任务类型：" + mBaseChildrenTaskDetail.getTypeDefineName());
        codeView.setText("任务编号：" + mBaseChildrenTaskDetail.getTaskNo());
        actionTimeView.setText("" + mBaseChildrenTaskDetail.getTaskCompleteDate());
        publishTimeView.setText("发布时间：" + mBaseChildrenTaskDetail.getPublishDate());
        CreateUserView.setText("创建人：" + mBaseChildrenTaskDetail.getCreateUserName());
        CreateTimeView.setText("创建时间：" + mBaseChildrenTaskDetail.getCreateTime());
        contentView.setText(!TextUtil.isEmpty(mBaseChildrenTaskDetail.getContent()) ? "内容：" + mBaseChildrenTaskDetail.getContent() : "");
        dialog.show();
    }

    /**
     * Fetches the stored remark for one child on the io scheduler and handles the reply on the
     * main thread. A non-empty "result" replaces the input row with the recorded remark and hides
     * the action row. Otherwise the input row is shown, unless the reply also says issuing is
     * allowed, in which case the input row, the recorded remark and the action row are all hidden.
     * Errors only show a toast.
     */
    private void getImplementTaskRemark(String taskSn) {
        HttpLayer.getInstance().getImplementTaskApi().getImplementTaskRemark(BaseApplication.getInstance().getAuthToken(), taskSn).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<HashMap<String, String>>() {
                    @Override
                    public void onSucccess(HashMap<String, String> bean, String message) {
                        if (!TextUtil.isEmpty(bean.get("result"))) {
                            mCTaskInputRemarkItemLayoutView.setVisibility(View.GONE);
                            mCTaskRemarkLayoutView.setVisibility(View.VISIBLE);
                            mCTaskRemarkItemView.setText(bean.get("result"));
                            mCTaskInputRemarkItemView.setText("");
                            mDCLayoutView.setVisibility(View.GONE);
                        } else {
                            mCTaskInputRemarkItemLayoutView.setVisibility(View.VISIBLE);
                            mCTaskRemarkLayoutView.setVisibility(View.GONE);
                            // An empty map skips this check; the "isAllowIssue" value is compared
                            // to "true" without regard to case.
                            if(bean.size()>0&&bean.get("isAllowIssue").equalsIgnoreCase("true")){
                                mDCLayoutView.setVisibility(View.GONE);
                                mCTaskInputRemarkItemLayoutView.setVisibility(View.GONE);
                                mCTaskRemarkLayoutView.setVisibility(View.GONE);
                            }
                        }

                    }

                    @Override
                    public void onFailed(int code, String failedMsg) {
                        showToast("onFailed-----"+failedMsg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showToast(msg);
                    }
                }));
    }

    /**
     * Sends the remark for one child as a request body with taskSn, result, topUnitSn and unitSn.
     * On success the server message is shown. onFailed shows the failure text, while onNextError
     * hands the activity to LoginTask.ExitLogin instead.
     */
    private void setImplementTask(String taskSn, String result, String topUnitSn, String unitSn) {
        HashMap<String, String> params = new HashMap<>();
        params.put("taskSn", taskSn);
        params.put("result", result);
        params.put("topUnitSn", topUnitSn);
        params.put("unitSn", unitSn);
        HttpLayer.getInstance().getImplementTaskApi().setImplementTask(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String bean, String message) {

                        showToast(message);
                        // The user may have paged on while the request ran, so the view switches
                        // to the recorded remark only if the child on screen is still the one
                        // submitted.
                        if (TextUtils.equals(taskSn, mList.get(mCurrentIndex - 1).getTaskSn())) {
                        mCTaskInputRemarkItemLayoutView.setVisibility(View.GONE);
                        mCTaskRemarkLayoutView.setVisibility(View.VISIBLE);
                        mCTaskRemarkItemView.setText("");
                        // The remark shown is the one that was submitted.
                        mCTaskRemarkItemView.setText(result);
                        mDCLayoutView.setVisibility(View.GONE);
                        }
                        // The header detail is reloaded for the parent task held in the field.
                        getPresenter().getChildrenTaskDetail(ImplementChildrenTaskFragment.this.taskSn);
                        // Posted with true after each successful submission, once the detail
                        // reload has been requested.
                        EventBusUtils.post(new UpdateUserInfoEvent(true));

                    }

                    @Override
                    public void onFailed(int code, String failedMsg) {
                        showToast(failedMsg);
                    }

                    @Override
                    public void onNextError(int errorCode, String msg) {
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }


    /**
     * Stores the parent serial under the "taskSn" key that initData reads back.
     */
    public static ImplementChildrenTaskFragment newInstance(String taskSn) {
        Bundle args = new Bundle();
        ImplementChildrenTaskFragment fragment = new ImplementChildrenTaskFragment();
        args.putString("taskSn", taskSn);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The system back key takes the same path as the on-screen back button: post
     * ImplementTaskEvent, then finish.
     */
    @Override
    public void onBackPressed() {
        EventBusUtils.post(new ImplementTaskEvent());
        finish();
    }



}
