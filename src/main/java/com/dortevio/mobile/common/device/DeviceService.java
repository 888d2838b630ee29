/*
 * Builds a DeviceInfo from a Context. The screen width is read from the current display metrics
 * and the version name from the package manager's record of the app's own package.
 */
package com.dortevio.mobile.common.device;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * @Description: ~ 采集设备信息
 */
public class DeviceService {

    public DeviceInfo initDeviceInfo(Context context) {
        DeviceInfo deviceInfo = new DeviceInfo();
        // Copied into an int at call time, so a later rotation or resize does not update it.
        deviceInfo.setScreenWidth(context.getResources().getDisplayMetrics().widthPixels);
        try {
            // Flags 0 asks for no extra package data, because only versionName is read.
            deviceInfo.setVersionName(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The version stays null; BaseApplication.getAppVersion then shows nothing for it.
            e.printStackTrace();
        }
        return deviceInfo;
    }
}
