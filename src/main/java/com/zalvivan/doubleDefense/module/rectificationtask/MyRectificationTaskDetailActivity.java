/*
 * Hosts the rectification task detail fragment and passes it three strings from the intent extras:
 * the task serial number, the hidden trouble serial number and a type. The status bar is white
 * with the light-mode flag set.
 */
package com.zalvivan.doubleDefense.module.rectificationtask;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * 我的整改任务详情
 */
public class MyRectificationTaskDetailActivity extends SingleFragmentActivity {

    private String mTaskSn;
    private String mHiddenTroubleSn;
    private String mType;

    /**
     * If any of the three keys is absent from the extras, getString leaves that field null, and
     * the fragment receives null.
     */
    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        if (getIntent() != null) {
            mTaskSn = getIntent().getExtras().getString("taskSn");
            mHiddenTroubleSn = getIntent().getExtras().getString("hiddenTroubleSn");
            mType = getIntent().getExtras().getString("type");
        }
    }

    @Override
    public BaseFragment createFragment() {
        return MyRectificationTaskDetailFragment.newInstance(mTaskSn, mHiddenTroubleSn, mType);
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
