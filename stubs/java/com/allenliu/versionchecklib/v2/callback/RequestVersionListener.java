// Stand-in for CheckVersionLib (not served by any registry here): gets the body of the version URL on the main thread and
// returns what to offer (null = no update). Implement either onRequestVersionSuccess form.
package com.allenliu.versionchecklib.v2.callback;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

public interface RequestVersionListener {

    default UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result) {
        return onRequestVersionSuccess(result);
    }

    default UIData onRequestVersionSuccess(String result) {
        return null;
    }

    void onRequestVersionFailure(String message);
}
