package com.zalvivan.doubleDefense.datechoosewheelviewdemo.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 可自定义滚轮适配器的接口
 */
public interface WheelViewAdapter {

    /**
     * 获取适配器的长度
     *
     * @return the number of items in this adapter
     */
    int getItemsCount();

    /**
     * 从一个指定位置获取View
     *
     * @param index       the item index
     * @param convertView the old view to reuse if possible
     * @param parent      the parent that this view will eventually be attached to
     * @return the Item's view
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 返回空的Item依赖于适配器送入的数据
     *
     * @param convertView the old view to reuse if possible
     * @param parent      the parent that this view will eventually be attached to
     * @return the empty view
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 设置DataSetObserver
     *
     * @param observer the data set observer object
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 去掉DataSetObserver
     *
     * @param observer the data set observer object
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
