/*
 * A ViewPager subclass with no added behaviour; its constructor only passes the layout attributes
 * to ViewPager.
 */
package com.dortevio.mobile.component.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * @Description: ~ 岗位流程卡的ViewPager
 */
public class BounceBackViewPager extends ViewPager {

    public BounceBackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
