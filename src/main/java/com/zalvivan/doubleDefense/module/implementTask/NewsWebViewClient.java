package com.zalvivan.doubleDefense.module.implementTask;

import android.webkit.WebViewClient;

/**
 * 富文本内容的 WebViewClient，页面内的链接在当前 WebView 中打开
 */
public class NewsWebViewClient extends WebViewClient {
}
