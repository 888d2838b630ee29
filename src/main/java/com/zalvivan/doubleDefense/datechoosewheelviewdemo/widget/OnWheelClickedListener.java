package com.zalvivan.doubleDefense.datechoosewheelviewdemo.widget;

/**
 * 滚轮点击状态的监听 <br>
 * . Interface {@link OnWheelClickedListener#onItemClicked(WheelView, int)}方法就会触发, 当有对滚轮的点击事件触发时.
 */
public interface OnWheelClickedListener {
    /**
     * 当Item被选择的时候,这个方法调用
     *
     * @param wheel    wheel View
     * @param itemIndex index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
