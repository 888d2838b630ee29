/*
 * Hosts HiddenAccountListFragment as its single fragment, with a white status bar set to light
 * mode.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * 隐患台账
 */
public class SuperiorInspectionListActivity extends SingleFragmentActivity {

    @Override
    public BaseFragment createFragment() {
        return HiddenAccountListFragment.newInstance();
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
