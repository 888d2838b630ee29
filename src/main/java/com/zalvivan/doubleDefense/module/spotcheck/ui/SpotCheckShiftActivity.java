/*
 * Hosts SpotCheckShiftFragment as its single fragment and returns 0 for the status bar color with
 * light mode off.
 */
package com.zalvivan.doubleDefense.module.spotcheck.ui;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;

public class SpotCheckShiftActivity extends SingleFragmentActivity {

    @Override
    public BaseFragment createFragment() {
        return SpotCheckShiftFragment.newInstance();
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
