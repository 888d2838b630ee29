/*
 * Activity wrapper whose only content is a new PlanningTasksDetailsListFragment; it reports false
 * for light status bar mode and 0 as the status bar color.
 */
package com.zalvivan.doubleDefense.module.tasksearch.ui;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;

/**
 * 单个设备的详细信息Activity
 */

public class PlanningTasksDetailsListActivity extends SingleFragmentActivity {
    @Override
    public BaseFragment createFragment() {
        return PlanningTasksDetailsListFragment.newInstance();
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
