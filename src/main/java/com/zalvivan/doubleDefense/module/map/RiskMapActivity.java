/*
 * Hosts the single fragment returned by selectRiskMapFragment.newInstant() and asks for a white
 * status bar in light mode.
 */
package com.zalvivan.doubleDefense.module.map;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class RiskMapActivity extends SingleFragmentActivity {
    @Override
    public BaseFragment createFragment() {
        return selectRiskMapFragment.newInstant();
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }

}
