/*
 * Hosts a single LoginFragment and gives the screen a white status bar in light mode.
 */
package com.zalvivan.doubleDefense.module.login.ui;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class LoginActivity extends SingleFragmentActivity {

    /**
     * Each call creates a new fragment through LoginFragment.newInstance, with empty arguments.
     */
    @Override
    public BaseFragment createFragment() {
        return LoginFragment.newInstance();
    }

    @Override
    public int getStatusBarColor() {
        return R.color.aq_color_white;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }
}
