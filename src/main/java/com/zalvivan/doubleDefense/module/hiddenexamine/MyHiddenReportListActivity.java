package com.zalvivan.doubleDefense.module.hiddenexamine;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * Hosts MyHiddenReportListFragment in a single-fragment container, with a white status bar that is in
 * light mode.
 */
public class MyHiddenReportListActivity extends SingleFragmentActivity {

    @Override
    public BaseFragment createFragment() {
        return MyHiddenReportListFragment.newInstance();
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
