// Stand-in for SmartTable (not served by any registry here): a bubble of text lines pointing at a tapped cell.
package com.bin.david.form.data.format.tip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.utils.DensityUtils;

public abstract class MultiLineBubbleTip<C> {

    private final Drawable background;
    private final Drawable arrow;
    private final FontStyle fontStyle;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int padding;
    private final int arrowWidth;
    private final int arrowHeight;

    /** The bubble is drawn with backgroundRes, and arrowRes (pointing down) joins it to the cell. */
    public MultiLineBubbleTip(Context context, int backgroundRes, int arrowRes, FontStyle fontStyle) {
        this.background = context.getDrawable(backgroundRes).mutate();
        this.arrow = context.getDrawable(arrowRes).mutate();
        this.fontStyle = fontStyle;
        this.padding = DensityUtils.dp2px(context, 6);
        this.arrowWidth = DensityUtils.dp2px(context, 12);
        this.arrowHeight = DensityUtils.dp2px(context, 6);
    }

    public abstract boolean isShowTip(C c, int position);

    /** The lines of the bubble for the cell at position (row within the rows shown). */
    public abstract String[] format(C c, int position);

    /** Tints the bubble and arrow with this colour. */
    public void setColorFilter(int color) {
        background.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        arrow.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /** 0 (invisible) to 1 (opaque). */
    public void setAlpha(float alpha) {
        int a = (int) (alpha * 255);
        background.setAlpha(a);
        arrow.setAlpha(a);
    }

    /** Draws the bubble above (x, y), or below it where there is no room above, inside bounds. */
    public void drawTip(Canvas canvas, float x, float y, Rect bounds, C c, int position) {
        String[] lines = format(c, position);
        if (lines == null || lines.length == 0) {
            return;
        }
        fontStyle.fillPaint(paint);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float textWidth = 0f;
        for (String line : lines) {
            textWidth = Math.max(textWidth, paint.measureText(line == null ? "" : line));
        }
        int width = (int) textWidth + 2 * padding;
        int height = (int) (lineHeight * lines.length) + 2 * padding;
        boolean below = y - arrowHeight - height < bounds.top;
        int top = (int) (below ? y + arrowHeight : y - arrowHeight - height);
        int left = (int) Math.max(bounds.left, Math.min(x - width / 2f, bounds.right - width));
        background.setBounds(left, top, left + width, top + height);
        background.draw(canvas);
        int arrowLeft = (int) (x - arrowWidth / 2f);
        int arrowTop = below ? top - arrowHeight : top + height;
        arrow.setBounds(arrowLeft, arrowTop, arrowLeft + arrowWidth, arrowTop + arrowHeight);
        int saveId = canvas.save();
        if (below) {
            canvas.rotate(180f, x, arrowTop + arrowHeight / 2f);
        }
        arrow.draw(canvas);
        canvas.restoreToCount(saveId);
        float centreX = left + width / 2f;
        for (int i = 0; i < lines.length; i++) {
            float baseline = top + padding + i * lineHeight - fm.ascent;
            canvas.drawText(lines[i] == null ? "" : lines[i], centreX, baseline, paint);
        }
    }
}
