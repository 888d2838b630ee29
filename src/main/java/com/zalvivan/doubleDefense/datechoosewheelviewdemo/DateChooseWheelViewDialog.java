/*
 * Bottom-sheet dialog with five wheels (year, month, day, hour, minute) that start at the current
 * time and report the picked value as a string when OK is tapped. Each wheel index maps to a value
 * by a fixed offset: year index + 1900, month index + 1, day index + 1, hour and minute as they
 * are. The day wheel's range is rebuilt from the selected year and month whenever either changes.
 * The two hide setters decide both which wheels are visible and which parts the result string
 * contains.
 */
package com.zalvivan.doubleDefense.datechoosewheelviewdemo;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.datechoosewheelviewdemo.widget.OnWheelChangedListener;
import com.zalvivan.doubleDefense.datechoosewheelviewdemo.widget.WheelAdapter;
import com.zalvivan.doubleDefense.datechoosewheelviewdemo.widget.WheelView;

import java.util.Calendar;

/**
 * 底部弹出的日期(时间)滚轮选择框，初始为当前时间。
 * 回传 "yyyy-MM"(隐藏日)、"yyyy-MM-dd" 或 "yyyy-MM-dd HH:mm"(显示时分，此时 longTime 为 true)。
 */
public class DateChooseWheelViewDialog extends Dialog implements View.OnClickListener {

    /**
     * The year wheel spans 1900..2100 inclusive, so index 0 is 1900 and there are 201 entries.
     */
    private static final int START_YEAR = 1900, END_YEAR = 2100;

    private TextView mTitleTv;
    private WheelView mYearView, mMonthView, mDayView, mHourView, mMinuteView;
    private boolean mIsTimeGone;
    private boolean mIsDayGone;
    private DateChooseInterface mDateChooseInterface;

    public DateChooseWheelViewDialog(Context context, DateChooseInterface dateChooseInterface) {
        super(context, R.style.PopBottomDialogStyle);
        mDateChooseInterface = dateChooseInterface;
        setContentView(R.layout.dialog_date_choose_wheel_view);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        mTitleTv = (TextView) findViewById(R.id.tv_dateTitle);
        mYearView = (WheelView) findViewById(R.id.year);
        mMonthView = (WheelView) findViewById(R.id.month);
        mDayView = (WheelView) findViewById(R.id.day);
        mHourView = (WheelView) findViewById(R.id.hour);
        mMinuteView = (WheelView) findViewById(R.id.minute);
        findViewById(R.id.tv_tclCancel).setOnClickListener(this);
        findViewById(R.id.tv_tclOk).setOnClickListener(this);

        Calendar c = Calendar.getInstance();
        mYearView.setAdapter(new NumberAdapter(START_YEAR, END_YEAR));
        mMonthView.setAdapter(new NumberAdapter(1, 12));
        mHourView.setAdapter(new NumberAdapter(0, 23));
        mMinuteView.setAdapter(new NumberAdapter(0, 59));
        // Every wheel except year wraps around, so scrolling past the last month lands on the
        // first month of the same year rather than changing the year.
        mMonthView.setCyclic(true);
        mDayView.setCyclic(true);
        mHourView.setCyclic(true);
        mMinuteView.setCyclic(true);
        mYearView.setCurrentItem(c.get(Calendar.YEAR) - START_YEAR);
        // Calendar.MONTH is zero-based, which matches the month wheel's index directly.
        mMonthView.setCurrentItem(c.get(Calendar.MONTH));
        // The day wheel has no adapter until this runs, and WheelView ignores setCurrentItem on an
        // empty wheel, so the day range must exist before the current day is selected.
        updateDays();
        mDayView.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
        mHourView.setCurrentItem(c.get(Calendar.HOUR_OF_DAY));
        mMinuteView.setCurrentItem(c.get(Calendar.MINUTE));

        // 年、月变化时重建"日"的天数
        OnWheelChangedListener daysListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        // Registered only after the initial positions are set. From here on a year or month
        // change, by drag or by code, rebuilds the day range, and WheelView.setAdapter keeps the
        // chosen day or clamps it to the new last day, e.g. day 31 becomes 30 on a 30-day month.
        mYearView.addChangingListener(daysListener);
        mMonthView.addChangingListener(daysListener);
    }

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        // Clearing drops the current time fields, and day 1 keeps the date inside the chosen
        // month, so getActualMaximum reports that month's real length, including 29 for a leap
        // February.
        c.clear();
        c.set(mYearView.getCurrentItem() + START_YEAR, mMonthView.getCurrentItem(), 1);
        mDayView.setAdapter(new NumberAdapter(1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /**
     * 隐藏时、分滚轮
     */
    public void setTimePickerGone(boolean isGone) {
        mIsTimeGone = isGone;
        int visibility = isGone ? View.GONE : View.VISIBLE;
        mHourView.setVisibility(visibility);
        mMinuteView.setVisibility(visibility);
        findViewById(R.id.tv_hourUnit).setVisibility(visibility);
        findViewById(R.id.tv_minuteUnit).setVisibility(visibility);
    }

    /**
     * 隐藏日滚轮，只选年月
     */
    public void setDayGone(boolean isGone) {
        mIsDayGone = isGone;
        int visibility = isGone ? View.GONE : View.VISIBLE;
        mDayView.setVisibility(visibility);
        findViewById(R.id.tv_dayUnit).setVisibility(visibility);
    }

    public void setDateDialogTitle(String title) {
        mTitleTv.setText(title);
    }

    public void showDateChooseDialog() {
        if (!isShowing()) {
            show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_tclOk && mDateChooseInterface != null) {
            // Month index 2 becomes "03". The day and time parts are appended only when their
            // wheels are not hidden, so the result is yyyy-MM or yyyy-MM-dd, either optionally
            // followed by HH:mm.
            String time = (mYearView.getCurrentItem() + START_YEAR) + "-" + String.format("%02d", mMonthView.getCurrentItem() + 1);
            if (!mIsDayGone) {
                time += "-" + String.format("%02d", mDayView.getCurrentItem() + 1);
            }
            if (!mIsTimeGone) {
                time += " " + String.format("%02d", mHourView.getCurrentItem()) + ":" + String.format("%02d", mMinuteView.getCurrentItem());
            }
            // longTime is true exactly when the HH:mm part was appended.
            mDateChooseInterface.getDateTime(time, !mIsTimeGone);
        }
        // Both OK and cancel close the dialog; only OK with a callback set reports a value.
        dismiss();
    }

    /**
     * 选择结果回调
     */
    public interface DateChooseInterface {
        void getDateTime(String time, boolean longTime);
    }

    /**
     * min..max 的数字，两位补零
     */
    private static class NumberAdapter implements WheelAdapter {
        private final int min, max;

        NumberAdapter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public String getItem(int index) {
            // An out-of-range index gives null, and WheelView skips null items when drawing.
            return index >= 0 && index < getItemsCount() ? String.format("%02d", min + index) : null;
        }

        @Override
        public int getMaximumLength() {
            // Digit count of max, e.g. 4 for 2100; WheelView raises it to at least 2 when
            // measuring.
            return String.valueOf(max).length();
        }
    }
}
