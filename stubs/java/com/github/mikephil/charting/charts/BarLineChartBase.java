// Stand-in for MPAndroidChart (not served by any registry here): a chart View with x/y axes, legend, marker, zoom and drag.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.OverScroller;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.highlight.Range;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected ViewPortHandler mViewPortHandler;
    protected ChartAnimator mAnimator;
    protected DataRenderer mRenderer;
    private XAxis mXAxis;
    private YAxis mAxisLeft;
    private YAxis mAxisRight;
    private Transformer mLeftAxisTransformer;
    private Transformer mRightAxisTransformer;
    private XAxisRenderer mXAxisRenderer;
    private YAxisRenderer mAxisRendererLeft;
    private YAxisRenderer mAxisRendererRight;
    private Legend mLegend;
    private Description mDescription;
    private IMarker mMarker;
    private Highlight[] mIndicesToHighlight = new Highlight[0];
    private String mNoDataText = "No chart data available.";

    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoomEnabled;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mDragDecelerationEnabled = true;
    private boolean mHighlightPerDragEnabled = true;
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private float mExtraBottomOffset;

    private Paint mInfoPaint;
    private Paint mGridBackgroundPaint;
    private Paint mBorderPaint;
    private Paint mLegendPaint;
    private Paint mDescPaint;
    private float mMinOffset;

    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;
    private OverScroller mScroller;

    public BarLineChartBase(Context context) {
        super(context);
        init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected abstract DataRenderer createRenderer();

    private void init() {
        mViewPortHandler = new ViewPortHandler();
        mAnimator = new ChartAnimator(animation -> postInvalidate());
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mLegend = new Legend();
        mDescription = new Description();
        mRenderer = createRenderer();
        mMinOffset = Utils.convertDpToPixel(10f);

        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint = new Paint();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mLegendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDescPaint.setTextAlign(Paint.Align.RIGHT);

        mScroller = new OverScroller(getContext());
        mGestureDetector = new GestureDetector(getContext(), new GestureListener());
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
    }

    // ---- data ----

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = new Highlight[0];
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Removes the data (and any highlight); the no-data text is shown until new data is set. */
    public void clear() {
        mData = null;
        mIndicesToHighlight = new Highlight[0];
        invalidate();
    }

    /** Call after the data's entries have changed. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    public void setRenderer(DataRenderer renderer) {
        if (renderer != null) {
            mRenderer = renderer;
        }
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    // ---- parts ----

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    /** The top of the y range currently shown. */
    public float getYChartMax() {
        return Math.max(mAxisLeft.mAxisMaximum, mAxisRight.mAxisMaximum);
    }

    // ---- settings ----

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    /** Pinching scales both axes alike instead of each by the fingers' spread along it. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    /** A fling keeps a zoomed chart scrolling and slows down. */
    public void setDragDecelerationEnabled(boolean enabled) {
        mDragDecelerationEnabled = enabled;
    }

    /** Dragging an unzoomed chart moves the highlight along with the finger. */
    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
    }

    /** Extra space (dp) below the x labels. */
    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = Utils.convertDpToPixel(offset);
        invalidate();
    }

    public void animateX(int durationMillis) {
        mAnimator.animateX(durationMillis);
    }

    public void animateX(int durationMillis, Easing.EasingOption easing) {
        mAnimator.animateX(durationMillis, easing);
    }

    public void animateY(int durationMillis) {
        mAnimator.animateY(durationMillis);
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        mAnimator.animateY(durationMillis, easing);
    }

    /** Scales the view by scaleX/scaleY around the pixel (x, y) of the chart. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
        m.postScale(scaleX, scaleY, x - mViewPortHandler.contentLeft(), y - mViewPortHandler.contentTop());
        mViewPortHandler.refresh(m, this, true);
    }

    private void translate(float dx, float dy) {
        Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
        m.postTranslate(dx, dy);
        mViewPortHandler.refresh(m, this, true);
    }

    // ---- ranges ----

    /** {min, max} of the x values to show. */
    protected float[] getXRange() {
        return new float[]{mData.getXMin(), mData.getXMax()};
    }

    /** {min, max} of the y values of the sets drawn against the given axis (all sets if none is). */
    protected float[] getYRange(YAxis.AxisDependency axis) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (IDataSet<?> set : mData.getDataSets()) {
            if (set.getAxisDependency() == axis && set.getEntryCount() > 0) {
                min = Math.min(min, set.getYMin());
                max = Math.max(max, set.getYMax());
            }
        }
        return min > max ? new float[]{mData.getYMin(), mData.getYMax()} : new float[]{min, max};
    }

    private void prepareTransformers() {
        mLeftAxisTransformer.prepareMatrix(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum - mXAxis.mAxisMinimum,
                mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrix(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum - mXAxis.mAxisMinimum,
                mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum - mAxisRight.mAxisMinimum);
    }

    /** Axis ranges and labels, then the margins they and the legend need round the content. */
    private void calculateOffsets(List<Object[]> legendEntries) {
        float[] left = getYRange(YAxis.AxisDependency.LEFT);
        float[] right = getYRange(YAxis.AxisDependency.RIGHT);
        mAxisLeft.calculate(left[0], left[1]);
        mAxisRight.calculate(right[0], right[1]);
        mAxisRendererLeft.computeAxis();
        mAxisRendererRight.computeAxis();
        float[] x = getXRange();
        mXAxis.calculate(x[0], x[1]);

        float offLeft = Math.max(mMinOffset, mAxisRendererLeft.getRequiredWidth());
        float offRight = Math.max(mMinOffset, mAxisRendererRight.getRequiredWidth());
        // The legend is always laid out across the top of the chart here, starting at the top-left
        // corner; MPAndroidChart places a horizontal legend bottom-left by default and follows the
        // legend's alignment and orientation, which this stub never reads.
        float offTop = mMinOffset + (mLegend.isDrawInsideEnabled() ? 0f : layoutLegend(legendEntries, null));
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mViewPortHandler.restrainViewPort(offLeft, offTop, offRight, mMinOffset);
        prepareTransformers();
        mXAxisRenderer.computeAxis();
        float offBottom = mMinOffset + mXAxisRenderer.getRequiredHeight() + mExtraBottomOffset;
        mViewPortHandler.restrainViewPort(offLeft, offTop, offRight, offBottom);
        prepareTransformers();
        mXAxisRenderer.computeAxis();
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        List<Object[]> legendEntries = legendEntries();
        calculateOffsets(legendEntries);

        if (mDrawGridBackground) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        }
        if (mDrawBorders) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        }
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);

        int saveId = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(canvas);
        mAxisRendererLeft.renderLimitLines(canvas);
        mAxisRendererRight.renderLimitLines(canvas);
        mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        canvas.restoreToCount(saveId);

        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        layoutLegend(legendEntries, canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    private void drawMarkers(Canvas canvas) {
        if (mMarker == null) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            Entry e = mData.getEntryForHighlight(h);
            if (e == null || !mViewPortHandler.isInBoundsX(h.getDrawX())) {
                continue;
            }
            mMarker.refreshContent(e, h);
            mMarker.draw(canvas, h.getDrawX(), h.getDrawY());
        }
    }

    private void drawDescription(Canvas canvas) {
        String text = mDescription == null ? null : mDescription.getText();
        if (text == null || text.isEmpty()) {
            return;
        }
        mDescPaint.setTextSize(mDescription.getTextSize());
        mDescPaint.setColor(mDescription.getTextColor());
        canvas.drawText(text, getWidth() - mMinOffset, getHeight() - mMinOffset / 2f - mDescPaint.descent(), mDescPaint);
    }

    /** {label, colour} per legend row: one per stack label of a stacked bar set, else one per set. */
    private List<Object[]> legendEntries() {
        List<Object[]> entries = new ArrayList<>();
        if (mLegend.getForm() == Legend.LegendForm.NONE) {
            return entries;
        }
        for (IDataSet<?> set : mData.getDataSets()) {
            String[] stackLabels = set instanceof IBarDataSet && ((IBarDataSet) set).isStacked()
                    ? ((IBarDataSet) set).getStackLabels() : null;
            if (stackLabels != null) {
                for (int k = 0; k < stackLabels.length; k++) {
                    entries.add(new Object[]{stackLabels[k], set.getColor(k)});
                }
            } else if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                entries.add(new Object[]{set.getLabel(), set.getColor()});
            }
        }
        return entries;
    }

    /**
     * Lays the legend out left to right from the top-left corner, wrapping at the chart's width,
     * draws it when canvas is given, and returns the height it takes.
     */
    private float layoutLegend(List<Object[]> entries, Canvas canvas) {
        if (entries.isEmpty()) {
            return 0f;
        }
        mLegendPaint.setTextSize(mLegend.getTextSize());
        Paint.FontMetrics fm = mLegendPaint.getFontMetrics();
        float lineHeight = Math.max(fm.descent - fm.ascent, mLegend.getFormSize());
        float lineSpace = lineHeight * 0.3f;
        float startX = mMinOffset + mLegend.getXOffset();
        float x = startX;
        float top = mLegend.getYOffset();
        for (Object[] entry : entries) {
            String label = (String) entry[0];
            float width = mLegend.getFormSize() + mLegend.getFormToTextSpace() + mLegendPaint.measureText(label);
            if (x > startX && x + width > getWidth() - mMinOffset) {
                x = startX;
                top += lineHeight + lineSpace;
            }
            if (canvas != null) {
                float centreY = top + lineHeight / 2f;
                mLegendPaint.setColor((Integer) entry[1]);
                // Every legend form is drawn as a filled circle here, whatever the legend's form
                // is set to. MPAndroidChart draws the form the legend names, which is a square by
                // default.
                canvas.drawCircle(x + mLegend.getFormSize() / 2f, centreY, mLegend.getFormSize() / 2f, mLegendPaint);
                mLegendPaint.setColor(mLegend.getTextColor());
                canvas.drawText(label, x + mLegend.getFormSize() + mLegend.getFormToTextSpace(),
                        centreY - (fm.ascent + fm.descent) / 2f, mLegendPaint);
            }
            x += width + mLegend.getXEntrySpace();
        }
        return top + lineHeight;
    }

    // ---- touch ----

    private void highlightValue(Highlight high) {
        mIndicesToHighlight = high == null ? new Highlight[0] : new Highlight[]{high};
        invalidate();
    }

    /** The entry nearest to the touched pixel: nearest in x first, then in y. */
    private Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            IDataSet<? extends Entry> set = sets.get(i);
            if (set.getEntryCount() == 0 || !set.isHighlightEnabled()) {
                continue;
            }
            Transformer trans = getTransformer(set.getAxisDependency());
            float[] value = {x, y};
            trans.pixelsToValue(value);
            Entry e = set.getEntryForXValue(value[0], value[1]);
            float[] pt = {e.getX(), e.getY()};
            trans.pointValuesToPixel(pt);
            float dx = Math.abs(pt[0] - x);
            float dy = Math.abs(pt[1] - y);
            if (dx < bestDx - 0.5f || (Math.abs(dx - bestDx) <= 0.5f && dy < bestDy)) {
                bestDx = dx;
                bestDy = dy;
                int stackIndex = e instanceof BarEntry && ((BarEntry) e).isStacked() ? stackIndex((BarEntry) e, value[1]) : -1;
                best = new Highlight(e.getX(), e.getY(), i, stackIndex);
            }
        }
        return best;
    }

    private static int stackIndex(BarEntry e, float yValue) {
        Range[] ranges = e.getRanges();
        for (int k = 0; k < ranges.length; k++) {
            if (ranges[k].contains(yValue)) {
                return k;
            }
        }
        return yValue < 0f ? 0 : ranges.length - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            float[] values = new float[9];
            mViewPortHandler.getMatrixTouch().getValues(values);
            translate(mScroller.getCurrX() - values[Matrix.MTRANS_X], 0f);
            postInvalidateOnAnimation();
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            mScroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Highlight h = getHighlightByTouchPoint(e.getX(), e.getY());
            if (h != null && mIndicesToHighlight.length > 0 && h.equalTo(mIndicesToHighlight[0])) {
                h = null;
            }
            highlightValue(h);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mScaleDetector.isInProgress()) {
                return false;
            }
            boolean canScroll = mViewPortHandler.getScaleX() > 1f || mViewPortHandler.getScaleY() > 1f;
            if (mDragEnabled && canScroll) {
                translate(-distanceX, -distanceY);
                if (getParent() != null && Math.abs(distanceX) >= Math.abs(distanceY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            } else if (mHighlightPerDragEnabled) {
                Highlight h = getHighlightByTouchPoint(e2.getX(), e2.getY());
                if (h != null) {
                    highlightValue(h);
                }
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (mDragEnabled && mDragDecelerationEnabled && mViewPortHandler.canScrollX()) {
                float[] values = new float[9];
                mViewPortHandler.getMatrixTouch().getValues(values);
                int minX = (int) (-mViewPortHandler.contentWidth() * (values[Matrix.MSCALE_X] - 1f));
                // Only horizontal flings scroll here, through an OverScroller clamped between the
                // zoomed content's left edge and 0. MPAndroidChart instead slows a released drag
                // on both axes by its own friction coefficient.
                mScroller.fling((int) values[Matrix.MTRANS_X], 0, (int) velocityX, 0, minX, 0, 0, 0);
                postInvalidateOnAnimation();
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (mDoubleTapToZoomEnabled && (mScaleXEnabled || mScaleYEnabled)) {
                zoom(mScaleXEnabled ? 1.4f : 1f, mScaleYEnabled ? 1.4f : 1f, e.getX(), e.getY());
            }
            return true;
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleX;
            float scaleY;
            if (mPinchZoomEnabled) {
                scaleX = detector.getScaleFactor();
                scaleY = scaleX;
            } else {
                // Without pinch zoom, this stub scales each axis at once by its own finger-spread
                // ratio. MPAndroidChart picks one axis per gesture and zooms only that one: the
                // enabled axis if just one may scale, otherwise the axis with the wider starting
                // spread.
                scaleX = detector.getPreviousSpanX() > 0 ? detector.getCurrentSpanX() / detector.getPreviousSpanX() : 1f;
                scaleY = detector.getPreviousSpanY() > 0 ? detector.getCurrentSpanY() / detector.getPreviousSpanY() : 1f;
            }
            zoom(mScaleXEnabled ? scaleX : 1f, mScaleYEnabled ? scaleY : 1f, detector.getFocusX(), detector.getFocusY());
            return true;
        }
    }
}
