package com.zalvivan.doubleDefense.module.hiddenexamine;

import static com.zalvivan.doubleDefense.module.hiddenexamine.HiddenTroubleSteps.number;
import static com.zalvivan.doubleDefense.module.hiddenexamine.HiddenTroubleSteps.pickFromDropDown;
import static com.zalvivan.doubleDefense.module.hiddenexamine.HiddenTroubleSteps.reload;
import static com.zalvivan.doubleDefense.module.hiddenexamine.HiddenTroubleSteps.task;
import static com.zalvivan.doubleDefense.module.hiddenexamine.HiddenTroubleSteps.taskSn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.persontools.event.UserReportEvent;
import com.zalvivan.doubleDefense.persontools.event.UserSingleEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.server.core.Json;

/** u002 李班长 audits the dangers reported to him. */
public class HiddenExamineTest extends AppTestBase {

    /**
     * Runs before each test, so every screen opens as the auditor.
     */
    @Before
    public void signIn() {
        login(HiddenTroubleSteps.AUDITOR, PASSWORD);
    }

    /**
     * Opens the audit form directly with the sn of u002's audit task (type 1) on the danger;
     * taskSn fails the test if that task does not exist.
     */
    private Activity openForm(JsonObject t) {
        Bundle b = new Bundle();
        b.putString("hiddenTroubleTaskSn", taskSn(t, 1, "u002"));
        Activity a = startActivity(HiddenExamineReportActivity.class, b);
        waitForCalls();
        return a;
    }

    /** From the list, a confirmed danger goes with grade, type, deadline, department and people to rectification. */
    @Test
    public void passingAnAuditSendsTheDangerToItsRectifier() {
        JsonObject t = HiddenTroubleSteps.report("护栏缺失" + System.nanoTime());
        Activity list = startActivity(HiddenExamineListActivity.class);
        waitForCalls();
        // Tapping the row by its number text also proves the list shows the newly reported danger.
        tap(findText(list.getWindow().getDecorView(), "隐患编号:" + number(t)));
        Activity a = openStarted();
        waitForCalls();
        assertEquals("隐患编号:" + number(t), ((TextView) a.findViewById(R.id.hidden_number)).getText().toString());

        tap(a.findViewById(R.id.level_layout));
        // Row 0 of the latest popup list is picked; the assertion below ties that row to the label
        // 一般隐患.
        pickFromDropDown(0);
        waitForCalls();
        assertEquals("一般隐患", ((TextView) a.findViewById(R.id.hidden_level)).getText().toString());
        tap(a.findViewById(R.id.hidden_type_layout));
        // The wait between the tap and the pick lets any request made by the type field answer
        // before the popup's rows are picked.
        waitForCalls();
        pickFromDropDown(0);
        ((TextView) a.findViewById(R.id.rectificationPeriod_tv)).setText("2030-06-30 18:00");
        tap(a.findViewById(R.id.department_layout));
        Activity picker = openStarted();
        waitForCalls();
        assertNotNull(findText(picker.findViewById(android.R.id.content), "责任部门"));
        View tree = picker.findViewById(android.R.id.content);
        // The tree opens level by level: each arrow is found beside its label, and a child row is
        // present only after its parent is expanded.
        tap(((View) findTextView(tree, "第一矿业公司").getParent()).findViewById(R.id.iv_tree_arrow));
        tap(((View) findTextView(tree, "采矿车间").getParent()).findViewById(R.id.iv_tree_arrow));
        tapText(tree, "采矿一班");
        // Choosing a leaf closes the picker and writes the chosen name back into the form.
        assertTrue(picker.isFinishing());
        assertEquals("采矿一班", ((TextView) a.findViewById(R.id.department_tv)).getText().toString());
        tap(a.findViewById(R.id.rectificationUser_layout));
        // The sticky event posted right after the tap stands in for the picker's answer to the
        // field just tapped.
        EventBus.getDefault().postSticky(new UserSingleEvent("周机电", "u006"));
        tap(a.findViewById(R.id.reexaminationUser_layout));
        EventBus.getDefault().postSticky(new UserSingleEvent("孙复查", "u005"));
        tap(a.findViewById(R.id.superviseUser_layout));
        EventBus.getDefault().postSticky(new UserSingleEvent("张安全", "u001"));
        ((TextView) a.findViewById(R.id.opinion_tv)).setText("修复护栏");
        tap(a.findViewById(R.id.button_submit));
        waitForCalls();

        // A successful submit finishes the form; the remaining checks read the server store, not
        // the screen.
        assertTrue(a.isFinishing());
        JsonObject now = reload(t);
        assertEquals(2, Json.integer(now, "consequence", -1));
        assertEquals(0, Json.integer(now, "status", -1));
        assertEquals("2030-06-30 18:00:00", Json.str(now, "deadlineTime"));
        assertEquals("HT01", Json.str(now, "hiddenTroubleTypeSn"));
        assertEquals("HG01", Json.str(now, "hiddenTroubleGradingSn"));
        // The department is stored by sn, inside the audit object, as a JSON array.
        assertEquals("[\"D003\"]", Json.arr(Json.child(now, "audit"), "departmentSns").toString());
        // A rectification task (type 2) for u006 and a supervision task (type 4) for u001 must
        // both exist, and the audit task moves from 0 to 1.
        assertNotNull(task(t, 2, "u006"));
        assertNotNull(task(t, 4, "u001"));
        assertEquals(1, Json.integer(task(t, 1, "u002"), "hiddenTroubleTaskStatus", -1));
    }

