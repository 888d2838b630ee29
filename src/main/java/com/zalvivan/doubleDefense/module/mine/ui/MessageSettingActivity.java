/*
 * Hosts MessageSettingFragment as the screen's single fragment, with status bar color 0 and light
 * mode off, the same values the fragment itself returns.
 */
package com.zalvivan.doubleDefense.module.mine.ui;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;

public class MessageSettingActivity extends SingleFragmentActivity {

    @Override
    public BaseFragment createFragment() {
        return MessageSettingFragment.newInstance();
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }
}
