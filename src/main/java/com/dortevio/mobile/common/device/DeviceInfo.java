/*
 * Holds the screen width and app version name that DeviceService fills in; both start as 0 and
 * null and are kept as given, with no checks.
 */
package com.dortevio.mobile.common.device;

/**
 * @Description: ~ 设备信息（屏幕宽度、应用版本）
 */
public class DeviceInfo {
    /**
     * Screen width in pixels.
     */
    private int mScreenWidth;
    private String mVersionName;

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        mScreenWidth = screenWidth;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public void setVersionName(String versionName) {
        mVersionName = versionName;
    }
}
