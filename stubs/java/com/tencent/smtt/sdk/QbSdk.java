// Stand-in for Tencent X5 (not served by any registry here): the X5 core is never present, so initialisation reports
// that it is not loaded and web pages stay on the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {

    private static boolean downloadWithoutWifi;

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        });
    }

    /** No core is ever downloaded here; the choice is only kept. */
    public static void setDownloadWithoutWifi(boolean enabled) {
        downloadWithoutWifi = enabled;
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        /** x5Loaded is false: the system WebView is used. */
        void onViewInitFinished(boolean x5Loaded);
    }
}
