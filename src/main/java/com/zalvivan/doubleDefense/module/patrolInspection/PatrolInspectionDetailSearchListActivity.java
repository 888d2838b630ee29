/*
 * Hosts PatrolInspectionDetailSearchListFragment as a single-fragment screen with a transparent,
 * light-mode status bar.
 */
package com.zalvivan.doubleDefense.module.patrolInspection;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * 巡检详情查询列表
 */
public class PatrolInspectionDetailSearchListActivity extends SingleFragmentActivity {

    /**
     * Holds the "pollingListSn" extra, which stays null until getIntentExtras reads it.
     */
    private String mPollingListSn;
    @Override
    public BaseFragment createFragment() {
        // Passes whatever mPollingListSn holds at call time.
        return PatrolInspectionDetailSearchListFragment.newInstance(mPollingListSn);
    }

    @Override
    public int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }

    @Override
    public void getIntentExtras() {
        if (getIntent() != null) {
            mPollingListSn = getIntent().getExtras().getString("pollingListSn");
        }
    }
}
