/*
 * Draws a grey horizontal line of a given pixel height below each RecyclerView item except the
 * last attached one, and reserves that height as bottom spacing under every item.
 */
package com.zalvivan.doubleDefense.module.worktask;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.doubleDefense.R;

public class LineDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Paint dividerPaint=new Paint();
    private int dividerHeight;

    public LineDividerItemDecoration(Context context, int dividerHeight){
        dividerPaint.setColor(context.getResources().getColor(R.color.color_d5d5d5));
        this.dividerHeight=dividerHeight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item, including the last, gets dividerHeight of blank space below it; onDraw fills
        // that space for all but the last child.
        outRect.bottom=dividerHeight;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //获取子view的数量
        int childCount=parent.getChildCount();
        // The line spans the width inside the RecyclerView's left and right padding.
        int parentLeft=parent.getPaddingLeft();
        int parentRight=parent.getWidth()-parent.getPaddingRight();
        // 最后一项去掉分割线
        for (int i=0;i<childCount-1;i++){
            View child=parent.getChildAt(i);
            c.drawRect(parentLeft, child.getBottom(),parentRight,child.getBottom()+dividerHeight,dividerPaint);
        }
    }
}
