/*
 * Adjusts the status bar of a given Window: reads its height from the system dimension, makes it
 * transparent with content drawn beneath, fills it with a darkened colour, and switches the icon
 * colour. The flag methods OR into or mask the decor view's current system UI flags, so flags set
 * earlier are kept.
 */
package com.dortevio.mobile.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * @Description: ~ 状态栏：透明、颜色、黑字(light)/白字(dark)模式
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier gives 0 for an unknown name, so a platform without this dimen yields
        // height 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The content is laid out under a transparent status bar.
     */
    public static void transparentStatusBar(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor takes effect only when the window draws the system bar backgrounds,
        // and the translucent flag would override the colour, hence it is cleared first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * @param alpha 0-255 darkening laid over the colour; 0 keeps the colour as it is
     */
    public static void setStatusBarColor(Window window, int color, int alpha) {
        // Each channel is scaled by 1 - alpha/255 and rounded, e.g. red 200 with alpha 51 keeps
        // 0.8, giving 160. Color.rgb makes the result opaque, so the input colour's own alpha is
        // dropped.
        float keep = 1 - alpha / 255f;
        window.setStatusBarColor(Color.rgb((int) (Color.red(color) * keep + 0.5f),
                (int) (Color.green(color) * keep + 0.5f), (int) (Color.blue(color) * keep + 0.5f)));
    }

    /**
     * 黑字模式
     */
    public static void setLightMode(Window window) {
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 白字模式
     */
    public static void setDarkMode(Window window) {
        View decorView = window.getDecorView();
        // Masking clears only the light-status-bar bit and leaves the other flags set.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
