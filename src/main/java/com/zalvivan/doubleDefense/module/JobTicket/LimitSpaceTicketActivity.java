/*
 * Hosts one LimitSpaceTicketFragment and passes it the "id" and "index" strings read from the
 * launching intent. The screen uses a white status bar drawn in light mode.
 */
package com.zalvivan.doubleDefense.module.JobTicket;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class LimitSpaceTicketActivity extends SingleFragmentActivity {

    private String id;
    private String index;

    /**
     * This runs before createFragment needs the values. If the intent has no extras, id and index
     * stay null and are passed on as null.
     */
    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
            index = getIntent().getExtras().getString("index");
        }
    }

    @Override
    public BaseFragment createFragment() {
        return LimitSpaceTicketFragment.newInstance(id, index);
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
