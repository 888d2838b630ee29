/*
 * Hosts the notice list screen: the single-fragment base gets one NoticeListFragment from
 * createFragment, and a white status bar that reports light mode.
 */
package com.zalvivan.doubleDefense.module.notice;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * 我的通知列表
 */

public class NoticeActivity extends SingleFragmentActivity {

    @Override
    public BaseFragment createFragment() {
        return NoticeListFragment.newInstance();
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
