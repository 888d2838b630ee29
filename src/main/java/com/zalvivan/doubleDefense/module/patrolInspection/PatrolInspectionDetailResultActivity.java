/*
 * Hosts PatrolInspectionDetailResultFragment as a single-fragment screen with a light-mode status
 * bar and a transparent status bar color. It passes the fragment the device serial, the polling
 * serial and the device name read from the intent extras.
 */
package com.zalvivan.doubleDefense.module.patrolInspection;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

/**
 * 功能描述:巡检结果提交页面
 */
public class PatrolInspectionDetailResultActivity extends SingleFragmentActivity {

    private String mEquipmentAssetsSn;//巡检设备编号
    private String mEquipmentPollingSn;//巡检设备的编号
    private String mEquipmentName;//巡检设备的名称

    @Override
    public BaseFragment createFragment() {
        // Takes the three fields filled in by getIntentExtras; any key missing from the extras
        // reaches the fragment as null.
        return PatrolInspectionDetailResultFragment.newInstance(mEquipmentAssetsSn, mEquipmentPollingSn,mEquipmentName);
    }

    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    public void getIntentExtras() {
        if (getIntent() != null) {
            // Reads the same key names as the item bundle built in
            // PatrolInspectionDetailListFragment.
            mEquipmentAssetsSn = getIntent().getExtras().getString("equipmentAssetsSn");//巡检设备编号
            mEquipmentPollingSn = getIntent().getExtras().getString("equipmentPollingSn");//巡检设备的编号
            mEquipmentName = getIntent().getExtras().getString("equipmentName");
        }
    }
}
