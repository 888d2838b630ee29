/*
 * Hosts ShiftOverRejectViewListFragment in a single-fragment activity. The activity reads the
 * equipment asset number, polling number and equipment name from the launching intent's extras and
 * passes them to the fragment.
 */
package com.zalvivan.doubleDefense.module.shiftoverreject.ui;

import android.graphics.Color;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;

/**
 * 交班结果
 */

public class ShiftOverRejectViewListActivity   extends SingleFragmentActivity {

    /**
     * 设备资产编号
     */
    private String mEquipmentAssetsSn;
    /**
     * 设备名称
     */
    private String mEquipmentName;
    /**
     * 巡检编号
     */
    private String mEquipmentPollingSn;


    /**
     * 获取传递的数据
     */
    @Override
    public void getIntentExtras() {
        // Only the intent itself is null-checked; all three values come from its extras under the
        // same keys the fragment's newInstance uses.
        if (getIntent() != null) {
            mEquipmentAssetsSn  = getIntent().getExtras().getString("equipmentAssetsSn");
            mEquipmentPollingSn  = getIntent().getExtras().getString("equipmentPollingSn");
            mEquipmentName  = getIntent().getExtras().getString("equipmentName");
        }
    }
    @Override
    public BaseFragment createFragment() {
        // The fields are filled by getIntentExtras; if createFragment runs before it, the fragment
        // receives nulls.
        return ShiftOverRejectViewListFragment.newInstance(mEquipmentAssetsSn,mEquipmentPollingSn,mEquipmentName);
    }

    /**
     * 状态栏颜色
     *
     * @return 状态栏颜色
     */
    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    /**
     * 状态栏是否为浅色模式
     *
     * @return true浅色
     */
    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }
}
