package com.dortevio.mobile.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * @Description: ~ activity跳转
 */
public class ActivityUtils {

    /**
     * @param bundle   put into the intent as extras when not null
     * @param isFinish finish the current activity after starting the new one
     */
    public static void jumpActivity(Activity activity, Class<? extends Activity> classz, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent(activity, classz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        if (isFinish) {
            activity.finish();
        }
    }

    public static void jumpActivityForResult(Activity activity, Class<? extends Activity> classz, Bundle bundle, int requestCode, boolean isFinish) {
        Intent intent = new Intent(activity, classz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
        if (isFinish) {
            activity.finish();
        }
    }
}
