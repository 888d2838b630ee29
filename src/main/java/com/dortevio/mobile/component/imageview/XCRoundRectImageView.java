/*
 * Clips the normal image drawing to a rounded rectangle covering the whole view.
 */
package com.dortevio.mobile.component.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * @Description: ~ 圆角矩形ImageView（圆角4dp）
 */
public class XCRoundRectImageView extends AppCompatImageView {
    private final Path mClipPath = new Path();
    private final float mRadius;

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp in pixels, e.g. 12 px at density 3.
        mRadius = 4 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw from the current size, so a resize needs no extra
        // handling; save and restore keep the clip from reaching later drawing.
        mClipPath.reset();
        mClipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), mRadius, mRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
