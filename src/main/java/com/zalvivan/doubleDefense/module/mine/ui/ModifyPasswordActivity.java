/*
 * Hosts ModifyPasswordFragment as the single fragment of a SingleFragmentActivity, returning 0 for
 * the status bar color and false for light mode.
 */
package com.zalvivan.doubleDefense.module.mine.ui;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;

public class ModifyPasswordActivity extends SingleFragmentActivity {

    @Override
    public BaseFragment createFragment() {
        return ModifyPasswordFragment.newInstance();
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
