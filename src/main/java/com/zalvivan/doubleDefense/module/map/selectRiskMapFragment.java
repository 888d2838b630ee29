/*
 * Lets the user pick a blast point on a web map and sends the chosen coordinates to the rest of
 * the app. initViews sets the title and configures the WebView. initData loads the pickup page
 * with the auth token and wires the confirm button. On confirm, the page's getCoordinate() result
 * is stripped of quotes, posted as an UpdatePointEvent on the event bus, and then finish() is
 * called.
 */
package com.zalvivan.doubleDefense.module.map;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.EventBusUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.module.map.event.UpdatePointEvent;

public class selectRiskMapFragment extends AnQuanBaseFragment {
    private WebView mWebView;
    private TextView mConfirmView;

    public static selectRiskMapFragment newInstant() {
        Bundle args = new Bundle();
        selectRiskMapFragment fragment = new selectRiskMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        // The title reads "Select blast point".
        setTitle(view, "选择爆破点");
        mWebView = view.findViewById(R.id.map_web);
        mConfirmView = view.findViewById(R.id.confirm);
        initWeb();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This assumes initViews already assigned mWebView; the page is cleared before the WebView
        // is destroyed.
        mWebView.loadUrl("about:blank");
        mWebView.destroy();
    }

    private void initWeb() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        // JavaScript must be on for the pickup page and for the getCoordinate() call made on
        // confirm.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setSupportZoom(true);
        webSettings.supportMultipleWindows();
        // 缓存模式设定
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        // 设置是否自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLightTouchEnabled(true);
        webSettings.setDisplayZoomControls(false);
        //开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //解决webview加载http和https混合的问题
        //5.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @Override
    public void initData() {
        // Only the token is passed, so the page decides for itself which map to show for picking.
        String url = "https://h5.map-service.example/#/pickup?token=" + BaseApplication.getInstance().getAuthToken();
        mWebView.loadUrl(url);
        mConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coordinate is read only when the user confirms, so the selection on the page
                // is the single source for the result.
                mWebView.evaluateJavascript("getCoordinate()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        Log.d("TAG-------------", s);
                        // evaluateJavascript returns the result as JSON text, so a string comes
                        // back wrapped in quotes: "abc" arrives as "\"abc\"", and removing every
                        // double quote leaves abc. A function that returns nothing yields the text
                        // null.
                        EventBusUtils.post(new UpdatePointEvent(s.replace("\"","")));
                        // finish() runs only after the event has been posted, so listeners get the
                        // point before this screen goes away.
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_select_risk_map;
    }
}
