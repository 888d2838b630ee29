// Stand-in for iFlytek speech (not served by any registry here): why recognition failed.
package com.iflytek.cloud;

public class SpeechError extends Exception {

    /** The recognition engine is not available on this device. */
    public static final int ERROR_ENGINE_UNAVAILABLE = 21001;

    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return getMessage();
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + " (错误码:" + errorCode + ")" : getMessage();
    }
}
