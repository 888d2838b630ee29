/*
 * Hosts SplashFragment, which holds all splash behaviour; the activity only supplies that fragment
 * through createFragment and sets the status bar color and light mode, and its onCreate adds
 * nothing to the base class.
 */
package com.zalvivan.doubleDefense.module.splash.ui;

import android.os.Bundle;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class SplashActivity extends SingleFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public BaseFragment createFragment() {

        return new SplashFragment();
    }

    @Override
    public int getStatusBarColor() {
        return R.color.logo;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }
}
