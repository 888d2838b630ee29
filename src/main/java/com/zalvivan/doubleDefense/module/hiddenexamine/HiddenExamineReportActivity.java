/*
 * Hosts HiddenExamineReportFragment for one hazard task. getIntentExtras reads the
 * "hiddenTroubleTaskSn" extra, the key the list fragment sets, and createFragment passes it on.
 * The status bar is white in light mode.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

//隐患上报
public class HiddenExamineReportActivity extends SingleFragmentActivity {
    private String mHiddenTroubleTaskSn;

    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        if (null != getIntent()) {
            mHiddenTroubleTaskSn = getIntent().getExtras().getString("hiddenTroubleTaskSn");
        }
    }

    @Override
    public BaseFragment createFragment() {
        return HiddenExamineReportFragment.newInstance(mHiddenTroubleTaskSn);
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
