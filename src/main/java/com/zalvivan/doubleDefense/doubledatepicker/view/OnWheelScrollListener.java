package com.zalvivan.doubleDefense.doubledatepicker.view;

/**
 * Same contract as the datechoosewheelviewdemo scroll listener, bound to this package's WheelView.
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
