// Stand-in for iFlytek speech (not served by any registry here): parameter names and values.
package com.iflytek.cloud;

public class SpeechConstant {

    public static final String ENGINE_TYPE = "engine_type";
    public static final String TYPE_CLOUD = "cloud";
}
