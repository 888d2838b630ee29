/*
 * A text view that opens the DoubleDatePicker dialog when tapped, starting from the current date,
 * and writes the chosen date string into itself.
 */
package com.dortevio.mobile.component.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.dortevio.mobile.common.utils.TimeUtils;
import com.dortevio.mobile.component.dataselecter.dialog.DataSelectDialog;
import com.dortevio.mobile.component.dataselecter.ui.DoubleDatePicker;

/**
 * @Description: ~ 日期文本：点击选择日期(yyyy-MM-dd)并显示
 */
public class CalendarText extends AppCompatTextView {

    public CalendarText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in the constructor, so a click listener set later on this view replaces the picker
        // behaviour.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap builds and shows a new dialog from today's date, not from the date
                // already shown.
                DoubleDatePicker.showDoubleDatePickerDialog(getContext(), TimeUtils.getCurrentDateFormat(), false,
                        new DataSelectDialog.OnDateSelectFinished() {
                            @Override
                            public void onSelectFinished(String date) {
                                // The dialog's string becomes the text as delivered. Dismissing
                                // without a choice leaves the old text in place.
                                setText(date);
                            }

                            @Override
                            public void onSelectDismiss() {
                            }
                        });
            }
        });
    }
}
