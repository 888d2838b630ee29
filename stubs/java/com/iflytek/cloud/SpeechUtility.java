// Stand-in for iFlytek speech (not served by any registry here): SDK set-up; the speech service cannot be reached here.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
