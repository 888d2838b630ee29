/*
 * Shows a web map page inside a WebView and lets that page open native detail screens. The first
 * time the fragment becomes visible, it builds the page address from the build mode, the package
 * name, the auth token and the user's unit number, and loads it. Later visits call the page's
 * reLoad() function instead of loading it again. Script calls come back through the AndroidJs
 * bridge, which packs the data into a Bundle and starts the matching detail activity. The
 * presenter callbacks are left empty, so no map data is loaded natively.
 */
package com.zalvivan.doubleDefense.module.map;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dortevio.mobile.common.utils.GsonUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.module.hiddenexamine.MyHiddenReportDetailsActivity;
import com.zalvivan.doubleDefense.module.map.bean.LayerBean;
import com.zalvivan.doubleDefense.module.map.bean.RiskPointBean;
import com.zalvivan.doubleDefense.module.map.presenter.MapPresenter;
import com.zalvivan.doubleDefense.module.map.view.IMapView;
import com.zalvivan.doubleDefense.module.risklist.RiskListDetailsActivity;
import com.zalvivan.doubleDefense.module.risklist.bean.RiskList;

import java.util.List;

public class RiskMapFragment extends AnQuanMVPFragment<MapPresenter> implements IMapView {
    private WebView mWebView;
    /**
     * Becomes true once the map page has been loaded, so any later visibility only triggers
     * reLoad() on the page that is already open.
     */
    private boolean mIsFirst = false;

    /**
     * The arguments bundle is empty; callers pass nothing in, and the map address is built later
     * from application state.
     */
    public static RiskMapFragment newInstant() {
        Bundle args = new Bundle();
        RiskMapFragment fragment = new RiskMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        mWebView = view.findViewById(R.id.map_web);
        initWeb();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This uses mWebView after super.onDestroy, so initViews must have run first; the blank
        // page replaces the map before the WebView is released.
        mWebView.loadUrl("about:blank");
        mWebView.destroy();
    }

    private void initWeb() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        // JavaScript is required both for the map page itself and for the AndroidJs bridge and the
        // evaluateJavascript call below.
        webSettings.setJavaScriptEnabled(true);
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
        webSettings.setDisplayZoomControls(false);
        //开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //解决webview加载http和https混合的问题
        //5.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The bridge is registered before any loadUrl call, because an interface added to a
        // WebView becomes visible to page scripts only from the next page load on.
        mWebView.addJavascriptInterface(new AndroidJs(getActivity()), "AndroidJs");
    }

    /**
     * The page calls these methods by name on the injected AndroidJs object; each one turns its
     * argument into Bundle extras for a detail screen.
     */
    public class AndroidJs {

        private Context mContext;

        public AndroidJs(Context context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public void RiskListDetails(String json) {
            // The JSON from the page must map onto the RiskList fields; the whole record travels
            // under "risk_list", and its identify way is copied out separately as "mode".
            RiskList riskList = GsonUtils.getInstance().fromJson(json, RiskList.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("risk_list", riskList);
            bundle.putString("mode", riskList.getIdentifyWay());
            jumpActivity(RiskListDetailsActivity.class, bundle, false);
        }

        @JavascriptInterface
        public void DetailsOfHiddenDanger(String mHiddenTroubleSn) {
            // Only the hidden trouble serial is handed over, so the detail screen works from that
            // key alone.
            Bundle bundle = new Bundle();
            bundle.putString("hiddenTroubleSn", mHiddenTroubleSn);
            jumpActivity(MyHiddenReportDetailsActivity.class, bundle, false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The fragment relies on the visibility hint from its pager parent rather than on
        // onResume, so the map loads only when the tab is actually shown.
        if (isVisibleToUser) {
            if (!mIsFirst) {
                // Develop mode uses the local test host. A release build whose package name
                // matches uses the HTTPS host, and any other package uses the remaining host.
                // Every address carries the token, the unitSn and t=currentTimeMillis, so each
                // first load gets a unique URL.
                String url = "";
                if (BaseApplication.getInstance().isDevelopMode()) {
                    url = "http://192.168.0.123:30009/#/cadMap?token=" + BaseApplication.getInstance().getAuthToken() + "&unitSn=" + BaseApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn() + "&t=" + System.currentTimeMillis();
                } else {
                    if (BaseApplication.getInstance().getAppPackageName().equals("com.zalvivan.doubleDefense")) {
                        url = "https://h5.map-service.example/#/cadMap?token=" + BaseApplication.getInstance().getAuthToken() + "&unitSn=" + BaseApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn() + "&t=" + System.currentTimeMillis();
                    } else {
                        url = "http://203.0.113.10:30009/#/cadMap?token=" + BaseApplication.getInstance().getAuthToken() + "&unitSn=" + BaseApplication.getInstance().getBaseSaving().getUserInfo().getUser().getUnitSn() + "&t=" + System.currentTimeMillis();
                    }
                }
                mWebView.loadUrl(url);
                mIsFirst = true;
            } else {
                // reLoad() must be defined by the loaded page; its return value is ignored.
                mWebView.evaluateJavascript("javascript:reLoad()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
            }
        }
    }

    @Override
    public MapPresenter createPresenter() {
        return new MapPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_risk_map;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }

    /**
     * The map content comes entirely from the web page, so there is nothing to load here.
     */
    @Override
    public void initData() {
    }


    @Override
    public void setListener() {

    }

    @Override
    public void onNextError(String err) {
    }

    @Override
    public void onFaild(String err) {
    }

    @Override
    public void onSucess(LayerBean layerBean) {
    }

    @Override
    public void onSucess(int size, List<RiskPointBean> beans) {
    }

}
