/*
 * Callback that SlidingTabLayout's tab click handler calls after a tap.
 */
package com.dortevio.mobile.component.slidtablayout;

/**
 * 标签点击监听：点到新标签回调 onTabSelect，点到当前标签回调 onTabReselect
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
