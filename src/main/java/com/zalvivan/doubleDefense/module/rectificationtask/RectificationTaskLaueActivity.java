/*
 * Hosts RectificationTaskLaueFragment in a single-fragment activity with a white, light-mode
 * status bar; it reads no intent extras.
 */
package com.zalvivan.doubleDefense.module.rectificationtask;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 *  整改任务下发
 * **/
public class RectificationTaskLaueActivity extends SingleFragmentActivity {

    @Override
    public BaseFragment createFragment() {
        return RectificationTaskLaueFragment.newInstance();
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
