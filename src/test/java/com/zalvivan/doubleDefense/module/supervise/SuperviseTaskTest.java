/*
 * Checks the supervision task screens while signed in as HiddenTroubleSteps.SUPERVISOR. The first
 * test reports a danger through HiddenTroubleSteps and audits it to rectification. It then finds
 * the danger's row in the task list by number and submits an opinion. The test checks the task's
 * status, the stored supervision record, and the details screen that shows the opinion. The second
 * test stores two dangers, each with an open type-4 task for u001, then searches each number in
 * turn. It checks that the row for the danger with no location data shows blanks.
 */
package com.zalvivan.doubleDefense.module.supervise;

import static com.zalvivan.doubleDefense.module.hiddenexamine.HiddenTroubleSteps.number;
import static com.zalvivan.doubleDefense.module.hiddenexamine.HiddenTroubleSteps.sn;
import static com.zalvivan.doubleDefense.module.hiddenexamine.HiddenTroubleSteps.store;
import static com.zalvivan.doubleDefense.module.hiddenexamine.HiddenTroubleSteps.task;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.hiddenexamine.HiddenTroubleSteps;
import com.zalvivan.doubleDefense.module.statistics.StoredRecords;

import org.junit.Before;
import org.junit.Test;

import standin.server.core.Json;

/** u001 张安全 supervises the rectifications given to him. */
public class SuperviseTaskTest extends AppTestBase {

    /**
     * Every test runs as the supervisor, because the list only holds tasks given to that user.
     */
    @Before
    public void signIn() {
        login(HiddenTroubleSteps.SUPERVISOR, PASSWORD);
    }

    /** 意见填报: the opinion becomes a supervision record that the danger's details show. */
    @Test
    public void aSupervisionOpinionBecomesARecord() {
        // The nanoTime suffix keeps the description unique, so records left by earlier tests in
        // the same store are not matched.
        JsonObject t = HiddenTroubleSteps.report("督办" + System.nanoTime());
        HiddenTroubleSteps.auditToRectify(t);
        Activity list = startActivity(MySuperviseTaskListActivity.class);
        waitForCalls();
        // The row is found by its "隐患编号:" text, and the button inside it opens the screen where
        // the opinion is entered.
        View row = findText(list.getWindow().getDecorView(), "隐患编号:" + number(t));
        tap(row.findViewById(R.id.hidden_examine_button));
        Activity a = openStarted();
        waitForCalls();
        // The record layout is tapped before the opinion field is filled and submitted.
        tap(a.findViewById(R.id.hidden_examine_record_layout));
        ((TextView) a.findViewById(R.id.my_supervise_report_et)).setText("限期三日内完成");
        tap(a.findViewById(R.id.button_submit));
        waitForCalls();

        // After the submit, the type-4 task of u001 must have status 1; the default of -1 makes a
        // missing status fail instead of passing.
        assertEquals(1, Json.integer(task(t, 4, "u001"), "hiddenTroubleTaskStatus", -1));
        // The store is read under its lock, as every write in these tests is.
        synchronized (store().lock) {
            assertNotNull(store().table("hiddenTroubleSuperviseRecord").query().eq("hiddenTroubleSn", sn(t))
                    .eq("opinion", "限期三日内完成").first());
        }
        Bundle b = new Bundle();
        // The details screen is given the danger's sn under the hiddenTroubleTaskSn key.
        b.putString("hiddenTroubleTaskSn", sn(t));
        Activity details = startActivity(SuperviseTaskDetailsActivity.class, b);
        waitForCalls();
        assertEquals("周机电", ((TextView) details.findViewById(R.id.rectifier)).getText().toString());
        tap(details.findViewById(R.id.hidden_examine_record_layout));
        // Tapping the record layout loads the supervision records, and the submitted opinion must
        // be among the texts shown.
        waitForCalls();
        assertNotNull(findText(details.getWindow().getDecorView(), "限期三日内完成"));
    }

    /**
     * Search: a danger recorded without location, area or loss of control shows those blank,
     * not the ones the row showed for the danger found before.
     */
    @Test
    public void aSearchShowsNoLocationOfTheDangerFoundBefore() {
        String number = "SUPERVISE-" + System.nanoTime();
        // Passing unitSn "" keeps StoredRecords.add from filling in U003, because the row already
        // has the key. Only the A danger carries a location, an area and a loss-of-control text.
        JsonObject located = StoredRecords.add("hiddenTrouble", "hiddenTroubleNumber", number + "A", "unitSn", "",
                "consequence", 2, "hiddenTroubleLocationName", "一号平台", "riskAreaName", "采矿区", "outOfControlPerformance", "人员可能坠落");
        JsonObject bare = StoredRecords.add("hiddenTrouble", "hiddenTroubleNumber", number + "B", "unitSn", "", "consequence", 2);
        // Each danger gets an open type-4 task for u001, so both are reachable through the search.
        for (JsonObject t : new JsonObject[]{located, bare}) {
            StoredRecords.add("hiddenTroubleTask", "hiddenTroubleSn", sn(t), "hiddenTroubleTaskUserSn", "u001",
                    "taskType", 4, "hiddenTroubleTaskStatus", 0);
        }
        Activity list = startActivity(MySuperviseTaskListActivity.class);
        waitForCalls();
        View root = list.getWindow().getDecorView();
        ((EditText) list.findViewById(R.id.search_et)).setText(number + "A");
        tap(list.findViewById(R.id.search_image));
        View before = rowShowing(root, "隐患编号:" + number + "A");
        // The first search fills the row fields with the A danger's location, so the second search
        // can show whether they are reset.
        assertEquals("一号平台", ((TextView) before.findViewById(R.id.hidden_location)).getText().toString());

        ((EditText) list.findViewById(R.id.search_et)).setText(number + "B");
        tap(list.findViewById(R.id.search_image));
        View row = rowShowing(root, "隐患编号:" + number + "B");
        // The B danger stores none of the three fields, so each must read empty rather than keep
        // the text shown for A.
        assertEquals("", ((TextView) row.findViewById(R.id.hidden_location)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.risk_location)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.hidden_performance)).getText().toString());
    }
}
