/*
 * Hosts ThreeViolationsListFragment as the activity's only fragment, with a transparent status bar
 * color and light status bar mode turned off.
 */
package com.zalvivan.doubleDefense.module.violations;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class ThreeViolationsListActivity extends SingleFragmentActivity {
    @Override
    public BaseFragment createFragment() {
        return ThreeViolationsListFragment.newInstance();
    }

    @Override
    public int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }
}
