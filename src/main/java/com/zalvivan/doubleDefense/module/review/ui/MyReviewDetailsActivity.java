/*
 * Hosts the review details fragment and gives it the task serial from the launching intent's
 * "taskSn" extra, with status bar color 0 and light mode off.
 */
package com.zalvivan.doubleDefense.module.review.ui;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;

public class MyReviewDetailsActivity extends SingleFragmentActivity {

    private String mTaskSn;

    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        if (getIntent()!=null){
            mTaskSn=getIntent().getExtras().getString("taskSn");
        }
    }

    @Override
    public BaseFragment createFragment() {
        // Passes whatever mTaskSn holds at this point, which is null if getIntentExtras has not
        // stored a value.
        return MyReviewDetailsFragment.newInstance(mTaskSn);
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }
}
