/*
 * Hosts GroupHiddenStatisticsFragment as its only fragment, and passes 0 as the status bar color
 * with light mode turned off.
 */
package com.zalvivan.doubleDefense.module.statistics.group.ui;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;

public class GroupHiddenStatisticsActivity extends SingleFragmentActivity {

    @Override
    public BaseFragment createFragment() {
        return GroupHiddenStatisticsFragment.newInstance();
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
