/*
 * Hosts the list of filed three-violations reports by creating ThreeViolationsAddedListFragment as
 * its single fragment, with a transparent status bar and light mode turned off.
 */
package com.zalvivan.doubleDefense.module.violations;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class ThreeViolationsAddedListActivity extends SingleFragmentActivity {


    @Override
    public BaseFragment createFragment() {
        return ThreeViolationsAddedListFragment.newInstance();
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
