/*
 * Single-fragment activity that reads the hidden-trouble sn, task sn and state (1 pass, 2 reject)
 * from the launching intent and hands them to RejectOpinionFragment, with a white light-mode
 * status bar.
 */
package com.zalvivan.doubleDefense.module.reviewtask;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * 驳回 通过 意见
 */
public class RejectOpinionActivity extends SingleFragmentActivity        {

    private String mHiddenTroubleSn;
    private int mState; //  1 通过  2 驳回
    private String mTaskSn;


    @Override
    public void getIntentExtras() {
        if (getIntent() != null) {
            mHiddenTroubleSn = getIntent().getExtras().getString("hiddenTroubleSn");
            mTaskSn = getIntent().getExtras().getString("taskSn");
            // getInt yields 0 when "state" is absent. The fragment treats 0 like any other value
            // that is not 2, so it shows the pass title.
            mState= getIntent().getExtras().getInt("state");
        }
    }

    @Override
    public BaseFragment createFragment() {

        // The task sn comes first here, matching the parameter order of newInstance, which is the
        // reverse of the field order.
        return RejectOpinionFragment.newInstance( mTaskSn,mHiddenTroubleSn, mState);
    }

    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

}
