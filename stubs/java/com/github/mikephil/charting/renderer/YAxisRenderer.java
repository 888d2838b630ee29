// Stand-in for MPAndroidChart (not served by any registry here): draws a y axis, its grid, labels and limit lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer extends Renderer {

    private final YAxis mYAxis;
    private final Transformer mTrans;
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mLabelGap = Utils.convertDpToPixel(5f);

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler);
        mYAxis = yAxis;
        mTrans = trans;
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    public void computeAxis() {
        mYAxis.computeLabels(mYAxis.mAxisMinimum, mYAxis.mAxisMaximum);
    }

    private boolean isLeft() {
        return mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
    }

    /** Width the labels need beside the content (0 when they are not drawn). */
    public float getRequiredWidth() {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) {
            return 0f;
        }
        mLabelPaint.setTextSize(mYAxis.getTextSize());
        float width = 0f;
        for (int i = 0; i < mYAxis.mEntries.length; i++) {
            width = Math.max(width, mLabelPaint.measureText(mYAxis.getFormattedLabel(i)));
        }
        return width + 2 * mLabelGap;
    }

    private float pixelY(float value) {
        float[] pt = {0f, value};
        mTrans.pointValuesToPixel(pt);
        return pt[1];
    }

    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) {
            return;
        }
        mLabelPaint.setTextSize(mYAxis.getTextSize());
        mLabelPaint.setColor(mYAxis.getTextColor());
        mLabelPaint.setTextAlign(isLeft() ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = isLeft() ? mViewPortHandler.contentLeft() - mLabelGap : mViewPortHandler.contentRight() + mLabelGap;
        float centre = -(mLabelPaint.ascent() + mLabelPaint.descent()) / 2f;
        for (int i = 0; i < mYAxis.mEntries.length; i++) {
            c.drawText(mYAxis.getFormattedLabel(i), x, pixelY(mYAxis.getLabelPosition(i)) + centre, mLabelPaint);
        }
    }

    public void renderAxisLine(Canvas c) {
        // Only isEnabled is checked here. MPAndroidChart also returns early when the axis's
        // draw-axis-line flag is off.
        if (!mYAxis.isEnabled()) {
            return;
        }
        mLinePaint.setPathEffect(null);
        mLinePaint.setColor(mYAxis.getAxisLineColor());
        mLinePaint.setStrokeWidth(mYAxis.getAxisLineWidth());
        float x = isLeft() ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mLinePaint);
    }

    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawGridLinesEnabled()) {
            return;
        }
        mLinePaint.setColor(mYAxis.getGridColor());
        // This stub always uses a fixed 1 dp stroke. MPAndroidChart uses the axis's grid line
        // width instead.
        mLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mLinePaint.setPathEffect(mYAxis.getGridDashPathEffect());
        Path path = new Path();
        for (int i = 0; i < mYAxis.mEntries.length; i++) {
            float y = pixelY(mYAxis.mEntries[i]);
            path.moveTo(mViewPortHandler.contentLeft(), y);
            path.lineTo(mViewPortHandler.contentRight(), y);
        }
        c.drawPath(path, mLinePaint);
    }

    /** Limit lines belong to the axis whether or not it is enabled. */
    public void renderLimitLines(Canvas c) {
        // Every limit line is drawn here. MPAndroidChart skips lines whose isEnabled is false.
        for (LimitLine line : mYAxis.getLimitLines()) {
            float y = pixelY(line.getLimit());
            mLinePaint.setPathEffect(null);
            mLinePaint.setColor(line.getLineColor());
            mLinePaint.setStrokeWidth(line.getLineWidth());
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mLinePaint);
            if (line.getLabel() != null && !line.getLabel().isEmpty()) {
                mLabelPaint.setTextSize(line.getTextSize());
                mLabelPaint.setColor(line.getTextColor());
                mLabelPaint.setTextAlign(Paint.Align.RIGHT);
                c.drawText(line.getLabel(), mViewPortHandler.contentRight() - mLabelGap,
                        y - line.getLineWidth() / 2f - mLabelGap / 2f, mLabelPaint);
            }
        }
    }
}
