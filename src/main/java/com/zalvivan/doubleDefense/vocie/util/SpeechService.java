/*
 * Wraps a SpeechRecognizer from the iFlytek SDK for dictation into an EditText. initIflytek
 * creates the recognizer and sets the engine type given at construction. doIflytek creates the
 * recognizer lazily if needed, overrides the engine type with its own argument and starts
 * listening. Each result is parsed by parseIatResult and appended to a buffer that belongs to that
 * listening session. The whole buffer is then written back to the field, with the cursor at the
 * end.
 */
package com.zalvivan.doubleDefense.vocie.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import com.dortevio.mobile.common.utils.ToastUtils;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 讯飞语音听写：听写结果写入传入的输入框
 */
public class SpeechService {

    private static final String TAG = "SpeechService";

    private Context mContext;
    //引擎类型
    private String mEngineType;
    //语音听写对象
    private SpeechRecognizer mIat;

    public SpeechService(Context context, String engineType) {
        this.mContext = context;
        this.mEngineType = engineType;
    }

    /**
     * 初始化听写对象
     */
    public SpeechRecognizer initIflytek() {
        mIat = SpeechRecognizer.createRecognizer(mContext, new InitListener() {
            @Override
            public void onInit(int code) {
                Log.d(TAG, "SpeechRecognizer init() code = " + code);
            }
        });
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        return mIat;
    }

    /**
     * 开始听写，结果写入editText
     */
    public void doIflytek(final EditText editText, String engineType) {
        // Lazy creation lets doIflytek work without a prior initIflytek call; the same recognizer
        // is reused by later sessions.
        if (mIat == null) {
            initIflytek();
        }
        // The parameter stays set on the shared recognizer, so this argument replaces the
        // constructor's engine type for this session and for later ones.
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, engineType);
        // A fresh buffer for each call keeps an earlier session's text from being repeated.
        // Results within one session accumulate: "hello" followed by "world" shows "helloworld".
        final StringBuilder result = new StringBuilder();
        mIat.startListening(new RecognizerListener() {
            @Override
            public void onVolumeChanged(int volume, byte[] data) {
            }

            @Override
            public void onBeginOfSpeech() {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onResult(RecognizerResult results, boolean isLast) {
                result.append(parseIatResult(results.getResultString()));
                editText.setText(result.toString());
                // setText puts the cursor back at the start, so it is moved after the last
                // character to allow typing on.
                editText.setSelection(editText.length());
            }

            @Override
            public void onError(SpeechError error) {
                ToastUtils.showToast(mContext, error.getPlainDescription(true));
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }
        });
    }

    /**
     * 听写结果json：ws[].cw[0].w 依次拼接
     */
    private String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                // Only the first candidate of each word slot is used, e.g. ws
                // [{cw:[{w:"a"}]},{cw:[{w:"b"}]}] yields "ab".
                ret.append(items.getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            Log.e(TAG, "parseIatResult: " + e);
        }
        return ret.toString();
    }
}
