/*
 * Shows a date picker anchored to the bottom of the screen, with five wheels for year, month, day,
 * hour and minute, bounded by an allowed start and end date. Each constructor builds the window,
 * wires Cancel and OK, then calls init, which works out the starting date, looks up the wheels and
 * calls initDatePicker to set their ranges and positions. The year and month listeners rebuild the
 * month and day ranges, and every listener ends in onScroll, which rebuilds mSelectStartTime from
 * the wheel indexes. OK hands that string to the OnDateSelectFinished callback, Cancel calls
 * onSelectDismiss, and both dismiss the dialog.
 */
package com.dortevio.mobile.component.dataselecter.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortevio.mobile.common.R;
import com.dortevio.mobile.common.utils.TimeUtils;
import com.dortevio.mobile.component.dataselecter.adapter.NumericWheelAdapter;
import com.dortevio.mobile.component.dataselecter.view.OnWheelChangedListener;
import com.dortevio.mobile.component.dataselecter.view.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Description : 底部弹出时间选择器
 **/
public class DataSelectDialog extends Dialog implements View.OnClickListener {

    /**
     * 年
     */
    public static final String YEAR = "year";

    /**
     * 月
     */
    public static final String MONTH = "month";

    /**
     * 日
     */
    public static final String DAY = "day";

    /**
     * 初始化年
     */
    private int year;

    /**
     * 初始化月
     */
    private int month;

    /**
     * 初始化日
     */
    private int day;

    /**
     * 初始化值
     */
    private WheelView mYearView, mMonthView, mDayView;

    /**
     * 初始化时间
     */
    private int curYear, curMonth, curDay, hour, minute;

    /**
     * These bounds belong to each dialog and hold the values parsed by its most recent
     * initDatePicker. Wheel item indexes are offsets from them.
     */
    private int START_YEAR = 1900, END_YEAR = 2100;

    /**
     * Month bounds apply only when the chosen year equals START_YEAR (months from START_MONTH) or
     * END_YEAR (months up to END_MONTH); any year between them shows 1 to 12.
     */
    private int START_MONTH = 1, END_MONTH = 12;

    /**
     * START_DAY clips the day wheel only in the start month of the start year, and END_DAY only in
     * the end month of the end year.
     */
    private int START_DAY = 1, END_DAY = 31;

    private WheelView mHourView, mMinuteView;
    /**
     * 是否只显示当年
     */
    private boolean isOnlyThisYear = false;
    /**
     * 是否显示时、分
     */
    private boolean isShowMinute = true;
    /**
     * 是否只显示当月
     */
    private boolean isOnlyThisMonth = false;

    /**
     * 大月份的集合
     */
    private List<String> mListBig;

    /**
     * 小月份的集合
     */
    private List<String> mListLittle;

    private TextView mYearTv;
    private TextView mMonthTv;
    private TextView mDayTv;
    private TextView mHourTv;
    private TextView mMinuteTv;

    private LinearLayout mTimeContainerLl, mHourLayout, mMinuteLayout;

    /**
     * Current selection as "yyyy-MM-dd", or with " HH:mm" appended when time is shown; the
     * constructors set it, onScroll rewrites it on every wheel change, and OK delivers it.
     */
    private String mSelectStartTime;
    /**
     * Set only by the three-argument constructor; the other constructors leave it false, so
     * onScroll writes date-only strings for them.
     */
    private boolean mIsShowMinute;

    private Context mContext;
    /**
     * May stay null; onClick checks it before each callback and dismisses either way.
     */
    private OnDateSelectFinished onDateSelectFinished;
    /**
     * Default bounds, read as dash-separated year-month-day both by split("-") in initDatePicker
     * and by the "yyyy-MM-dd" parser in init.
     */
    private String allowedSmallestTime = "1900-01-01";
    private String allowedBiggestTime = "2099-12-31";

    /**
     * Uses the default dialog theme, unlike the other two constructors, and keeps the default
     * bounds; the starting date is today, e.g. 2024, 3, 7 becomes "2024-03-07".
     */
    public DataSelectDialog(Context context) {
        super(context);
        mContext = context;
        // basicInit must run first because setContentView supplies every view that initDialogView
        // and init then find by id.
        basicInit();
        initDialogView();
        // This second init call passes false, so the hour and minute wheels end up hidden even
        // though initDialogView showed them.
        init("", false);
        String month = String.format("%02d", curMonth);
        String day = String.format("%02d", curDay);
        String year = String.format("%02d", curYear);
        mSelectStartTime = year + "-" + month + "-" + day;
    }

