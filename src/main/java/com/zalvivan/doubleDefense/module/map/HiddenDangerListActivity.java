/*
 * Hosts a single HiddenDangerListFragment, forwarding the locationSn and sourceOfDangerGrades
 * intent extras into it, and asks for a white status bar in light mode.
 */
package com.zalvivan.doubleDefense.module.map;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class HiddenDangerListActivity extends SingleFragmentActivity {
    private String locationSn;
    private String sourceOfDangerGrades;

    @Override
    public BaseFragment createFragment() {
        return HiddenDangerListFragment.newInstance(locationSn,sourceOfDangerGrades);
    }

    @Override
    public void getIntentExtras() {
        // createFragment reads these two fields, so they have to be filled here first. newInstance
        // takes locationSn first, then sourceOfDangerGrades.
        super.getIntentExtras();
        if (getIntent() != null) {
            locationSn = getIntent().getExtras().getString("locationSn");
            sourceOfDangerGrades = getIntent().getExtras().getString("sourceOfDangerGrades");
        }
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
