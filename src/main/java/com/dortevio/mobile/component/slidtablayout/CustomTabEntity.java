/*
 * Data for one CommonTabLayout tab: a title plus selected and unselected icons.
 */
package com.dortevio.mobile.component.slidtablayout;

/**
 * CommonTabLayout 的标签数据：标题和选中/未选中图标(0 表示无图标)
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
