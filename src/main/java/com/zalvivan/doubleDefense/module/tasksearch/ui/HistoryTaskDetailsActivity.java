/*
 * Hosts HistoryTaskDetailsFragment as its single fragment and reports a non-light status bar with
 * color value 0.
 */
package com.zalvivan.doubleDefense.module.tasksearch.ui;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;

/**
 * 我的历史任务详情
 */
public class HistoryTaskDetailsActivity extends SingleFragmentActivity {
    @Override
    public BaseFragment createFragment() {
        // The fragment gets its task from a HistoryTaskEvent, not from this activity.
        return HistoryTaskDetailsFragment.newInstance();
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
