/*
 * Opens the my-supervise task detail screen. getIntentExtras reads the hiddenTroubleTaskSn and
 * taskSn extras into fields, and createFragment passes both to MySuperviseTaskDetailsFragment, so
 * the extras must be read before the fragment is created. The status bar is white, in light mode.
 */
package com.zalvivan.doubleDefense.module.supervise;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * 描述：我的督办任务详情页面
 */
public class MySuperviseTaskDetailsActivity extends SingleFragmentActivity {
    private String mHiddenTroubleTaskSn;
    private String mTaskSn;

    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        if (getIntent() != null) {
            this.mHiddenTroubleTaskSn = getIntent().getExtras().getString("hiddenTroubleTaskSn");
            this.mTaskSn = getIntent().getExtras().getString("taskSn");
        }
    }

    @Override
    public BaseFragment createFragment() {
        return MySuperviseTaskDetailsFragment.newInstance(mHiddenTroubleTaskSn, mTaskSn);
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
