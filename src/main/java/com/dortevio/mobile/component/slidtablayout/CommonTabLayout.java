/*
 * Reuses the SlidingTabLayout tab row without a ViewPager. setTabData turns each entity into a
 * title, and selection then changes through tab clicks or setCurrentTab. Every selection change
 * also swaps each tab's top icon between its selected and unselected drawable.
 */
package com.dortevio.mobile.component.slidtablayout;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * 不绑定 ViewPager 的标签栏：标签来自 setTabData，点击通过 OnTabSelectListener 通知，
 * setCurrentTab 只改选中状态不回调。
 */
public class CommonTabLayout extends SlidingTabLayout {

    /**
     * Empty until setTabData, so the icon loop does nothing for tabs added any other way.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        // Stored before addTabs and updateTabSelection run, so the overridden updateTabSelection
        // already sees the new entities.
        mTabEntities = tabEntities;
        String[] titles = new String[tabEntities.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabEntities.get(i).getTabTitle();
        }
        addTabs(titles);
        // New data always selects the first tab; with an empty list, position 0 matches no view
        // and nothing is marked.
        updateTabSelection(0);
    }

    public void setCurrentTab(int currentTab) {
        updateTabSelection(currentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * 有图标时显示在标题上方，随选中状态切换
     */
    @Override
    protected void updateTabSelection(int position) {
        super.updateTabSelection(position);
        // Bounded by both lists, so a size mismatch between entities and title views cannot index
        // past either one.
        for (int i = 0; i < mTitleViews.size() && i < mTabEntities.size(); i++) {
            CustomTabEntity entity = mTabEntities.get(i);
            // An icon id of 0 sets no top drawable, so that tab shows text only in that state.
            int icon = i == position ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            mTitleViews.get(i).setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
    }
}
