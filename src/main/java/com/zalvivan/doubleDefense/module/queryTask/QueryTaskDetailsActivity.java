/*
 * Hosts the task details fragment for one task. It reads the task's serial number from the
 * "taskSn" extra and hands it to the fragment factory.
 */
package com.zalvivan.doubleDefense.module.queryTask;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;

/**
 * 任务详情，读取 "taskSn"
 */
public class QueryTaskDetailsActivity extends SingleFragmentActivity {

    private String mTaskSn;

    /**
     * The extras are read after the parent's own handling. If the intent or its extras are
     * missing, mTaskSn stays null and the fragment factory receives null.
     */
    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        if (getIntent() != null && getIntent().getExtras() != null) {
            mTaskSn = getIntent().getExtras().getString("taskSn");
        }
    }

    @Override
    public BaseFragment createFragment() {
        return QueryTaskDetailsFragment.newInstance(mTaskSn);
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
