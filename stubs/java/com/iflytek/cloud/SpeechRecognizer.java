// Stand-in for iFlytek speech (not served by any registry here): the dictation engine is absent, so start-up reports
// ERROR_ENGINE_UNAVAILABLE and every startListening ends in onError with it; no text is ever recognised.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    private static final String UNAVAILABLE = "语音识别引擎不可用";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.main.post(() -> listener.onInit(SpeechError.ERROR_ENGINE_UNAVAILABLE));
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    /** Returns the error code (0 would mean listening). */
    public int startListening(RecognizerListener listener) {
        main.post(() -> listener.onError(new SpeechError(SpeechError.ERROR_ENGINE_UNAVAILABLE, UNAVAILABLE)));
        return SpeechError.ERROR_ENGINE_UNAVAILABLE;
    }

    public void stopListening() {
        main.removeCallbacksAndMessages(null);
    }

    public void cancel() {
        main.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        main.removeCallbacksAndMessages(null);
        return true;
    }
}
