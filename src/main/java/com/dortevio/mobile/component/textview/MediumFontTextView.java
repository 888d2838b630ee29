package com.dortevio.mobile.component.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * @Description: ~ 中粗字体的TextView（系统 sans-serif-medium）
 */
public class MediumFontTextView extends AppCompatTextView {

    public MediumFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps a textStyle (e.g. bold) set in the layout.
        setTypeface(Typeface.create("sans-serif-medium", getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle()));
    }
}
