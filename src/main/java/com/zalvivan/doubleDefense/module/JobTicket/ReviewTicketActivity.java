/*
 * Opens ReviewTicketFragment inside a single-fragment screen. It forwards three string extras from
 * the intent ("id", "type" and "index") and shows a white light-mode status bar.
 */
package com.zalvivan.doubleDefense.module.JobTicket;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * @ProjectName: DoubleDefense
 * @Package: com.zalvivan.doubleDefense.module.JobTicket
 * @Description: 审批工作票
 */
public class ReviewTicketActivity extends SingleFragmentActivity {
    private String id;
    private String type;
    private String index;
    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        // When extras are absent, all three fields stay null. createFragment reads them, so it
        // needs this method to run before it.
        if(getIntent().getExtras()!=null){
            id=getIntent().getExtras().getString("id");
            type=getIntent().getExtras().getString("type");
            index=getIntent().getExtras().getString("index");
        }
    }
    @Override
    public BaseFragment createFragment() {
        return ReviewTicketFragment.newInstance(id,type,index);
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
