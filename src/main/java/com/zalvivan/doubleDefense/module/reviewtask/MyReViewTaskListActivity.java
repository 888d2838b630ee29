/*
 * Single-fragment activity for the "my review" list; it creates a MyReViewTaskListFragment with no
 * arguments and asks for a white status bar in light mode.
 */
package com.zalvivan.doubleDefense.module.reviewtask;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * 我的复查列表
 */
public class MyReViewTaskListActivity extends SingleFragmentActivity {


    @Override
    public BaseFragment createFragment() {
        return MyReViewTaskListFragment.newInstance();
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
