/*
 * Hosts OnePostOnePeriodDetailFragment as its single fragment and asks for a white, light-mode
 * status bar.
 */
package com.zalvivan.doubleDefense.module.notice;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * 详情
 * 一岗一单一档一奖惩
 */

public class OnePostOnePeriodDetailActivity extends SingleFragmentActivity {

    /**
     * The fragment is created with empty arguments, because it takes its content from a sticky
     * event.
     */
    @Override
    public BaseFragment createFragment() {
        return OnePostOnePeriodDetailFragment.newInstance();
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
