/*
 * Screen that hosts a single TemporarySubmitJobTicketFragment, passing the "jobType" and "id"
 * extras from its starting intent on to it, and shows a white status bar in light mode.
 */
package com.zalvivan.doubleDefense.module.JobTicket.temporary;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class TemporarySubmitJobTicketActivity extends SingleFragmentActivity {

    private String mJobType;
    private String mId;

    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        // Missing intent or extras leave both fields null, and the fragment then gets null for
        // both.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mJobType = getIntent().getExtras().getString("jobType");
            mId = getIntent().getExtras().getString("id");
        }
    }

    @Override
    public BaseFragment createFragment() {
        // Relies on getIntentExtras having run first, since these fields are only filled there.
        return TemporarySubmitJobTicketFragment.newInstance(mId,mJobType);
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
