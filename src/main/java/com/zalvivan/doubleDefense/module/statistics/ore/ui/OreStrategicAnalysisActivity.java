/*
 * Hosts the fragment from OreStrategicAnalysisFragment.newInstance in a single-fragment activity,
 * with a status bar color of 0 and light mode turned off.
 */
package com.zalvivan.doubleDefense.module.statistics.ore.ui;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;

/**
 * 描述：矿山战略分析Activity
 */
public class OreStrategicAnalysisActivity extends SingleFragmentActivity {
    @Override
    public BaseFragment createFragment() {
        return OreStrategicAnalysisFragment.newInstance();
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
