// Stand-in for SmartTable (not served by any registry here): a View that draws a table and scrolls it.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bin.david.form.data.table.TableData;

public class SmartTable<T> extends View {

    private final TableConfig config = new TableConfig();
    private final TableProvider<T> provider = new TableProvider<>();
    private final GestureDetector gestureDetector;
    private TableData<T> tableData;
    private float offsetX;
    private float offsetY;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Unlike the library's SmartTable, dragging here only moves the table while the finger is
        // down: there is no fling after release and no pinch zoom, which the library offers
        // through setZoom.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                boolean sideways = Math.abs(distanceX) >= Math.abs(distanceY);
                if (getParent() != null && (sideways ? provider.getTableWidth() > getWidth() : provider.getTableHeight() > getHeight())) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                offsetX += distanceX;
                offsetY += distanceY;
                clampOffsets();
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                provider.selectCellAt(e.getX(), e.getY());
                invalidate();
                return true;
            }
        });
    }

    public TableConfig getConfig() {
        return config;
    }

    public TableProvider<T> getProvider() {
        return provider;
    }

    public TableData<T> getTableData() {
        return tableData;
    }

    public void setTableData(TableData<T> tableData) {
        this.tableData = tableData;
        offsetX = 0f;
        offsetY = 0f;
        provider.clearSelection();
        requestLayout();
        invalidate();
    }

    /** Call after the data or its page has changed. */
    public void notifyDataChanged() {
        provider.clearSelection();
        requestLayout();
        invalidate();
    }

    private void clampOffsets() {
        offsetX = Math.max(0f, Math.min(offsetX, provider.getTableWidth() - getWidth()));
        offsetY = Math.max(0f, Math.min(offsetY, provider.getTableHeight() - getHeight()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (tableData == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int[] size = provider.measure(tableData, config);
        setMeasuredDimension(resolveSize(size[0], widthMeasureSpec), resolveSize(size[1], heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tableData == null) {
            return;
        }
        provider.measure(tableData, config);
        clampOffsets();
        provider.draw(canvas, getWidth(), getHeight(), offsetX, offsetY, config);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tableData == null) {
            return super.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return true;
    }
}
