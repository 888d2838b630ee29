/*
 * Static entry points that build and show three kinds of dialog: a two-date range picker, a
 * single-date picker whose start and end items can each be enabled or disabled, and a notification
 * dialog. Each method builds a new dialog from the caller's title, times and flags, attaches the
 * caller's listener and shows it. Only the range picker is also kept open when the user touches
 * outside it.
 */
package com.zalvivan.doubleDefense.doubledatepicker.ui;

import android.content.Context;

import com.zalvivan.doubleDefense.doubledatepicker.dialog.DoubleDateSelectDialog;
import com.zalvivan.doubleDefense.doubledatepicker.dialog.NotificationDialog;
import com.zalvivan.doubleDefense.doubledatepicker.dialog.SingleDateSelectDialog;

/**
 * DoubleDatePicker入口到显示当前选择的时间间隔用户类阵
 */
public class DoubleDatePicker {

    public static void showDoubleDatePickerDialog(Context ctx, String title, String startTime, String endTime,
                                                  boolean canSelYear, DoubleDateSelectDialog.OnDateSelectFinished listener) {

        final DoubleDateSelectDialog dateSelectDialog = new DoubleDateSelectDialog(ctx, title, startTime, endTime,
                canSelYear);
        dateSelectDialog.setOnDateSelectFinished(listener);
        // A touch outside the range picker leaves it open. The dialog package's version of this
        // helper leaves that setting unchanged.
        dateSelectDialog.setCanceledOnTouchOutside(false);
        if (!dateSelectDialog.isShowing())
            dateSelectDialog.show();
    }

    /**
     * 选择时间是否可选,为了实现时间选择item的可选性，唯一提供的！
     */
    public static void showSingleDatePickerDialog(Context ctx, String title, String startTime, String endTime,
                                                  boolean canSelYear, boolean isStartEnabled, boolean isEndEnabled, SingleDateSelectDialog.OnDateSelectFinished listener) {

        // isStartEnabled and isEndEnabled go straight to the dialog, which decides how each time
        // item behaves.
        final SingleDateSelectDialog dateSelectDialog = new SingleDateSelectDialog(ctx, title, startTime, endTime,
                canSelYear, isStartEnabled, isEndEnabled);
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