    /**
     * The bounds are stored before init runs, because init checks today against them and
     * initDatePicker builds the wheel ranges from them.
     */
    public DataSelectDialog(Context context, String beginDate, String endDate) {
        super(context, R.style.PopBottomDialogStyle);
        mContext = context;
        allowedSmallestTime = beginDate;
        allowedBiggestTime = endDate;
        basicInit();
        initDialogView();
        init("", false);
        String month = String.format("%02d", curMonth);
        String day = String.format("%02d", curDay);
        String year = String.format("%02d", curYear);
        mSelectStartTime = year + "-" + month + "-" + day;
    }

    /**
     * A non-empty mSelectStartTime such as "2024-03-07 09:05" becomes the starting position; with
     * mIsShowMinute false the time wheels are hidden and the stored string drops the time.
     */
    public DataSelectDialog(Context context, String mSelectStartTime, boolean mIsShowMinute) {
        super(context, R.style.PopBottomDialogStyle);
        this.mContext = context;
        this.mIsShowMinute = mIsShowMinute;
        basicInit();
        initDialogView();
        init(mSelectStartTime, this.mIsShowMinute);
        String month = String.format("%02d", curMonth);
        String day = String.format("%02d", curDay);
        String year = String.format("%02d", curYear);
        String hourTemp = String.format("%02d", hour);
        String minuteTemp = String.format("%02d", minute);
        if (this.mIsShowMinute) {
            this.mSelectStartTime = year + "-" + month + "-" + day + " " + hourTemp + ":" + minuteTemp;
        } else {
            this.mSelectStartTime = year + "-" + month + "-" + day;
        }
    }

    /**
     * 基本view初始化
     */
    private void basicInit() {
        // The window is anchored to the bottom, full width, with no vertical offset; touching
        // outside cancels it.
        setContentView(R.layout.dialog_bottom_layout);
        setCanceledOnTouchOutside(true);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.y = 0;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
    }

    private void initDialogView() {
        findViewById(R.id.tv_tclCancel).setOnClickListener(this);
        findViewById(R.id.tv_tclOk).setOnClickListener(this);
        // Called before any selection exists, so mSelectStartTime is still null here, which init
        // treats like an empty string and starts from today.
        init(mSelectStartTime, true);
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss; only OK passes the selection, so a callback sees either
        // onSelectFinished or onSelectDismiss for each button press.
        int id = v.getId();
        if (id == R.id.tv_tclCancel) {
            if (null != onDateSelectFinished) {
                onDateSelectFinished.onSelectDismiss();
            }
            dismiss();
        } else if (id == R.id.tv_tclOk) {
            if (null != onDateSelectFinished) {
                onDateSelectFinished.onSelectFinished(mSelectStartTime);
            }
            dismiss();
        }
    }

