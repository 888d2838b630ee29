/*
 * Hosts MyCheckListFragment as its single fragment, with a white status bar in light mode.
 */
package com.zalvivan.doubleDefense.module.inspectionTask;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * 定期排查
 */
public class MyCheckListActivity extends SingleFragmentActivity {
    @Override
    public BaseFragment createFragment() {
        return MyCheckListFragment.newInstance();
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
