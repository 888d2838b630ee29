package com.dortevio.mobile.component.textview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dortevio.mobile.common.utils.TimeUtils;
import com.zalvivan.doubleDefense.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The date field of the job-ticket sampling step: a tap opens the date wheels, 确定 writes the date. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTextTest {

    @Test
    public void tapWritesThePickedDate() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarText date = new CalendarText(a, null);
        date.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tclOk).performClick();
        assertEquals(TimeUtils.getCurrentDateFormat(), date.getText().toString());
    }
}
