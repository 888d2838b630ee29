/*
 * Hosts MyHiddenReportDetailsFragment for one hazard, passing it the "hiddenTroubleSn" extra. The
 * extra is read only when both the intent and its extras exist; otherwise the fragment receives
 * null. The status bar is white in light mode.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * 我的隐患上报详情
 */
public class MyHiddenReportDetailsActivity extends SingleFragmentActivity {
    private String mHiddenTroubleSn;
    @Override
    public void getIntentExtras() {
        if(null!=getIntent()&&null!=getIntent().getExtras()){
            mHiddenTroubleSn=getIntent().getExtras().getString("hiddenTroubleSn");
        }

    }

    @Override
    public BaseFragment createFragment() {
        return MyHiddenReportDetailsFragment.newInstance(mHiddenTroubleSn);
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
