// Stand-in for SmartTable (not served by any registry here): width and colour of grid lines; a width of 0 draws none.
package com.bin.david.form.data.style;

import android.graphics.Paint;

public class LineStyle {

    private final float width;
    private final int color;

    public LineStyle(float width, int color) {
        this.width = width;
        this.color = color;
    }

    public boolean isVisible() {
        return width > 0f;
    }

    public void fillPaint(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
    }
}
