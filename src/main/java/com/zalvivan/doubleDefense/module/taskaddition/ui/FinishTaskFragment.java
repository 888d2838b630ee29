/*
 * Final step of the add-task flow: it lets the user release the saved task, start another, or
 * leave. mTaskSn arrives in a sticky AssignTaskEvent and the approval flag in a sticky
 * IsApprovalEvent. Release sends taskSn and state through CompleteTaskPresenter.updateState, and
 * onSuccess disables the button and posts a NextTaskEvent. Continue posts ClearTaskEvent(true),
 * which DevelopMainTasksFragment handles by clearing its form.
 */
package com.zalvivan.doubleDefense.module.taskaddition.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.minestar.ui.MineStarActivity;
import com.zalvivan.doubleDefense.module.taskaddition.bean.IsApprovalEvent;
import com.zalvivan.doubleDefense.module.taskaddition.event.AssignTaskEvent;
import com.zalvivan.doubleDefense.module.taskaddition.event.ClearTaskEvent;
import com.zalvivan.doubleDefense.module.taskaddition.event.NextTaskEvent;
import com.zalvivan.doubleDefense.module.taskaddition.presenter.CompleteTaskPresenter;
import com.zalvivan.doubleDefense.module.taskaddition.view.ICompleteTaskView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FinishTaskFragment extends AnQuanMVPFragment<CompleteTaskPresenter> implements ICompleteTaskView {

    private Button mReleaseButton,mContinueButton,mBackButton;
    private MediumFontTextView mMediumFontTextView;
    private String mTaskSn;
    /**
     * Sent as the state field on release. Nothing in this class changes it from 2.
     */
    private int mStatus = 2;
    private boolean mIsApproval;

    public static FinishTaskFragment newInstance() {
        Bundle fragment = new Bundle();
        FinishTaskFragment finishTaskFragment = new FinishTaskFragment();
        finishTaskFragment.setArguments(fragment);
        return finishTaskFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_finish_task;
    }

    @Override
    public void initViews(View view) {
        mReleaseButton = view.findViewById(R.id.release_bt);

        mContinueButton = view.findViewById(R.id.continue_bt);

        mBackButton = view.findViewById(R.id.back_bt);

        mMediumFontTextView = view.findViewById(R.id.release_view);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        mReleaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()){
                    return;
                }
                // mTaskSn stays null until an AssignTaskEvent has been handled, and it is put into
                // the map as is.
                Map<String,Object> map = new HashMap<>(16);
                map.put("taskSn",mTaskSn);
                map.put("state",mStatus);
                getPresenter().updateState(map);
            }
        });

        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()){
                    return;
                }
                // Sent as a plain post, so only subscribers that are already registered receive
                // it.
                EventBusUtils.post(new ClearTaskEvent(true));
            }
        });

        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()){
                    return;
                }
                // Opens MineStarActivity through the base fragment's jumpActivity, passing true.
                jumpActivity(MineStarActivity.class, true);
            }
        });
    }

    @Override
    public CompleteTaskPresenter createPresenter() {
        return new CompleteTaskPresenter(this);
    }

    @Override
    public void onSuccess(String taskSn,String msg) {
        // The button is disabled and restyled with ic_shape_emine_button_three so the same task
        // cannot be released twice from this screen.
        EventBusUtils.post(new NextTaskEvent(false,3,2,2,2,2,false));
        showToast("发布成功");
        mMediumFontTextView.setText("任务发布成功");
        mReleaseButton.setEnabled(false);
        mReleaseButton.setBackgroundResource(R.drawable.ic_shape_emine_button_three);
        mReleaseButton.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
    }

    @Override
    public void onFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void onNextError(int code, String msg) {
        showToast(msg);
        // As in the other fragment, this error path shows the message and then calls
        // LoginTask.ExitLogin.
        LoginTask.ExitLogin(getActivity());
    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onAssignTaskEvent(AssignTaskEvent assignTaskEvent){
        // The event is removed after handling, so a later registration does not pick up the same
        // task serial again.
        if (isCreate() && !isFinish() && assignTaskEvent!=null){
            EventBusUtils.removeEvent(assignTaskEvent);
            mTaskSn = assignTaskEvent.getTaskSn();
        }
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onIsApprovalEvent(IsApprovalEvent isApprovalEvent){
        if (isCreate() && !isFinish() && isApprovalEvent!=null){
            EventBusUtils.removeEvent(isApprovalEvent);
            mIsApproval = isApprovalEvent.isApproval();
            // A true approval flag disables release with the same styling as a successful release;
            // false leaves the button untouched rather than re-enabling it.
            if (mIsApproval){
                mReleaseButton.setEnabled(false);
                mReleaseButton.setBackgroundResource(R.drawable.ic_shape_emine_button_three);
                mReleaseButton.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));
            }
        }
    }

    @Override
    public int getStatusBarColor() {
        // Returns 0 for the status bar colour and false for light mode, as
        // DevelopMainTasksFragment does.
        return 0;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }
}
