/*
 * Bottom-sheet dialog for picking a start and an end time with one shared set of wheels. The two
 * results live as strings in mSelectStartTime and mSelectEndTime, and mTimeType says which of them
 * the wheels are editing. Tapping a time label loads that string onto the wheels under the
 * mIsSetting guard; every later wheel change rebuilds a Calendar from all five wheels and writes
 * it back to the active string. OK hands both strings to the OnDateSelectFinished callback.
 */
package com.zalvivan.doubleDefense.doubledatepicker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.doubledatepicker.adapter.NumericWheelAdapter;
import com.zalvivan.doubleDefense.doubledatepicker.view.OnWheelChangedListener;
import com.zalvivan.doubleDefense.doubledatepicker.view.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 底部弹出的起止时间选择框。点开始/结束时间切换滚轮正在编辑的一端，确定时两端一起回传。
 * isShowMinute 为 true 时回传 "yyyy-MM-dd HH:mm"，否则回传 "yyyy-MM-dd"。
 */
public class DoubleDateSelectDialog extends Dialog implements View.OnClickListener {

    private static final int START_YEAR = 1900, END_YEAR = 2100;

    private Context mContext;
    private LinearLayout mTimeContainerLl;
    private TextView mBeginTimeTv, mEndTimeTv;
    private WheelView mYearView, mMonthView, mDayView, mHourView, mMinuteView;
    /**
     * Always kept in the format() pattern; the wheels show only one of the two at a time.
     */
    private String mSelectStartTime, mSelectEndTime;
    private boolean isShowMinute;
    /**
     * 程序设置滚轮时为 true，此时滚轮变化不回写选中的时间
     */
    private boolean mIsSetting;
    /**
     * Starts on the start time, matching the value the constructor loads onto the wheels.
     */
    private TIME_TYPE mTimeType = TIME_TYPE.TYPE_START;
    private OnDateSelectFinished onDateSelectFinished;

    private enum TIME_TYPE {
        TYPE_START, TYPE_END
    }

