/*
 * Static entry points that build and show one of two dialogs: a two-date selection dialog (from a
 * title, start and end times and a year-selectable flag) or a notification dialog. Each method
 * creates a new dialog, attaches the caller's listener and then shows it.
 */
package com.zalvivan.doubleDefense.doubledatepicker.dialog;

import android.content.Context;

/**
 * DoubleDatePicker入口到显示当前选择的时间间隔用户类阵
 */
public class DoubleDatePicker {

    public static void showDoubleDatePickerDialog(Context ctx, String title, String startTime, String endTime,
                                                  boolean canSelYear, DoubleDateSelectDialog.OnDateSelectFinished listener) {

        final DoubleDateSelectDialog dateSelectDialog = new DoubleDateSelectDialog(ctx, title, startTime, endTime,
                canSelYear);
        // The listener is attached before show() so it is in place once the dialog becomes
        // visible.
        dateSelectDialog.setOnDateSelectFinished(listener);
        if (!dateSelectDialog.isShowing())
            dateSelectDialog.show();
    }

    /**
     * 显示通知对话框.
     */
    public static void showNotificationDialog(Context context, NotificationDialog.DialogListener listener) {
        final NotificationDialog notificationDialog = new NotificationDialog(context);
        notificationDialog.setDialogListener(listener);
        if (!notificationDialog.isShowing())
            notificationDialog.show();
    }
}
