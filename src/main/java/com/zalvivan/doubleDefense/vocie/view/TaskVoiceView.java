/*
 * A search bar view that combines a text field, a search button and a voice-input icon.
 * Construction inflates the layout, creates a SpeechService and its recognizer, then wires the
 * listeners. Tapping the search layout passes the trimmed text to a SearchContentListener. Tapping
 * the voice icon requests the record-audio permission and, once it is granted, hands the edit text
 * to the SpeechService. A text watcher shows the search button only while there is text, and
 * reports text to a SearchVoiceContentListener when the field empties or its whole content is
 * replaced.
 */
package com.zalvivan.doubleDefense.vocie.view;

import android.Manifest;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.PermissionUtils;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;
import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.common.utils.ToastUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.vocie.util.SpeechService;

import java.util.List;

/**
 * 搜索框
 */
public class TaskVoiceView extends LinearLayout {

    /**
     * Both listeners are optional and can be set at any time, because each is checked for null
     * only when an event fires.
     */
    private SearchContentListener mSearchContentListener;
    private SearchVoiceContentListener mSearchVoiceContentListener;
    private Context mContext;
    private EditText mVoiceEditText;
    private ImageView mSearchImage;
    private ImageView mVoiceSearchImage;
    private LinearLayout mSearchButton;
    //语音相关变量
    private SpeechService speechService;
    private SpeechRecognizer sRecognizer;
    /**
     * The same engine type is used to build the SpeechService and passed again on every voice
     * request.
     */
    private String mEngineType = SpeechConstant.TYPE_CLOUD; //引擎类型

    public TaskVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TaskVoiceView(Context context) {
        super(context);
        initView(context);
    }

    public void setSearchContentListener(SearchContentListener searchContentListener) {
        this.mSearchContentListener = searchContentListener;
    }
    public void setSearchVoiceContentListener(SearchVoiceContentListener searchVoiceContentListener) {
        this.mSearchVoiceContentListener = searchVoiceContentListener;
    }

    private void initView(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as the root attaches the layout's children directly to this
        // LinearLayout, which is why the findViewById lookups below succeed.
        View view = inflater.inflate(R.layout.layout_task_vocie_view, this);
        mSearchImage =  view.findViewById(R.id.search_image);
        mVoiceSearchImage =  view.findViewById(R.id.voice_search_image);
        mVoiceEditText =  view.findViewById(R.id.voice_editText);
        mSearchButton =  view.findViewById(R.id.search_layout);
        //语音相关初始化
        speechService = new SpeechService(mContext,mEngineType);
        // The recognizer comes from the service's initialisation and is kept only so
        // getSpeechRecognizer can return it.
        sRecognizer = speechService.initIflytek();

        setListener();

    }

    private void setListener() {
        mSearchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The text is trimmed before the check, so input such as "   " shows the toast and
                // the listener is never called.
                if (TextUtil.isEmpty(mVoiceEditText.getText().toString().trim())) {
                    ToastUtils.showToast(mContext, "请输入您要搜索的内容!");
                } else {
                    hideSoftKeyboard(mVoiceEditText);
                    if (mSearchContentListener != null) {
                        // The emptiness check above and the listener both use the trimmed text.
                        mSearchContentListener.setContent(mVoiceEditText.getText().toString().trim());
                    }
                }


            }

        });

        mVoiceSearchImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.FullCallback fullCallback = new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        speechService.doIflytek(mVoiceEditText,mEngineType);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Both permanent and one-time denials reach this branch and show the same
                        // message.
                        com.blankj.utilcode.util.ToastUtils.showShort("当前功能缺少语音权限,请到设置->应用管理->应用信息->权限管理开启相应权限!");
                    }
                };
                // The permission is requested on every tap, and the callback decides between
                // starting voice input and warning the user.
                PermissionUtils.permission(Manifest.permission.RECORD_AUDIO)
                        .callback(fullCallback)
                        .request();


            }
        });

        mVoiceEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The search button is visible only while the field holds at least one character,
                // including spaces.
                if (s.length() >= 1) {
                    mSearchButton.setVisibility(View.VISIBLE);
                } else {
                    mSearchButton.setVisibility(View.GONE);
                    // The field has just become empty, so the trimmed value sent here is always an
                    // empty string.
                    if (mSearchVoiceContentListener != null) {
                        mSearchVoiceContentListener.setVoiceContent(s.toString().trim());
                    }
                    hideSoftKeyboard(mVoiceEditText);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This fires only when all of the current text is being replaced by non-empty
                // input, and it reports the text from before the change. For example, with "abc"
                // replaced by "xyz": length 3, count 3, after 3, so the listener receives "abc".
                if (s.length() > 0 && count >= s.length() && after != 0) {
                    if (mSearchVoiceContentListener != null) {
                        mSearchVoiceContentListener.setVoiceContent(s.toString().trim());
                    }
                    hideSoftKeyboard(mVoiceEditText);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    /**
     * 隐藏键盘
     */
    public void hideSoftKeyboard(View v) {
        // Without a context there is no way to reach the input method service, so nothing is
        // hidden.
        if (mContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is closed through the window token of the given view, so that view must
        // already be attached to a window.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 搜索按钮
     */
    public LinearLayout getSearchButton() {
        return mSearchButton;
    }


    public EditText getmVocieEditText(){
        return mVoiceEditText;
    }

    //获取语音引用
    public SpeechService getSpeechService(){
        return speechService;
    }
    //获取听写器引用
    public SpeechRecognizer getSpeechRecognizer(){
        return sRecognizer;
    }

    /**
     * 点击搜索按钮
     */
    public interface SearchContentListener {
        /**
         * Receives the trimmed, non-empty text when the search layout is tapped.
         */
        void setContent(String content);
    }
    /**
     * 语音内容获取
     */
    public interface SearchVoiceContentListener {
        /**
         * Receives an empty string when the field is cleared, or the previous trimmed text when
         * the whole content is replaced.
         */
        void setVoiceContent(String content);
    }

}
