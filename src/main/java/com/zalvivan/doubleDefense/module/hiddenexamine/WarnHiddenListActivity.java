/*
 * Hosts WarnHiddenListFragment as the screen's only fragment, with a white status bar in light
 * mode so that its icons are drawn dark and stay readable.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class WarnHiddenListActivity extends SingleFragmentActivity {

    @Override
    public BaseFragment createFragment() {
        return WarnHiddenListFragment.newInstance();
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
