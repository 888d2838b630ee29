/*
 * Hosts a ChooseDepartmentThreeFragment that takes no arguments, on a white status bar in light
 * mode.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine.department;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class ChooseDepartmentThreeActivity  extends SingleFragmentActivity {
    @Override
    public BaseFragment createFragment() {
        return ChooseDepartmentThreeFragment.newInstance();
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
