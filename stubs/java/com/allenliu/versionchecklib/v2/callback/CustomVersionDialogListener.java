// Stand-in for CheckVersionLib (not served by any registry here): builds the app's own update dialog. A view with id
// "versionchecklib_version_dialog_commit" in it starts the download, one with id "versionchecklib_version_dialog_cancel" turns it down.
package com.allenliu.versionchecklib.v2.callback;

import android.app.Dialog;
import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface CustomVersionDialogListener {

    Dialog getCustomVersionDialog(Context context, UIData versionBundle);
}
