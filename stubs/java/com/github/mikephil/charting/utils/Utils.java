// Stand-in for MPAndroidChart (not served by any registry here): dp conversion and label drawing.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class Utils {

    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Width and height of the box that holds the text after rotating it by angleDegrees. */
    public static float[] rotatedSize(String text, Paint paint, float angleDegrees) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        float w = paint.measureText(text);
        float h = fm.descent - fm.ascent;
        double rad = Math.toRadians(angleDegrees);
        float sin = (float) Math.abs(Math.sin(rad));
        float cos = (float) Math.abs(Math.cos(rad));
        return new float[]{w * cos + h * sin, w * sin + h * cos};
    }

    /**
     * Draws the text rotated by angleDegrees so that the point (x, y) sits at the fraction anchor of
     * the rotated text's bounding box (0.5 / 0 = top centre).
     */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor, float angleDegrees) {
        if (text == null || text.isEmpty()) {
            return;
        }
        float[] box = rotatedSize(text, paint, angleDegrees);
        float cx = x - (anchor.x - 0.5f) * box[0];
        float cy = y - (anchor.y - 0.5f) * box[1];
        Paint.FontMetrics fm = paint.getFontMetrics();
        Paint.Align align = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.CENTER);
        c.save();
        c.translate(cx, cy);
        c.rotate(angleDegrees);
        c.drawText(text, 0, -(fm.ascent + fm.descent) / 2f, paint);
        c.restore();
        paint.setTextAlign(align);
    }
}
