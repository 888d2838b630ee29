// Stand-in for Tencent push (not served by any registry here): registration answers with the install's token
// (XGPushConfig.getToken); results go to the callback and, as a broadcast, to the app's XGPushBaseReceiver.
package com.tencent.android.tpush;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class XGPushManager {

    public static void registerPush(Context context, XGIOperateCallback callback) {
        Context app = context.getApplicationContext();
        String token = XGPushConfig.obtainToken(app);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onSuccess(token, 0);
            }
            app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_REGISTER_RESULT).setPackage(app.getPackageName())
                    .putExtra(XGPushBaseReceiver.EXTRA_TOKEN, token));
        });
    }

    /** The result reaches the receiver's onUnregisterResult. */
    public static void unregisterPush(Context context) {
        Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() ->
                app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_UNREGISTER_RESULT).setPackage(app.getPackageName())));
    }

    /** Removes the app's notifications from the status bar (the SDK's spelling). */
    public static void cancelAllNotifaction(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
