/*
 * Logs the user out: clears the stored user name, password and auth token, unregisters push, then
 * opens LoginActivity.
 */
package com.zalvivan.doubleDefense.http.resp;

import android.content.Context;
import android.content.Intent;

import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.PushUtil;
import com.zalvivan.doubleDefense.module.login.ui.LoginActivity;

public class LoginTask {

    /**
     * 退出登录
     */
    public static void ExitLogin(Context activity) {
        BaseApplication.getInstance().getBaseSaving().saveLoginUser("");
        BaseApplication.getInstance().getBaseSaving().saveLoginPassword("");
        BaseApplication.getInstance().getBaseSaving().saveAuthToken("");
        PushUtil.unRegisterPush(activity);

        Intent intent = new Intent(activity, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the existing task, so the back stack holds
        // only LoginActivity. NEW_TASK is also required when the Context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
