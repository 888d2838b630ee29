/*
 * Hosts the inspection result screen: it reads the equipment asset number, polling number and name
 * from the launching intent and passes them to a new SpotCheckCompleteFragment.
 */
package com.zalvivan.doubleDefense.module.spotcheck.ui;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;

public class SpotCheckCompleteActivity extends SingleFragmentActivity {

    private String mEquipmentAssetsSn;
    private String mEquipmentPollingSn;
    private String mEquipmentName;

    @Override
    public void getIntentExtras() {
        if (getIntent() != null) {
            // These fields are passed on as they stand by createFragment, so they are still null
            // if createFragment runs before this method.
            mEquipmentAssetsSn = getIntent().getExtras().getString("equipmentAssetsSn");
            mEquipmentPollingSn = getIntent().getExtras().getString("equipmentPollingSn");
            mEquipmentName = getIntent().getExtras().getString("equipmentName");
        }
    }

    @Override
    public BaseFragment createFragment() {
        return SpotCheckCompleteFragment.newInstance(mEquipmentAssetsSn, mEquipmentPollingSn, mEquipmentName);
    }

    /**
     * 状态栏颜色
     */
    @Override
    public int getStatusBarColor() {
        return 0;
    }

    /**
     * 是否白色主题
     */
    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }
}