    /**
     * Fills curYear, curMonth, curDay, hour and minute, first from the clock, then from beginTime
     * if given, otherwise from the start bound when today lies outside the allowed range.
     */
    private void init(String beginTime, boolean isShowTime) {
        Calendar calendar = Calendar.getInstance();
        curYear = calendar.get(Calendar.YEAR);
        curMonth = calendar.get(Calendar.MONTH) + 1;
        curDay = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        calendar.clear();

        if (!TextUtils.isEmpty(beginTime)) {
            // For "2024-03-07 09:05" the dash split gives "2024", "03" and "07 09:05"; the space
            // split then yields day 7 and "09:05", which sets hour 9 and minute 5. A string with
            // fewer than three dash parts keeps the clock values.
            String[] times = beginTime.split("-");
            if (times.length > 2) {
                curYear = Integer.parseInt(times[0]);
                curMonth = Integer.parseInt(times[1]);
                String[] days = times[2].split(" ");
                curDay = Integer.parseInt(days[0]);
                if (days.length > 1) {
                    String[] hours = days[1].split(":");
                    if (hours.length > 1) {
                        hour = Integer.parseInt(hours[0]);
                        minute = Integer.parseInt(hours[1]);
                    }

                }
            }
        } else {
            // The built string is unpadded, e.g. "2024-3-7", and is compared with both bounds by
            // the same "yyyy-MM-dd" parser.
            String defaultDate = curYear + "-" + curMonth + "-" + curDay;
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date smallestDate = sdf.parse(allowedSmallestTime);
                Date biggestDate = sdf.parse(allowedBiggestTime);
                Date curDefaultDate = sdf.parse(defaultDate);
                // When today is before the start bound or after the end bound, the start bound's
                // year, month and day become the starting date; with the default bounds that range
                // runs 1900-01-01 to 2099-12-31.
                if (curDefaultDate.before(smallestDate) || curDefaultDate.after(biggestDate)) {
                    String[] times = allowedSmallestTime.split("-");
                    if (times.length > 2) {
                        curYear = Integer.parseInt(times[0]);
                        curMonth = Integer.parseInt(times[1]);
                        String[] days = times[2].split(" ");
                        curDay = Integer.parseInt(days[0]);
                        if (days.length > 1) {
                            String[] hours = days[1].split(":");
                            if (hours.length > 1) {
                                hour = Integer.parseInt(hours[0]);
                                minute = Integer.parseInt(hours[1]);
                            }

                        }
                    }
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        mYearView = findViewById(R.id.year);
        mMonthView = findViewById(R.id.month);
        mDayView = findViewById(R.id.day);
        mHourView = findViewById(R.id.hour);
        mMinuteView = findViewById(R.id.minute);
        mHourLayout = findViewById(R.id.hour_layout);
        mMinuteLayout = findViewById(R.id.minute_layout);

        mYearTv = findViewById(R.id.tv_yearUnit);
        mMonthTv = findViewById(R.id.tv_yearUnit);
        mDayTv = findViewById(R.id.tv_yearUnit);
        mHourTv = findViewById(R.id.tv_yearUnit);
        mYearTv = findViewById(R.id.tv_yearUnit);
        mYearTv = findViewById(R.id.tv_yearUnit);

        mMonthTv = findViewById(R.id.tv_monthUnit);
        mDayTv = findViewById(R.id.tv_dayUnit);
        mHourTv = findViewById(R.id.tv_hourUnit);
        mMinuteTv = findViewById(R.id.tv_minuteUnit);

        // Hiding is one-way: nothing in this class sets these views back to VISIBLE, so a later
        // call with true leaves them hidden.
        if (!isShowTime) {
            mHourLayout.setVisibility(View.GONE);
            mMinuteLayout.setVisibility(View.GONE);
            mHourTv.setVisibility(View.GONE);
            mMinuteTv.setVisibility(View.GONE);
        }

        initDatePicker();

        // Removing each listener before adding it keeps the repeated init calls during
        // construction from registering the same listener twice.
        mYearView.removeChangingListener(yearWheelListener);
        mMonthView.removeChangingListener(monthWheelListener);
        mDayView.removeChangingListener(dayWheelListener);
        mHourView.removeChangingListener(hourWheelListener);
        mMinuteView.removeChangingListener(minWheelListener);

        mYearView.addChangingListener(yearWheelListener);
        mMonthView.addChangingListener(monthWheelListener);
        mDayView.addChangingListener(dayWheelListener);
        mHourView.addChangingListener(hourWheelListener);
        mMinuteView.addChangingListener(minWheelListener);
    }

    /**
     * 设置日期属性
     */
    private void initDatePicker() {
        // month holds Calendar.MONTH, which counts from 0; it and day are used only when curMonth
        // or curDay is 0.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        Log.d("DataSelectDialog", "year:" + year);
        Log.d("DataSelectDialog", "month:" + month);
        Log.d("DataSelectDialog", "day:" + day);
        String[] startTimeDetails = allowedSmallestTime.split("-");
        // An empty end bound is replaced by TimeUtils.getCurrentDateFormat and then split like any
        // other bound.
        if (TextUtils.isEmpty(allowedBiggestTime)) {
            allowedBiggestTime = TimeUtils.getCurrentDateFormat();
        }
        String[] endTimeDetails = allowedBiggestTime.split("-");

        // A bound string without three dash-separated parts leaves this dialog's previous bound
        // unchanged.
        if (startTimeDetails.length > 2) {
            START_YEAR = Integer.parseInt(startTimeDetails[0]);
            START_MONTH = Integer.parseInt(startTimeDetails[1]);
            START_DAY = Integer.parseInt(startTimeDetails[2]);
        }
        if (endTimeDetails.length > 2) {
            END_YEAR = Integer.parseInt(endTimeDetails[0]);
            END_MONTH = Integer.parseInt(endTimeDetails[1]);
            END_DAY = Integer.parseInt(endTimeDetails[2]);
        }

        // 添加大小月月份并将其转换为list,方便之后的判断
        String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
        String[] months_little = {"4", "6", "9", "11"};

        mListBig = Arrays.asList(months_big);
        mListLittle = Arrays.asList(months_little);

        // 年
        mYearView.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR)); // 设置"年"的显示数据
        mYearView.setLabel(""); // 添加文字
        // Wheel indexes are offsets from START_YEAR: with START_YEAR 2000 and curYear 2024 the
        // index is 24; isOnlyThisYear or a zero curYear selects END_YEAR instead.
        mYearView.setCurrentItem((isOnlyThisYear || curYear == 0 ? END_YEAR : curYear) - START_YEAR); // 初始化时显示的数据
        mYearView.setCyclic(false);

        // 月，因为同样的原理， 首先确定月的展示
        int initMonth = START_YEAR == curYear ? START_MONTH : 1;
        int lastMonth = END_YEAR == curYear ? END_MONTH : 12;
        mMonthView.setAdapter(new NumericWheelAdapter(initMonth, lastMonth));
        mMonthView.setLabel("");
        mMonthView.setCurrentItem(isOnlyThisMonth ? 0 : (this.curMonth != 0 ? this.curMonth : month) - initMonth);
        mMonthView.setCyclic(false);

        // 日
        int days = 28;
        int initDay = 1;
        // Day count is 31 for months in mListBig, 30 for those in mListLittle, and for February 29
        // when the wheel's year is divisible by 4 but not by 100, or by 400: 2024 and 2000 give
        // 29, 1900 gives 28.
        if (mListBig.contains(String.valueOf(this.curMonth))) {
            days = 31;
            mDayView.setAdapter(new NumericWheelAdapter(1, days));
        } else if (mListLittle.contains(String.valueOf(this.curMonth))) {
            days = 30;
            mDayView.setAdapter(new NumericWheelAdapter(1, days));
        } else {
            if ((mYearView.getCurrentItem() + START_YEAR) % 4 == 0
                    && (mYearView.getCurrentItem() + START_YEAR) % 100 != 0
                    || (mYearView.getCurrentItem() + START_YEAR) % 400 == 0) {
                days = 29;
                mDayView.setAdapter(new NumericWheelAdapter(1, days));
            } else {
                days = 28;
                mDayView.setAdapter(new NumericWheelAdapter(1, days));
            }
        }

        // Boundary months narrow the range: bounds 2020-05-10 to 2020-05-20 with curYear 2020 and
        // curMonth 5 give days 10 to 20, and initDay 10 becomes the offset for the index below.
        if (this.curMonth == END_MONTH && this.curYear == END_YEAR && this.curMonth == START_MONTH
                && curYear == START_YEAR) {
            mDayView.setAdapter(new NumericWheelAdapter(START_DAY, END_DAY));
            initDay = START_DAY;
        } else if (this.curMonth == END_MONTH && this.curYear == END_YEAR) {
            mDayView.setAdapter(new NumericWheelAdapter(1, END_DAY));
            initDay = 1;
        } else if (this.curMonth == START_MONTH && this.curYear == START_YEAR) {
            mDayView.setAdapter(new NumericWheelAdapter(START_DAY, days));
            initDay = START_DAY;
        } else {
            mDayView.setAdapter(new NumericWheelAdapter(1, days));
            initDay = 1;
        }

        mDayView.setLabel("");
        // Index is the day minus the wheel's first value, so day 15 with initDay 10 gives index 5.
        mDayView.setCurrentItem((this.curDay != 0 ? this.curDay : day) - initDay);
        mDayView.setCyclic(true);

        // Hour and minute wheels start at 0, so each index equals the value itself.
        mHourView.setAdapter(new NumericWheelAdapter(0, 23));
        mHourView.setLabel("");
        mHourView.setCurrentItem(hour);
        mHourView.setCyclic(true);

        mMinuteView.setAdapter(new NumericWheelAdapter(0, 59));
        mMinuteView.setLabel("");
        mMinuteView.setCurrentItem(minute);
        mMinuteView.setCyclic(true);

        // The size is set after the adapters on all five wheels.
        int textSize = mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_34px);

