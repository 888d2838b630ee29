/*
 * Checks the three-violations report form and list on a 360dp by 2000dp screen. One test submits
 * an empty form and expects the date toast. Another fills every field through popups, pickers and
 * a sticky EventBus event. It checks the codes in the stored row, filters the list by level, and
 * opens the case. The last test inserts two cases directly and checks the user filter picked from
 * the search dropdown. Its finally block deletes both rows.
 */
package com.zalvivan.doubleDefense.module.violations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.location.event.LocationEvent;
import com.zalvivan.doubleDefense.persontools.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import standin.server.StandInServer;
import standin.server.core.Json;
import standin.server.core.Store;

/**
 * Report a three-violations case (the unit and investigator through the app's own pickers),
 * find it in the list by level and open it; and the form's first check on an empty report.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class ThreeViolationsTest extends AppTestBase {

    /**
     * The fact text is the key stored() uses to find the case this test reported.
     */
    private static final String FACT = "样例：未戴安全帽进入采场";

    /**
     * The looper is idled first so a popup opened by the preceding click is shown before the
     * latest popup window is read.
     */
    private static PopupWindow popup() {
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Picks a department in SelectPersonActivity (opened by the tap before). */
    private void pickDepartment(String name) {
        // Expects the previous tap to have started the picker; waits for its department list
        // before tapping the name.
        Activity picker = openStarted();
        waitForCalls();
        tapText(picker.findViewById(android.R.id.content), name);
    }

    /**
     * Returns null when no case has that fact description; the read is made under the store's
     * lock.
     */
    private static JsonObject stored(String fact) {
        Store s = StandInServer.store();
        synchronized (s.lock) {
            return s.table("unsafeBehavior").query().eq("factDescription", fact).first();
        }
    }

    @Test
    public void emptyReportIsRefusedWithTheFirstMissingField() {
        login();
        Activity add = startActivity(ThreeViolationsAddedActivity.class);
        waitForCalls();
        // Nothing is filled in, so the first check to fail is the violation date: its toast is
        // shown and the form stays open.
        add.findViewById(R.id.report_bt).performClick();
        waitForCalls();
        assertEquals("违章日期不能为空!", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void reportedCaseIsStoredAndListedAndShown() {
        login();
        Activity add = startActivity(ThreeViolationsAddedActivity.class);
        waitForCalls();
        // as the date picker writes it
        ((TextView) add.findViewById(R.id.violations_time_tv)).setText("2024-11-10");
        add.findViewById(R.id.hot_risk_address_tv).performClick();
        RecyclerView areas = popup().getContentView().findViewById(R.id.riskList);
        // The areas come from the server, so an empty list would leave nothing to tap.
        assertTrue("no risk areas from defense/area/list", areas.getAdapter().getItemCount() > 0);
        tap(areas.findViewHolderForAdapterPosition(0).itemView);
        // what LocationListActivity answers
        EventBus.getDefault().postSticky(new LocationEvent("一号矿区主井口", "LOC001"));
        ((EditText) add.findViewById(R.id.violations_shift_tv)).setText("早班");
        tap(add.findViewById(R.id.violations_unit_tv));
        pickDepartment("采矿一班");
        tap(add.findViewById(R.id.violations_user_tv));
        // The violator picker must be titled 三违人员; a picked row is confirmed with 确定, which closes
        // the picker.
        Activity violators = openStarted();
        waitForCalls();
        View picked = violators.findViewById(android.R.id.content);
        assertNotNull(findText(picked, "三违人员"));
        tap(rowShowing(picked, "李班长"));
        tapText(picked, "确定");
        assertTrue(violators.isFinishing());
        ((EditText) add.findViewById(R.id.violations_content_et)).setText(FACT);
        add.findViewById(R.id.violations_classification).performClick();
        tapText(popup().getContentView(), "违章作业");
        add.findViewById(R.id.violations_level).performClick();
        tapText(popup().getContentView(), "较大三违");
        tap(add.findViewById(R.id.investigate_unit));
        pickDepartment("安全环保部");
        tap(add.findViewById(R.id.investigate_user));
        Activity users = openStarted();
        waitForCalls();
        tapText(users.findViewById(android.R.id.content), "孙复查");
        ((CheckBox) add.findViewById(R.id.education_ck)).setChecked(true);
        ((EditText) add.findViewById(R.id.measures_content_et)).setText("班前安全教育");
        // Report succeeds only when every field the form checks has been set above; success
        // finishes the activity.
        add.findViewById(R.id.report_bt).performClick();
        waitForCalls();

        assertTrue(add.isFinishing());
        JsonObject row = stored(FACT);
        assertNotNull(row);
        // The expected codes follow the picks above: D003 for 采矿一班, u002 for the violator, 1 for
        // 违章作业, 1 for 较大三违, D001 for 安全环保部, u005 for the investigator, 1 for the education box,
        // and LOC001 from the sticky event.
        assertEquals("D003 u002 1 1 D001 u005 1 LOC001", String.join(" ", Json.str(row, "violationUnit"),
                Json.str(row, "violationUser"), Json.str(row, "violationClassify"), Json.str(row, "threeViolationsLevel"),
                Json.str(row, "investigateUnit"), Json.str(row, "stopUser"), Json.str(row, "includeEducation"),
                Json.str(row, "riskLocation")));

        Activity list = startActivity(ThreeViolationsListActivity.class);
        waitForCalls();
        list.findViewById(R.id.level_layout).performClick();
        ListView levels = popup().getContentView().findViewById(R.id.lv_options);
        // Position 2 of the level options is the one whose label is 较大三违, as the next assert
        // shows.
        levels.performItemClick(null, 2, 2);
        waitForCalls();
        assertEquals("较大三违", ((TextView) list.findViewById(R.id.violation_level)).getText().toString());
        View rows = recyclerViewUnder(list.findViewById(R.id.recycleView));
        String shown = textsUnder(rows);
        // The failure message is the list's whole text, so a missing field can be seen in the
        // report.
        assertTrue(shown, shown.contains("李班长") && shown.contains("采矿一班") && shown.contains("违章作业"));

        // Tapping the violator's row opens the details, which must show the fact, the location
        // name, the level, the investigator and the education measure.
        tapText(rows, "李班长");
        Activity details = openStarted();
        waitForCalls();
        shown = textsUnder(details.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains(FACT) && shown.contains("一号矿区主井口") && shown.contains("较大三违")
                && shown.contains("孙复查") && shown.contains("教育"));
    }

    /** A user picked from the search box's list stops filtering once the text is changed to another name. */
    @Test
    public void editingAPickedUserDropsThatUserFilter() {
        login();
        Store s = StandInServer.store();
        List<JsonObject> rows;
        // Two cases of D003 on the same day for different violators (u002 and u003), stored
        // directly so the list holds both.
        synchronized (s.lock) {
            rows = Arrays.asList(
                    s.table("unsafeBehavior").insert(Json.obj("unitSn", "U001", "violationDate", "2024-11-12",
                            "violationOfFlight", "早班", "violationUnit", "D003", "violationUser", "u002",
                            "violationClassify", "1", "threeViolationsLevel", "0"), null),
                    s.table("unsafeBehavior").insert(Json.obj("unitSn", "U001", "violationDate", "2024-11-12",
                            "violationOfFlight", "中班", "violationUnit", "D003", "violationUser", "u003",
                            "violationClassify", "1", "threeViolationsLevel", "0"), null));
        }
        // The finally block deletes both rows, so other tests that share the store never see them.
        try {
            Activity list = startActivity(ThreeViolationsListActivity.class);
            waitForCalls();
            AutoCompleteTextView search = list.findViewById(R.id.edit_text_search);
            // The dropdown has no real popup here, so the adapter is walked and the matching row's
            // view is clicked, as a tap on that row would be.
            for (int i = 0; i < search.getAdapter().getCount(); i++) {
                if ("李班长".equals(((UserInfo) search.getAdapter().getItem(i)).getUserName())) {
                    search.getAdapter().getView(i, null, null).performClick(); // a tap on that row of the dropdown
                }
            }
            waitForCalls();
            View shown = recyclerViewUnder(list.findViewById(R.id.recycleView));
            // With the picked user as the filter, the other violator's name is missing from the
            // list.
            assertFalse(textsUnder(shown), textsUnder(shown).contains("王工"));

            // Typing another name and searching must replace the picked-user filter, so the other
            // violator's case shows in the same list view.
            search.setText("王工");
            tap(list.findViewById(R.id.search_image));
            assertTrue(textsUnder(shown), textsUnder(shown).contains("王工"));
        } finally {
            synchronized (s.lock) {
                for (JsonObject row : rows) {
                    s.table("unsafeBehavior").delete(row);
                }
            }
        }
    }
}
