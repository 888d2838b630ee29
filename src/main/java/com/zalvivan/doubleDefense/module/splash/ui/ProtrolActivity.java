/*
 * Shows one of two web pages in a WebView under a matching title, chosen by the "type" string
 * extra of the launching intent, and closes when the back row is tapped. onCreate inflates its own
 * layout, reads the extra and then calls showWebViewByUrl, which configures the WebView before
 * loading the address.
 */
package com.zalvivan.doubleDefense.module.splash.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.zalvivan.doubleDefense.R;

public class ProtrolActivity extends SingleFragmentActivity {
    MediumFontTextView mTitle;
    LinearLayout mBackTitle;
    WebView mWebView;
    /**
     * Holds the "type" extra; it stays null when the intent has no extras, and null selects the
     * second page.
     */
    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protrol);
        mWebView = (WebView) findViewById(R.id.url);
        mTitle = (MediumFontTextView) findViewById(R.id.title_name);
        mBackTitle = (LinearLayout) findViewById(R.id.back_btn);
        if(getIntent().getExtras()!=null){
            type = getIntent().getExtras().getString("type");
        }

        // Calling equalsIgnoreCase on the literal tolerates a null type; "1" loads the service
        // agreement page, while null or any other value, for example "2", loads the privacy policy
        // page.
        if("1".equalsIgnoreCase(type)){
            showWebViewByUrl(mWebView,"https://www.vendor.example/zhyhxy.html");
            mTitle.setText("服务协议");
        }else {
            showWebViewByUrl(mWebView,"https://www.vendor.example/zhystk.html");
            mTitle.setText("隐私政策");
        }

        mBackTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public BaseFragment createFragment() {
        return null;
    }
    //设置WebView的属性
    public void showWebViewByUrl(WebView webView, String url) {
        // Settings are applied before loadUrl so the first load already uses them: zoom is off,
        // text is scaled to 90 percent, and LOAD_NO_CACHE makes each load come from the network
        // instead of the cache.
        WebSettings webSettings = webView.getSettings();
        // 开启js
        webSettings.setJavaScriptEnabled(true);
        //设置加载进来的页面自适应手机屏幕
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        //设置缩放比例
        webSettings.setTextZoom(90);
        //设置文本的编码
        webSettings.setDefaultTextEncodingName("utf-8");
        //设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 加载页面
        webView.loadUrl(url);
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }
}
