/*
 * Writes error logs only after setDebugMode(true); the flag starts false, so nothing is logged
 * before that.
 */
package com.dortevio.mobile.common.utils;

import android.util.Log;

/**
 * @Description: ~ 日志，只在开发模式下输出
 */
public class LogUtils {
    private static boolean sDebugMode;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void e(String tag, String msg) {
        if (sDebugMode) {
            // Log refuses a null message.
            Log.e(tag, String.valueOf(msg));
        }
    }
}
