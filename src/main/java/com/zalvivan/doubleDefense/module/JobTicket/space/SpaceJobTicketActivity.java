/*
 * Hosts a single SpaceJobTicketFragment for the ticket named by the "id" and "jobType" intent
 * extras, under a white status bar with light-mode icons.
 */
package com.zalvivan.doubleDefense.module.JobTicket.space;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class SpaceJobTicketActivity extends SingleFragmentActivity{
    private String mId;
    private String mJobType;

    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        if (getIntent() != null && getIntent().getExtras() != null){
            mJobType = getIntent().getExtras().getString("jobType");
            mId = getIntent().getExtras().getString("id");
        }
    }

    @Override
    public BaseFragment createFragment() {
        // Extras that were absent stay null here; the fragment reads them back with empty-string
        // defaults, which also replace null values.
        return SpaceJobTicketFragment.newInstance(mId,mJobType);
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
