// Stand-in for CheckVersionLib (not served by any registry here): the user turned the update down.
package com.allenliu.versionchecklib.callback;

public interface OnCancelListener {

    void onCancel();
}
