/*
 * Checks whether this app may post notifications, and opens the system screen where the user can
 * change that setting.
 */
package com.zalvivan.doubleDefense.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限：是否已开启，跳转到系统的通知设置
 */
public class NotificationSetUtil {

    public static boolean isNotificationEnabled(Context context) {
        // The compat helper gives one answer path across API levels.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 打开本应用的通知设置页，8.0 以下打开应用详情页
     */
    public static void gotoSet(Context context) {
        Intent intent = new Intent();
        // API 26 brought the per-app notification settings screen and its package extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // Both branches name this app by package: through an extra on newer systems and a package:
        // URI on older ones.
        context.startActivity(intent);
    }
}
