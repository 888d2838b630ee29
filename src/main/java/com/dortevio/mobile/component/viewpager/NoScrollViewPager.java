/*
 * Turns off touch paging by refusing to intercept or handle any touch, so only setCurrentItem
 * changes the page.
 */
package com.dortevio.mobile.component.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * @Description: ~ 不能手势滑动的ViewPager，页面只由setCurrentItem切换（上一页/下一页）
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches stay with the current page's children, so their own clicks and scrolling still
        // work.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A drag that reaches the pager is not consumed and does not start a page swipe.
        return false;
    }
}
