/*
 * Opens the details of one unfinished task: it reads the task number from the intent extras and
 * passes it to NoCompleteDetailsFragment.
 */
package com.zalvivan.doubleDefense.module.minestar.ui;

import android.graphics.Color;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;

public class NoCompleteDetailsActivity extends SingleFragmentActivity {

    private String mTaskSn;

    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        if (getIntent() != null) {
            // Uses the same "taskSn" key that CompleteTaskFragment uses when it opens a details
            // screen.
            mTaskSn = getIntent().getExtras().getString("taskSn");
        }
    }

    @Override
    public BaseFragment createFragment() {
        // Passes the mTaskSn read in getIntentExtras, which stays null if that method has not run.
        return NoCompleteDetailsFragment.newInstance(mTaskSn);
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }
}
