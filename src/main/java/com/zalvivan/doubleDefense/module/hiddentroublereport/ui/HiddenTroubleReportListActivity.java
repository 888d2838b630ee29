/*
 * Hosts one HiddenTroubleReportListFragment, from its newInstance factory, in a
 * SingleFragmentActivity with a white status bar in light mode, the same settings as the add
 * screen.
 */
package com.zalvivan.doubleDefense.module.hiddentroublereport.ui;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class HiddenTroubleReportListActivity extends SingleFragmentActivity {
    @Override
    public BaseFragment createFragment() {
        return HiddenTroubleReportListFragment.newInstance();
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
