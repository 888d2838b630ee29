/*
 * Hosts one HighSubmitJobTicketFragment, passing it the "id" and "jobType" intent extras, with a
 * light-mode status bar on white.
 */
package com.zalvivan.doubleDefense.module.JobTicket.high;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class HighSubmitJobTicketActivity extends SingleFragmentActivity {
    private String mJobType;
    private String mId;
    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        // With no intent or no extras, both fields stay null and the fragment is created with null
        // arguments.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mJobType = getIntent().getExtras().getString("jobType");
            mId = getIntent().getExtras().getString("id");
        }
    }

    @Override
    public BaseFragment createFragment() {
        return HighSubmitJobTicketFragment.newInstance(mId, mJobType);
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
