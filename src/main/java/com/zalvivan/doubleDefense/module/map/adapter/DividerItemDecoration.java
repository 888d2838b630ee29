/*
 * Draws the theme's list divider drawable after each visible child of a RecyclerView: below
 * children in vertical mode, to their right in horizontal mode. getItemOffsets reserves the same
 * strip of space that onDraw paints into, so dividers do not cover items.
 */
package com.zalvivan.doubleDefense.module.map.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 使用系统默认的分割线
 */

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Only one attribute is requested, so its drawable sits at index 0 of the styled array read in
     * the constructor.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    public static final int HORIZONTAL_LIST = 0; //标识为水平方向
    public static final int VERTICAL_LIST = 1; // 标识为垂直方向

    private Drawable mDivider; // 分割线
    private int mOrientation; // 列表方向

    public DividerItemDecoration(Context context, int orientation) {
        //读取主题中定义的分割线，通过obtainStyledAttributes方法获得
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        // The TypedArray must be recycled once its value has been read; the drawable taken from it
        // is kept in mDivider.
        a.recycle();
        setOrientation(orientation); // 设置列表方向
    }

    /**
     * Only 0 and 1 are accepted. Since the constructor calls this, a bad orientation fails at
     * construction.
     */
    public void setOrientation(int orientation) {
        // 校验列表方向是否有效
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    /**
     * Runs before the item views are drawn, so dividers are painted underneath them, in the gaps
     * reserved by getItemOffsets.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }

    }

    // 绘制垂直分割线方法
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();// 获取RecyclerView左边的padding
        final int right = parent.getWidth() - parent.getPaddingRight(); // 获取RecyclerView去掉padding后的宽度
        final int childCount = parent.getChildCount();// 获取RecyclerView中View的数量
        // 循环绘制分割线
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i); // 获取子View
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just below the child's bottom margin. Example: a bottom of 200, a
            // bottomMargin of 8 and an intrinsic height of 2 give bounds from 208 to 210 across
            // the padded width.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    // 绘制水平分割线方法
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop(); // 获取RecyclerView顶部padding
        final int bottom = parent.getHeight() - parent.getPaddingBottom(); // 获取RecyclerView去掉padding后的高度
        final int childCount = parent.getChildCount(); // 获取RecyclerView中View的数量
        // 循环绘制分割线
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);// 获取子View
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Same as drawVertical turned sideways: the strip starts after the right margin, is
            // the divider's intrinsic width wide and spans the padded height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
        // 根据列表的方向绘制分割线
        if (mOrientation == VERTICAL_LIST) {
            // Vertical lists reserve the divider's height below each item and horizontal lists
            // reserve its width to the right, matching the bounds drawn above.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