    /** An ungraded confirmation is refused on the screen; "不是隐患" then closes the audit. */
    @Test
    public void anUngradedAuditIsRefusedAndNotADangerClosesIt() {
        JsonObject t = HiddenTroubleSteps.report("误报" + System.nanoTime());
        Activity a = openForm(t);
        // Submitting without a grade is refused on the screen: the toast appears, and the audit
        // task staying at 0 shows the server took no audit.
        tap(a.findViewById(R.id.button_submit));
        waitForCalls();
        assertEquals("判定等级不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Json.integer(task(t, 1, "u002"), "hiddenTroubleTaskStatus", -1));

        // The same form is reused; choosing 不是隐患 needs no grade, so the second submit goes
        // through.
        tap(a.findViewById(R.id.noHiddenDanger));
        tap(a.findViewById(R.id.button_submit));
        waitForCalls();
        assertEquals(1, Json.integer(reload(t), "consequence", -1));
        assertEquals(8, Json.integer(reload(t), "status", -1));
        assertEquals(1, Json.integer(task(t, 1, "u002"), "hiddenTroubleTaskStatus", -1));
    }

    /** Escalating (上报) hands the audit to the chosen superior, with the explanation on record. */
    @Test
    public void escalatingHandsTheAuditToTheChosenSuperior() {
        JsonObject t = HiddenTroubleSteps.report("上报" + System.nanoTime());
        Activity a = openForm(t);
        tap(a.findViewById(R.id.hidden_examine_record_layout));
        tap(a.findViewById(R.id.hidden_report_layout));
        // The event carries the superior's name, department name, department sn and user sn, in
        // place of the report-target picker's answer.
        EventBus.getDefault().postSticky(new UserReportEvent("赵主任", "采矿车间", "D002", "u004"));
        ((TextView) a.findViewById(R.id.hidden_report_et)).setText("需车间停产处理");
        tap(a.findViewById(R.id.button_submit));
        waitForCalls();

        // Escalation ends u002's task with status 2 and opens a new audit task for u004 at 0, so
        // the audit continues with the superior.
        assertEquals(2, Json.integer(task(t, 1, "u002"), "hiddenTroubleTaskStatus", -1));
        assertEquals(0, Json.integer(task(t, 1, "u004"), "hiddenTroubleTaskStatus", -1));
        assertEquals(5, Json.integer(reload(t), "status", -1));
    }
}
