/*
 * Shows ChooseUserReportFragment, built with no arguments because this screen reads no intent
 * extras, under a white status bar in light mode.
 */
package com.zalvivan.doubleDefense.persontools;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.persontools.ui.ChooseUserReportFragment;

public class ChooseUserReportActivity extends SingleFragmentActivity {
    @Override
    public BaseFragment createFragment() {
        return ChooseUserReportFragment.newInstant();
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
