/*
 * Hosts a single LocationListFragment and passes along the riskAreaSn read from the launching
 * intent's extras. When there are no extras, null is passed.
 */
package com.zalvivan.doubleDefense.module.location.ui;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class LocationListActivity extends SingleFragmentActivity {

    private String riskAreaSn;

    @Override
    public BaseFragment createFragment() {
        // riskAreaSn is whatever getIntentExtras has stored by the time this runs, or null
        // otherwise.
        return LocationListFragment.newInstance(riskAreaSn);
    }

    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        if (getIntent().getExtras() != null) {
            riskAreaSn = getIntent().getExtras().getString("riskAreaSn");
        }
    }

    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }
}
