package com.zalvivan.doubleDefense.module.rectificationtask;

import static com.zalvivan.doubleDefense.module.hiddenexamine.HiddenTroubleSteps.number;
import static com.zalvivan.doubleDefense.module.hiddenexamine.HiddenTroubleSteps.reload;
import static com.zalvivan.doubleDefense.module.hiddenexamine.HiddenTroubleSteps.task;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.hiddenexamine.HiddenTroubleSteps;
import com.zalvivan.doubleDefense.module.statistics.StoredRecords;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

import standin.server.core.Json;

/** u006 周机电 carries out the rectifications given to him. */
public class MyRectificationTaskTest extends AppTestBase {

    @Before
    public void signIn() {
        login(HiddenTroubleSteps.RECTIFIER, PASSWORD);
    }

    /** The page of the screen's pager (R.id.list), shown. */
    private static View page(Activity a, int i) {
        ViewPager pager = a.findViewById(R.id.list);
        pager.setCurrentItem(i, false);
        waitForCalls();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** The detail screen opened by 填报 on the row of that danger in tab i (0 待整改, 1 被驳回). */
    private Activity openFromTab(JsonObject t, int i) {
        Activity list = startActivity(MyRectificationTaskActivity.class);
        waitForCalls();
        View row = findText(page(list, i), "隐患编号：" + number(t));
        tap(row);
        Activity a = openStarted();
        waitForCalls();
        return a;
    }

    /** Progress 100% with the measures taken finishes the task and hands the danger to its re-examiner. */
    @Test
    public void fillingInFullProgressSendsTheDangerToReview() {
        JsonObject t = HiddenTroubleSteps.report("护栏缺失" + System.nanoTime());
        HiddenTroubleSteps.auditToRectify(t);
        Activity a = openFromTab(t, 0);
        assertEquals("隐患编号：" + number(t), ((TextView) a.findViewById(R.id.hazardNumber)).getText().toString());

        View fill = page(a, 0);
        ((SeekBar) fill.findViewById(R.id.adjustmentBar)).setProgress(100);
        ((TextView) fill.findViewById(R.id.rectificationContent)).setText("护栏已重新焊接");
        tap(fill.findViewById(R.id.submitRectification));
        waitForCalls();

        assertEquals(2, Json.integer(task(t, 2, "u006"), "hiddenTroubleTaskStatus", -1));
        assertEquals(0, Json.integer(task(t, 5, "u005"), "hiddenTroubleTaskStatus", -1));
        assertEquals(3, Json.integer(reload(t), "status", -1));
    }

    /** A rejected task can be reported back (上报) instead: it returns to whoever issued it. */
    @Test
    public void aRejectedTaskCanBeReportedBackToItsIssuer() {
        JsonObject t = HiddenTroubleSteps.report("上报" + System.nanoTime());
        HiddenTroubleSteps.auditToRectify(t);
        HiddenTroubleSteps.progress(t, 100, "已处理");
        HiddenTroubleSteps.review(t, 2);
        Activity a = openFromTab(t, 1);

        View fill = page(a, 0);
        assertEquals(View.VISIBLE, fill.findViewById(R.id.report).getVisibility());
        tap(fill.findViewById(R.id.report));
        waitForCalls();

        assertEquals(5, Json.integer(task(t, 2, "u006"), "hiddenTroubleTaskStatus", -1));
        assertEquals(1, Json.integer(task(t, 3, "u002"), "hiddenTroubleTaskStatus", -1));
        assertNotNull(task(t, 3, "u002"));
    }

    /**
     * 25 tasks of 冯工 (u201) to rectify (dangers of no unit, which no ledger or statistics counts):
     * scrolling to the end puts tasks 21-25 under the first 20; a search starts from page 1.
     */
    @Test
    public void scrollingToTheEndLoadsTheNextPageOfTasks() {
        for (int i = 1; i <= 25; i++) {
            String time = String.format("2025-05-%02d 08:00:00", 26 - i);
            JsonObject t = StoredRecords.add("hiddenTrouble", "hiddenTroubleNumber", String.format("PAGED-%02d", i),
                    "unitSn", "", "deadlineTime", "2030-06-30 18:00:00", "createTime", time);
            StoredRecords.add("hiddenTroubleTask", "hiddenTroubleSn", HiddenTroubleSteps.sn(t),
                    "hiddenTroubleTaskUserSn", "u201", "taskType", 2, "hiddenTroubleTaskStatus", 0, "createTime", time);
        }
        login(StoredRecords.U003_USER, PASSWORD);
        View pending = page(startActivity(MyRectificationTaskActivity.class), 0);
        recyclerViewUnder(pending).scrollBy(0, 100000);
        waitForCalls();
        assertEquals(25, recyclerViewUnder(pending).getAdapter().getItemCount());
        rowShowing(pending, "隐患编号：PAGED-01");
        rowShowing(pending, "隐患编号：PAGED-21");

        EditText search = pending.findViewById(R.id.hiddenDangerSearch);
        search.setText("PAGED-03");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForCalls();
        assertEquals(1, recyclerViewUnder(pending).getAdapter().getItemCount());
    }

    /** Leaving 我的整改任务 before its lists come back: the late answers are dropped. */
    @Test
    public void leavingTheTaskListBeforeItComesBackDoesNotCrash() {
        List<Throwable> crashes = crashesOfAnswersAfterLeaving(MyRectificationTaskActivity.class);
        assertTrue(crashes.toString(), crashes.isEmpty());
    }
}
