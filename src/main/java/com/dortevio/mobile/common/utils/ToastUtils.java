package com.dortevio.mobile.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * @Description: ~ Toast提示
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
