package com.zalvivan.doubleDefense.persontools;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.persontools.ui.ChoosePersonFragment;

public class ChoosePersonActivity extends SingleFragmentActivity {

    /**
     * Keeps "true" only when the intent carries no extras at all; if there is a bundle without the
     * key, Bundle.getString returns null and that null reaches the fragment.
     */
    private String isExecutor="true";

    @Override
    public void getIntentExtras() {
        if (getIntent().getExtras() != null) {
            isExecutor=getIntent().getExtras().getString("isExecutor");
        }
    }

    @Override
    public BaseFragment createFragment() {
        return ChoosePersonFragment.newInstant(isExecutor);
    }

    /**
     * @return 返回状态栏颜色
     */
    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }
}
