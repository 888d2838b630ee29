/*
 * Single-fragment host for the card list screen. It creates one OnePostOnePeriodFragment without
 * arguments and shows a white status bar that reports light mode.
 */
package com.zalvivan.doubleDefense.module.notice;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * 一文一期卡片列表
 */

public class OnePostOnePeriodActivity extends SingleFragmentActivity {

    @Override
    public BaseFragment createFragment() {
        return OnePostOnePeriodFragment.newInstance();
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
