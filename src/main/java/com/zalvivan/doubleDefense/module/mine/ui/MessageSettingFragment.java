/*
 * Shows six push-category switches as ImageViews whose tag holds the state: 0 pairs with the
 * switch_on drawable and 1 with switch_off. initData asks the presenter for the stored statuses,
 * and success marks each listed type as off. A click reads the tag and asks the presenter to store
 * the opposite status, recording the type and setting requesting. successSet then flips that one
 * switch. failedSet and nextError clear requesting so clicks work again, and the tag is changed
 * only after a successful reply.
 */
package com.zalvivan.doubleDefense.module.mine.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.mine.bean.MessageStatus;
import com.zalvivan.doubleDefense.module.mine.presenter.PushMessageSettingPresenter;
import com.zalvivan.doubleDefense.module.mine.view.PushMessageSettingView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageSettingFragment extends AnQuanMVPFragment<PushMessageSettingPresenter> implements PushMessageSettingView {

    private ImageView mMySupervisoryTask;  // 我的督办任务
    private ImageView mMyReviewTask;       // 我的复查任务
    private ImageView mRectificationTaskIsIssued;  // 整改下发
    private ImageView mMyRectificationTask;   // 我的整改任务
    private ImageView mHiddenDangerAudit;      // 隐患审核
    private ImageView mTaskInvestigation;      // 排查任务

    /**
     * Written by SetMessageStatus before the request and read by successSet to find the switch to
     * flip. The requesting flag allows only one request at a time, so one field is enough.
     */
    private int type;              // 当前操作状态的按键

    /**
     * True while a status request is waiting for its reply. Clicks are ignored until it returns.
     */
    private boolean requesting;


    /**
     * The arguments bundle is empty; the fragment reads nothing from it.
     */
    public static MessageSettingFragment newInstance() {
        Bundle args = new Bundle();
        MessageSettingFragment fragment = new MessageSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        setTitleName(view, "消息推送设置");

        mTaskInvestigation = view.findViewById(R.id.taskInvestigation);
        mHiddenDangerAudit = view.findViewById(R.id.hiddenDangerAudit);
        mMyRectificationTask = view.findViewById(R.id.myRectificationTask);
        mRectificationTaskIsIssued = view.findViewById(R.id.rectificationTaskIsIssued);
        mMyReviewTask = view.findViewById(R.id.myReviewTask);
        mMySupervisoryTask = view.findViewById(R.id.mySupervisoryTask);

    }

    /**
     * Each listener sends the opposite of the switch's current tag: tag 0 (on) requests status 1
     * (off), and any other tag requests 0. The tag itself is left alone here and is flipped only
     * in successSet.
     */
    @Override
    public void setListener() {
        // 排查任务
        mTaskInvestigation.setOnClickListener(view -> {
            if (Integer.parseInt(mTaskInvestigation.getTag().toString()) == 0) {
                SetMessageStatus(0, 1);
            } else {
                SetMessageStatus(0, 0);
            }
        });

        // 隐患审核
        mHiddenDangerAudit.setOnClickListener(view -> {
            if (Integer.parseInt(mHiddenDangerAudit.getTag().toString()) == 0) {
                SetMessageStatus(1, 1);
            } else {
                SetMessageStatus(1, 0);
            }
        });

        // 我的整改任务
        mMyRectificationTask.setOnClickListener(view -> {
            if (Integer.parseInt(mMyRectificationTask.getTag().toString()) == 0) {
                SetMessageStatus(2, 1);
            } else {
                SetMessageStatus(2, 0);
            }
        });

        // 整改下发
        mRectificationTaskIsIssued.setOnClickListener(view -> {
            if (Integer.parseInt(mRectificationTaskIsIssued.getTag().toString()) == 0) {
                SetMessageStatus(3, 1);
            } else {
                SetMessageStatus(3, 0);
            }
        });

        // 我的复查任务
        mMyReviewTask.setOnClickListener(view -> {
            // The review switch uses type 5 and the supervisory switch uses type 4, matching the
            // numbering in success and successSet rather than the order the listeners are set.
            if (Integer.parseInt(mMyReviewTask.getTag().toString()) == 0) {
                SetMessageStatus(5, 1);
            } else {
                SetMessageStatus(5, 0);
            }
        });

        // 我的督办任务
        mMySupervisoryTask.setOnClickListener(view -> {
            if (Integer.parseInt(mMySupervisoryTask.getTag().toString()) == 0) {
                SetMessageStatus(4, 1);
            } else {
                SetMessageStatus(4, 0);
            }
        });

    }

    /**
     * @param type 当前操作状态的按键  0：排查任务，1隐患审核，2我的整改任务，3整改下发，4我的督办任务，5我的复查任务
     * @param status 状态 1：关，0：开
     */
    private void SetMessageStatus(int type, int status) {
        // A click while a request is pending is dropped. This keeps type from being overwritten
        // before successSet reads it.
        if (requesting) {
            return;
        }
        this.type = type;
        Map<String, Object> params = new HashMap<>(16);
        params.put("type", type);
        params.put("status", status);
        // Set before the presenter call and cleared in successSet, failedSet and nextError.
        requesting = true;
        getPresenter().SetMessageStatus(type, status);
    }

    /**
     * Loads the stored statuses once. The switches stay at their existing tags until success runs.
     */
    @Override
    public void initData() {
        getPresenter().getMessageStatus();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_message_setting;
    }

    @Override
    public PushMessageSettingPresenter createPresenter() {
        return new PushMessageSettingPresenter(this);
    }

    /**
     * Each entry with a type from 0 to 5 sets that switch's tag to 1 and shows switch_off. Types
     * absent from the list keep their current tag, and entries with other types are ignored.
     * Example: a list with types 1 and 4 turns off hidden-danger audit and supervisory, and leaves
     * the other four as they were.
     */
    @Override
    public void success(List<MessageStatus> messageStatuses, String message) {
        for (int i = 0; i < messageStatuses.size(); i++) {
            // 0：排查任务，1隐患审核，2我的整改任务，3整改下发，4我的督办任务，5我的复查任务
            // 排查任务
            if (messageStatuses.get(i).getType() == 0) {
                mTaskInvestigation.setTag(1);
                mTaskInvestigation.setBackgroundResource(R.drawable.switch_off);
            } else if (messageStatuses.get(i).getType() == 1) {
                // 隐患审核
                mHiddenDangerAudit.setTag(1);
                mHiddenDangerAudit.setBackgroundResource(R.drawable.switch_off);
            } else if (messageStatuses.get(i).getType() == 2) {
                // 我的整改任务
                mMyRectificationTask.setTag(1);
                mMyRectificationTask.setBackgroundResource(R.drawable.switch_off);
            } else if (messageStatuses.get(i).getType() == 3) {
                // 整改下发
                mRectificationTaskIsIssued.setTag(1);
                mRectificationTaskIsIssued.setBackgroundResource(R.drawable.switch_off);
            } else if (messageStatuses.get(i).getType() == 4) {
                // 我的督办任务
                mMySupervisoryTask.setTag(1);
                mMySupervisoryTask.setBackgroundResource(R.drawable.switch_off);
            } else if (messageStatuses.get(i).getType() == 5) {
                // 我的复查任务
                mMyReviewTask.setTag(1);
                mMyReviewTask.setBackgroundResource(R.drawable.switch_off);
            }
        }
    }

    /**
     * Failure of the initial load only shows a toast; every switch keeps its current tag.
     */
    @Override
    public void failed(String message) {
        showToast(message);
    }

    /**
     * Clears requesting before handing the hosting activity to LoginTask.ExitLogin.
     */
    @Override
    public void nextError(int errorCode, String msg) {
        showToast(msg);
        requesting = false;
        LoginTask.ExitLogin(getActivity());
    }

    /**
     * The switch is flipped from its own tag, not from the reply, using the type saved when the
     * click was sent. Example: type 2 with tag 0 becomes tag 1 and switch_off. A type outside 0 to
     * 5 changes nothing.
     */
    @Override
    public void successSet(String data, String message) {
        requesting = false;
        // 0：排查任务，1隐患审核，2我的整改任务，3整改下发，4我的督办任务，5我的复查任务
        // 排查任务
        if (type == 0) {
            if (Integer.parseInt(mTaskInvestigation.getTag().toString()) == 0) {
                mTaskInvestigation.setTag(1);
                mTaskInvestigation.setBackgroundResource(R.drawable.switch_off);
            } else {
                mTaskInvestigation.setTag(0);
                mTaskInvestigation.setBackgroundResource(R.drawable.switch_on);
            }
        } else if (type == 1) {
            // 隐患审核
            if (Integer.parseInt(mHiddenDangerAudit.getTag().toString()) == 0) {
                mHiddenDangerAudit.setTag(1);
                mHiddenDangerAudit.setBackgroundResource(R.drawable.switch_off);
            } else {
                mHiddenDangerAudit.setTag(0);
                mHiddenDangerAudit.setBackgroundResource(R.drawable.switch_on);
            }
        } else if (type == 2) {
            // 我的整改任务
            if (Integer.parseInt(mMyRectificationTask.getTag().toString()) == 0) {
                mMyRectificationTask.setTag(1);
                mMyRectificationTask.setBackgroundResource(R.drawable.switch_off);
            } else {
                mMyRectificationTask.setTag(0);
                mMyRectificationTask.setBackgroundResource(R.drawable.switch_on);
            }
        } else if (type == 3) {
            // 整改下发
            if (Integer.parseInt(mRectificationTaskIsIssued.getTag().toString()) == 0) {
                mRectificationTaskIsIssued.setTag(1);
                mRectificationTaskIsIssued.setBackgroundResource(R.drawable.switch_off);
            } else {
                mRectificationTaskIsIssued.setTag(0);
                mRectificationTaskIsIssued.setBackgroundResource(R.drawable.switch_on);
            }
        } else if (type == 5) {
            // 我的复查任务
            if (Integer.parseInt(mMyReviewTask.getTag().toString()) == 0) {
                mMyReviewTask.setTag(1);
                mMyReviewTask.setBackgroundResource(R.drawable.switch_off);
            } else {
                mMyReviewTask.setTag(0);
                mMyReviewTask.setBackgroundResource(R.drawable.switch_on);
            }
        } else if (type == 4) {
            // 我的督办任务
            if (Integer.parseInt(mMySupervisoryTask.getTag().toString()) == 0) {
                mMySupervisoryTask.setTag(1);
                mMySupervisoryTask.setBackgroundResource(R.drawable.switch_off);
            } else {
                mMySupervisoryTask.setTag(0);
                mMySupervisoryTask.setBackgroundResource(R.drawable.switch_on);
            }

        }
    }

    /**
     * Leaves the tag unchanged, so the switch still shows its previous state, and clearing
     * requesting lets the user retry.
     */
    @Override
    public void failedSet(String errorMsg) {
        requesting = false;
        showToast(errorMsg);
    }

    /**
     * Status bar values match those returned by MessageSettingActivity.
     */
    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }


}
