/*
 * Links the device's push registration to the logged-in account. registerPush asks the push SDK to
 * register, and on success posts the device token along with the stored auth token. unRegisterPush
 * asks the server to delete the current token, then unregisters the device from the SDK. Both
 * server calls run on the io scheduler and report on the main thread. They only log the outcome,
 * so callers never learn whether they succeeded.
 */
package com.zalvivan.doubleDefense.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 信鸽推送：注册/反注册设备，并在服务端绑定/解绑设备 token。
 * 绑定结果只记日志，不走 RxHttpResult：启动时保存的旧 token 可能已失效，不能因此清除登录信息
 */
public class PushUtil {

    /**
     * 注册推送，注册成功且已登录时把设备 token 提交给服务端
     */
    public static void registerPush(Context context) {
        XGPushManager.registerPush(context, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                // Read when registration completes, not when registerPush was called, so a login
                // finished in between still counts.
                String authToken = BaseApplication.getInstance().getAuthToken();
                // With no SDK data or no stored login, the server call is skipped; the SDK
                // registration itself still stands.
                if (data == null || TextUtils.isEmpty(authToken)) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                // The SDK's data object is sent as its string form under the key "token".
                map.put("token", data.toString());
                HttpLayer.getInstance().getLoginApi()
                        .postPush(authToken, HttpLayer.createRequestBody(map))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> Log.d("PushUtil", "postPush: " + result.getMessage()),
                                error -> Log.d("PushUtil", "postPush failed: " + error.getMessage()));
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                // A failure is only logged; nothing retries the registration.
                Log.d("PushUtil", "registerPush fail: " + errCode + " " + msg);
            }
        });
    }

    /**
     * 退出登录时解绑设备 token 并反注册推送
     */
    public static void unRegisterPush(Context context) {
        // The token is read from the SDK config before unregisterPush runs below.
        HttpLayer.getInstance().getLoginApi()
                .deleteUnregisterPush(XGPushConfig.getToken(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> Log.d("PushUtil", "deleteUnregisterPush: " + result.getMessage()),
                        error -> Log.d("PushUtil", "deleteUnregisterPush failed: " + error.getMessage()));
        // Runs at once, without waiting for the server's reply to the delete request.
        XGPushManager.unregisterPush(context);
    }
}
