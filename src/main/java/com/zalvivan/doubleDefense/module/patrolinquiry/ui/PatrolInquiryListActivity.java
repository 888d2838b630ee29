/*
 * Shows PatrolInquiryListFragment as the activity's single fragment, with status-bar colour 0 and
 * light mode turned off.
 */
package com.zalvivan.doubleDefense.module.patrolinquiry.ui;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;

public class PatrolInquiryListActivity extends SingleFragmentActivity {

    @Override
    public BaseFragment createFragment() {
        return PatrolInquiryListFragment.newInstance();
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
