/*
 * Drives the inspection-task screens as seed user u003, then reads the server store's tables to
 * check what each tap wrote there. Each test starts from signIn, which clears ClickUtil's static
 * last-click time before logging in. A test opens a screen with startActivity, moves through its
 * pager with page, and picks up each activity a tap starts with openStarted. The public static
 * helpers page, pickArea, pickLocation, store and resetClicks share this flow with other test
 * classes. Store rows are matched by seeded serial numbers such as ST003, STI301, SL103 and
 * LOC001.
 */
package com.zalvivan.doubleDefense.module.inspectionTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.module.statistics.StoredRecords;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.StandInServer;
import standin.server.core.Json;
import standin.server.core.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * Screening jobs as seed user u003 王工 (department D003 采矿一班, whose responsible user
 * u002 李班长 audits the hidden dangers found): the periodic checklist, the task list, and
 * filling in a screening task.
 */
public class ScreeningJobsTest extends AppTestBase {

    @Before
    public void signIn() {
        // The click time is cleared before anything is tapped, so the first tap of this test is
        // not taken as a repeat of the previous test's last one.
        resetClicks();
        login("13800000003", PASSWORD);
    }

    /** The day tab lists the department's daily checklist; 前往排查 starts the day's task and opens it. */
    @Test
    public void periodicChecklistStartsTheCycleTask() {
        Activity a = startActivity(MyCheckListActivity.class);
        waitForCalls();
        RecyclerView tabs = a.findViewById(R.id.tabHost);
        // The checklist screen's tab strip is a RecyclerView, and seven entries are expected; page
        // 0 of the pager is the day tab that the asserts below read.
        assertEquals(7, tabs.getAdapter().getItemCount());
        View day = page(a, 0);
        assertNotNull(findText(day, "顶板浮石冒落"));
        assertNotNull(findText(day, "待排查"));

        // On the day page the submit view is the 前往排查 button; tapping it creates the cycle task
        // that the store query below looks for.
        tap(day.findViewById(R.id.submit));
        waitForCalls();
        // The new task is found by department D003 with dataSources 1 and searchCycle 0. first()
        // returns null when no row matches, and the assertNotNull turns that into a clear failure.
        JsonObject task = store().table("screeningTask").query().eq("screeningTaskDepartmentSn", "D003")
                .eq("dataSources", 1).eq("searchCycle", 0).first();
        assertNotNull(task);
        // openStarted comes before waitForCalls because the detail screen is the activity the tap
        // started, and only that screen's own loading is waited for.
        Activity detail = openStarted();
        waitForCalls();
        assertEquals("排查任务填报", ((TextView) detail.findViewById(R.id.title_name)).getText().toString());
        assertNotNull(findText(detail.getWindow().getDecorView(), "任务1"));
        // A count of exactly 1 ties the new task to the single checklist item that the day page
        // showed.
        assertEquals(1, store().table("screeningTaskSourceOfDanger").query()
                .eq("screeningTaskSn", Json.str(task, "screeningTaskSn")).count());
    }

    /** A checklist item added after the week's task started shows 点击生效; tapping it puts it into the task. */
    @Test
    public void newChecklistItemJoinsTheStartedTaskWhenTapped() {
        // The week's task is started through the API with cycle "1" before the screen opens.
        // blockingFirst waits for the answer, so the task serial is known and the task already
        // exists when the checklist loads; SL103 is not yet part of it, which is why its row shows
        // 点击生效.
        String taskSn = HttpLayer.getInstance().getInspectionApi()
                .setGoCheck(BaseApplication.getInstance().getAuthToken(), "1").blockingFirst().getData().getScreeningTaskSn();
        Activity a = startActivity(MyCheckListActivity.class);
        View week = page(a, 1);
        TextView state = rowShowing(week, "采场通风不良").findViewById(R.id.checked);
        assertEquals("点击生效", state.getText().toString());
        tap(state);
        // The row is looked up again rather than reusing state, since the list may rebind its
        // views after the tap.
        state = rowShowing(page(a, 1), "采场通风不良").findViewById(R.id.checked);
        assertEquals("排查中", state.getText().toString());
        // The store proves the tap linked checklist item SL103 to the task started above.
        assertNotNull(store().table("screeningTaskSourceOfDanger").query().eq("screeningTaskSn", taskSn)
                .eq("screeningListSn", "SL103").first());
    }

