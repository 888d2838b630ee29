/*
 * Hosts MySuperviseTaskListFragment, which is created with an empty argument bundle, in a
 * single-fragment activity whose status bar is white and in light mode.
 */
package com.zalvivan.doubleDefense.module.supervise;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * 描述：我的督办任务列表页面
 */
public class MySuperviseTaskListActivity extends SingleFragmentActivity {

    @Override
    public BaseFragment createFragment() {
        return MySuperviseTaskListFragment.newInstance();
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
