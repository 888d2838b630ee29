package com.zalvivan.doubleDefense.module.Dynamiccheck;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * Hosts the inspection task list with a white status bar and light mode on.
 */
public class InspectionTaskListActivity extends SingleFragmentActivity {
    @Override
    public BaseFragment createFragment() {
        return InspectionTaskListFragment.newInstance();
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
