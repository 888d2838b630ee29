package com.zalvivan.doubleDefense.module.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.doubledatepicker.view.WheelView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 张安全's (u001) points in seed/risk.json - all records and their total, then a date range
 * picked in the app's picker (its records and total), one without records (total 0), and
 * cancelling the picker brings back all.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class IntegralTest extends AppTestBase {

    /** Turns the picker's wheels (year from 1900, month and day from 1) to the date. */
    private static void date(Dialog picker, int year, int month, int day) {
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(year - 1900);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(month - 1);
        ((WheelView) picker.findViewById(R.id.day)).setCurrentItem(day - 1);
    }

    private static Dialog openPicker(Activity a) {
        tap(a.findViewById(R.id.time_layout));
        return ShadowDialog.getLatestDialog();
    }

    /** Picks the range from month/day to month/day of the year in the picker and confirms it. */
    private static void pickRange(Activity a, int year, int fromMonth, int fromDay, int toMonth, int toDay) {
        Dialog picker = openPicker(a);
        date(picker, year, fromMonth, fromDay);
        picker.findViewById(R.id.tv_tclEndTime).performClick();
        date(picker, year, toMonth, toDay);
        picker.findViewById(R.id.tv_tclOk).performClick();
        waitForCalls();
    }

    @Test
    public void pointsOfADateRangeAndTheirTotal() {
        login();
        Activity a = startActivity(IntegralActivity.class);
        waitForCalls();
        TextView total = a.findViewById(R.id.total_integral);
        assertEquals("9", total.getText().toString());
        String shown = textsUnder(a.findViewById(R.id.recycler_view));
        assertTrue(shown, shown.contains("抽查异常") && shown.contains("未按期整改隐患") && shown.contains("-3"));

        pickRange(a, 2025, 3, 1, 4, 30);
        assertEquals("2025-03-01至2025-04-30", ((TextView) a.findViewById(R.id.time_tv)).getText().toString());
        assertEquals("15", total.getText().toString());
        shown = textsUnder(a.findViewById(R.id.recycler_view));
        assertTrue(shown, shown.contains("隐患编号：YH20250408002") && shown.contains("隐患等级：重大隐患") && shown.contains("+10"));
        assertTrue(shown, shown.contains("按期整改隐患") && !shown.contains("抽查异常") && !shown.contains("整改驳回"));

        // a range without records: its total is 0, not the last range's
        pickRange(a, 2020, 1, 1, 1, 31);
        assertEquals("0", total.getText().toString());

        openPicker(a).findViewById(R.id.tv_tclCancel).performClick();
        waitForCalls();
        assertEquals("9", total.getText().toString());
        assertTrue(textsUnder(a.findViewById(R.id.recycler_view)).contains("抽查异常"));
    }
}
