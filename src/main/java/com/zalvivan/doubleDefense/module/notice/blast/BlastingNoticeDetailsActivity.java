/*
 * Opens the blasting notice details screen for the BlastingNotice passed in the serializable
 * intent extra "blastingNotice" and hands that notice to the details fragment.
 */
package com.zalvivan.doubleDefense.module.notice.blast;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.notice.blast.bean.BlastingNotice;

public class BlastingNoticeDetailsActivity extends SingleFragmentActivity {

    private BlastingNotice mBlastingNotice;

    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        if (getIntent() != null) {
            mBlastingNotice = (BlastingNotice) getIntent().getSerializableExtra("blastingNotice");
        }
    }

    @Override
    public BaseFragment createFragment() {
        // Uses the field set in getIntentExtras, so that method must run first. Without the extra
        // the fragment receives null and fills in no data.
        return BlastingNoticeDetailsFragment.newInstance(mBlastingNotice);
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
