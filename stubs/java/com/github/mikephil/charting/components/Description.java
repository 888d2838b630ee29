// Stand-in for MPAndroidChart (not served by any registry here): the text drawn in the chart's bottom-right corner.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

public class Description {

    private String mText = "Description Label";
    private final float mTextSize = Utils.convertDpToPixel(8f);
    private final int mTextColor = Color.GRAY;

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
