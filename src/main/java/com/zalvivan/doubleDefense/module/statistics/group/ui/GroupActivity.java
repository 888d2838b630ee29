package com.zalvivan.doubleDefense.module.statistics.group.ui;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * Hosts GroupFragment with a white status bar color and light mode on.
 */
public class GroupActivity extends SingleFragmentActivity {

    @Override
    public BaseFragment createFragment() {
        return GroupFragment.newInstance();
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
