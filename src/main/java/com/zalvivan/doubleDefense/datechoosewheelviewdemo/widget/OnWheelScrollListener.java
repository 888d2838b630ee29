package com.zalvivan.doubleDefense.datechoosewheelviewdemo.widget;

/**
 * 滚轮滚动的监听
 */
public interface OnWheelScrollListener {
    /**
     * 当滚动开始的时候调用
     *
     * @param wheel the wheel view
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 当滚动结束的时候调用
     *
     * @param wheel the wheel view
     */
    void onScrollingFinished(WheelView wheel);
}
