/*
 * Builds a reusable title bar by inflating a shared layout into this RelativeLayout and keeping
 * references to its title, left and right text, right icon and back views. Setters then restyle
 * those child views. By default, taps on the title and on the right text both go to a registered
 * MyItemOnClick. Once shown, the back view calls the back listener or closes the hosting Activity.
 * After inflation, a posted task sizes the root view to the measured title height plus the status
 * bar height on Android 6.0 and later, and caches that value for getTitleBarHeight.
 */
package com.dortevio.mobile.component.titlebar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortevio.mobile.common.R;
import com.dortevio.mobile.common.utils.StatusBarUtils;

public class CustomTitleBar extends RelativeLayout {

    private Context mContext;

    /**
     * 标题
     */
    private TextView mTitleTV;

    /**
     * 标题右侧图标
     */
    private ImageView mRightIconIV;

    /**
     * 主标题栏
     */
    private RelativeLayout mTitleView;

    /**
     * 左侧文字
     */
    private TextView mLeftTextTV;

    /**
     * 右侧文字
     */
    private TextView mRightTextTV;

    /**
     * 标题栏背景
     */
    private RelativeLayout mTitleBarRootView;

    /**
     * 标题栏高度
     */
    private int mTitleBarHeight;

    /**
     * 返回按钮
     */
    private LinearLayout mBackLayout;

    /**
     * TitleBar返回
     */
    private OnTitleBackListener mOnTitleBackListener;


    private MyItemClick myItemClick;

    private MyItemOnClick myItemOnClick;

    public void setOnItemClick(MyItemClick myItemClick) {
        this.myItemClick = myItemClick;
    }

    public void setOnItemOnClick(MyItemOnClick myItemOnClick) {
        this.myItemOnClick = myItemOnClick;
    }


    public interface MyItemClick {
        void onItemClick(View v);
    }

    public interface MyItemOnClick {
        void onItemOnClick(View v);
    }

    public CustomTitleBar(Context context) {
        super(context);
        init(context);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * @param onTitleBackListener TitleBar的返回
     */
    public void setOnTitleBackListener(OnTitleBackListener onTitleBackListener) {
        this.mOnTitleBackListener = onTitleBackListener;
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    private void init(Context context) {
        mContext = context;
        // Inflating with this as root attaches the layout's views to the bar, so the lookups below
        // find them.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_common_custom_title_bar, this);
        /**
         * 标题栏整个页面
         */
        mTitleBarRootView = view.findViewById(R.id.titlebar_root_view);
        /**
         * 标题栏
         */
        mTitleView = view.findViewById(R.id.view_title);
        /**
         * 主标题
         */
        mTitleTV = view.findViewById(R.id.tv_title);
        /**
         * 左侧标题（导航栏左侧文字）
         */
        mLeftTextTV = view.findViewById(R.id.tv_left_text);
        /**
         * 右侧文字
         */
        mRightTextTV = view.findViewById(R.id.tv_right_text);

        /**
         * 返回按钮
         */
        mBackLayout = view.findViewById(R.id.layout_back);
        /**
         * 主标题右侧图标
         */
        mRightIconIV = view.findViewById(R.id.iv_right_icon);

        //默认居中
        mTitleTV.setGravity(Gravity.CENTER);

        // The title and the right text share one callback, and the receiver tells them apart by
        // the View passed in; nothing happens until setOnItemOnClick is called.
        mTitleTV.setOnClickListener(view1 -> {
            if (myItemOnClick != null) {
                myItemOnClick.onItemOnClick(view1);
            }
        });

        mRightTextTV.setOnClickListener(view1 -> {
            if (myItemOnClick != null) {
                myItemOnClick.onItemOnClick(view1);
            }
        });

        //重新设置标题栏的高度
        resetTitleBarHeight();
    }

    /**
     * 重新设置标题栏高度
     */
    private void resetTitleBarHeight() {
        // On API 19 and below the bar keeps its layout-file height and mTitleBarHeight stays 0.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            return;
        }
        // Posted so it runs after the first layout pass, when mTitleView has a measured height;
        // read from the constructor it would still be 0.
        mTitleView.post(new Runnable() {
            @Override
            public void run() {
                //如果版本大于19，则动态设置
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                mTitleBarHeight = initTitleBarHeight();
                params.height = mTitleBarHeight;
                // The new params replace whatever the layout file gave the root view, keeping full
                // width and the computed height.
                mTitleBarRootView.setLayoutParams(params);
            }
        });
    }

    /**
     * 初始化标题栏高度
     */
    private int initTitleBarHeight() {
        //获取实际的高度
        int titleBarHeight = mTitleView.getMeasuredHeight();
        // Example: a 48 px title with a 24 px status bar gives 72, while on API 20 to 22 the
        // status bar is not added and the result stays 48.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //获取状态栏高度
            int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
            //设置标题栏的实际高度
            titleBarHeight += statusBarHeight;
        }
        return titleBarHeight;
    }

