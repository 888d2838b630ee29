/*
 * Hosts the patrol detail screen for one equipment asset. getIntentExtras copies eight string
 * extras from the launching intent into fields, and createFragment passes them to
 * PatrolInspectionDetailFragment.newInstance, so those fields are null unless getIntentExtras has
 * run first. The status bar is transparent with light-mode icons.
 */
package com.zalvivan.doubleDefense.module.patrolInspection;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class PatrolInspectionDetailActivity extends SingleFragmentActivity {

    private String mEquipmentAssetsSn;
    private String mEquipmentPollingSn;
    private String mEquipmentAssetsNo;
    private String mEquipmentName;
    private String mEquipmentBrand;
    private String mSpecifications;
    private String mLocation;
    private String mOpeningDate;

    @Override
    public BaseFragment createFragment() {
        return PatrolInspectionDetailFragment.newInstance(mEquipmentAssetsSn, mEquipmentPollingSn,
                mEquipmentAssetsNo, mEquipmentName, mEquipmentBrand, mSpecifications, mLocation, mOpeningDate);
    }

    @Override
    public void getIntentExtras() {
        // The extra keys here must match the keys that PatrolInspectionDetailFragment.newInstance
        // writes into its bundle and that its initData reads back. A renamed key would silently
        // deliver null to the fragment.
        if (getIntent() != null) {
            mEquipmentAssetsSn = getIntent().getExtras().getString("equipmentAssetsSn");
            mEquipmentPollingSn = getIntent().getExtras().getString("equipmentPollingSn");
            mEquipmentAssetsNo = getIntent().getExtras().getString("equipmentAssetsNo");
            mEquipmentName = getIntent().getExtras().getString("equipmentName");
            mEquipmentBrand = getIntent().getExtras().getString("equipmentBrand");
            mSpecifications = getIntent().getExtras().getString("specifications");
            mLocation = getIntent().getExtras().getString("location");
            mOpeningDate = getIntent().getExtras().getString("openingDate");
        }
    }

    @Override
    public int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }
}
