/*
 * Wraps PreliminaryWorkTicketFragment in a single-fragment screen. It copies the "id" and "index"
 * string extras into fields for the fragment's factory and sets a white status bar with dark
 * icons.
 */
package com.zalvivan.doubleDefense.module.JobTicket;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * @ProjectName: DoubleDefense
 * @Package: com.zalvivan.doubleDefense.module.JobTicket
 * @Description: 初步审查
 */
public class PreliminaryWorkTicketActivity extends SingleFragmentActivity {
    private String id;
    private String index;
    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        // If the intent has no extras, id and index remain null, and the fragment is created with
        // nulls.
        if(getIntent().getExtras()!=null){
            id=getIntent().getExtras().getString("id");
            index=getIntent().getExtras().getString("index");
        }
    }

    @Override
    public BaseFragment createFragment() {
        return PreliminaryWorkTicketFragment.newInstance(id,index);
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
