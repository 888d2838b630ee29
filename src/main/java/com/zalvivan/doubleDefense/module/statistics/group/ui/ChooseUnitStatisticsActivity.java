/*
 * Passes an int read from the intent straight to the unit chooser fragment.
 */
package com.zalvivan.doubleDefense.module.statistics.group.ui;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;

/**
 * Hosts ChooseUnitStatisticsFragment. The "type" extra is handed to the fragment and comes back
 * in ChooseUnitEvent.
 */
public class ChooseUnitStatisticsActivity extends SingleFragmentActivity {

    private int type;

    /**
     * If the intent or its extras are missing, type stays at its default of 0. getInt also returns
     * 0 for an absent key, so the fragment cannot tell a real 0 from no value.
     */
    @Override
    public void getIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            type = getIntent().getExtras().getInt("type");
        }
    }

    @Override
    public BaseFragment createFragment() {
        return ChooseUnitStatisticsFragment.newInstance(type);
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
