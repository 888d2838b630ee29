/*
 * Chrome client that shows a page's JavaScript alert as a native dialog titled 提示 (notice), with
 * one 确定 (OK) button.
 */
package com.zalvivan.doubleDefense.module.implementTask;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class AlerWebViewClient extends WebChromeClient {

    Context context = null;
    public int FILECHOOSER_RESULTCODE = 100001;
    ValueCallback mUploadMessage = null;

    public AlerWebViewClient(Context context) {
        this.context = context;
    }

    /**
     * Returning true tells the WebView the alert is handled here. The page stays blocked until
     * result.confirm runs. Only the button calls it, and the dialog is not cancelable, so back
     * presses or outside taps cannot leave the alert unanswered.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("提示：")//设置对话框标题
                .setMessage(message)//设置显示的内容
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
        builder.setCancelable(false);
        builder.create();
        builder.show();
        return true;
    }
}
