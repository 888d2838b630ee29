/*
 * Scrolling picker view. Touches go to a GestureDetector whose scroll and fling callbacks feed
 * pixel deltas into doScroll, which turns the accumulated offset into whole-item steps of
 * currentItem plus a remaining pixel offset. Flings and snaps are driven by a Scroller polled once
 * per frame by the animation Runnable; when a fling stops, justify starts a short snap to a whole
 * item through the same Runnable. onDraw paints the rows around currentItem shifted by
 * scrollingOffset, with row height tied to TEXT_SIZE.
 */
package com.dortevio.mobile.component.dataselecter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮控件：绘制适配器中可见的几项，可拖动、惯性滚动，松手后停靠到整项。
 * 当前项改变时(拖动或 setCurrentItem)通知 OnWheelChangedListener。
 */
public class WheelView extends View {

    /** 可见项数 */
    private static final int VISIBLE_ITEMS = 5;
    /** 停靠动画时长(ms) */
    private static final int SNAP_DURATION = 300;
    /**
     * Colour of the centred row; the others use ITEMS_COLOR, and all fade with distance.
     */
    private static final int VALUE_COLOR = 0xFF333333;
    private static final int ITEMS_COLOR = 0xFF999999;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    /**
     * 文字大小(px)，调用方可直接改写，下一次测量和绘制时生效
     */
    public int TEXT_SIZE;

