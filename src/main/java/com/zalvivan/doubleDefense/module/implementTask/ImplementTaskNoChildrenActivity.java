/*
 * Reads the "taskSn" extra from the launching intent and hands it to
 * ImplementTaskNoChildrenFragment as that single screen's only input.
 */
package com.zalvivan.doubleDefense.module.implementTask;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class ImplementTaskNoChildrenActivity extends SingleFragmentActivity {

    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        if (getIntent() != null)
            taskSn = getIntent().getExtras().getString("taskSn");
    }



    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }

    private String taskSn;

    @Override
    public BaseFragment createFragment() {
        // Passes whatever taskSn holds when the fragment is created, which is null if
        // getIntentExtras has not set it.
        return ImplementTaskNoChildrenFragment.newInstant(taskSn);
    }
}
