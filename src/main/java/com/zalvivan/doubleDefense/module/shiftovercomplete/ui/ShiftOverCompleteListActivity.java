/*
 * Hosts the shift handover list screen: createFragment supplies a new
 * ShiftOverCompleteListFragment as the single fragment, and the status bar hooks return color 0
 * and non-light mode.
 */
package com.zalvivan.doubleDefense.module.shiftovercomplete.ui;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;

public class ShiftOverCompleteListActivity extends SingleFragmentActivity {

    @Override
    public BaseFragment createFragment() {
        return ShiftOverCompleteListFragment.newInstance();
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
