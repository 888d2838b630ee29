/*
 * Makes the WebView take its full content height by measuring it against an at-most height far
 * larger than any screen.
 */
package com.dortevio.mobile.component.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * @Description: ~ 放在ScrollView中的WebView，高度取全部内容，自身不滚动
 */
public class NoScrollWebView extends WebView {

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits within the MeasureSpec size bits, so the size does not spill
        // into the mode bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
