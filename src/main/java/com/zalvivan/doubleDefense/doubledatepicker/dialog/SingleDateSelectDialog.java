/*
 * Shows a bottom-anchored dialog of number wheels for year, month, day, hour and minute, and hands
 * the chosen value back as a dash-separated string. Each constructor lays out the window, finds
 * the views, and calls init. init works out the starting date from a preset string, today or the
 * allowed range, and shows only the wheels its flags ask for. initDatePicker then fills the wheels
 * within the allowed range. The wheel listeners rebuild the month and day ranges as the user
 * scrolls and call onScroll, which writes mSelectStartTime; the OK button passes that string to
 * the OnDateSelectFinished callback.
 */
package com.zalvivan.doubleDefense.doubledatepicker.dialog;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.TimeUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.doubledatepicker.adapter.NumericWheelAdapter;
import com.zalvivan.doubleDefense.doubledatepicker.view.OnWheelChangedListener;
import com.zalvivan.doubleDefense.doubledatepicker.view.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The dialog is its own click listener for the cancel, OK, begin-time and end-time views wired up
 * in initDialogView.
 */
public class SingleDateSelectDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept for string, color and dimension lookups after construction, and used by
     * makeFormatContent and initDatePicker.
     */
    private Context mContext;
    private LinearLayout mTimeContainerLl;
    /**
     * Begin and end labels; both sit inside mTimeContainerLl, which initDialogView sets to GONE.
     */
    private TextView mBeginTimeTv, mEndTimeTv;
    private WheelView mYearView, mMonthView, mDayView, mHourView, mMinuteView;
    /**
     * The value handed to onSelectFinished. Its shape follows the show flags: "yyyy-MM-dd HH:mm",
     * "yyyy-MM-dd", "yyyy-MM" or "yyyy".
     */
    private String mSelectStartTime;

    public static final String YEAR = "year", MONTH = "month", DAY = "day";

    private OnDateSelectFinished onDateSelectFinished;
    private boolean isOnlyThisYear = false;
    private boolean isShowMinute = false;
    private boolean isOnlyThisMonth = false;
    private boolean isShowMonth = false;
    private boolean isShowDay = false;
    /**
     * Month numbers with 31 days and with 30 days, as strings; a month in neither list is treated
     * as February.
     */
    private List<String> mListBig, mListLittle;

    // 年份设置
    private int START_YEAR = 1900, END_YEAR = 2100;
    /**
     * These bounds belong to each instance. Each initDatePicker call overwrites
     * them from allowedSmallestTime and allowedBiggestTime, the same way as the year bounds above.
     * A range string with fewer than three dash-separated parts leaves whatever values the last
     * call set.
     */
    private int START_MONTH = 1, END_MONTH = 12;
    /**
     * The day bounds narrow the day wheel only when the selected month is the first or last month
     * of the allowed range.
     */
    private int START_DAY = 1, END_DAY = 31;
    /**
     * The date the wheels open at, set by init from a preset string, from today, or from
     * allowedSmallestTime when today is out of range.
     */
    private int curYear,curMonth,curDay;
    /**
     * year, month and day are today's values from initDatePicker, with month zero-based as
     * Calendar gives it; hour and minute are set by init and become the initial hour and minute
     * wheel positions.
     */
    private int year, month, day, hour, minute;
    /**
     * Only TYPE_START lets onScroll update mSelectStartTime; with TYPE_END, scrolling changes the
     * wheels but not the result.
     */
    private TIME_TYPE mTimeType=TIME_TYPE.TYPE_START;
    /**
     * Both strings are read as "yyyy-MM-dd" by init and split on "-" by initDatePicker to get the
     * wheel bounds.
     */
    private String allowedSmallestTime = "1900-01-01", allowedBiggestTime = "2099-12-31";

    private enum TIME_TYPE {
        TYPE_START, TYPE_END
    }

    /**
     * With no range given, the defaults 1900-01-01 to 2099-12-31 apply; all show flags stay false,
     * so only the year wheel is visible.
     */
    public SingleDateSelectDialog(Context context) {
        super(context, R.style.PopBottomDialogStyle);
        this.mContext = context;
        basicInit();
        initDialogView();
        // An empty preset makes init start from today, or from the range start if today is outside
        // the range.
        init("",false,false,false);
        String month_num = String.format("%02d", curMonth);
        String day_num = String.format("%02d", curDay);
        String year_num = String.format("%02d", curYear);
        // Only the year goes into the result, matching what onScroll writes when no month, day or
        // minute wheel is shown.
        mSelectStartTime = year_num;
        // Labels show dots, for example "2024.03.05", while the result string uses dashes.
        mBeginTimeTv.setText(makeFormatContent(mContext.getString(R.string.begin_at),year_num + "." + month_num + "." + day_num));
        mEndTimeTv.setText(makeFormatContent(mContext.getString(R.string.end_at),year_num + "." + month_num + "." + day_num));
    }

    /**
     * Same as the plain constructor, but the allowed range is stored first so basicInit and init
     * already use it.
     */
    public SingleDateSelectDialog(Context context, String future_date, String last_date) {
        super(context, R.style.PopBottomDialogStyle);
        this.mContext = context;
        this.allowedSmallestTime = future_date;
        this.allowedBiggestTime = last_date;
        basicInit();
        initDialogView();
        init("",false,false,false);
        String month_num = String.format("%02d", curMonth);
        String day_num = String.format("%02d", curDay);
        String year_num = String.format("%02d", curYear);
        mSelectStartTime = year_num;
        mBeginTimeTv.setText(makeFormatContent(mContext.getString(R.string.begin_at),year_num + "." + month_num + "." + day_num));
        mEndTimeTv.setText(makeFormatContent(mContext.getString(R.string.end_at),year_num + "." + month_num + "." + day_num));
    }

    /**
     * The show flags go to init directly and are also stored in the fields, so onScroll and later
     * begin-time re-inits keep the same layout; the range parameters are not read here.
     */
    public SingleDateSelectDialog(Context context, String future_date, String last_date, String preSelectTime,
                                  boolean isShowMinute, boolean isShowMonth, boolean isShowDay) {
        super(context, R.style.PopBottomDialogStyle);
        this.mContext = context;
        basicInit();
        initDialogView();
        init(preSelectTime, isShowMinute, isShowMonth, isShowDay);
        String month_num = String.format("%02d", curMonth);
        String day_num = String.format("%02d", curDay);
        String year_num = String.format("%02d", curYear);
        String hour_num = String.format("%02d", hour);
        String minute_num = String.format("%02d", minute);
        // Builds the initial result with the same rule as onScroll; for example, month and day
        // flags with no minute flag give "2024-03-05".
        if (isShowMinute) {
            mSelectStartTime = year_num + "-" + month_num + "-" + day_num + " " + hour_num + ":" + minute_num;
        } else if (isShowMonth && isShowDay) {
            mSelectStartTime = year_num + "-" + month_num + "-" + day_num;
        } else if (isShowMonth && !isShowDay) {
            mSelectStartTime = year_num + "-" + month_num;
        } else {
            mSelectStartTime = year_num;
        }
        this.isShowMinute = isShowMinute;
        this.isShowMonth = isShowMonth;
        this.isShowDay = isShowDay;
    }

    /**
     * Sets the layout, lets a tap outside close the dialog, and pins the window to the bottom edge
     * at full width with no vertical offset.
     */
    private void basicInit() {
        setContentView(R.layout.popwindow_bottom_layout);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Must run after setContentView in basicInit, since every findViewById here looks in that
     * layout.
     */
    private void initDialogView() {
        mTimeContainerLl = (LinearLayout) findViewById(R.id.ll_tclTimeToTime);
        mBeginTimeTv = (TextView) findViewById(R.id.tv_tclBeginTime);
        mEndTimeTv = (TextView) findViewById(R.id.tv_tclEndTime);
        findViewById(R.id.tv_tclCancel).setOnClickListener(this);
        findViewById(R.id.tv_tclOk).setOnClickListener(this);
        mBeginTimeTv.setOnClickListener(this);
        mEndTimeTv.setOnClickListener(this);
        mTimeContainerLl.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_tclBeginTime) {//定位到开始时间
            mTimeType = TIME_TYPE.TYPE_START;
            // Rebuilds all wheels from the current result string, so the wheels jump back to the
            // stored start value.
            init(mSelectStartTime,isShowMinute,isShowMonth,isShowDay);
            mTimeContainerLl.setBackgroundResource(R.drawable.begin_time_bg);
        } else if (id == R.id.tv_tclEndTime) {//定位到结束时间
            mTimeType = TIME_TYPE.TYPE_END;
            // Only the background changes here; onScroll ignores scrolling while the type is
            // TYPE_END.
            mTimeContainerLl.setBackgroundResource(R.drawable.end_time_bg);
        } else if (id == R.id.tv_tclCancel) {
            if (onDateSelectFinished != null) {
                onDateSelectFinished.onSelectDismiss();
            }
            this.dismiss();
        } else if (id == R.id.tv_tclOk) {
            // If the callback throws, the exception is printed and dismiss is skipped, so the
            // dialog stays open.
            try {
                if (onDateSelectFinished != null) {
                    onDateSelectFinished.onSelectFinished(mSelectStartTime);
                }
                this.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works out the start date and time, sets which wheels and unit labels are visible, fills the
     * wheels through initDatePicker, and then attaches the change listeners. Visibility is only
     * ever set to GONE here.
     */
    private void init(String preSelectTime, boolean isShowMinute, boolean isShowMonth, boolean isShowDay) {
        Calendar c = Calendar.getInstance();
        curYear = c.get(Calendar.YEAR);
        curMonth = c.get(Calendar.MONTH) + 1;//通过Calendar算出的月数要+1
        curDay = c.get(Calendar.DATE);
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        // The Calendar is only used for today's fields above.
        c.clear();
        if (!TextUtils.isEmpty(preSelectTime)) {
            // A preset such as "2023-05-07 14:30" splits into "2023", "05" and "07 14:30"; the
            // last part splits again on a space to give day 7, hour 14 and minute 30.
            String[] date = preSelectTime.split("-");
            // A preset with fewer than three parts, such as "2023-05" or "2023", leaves today's
            // date on the wheels.
            if (date.length > 2) {
                curYear = Integer.parseInt(date[0]);
                curMonth = Integer.parseInt(date[1]);
                String[] day = date[2].split(" ");
                curDay = Integer.parseInt(day[0]);
                if (day.length > 1){
                    String[] time = day[1].split(":");
                    if (time.length > 1) {
                        hour = Integer.parseInt(time[0]);
                        minute = Integer.parseInt(time[1]);
                    }
                }
            }
        } else {
            // Month and day are not padded, for example "2024-3-5"; SimpleDateFormat in its
            // default lenient mode still parses this against "yyyy-MM-dd".
            String date = curYear + "-" + curMonth + "-" + curDay;
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date startTime = sdf.parse(allowedSmallestTime);
                Date endTime = sdf.parse(allowedBiggestTime);
                Date curTime = sdf.parse(date);
                // If today is outside the range, the wheels open at the range start instead; a
                // time after a space in allowedSmallestTime also sets hour and minute.
                if (curTime.before(startTime) || curTime.after(endTime)) {
                    String[] smallDate = allowedSmallestTime.split("-");
                    if (smallDate.length > 2) {
                        curYear = Integer.parseInt(smallDate[0]);
                        curMonth = Integer.parseInt(smallDate[1]);
                        String[] day = smallDate[2].split(" ");
                        curDay = Integer.parseInt(day[0]);
                        if (day.length > 1){
                            String[] time = day[1].split(":");
                            if (time.length > 1) {
                                hour = Integer.parseInt(time[0]);
                                minute = Integer.parseInt(time[1]);
                            }
                        }
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        mYearView = (WheelView) findViewById(R.id.year);
        mMonthView = (WheelView) findViewById(R.id.month);
        mDayView = (WheelView) findViewById(R.id.day);
        mHourView = (WheelView) findViewById(R.id.hour);
        mMinuteView = (WheelView) findViewById(R.id.minute);
        if (!isShowMinute) {
            mHourView.setVisibility(View.GONE);
            mMinuteView.setVisibility(View.GONE);
        }
        if (!isShowMonth) {
            mMonthView.setVisibility(View.GONE);
        }
        if (!isShowDay) {
            mDayView.setVisibility(View.GONE);
        }
        // Each unit label follows the visibility of its wheel, so a hidden wheel never leaves an
        // orphan label.
        findViewById(R.id.tv_yearUnit).setVisibility(mYearView.getVisibility());
        findViewById(R.id.tv_monthUnit).setVisibility(isShowMonth ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_dayUnit).setVisibility(mDayView.getVisibility());
        findViewById(R.id.v_dayAndMinute).setVisibility(isShowMinute ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_hourUnit).setVisibility(mHourView.getVisibility());
        findViewById(R.id.tv_minuteUnit).setVisibility(mMinuteView.getVisibility());
        initDatePicker();
        // Each listener is removed before it is added again because init runs again on every
        // begin-time tap. Adding comes after initDatePicker, so the setCurrentItem calls there
        // don't run the listeners on the first pass.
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
     * Turns the range strings into START_ and END_ bounds, then sets each wheel's adapter and
     * start position from curYear, curMonth and curDay. Wheel positions are zero-based offsets
     * from each adapter's first value.
     */
    private void initDatePicker() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DATE);
        Log.d("darren", "year:" + year);
        Log.d("darren", "month:" + month);
        Log.d("darren", "day:" + day);
        String[] future_date = allowedSmallestTime.split("-");
        // An empty upper bound is replaced by TimeUtils.getCurrentDateFormat() and stored, so
        // later calls reuse it.
        if (TextUtils.isEmpty(allowedBiggestTime)) {
            allowedBiggestTime = TimeUtils.getCurrentDateFormat();
        }
        String[] last_date = allowedBiggestTime.split("-");
        // Only a string with at least three parts updates the bounds; "2020-03-15" gives year
        // 2020, month 3, day 15.
        if (future_date.length > 2) {
            START_YEAR = Integer.parseInt(future_date[0]);
            START_MONTH = Integer.parseInt(future_date[1]);
            START_DAY = Integer.parseInt(future_date[2]);
        }
        if (last_date.length > 2) {
            END_YEAR = Integer.parseInt(last_date[0]);
            END_MONTH = Integer.parseInt(last_date[1]);
            END_DAY = Integer.parseInt(last_date[2]);
        }
        String[] months_big = new String[]{"1", "3", "5", "7", "8", "10", "12"};
        String[] months_little = new String[]{"4", "6", "9", "11"};
        mListBig = Arrays.asList(months_big);
        mListLittle = Arrays.asList(months_little);
        mYearView.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));
        mYearView.setLabel("");
        // The year position is an offset from START_YEAR; with range 2020 to 2030 and curYear
        // 2024, the wheel opens at item 4. The isOnlyThisYear case puts it on END_YEAR, the last
        // item.
        int curYear = isOnlyThisYear ? 0 : this.curYear;
        if (curYear == 0) {
            curYear = END_YEAR;
        }
        curYear = curYear - START_YEAR;
        mYearView.setCurrentItem(curYear);
        mYearView.setCyclic(false);

        // The month wheel starts at START_MONTH only in the range's first year and ends at
        // END_MONTH only in its last year; for other years it covers 1 to 12.
        int defaultMonth = 1;
        if (START_YEAR == this.curYear) {
            defaultMonth = START_MONTH;
        }
        int setMonth = END_MONTH;
        if (END_YEAR == this.curYear) {
            setMonth = END_MONTH;
        } else {
            setMonth = 12;
        }
        mMonthView.setAdapter(new NumericWheelAdapter(defaultMonth, setMonth));
        mMonthView.setLabel("");
        int curMonth = 0;
        if (!isOnlyThisMonth) {
            curMonth = this.curMonth;
            if (curMonth == 0) {
                curMonth = this.month;
            }
            // Position is the month minus the first month shown; with START_MONTH 3 in the start
            // year and curMonth 5, the wheel opens at item 2.
            curMonth = curMonth - defaultMonth;
        }
        mMonthView.setCurrentItem(curMonth);
        mMonthView.setCyclic(false);
        int default_daysNum_month = 28;
        // Day count comes from curMonth; February uses the Gregorian leap rule on the year the
        // year wheel now shows, for example 2024 gives 29 and 1900 gives 28.
        boolean isBigMonth = mListBig.contains(String.valueOf(this.curMonth));
        if (isBigMonth) {
            mDayView.setAdapter(new NumericWheelAdapter(1, 31));
            default_daysNum_month = 31;
        } else if (mListLittle.contains(String.valueOf(this.curMonth))) {
            mDayView.setAdapter(new NumericWheelAdapter(1, 30));
            default_daysNum_month = 30;
        } else {
            // 闰年
            if ((mYearView.getCurrentItem() + START_YEAR)
                    % 4 == 0
                    && (mYearView.getCurrentItem() + START_YEAR) % 100 != 0
                    || (mYearView.getCurrentItem() + START_YEAR) % 400 == 0) {
                mDayView.setAdapter(new NumericWheelAdapter(1, 29));
                default_daysNum_month = 29;
            } else {
                mDayView.setAdapter(new NumericWheelAdapter(1, 28));
            }
        }
        int defaultDay = 1;
        // At the range edges, the day wheel is narrowed: from START_DAY in the first month, up to
        // END_DAY in the last month, or both when the range lies in one month.
        if (this.curMonth == END_MONTH && this.curYear == END_YEAR && this.curMonth == START_MONTH && this.curYear == START_YEAR) {
            mDayView.setAdapter(new NumericWheelAdapter(START_DAY, END_DAY));
            defaultDay = START_DAY;
        } else {
            if (this.curMonth == END_MONTH && this.curYear == END_YEAR) {
                mDayView.setAdapter(new NumericWheelAdapter(1, END_DAY));
                defaultDay = 1;
            }
            if (this.curMonth == START_MONTH && this.curYear == START_YEAR) {
                mDayView.setAdapter(new NumericWheelAdapter(START_DAY, default_daysNum_month));
                defaultDay = START_DAY;
            }
        }
        mDayView.setLabel("");
        int curDay = this.curDay;
        if (curDay == 0) {
            curDay = day;
        }
        // With start 2020-03-15 and curDay 20 in that month, the adapter begins at 15, so the
        // wheel opens at item 5.
        curDay = curDay - defaultDay;
        mDayView.setCurrentItem(curDay);
        mDayView.setCyclic(true);
        // Hour and minute adapters start at 0, so the hour and minute values can be used directly
        // as wheel positions.
        mHourView.setAdapter(new NumericWheelAdapter(0, 23));
        mHourView.setLabel("");
        mHourView.setCurrentItem(hour);
        mHourView.setCyclic(true);
        mMinuteView.setAdapter(new NumericWheelAdapter(0, 59));
        mMinuteView.setLabel("");
        mMinuteView.setCurrentItem(minute);
        mMinuteView.setCyclic(true);
        // One text size from resources is applied to all five wheels by setting their TEXT_SIZE
        // field.
        int textsize = mContext.getResources().getDimensionPixelSize(R.dimen.public_text_size_34px);
        mDayView.TEXT_SIZE = textsize;
        mMonthView.TEXT_SIZE = textsize;
        mYearView.TEXT_SIZE = textsize;
        mHourView.TEXT_SIZE = textsize;
        mMinuteView.TEXT_SIZE = textsize;
    }

    /**
     * A year change resets the month wheel to its first allowed month and rebuilds the day range
     * for that month. It then refreshes the result through onScroll.
     */
    private OnWheelChangedListener yearWheelListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            int year_num = newValue + START_YEAR;
            int defaultMonth = 1;
            // Years strictly between the bounds get all twelve months; the first year starts at
            // START_MONTH; the last year stops at END_MONTH. The start-year branch is checked
            // before the end-year one.
            if (year_num < END_YEAR && year_num > START_YEAR) {
                mMonthView.setAdapter(new NumericWheelAdapter(1, 12));
            } else if (year_num == START_YEAR) {
                mMonthView.setAdapter(new NumericWheelAdapter(START_MONTH, 12));
                defaultMonth = START_MONTH;
            } else if (year_num == END_YEAR) {
                int setMonth = END_MONTH;
                mMonthView.setAdapter(new NumericWheelAdapter(1, setMonth));
            }
            // Moving to item 0 makes the month equal defaultMonth, which the day-count check below
            // reads.
            mMonthView.setCurrentItem(0);
            int default_daysNum_month = 28;
            boolean isBigMonth = mListBig.contains(String.valueOf(mMonthView.getCurrentItem() + defaultMonth));
            if (isBigMonth) {
                mDayView.setAdapter(new NumericWheelAdapter(1, 31));
                default_daysNum_month = 31;
            } else if (mListLittle.contains(String.valueOf(mMonthView.getCurrentItem() + defaultMonth))) {
                mDayView.setAdapter(new NumericWheelAdapter(1, 30));
                default_daysNum_month = 30;
            } else {
                // 闰年
                if ((year_num % 4 == 0 && year_num % 100 != 0) || (year_num % 400 == 0)) {
                    mDayView.setAdapter(new NumericWheelAdapter(1, 29));
                    default_daysNum_month = 29;
                } else {
                    mDayView.setAdapter(new NumericWheelAdapter(1, 28));
                }
            }
            Log.d("darren", "year_num:" + year_num);
            Log.d("darren", "START_YEAR:" + START_YEAR);
            Log.d("darren", "mMonthView.getCurrentItem() + 1:" + (mMonthView.getCurrentItem() + 1));
            Log.d("darren", "START_MONTH:" + START_MONTH);
            // With start 2020-03-15, scrolling to 2020 puts the month on 3, so the day wheel runs
            // from 15 to 31.
            if (year_num == START_YEAR && (mMonthView.getCurrentItem() + defaultMonth) == START_MONTH) {
                mDayView.setAdapter(new NumericWheelAdapter(START_DAY, default_daysNum_month));
            } else if (year_num == END_YEAR && (mMonthView.getCurrentItem() + defaultMonth) == END_MONTH) {
                mDayView.setAdapter(new NumericWheelAdapter(1, END_DAY));
            }
            onScroll();
            mMonthView.setCurrentItem(mMonthView.getCurrentItem());
            mDayView.setCurrentItem(mDayView.getCurrentItem());
        }
    };

    /**
     * A month change rebuilds the day range for the new month and year. It then refreshes the
     * result.
     */
    private OnWheelChangedListener monthWheelListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // Year item 0 is START_YEAR, whose month wheel begins at START_MONTH; with START_MONTH
            // 3, position 2 there means May, while in later years it means March.
            int month_num = newValue + (mYearView.getCurrentItem() == 0 ? START_MONTH : 1);
            int default_daysNum_month = 28;
            boolean isBigMonth = mListBig.contains(String.valueOf(month_num));
            if (isBigMonth) {
                mDayView.setAdapter(new NumericWheelAdapter(1, 31));
                default_daysNum_month = 31;
            } else if (mListLittle.contains(String.valueOf(month_num))) {
                mDayView.setAdapter(new NumericWheelAdapter(1, 30));
                default_daysNum_month = 30;
            } else {
                if (((mYearView.getCurrentItem() + START_YEAR) % 4 == 0 && (mYearView.getCurrentItem() + START_YEAR) % 100 != 0)
                        || (mYearView.getCurrentItem() + START_YEAR) % 400 == 0) {
                    mDayView.setAdapter(new NumericWheelAdapter(1, 29));
                    default_daysNum_month = 29;
                } else {
                    mDayView.setAdapter(new NumericWheelAdapter(1, 28));
                }
            }
            // The edge checks match those in initDatePicker, so the first and last months of the
            // range get the same narrowed day range.
            if (month_num == START_MONTH && (mYearView.getCurrentItem() + START_YEAR) == START_YEAR) {
                mDayView.setAdapter(new NumericWheelAdapter(START_DAY, default_daysNum_month));
            } else if (month_num == END_MONTH && (mYearView.getCurrentItem() + START_YEAR) == END_YEAR) {
                mDayView.setAdapter(new NumericWheelAdapter(1, END_DAY));
            }
            onScroll();
            mDayView.setCurrentItem(mDayView.getCurrentItem());
        }
    };

    /**
     * Day, hour and minute changes only store the new position and refresh the result; they do not
     * change any other wheel.
     */
    private OnWheelChangedListener dayWheelListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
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
     * Reads the wheel positions back into a date with the same offsets the adapters use, pads each
     * part to two digits, and stores the result when the start time is being edited. Wheels the
     * flags hide still have positions, but their values are left out of the string.
     */
    private void onScroll() {
        int mYear = isOnlyThisYear ? Integer.parseInt(
                mYearView.getAdapter().getItem(0)) :
                mYearView.getCurrentItem() + START_YEAR;
        // Year item 0 is START_YEAR, so its month wheel starts at START_MONTH.
        int defaultMonth = this.mYearView.getCurrentItem() == 0 ?
                START_MONTH : 1;
        int month = isOnlyThisMonth ? Integer.parseInt(
                mMonthView.getAdapter().getItem(0)) :
                mMonthView.getCurrentItem() + defaultMonth;
        int dayDefault = 1;
        // Days start at START_DAY only when both year and month sit at their first item, the
        // range's first month. For example, START_YEAR 2020, START_MONTH 3, START_DAY 15 and day
        // item 5 give "2020-03-20".
        if (this.mYearView.getCurrentItem() == 0
                && this.mMonthView.getCurrentItem() == 0) {
            dayDefault = START_DAY;
        }
        int day = mDayView.getCurrentItem() + dayDefault;
        int hour = mHourView.getCurrentItem();
        int min = mMinuteView.getCurrentItem();
        String month_num = String.format("%02d", month);
        String day_num = String.format("%02d", day);
        String year_num = String.format("%02d", mYear);
        String hour_num = String.format("%02d", hour);
        String minute_num = String.format("%02d", min);
        //修改时间选择View的显示时间
        if (mTimeType == TIME_TYPE.TYPE_START) {//改变开始时间的显示时间
            // The minute flag takes priority and gives the full "yyyy-MM-dd HH:mm" form; this is
            // the only form whose time part init reads back on the next begin-time tap.
            if (isShowMinute) {
                mSelectStartTime = year_num + "-" + month_num + "-" + day_num + " " + hour_num + ":" + minute_num;
            } else if (isShowMonth && isShowDay) {
                mSelectStartTime = year_num + "-" + month_num + "-" + day_num;
            } else if (isShowMonth && !isShowDay) {
                mSelectStartTime = year_num + "-" + month_num;
            } else {
                mSelectStartTime = year_num;
            }
        }
    }

    /**
     * 格式化时间的方法
     */
    private SpannableString makeFormatContent(String label, String value) {
        // The label keeps its style; only the value after it is colored and drawn 1.33 times
        // larger. For a three-character label, the spans cover index 3 to the end.
        SpannableString spanStr = new SpannableString(label + value);
        spanStr.setSpan(
                new ForegroundColorSpan(mContext.getResources().getColor(R.color.black33)),
                label.length(), spanStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanStr.setSpan(new RelativeSizeSpan(1.33f), label.length(), spanStr.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanStr;
    }

    /**
     * onSelectFinished gets mSelectStartTime when OK is tapped; onSelectDismiss is called when
     * cancel is tapped, before the dialog closes.
     */
    public interface OnDateSelectFinished {
        void onSelectFinished(String date);

        void onSelectDismiss();
    }

    /**
     * If no callback is set, OK and cancel still close the dialog but report nothing.
     */
    public void setOnDateSelectFinished(OnDateSelectFinished onDateSelectFinished) {
        this.onDateSelectFinished = onDateSelectFinished;
    }

}
