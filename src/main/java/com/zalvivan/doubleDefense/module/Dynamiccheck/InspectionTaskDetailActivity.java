/*
 * Shows the detail screen for one inspection task and makes sure fine location permission is held.
 * It passes the sheet and risk-area identifiers from the launching intent into its fragment. A
 * request with code 1 is made while the extras are read. A denial leads to a dialog that either
 * asks again or opens the app's system settings page with code NOT_NOTICE. On return from
 * settings, the permission is checked again and requested again if it is still missing.
 */
package com.zalvivan.doubleDefense.module.Dynamiccheck;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class InspectionTaskDetailActivity extends SingleFragmentActivity {
    /**
     * These identifiers are read from the intent extras under the keys "inspectionSheetSn" and
     * "riskAreaSn"; they stay null when the intent has no extras.
     */
    private String inspectionSheetSn;
    private String riskAreaSn;
    private InspectionTaskDetailFragment inspectionTaskDetailFragment;

    @Override
    public BaseFragment createFragment() {
        // Uses the values stored by getIntentExtras, so those fields must be filled before this
        // runs, or null identifiers reach the fragment.
        inspectionTaskDetailFragment = InspectionTaskDetailFragment.newInstant(inspectionSheetSn,riskAreaSn);
        return inspectionTaskDetailFragment;
    }

    @Override
    public void getIntentExtras() {
        if (null != getIntent().getExtras()) {
            inspectionSheetSn = getIntent().getExtras().getString("inspectionSheetSn");
            riskAreaSn = getIntent().getExtras().getString("riskAreaSn");
        }
        // Location permission is asked for here whether or not extras existed; request code 1 is
        // the code onRequestPermissionsResult matches.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]
                            {Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
        }
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Walks the permissions and results in pairs by index; each denied entry shows its own
            // dialog, so with the single permission requested here at most one dialog appears.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // A false rationale flag after a denial means the system will no longer show
                    // its prompt, so the dialog's button opens the app's settings page instead of
                    // asking again.
                    if (!(ActivityCompat.shouldShowRequestPermissionRationale(
                            InspectionTaskDetailActivity.this, permissions[i]))) {
                        showDialog("权限提醒", "设置", "当前状态无法正常使用，请尝试以下方案解决：\n" +
                                "1.点击设置->应用信息->权限->位置信息\n2.桌面->设置->应用->应用管理->智慧双防->权限->位置信息\n3.设置->允许", new onDialogClick() {
                            @Override
                            public void onClick() {
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                // NOT_NOTICE (2) marks this return so that onActivityResult can
                                // tell it apart and check the permission again.
                                startActivityForResult(intent, NOT_NOTICE);
                            }
                        });
                    } else {
                        showDialog("权限提醒", "设置", "当前状态无法正常使用，请尝试以下方案解决：\n" +
                                "1.点击设置->应用信息->权限->位置信息\n2.桌面->设置->应用->应用管理->智慧双防->权限->位置信息\n3.设置->允许", new onDialogClick() {
                            @Override
                            public void onClick() {
                                // Here the rationale is still allowed, so the system prompt can be
                                // shown again; the button requests with the same code 1, which
                                // brings the result back into this method.
                                ActivityCompat.requestPermissions(InspectionTaskDetailActivity.this,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        1);
                            }
                        });
                    }
                }
            }
        }

    }

    private final int NOT_NOTICE = 2;//如果勾选了不再询问

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == NOT_NOTICE) {//requestCode要和跳转设置页时一致
            // A still-missing permission starts the request cycle again with code 1; a granted one
            // ends it.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {//由于不知道是否选中了不再询问，因此需要再次判断是否有权限
                ActivityCompat.requestPermissions(this, new String[]
                                {Manifest.permission.ACCESS_FINE_LOCATION},
                        1);
            }
        }
    }
}
