/*
 * Hosts the shift handover detail screen: SingleFragmentActivity takes its single fragment from
 * createFragment, a fresh ShiftOverCompleteFragment, and the status bar hooks return color 0 and
 * non-light mode.
 */
package com.zalvivan.doubleDefense.module.shiftovercomplete.ui;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;

public class ShiftOverCompleteActivity extends SingleFragmentActivity {

    @Override
    public BaseFragment createFragment() {
        return ShiftOverCompleteFragment.newInstance();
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
