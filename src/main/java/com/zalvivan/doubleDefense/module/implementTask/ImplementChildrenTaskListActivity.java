/*
 * Hosts ImplementChildrenTaskListFragment for one task. getIntentExtras reads the taskSn string
 * extra, and createFragment hands it to newInstance, so the extra must be read before the fragment
 * is built. The status bar is white in light mode.
 */
package com.zalvivan.doubleDefense.module.implementTask;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * 子任务列表界面
 */
public class ImplementChildrenTaskListActivity extends SingleFragmentActivity {

    private String taskSn;

    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        if (getIntent() != null) {
            taskSn = getIntent().getExtras().getString("taskSn");
        }
    }

    @Override
    public BaseFragment createFragment() {
        return ImplementChildrenTaskListFragment.newInstance(taskSn);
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
