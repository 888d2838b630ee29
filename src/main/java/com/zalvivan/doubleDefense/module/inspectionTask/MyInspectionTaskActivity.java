/*
 * Hosts MyInspectionTaskFragment as its single fragment, with a white status bar in light mode.
 */
package com.zalvivan.doubleDefense.module.inspectionTask;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * 排查任务
 */

public class MyInspectionTaskActivity extends SingleFragmentActivity {
    @Override
    public BaseFragment createFragment() {
        return MyInspectionTaskFragment.newInstance();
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
