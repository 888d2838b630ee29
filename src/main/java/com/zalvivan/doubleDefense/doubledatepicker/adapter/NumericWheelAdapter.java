/*
 * Number source for a picker wheel: index 0 is minValue, each later index one higher, and every
 * value is printed with at least two digits.
 */
package com.zalvivan.doubleDefense.doubledatepicker.adapter;

import com.zalvivan.doubleDefense.doubledatepicker.view.WheelAdapter;

/**
 * 数字滚轮适配器：minValue..maxValue(含两端)，两位补零显示，例如 1 显示为 "01"。
 */
public class NumericWheelAdapter implements WheelAdapter {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        // A minValue above maxValue gives an empty adapter rather than a negative count.
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        return String.format("%02d", minValue + index);
    }

    @Override
    public int getMaximumLength() {
        // At least 2, matching the two-digit padding of getItem.
        return Math.max(2, Math.max(String.valueOf(maxValue).length(), String.valueOf(minValue).length()));
    }
}
