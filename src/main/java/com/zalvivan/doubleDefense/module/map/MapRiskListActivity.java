/*
 * Hosts a single MapRiskListFragment built from the locationSn and sourceOfDangerGrades intent
 * extras, with a white status bar in light mode.
 */
package com.zalvivan.doubleDefense.module.map;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class MapRiskListActivity extends SingleFragmentActivity {
    private String locationSn;
    private String sourceOfDangerGrades;

    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        // Extras are read only when the intent carries a bundle. Otherwise both fields stay null
        // and reach the fragment as null.
        if (getIntent().getExtras() != null) {
            locationSn = getIntent().getExtras().getString("locationSn");
            sourceOfDangerGrades = getIntent().getExtras().getString("sourceOfDangerGrades");
        }
    }

    @Override
    public BaseFragment createFragment() {
        // newInstance takes sourceOfDangerGrades first and locationSn second, the reverse of the
        // order in the hidden-danger list's factory.
        return MapRiskListFragment.newInstance(sourceOfDangerGrades, locationSn);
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