    /**
     * 获取标题高度
     *
     * @return 高度
     */
    public int getTitleBarHeight() {
        // Returns 0 before the posted sizing task has run and always on API 19 and below, so read
        // it after layout.
        return mTitleBarHeight;
    }

    /**
     * 设置标题是否滚动
     */
    public void setMainTitleMarquee() {
        mTitleTV.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    /**
     * 设置标题
     *
     * @param title 标题文字
     */
    public void setMainTitle(String title) {
        // Null or empty input is ignored, so this cannot clear the title and the previous text
        // stays.
        if (TextUtils.isEmpty(title)) return;
        mTitleTV.setText(title);
    }

    /**
     * 设置标题文字颜色
     *
     * @param color 颜色
     */
    public void setMainTitleColor(int color) {
        // Takes a color resource id, not a packed ARGB value, and resolves it through the
        // resources.
        mTitleTV.setTextColor(getResources().getColor(color));
    }

    /**
     * 设置主标题Font
     *
     * @param textSize 字体大小
     */
    public void setMainTitleTextSize(float textSize) {
        mTitleTV.setTextSize(textSize);
    }

    /**
     * 设置标题居中位置
     *
     * @param gravity 居中位置
     */
    public void setMainTitleGravity(int gravity) {
        mTitleTV.setGravity(gravity);
    }

    /**
     * 设置标题padding
     *
     * @param left   左边距
     * @param top    上边距
     * @param right  右边距
     * @param bottom 底部
     */
    public void setMainTitlePadding(int left, int top, int right, int bottom) {
        mTitleTV.setPadding(left, top, right, bottom);
    }

    /**
     * 设置左侧文字
     *
     * @param textLeft 左侧文字
     */
    public void setTitleLeftText(String textLeft) {
        if (TextUtils.isEmpty(textLeft)) return;
        mLeftTextTV.setText(textLeft);
    }

    /**
     * 设置左侧字体大小
     *
     * @param textSize 字体大小
     */
    public void setLeftTextSize(float textSize) {
        mLeftTextTV.setTextSize(textSize);
    }


    /**
     * 设置右侧文字
     *
     * @param textRight 右侧文字
     */
    public void setTitleRightText(String textRight) {
        if (TextUtils.isEmpty(textRight)) return;
        mRightTextTV.setText(textRight);
    }

    /**
     * Puts the drawable above the text and forces an 11 sp text size; for null or empty text it
     * returns early, so the icon is not set either.
     */
    public void setTitleRightText(String textRight, int resId) {
        if (TextUtils.isEmpty(textRight)) return;
        Drawable drawable = getResources().getDrawable(resId);
        //未设置边界范围 就不会显示出来
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mRightTextTV.setCompoundDrawables(null, drawable, null, null);
        mRightTextTV.setTextSize(11);
        mRightTextTV.setText(textRight);
    }


    /**
     * Replaces the listener installed in init, so right-text taps no longer reach MyItemOnClick
     * afterwards.
     */
    public void setTitleRightTextClickListener(View.OnClickListener onClickListener) {
        mRightTextTV.setOnClickListener(onClickListener);
    }


    /**
     * 设置右侧字体大小
     *
     * @param textSize 字体大小
     */
    public void setRightTextSize(float textSize) {
        mRightTextTV.setTextSize(textSize);
    }


    /**
     * @param bgColor 背景颜色
     */
    public void setTitleBackgroundColor(int bgColor) {
        mTitleBarRootView.setBackgroundColor(getResources().getColor(bgColor));
    }

    /**
     * @param iconRes 新的图片
     * @Description 设置图片（右侧）
     */
    public void setRightIconImageView(int iconRes) {
        // An id of 0 is skipped, leaving the icon's current image and visibility unchanged.
        if (iconRes == 0) {
            return;
        }
        mRightIconIV.setImageResource(iconRes);
        //设置图片可见
        mRightIconIV.setVisibility(View.VISIBLE);
    }


    /**
     * 显示自定义的返回
     */
    public void showBack() {
        // The back view stays hidden until this is called, and the click handler is installed only
        // here.
        mBackLayout.setVisibility(VISIBLE);
        mBackLayout.setOnClickListener(v -> {
            // The listener is read at tap time, so it may be set before or after showBack; without
            // one, the context is cast to Activity and finished, which requires the bar to be
            // built with an Activity context.
            if (mOnTitleBackListener != null) {
                mOnTitleBackListener.onBack();
            } else {
                ((Activity) mContext).finish();
            }
        });
    }

    public interface OnTitleBackListener {
        void onBack();
    }

}
