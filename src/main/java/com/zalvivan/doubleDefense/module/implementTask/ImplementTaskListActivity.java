/*
 * Hosts one ImplementTaskListFragment through SingleFragmentActivity, with a white status bar
 * color and light status-bar mode enabled.
 */
package com.zalvivan.doubleDefense.module.implementTask;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class ImplementTaskListActivity extends SingleFragmentActivity {
    @Override
    public BaseFragment createFragment() {
        return ImplementTaskListFragment.newInstance();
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
