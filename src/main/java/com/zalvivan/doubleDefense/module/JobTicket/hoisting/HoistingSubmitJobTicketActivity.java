/*
 * Hosts the hoisting job-ticket submission screen. It reads the "jobType" and "id" strings from
 * the launching intent's extras, passes them to the one fragment it creates, and draws a white
 * status bar in light mode.
 */
package com.zalvivan.doubleDefense.module.JobTicket.hoisting;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class HoistingSubmitJobTicketActivity extends SingleFragmentActivity {
    private String mJobType;
    private String mId;

    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        // Without extras both fields stay null, and the fragment turns those nulls into empty
        // strings when it reads its arguments.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mJobType = getIntent().getExtras().getString("jobType");
            mId = getIntent().getExtras().getString("id");
        }
    }

    @Override
    public BaseFragment createFragment() {
        return HoistingSubmitJobTicketFragment.newInstance(mId, mJobType);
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
