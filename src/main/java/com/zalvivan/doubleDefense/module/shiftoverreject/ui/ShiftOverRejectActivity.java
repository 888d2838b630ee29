/*
 * Shows ShiftOverRejectFragment as this activity's single fragment through
 * SingleFragmentActivity's createFragment hook, returning 0 and false for the status-bar colour
 * and light-mode settings.
 */
package com.zalvivan.doubleDefense.module.shiftoverreject.ui;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;

public class ShiftOverRejectActivity extends SingleFragmentActivity{
    @Override
    public BaseFragment createFragment() {
        return ShiftOverRejectFragment.newInstance();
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
