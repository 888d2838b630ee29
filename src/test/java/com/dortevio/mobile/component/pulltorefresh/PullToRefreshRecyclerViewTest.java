/*
 * Drives a real PullToRefreshRecyclerView under Robolectric. setUp builds an activity and a
 * 480x800 view with a linear layout and a 30-row adapter. It also adds a listener that only counts
 * refresh and load-more callbacks, then measures, lays out and finds the inner RecyclerView. The
 * tests act through scrollBy on that RecyclerView, or through synthetic touch gestures on the
 * outer view. They then assert the two counters.
 */
package com.dortevio.mobile.component.pulltorefresh;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvivan.doubleDefense.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Paging of every list screen: a pull at the top refreshes, scrolling to the end loads the next
 * page once until setPullLoadMoreCompleted, and not at all once setPushRefreshEnable(false).
 */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshRecyclerViewTest {
    private PullToRefreshRecyclerView mView;
    private RecyclerView mRecyclerView;
    private int mRefreshCount;
    private int mLoadMoreCount;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mView = new PullToRefreshRecyclerView(activity, null);
        activity.setContentView(mView, new ViewGroup.LayoutParams(480, 800));
        mView.setLinearLayout();
        mView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView item = new TextView(parent.getContext());
                item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Thirty rows of 100 px make 3000 px of content against an 800 px view, so the
                // list can scroll and has a distinct end.
                return 30;
            }
        });
        mView.setOnPullLoadMoreListener(new PullToRefreshRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mRefreshCount++;
            }

            @Override
            public void onLoadMore() {
                mLoadMoreCount++;
            }
        });
        // Measuring and laying out directly, without waiting for a layout pass, gives the
        // RecyclerView its bounds and rows before the first scroll.
        mView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        mView.layout(0, 0, 480, 800);
        mRecyclerView = AppTestBase.recyclerViewUnder(mView);
    }

    private void scrollToEnd() {
        // 100000 px is far beyond the list's 3000 px of rows, so the scroll is clamped at the last
        // row.
        mRecyclerView.scrollBy(0, 100000);
    }

    private void pullDown(float distancePx) {
        long time = SystemClock.uptimeMillis();
        // A single gesture: down at y=10, a move to half the distance, a move to the full
        // distance, then up. For 80 dp at density 1 that is y=10, 50, 90, 90.
        mView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        mView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, 10 + distancePx / 2, 0));
        mView.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 100, 10 + distancePx, 0));
        mView.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, 100, 10 + distancePx, 0));
    }

    @Test
    public void scrollToEndLoadsNextPageOnceUntilCompleted() {
        scrollToEnd();
        assertEquals(1, mLoadMoreCount);
        // Leaving the end and reaching it again must not fire while the first load has not been
        // marked completed.
        mRecyclerView.scrollBy(0, -300);
        scrollToEnd();
        assertEquals(1, mLoadMoreCount);

        // Completing the load re-arms it, so the next arrival at the end counts again.
        mView.setPullLoadMoreCompleted();
        mRecyclerView.scrollBy(0, -300);
        scrollToEnd();
        assertEquals(2, mLoadMoreCount);

        mView.setPullLoadMoreCompleted();
        // With push loading disabled, reaching the end loads nothing, even though the previous
        // load was completed.
        mView.setPushRefreshEnable(false);
        mRecyclerView.scrollBy(0, -300);
        scrollToEnd();
        assertEquals(2, mLoadMoreCount);
    }

    @Test
    public void pullDownAtTopRefreshesOnlyPastThreshold() {
        // Distances are given in dp and converted to pixels, so the two pulls stay below and above
        // the threshold at whatever density Robolectric reports.
        float density = mView.getResources().getDisplayMetrics().density;
        // A 20 dp pull must not refresh, while 80 dp must; the refresh threshold therefore lies
        // somewhere between them.
        pullDown(20 * density);
        assertEquals(0, mRefreshCount);
        pullDown(80 * density);
        assertEquals(1, mRefreshCount);

        // The running refresh is ended first, so the next pull can only be refused because pulling
        // is disabled.
        mView.setPullLoadMoreCompleted();
        mView.setPullRefreshEnable(false);
        pullDown(80 * density);
        assertEquals(1, mRefreshCount);
    }
}
