/*
 * Hosts ThreeViolationsMapListFragment as a single-fragment screen, passing it the locationSn
 * extra from the starting intent, with a transparent status bar and light mode off.
 */
package com.zalvivan.doubleDefense.module.violations;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * @description:   三违列表
 */
public class ThreeViolationsMapListActivity extends SingleFragmentActivity {

    private String locationSn;

    /**
     * @description: 初始化Intent 值
     */
    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        // Without extras, locationSn stays null and the fragment gets a null argument.
        if (getIntent().getExtras() != null) {
            locationSn = getIntent().getExtras().getString("locationSn");
        }
    }

    @Override
    public BaseFragment createFragment() {
        return ThreeViolationsMapListFragment.newInstance(locationSn);
    }

    @Override
    public int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }
}
