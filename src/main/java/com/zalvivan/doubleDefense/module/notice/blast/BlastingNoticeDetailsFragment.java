/*
 * Shows one blasting notice: its explanation, blast time and notice start and end times as text,
 * and its location on a web page in a WebView. The notice travels in the arguments bundle under
 * the same key the activity uses. initViews finds the views and configures the WebView, initData
 * fills them, and onDestroy tears the WebView down.
 */
package com.zalvivan.doubleDefense.module.notice.blast;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.TextUtil;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.module.notice.blast.bean.BlastingNotice;

public class BlastingNoticeDetailsFragment extends AnQuanBaseFragment {

    private BlastingNotice mBlastingNotice;

    private TextView mExplain, mTime;
    private TextView mStarTime, mEndTime;
    private WebView mWebView;

    /**
     * Keeps the notice, which may be null, in the fragment arguments so it is restored together
     * with the fragment.
     */
    public static BlastingNoticeDetailsFragment newInstance(BlastingNotice blastingNotice) {
        //传递参数
        Bundle bundle = new Bundle();
        bundle.putSerializable("blastingNotice", blastingNotice);
        BlastingNoticeDetailsFragment fragment = new BlastingNoticeDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View rootView) {
        setTitle(rootView, "爆破详情");
        mExplain = (TextView) rootView.findViewById(R.id.blasting_explain);
        mTime = (TextView) rootView.findViewById(R.id.blasting_time);
        mStarTime = (TextView) rootView.findViewById(R.id.notice_starTime);
        mEndTime = (TextView) rootView.findViewById(R.id.notice_endTime);
        mWebView = (WebView) rootView.findViewById(R.id.map_web);
        initWeb();
    }

    /**
     * JavaScript and DOM storage are enabled for the loaded page. LOAD_CACHE_ELSE_NETWORK uses a
     * cached copy even when it has expired and goes to the network only when there is none.
     * setUseWideViewPort is called twice, and the later false is the setting in effect.
     */
    private void initWeb() {
        WebSettings localWebSettings = mWebView.getSettings();
        localWebSettings.setDefaultTextEncodingName("utf-8");
        localWebSettings.setUseWideViewPort(true);
        localWebSettings.setLoadWithOverviewMode(true);
        localWebSettings.setBuiltInZoomControls(false);
        localWebSettings.setJavaScriptEnabled(true);
        localWebSettings.setUseWideViewPort(false);
        localWebSettings.setSupportZoom(true);
        localWebSettings.supportMultipleWindows();
        localWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        localWebSettings.setAllowFileAccess(false);
        localWebSettings.setNeedInitialFocus(true);
        localWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        localWebSettings.setLoadWithOverviewMode(true);
        //自动加载图片
        localWebSettings.setLoadsImagesAutomatically(true);
        localWebSettings.setDomStorageEnabled(true);
    }

    /**
     * Loading a blank page before destroy stops the current page. The WebView must not be used
     * after destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //加载空白页
        mWebView.loadUrl("about:blank");
        mWebView.destroy();
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            mBlastingNotice = (BlastingNotice) getArguments().getSerializable("blastingNotice");
        }

        // With no notice, the views keep their layout text and no page is loaded.
        if (mBlastingNotice == null) {
            return;
        }

        // Each field is set only when it is non-empty, so a blank value leaves the layout's
        // default text in place.
        if (!TextUtil.isEmpty(mBlastingNotice.getShootingExplain())) {
            mExplain.setText(mBlastingNotice.getShootingExplain());
        }
        if (!TextUtil.isEmpty(mBlastingNotice.getShootingTime())) {
            mTime.setText(mBlastingNotice.getShootingTime());
        }
        if (!TextUtil.isEmpty(mBlastingNotice.getStartTime())) {
            mStarTime.setText(mBlastingNotice.getStartTime());
        }
        if (!TextUtil.isEmpty(mBlastingNotice.getEndTime())) {
            mEndTime.setText(mBlastingNotice.getEndTime());
        }
        String url = "";
        // Uri.encode percent-encodes the location before it becomes a query parameter, for example
        // "a b,c" becomes "a%20b%2Cc". The running app's package name selects the URL, and all
        // three known packages get the same page. Any other package, or an empty location, leaves
        // url empty.
        if (!TextUtil.isEmpty(mBlastingNotice.getLocation())) {
            String location = Uri.encode(mBlastingNotice.getLocation());
            if (BaseApplication.getInstance().getAppPackageName().equals("com.zalvivan.yunnan.doubleDefense")) {
                url = "http://h5.example/#/hazard/blast?location=" + location;
            } else if (BaseApplication.getInstance().getAppPackageName().equals("com.ylzx.doubleDefense")) {
                url = "http://h5.example/#/hazard/blast?location=" + location;
            } else if (BaseApplication.getInstance().getAppPackageName().equals("com.ydjc.doubleDefense")) {
                url = "http://h5.example/#/hazard/blast?location=" + location;
            }
            Log.e("long", url);
        }
        mWebView.loadUrl(url);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_blasting_details;
    }

}