    /** 待排查 lists the tasks issued to me; a row opens the task. */
    @Test
    public void myScreeningTasksOpenFromThePendingTab() {
        Activity a = startActivity(MyInspectionTaskActivity.class);
        waitForCalls();
        View pending = page(a, 0);
        View row = rowShowing(pending, "排查编号：PC-2025-004");
        tap(row);
        Activity detail = openStarted();
        // The detail screen gets the same two extras that openTask passes by hand: the task serial
        // and type "0".
        assertEquals("ST004", detail.getIntent().getStringExtra("screeningTaskSn"));
        assertEquals("0", detail.getIntent().getStringExtra("type"));
        // Waiting at the end lets the detail screen's requests finish before the test tears down.
        waitForCalls();
    }

    /** 25 tasks issued to 冯工 (u201): scrolling to the end puts tasks 21-25 under the first 20. */
    @Test
    public void scrollingToTheEndLoadsTheNextPageOfTasks() {
        // createTime is set to 26 minus i as the day of May, so PAGED-01 gets the 25th and
        // PAGED-25 the 1st. The higher the number, the older the task, which puts 01 to 20 on the
        // first page and 21 to 25 on the next.
        for (int i = 1; i <= 25; i++) {
            StoredRecords.add("screeningTask", "hiddenTroubleScreeningNumber", String.format("PAGED-%02d", i),
                    "userSn", "u201", "screeningTaskDepartmentSn", "D201", "screeningTaskStatus", 0,
                    "startTime", "2025-06-01 08:00:00", "endTime", "2030-12-31 18:00:00",
                    "createTime", String.format("2025-05-%02d 08:00:00", 26 - i));
        }
        // Signing in again replaces the user from signIn, so the pending list is this user's.
        login(StoredRecords.U003_USER, PASSWORD);
        View pending = page(startActivity(MyInspectionTaskActivity.class), 0);
        // Scrolling by far more than the list's height reaches its end and asks for the next page.
        recyclerViewUnder(pending).scrollBy(0, 100000);
        waitForCalls();
        // 25 rows means the first 20 plus the 5 of the second page.
        assertEquals(25, recyclerViewUnder(pending).getAdapter().getItemCount());
        // Both ends are checked: a row from the first page and one from the second.
        rowShowing(pending, "排查编号：PAGED-01");
        rowShowing(pending, "排查编号：PAGED-21");
    }

    /**
     * Item 1 gets a hidden danger (description, on-site performance, location, responsible
     * director) and goes to audit; item 2 has none; the task is then screened.
     */
    @Test
    public void screeningResultSendsTheHiddenDangerToAudit() {
        Activity a = openTask("ST003");
        View item1 = page(a, 0);
        // 有隐患 is chosen before the add button is used, as a user would do it.
        tap(item1.findViewById(R.id.hidden_danger_layout));
        tap(item1.findViewById(R.id.addHiddenDanger));
        Activity add = openStarted();
        waitForCalls();
        // The supervisor is filled in from the department's responsible user before anything is
        // typed.
        assertEquals("李班长", ((TextView) add.findViewById(R.id.supervisor)).getText().toString());
        pickArea(add, "一号矿区");
        // openStarted is passed as the opener so that the picker activity is fetched only after
        // selectLocation has been tapped.
        pickLocation(add, "一号矿区主井口", this::openStarted);
        ((EditText) add.findViewById(R.id.descriptionOfHiddenDangers)).setText("顶板有浮石");
        tap(add.findViewById(R.id.complete));
        assertTrue(add.isFinishing());

        // The finished form hands its description back to item 1's page.
        assertNotNull(findText(item1, "顶板有浮石"));
        tap(item1.findViewById(R.id.submit));
        waitForCalls();
        assertEquals("已提交", ((TextView) item1.findViewById(R.id.submit)).getText().toString());
        // The hidden-danger row is matched by checklist item STI301. Its outOfControlPerformance
        // comes from the item's checklist text, while its location and area come from the two
        // picks.
        JsonObject trouble = store().table("hiddenTrouble").query().eq("screeningTaskSourceOfDangerSn", "STI301").first();
        assertEquals("顶板有浮石", Json.str(trouble, "hiddenTroubleDescribe"));
        assertEquals("顶板浮石冒落", Json.str(trouble, "outOfControlPerformance"));
        assertEquals("LOC001", Json.str(trouble, "hiddenTroubleLocationSn"));
        assertEquals("RA001", Json.str(trouble, "riskAreaSn"));
        assertEquals("0", Json.str(trouble, "dataSources"));
        // The audit task goes to u002, the department's responsible user, with status "0".
        JsonObject audit = store().table("hiddenTroubleTask").get(Json.str(trouble, "hiddenTroubleTaskSn"));
        assertEquals("u002", Json.str(audit, "hiddenTroubleTaskUserSn"));
        assertEquals("0", Json.str(audit, "hiddenTroubleTaskStatus"));

        View item2 = page(a, 1);
        tap(item2.findViewById(R.id.noHidden_danger_layout));
        tap(item2.findViewById(R.id.submit));
        waitForCalls();
        // Only after item 2 is submitted as free of danger does task ST003 reach status "2".
        assertEquals("0", Json.str(store().table("screeningTaskSourceOfDanger").get("STI302"), "isHiddenTrouble"));
        assertEquals("2", Json.str(store().table("screeningTask").get("ST003"), "screeningTaskStatus"));
    }

