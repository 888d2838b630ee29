/*
 * Item decoration that reserves space to the right of and below every item and paints that space
 * in one color, drawing grid lines. getItemOffsets and onDraw must use the same sizes, because the
 * paint only fills the gaps that the offsets open.
 */
package com.zalvivan.doubleDefense.module.worktask;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格分割线：每个 item 右侧画 dividerWidth 宽、下方画 dividerHeight 高的纯色线
 */
public class GridDivider extends RecyclerView.ItemDecoration {

    private Paint dividerPaint = new Paint();
    private int dividerWidth;
    private int dividerHeight;

    /**
     * Uses the same thickness for the vertical and horizontal lines.
     */
    public GridDivider(int dividerWidth, int color) {
        this(dividerWidth, color, dividerWidth);
    }

    public GridDivider(int dividerWidth, int color, int dividerHeight) {
        dividerPaint.setColor(color);
        this.dividerWidth = dividerWidth;
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item gets the gap, including those in the last column and row, so the grid also
        // has lines along its outer right and bottom edges.
        outRect.set(0, 0, dividerWidth, dividerHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            // The vertical bar runs down past the item by dividerHeight to fill the corner where
            // the two lines meet. With width 2 and height 3, an item whose bottom is at 100 gets a
            // 2 by 3 corner block from y 100 to 103.
            View child = parent.getChildAt(i);
            //右侧竖线
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerWidth, child.getBottom() + dividerHeight, dividerPaint);
            //下方横线
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerHeight, dividerPaint);
        }
    }
}
