/*
 * Shows short or long toasts from any thread. On the main thread it shows at once; elsewhere it
 * posts the same toast call to a Handler bound to the main looper.
 */
package com.dortevio.mobile.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * @Description: ~ Toast提示 (可在任意线程调用，统一在主线程显示)
 */
public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToastLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String msg, int duration) {
        // Toast.makeText needs a Looper on the calling thread, which is why other threads hand the
        // work to the main one.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, duration).show();
        } else {
            MAIN.post(() -> Toast.makeText(context, msg, duration).show());
        }
    }
}
