package com.zalvivan.doubleDefense.datechoosewheelviewdemo.widget;

/**
 * Wheel changed listener interface. <br>
 * 当滚轮, 值发生改变的时候会触发{@link #onChanged(WheelView, int, int)}方法.
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     *
     * @param wheel    the wheel view whose state has changed
     * @param oldValue the previous value
     * @param newValue the new value
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
