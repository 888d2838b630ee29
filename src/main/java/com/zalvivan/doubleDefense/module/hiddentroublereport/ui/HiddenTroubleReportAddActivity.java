/*
 * Hosts one HiddenTroubleReportAddFragment, made by its newInstance factory, in a
 * SingleFragmentActivity with a white status bar in light mode.
 */
package com.zalvivan.doubleDefense.module.hiddentroublereport.ui;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class HiddenTroubleReportAddActivity extends SingleFragmentActivity {
    @Override
    public BaseFragment createFragment() {
        return HiddenTroubleReportAddFragment.newInstance();
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    /**
     * Paired with the white bar color returned above.
     */
    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }
}
