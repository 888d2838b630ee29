/*
 * Checks three list screens against fixed dangers written straight into the server's hiddenTrouble
 * table. The first is the ledger, with its state dialog, drawer filter and paging. The second is
 * the overdue warnings, with their period popup and person filter. The third is the signed-in
 * user's own reports. Deadlines are computed from the current clock, so the overdue amounts hold
 * on every run. The seed rows are inserted once and left in place, while the paging test removes
 * the extra rows it adds. A shared description prefix in the search box narrows each ledger list
 * to this class's rows.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.persontools.event.UserSingleEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.server.StandInServer;
import standin.server.core.Store;

/**
 * The ledger, overdue warnings and my reports. Three dangers of unit U001 are put in the
 * server's hiddenTrouble table as the governance flows (HiddenTroubleRoutes) leave them: one open and 3 days overdue
 * (reported by u001, rectifier 李班长), one rejected and 30 hours overdue (reported by u002,
 * rectifier 周机电), one rectified (closed).
 */
@Config(qualifiers = "w360dp-h3000dp")
public class HiddenReportsTest extends AppTestBase {

    private static final String OPEN = "台账样例护罩缺失";
    private static final String REJECTED = "台账样例巷道积水";
    private static final String CLOSED = "台账样例接地不良";

    @Before
    public void dangers() {
        Store s = StandInServer.store();
        synchronized (s.lock) {
            if (s.table("hiddenTrouble").get("I11-H1") != null) {
                return;
            }
            long now = System.currentTimeMillis();
            // 3600_000L is one hour in milliseconds. 72 * 3600_000L puts this deadline 3 days
            // back, 30 hours back is used for the rejected row, and the closed row's deadline lies
            // 3 days ahead.
            s.table("hiddenTrouble").insert(danger("I11-H1", OPEN, 0, 0, "u001", now - 72 * 3600_000L, "u002"));
            s.table("hiddenTrouble").insert(danger("I11-H2", REJECTED, 1, 1, "u002", now - 30 * 3600_000L, "u006"));
            s.table("hiddenTrouble").insert(danger("I11-H3", CLOSED, 2, 1, "u001", now + 72 * 3600_000L, "u006"));
        }
    }

