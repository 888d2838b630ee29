/*
 * Adds nothing to AppCompatEditText beyond the constructor that layout inflation uses, so it
 * behaves as a plain EditText.
 */
package com.dortevio.mobile.component.edittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * @Description: ~ 常规字体的EditText
 */
public class RegularFontEditText extends AppCompatEditText {

    public RegularFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
