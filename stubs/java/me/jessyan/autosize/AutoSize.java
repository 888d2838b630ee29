// Stand-in for AndroidAutoSize (not served by any registry here): no density adaptation; layouts keep the system density.
package me.jessyan.autosize;

import android.content.Context;

public class AutoSize {

    public static void initCompatMultiProcess(Context context) {
    }
}
