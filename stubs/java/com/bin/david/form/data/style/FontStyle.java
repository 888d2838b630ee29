// Stand-in for SmartTable (not served by any registry here): text size and colour of table text.
package com.bin.david.form.data.style;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;

public class FontStyle {

    private int textSize = (int) (12 * Resources.getSystem().getDisplayMetrics().scaledDensity);
    private int textColor = Color.parseColor("#333333");

    /** Size in pixels. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void fillPaint(Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
    }
}