    /**
     * startTime/endTime 是两端的初始时间("yyyy-MM-dd" 或 "yyyy-MM-dd HH:mm")，为空时取当前时间。
     * 布局没有标题栏，title 不显示。
     */
    public DoubleDateSelectDialog(Context context, String title, String startTime, String endTime, boolean isShowMinute) {
        super(context, R.style.PopBottomDialogStyle);
        this.mContext = context;
        this.isShowMinute = isShowMinute;
        setContentView(R.layout.popwindow_bottom_layout);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        mTimeContainerLl = (LinearLayout) findViewById(R.id.ll_tclTimeToTime);
        mBeginTimeTv = (TextView) findViewById(R.id.tv_tclBeginTime);
        mEndTimeTv = (TextView) findViewById(R.id.tv_tclEndTime);
        mYearView = (WheelView) findViewById(R.id.year);
        mMonthView = (WheelView) findViewById(R.id.month);
        mDayView = (WheelView) findViewById(R.id.day);
        mHourView = (WheelView) findViewById(R.id.hour);
        mMinuteView = (WheelView) findViewById(R.id.minute);
        findViewById(R.id.tv_tclCancel).setOnClickListener(this);
        findViewById(R.id.tv_tclOk).setOnClickListener(this);
        mBeginTimeTv.setOnClickListener(this);
        mEndTimeTv.setOnClickListener(this);

        // In date-only mode the hour and minute wheels are hidden but still hold values;
        // wheelListener puts them into the Calendar and format then drops them.
        int timeVisibility = isShowMinute ? View.VISIBLE : View.GONE;
        mHourView.setVisibility(timeVisibility);
        mMinuteView.setVisibility(timeVisibility);
        findViewById(R.id.v_dayAndMinute).setVisibility(timeVisibility);
        findViewById(R.id.tv_hourUnit).setVisibility(timeVisibility);
        findViewById(R.id.tv_minuteUnit).setVisibility(timeVisibility);

        int textSize = mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_34px);
        WheelView[] wheels = {mYearView, mMonthView, mDayView, mHourView, mMinuteView};
        // Day starts at 1..31 only as a placeholder; showTime replaces it through updateDays with
        // the real length of the month.
        int[][] ranges = {{START_YEAR, END_YEAR}, {1, 12}, {1, 31}, {0, 23}, {0, 59}};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setAdapter(new NumericWheelAdapter(ranges[i][0], ranges[i][1]));
            wheels[i].setLabel("");
            // 年不循环，其余循环
            wheels[i].setCyclic(i > 0);
            // Text size is set directly on each wheel before the dialog is first laid out.
            wheels[i].TEXT_SIZE = textSize;
            wheels[i].addChangingListener(wheelListener);
        }

        // Parsing and re-formatting normalises both inputs: an empty or unparseable string becomes
        // the current time, and a yyyy-MM-dd input in minute mode gains 00:00.
        mSelectStartTime = format(parse(startTime));
        mSelectEndTime = format(parse(endTime));
        showTime(mSelectStartTime);
        updateTimeText();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_tclBeginTime) {//定位到开始时间
            mTimeType = TIME_TYPE.TYPE_START;
            // Loads the stored value of the chosen end onto the wheels; edits from then on are
            // written to that end.
            showTime(mSelectStartTime);
            updateTimeText();
        } else if (id == R.id.tv_tclEndTime) {//定位到结束时间
            mTimeType = TIME_TYPE.TYPE_END;
            showTime(mSelectEndTime);
            updateTimeText();
        } else if (id == R.id.tv_tclCancel) {
            if (onDateSelectFinished != null) {
                // In this class onSelectDismiss is called only from the cancel button; closing by
                // a touch outside calls neither callback method.
                onDateSelectFinished.onSelectDismiss();
            }
            dismiss();
        } else if (id == R.id.tv_tclOk) {
            if (onDateSelectFinished != null) {
                onDateSelectFinished.onSelectFinished(mSelectStartTime, mSelectEndTime);
            }
            dismiss();
        }
    }

    /**
     * 年、月变化时重建"日"的天数；任一滚轮变化都回写正在编辑的一端
     */
    private final OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // The day range is rebuilt even while mIsSetting is true, so it always follows the
            // shown year and month.
            if (wheel == mYearView || wheel == mMonthView) {
                updateDays();
            }
            if (mIsSetting) {
                return;
            }
            Calendar c = Calendar.getInstance();
            c.clear();
            // Calendar takes the zero-based month, equal to the month wheel index; year and day
            // add their offsets back.
            c.set(mYearView.getCurrentItem() + START_YEAR, mMonthView.getCurrentItem(), mDayView.getCurrentItem() + 1,
                    mHourView.getCurrentItem(), mMinuteView.getCurrentItem());
            if (mTimeType == TIME_TYPE.TYPE_START) {
                mSelectStartTime = format(c);
            } else {
                mSelectEndTime = format(c);
            }
            updateTimeText();
        }
    };

    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYearView.getCurrentItem() + START_YEAR, mMonthView.getCurrentItem(), 1);
        mDayView.setAdapter(new NumericWheelAdapter(1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private void showTime(String time) {
        Calendar c = parse(time);
        // Raised around the programmatic setCurrentItem calls so wheelListener does not write
        // intermediate wheel values into the selected time.
        mIsSetting = true;
        mYearView.setCurrentItem(c.get(Calendar.YEAR) - START_YEAR);
        mMonthView.setCurrentItem(c.get(Calendar.MONTH));
        // The day index is set only after updateDays, so the day range already fits the target
        // month.
        updateDays();
        mDayView.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
        mHourView.setCurrentItem(c.get(Calendar.HOUR_OF_DAY));
        mMinuteView.setCurrentItem(c.get(Calendar.MINUTE));
        mIsSetting = false;
        // The container background marks which end is being edited.
        mTimeContainerLl.setBackgroundResource(mTimeType == TIME_TYPE.TYPE_START ? R.drawable.begin_time_bg : R.drawable.end_time_bg);
    }

    private void updateTimeText() {
        int active = mContext.getResources().getColor(R.color.color_fb7126);
        int normal = mContext.getResources().getColor(R.color.color_999999);
        mBeginTimeTv.setTextColor(mTimeType == TIME_TYPE.TYPE_START ? active : normal);
        mEndTimeTv.setTextColor(mTimeType == TIME_TYPE.TYPE_END ? active : normal);
        // Dashes become dots in the label, e.g. yyyy.MM.dd HH:mm.
        mBeginTimeTv.setText(makeFormatContent(mContext.getString(R.string.begin_at) + "\n", mSelectStartTime.replace('-', '.')));
        mEndTimeTv.setText(makeFormatContent(mContext.getString(R.string.end_at) + "\n", mSelectEndTime.replace('-', '.')));
    }

    /**
     * 解析 "yyyy-MM-dd HH:mm" 或 "yyyy-MM-dd"，为空或无法解析时取当前时间
     */
    private Calendar parse(String time) {
        Calendar c = Calendar.getInstance();
        if (!TextUtils.isEmpty(time)) {
            // A yyyy-MM-dd string is exactly 10 characters, so anything longer is read as also
            // having a time part.
            String pattern = time.trim().length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
            try {
                c.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim()));
            } catch (ParseException e) {
                // On failure the stack trace is printed and the Calendar keeps the current time.
                e.printStackTrace();
            }
        }
        return c;
    }

    private String format(Calendar c) {
        return new SimpleDateFormat(isShowMinute ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    /**
     * 只给时间部分着色并放大 1.33 倍
     */
    private SpannableString makeFormatContent(String str1, String str2) {
        SpannableString spanStr = new SpannableString(str1 + str2);
        // Both spans cover only str2, from the end of str1 to the end of the text;
        // SPAN_EXCLUSIVE_INCLUSIVE means text inserted at the end would also take the style.
        spanStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.black33)),
                str1.length(), spanStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanStr.setSpan(new RelativeSizeSpan(1.33f), str1.length(), spanStr.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanStr;
    }

    /**
     * onSelectFinished 收到开始、结束时间；取消按钮回调 onSelectDismiss
     */
    public interface OnDateSelectFinished {
        void onSelectFinished(String startTime, String endTime);

        void onSelectDismiss();
    }

    public void setOnDateSelectFinished(OnDateSelectFinished onDateSelectFinished) {
        this.onDateSelectFinished = onDateSelectFinished;
    }
}
