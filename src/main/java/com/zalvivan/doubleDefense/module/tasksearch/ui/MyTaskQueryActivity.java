/*
 * Hosts MyTaskQueryFragment as its single fragment, with a non-light status bar and status bar
 * color value 0.
 */
package com.zalvivan.doubleDefense.module.tasksearch.ui;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;

/**
 * 巡检计划执行查询
 */
public class MyTaskQueryActivity extends SingleFragmentActivity {
    @Override
    public BaseFragment createFragment() {
        // newInstance takes no arguments, so the fragment starts without any data from this
        // activity.
        return MyTaskQueryFragment.newInstance();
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
