/*
 * Hosts the task query list screen as a single fragment, made by
 * QueryTaskListFragment.newInstant(), with a white, light-mode status bar.
 */
package com.zalvivan.doubleDefense.module.queryTask;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class QueryTaskListActivity extends SingleFragmentActivity {

    @Override
    public BaseFragment createFragment() {
        return QueryTaskListFragment.newInstant();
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