        mDayView.TEXT_SIZE = textSize;
        mMonthView.TEXT_SIZE = textSize;
        mYearView.TEXT_SIZE = textSize;
        mHourView.TEXT_SIZE = textSize;
        mMinuteView.TEXT_SIZE = textSize;
    }

    private OnWheelChangedListener yearWheelListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // year_num is the wheel index plus START_YEAR; only the start and end years get a
            // narrowed month range, and any year between them shows all twelve months.
            int year_num = newValue + START_YEAR;
            int firstMonth;
            if (year_num < END_YEAR && year_num > START_YEAR) {
                mMonthView.setAdapter(new NumericWheelAdapter(1, 12));
                firstMonth = 1;
            } else if (year_num == START_YEAR) {
                mMonthView.setAdapter(new NumericWheelAdapter(START_MONTH, 12));
                firstMonth = START_MONTH; // 这时的开始月份要有一个基数
            } else {
                if (year_num == END_YEAR) {
                    mMonthView.setAdapter(new NumericWheelAdapter(1, END_MONTH));
                }
                firstMonth = 1;
            }
            // The month resets to its first item, so the month in effect is firstMonth; the day
            // range below is built for that month and year.
            mMonthView.setCurrentItem(0);

            boolean isBigMonth = mListBig.contains((mMonthView.getCurrentItem() + firstMonth) + "");
            int days = 28;
            if (isBigMonth) {
                days = 31;
                mDayView.setAdapter(new NumericWheelAdapter(1, days));
            } else if (mListLittle.contains((mMonthView.getCurrentItem() + firstMonth) + "")) {
                days = 30;
                mDayView.setAdapter(new NumericWheelAdapter(1, days));
            } else {
                if ((year_num) % 4 == 0 && (year_num) % 100 != 0
                        || (year_num) % 400 == 0) {
                    days = 29;
                    mDayView.setAdapter(new NumericWheelAdapter(1, days));
                } else {
                    days = 28;
                    mDayView.setAdapter(new NumericWheelAdapter(1, days));
                }
            }
            Log.d("DataSelectDialog", "year_num:" + year_num);
            Log.d("DataSelectDialog", "START_YEAR:" + START_YEAR);
            Log.d("DataSelectDialog", "mMonthView.getCurrentItem() + 1:" + (mMonthView.getCurrentItem() + 1));
            Log.d("DataSelectDialog", "START_MONTH:" + START_MONTH);
            // In the start year with the month at START_MONTH the day wheel starts at START_DAY;
            // in the end year at END_MONTH it stops at END_DAY.
            if (year_num == START_YEAR && (mMonthView.getCurrentItem() + firstMonth) == START_MONTH) {
                mDayView.setAdapter(new NumericWheelAdapter(START_DAY, days));
            } else if (year_num == END_YEAR && (mMonthView.getCurrentItem() + firstMonth) == END_MONTH) {
                mDayView.setAdapter(new NumericWheelAdapter(1, END_DAY));
            }

            // The string is rebuilt from the new ranges, then the current month and day indexes
            // are applied again to the replaced adapters.
            onScroll();
            mMonthView.setCurrentItem(mMonthView.getCurrentItem());
            mDayView.setCurrentItem(mDayView.getCurrentItem());
        }
    };

    private OnWheelChangedListener monthWheelListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // The month value is offset by START_MONTH only while the year wheel is at index 0,
            // i.e. in START_YEAR: with START_MONTH 5 and newValue 2 that gives month 7 and 31
            // days.
            int month_num = newValue + (mYearView.getCurrentItem() == 0 ? START_MONTH : 1);

            boolean isBigMonth = mListBig.contains(month_num + "");

            int days = 28;
            // 判断大小月及是否闰年,用来确定"日"的数据
            if (isBigMonth) {
                days = 31;
                mDayView.setAdapter(new NumericWheelAdapter(1, days));
            } else if (mListLittle.contains(month_num + "")) {
                days = 30;
                mDayView.setAdapter(new NumericWheelAdapter(1, days));
            } else {
                // 闰年
                if ((mYearView.getCurrentItem() + START_YEAR) % 4 == 0
                        && (mYearView.getCurrentItem() + START_YEAR) % 100 != 0
                        || (mYearView.getCurrentItem() + START_YEAR) % 400 == 0) {
                    days = 29;
                    mDayView.setAdapter(new NumericWheelAdapter(1, days));
                } else {
                    days = 28;
                    mDayView.setAdapter(new NumericWheelAdapter(1, days));
                }
            }

            // Boundary clipping matches initDatePicker: START_DAY onward in the start month of the
            // start year, up to END_DAY in the end month of the end year.
            if (month_num == START_MONTH
                    && mYearView.getCurrentItem() + START_YEAR == START_YEAR) {

                mDayView.setAdapter(new NumericWheelAdapter(START_DAY, days));
            } else if (month_num == END_MONTH
                    && mYearView.getCurrentItem() + START_YEAR == END_YEAR) {
                mDayView.setAdapter(new NumericWheelAdapter(1, END_DAY));
            }
            onScroll();
            mDayView.setCurrentItem(mDayView.getCurrentItem());
        }
    };

    private OnWheelChangedListener dayWheelListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Day, hour and minute changes only record the index and rebuild the selection string.
            mDayView.setCurrentItem(newValue);
            onScroll();
        }
    };

    private OnWheelChangedListener hourWheelListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            mHourView.setCurrentItem(newValue);
            onScroll();
        }
    };

    private OnWheelChangedListener minWheelListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            mMinuteView.setCurrentItem(newValue);
            onScroll();
        }
    };

    /**
     * Turns wheel indexes back into values: the month is offset by START_MONTH when the year index
     * is 0, and the day by START_DAY when both the year and month indexes are 0. With a start
     * bound of 2020-05-10, indexes 0, 0 and 3 give "2020-05-13".
     */
    private void onScroll() {
        int year = isOnlyThisYear ? Integer.parseInt(mYearView.getAdapter().getItem(0)) : mYearView.getCurrentItem() + START_YEAR;

        int month = mYearView.getCurrentItem() == 0 ? START_MONTH : 1;
        month = isOnlyThisMonth ? Integer.parseInt(mMonthView.getAdapter().getItem(0)) : month + mMonthView.getCurrentItem();
        int day = mYearView.getCurrentItem() == 0 && mMonthView.getCurrentItem() == 0 ? START_DAY : 1;
        day += mDayView.getCurrentItem();

        int hour = mHourView.getCurrentItem();
        int minute = mMinuteView.getCurrentItem();

        String month1 = String.format("%02d", month);
        String day1 = String.format("%02d", day);
        String year1 = String.format("%02d", year);
        String hourTemp = String.format("%02d", hour);
        String minuteTemp = String.format("%02d", minute);

        // The " HH:mm" suffix follows mIsShowMinute, not whether the time wheels are visible.
        if (!mIsShowMinute) {
            mSelectStartTime = year1 + "-" + month1 + "-" + day1;
        } else {
            mSelectStartTime = year1 + "-" + month1 + "-" + day1 + " " + hourTemp + ":" + minuteTemp;
        }
    }

    /**
     * Returns contentSrc followed by scale, with only the scale part recoloured and drawn at 1.33
     * times the size; EXCLUSIVE_INCLUSIVE lets text inserted at the end take on both spans.
     */
    private SpannableString makeFormatContent(String contentSrc, String scale) {
        SpannableString sStr = new SpannableString(contentSrc + scale);
        sStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_333333)), contentSrc.length(), sStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sStr.setSpan(new RelativeSizeSpan(1.33f), contentSrc.length(), sStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return sStr;
    }

    public void setOnDateSelectFinished(OnDateSelectFinished onDateSelectFinished) {
        this.onDateSelectFinished = onDateSelectFinished;
    }

    /**
     * onSelectFinished receives mSelectStartTime when OK is pressed; onSelectDismiss runs when
     * Cancel is pressed.
     */
    public interface OnDateSelectFinished {
        void onSelectFinished(String date);

        void onSelectDismiss();
    }

}
