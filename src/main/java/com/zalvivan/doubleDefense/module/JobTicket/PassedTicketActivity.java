/*
 * Hosts PassedTicketFragment in a single-fragment screen, passing along the "id" and "index"
 * string extras from the launching intent and using a white, light-mode status bar.
 */
package com.zalvivan.doubleDefense.module.JobTicket;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * @ProjectName: DoubleDefense
 * @Package: com.zalvivan.doubleDefense.module.JobTicket
 * @Description: 批复工作票
 */
public class PassedTicketActivity extends SingleFragmentActivity {
    private String id;
    private String index;

    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        // With no extras, both fields stay null and are passed on as null. createFragment depends
        // on this method having run first.
        if(getIntent().getExtras()!=null){
            id=getIntent().getExtras().getString("id");
            index=getIntent().getExtras().getString("index");
        }
    }

    @Override
    public BaseFragment createFragment() {
        return PassedTicketFragment.newInstance(id,index);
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
