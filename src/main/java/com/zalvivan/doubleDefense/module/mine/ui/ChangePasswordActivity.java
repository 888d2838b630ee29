/*
 * Hosts ChangePasswordFragment as the single fragment of the change-login-password screen, with a
 * non-light status bar and a status bar colour value of 0.
 */
package com.zalvivan.doubleDefense.module.mine.ui;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;

/**
 * 修改登录密码
 */

public class ChangePasswordActivity extends SingleFragmentActivity {



    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }

    @Override
    public BaseFragment createFragment() {
        return ChangePasswordFragment.newInstance();
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }
}
