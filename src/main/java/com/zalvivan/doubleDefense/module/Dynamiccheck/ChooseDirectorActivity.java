/*
 * Hosts ChooseDirectorFragment as this screen's single fragment, with a white status bar colour
 * and status-bar light mode switched off.
 */
package com.zalvivan.doubleDefense.module.Dynamiccheck;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class ChooseDirectorActivity extends SingleFragmentActivity {
    @Override
    public BaseFragment createFragment() {
        return ChooseDirectorFragment.newInstant();
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean  statusBarIsLightMode() {
        return false;
    }
}
