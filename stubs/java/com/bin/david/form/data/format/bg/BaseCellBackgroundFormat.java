// Stand-in for SmartTable (not served by any registry here): fills each cell with the colour chosen for it.
package com.bin.david.form.data.format.bg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class BaseCellBackgroundFormat<T> {

    /** The cell's colour; 0 (transparent) leaves it unfilled. */
    public abstract int getBackGroundColor(T t);

    /** Returns whether the cell was filled. */
    public boolean drawBackground(Canvas canvas, Rect rect, T t, Paint paint) {
        int color = getBackGroundColor(t);
        if (color == 0) {
            return false;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRect(rect, paint);
        return true;
    }
}
