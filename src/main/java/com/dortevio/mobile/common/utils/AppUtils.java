/*
 * Checks a version endpoint and offers an upgrade when the server reports a newer version code
 * than the installed app. update sends the request; the success callback parses the JSON reply,
 * compares version codes and returns dialog data or null, and forceUpdate runs when the library
 * signals a forced update.
 */
package com.dortevio.mobile.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class AppUtils {
    public static void update(Context context, String url, boolean showUpdateMsg) {
        AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestUrl(url)
                .request(new RequestVersionListener() {
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(String result) {
                        // The reply must be a JSON object with versionCode, url and updateMessage
                        // fields; any other JSON makes this cast throw.
                        JsonObject versionInfo = (JsonObject)new JsonParser().parse(result);

                        String packageName = context.getPackageName();

                        // Stays 0 if the package lookup fails, so any positive remote versionCode
                        // then counts as newer.
                        int versionCode = 0;
                        try {
                            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        // String.valueOf gives the element's JSON text, so a number such as 13
                        // parses, while a quoted "13" keeps its quotes and fails; remote 13
                        // against installed 12 builds the dialog.
                        if (Integer.valueOf(String.valueOf(versionInfo.get("versionCode"))) > versionCode) {
                            return UIData.create()
                                    .setTitle("有新版本可以升级")
                                    .setDownloadUrl(versionInfo.get("url").getAsString())
                                    .setContent(versionInfo.get("updateMessage").getAsString());
                        } else {
                            // Only calls with showUpdateMsg set report being up to date.
                            if (showUpdateMsg) {
                                ToastUtils.showToast(context, "已是最新版本，无需更新");
                            }
                            return null;
                        }
                    }

                    // Request failures are ignored, so the user sees nothing.
                    @Override
                    public void onRequestVersionFailure(String message) {
                    }
                }).setForceUpdateListener(() -> forceUpdate(context)).executeMission(context);
    }

    /**
     * Shows a toast, then finishes the context only when it is an Activity.
     */
    private static void forceUpdate(Context context) {
        ToastUtils.showToast(context, "force update handle");
        if (context instanceof Activity) {
            Activity activity = (Activity)context;
            activity.finish();
        }
    }
}
