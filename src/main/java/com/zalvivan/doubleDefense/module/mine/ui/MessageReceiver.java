/*
 * Receives callbacks from the push SDK (XGPushBaseReceiver) and turns notification events into
 * EventBusUtils posts for the rest of the app. Registration, tag, account, attribute and
 * text-message callbacks only write to the log. A clicked notification with action type 0 is
 * routed by keywords in its title. When the task list page that matches the keyword is not the top
 * activity, a JumpPushPageEvent carrying the title is posted. Clicked and displayed notifications
 * also post MessagePushEvent(true). BackPageEvent is posted with true for a click without content
 * and with false for each displayed notification.
 */
package com.zalvivan.doubleDefense.module.mine.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.List;

import com.dortevio.mobile.common.utils.EventBusUtils;
import com.zalvivan.doubleDefense.module.hiddenexamine.HiddenExamineListActivity;
import com.zalvivan.doubleDefense.module.inspectionTask.MyInspectionTaskActivity;
import com.zalvivan.doubleDefense.module.mine.event.BackPageEvent;
import com.zalvivan.doubleDefense.module.mine.event.JumpPushPageEvent;
import com.zalvivan.doubleDefense.module.mine.event.MessagePushEvent;
import com.zalvivan.doubleDefense.module.rectificationtask.MyRectificationTaskActivity;
import com.zalvivan.doubleDefense.module.rectificationtask.RectificationTaskLaueActivity;
import com.zalvivan.doubleDefense.module.reviewtask.MyReViewTaskListActivity;
import com.zalvivan.doubleDefense.module.supervise.MySuperviseTaskListActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

public class MessageReceiver extends XGPushBaseReceiver {

    /**
     * This callback and the tag, account and attribute result callbacks after it only log. None of
     * them examines the error code, so a failed registration or tag change shows up only in the
     * log.
     */
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        Log.d("LXX---", "onRegisterResult");
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        Log.d("LXX---", "onUnregisterResult=");
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        Log.d("LXX---", "onSetTagResult=" + tagName);
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        Log.d("LXX---", "onDeleteTagResult=" + tagName);
    }

    @Override
    public void onSetAccountResult(Context context, int errorCode, String account) {
        Log.d("LXX---", "onSetAccountResult=" + account);
    }

    @Override
    public void onDeleteAccountResult(Context context, int i, String s) {
        Log.d("LXX---", "onDeleteAccountResult=" + s);
    }

    @Override
    public void onSetAttributeResult(Context context, int i, String s) {
        Log.d("LXX---", "onSetAttributeResult=" + s);
    }

    @Override
    public void onQueryTagsResult(Context context, int i, String s, String s1) {
        Log.d("LXX---", "onQueryTagsResult=" + s + "-----" + s1);
    }

    @Override
    public void onDeleteAttributeResult(Context context, int i, String s) {
        Log.d("LXX---", "onDeleteAttributeResult=" + s);
    }

    /**
     * Pass-through text messages are logged only; unlike notifications they post no event.
     */
    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {
        Log.d("LXX---", "onTextMessage=" + xgPushTextMessage.getContent());
    }

    /**
     * Only action type 0 is handled past the log line. With null content the click posts
     * BackPageEvent(true). Otherwise the title is tested against six keywords in order, and the
     * first match decides which activity isActivityTop checks. Example: a title containing "整改任务"
     * while MyRectificationTaskActivity is on top posts no jump event, only the MessagePushEvent
     * after the branch.
     */
    @Override
    public void onNotificationClickedResult(Context context, XGPushClickedResult xgPushClickedResult) {
        Log.d("LXX---", "onNotificationClickedResult=" + xgPushClickedResult.toString() + "======" + xgPushClickedResult.getContent());
        if (xgPushClickedResult.getActionType() == 0) {
            if (xgPushClickedResult.getContent() == null) {
                EventBusUtils.post(new BackPageEvent(true));
            } else {
                // 排查任务
                if (xgPushClickedResult.getTitle().contains("排查任务")) {
                    if (!isActivityTop(MyInspectionTaskActivity.class, context)) {
                        //进行跳转操作
                        Log.d("LXX---", "不在在栈顶");
                        // The receiver starts no activity itself. The subscriber of
                        // JumpPushPageEvent receives the full title, and the post is skipped when
                        // the matching page is already on top.
                        EventBusUtils.post(new JumpPushPageEvent(true, xgPushClickedResult.getTitle()));

                    }
                }
                // 隐患审核
                else if (xgPushClickedResult.getTitle().contains("审核任务")) {
                    if (!isActivityTop(HiddenExamineListActivity.class, context)) {
                        //进行跳转操作
                        Log.d("LXX---", "不在在栈顶");
                        EventBusUtils.post(new JumpPushPageEvent(true, xgPushClickedResult.getTitle()));

                    }
                }
                // 整改任务
                else if (xgPushClickedResult.getTitle().contains("整改任务")) {
                    if (!isActivityTop(MyRectificationTaskActivity.class, context)) {
                        //进行跳转操作
                        Log.d("LXX---", "不在在栈顶");
                        EventBusUtils.post(new JumpPushPageEvent(true, xgPushClickedResult.getTitle()));

                    }
                } else if (xgPushClickedResult.getTitle().contains("整改下发")) {
                    if (!isActivityTop(RectificationTaskLaueActivity.class, context)) {
                        //进行跳转操作
                        Log.d("LXX---", "不在在栈顶");
                        EventBusUtils.post(new JumpPushPageEvent(true, xgPushClickedResult.getTitle()));

                    }
                }

                // 督办任务
                else if (xgPushClickedResult.getTitle().contains("督办任务")) {
                    if (!isActivityTop(MySuperviseTaskListActivity.class, context)) {
                        //进行跳转操作
                        Log.d("LXX---", "不在在栈顶");
                        EventBusUtils.post(new JumpPushPageEvent(true, xgPushClickedResult.getTitle()));

                    }
                }
                //复查任务
                else if (xgPushClickedResult.getTitle().contains("复查任务")) {
                    if (!isActivityTop(MyReViewTaskListActivity.class, context)) {
                        //进行跳转操作
                        Log.d("LXX---", "不在在栈顶");
                        EventBusUtils.post(new JumpPushPageEvent(true, xgPushClickedResult.getTitle()));
                    }
                }
            }
            // Runs for both null and non-null content, whether or not a jump event was posted.
            EventBusUtils.post(new MessagePushEvent(true));
        }
    }

    /**
     * Each displayed notification posts MessagePushEvent(true) as a click does, but posts
     * BackPageEvent with false, the opposite flag from a content-less click.
     */
    @Override
    public void onNotificationShowedResult(Context context, XGPushShowedResult xgPushShowedResult) {
        Log.d("LXX---", "onNotificationShowedResult=" + xgPushShowedResult.getContent());
        EventBusUtils.post(new MessagePushEvent(true));
        EventBusUtils.post(new BackPageEvent(false));
    }

    /**
     * 返回栈顶的activity 和 传入的activity是否是同一个页面
     *
     * @param activityClass 传入的activity
     */
    public static boolean isActivityTop(Class activityClass, Context context) {
        // Compares the top activity of the most recent task with the class's fully qualified name.
        // An empty running-task list counts as not on top.
        List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
        return !tasks.isEmpty() && tasks.get(0).topActivity.getClassName().equals(activityClass.getName());
    }
}