    /**
     * Builds the row from lenient single-quoted JSON text, which Gson's parser accepts. Values are
     * spliced in unescaped, so descriptions must not contain a quote. The deadline is formatted in
     * the default time zone as yyyy-MM-dd HH:mm:ss, the form the server's deadlineTime values
     * take.
     */
    private static JsonObject danger(String sn, String describe, int status, int grade, String reporter, long deadline, String rectifier) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(deadline));
        return JsonParser.parseString("{hiddenTroubleSn:'" + sn + "',hiddenTroubleNumber:'" + sn + "',unitSn:'U001',"
                + "createUserSn:'" + reporter + "',createTime:'2024-11-01 08:00:00',status:" + status + ",consequence:2,"
                + "hiddenTroubleGrade:" + grade + ",checkSource:'4',hiddenTroubleDescribe:'" + describe + "',"
                + "hiddenTroubleLocationName:'一号皮带',deadlineTime:'" + time + "',"
                + "audit:{type:1,rectificationUser:'" + rectifier + "',departmentSns:['D003']}}")
                .getAsJsonObject();
    }

    /**
     * The RecyclerView is looked up beneath the view with the recyclerView id rather than taken as
     * that view.
     */
    private static RecyclerView rows(Activity a) {
        return recyclerViewUnder(a.findViewById(R.id.recyclerView));
    }

    @Test
    public void ledgerFiltersByStateGradeAndTextAndOpensADanger() {
        login();
        Activity a = startActivity(SuperiorInspectionListActivity.class);
        ((EditText) a.findViewById(R.id.search_et)).setText("台账样例");
        waitForCalls();
        // 未销号 (filter code 0) by default: the open and the rejected danger
        String shown = textsUnder(rows(a));
        assertTrue(shown, shown.contains(OPEN) && shown.contains(REJECTED) && !shown.contains(CLOSED));

        a.findViewById(R.id.state_btn).performClick();
        // The state picker is a dialog; idle() lets its list lay out before a row is tapped by its
        // text.
        Dialog states = ShadowDialog.getLatestDialog();
        idle();
        tapText(states.findViewById(R.id.recycler_view), "已销号");
        states.findViewById(R.id.btn_ok).performClick();
        waitForCalls();
        shown = textsUnder(rows(a));
        assertEquals("已销号", ((TextView) a.findViewById(R.id.state_tv)).getText().toString());
        assertTrue(shown, shown.contains(CLOSED) && !shown.contains(OPEN));

        a.findViewById(R.id.state_btn).performClick();
        states = ShadowDialog.getLatestDialog();
        idle();
        // 全部 clears the state filter, so the drawer's grade filter is checked on its own.
        tapText(states.findViewById(R.id.recycler_view), "全部");
        states.findViewById(R.id.btn_ok).performClick();
        // the state's own reload answers first, so that it can't overwrite the filtered list
        waitForCalls();
        android.view.View drawer = a.findViewById(R.id.ScreenView);
        // The drawer choice narrows by grade: only OPEN, the single row with grade 0, stays, while
        // REJECTED and CLOSED have grade 1.
        drawer.findViewById(R.id.commonly_hidden).performClick();
        drawer.findViewById(R.id.btn_ok).performClick();
        waitForCalls();
        shown = textsUnder(rows(a));
        assertTrue(shown, shown.contains(OPEN) && !shown.contains(REJECTED) && !shown.contains(CLOSED));

        tap(rowShowing(rows(a), OPEN).findViewById(R.id.hidden_examine_button));
        Activity details = openStarted();
        waitForCalls();
        String detail = textsUnder(details.findViewById(android.R.id.content));
        // The details show the rectifier from the audit object (u002) and the label for grade 0.
        assertTrue(detail, detail.contains(OPEN) && detail.contains("李班长") && detail.contains("一般隐患"));
    }

    @Test
    public void aNewLedgerStateStartsAgainFromTheFirstPage() {
        Store s = StandInServer.store();
        // The deadline lies ahead, so these rows are not overdue; only the paging counts matter
        // here.
        long deadline = System.currentTimeMillis() + 72 * 3600_000L;
        synchronized (s.lock) {
            // 25 rows give a full first page of 20 and a second page of 5.
            for (int i = 0; i < 25; i++) {
                s.table("hiddenTrouble").insert(danger("I24-P" + i, "翻页样例" + i, 0, 0, "u003", deadline, "u006"));
            }
        }
        try {
            login();
            Activity a = startActivity(SuperiorInspectionListActivity.class);
            ((EditText) a.findViewById(R.id.search_et)).setText("翻页样例");
            waitForCalls();
            RecyclerView list = rows(a);
            assertEquals(20, list.getAdapter().getItemCount());
            // scrolled to the end: the second page comes in below the first
            list.scrollBy(0, 100_000);
            waitForCalls();
            assertEquals(25, list.getAdapter().getItemCount());

            a.findViewById(R.id.state_btn).performClick();
            Dialog states = ShadowDialog.getLatestDialog();
            idle();
            tapText(states.findViewById(R.id.recycler_view), "待整改");
            states.findViewById(R.id.btn_ok).performClick();
            waitForCalls();
            // A new state reloads from page one, so the count falls back to 20 rather than staying
            // at 25 or growing.
            assertEquals(20, list.getAdapter().getItemCount());
        } finally {
            // The finally block removes the 25 rows even when an assertion fails, so they cannot
            // change what other ledger tests count.
            synchronized (s.lock) {
                for (int i = 0; i < 25; i++) {
                    s.table("hiddenTrouble").delete("I24-P" + i);
                }
            }
        }
    }

    @Test
    public void warningsShowOverdueDangersByPeriodAndPerson() {
        login();
        Activity a = startActivity(WarnHiddenListActivity.class);
        waitForCalls();
        String shown = textsUnder(rows(a));
        // Only past deadlines count: OPEN and REJECTED are overdue, while CLOSED's deadline is
        // still 3 days ahead.
        assertTrue(shown, shown.contains(OPEN) && shown.contains(REJECTED) && !shown.contains(CLOSED));

        a.findViewById(R.id.chooseARectificationPeriod).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = popup.getContentView().findViewById(R.id.lv_options);
        // Option position 2 is the 24-48 hour bucket, which holds REJECTED (30 hours overdue) but
        // not OPEN (72 hours).
        options.performItemClick(null, 2, 2);
        waitForCalls();
        shown = textsUnder(rows(a));
        assertEquals("24-48小时", ((TextView) a.findViewById(R.id.chooseARectificationPeriod)).getText().toString());
        assertTrue(shown, shown.contains(REJECTED) && !shown.contains(OPEN));

        // what ChooseUserSingleAllActivity answers when a person is picked: the rejected danger is 周机电's
        EventBus.getDefault().postSticky(new UserSingleEvent("周机电", "u006"));
        waitForCalls();
        assertTrue(textsUnder(rows(a)).contains(REJECTED));
        // Switching the person to u002 drops REJECTED, whose rectifier is u006; the period filter
        // chosen before still applies.
        EventBus.getDefault().postSticky(new UserSingleEvent("李班长", "u002"));
        waitForCalls();
        shown = textsUnder(rows(a));
        assertFalse(shown, shown.contains(REJECTED));
    }

    @Test
    public void myReportsListWhatIReportedAndShowHowItIsHandled() {
        login();
        Activity a = startActivity(MyHiddenReportListActivity.class);
        waitForCalls();
        String shown = textsUnder(rows(a));
        // The list holds the rows whose createUserSn is u001, OPEN and CLOSED, and not REJECTED,
        // which u002 reported.
        assertTrue(shown, shown.contains(OPEN) && shown.contains(CLOSED) && !shown.contains(REJECTED));

        tap(rowShowing(rows(a), OPEN).findViewById(R.id.hidden_examine_button));
        Activity details = openStarted();
        waitForCalls();
        String detail = textsUnder(details.findViewById(android.R.id.content));
        // The details show both the reporter (u001) and the rectifier (u002).
        assertTrue(detail, detail.contains(OPEN) && detail.contains("张安全") && detail.contains("李班长"));
    }
}
