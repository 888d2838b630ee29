/*
 * Hosts ShiftRejectDetailsFragment in a single-fragment activity with a transparent, non-light
 * status bar.
 */
package com.zalvivan.doubleDefense.module.shiftoverreject.ui;

import android.graphics.Color;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;

/***
 * 交班驳回详情
 */
public class ShiftRejectDetailsActivity extends SingleFragmentActivity {
    @Override
    public BaseFragment createFragment() {
        // No intent data is passed; the detail data arrives through the events posted by
        // ShiftOverRejectFragment.
        return ShiftRejectDetailsFragment.newInstance();
    }



    /**
     * 状态栏颜色
     *
     * @return 状态栏颜色
     */
    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    /**
     * 状态栏是否为浅色模式
     *
     * @return true浅色
     */
    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }
}
