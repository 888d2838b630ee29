/*
 * Builds its children in code: a refresh hint on top, a weighted frame holding the RecyclerView
 * with the empty view laid over it, and a load-more hint below. Touch handling drives
 * pull-to-refresh. onInterceptTouchEvent records the down point and claims a downward drag once
 * the list is at its top, and onTouchEvent then measures the drag against mPullDistance. The
 * scroll listener drives load-more. mIsRefreshing and mIsLoadingMore are shared by both paths and
 * block each other until setPullLoadMoreCompleted clears them.
 */
package com.dortevio.mobile.component.pulltorefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @Description: ~ 下拉刷新、上拉加载更多的RecyclerView
 * <p>
 * Pulling down while the list is at its top (or empty) by at least 60dp and letting go calls
 * onRefresh; scrolling to the last item calls onLoadMore. Either shows a hint row until
 * setPullLoadMoreCompleted; no new refresh or load starts meanwhile.
 */
public class PullToRefreshRecyclerView extends LinearLayout {
    private static final int PULL_DISTANCE_DP = 60;

    private final TextView mRefreshView;
    private final RecyclerView mRecyclerView;
    private final LinearLayout mEmptyView;
    private final ImageView mEmptyImageView;
    private final TextView mEmptyTextView;
    private final TextView mLoadMoreView;

    /**
     * Minimum movement in pixels before a drag counts as a pull, so taps and small jitters stay
     * with the list.
     */
    private final int mTouchSlop;
    /**
     * Pull threshold in pixels, truncated by the int cast, e.g. 60dp at density 1.5 gives 90.
     */
    private final int mPullDistance;

    private PullLoadMoreListener mPullLoadMoreListener;
    private boolean mPullRefreshEnable = true;
    private boolean mPushRefreshEnable = true;
    private boolean mIsRefreshing;
    private boolean mIsLoadingMore;
    /**
     * True once the current gesture has been claimed as a pull; reset at each down and at up or
     * cancel.
     */
    private boolean mIsPulling;
    /**
     * Y of the last down event, shared by both touch methods so the distance covers the whole
     * gesture.
     */
    private float mDownY;

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullDistance = (int) (PULL_DISTANCE_DP * context.getResources().getDisplayMetrics().density);

        mRefreshView = createHintView(context);
        addView(mRefreshView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout content = new FrameLayout(context);
        // Zero height with weight 1 gives the list all the space left over by the two hint rows.
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        content.addView(mRecyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mEmptyView = new LinearLayout(context);
        mEmptyView.setOrientation(VERTICAL);
        mEmptyView.setGravity(Gravity.CENTER);
        mEmptyView.setVisibility(GONE);
        mEmptyImageView = new ImageView(context);
        mEmptyView.addView(mEmptyImageView);
        mEmptyTextView = new TextView(context);
        mEmptyTextView.setTextColor(Color.GRAY);
        mEmptyView.addView(mEmptyTextView);
        // Added after the list, so when shown it draws over it.
        content.addView(mEmptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mLoadMoreView = createHintView(context);
        mLoadMoreView.setText("正在加载...");
        addView(mLoadMoreView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 means scrolling toward the end, and canScrollVertically(1) false means
                // the end is reached; repeat calls while loading return early in loadMore.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    private static TextView createHintView(Context context) {
        TextView hintView = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        hintView.setPadding(0, padding, 0, padding);
        hintView.setGravity(Gravity.CENTER);
        hintView.setTextColor(Color.GRAY);
        hintView.setVisibility(GONE);
        return hintView;
    }

    public void setLinearLayout() {
        // Replacing the layout manager keeps the adapter; the default set in the constructor is
        // already linear.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setGridLayout(int spanCount) {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mPullLoadMoreListener = listener;
    }

    /**
     * 是否可以下拉刷新
     */
    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    /**
     * 是否可以上拉加载更多
     */
    public void setPushRefreshEnable(boolean enable) {
        mPushRefreshEnable = enable;
    }

    /**
     * Ends a refresh or load: the hint rows are hidden and the next one may start.
     */
    public void setPullLoadMoreCompleted() {
        // Both flags are cleared together, so one call ends whichever operation is running.
        mIsRefreshing = false;
        mIsLoadingMore = false;
        mRefreshView.setVisibility(GONE);
        mLoadMoreView.setVisibility(GONE);
    }

    public void showEmptyView() {
        mEmptyView.setVisibility(VISIBLE);
    }

    public void hideEmptyView() {
        mEmptyView.setVisibility(GONE);
    }

    public void setEmptyView(int imageRes, String text) {
        mEmptyImageView.setImageResource(imageRes);
        mEmptyTextView.setText(text);
    }

    private boolean canPull() {
        // A pull cannot start while either a refresh or a load is still running.
        return mPullRefreshEnable && mPullLoadMoreListener != null && !mIsRefreshing && !mIsLoadingMore;
    }

    private void loadMore() {
        if (!mPushRefreshEnable || mPullLoadMoreListener == null || mIsRefreshing || mIsLoadingMore) {
            return;
        }
        // The flag is set before the callback, so a scroll event triggered by onLoadMore cannot
        // start a second load.
        mIsLoadingMore = true;
        mLoadMoreView.setVisibility(VISIBLE);
        mPullLoadMoreListener.onLoadMore();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves every event with the children, so the list scrolls normally.
        if (!canPull()) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mIsPulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Taken over only for a downward drag while the list cannot scroll further up.
            mIsPulling = ev.getY() - mDownY > mTouchSlop && !mRecyclerView.canScrollVertically(-1);
        }
        // Once this returns true, the list receives ACTION_CANCEL and the rest of the gesture
        // comes to onTouchEvent, with mDownY still taken from the original down.
        return mIsPulling;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return super.onTouchEvent(ev);
        }
        // A positive value means the finger moved down since the down event, e.g. a 120 px drag
        // with a threshold of 90 is enough to refresh.
        float distance = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child takes the touch (e.g. over the empty view).
                mDownY = ev.getY();
                mIsPulling = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Claims the pull here for gestures that reached onTouchEvent from their down
                // event, where onInterceptTouchEvent never took over.
                if (!mIsPulling && distance > mTouchSlop && !mRecyclerView.canScrollVertically(-1)) {
                    mIsPulling = true;
                }
                if (mIsPulling) {
                    // Dragging back above the start point hides the hint again while the pull
                    // stays claimed.
                    mRefreshView.setVisibility(distance > 0 ? VISIBLE : GONE);
                    mRefreshView.setText(distance >= mPullDistance ? "释放立即刷新" : "下拉刷新");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a release beyond the threshold refreshes; a cancel or a shorter pull just
                // hides the hint.
                boolean refresh = mIsPulling && distance >= mPullDistance && ev.getActionMasked() == MotionEvent.ACTION_UP;
                mIsPulling = false;
                if (refresh) {
                    // The hint stays visible with the refreshing text until
                    // setPullLoadMoreCompleted hides it.
                    mIsRefreshing = true;
                    mRefreshView.setText("正在刷新...");
                    mPullLoadMoreListener.onRefresh();
                } else {
                    mRefreshView.setVisibility(GONE);
                }
                return true;
            default:
                // Other actions, such as a second pointer, are consumed without effect.
                return true;
        }
    }
}
