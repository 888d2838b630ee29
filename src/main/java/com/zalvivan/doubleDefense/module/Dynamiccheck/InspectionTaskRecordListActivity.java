package com.zalvivan.doubleDefense.module.Dynamiccheck;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * Hosts the inspection record list, opened from the task list's record link; white status bar,
 * light mode on.
 */
public class InspectionTaskRecordListActivity extends SingleFragmentActivity {
    @Override
    public BaseFragment createFragment() {
        return InspectionTaskRecordListFragment.newInstance();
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
