/*
 * Hosts TaskAdditionFragment as its single fragment, with status bar color 0 and light mode off.
 */
package com.zalvivan.doubleDefense.module.taskaddition.ui;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;

public class TaskAdditionActivity extends SingleFragmentActivity {


    @Override
    public BaseFragment createFragment() {
        return TaskAdditionFragment.newInstance();
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }
}