    /** A hidden danger without a description is refused and nothing is handed back. */
    @Test
    public void hiddenDangerNeedsADescription() {
        Activity a = openTask("ST004");
        View item = page(a, 0);
        tap(item.findViewById(R.id.addHiddenDanger));
        Activity add = openStarted();
        waitForCalls();
        pickArea(add, "一号矿区");
        pickLocation(add, "一号矿区配电室", this::openStarted);
        // complete is tapped with the area and location picked but no description typed.
        tap(add.findViewById(R.id.complete));
        assertEquals("请输入隐患描述", ShadowToast.getTextOfLatestToast());
        // The form stays open, so nothing is handed back to the task page.
        assertFalse(add.isFinishing());
    }

    /** Leaving 我的排查任务 before its lists come back: the late answers are dropped. */
    @Test
    public void leavingTheTaskListBeforeItComesBackDoesNotCrash() {
        List<Throwable> crashes = crashesOfAnswersAfterLeaving(MyInspectionTaskActivity.class);
        // The list's text is used as the failure message, so each crash is shown.
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    // ------------------------------------------------------------------ helpers

    private Activity openTask(String screeningTaskSn) {
        // openTask passes the extras that InspectionTaskDetailActivity reads. The start and end
        // times give the task a window that is still open, and type "0" matches what a
        // pending-list tap passes.
        Bundle b = new Bundle();
        b.putString("screeningTaskSn", screeningTaskSn);
        b.putString("startTime", "2025-06-01 08:00:00");
        b.putString("endTime", "2030-12-31 18:00:00");
        b.putString("type", "0");
        Activity a = startActivity(InspectionTaskDetailActivity.class, b);
        waitForCalls();
        return a;
    }

    /**
     * Exposes the server's store so other test classes can query the same tables.
     */
    public static Store store() {
        return StandInServer.store();
    }

    /** The view of page i of the screen's pager (R.id.list), shown first. */
    public static View page(Activity a, int i) {
        ViewPager pager = a.findViewById(R.id.list);
        // Passing false skips the scroll animation, so the page is current at once.
        pager.setCurrentItem(i, false);
        waitForCalls();
        // getItem(i) must return the fragment the pager is showing, since a fresh fragment would
        // have no view and fail the assert.
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        assertNotNull("page " + i, f.getView());
        return f.getView();
    }

    /** Picks the risk area (厂区) in the popup of a hidden-danger form. */
    public static void pickArea(Activity form, String name) {
        tap(form.findViewById(R.id.riskLocation));
        // The area list is a PopupWindow, which is reached through the application's latest popup
        // rather than the activity.
        PopupWindow areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(rowShowing(areas.getContentView(), name));
        // The form's riskLocation field shows the chosen name, which proves the pick came back.
        assertEquals(name, ((TextView) form.findViewById(R.id.riskLocation)).getText().toString());
    }

    /** Picks the hidden danger's location in LocationListActivity (opened by {@code opener}). */
    public static void pickLocation(Activity form, String name, java.util.function.Supplier<Activity> opener) {
        tap(form.findViewById(R.id.selectLocation));
        // The opener runs only after the tap, so it sees the activity that selectLocation started.
        Activity picker = opener.get();
        waitForCalls();
        tap(rowShowing(picker.getWindow().getDecorView(), name));
        // The picker finishes itself once a row is tapped.
        assertTrue(picker.isFinishing());
        assertEquals(name, ((TextView) form.findViewById(R.id.selectLocation)).getText().toString());
    }

    /** ClickUtil's last click time is static: it would outlive the test's clock into the next test. */
    public static void resetClicks() {
        try {
            java.lang.reflect.Field f = com.dortevio.mobile.common.utils.ClickUtil.class.getDeclaredField("sLastClickTime");
            f.setAccessible(true);
            // The target is null because the field is static. A zero time lies before any clock
            // reading of the next test.
            f.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            // ReflectiveOperationException covers both a missing field and refused access. Either
            // one fails the test at setup instead of letting it run with a stale click time.
            throw new AssertionError(e);
        }
    }
}
