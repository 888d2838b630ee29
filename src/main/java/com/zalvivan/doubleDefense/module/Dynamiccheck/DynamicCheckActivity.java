package com.zalvivan.doubleDefense.module.Dynamiccheck;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * 动态排查
 */
public class DynamicCheckActivity extends SingleFragmentActivity {
    /**
     * Hosts a single DynamicCheckFragment, with a white status bar and light mode on.
     */
    @Override
    public BaseFragment createFragment() {
        return DynamicCheckFragment.newInstance();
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
