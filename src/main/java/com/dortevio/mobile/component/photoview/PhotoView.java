/*
 * Keeps two matrices: a fit-center base that maps the drawable into the padded view, and a user
 * matrix holding zoom and pan. The image is drawn with their product. The gesture detectors edit
 * only the user matrix, and applyMatrix then pulls the result back into bounds. A new drawable or
 * size rebuilds the base and resets the zoom.
 */
package com.dortevio.mobile.component.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：图片先按 FIT_CENTER 摆放，双指缩放(1~4 倍)，双击在 1 倍和 2 倍间切换，放大后可拖动。
 * 放大时不让父控件(如 ViewPager)拦截滑动。
 */
public class PhotoView extends ImageView {

    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 4f;

    /** 图片按 FIT_CENTER 摆放的矩阵 */
    private final Matrix mBaseMatrix = new Matrix();
    /** 用户的缩放和拖动 */
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Clamps the step so the total zoom stays within 1 to 4, e.g. at scale 3 a factor
                // of 1.5 is cut to 4/3, landing exactly on 4.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning applies only while zoomed in; distances are negated because they report
                // the scroll amount, which is opposite to the finger's motion.
                if (getScale() > 1f) {
                    mSuppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below 2x zooms to 2x, otherwise back to 1x, e.g. at 1.5 the factor is 2/1.5 ≈
                // 1.33, and at 3 it is 1/3.
                float target = getScale() < MID_SCALE ? MID_SCALE : 1f;
                float factor = target / getScale();
                mSuppMatrix.postScale(factor, factor, e.getX(), e.getY());
                applyMatrix();
                return true;
            }
        });
    }

    /**
     * 内部始终用 MATRIX，初始摆放固定为 FIT_CENTER
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // The parent may intercept only at 1x with a single finger, so a pager still swipes
            // then, but not during zoom or pinch.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1f || event.getPointerCount() > 1);
        }
        return true;
    }

    /**
     * Every scale applied is uniform, so the X scale of the user matrix is the zoom level relative
     * to fit-center.
     */
    private float getScale() {
        mSuppMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // setImageDrawable can run from the ImageView constructor before this class's fields are
        // assigned, while mSuppMatrix is still null; zero sizes mean layout has not happened yet.
        if (mSuppMatrix == null || d == null || viewWidth <= 0 || viewHeight <= 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // Scales uniformly to fit inside the padded area and centres the result, e.g. a 2000x1000
        // image in a 1000x1000 area becomes 1000x500 with 250 px above and below.
        mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + viewWidth, getPaddingTop() + viewHeight),
                Matrix.ScaleToFit.CENTER);
        mSuppMatrix.reset();
        applyMatrix();
    }

    /**
     * 图片小于控件时居中，大于控件时不留白边
     */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mDrawMatrix.mapRect(rect);
        float dx = fix(rect.left, rect.right, getPaddingLeft(), getWidth() - getPaddingRight());
        float dy = fix(rect.top, rect.bottom, getPaddingTop(), getHeight() - getPaddingBottom());
        // The correction is also written into the user matrix, so it carries into the next gesture
        // instead of being recomputed from an out-of-bounds state.
        mSuppMatrix.postTranslate(dx, dy);
        mDrawMatrix.postTranslate(dx, dy);
        setImageMatrix(mDrawMatrix);
    }

    /**
     * Returns the shift for one axis: a span that fits is centred, e.g. 0..500 in 0..1000 gives
     * 250, while a larger span 100..1600 gives -100 to close the gap at the start.
     */
    private static float fix(float start, float end, float min, float max) {
        if (end - start <= max - min) {
            return (min + max) / 2f - (start + end) / 2f;
        }
        if (start > min) {
            return min - start;
        }
        if (end < max) {
            return max - end;
        }
        return 0;
    }
}
