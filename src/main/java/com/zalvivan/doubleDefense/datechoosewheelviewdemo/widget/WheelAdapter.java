package com.zalvivan.doubleDefense.datechoosewheelviewdemo.widget;

/**
 * 滚轮的适配器
 */
public interface WheelAdapter {

    /**
     * 获取适配器的长度
     *
     * @return 适配器的长度
     */
    int getItemsCount();

    /**
     * 从指定的索引处获取Item
     *
     * @param index the item index
     * @return the wheel item text or null
     */
    String getItem(int index);

    /**
     * 获取适配器中Item选项最长的值的长度
     *
     * @return the maximum length of item text or -1 if there are no special length
     */
    int getMaximumLength();
}
