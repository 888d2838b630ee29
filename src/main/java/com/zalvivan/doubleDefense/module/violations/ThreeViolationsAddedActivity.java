/*
 * Hosts ThreeViolationsAddedFragment as its single fragment, with a transparent status bar and
 * light mode off; the list fragment's add button opens it.
 */
package com.zalvivan.doubleDefense.module.violations;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class ThreeViolationsAddedActivity extends SingleFragmentActivity {
    @Override
    public BaseFragment createFragment() {
        return ThreeViolationsAddedFragment.newInstance();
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
