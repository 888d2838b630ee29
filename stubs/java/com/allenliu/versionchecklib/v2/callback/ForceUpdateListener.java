// Stand-in for CheckVersionLib (not served by any registry here): set means the update is forced; called when the user turns it down.
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {

    void onShouldForceUpdate();
}
