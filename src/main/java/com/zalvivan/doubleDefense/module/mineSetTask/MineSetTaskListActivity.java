/*
 * Hosts the fragment returned by MineSetTaskListFragment.newInstance as the only screen of a
 * single-fragment activity. It asks for a white status bar in light mode.
 */
package com.zalvivan.doubleDefense.module.mineSetTask;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class MineSetTaskListActivity extends SingleFragmentActivity {

    @Override
    public BaseFragment createFragment() {
        return MineSetTaskListFragment.newInstance();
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
