/*
 * Activity wrapper that hosts a fresh PlanningTasksDetailsFragment as its only content, reporting
 * false for light status bar mode and 0 for the status bar color.
 */
package com.zalvivan.doubleDefense.module.tasksearch.ui;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;

public class PlanningTasksDetailsActivity extends SingleFragmentActivity {
    @Override
    public BaseFragment createFragment() {
        return PlanningTasksDetailsFragment.newInstance();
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
