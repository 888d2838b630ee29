/*
 * Hosts PushMessageListFragment as the single fragment of a SingleFragmentActivity, returning 0
 * for the status bar color and false for light mode.
 */
package com.zalvivan.doubleDefense.module.mine.ui;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;

public class PushMessageListActivity extends SingleFragmentActivity {
    @Override
    public BaseFragment createFragment() {
        return PushMessageListFragment.newInstance();
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }
}
