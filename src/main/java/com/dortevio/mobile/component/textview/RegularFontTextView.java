/*
 * An AppCompatTextView that adds no behaviour; its constructor only passes context and layout
 * attributes to the parent.
 */
package com.dortevio.mobile.component.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * @Description: ~ 常规字体的TextView
 */
public class RegularFontTextView extends AppCompatTextView {

    public RegularFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
