/*
 * Starts the ticket-entry flow by reading the "jobType" and "id" extras and handing them to
 * SubmitJobTicketFragment, under a white light-mode status bar.
 */
package com.zalvivan.doubleDefense.module.JobTicket;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * @ProjectName: DoubleDefense
 * @Package: com.zalvivan.doubleDefense.module.JobTicket
 * @Description: 提交作业票
 */
public class SubmitJobTicketActivity extends SingleFragmentActivity {
    private String mJobType;
    private String mId;
    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        // Unlike the sibling screens, this also checks for a null intent; both fields stay null if
        // it or its extras are missing.
        if(getIntent()!=null&&getIntent().getExtras()!=null){
            mJobType=getIntent().getExtras().getString("jobType");
            mId=getIntent().getExtras().getString("id");
        }
    }

    @Override
    public BaseFragment createFragment() {
        // The argument order is id first and job type second, matching the fragment's factory
        // signature.
        return SubmitJobTicketFragment.newInstance(mId,mJobType);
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
