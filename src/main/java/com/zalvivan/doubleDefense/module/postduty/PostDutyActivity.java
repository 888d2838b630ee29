/*
 * Hosts a single-fragment screen. The base activity asks it for the fragment to show, which is a
 * fresh PostDutyFragment, and for its status bar settings: white colour, not light mode.
 */
package com.zalvivan.doubleDefense.module.postduty;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * @Description :岗位职责
 */
public class PostDutyActivity extends SingleFragmentActivity {

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }
    
    @Override
    public BaseFragment createFragment() {
        return PostDutyFragment.newInstance();
    }
}
