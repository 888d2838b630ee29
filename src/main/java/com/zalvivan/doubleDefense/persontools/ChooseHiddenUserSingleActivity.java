/*
 * Hosts the hidden-user picker screen: it reads the integer "userType" extra from the launching
 * intent and hands it to ChooseHiddenUserSingleFragment, showing the screen with a white,
 * light-mode status bar. createFragment reads mUserType, so the extra reaches the fragment only if
 * getIntentExtras has already run.
 */
package com.zalvivan.doubleDefense.persontools;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.persontools.ui.ChooseHiddenUserSingleFragment;

public class ChooseHiddenUserSingleActivity extends SingleFragmentActivity {
    /**
     * Stays at Java's default 0 when getIntentExtras has not run, and Bundle.getInt also yields 0
     * when the "userType" key is absent.
     */
    private int mUserType;

    @Override
    public void getIntentExtras() {
        if (getIntent() != null) {
            mUserType = getIntent().getExtras().getInt("userType");
        }
    }

    @Override
    public BaseFragment createFragment() {
        return ChooseHiddenUserSingleFragment.newInstant(mUserType);
    }

    /**
     * @return 返回状态栏颜色
     */
    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }
}
