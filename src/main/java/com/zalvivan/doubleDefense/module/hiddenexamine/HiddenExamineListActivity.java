/*
 * Hosts the hidden-trouble examine list screen as a single HiddenExamineListFragment, with a white
 * status bar colour and light status bar mode off.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class HiddenExamineListActivity extends SingleFragmentActivity {

    @Override
    public BaseFragment createFragment() {
        return HiddenExamineListFragment.newInstance();
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }
}
