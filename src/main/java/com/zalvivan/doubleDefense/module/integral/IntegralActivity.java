/*
 * Screen that hosts a single IntegralFragment. It declares a transparent status bar and reports
 * that the status bar is not in light mode.
 */
package com.zalvivan.doubleDefense.module.integral;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class IntegralActivity extends SingleFragmentActivity {
    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    public BaseFragment createFragment() {
        return IntegralFragment.newInstance();
    }

}