    private WheelAdapter adapter;
    private int currentItem;
    private boolean isCyclic;
    private String label = "";
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /** 当前项中心相对控件中心的偏移(px)，向下为正 */
    private int scrollingOffset;
    /**
     * Last Scroller y the Runnable read, so each frame passes doScroll only the change since the
     * previous frame.
     */
    private int lastScrollY;
    /**
     * Marks the running Scroller as a fling, so that its end starts a snap; a snap's own end does
     * not.
     */
    private boolean isFling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 18sp in pixels for this display; row height is twice this, e.g. at scale 2 the text is
        // 36px and rows are 72px.
        TEXT_SIZE = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops any running fling or snap, so the finger takes over from the current
                // offset.
                scroller.forceFinished(true);
                removeCallbacks(animation);
                isFling = false;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous minus the current finger position, so negating it
                // makes a downward drag positive, matching scrollingOffset's sign.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                isFling = true;
                // Starts at 0 with very wide bounds, leaving the distance to velocity and
                // friction; doScroll limits the ends of a non-cyclic wheel.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                postOnAnimation(animation);
                return true;
            }
        });
    }

    /**
     * 惯性滚动/停靠动画的一帧
     */
    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            doScroll(y - lastScrollY);
            lastScrollY = y;
            // isFinished also catches a fling that doScroll stopped at an end.
            if (more && !scroller.isFinished()) {
                postOnAnimation(this);
            } else if (isFling) {
                isFling = false;
                justify();
            }
        }
    };

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * 换适配器时当前项保留，超出新的项数时落到最后一项(不通知监听器)
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = getItemsCount();
        if (currentItem >= count) {
            // e.g. item 10 with a new 5-item adapter becomes 4; an empty adapter gives 0.
            currentItem = Math.max(0, count - 1);
        }
        scrollingOffset = 0;
        // Width depends on the adapter's maximum length, so measuring is redone.
        requestLayout();
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 越界的下标：循环时取模，否则取最近的一端。值改变时通知监听器。
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // e.g. count 12, index -1: cyclic gives ((-1 % 12) + 12) % 12 = 11, non-cyclic gives 0.
        // The double modulo is needed because Java's % keeps the sign of the dividend.
        index = isCyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // doScroll saves its remainder before this call and restores it after.
            scrollingOffset = 0;
            // Iterating a copy lets a listener add or remove listeners during its callback.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : Math.max(0, adapter.getItemsCount());
    }

    private int getItemHeight() {
        // Math.max keeps the divisor in doScroll non-zero even when TEXT_SIZE is 0 or negative.
        return Math.max(1, TEXT_SIZE * 2);
    }

    /**
     * 偏移满一项就换当前项；不循环时在两端最多越出半项
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        scrollingOffset += delta;
        // Integer division truncates toward zero, e.g. row height 72 and offset 150 give 2 steps
        // with 6 left; -150 gives -2 with -6 left.
        int steps = scrollingOffset / itemHeight;
        // A positive offset moves the content down and brings earlier items to the centre, so the
        // index decreases.
        int pos = currentItem - steps;
        if (isCyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0) {
            // Only currentItem steps fit before the first item, and the surplus stays in the
            // offset, e.g. item 1 and offset 150 give pos 0 with offset 78.
            steps = currentItem;
            pos = 0;
        } else if (pos >= count) {
            // At the last item only count - 1 - currentItem steps fit downward; the surplus stays
            // in the offset.
            steps = currentItem - count + 1;
            pos = count - 1;
        }
        int offset = scrollingOffset - steps * itemHeight;
        setCurrentItem(pos);
        scrollingOffset = offset;
        if (!isCyclic && ((pos == 0 && offset > 0) || (pos == count - 1 && offset < 0))) {
            int limit = itemHeight / 2;
            if (Math.abs(offset) > limit) {
                scrollingOffset = offset > 0 ? limit : -limit;
                // The overscroll is capped at half a row (78 becomes 36 in the example above);
                // stopping the Scroller ends a fling there, and the Runnable then snaps back.
                scroller.forceFinished(true);
            }
        }
        invalidate();
    }

    /**
     * 停靠到最近的整项
     */
    private void justify() {
        int itemHeight = getItemHeight();
        int offset = scrollingOffset;
        int count = getItemsCount();
        boolean atEnd = !isCyclic && ((offset > 0 && currentItem == 0) || (offset < 0 && currentItem == count - 1));
        int delta;
        // Past half a row the wheel moves on to the neighbour, e.g. height 72 and offset 40 give
        // delta 32, reaching 72, which doScroll turns into one step; offset -50 gives -22.
        // Otherwise, and always at a non-cyclic end, it returns to 0.
        if (Math.abs(offset) > itemHeight / 2 && !atEnd) {
            delta = offset > 0 ? itemHeight - offset : -itemHeight - offset;
        } else {
            delta = -offset;
        }
        if (delta == 0) {
            return;
        }
        // The new scroll starts at y 0, so the Runnable's reference point resets with it.
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, delta, SNAP_DURATION);
        postOnAnimation(animation);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel consumes touches without moving.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // An UP that started a fling is snapped when the fling ends; an UP after a plain drag, or
        // any cancel, snaps now.
        if ((action == MotionEvent.ACTION_UP && !handled) || action == MotionEvent.ACTION_CANCEL) {
            justify();
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes pending frames so the Runnable stops posting itself once the view leaves the
        // window.
        removeCallbacks(animation);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(TEXT_SIZE);
        int maxLength = adapter == null ? 2 : Math.max(2, adapter.getMaximumLength());
        // Fits maxLength digits plus two spare digit widths and the label, e.g. 20px digits and a
        // 30px label give 110px before padding; resolveSize lets the parent's spec limit it.
        int width = (int) (paint.measureText("0") * (maxLength + 2) + paint.measureText(label))
                + getPaddingLeft() + getPaddingRight();
        // Five rows, e.g. 72px rows give 360px before padding.
        int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        paint.setTextSize(TEXT_SIZE);
        paint.setColor(LINE_COLOR);
        // These two lines bound the centre row.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative and descent positive, so this offset centres the glyphs vertically on
        // y.
        float baseline = -(fm.ascent + fm.descent) / 2;
        // Three rows on each side, one more than the visible two, so rows sliding in during a
        // scroll are already drawn.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * itemHeight + scrollingOffset;
            float distance = Math.abs(y - centerY) / itemHeight;
            // The highlight moves on once a neighbour is within half a row of the centre, e.g. at
            // offset 40 of 72 the row above is 0.44 away, before doScroll changes currentItem.
            boolean selected = distance < 0.5f;
            paint.setColor(selected ? VALUE_COLOR : ITEMS_COLOR);
            // setAlpha after setColor replaces the colour's alpha; the fade is linear over half
            // rows with a floor of 0.2, e.g. distance 1 gives 0.67, alpha 170.
            paint.setAlpha((int) (255 * Math.max(0.2f, 1f - distance / half)));
            canvas.drawText(selected ? text + label : text, centerX, y + baseline, paint);
        }
    }
}
