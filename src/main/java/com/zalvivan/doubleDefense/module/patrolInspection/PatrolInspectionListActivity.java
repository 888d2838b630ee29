/*
 * Opens the in-progress patrol task list by supplying a new PatrolInspectionListFragment, with a
 * transparent status bar color and light mode turned on.
 */
package com.zalvivan.doubleDefense.module.patrolInspection;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class PatrolInspectionListActivity extends SingleFragmentActivity {
    @Override
    public BaseFragment createFragment() {
        // Each call builds a new fragment with an empty arguments bundle.
        return PatrolInspectionListFragment.newInstance();
    }

    /**
     * 获取状态栏颜色
     */
    @Override
    public int getStatusBarColor() {
        return R.color.transparent;
    }

    /**
     * 状态栏的文字颜色
     */
    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }
}
