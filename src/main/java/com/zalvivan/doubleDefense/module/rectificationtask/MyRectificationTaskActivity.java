/*
 * Hosts the user's rectification task list fragment on a white status bar with the light-mode flag
 * set. It reads no intent extras and builds the fragment without arguments.
 */
package com.zalvivan.doubleDefense.module.rectificationtask;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * 我的整改任务
 */
public class MyRectificationTaskActivity extends SingleFragmentActivity {

    @Override
    public BaseFragment createFragment() {
        return MyRectificationTaskFragment.newInstance();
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
