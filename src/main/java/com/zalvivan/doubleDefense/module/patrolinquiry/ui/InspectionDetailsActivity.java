/*
 * Hosts InspectionDetailsFragment as the fragment of this screen and turns down light status-bar
 * mode; the status-bar colour comes from getStatusBarColor.
 */
package com.zalvivan.doubleDefense.module.patrolinquiry.ui;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;

public class InspectionDetailsActivity extends SingleFragmentActivity {

    @Override
    public BaseFragment createFragment() {
        return InspectionDetailsFragment.newInstance();
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }
}
