/*
 * Hosts a single CompleteDetailsFragment. getIntentExtras copies the "taskSn" extra into mTaskSn,
 * and createFragment passes it to the fragment's factory, so it relies on the extras having been
 * read first.
 */
package com.zalvivan.doubleDefense.module.minestar.ui;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;

public class CompleteDetailsActivity extends SingleFragmentActivity {

    private String mTaskSn;

    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        if (getIntent() != null) {
            mTaskSn = getIntent().getExtras().getString("taskSn");
        }
    }

    @Override
    public BaseFragment createFragment() {
        return CompleteDetailsFragment.newInstance(mTaskSn);
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }

    @Override
    public int getStatusBarColor(){
        // Alpha is zero, so the status bar colour is fully transparent.
        return 0x00000000;
    }
}
