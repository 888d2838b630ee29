/*
 * A NestedScrollView subclass that adds no behaviour; its constructor only hands context and
 * layout attributes to the parent.
 */
package com.dortevio.mobile.component.scrollview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * @Description: ~ 工作首页的滚动容器
 */
public class CustomScrollView extends NestedScrollView {

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
