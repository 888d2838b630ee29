/*
 * Runs the re-examination screens as the reviewer account and checks the task and danger statuses
 * stored afterwards. Each danger is prepared through HiddenTroubleSteps up to a rectification at
 * 100% and then found on MyReViewTaskListActivity by its number. decide opens the review screen
 * from the row's button, confirms it shows 100%, and taps the adopt or reject button to reach the
 * opinion screen. The caller then fills in the opinion and submits it.
 */
package com.zalvivan.doubleDefense.module.reviewtask;

import static com.zalvivan.doubleDefense.module.hiddenexamine.HiddenTroubleSteps.number;
import static com.zalvivan.doubleDefense.module.hiddenexamine.HiddenTroubleSteps.reload;
import static com.zalvivan.doubleDefense.module.hiddenexamine.HiddenTroubleSteps.task;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.hiddenexamine.HiddenTroubleSteps;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.server.core.Json;

/** u005 孙复查 re-examines finished rectifications. */
public class ReviewTaskTest extends AppTestBase {

    /**
     * All tests here act as the reviewer account.
     */
    @Before
    public void signIn() {
        login(HiddenTroubleSteps.REVIEWER, PASSWORD);
    }

    /**
     * Report, audit to rectification and full progress, in this order, leave u005 a type 5 review
     * task at status 0, as the passing test confirms before it submits.
     */
    private static JsonObject rectified(String what) {
        JsonObject t = HiddenTroubleSteps.report(what + System.nanoTime());
        HiddenTroubleSteps.auditToRectify(t);
        HiddenTroubleSteps.progress(t, 100, "护栏已修复");
        return t;
    }

    /** The opinion screen after 通过 (adopt_bt) or 驳回 (reject_bt) on the review of that danger. */
    private Activity decide(JsonObject t, int button) {
        Activity list = startActivity(MyReViewTaskListActivity.class);
        waitForCalls();
        View row = findText(list.getWindow().getDecorView(), "隐患编号:" + number(t));
        tap(row.findViewById(R.id.hidden_examine_button));
        Activity review = openStarted();
        waitForCalls();
        // The review screen has to show the full progress before either decision button is tapped.
        assertEquals("100%", ((TextView) review.findViewById(R.id.progress_tv)).getText().toString());
        tap(review.findViewById(button));
        Activity a = openStarted();
        waitForCalls();
        return a;
    }

    /** Passing needs an opinion (the screen says so when it is missing); then the danger is closed. */
    @Test
    public void passingTheReviewClosesTheDanger() {
        JsonObject t = rectified("通过");
        Activity a = decide(t, R.id.adopt_bt);
        // Submitting with an empty opinion only raises a toast. The review task is still at 0
        // afterwards, so no status changed.
        tap(a.findViewById(R.id.add_bt));
        waitForCalls();
        assertEquals("请填写复查意见!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Json.integer(task(t, 5, "u005"), "hiddenTroubleTaskStatus", -1));

        ((TextView) a.findViewById(R.id.content_et)).setText("整改合格");
        tap(a.findViewById(R.id.add_bt));
        waitForCalls();
        // A pass sets the review task to 1, the danger to status 2 and the rectifier's type 2 task
        // to 3.
        assertEquals(1, Json.integer(task(t, 5, "u005"), "hiddenTroubleTaskStatus", -1));
        assertEquals(2, Json.integer(reload(t), "status", -1));
        assertEquals(3, Json.integer(task(t, 2, "u006"), "hiddenTroubleTaskStatus", -1));
    }

    /** A danger reported without a risk area shows none in its row, not the area of the danger the row showed before. */
    @Test
    public void aRowShowsNoRiskAreaForADangerWithoutOne() {
        // A danger with a risk area is prepared before the list opens, so its row is bound before
        // the danger without an area appears.
        rectified("有区域");
        Activity list = startActivity(MyReViewTaskListActivity.class);
        waitForCalls();
        String what = "无区域" + System.nanoTime();
        // Reported through the endpoint with no risk area field at all. It is then found by its
        // unique description under the store's lock, as the other direct store reads in these
        // tests do.
        HiddenTroubleSteps.call(HiddenTroubleSteps.REPORTER, "POST", "defense/hiddentrouble/report",
                "{\"HiddenTrouble\":[{\"hiddenTroubleDescribe\":\"" + what + "\",\"outOfControlPerformance\":\"人员可能坠落\","
                + "\"hiddenTroubleLocationName\":\"一号平台\",\"chargeUser\":\"u002\",\"dataSources\":3,\"hiddenTroubleAttachment\":[]}]}");
        JsonObject t;
        synchronized (HiddenTroubleSteps.store().lock) {
            t = HiddenTroubleSteps.store().table("hiddenTrouble").query().eq("hiddenTroubleDescribe", what).first();
        }
        HiddenTroubleSteps.auditToRectify(t);
        HiddenTroubleSteps.progress(t, 100, "护栏已修复");

        // The list was opened before this danger existed, and tapping hidden_examine_no_layout is
        // what brings its row in for the lookup.
        tap(list.findViewById(R.id.hidden_examine_no_layout));
        View row = findText(list.getWindow().getDecorView(), "隐患编号:" + number(t));
        assertEquals("", ((TextView) row.findViewById(R.id.risk_location)).getText().toString());
    }

    /** Rejecting returns the task to the rectifier (被驳回). */
    @Test
    public void rejectingReturnsTheTaskToTheRectifier() {
        JsonObject t = rectified("驳回");
        Activity a = decide(t, R.id.reject_bt);
        ((TextView) a.findViewById(R.id.content_et)).setText("焊缝不合格");
        tap(a.findViewById(R.id.add_bt));
        waitForCalls();
        // A rejection sets the review task to 2, returns the rectifier's task to 1 and the danger
        // to status 1.
        assertEquals(2, Json.integer(task(t, 5, "u005"), "hiddenTroubleTaskStatus", -1));
        assertEquals(1, Json.integer(task(t, 2, "u006"), "hiddenTroubleTaskStatus", -1));
        assertEquals(1, Json.integer(reload(t), "status", -1));
    }
}
