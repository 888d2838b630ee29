/*
 * Hosts a ChooseDepartmentFragment, passing along the "departmentSn" extra read from the launching
 * intent, and gives the screen a white status bar in light mode.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine.department;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class ChooseDepartmentActivity  extends SingleFragmentActivity {

    private String departmentSn;

    @Override
    public void getIntentExtras() {
        if (getIntent() != null) {
            departmentSn = getIntent().getExtras().getString("departmentSn");
        }
    }

    @Override
    public BaseFragment createFragment() {
        // The fragment receives whatever getIntentExtras stored; departmentSn stays null until
        // that hook has run.
        return ChooseDepartmentFragment.newInstance(departmentSn);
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
