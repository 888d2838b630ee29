/*
 * Sizes the pager to the content of one chosen page. resetHeight stores that page's index and
 * requests a layout. onMeasure then measures that page with unlimited height and fixes the pager's
 * height to the result.
 */
package com.dortevio.mobile.component.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * @Description: ~ 放在ScrollView中的ViewPager，高度取所选页面内容的高度
 * <p>
 * resetHeight(position) picks the page whose height the pager takes. The page must be a
 * fragment of a FragmentPagerAdapter/FragmentStatePagerAdapter; otherwise the pager measures
 * as a plain ViewPager.
 */
public class ViewPagerForScrollView extends ViewPager {
    /**
     * Defaults to 0, so the first page sets the height until resetHeight is called.
     */
    private int mHeightPosition;

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetHeight(int position) {
        mHeightPosition = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = getPageView(mHeightPosition);
        if (page != null) {
            // An unspecified height lets the page report its full content height instead of being
            // limited by the scroll parent.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // EXACTLY that height: a page measuring 1200px makes the pager 1200px tall, whatever
            // limit the parent passed.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private View getPageView(int position) {
        PagerAdapter adapter = getAdapter();
        // With no adapter or an out-of-range index, the pager measures normally.
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return null;
        }
        Fragment fragment = null;
        if (adapter instanceof FragmentPagerAdapter) {
            fragment = ((FragmentPagerAdapter) adapter).getItem(position);
        } else if (adapter instanceof FragmentStatePagerAdapter) {
            fragment = ((FragmentStatePagerAdapter) adapter).getItem(position);
        }
        // The page view counts only once the pager holds it.
        if (fragment == null || fragment.getView() == null || fragment.getView().getParent() != this) {
            return null;
        }
        return fragment.getView();
    }
}
