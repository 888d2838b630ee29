/*
 * A WebView subclass with no added behaviour; its constructor only passes context and layout
 * attributes.
 */
package com.dortevio.mobile.component.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * @Description: ~ 显示富文本内容的WebView
 */
public class WebViewMod extends WebView {

    public WebViewMod(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
