/*
 * Builds a horizontally scrollable row of tabs, each a title with a hidden red count badge and a
 * bottom underline, and keeps one tab marked as selected. Every selection passes through
 * updateTabSelection, which recolours titles, shows one underline and scrolls that tab toward the
 * centre. It is reached from a tab click when no pager is set, from the pager's onPageSelected, or
 * from subclasses. Three parallel lists hold each tab's title, badge and underline by index, and
 * addTabs rebuilds all three together. The listener is called only for clicks, never for
 * pager-driven changes.
 */
package com.dortevio.mobile.component.slidtablayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 与 ViewPager 联动的标签栏：标签等分宽度(放不下时可横向滑动)，选中标签变色并显示下划线，
 * 每个标签右上角可显示数字角标(showMsg/hideMsg)。
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private static final int SELECTED_COLOR = 0xFFFB7126;
    private static final int NORMAL_COLOR = 0xFF333333;
    private static final int MSG_COLOR = 0xFFF43530;

    /**
     * Only child of this scroll view; holds one FrameLayout per tab, in title order.
     */
    private final LinearLayout mTabsContainer;
    /**
     * Same index as mMsgViews and mIndicatorViews. It is protected so that CommonTabLayout can set
     * icons on the titles.
     */
    protected final List<TextView> mTitleViews = new ArrayList<>();
    private final List<TextView> mMsgViews = new ArrayList<>();
    private final List<View> mIndicatorViews = new ArrayList<>();
    /**
     * Null until setViewPager. While it is null, a tab click updates the selection itself instead
     * of moving a pager.
     */
    private ViewPager mViewPager;
    /**
     * Compared on each click to choose between a select and a reselect; starts at 0.
     */
    protected int mCurrentTab;
    protected OnTabSelectListener mListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes the tab container stretch to the view's width, so the weighted tabs share any
        // spare space when they are narrower than the view.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 标签取自 titles，与 viewPager 双向联动。viewPager 用调用方已设置的适配器(页面即 fragments)。
     */
    public void setViewPager(ViewPager viewPager, String[] titles, FragmentActivity fa, ArrayList<Fragment> fragments) {
        mViewPager = viewPager;
        // Removing first keeps repeated setViewPager calls on the same pager from registering this
        // listener twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        addTabs(titles);
        // Marks the pager's current page rather than assuming page 0.
        updateTabSelection(viewPager.getCurrentItem());
    }

    protected void addTabs(String[] titles) {
        // Views and all three lists are cleared together, so indexes stay aligned when the tabs
        // are rebuilt.
        mTabsContainer.removeAllViews();
        mTitleViews.clear();
        mMsgViews.clear();
        mIndicatorViews.clear();
        for (int i = 0; i < titles.length; i++) {
            // A final copy of the index, so each click listener keeps its own tab's position.
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            LinearLayout content = new LinearLayout(getContext());
            content.setGravity(Gravity.CENTER_VERTICAL);
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setGravity(Gravity.CENTER);
            // No end padding here: the badge follows the title directly, and the content's 12dp
            // end padding closes the tab.
            title.setPadding(dp(12), dp(12), 0, dp(12));
            content.addView(title);
            TextView msg = new TextView(getContext());
            msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            msg.setTextColor(0xFFFFFFFF);
            msg.setGravity(Gravity.CENTER);
            msg.setMinWidth(dp(16));
            msg.setPadding(dp(4), 0, dp(4), 0);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(MSG_COLOR);
            bg.setCornerRadius(dp(8));
            msg.setBackground(bg);
            // GONE until showMsg, so the badge takes no width and the title stays centred.
            msg.setVisibility(View.GONE);
            LinearLayout.LayoutParams msgParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(16));
            // Aligned to the top of the row and 10dp down, which places the badge near the title's
            // top-right corner.
            msgParams.gravity = Gravity.TOP;
            msgParams.topMargin = dp(10);
            content.addView(msg, msgParams);
            content.setPadding(0, 0, dp(12), 0);
            tab.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            View indicator = new View(getContext());
            indicator.setBackgroundColor(SELECTED_COLOR);
            // A 2dp bar across the full tab width at its bottom; updateTabSelection switches its
            // visibility.
            tab.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(2), Gravity.BOTTOM));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tab that is already selected only reports a reselect; the pager
                    // and the selection stay as they are.
                    if (position == mCurrentTab) {
                        if (mListener != null) {
                            mListener.onTabReselect(position);
                        }
                        return;
                    }
                    // With a pager, setCurrentItem triggers onPageSelected, which updates the
                    // tabs; without one, the tabs are updated here.
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(position);
                    } else {
                        updateTabSelection(position);
                    }
                    // The listener is told only after the switch has been requested.
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                }
            });
            // WRAP_CONTENT with weight 1: each tab gets its content width plus an equal share of
            // any spare width. The tabs fill the row when they fit, and the row scrolls when they
            // do not.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1));
            mTitleViews.add(title);
            mMsgViews.add(msg);
            mIndicatorViews.add(indicator);
        }
    }

    /**
     * Stores the position, then marks that one tab. A position outside 0..count-1 leaves every tab
     * unmarked and skips the scroll.
     */
    protected void updateTabSelection(int position) {
        mCurrentTab = position;
        for (int i = 0; i < mTitleViews.size(); i++) {
            mTitleViews.get(i).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
            mIndicatorViews.get(i).setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
        }
        if (position >= 0 && position < mTabsContainer.getChildCount()) {
            View tab = mTabsContainer.getChildAt(position);
            // Centres the tab: with left 400, tab width 100 and view width 300, the target is 400
            // - (300 - 100) / 2 = 300. The scroll view clamps targets beyond either end. Right
            // after addTabs the tabs may not be laid out yet, so their left and width can still be
            // 0.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    /**
     * 显示角标，超过 99 显示 "99+"
     */
    public void showMsg(int position, int num) {
        // Indexed directly, so a position with no tab throws IndexOutOfBoundsException.
        TextView msg = mMsgViews.get(position);
        // Zero and negative counts are shown as given; only hideMsg hides the badge.
        msg.setText(num > 99 ? "99+" : String.valueOf(num));
        msg.setVisibility(View.VISIBLE);
    }

    public void hideMsg(int position) {
        // GONE, so the content shrinks and the title re-centres in its tab.
        mMsgViews.get(position).setVisibility(View.GONE);
    }

    /**
     * 角标相对标题右上角的偏移(dp)：向右 leftPadding，向上 bottomPadding
     */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        TextView msg = mMsgViews.get(position);
        // The badge was added with LinearLayout params in addTabs, so this cast holds.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) msg.getLayoutParams();
        params.leftMargin = dp(leftPadding);
        msg.setLayoutParams(params);
        // A translation moves only the drawing, so the row's measured height stays the same.
        msg.setTranslationY(-dp(bottomPadding));
    }

    /**
     * Direct access to a badge view for styling beyond showMsg and hideMsg.
     */
    public TextView getMsgView(int position) {
        return mMsgViews.get(position);
    }

    /**
     * Swipe progress is ignored; the tabs change only once a page is selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Updates the visuals only; the OnTabSelectListener is not called for pager-driven
        // changes.
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private int dp(float dp) {
        // Converts with the current display density and truncates toward zero. For example, 12dp
        // at density 2.0 gives 24px, and 2.5dp at 1.5 gives 3px (3.75 truncated).
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
