/*
 * Creates a new DataSelectDialog for the given default time and selection mode, attaches the
 * caller's finish callback, and shows it unless it already reports showing.
 */
package com.dortevio.mobile.component.dataselecter.ui;

import android.content.Context;

import com.dortevio.mobile.component.dataselecter.dialog.DataSelectDialog;

public class DoubleDatePicker {
    public static void showDoubleDatePickerDialog(Context context, String defaultTime, boolean isDoubleSelect,
                                                  DataSelectDialog.OnDateSelectFinished onDateSelectFinished) {
        DataSelectDialog dataSelectDialog = new DataSelectDialog(context, defaultTime, isDoubleSelect);
        // Attached before show() so the callback is in place for the first selection.
        dataSelectDialog.setOnDateSelectFinished(onDateSelectFinished);
        if (!dataSelectDialog.isShowing()) {
            dataSelectDialog.show();
        }

    }
}
