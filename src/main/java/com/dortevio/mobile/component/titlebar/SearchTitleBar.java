/*
 * Builds a search header by inflating a shared layout into this LinearLayout: a back button that
 * closes the hosting Activity, an input field, a search button and a clear icon. The search button
 * passes the trimmed input to SearchContentListener, and the clear icon empties the field and
 * passes null. Every edit toggles the clear icon and forwards the new text to
 * SeachEditTextChangedListener. A task posted after inflation sets the root view's top margin to
 * the status bar height on Android 6.0 and later.
 */
package com.dortevio.mobile.component.titlebar;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dortevio.mobile.common.R;
import com.dortevio.mobile.common.utils.StatusBarUtils;

public class SearchTitleBar extends LinearLayout {

    private Context mContext;

    /**
     * 返回按钮
     */
    private LinearLayout mBackLayout;

    /**
     * 搜索按钮
     */
    private Button mSearchButton;

    /**
     * 搜索框
     */
    private EditText mSearchEditText;

    /**
     * 搜索取消按钮
     */
    private ImageView mCancelIV;

    /**
     * 整个根布局
     */
    private LinearLayout mRootViewLayout;

    private SearchContentListener mSearchContentListener;

    private SeachEditTextChangedListener mSeachEditTextChangedListener;

    public SearchTitleBar(Context context) {
        super(context);
        init(context);
    }

    public SearchTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 设置搜索框监听
     *
     * @param l 搜索监听
     */
    public void setSeachEditTextChangedListener(SeachEditTextChangedListener l) {
        mSeachEditTextChangedListener = l;
    }


    /**
     * 设置搜索回调
     * @param l 搜索回调
     */
    public void setSearchContentListener(SearchContentListener l) {
        mSearchContentListener = l;
    }

    /**
     * 初始化布局
     *
     * @param context 上下文
     */
    private void init(Context context) {
        mContext = context;
        // The casts below require each id in the inflated layout to be the stated widget type.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_common_search_title_bar, this);
        //根布局
        mRootViewLayout = (LinearLayout) view.findViewById(R.id.layout_root_view);
        //返回按钮
        mBackLayout = (LinearLayout) view.findViewById(R.id.layout_back);
        //搜索按钮
        mSearchButton = (Button) view.findViewById(R.id.button_search);
        //搜索框
        mSearchEditText = (EditText) view.findViewById(R.id.edittext_search);
        //删除按钮
        mCancelIV = (ImageView) view.findViewById(R.id.iv_search_cancel);

        //重新设置顶部边距，6.0以上留出状态栏高度
        initRootViewLayout(context);
        //设置监听
        setListener();
    }

    /**
     * 重新设置顶部边距
     *
     * @param context 上下文
     */
    private void initRootViewLayout(Context context) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            return;
        }
        // The root's params are cast to LinearLayout's type, so the root's parent must be a
        // LinearLayout.
        mRootViewLayout.post(new Runnable() {
            @Override
            public void run() {
                //获取状态栏高度
                int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
                LayoutParams layoutParams = (LayoutParams) mRootViewLayout.getLayoutParams();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Example: with a 24 px status bar the root starts 24 px lower, replacing any
                    // top margin from the layout file; on API 20 to 22 the params are set back
                    // unchanged.
                    layoutParams.topMargin = statusBarHeight;
                }
                mRootViewLayout.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * 设置监听
     */
    private void setListener() {
        /**
         * 返回
         */
        mBackLayout.setOnClickListener(new OnClickListener() {
            // This always finishes, with no hook to override it, so the context must be an
            // Activity.
            @Override
            public void onClick(View v) {
                ((Activity) mContext).finish();
            }
        });

        /**
         * 搜索
         */
        mSearchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mSearchContentListener) {
                    // Trimmed, so a field holding only spaces sends an empty string, not null.
                    mSearchContentListener.setSearchContent(mSearchEditText.getText().toString().trim());
                }
            }
        });

        /**
         * 取消搜索
         */
        mCancelIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText fires the watcher below synchronously, which already hides the icon and
                // sends an empty string to the text-change listener before SearchContentListener
                // receives null.
                mSearchEditText.setText("");
                mCancelIV.setVisibility(INVISIBLE);
                if (null != mSearchContentListener) {
                    mSearchContentListener.setSearchContent(null);
                }
            }
        });

        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Visibility follows the current length, so text set from code also shows the
                // icon.
                if (s.length() > 0) {
                    mCancelIV.setVisibility(View.VISIBLE);
                } else {
                    mCancelIV.setVisibility(View.INVISIBLE);
                }
                if (mSeachEditTextChangedListener != null) {
                    mSeachEditTextChangedListener.onTextChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 设置搜索框hint
     *
     * @param str hint
     */
    public void setSeachContentHint(String str) {
        mSearchEditText.setHint(str);
    }

    /**
     * 得到搜索框的EditText
     *
     * @return EditText
     */
    public EditText getSearchEditText() {
        // Callers can edit the field directly, and such edits still pass through the watcher
        // above.
        return mSearchEditText;
    }

    public interface SeachEditTextChangedListener {
        public void onTextChanged(String newContent);
    }

    /**
     * Receives the trimmed query, or null when the field is cleared, so implementations must
     * accept null.
     */
    public interface SearchContentListener {
        public void setSearchContent(String content);
    }

}
