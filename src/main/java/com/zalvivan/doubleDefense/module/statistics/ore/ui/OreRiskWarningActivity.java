/*
 * Hosts the fragment from OreRiskWarningFragment.newInstance in a single-fragment activity,
 * returning 0 as the status bar color and false for light mode.
 */
package com.zalvivan.doubleDefense.module.statistics.ore.ui;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;

/**
 * 描述：矿山风险预警Activity
 */
public class OreRiskWarningActivity extends SingleFragmentActivity {

    @Override
    public BaseFragment createFragment() {
        return OreRiskWarningFragment.newInstance();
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
