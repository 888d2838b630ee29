/*
 * Hosts PatrolInquiryDetailsListFragment, created through its no-argument newInstance, and keeps
 * the status bar out of light mode.
 */
package com.zalvivan.doubleDefense.module.patrolinquiry.ui;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;

/**
 *@Description : 巡检详情列表
 */
public class PatrolInquiryDetailsListActivity extends SingleFragmentActivity {

    @Override
    public BaseFragment createFragment() {
        return PatrolInquiryDetailsListFragment.newInstance();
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
