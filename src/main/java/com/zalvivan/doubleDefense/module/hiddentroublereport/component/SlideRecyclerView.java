/*
 * Lets each row slide left to reveal menu buttons while vertical scrolling keeps working.
 * onInterceptTouchEvent records the row under the finger and claims the gesture once it is clearly
 * horizontal. onTouchEvent then moves that row's own scroll position, and on release opens or
 * closes it. mOpenItem remembers the one open row so a touch on another row can close it first.
 */
package com.zalvivan.doubleDefense.module.hiddentroublereport.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 侧滑菜单列表：item 根布局为横向 LinearLayout，第一个子 View 为内容，其后为菜单按钮（固定宽度，位于屏幕右侧外）。
 * 左滑超过菜单一半宽度时展开菜单，否则收回；同一时间只展开一个 item。
 */
public class SlideRecyclerView extends RecyclerView {

    /**
     * Minimum finger travel the system treats as a drag, used to tell a slide from a tap.
     */
    private final int mTouchSlop;
    private ViewGroup mOpenItem;   // 当前展开的 item
    private ViewGroup mTouchItem;  // 当前手指下的 item
    /**
     * mLastX is the previous move's x, so each move scrolls the row by only the new distance.
     */
    private float mDownX, mDownY, mLastX;
    /**
     * Set once interception claims a horizontal slide; until then touches get normal list
     * handling.
     */
    private boolean mSliding;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 收起已展开的菜单
     */
    public void closeMenu() {
        if (mOpenItem != null) {
            // Scrolling the row's own content back to 0 hides the menu buttons again.
            mOpenItem.scrollTo(0, 0);
            mOpenItem = null;
        }
    }

    //菜单宽度：内容之外的子 View 宽度之和
    private int menuWidth(ViewGroup item) {
        int width = 0;
        // Starts at 1 to skip the content child; with no buttons, or before layout, the width is 0
        // and the row cannot open.
        for (int i = 1; i < item.getChildCount(); i++) {
            width += item.getChildAt(i).getWidth();
        }
        return width;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = e.getX();
                mDownY = e.getY();
                mSliding = false;
                View child = findChildViewUnder(e.getX(), e.getY());
                mTouchItem = child instanceof ViewGroup ? (ViewGroup) child : null;
                // 点到其他 item 时先收起已展开的菜单
                if (mOpenItem != null && mOpenItem != mTouchItem) {
                    closeMenu();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(e.getX() - mDownX);
                // The slide is claimed only when horizontal travel exceeds both the slop and the
                // vertical travel; returning true sends the rest of the gesture to onTouchEvent.
                if (mTouchItem != null && dx > mTouchSlop && dx > Math.abs(e.getY() - mDownY)) {
                    mSliding = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!mSliding || mTouchItem == null) {
            return super.onTouchEvent(e);
        }
        int max = menuWidth(mTouchItem);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The finger's leftward travel is added to the row's scroll, clamped to 0..max.
                // Example: scroll 0, last x 300, now 250 and max 200 gives 50.
                int x = (int) (mTouchItem.getScrollX() + mLastX - e.getX());
                mTouchItem.scrollTo(Math.max(0, Math.min(max, x)), 0);
                mLastX = e.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half the menu width the row opens fully: with max 200, a scroll of 120
                // opens and 90 closes.
                if (mTouchItem.getScrollX() > max / 2) {
                    mTouchItem.scrollTo(max, 0);
                    mOpenItem = mTouchItem;
                } else {
                    mTouchItem.scrollTo(0, 0);
                    mOpenItem = null;
                }
                mSliding = false;
                return true;
            default:
                return true;
        }
    }
}
