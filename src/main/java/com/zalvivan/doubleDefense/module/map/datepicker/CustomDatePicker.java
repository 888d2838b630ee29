/*
 * Builds a bottom dialog whose five wheels pick a date and time, with wheel indexes mapped to
 * calendar values by setTime and getSelectedTime. The year wheel starts at the begin year, so
 * index 0 is that year, and the day wheel is rebuilt from the chosen year and month whenever
 * either changes. After every user scroll the listener reads the selection and snaps all wheels
 * back to the nearest bound if it falls outside begin to end; the mIsSetting flag stops that check
 * while setTime is moving the wheels itself.
 */
package com.zalvivan.doubleDefense.module.map.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.doubledatepicker.adapter.NumericWheelAdapter;
import com.zalvivan.doubleDefense.doubledatepicker.view.OnWheelChangedListener;
import com.zalvivan.doubleDefense.doubledatepicker.view.WheelView;

import java.util.Calendar;

/**
 * 底部弹出的时间选择器，只能选 beginTime 到 endTime 之间的时间(滚出范围时退回到边界)。
 * 时间字符串格式为 "yyyy-MM-dd HH:mm"，确定时回传所选时间的时间戳。
 */
public class CustomDatePicker extends Dialog implements View.OnClickListener {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private final Callback mCallback;
    private final long mBeginTime, mEndTime;
    /**
     * Offset between year-wheel index and calendar year: index i stands for mBeginYear + i.
     */
    private final int mBeginYear;
    private WheelView mYearView, mMonthView, mDayView, mHourView, mMinuteView;
    /**
     * 程序设置滚轮时为 true，此时不做范围检查
     */
    private boolean mIsSetting;

    /**
     * If either string fails to parse, str2Long gives 0, so that bound becomes the epoch and the
     * year range widens to match.
     */
    public CustomDatePicker(Context context, Callback callback, String beginDateStr, String endDateStr) {
        super(context, R.style.PopBottomDialogStyle);
        mCallback = callback;
        mBeginTime = DateFormatUtils.str2Long(beginDateStr, true);
        mEndTime = DateFormatUtils.str2Long(endDateStr, true);
        setContentView(R.layout.popwindow_bottom_layout);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        findViewById(R.id.ll_tclTimeToTime).setVisibility(View.GONE);
        findViewById(R.id.tv_tclCancel).setOnClickListener(this);
        findViewById(R.id.tv_tclOk).setOnClickListener(this);
        mYearView = (WheelView) findViewById(R.id.year);
        mMonthView = (WheelView) findViewById(R.id.month);
        mDayView = (WheelView) findViewById(R.id.day);
        mHourView = (WheelView) findViewById(R.id.hour);
        mMinuteView = (WheelView) findViewById(R.id.minute);

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(mBeginTime);
        mBeginYear = c.get(Calendar.YEAR);
        c.setTimeInMillis(mEndTime);
        mYearView.setAdapter(new NumericWheelAdapter(mBeginYear, c.get(Calendar.YEAR)));
        // Shows 1 to 12, but the index 0 to 11 is used directly as the Calendar month, which is
        // also zero-based.
        mMonthView.setAdapter(new NumericWheelAdapter(1, 12));
        mHourView.setAdapter(new NumericWheelAdapter(0, 23));
        mMinuteView.setAdapter(new NumericWheelAdapter(0, 59));
        // Runs before the listeners are attached, so the initial positioning triggers no clamping.
        setTime(mBeginTime);
        for (WheelView wheel : new WheelView[]{mYearView, mMonthView, mDayView, mHourView, mMinuteView}) {
            // wheelListener is a field initializer, which Java runs before the constructor body,
            // so it is already set here even though it is declared below.
            wheel.addChangingListener(wheelListener);
        }
        // Hours and minutes start hidden, yet they keep whatever setTime put in them and still
        // count toward the selected time.
        setCanShowPreciseTime(false);
    }

    private final OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            if (wheel == mYearView || wheel == mMonthView) {
                updateDays();
            }
            if (mIsSetting) {
                return;
            }
            long time = getSelectedTime();
            if (time < mBeginTime) {
                setTime(mBeginTime);
            } else if (time > mEndTime) {
                setTime(mEndTime);
            }
        }
    };

    /**
     * Example: year index 0 with mBeginYear 2024 and month index 1 give February 2024, whose
     * actual maximum 29 makes the day wheel run 1 to 29.
     */
    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYearView.getCurrentItem() + mBeginYear, mMonthView.getCurrentItem(), 1);
        mDayView.setAdapter(new NumericWheelAdapter(1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private void setTime(long timestamp) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamp);
        mIsSetting = true;
        mYearView.setCurrentItem(c.get(Calendar.YEAR) - mBeginYear);
        mMonthView.setCurrentItem(c.get(Calendar.MONTH));
        // Year and month must be set first so the day wheel already has that month's length when
        // its index is applied, for example day 31 after a 30-day month.
        updateDays();
        mDayView.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
        mHourView.setCurrentItem(c.get(Calendar.HOUR_OF_DAY));
        mMinuteView.setCurrentItem(c.get(Calendar.MINUTE));
        mIsSetting = false;
    }

    private long getSelectedTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // clear() leaves seconds and milliseconds at 0, so the result is a whole minute; indexes
        // 1, 2, 4, 9, 30 with begin year 2023 give 2024-03-05 09:30.
        c.set(mYearView.getCurrentItem() + mBeginYear, mMonthView.getCurrentItem(), mDayView.getCurrentItem() + 1,
                mHourView.getCurrentItem(), mMinuteView.getCurrentItem());
        return c.getTimeInMillis();
    }

    /**
     * 是否显示时、分滚轮
     */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        int visibility = canShowPreciseTime ? View.VISIBLE : View.GONE;
        mHourView.setVisibility(visibility);
        mMinuteView.setVisibility(visibility);
        findViewById(R.id.v_dayAndMinute).setVisibility(visibility);
        findViewById(R.id.tv_hourUnit).setVisibility(visibility);
        findViewById(R.id.tv_minuteUnit).setVisibility(visibility);
    }

    /**
     * 月、日、时、分是否循环滚动
     */
    public void setScrollLoop(boolean canLoop) {
        mMonthView.setCyclic(canLoop);
        mDayView.setCyclic(canLoop);
        mHourView.setCyclic(canLoop);
        mMinuteView.setCyclic(canLoop);
    }

    /**
     * 是否以从底部滑入的动画显示
     */
    public void setCanShowAnim(boolean canShowAnim) {
        getWindow().setWindowAnimations(canShowAnim ? android.R.style.Animation_InputMethod : 0);
    }

    /**
     * 定位到 dateStr("yyyy-MM-dd HH:mm"，超出范围时取边界)后显示
     */
    public void show(String dateStr) {
        // Clamps into the range; an unparseable string parses to 0 and so usually lands on
        // mBeginTime.
        long time = Math.max(mBeginTime, Math.min(mEndTime, DateFormatUtils.str2Long(dateStr, true)));
        setTime(time);
        show();
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss the dialog, but only OK reports the time, and only when a callback
        // was given.
        if (v.getId() == R.id.tv_tclOk && mCallback != null) {
            mCallback.onTimeSelected(getSelectedTime());
        }
        dismiss();
    }
}
