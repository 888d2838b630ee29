/*
 * Hosts the patrol detail list screen. getIntentExtras copies the pollingListSn and pollingListNo
 * extras into fields, which createFragment passes to
 * PatrolInspectionDetailListFragment.newInstance. The status bar is transparent with light-mode
 * icons.
 */
package com.zalvivan.doubleDefense.module.patrolInspection;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class PatrolInspectionDetailListActivity extends SingleFragmentActivity {

    private String mPollingListSn;
    private String mPollingListNo;

    @Override
    public BaseFragment createFragment() {
        return PatrolInspectionDetailListFragment.newInstance(mPollingListSn, mPollingListNo);
    }

    @Override
    public void getIntentExtras() {
        // The fields remain null when there is no intent, and the fragment then receives nulls.
        if (getIntent() != null) {
            mPollingListSn = getIntent().getExtras().getString("pollingListSn");
            mPollingListNo = getIntent().getExtras().getString("pollingListNo");
        }
    }

    @Override
    public int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }
}
