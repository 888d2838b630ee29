/*
 * Checks a server for a newer app version and sets up the download dialog and notification.
 * sendRequest fetches JSON from the given URL and compares its versionCode with the installed one.
 * When the server version is higher, it returns the title, download URL and message for the
 * library to show, using a custom dialog that cannot be closed when the update is forced. Each
 * instance keeps its own state, and newInstance always returns a new object.
 */
package com.zalvivan.doubleDefense.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {


    /**
     * Set to true when the server reports a higher version code; no code here reads it.
     */
    private boolean isUpdate=false;

    /**
     * Kept as the raw string from the response; dialog code compares it to "true" ignoring case.
     */
    private String isForce = "false";

    public static AppUtils newInstance() {
        return new AppUtils();
    }

    private Context mContext;
    private DownloadBuilder builders;


    /**
     * isTost controls only the "already up to date" tip; failure tips always appear.
     */
    public void sendRequest(Context context, String url,boolean isTost) {
        mContext=context;
        builders = AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestUrl(url)
                .request(new RequestVersionListener() {
                    @Override
                    public UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result) {

                        try {
                            JSONObject response = new JSONObject(result);

                            // For example, an installed code of 12 with a server code of 13 leads
                            // to the update dialog, while a server code of 12 leads to the
                            // up-to-date tip.
                            int latestVersionCode = Integer.parseInt(response.get("versionCode").toString());
                            if (BaseApplication.getVersionCode(context) < latestVersionCode) {
                                isUpdate=true;
                                // Both branches configure the builder the same way; only the
                                // stored isForce string differs, and it changes how the dialog
                                // behaves.
                                if(response.get("isForce").toString().equalsIgnoreCase("true")){
                                    isForce = response.get("isForce").toString();
                                    downloadBuilder.setCustomVersionDialogListener(createCustomDialogTwo(isForce));
                                    downloadBuilder.setNotificationBuilder(createCustomNotification());
                                    downloadBuilder.setShowNotification(true);
                                    downloadBuilder.setShowDownloadingDialog(false);
                                }else {
                                    isForce = response.get("isForce").toString();

                                    downloadBuilder.setCustomVersionDialogListener(createCustomDialogTwo(isForce));
                                    downloadBuilder.setNotificationBuilder(createCustomNotification());
                                    downloadBuilder.setShowDownloadingDialog(false);
                                    downloadBuilder.setShowNotification(true);
                                }

                                //弹出的提示界面
                                return crateUIData("有新版本可以升级", response.get("url").toString(), response.get("updateMessage").toString());
                            }else {
                                if (isTost){
                                    ToolUtil.showTip(context, "当前已是最新版本");
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToolUtil.showTip(context, "请求失败");
                        }

                        // Returning null shows no update dialog; this happens when the app is
                        // current or the JSON could not be read.
                        return null;
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                        ToolUtil.showTip(context, "请求失败");
                    }
                });
        // Cancelling the dialog stops every pending version-check mission, not just this one.
        builders.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
                AllenVersionChecker.getInstance().cancelAllMission();
            }
        });
        builders.setReadyDownloadCommitClickListener(() -> {
            //在界面显示后开始下载的回调，此回调中可以进行下载进度UI的展示
            Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT).show();
        });
        // Starts the request; everything above only configures the builder.
        builders.executeMission(context);
    }
    /**
     * Shows the forced-update tip, cancels all missions and closes the activity when the context
     * is one.
     */
    private void forceUpdate(Context context) {
        ToolUtil.showTip(context, "强制更新，不更新无法使用应用");
        AllenVersionChecker.getInstance().cancelAllMission();
        if (context instanceof Activity) {
            ((Activity) context).finish();

        }
    }


    private UIData crateUIData(String title,String url,String message) {
        UIData uiData = UIData.create();
        uiData.setTitle(title);
        uiData.setDownloadUrl(url);
        uiData.setContent(message);
        //可继续添加参数
        return uiData;
    }


    /**
     * A forced update ("true" in any letter case) makes the close button do nothing, blocks
     * outside touches and consumes every key, including Back, so the dialog cannot be closed.
     * Otherwise, the close button cancels all missions and dismisses the dialog.
     */
    private CustomVersionDialogListener createCustomDialogTwo(final String isForce) {
        //第二个参数为UI数据，可以是自定义的实体，可以根据需要传递参数
        return (context, versionBundle) -> {

            BaseDialog baseDialog = new BaseDialog(context, R.style.customdialog, R.layout.dialog_upgrade);
            ImageView ivClose = baseDialog.findViewById(R.id.close_bt);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isForce.equalsIgnoreCase("true")){
                        AllenVersionChecker.getInstance().cancelAllMission();
                        baseDialog.dismiss();

                    }

                }
            });
            if (isForce.equalsIgnoreCase("true")){
                baseDialog.setCanceledOnTouchOutside(false);
                if (context instanceof Activity) {
                    ((Activity) context).setFinishOnTouchOutside(false);

                }
            }else {
                baseDialog.setCanceledOnTouchOutside(true);
            }
            baseDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true marks the key as handled, so the dialog ignores it.
                    if (isForce.equalsIgnoreCase("true")){
                        return true;
                    }else {
                        return false;
                    }
                }
            });
            return baseDialog;
        };
    }



    /**
     * In the content text, %d takes the progress and %% gives a literal percent sign, so a
     * progress of 42 reads 进度:42%/100%.
     */
    private NotificationBuilder createCustomNotification() {
        return NotificationBuilder.create()
                .setRingtone(true)
                .setIcon(R.mipmap.app_logo)
                .setTicker("custom_ticker")
                .setContentTitle("正在下载...")
                .setContentText("进度:%d%%/100%%");
    }
}
