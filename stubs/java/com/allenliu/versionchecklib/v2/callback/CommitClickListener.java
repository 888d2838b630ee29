// Stand-in for CheckVersionLib (not served by any registry here): the user confirmed the update; the download starts next.
package com.allenliu.versionchecklib.v2.callback;

public interface CommitClickListener {

    void onCommitClick();
}
