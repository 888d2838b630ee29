/*
 * Hosts the single-user picker for one department: reads departmentSn and departmentName from the
 * intent extras and passes both to SelectUserFragment, with a white, light-mode status bar.
 */
package com.zalvivan.doubleDefense.module.violations.person;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class SelectUserActivity extends SingleFragmentActivity {

    private String departmentSn;
    private String departmentName;


    @Override
    public void getIntentExtras() {
        if (getIntent() != null){
            departmentSn = getIntent().getExtras().getString("departmentSn");
            departmentName = getIntent().getExtras().getString("departmentName");
        }
    }

    @Override
    public BaseFragment createFragment() {
        // Passes on the values read in getIntentExtras; both stay null when there is no intent.
        return SelectUserFragment.newInstant(departmentSn, departmentName);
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
