package com.zalvivan.doubleDefense.module.supervise;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * 描述：督办任务详情页面
 */
public class SuperviseTaskDetailsActivity extends SingleFragmentActivity {
    private String mHiddenTroubleTaskSn;

    /**
     * The field stays null if createFragment runs before this; getIntent is checked, but the
     * extras bundle is assumed present.
     */
    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        if (getIntent() != null) {
            this.mHiddenTroubleTaskSn = getIntent().getExtras().getString("hiddenTroubleTaskSn");
        }
    }

    /**
     * Only the hidden-trouble serial number is passed on, unlike MySuperviseTaskDetailsActivity,
     * which passes a task number too.
     */
    @Override
    public BaseFragment createFragment() {
        return SuperviseTaskDetailsFragment.newInstance(mHiddenTroubleTaskSn);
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
