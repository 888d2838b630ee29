/*
 * Walks the issuing side of a hidden-danger rectification as the director account, through the
 * list screen RectificationTaskLaueActivity and the detail screen RectificationDetailsActivity,
 * then checks the tasks the server stored. Most tests first create a fresh danger through
 * HiddenTroubleSteps and move it to the director, appending System.nanoTime so its description and
 * number differ from rows left by other tests. People are chosen by tapping a picker field and
 * then posting a sticky UserSingleEvent with a display name and user sn. Results are read with
 * task(t, type, user): type 2 is looked up for the rectifier, 3 for the issuing director and 4 for
 * the supervisor.
 */
package com.zalvivan.doubleDefense.module.rectificationtask;

import static com.zalvivan.doubleDefense.module.hiddenexamine.HiddenTroubleSteps.number;
import static com.zalvivan.doubleDefense.module.hiddenexamine.HiddenTroubleSteps.reload;
import static com.zalvivan.doubleDefense.module.hiddenexamine.HiddenTroubleSteps.sn;
import static com.zalvivan.doubleDefense.module.hiddenexamine.HiddenTroubleSteps.task;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.hiddenexamine.HiddenTroubleSteps;
import com.zalvivan.doubleDefense.module.statistics.StoredRecords;
import com.zalvivan.doubleDefense.persontools.event.UserSingleEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;

import standin.server.core.Json;

/** Director u004 赵主任 issues the dangers handed to him, changes or reassigns, and follows them. */
public class RectificationIssueTest extends AppTestBase {

    /**
     * Every test starts as the director. The last test logs in again as the account its inserted
     * tasks belong to.
     */
    @Before
    public void signIn() {
        login(HiddenTroubleSteps.DIRECTOR, PASSWORD);
    }

    /**
     * Reports a new danger with a unique description and audits it straight to the director,
     * leaving the director an open issuing task for it.
     */
    private JsonObject handedToDirector(String what) {
        JsonObject t = HiddenTroubleSteps.report(what + System.nanoTime());
        HiddenTroubleSteps.auditToDirector(t);
        return t;
    }

    /**
     * Opens the detail screen directly, bypassing the list, with the danger's sn passed under the
     * extra key hiddenTroubleTaskSn.
     */
    private Activity details(JsonObject t) {
        Bundle b = new Bundle();
        b.putString("hiddenTroubleTaskSn", sn(t));
        Activity a = startActivity(RectificationDetailsActivity.class, b);
        waitForCalls();
        return a;
    }

    /** 派发 from the list; deadline, department, rectifier, re-examiner, supervisor and opinion issue the task. */
    @Test
    public void issuingGivesTheRectificationToTheChosenPeople() {
        JsonObject t = handedToDirector("顶板浮石");
        Activity list = startActivity(RectificationTaskLaueActivity.class);
        waitForCalls();
        // Rows on this list are matched by the ASCII colon form of the number label, unlike the
        // full-width colon used on the rectifier's task list.
        View row = findText(list.getWindow().getDecorView(), "隐患编号:" + number(t));
        tap(row.findViewById(R.id.hidden_examine_button));
        Activity a = openStarted();
        waitForCalls();
        assertEquals("重大隐患", ((TextView) a.findViewById(R.id.hidden_level)).getText().toString());

        ((TextView) a.findViewById(R.id.rectificationPeriod_tv)).setText("2030-07-01 08:00");
        // The department comes from a separate tree picker. Expanding the company node's arrow
        // reveals the department below it, and tapping that department must finish the picker and
        // write its name into department_tv.
        tap(a.findViewById(R.id.department_layout));
        Activity picker = openStarted();
        waitForCalls();
        assertNotNull(findText(picker.findViewById(android.R.id.content), "责任部门"));
        View tree = picker.findViewById(android.R.id.content);
        // findTextView returns the node's label; its parent is the tree row that holds the expand
        // arrow.
        tap(((View) findTextView(tree, "第一矿业公司").getParent()).findViewById(R.id.iv_tree_arrow));
        tapText(tree, "安全环保部");
        assertTrue(picker.isFinishing());
        assertEquals("安全环保部", ((TextView) a.findViewById(R.id.department_tv)).getText().toString());
        // Each person field is answered by the sticky event posted right after its tap. Posting
        // before the matching tap, or out of order, would fill a different field.
        tap(a.findViewById(R.id.rectificationUser_layout));
        EventBus.getDefault().postSticky(new UserSingleEvent("周机电", "u006"));
        tap(a.findViewById(R.id.reexaminationUser_layout));
        EventBus.getDefault().postSticky(new UserSingleEvent("孙复查", "u005"));
        tap(a.findViewById(R.id.superviseUser_layout));
        EventBus.getDefault().postSticky(new UserSingleEvent("张安全", "u001"));
        ((TextView) a.findViewById(R.id.opinions_et)).setText("本周内撬除浮石");
        // The deadline was typed to the minute; the last assertion shows it is stored with seconds
        // appended, as 2030-07-01 08:00 becomes 2030-07-01 08:00:00.
        tap(a.findViewById(R.id.button_submit));
        waitForCalls();

        // Issuing moves the director's type 3 task to status 2 and creates the rectifier's type 2
        // and the supervisor's type 4 tasks.
        assertEquals(2, Json.integer(task(t, 3, "u004"), "hiddenTroubleTaskStatus", -1));
        assertNotNull(task(t, 2, "u006"));
        assertNotNull(task(t, 4, "u001"));
        assertEquals("2030-07-01 08:00:00", Json.str(reload(t), "deadlineTime"));
    }

    /** Changing the director of a danger handed on moves the issuing task to the new director. */
    @Test
    public void changingTheDirectorMovesTheIssuingTask() {
        JsonObject t = handedToDirector("变更主管");
        // Posts directly to the issue endpoint as the director, with type 2 and
        // executiveDirectorSn u001, so the danger is already handed on when the detail screen
        // opens and shows the new director.
        HiddenTroubleSteps.call(HiddenTroubleSteps.DIRECTOR, "POST", "defense/hiddenTroubleRectificationIssue/add",
                "{\"hiddenTroubleSn\":\"" + sn(t) + "\",\"type\":2,\"executiveDirectorSn\":\"u001\",\"rectificationOpinion\":\"请安全部安排\"}");
        Activity a = details(t);
        assertEquals("张安全", ((TextView) a.findViewById(R.id.executive_tv)).getText().toString());

        // The reassign tap followed by the sticky event chooses u006. waitForCalls lets the
        // resulting server call finish before the stored tasks are read.
        tap(a.findViewById(R.id.executive_reassignment_tv));
        EventBus.getDefault().postSticky(new UserSingleEvent("周机电", "u006"));
        waitForCalls();

        assertEquals("周机电", ((TextView) a.findViewById(R.id.executive_tv)).getText().toString());
        // The previous director's type 3 task no longer exists, and the new director's one starts
        // at status 0.
        assertNull(task(t, 3, "u001"));
        assertEquals(0, Json.integer(task(t, 3, "u006"), "hiddenTroubleTaskStatus", -1));
    }

    /** Reassigning the rectifier hands the open rectification task to the new one. */
    @Test
    public void reassigningTheRectifierMovesTheRectificationTask() {
        JsonObject t = handedToDirector("改派");
        // issueToRectify gives the rectification to u006, whose name the detail screen shows
        // before the change.
        HiddenTroubleSteps.issueToRectify(t);
        Activity a = details(t);
        assertEquals("周机电", ((TextView) a.findViewById(R.id.Rectifiers_tv)).getText().toString());

        tap(a.findViewById(R.id.Rectifiers_reassignment_tv));
        EventBus.getDefault().postSticky(new UserSingleEvent("李班长", "u002"));
        waitForCalls();

        assertEquals("李班长", ((TextView) a.findViewById(R.id.Rectifiers_tv)).getText().toString());
        // Reassignment removes u006's type 2 task rather than closing it with a status, and u002's
        // new task starts at 0.
        assertNull(task(t, 2, "u006"));
        assertEquals(0, Json.integer(task(t, 2, "u002"), "hiddenTroubleTaskStatus", -1));
    }

    /** 执行追踪 of an issued danger shows the rectifier's progress and, on the other tab, the supervisor's opinions. */
    @Test
    public void followingShowsExecutionRecordsAndSupervisionOpinions() {
        JsonObject t = handedToDirector("执行追踪");
        HiddenTroubleSteps.issueToRectify(t);
        // Progress of 40% with a note, plus a supervision opinion posted against the supervisor's
        // own type 4 task sn, give each tab of the follow screen something to show.
        HiddenTroubleSteps.progress(t, 40, "已设置警戒线");
        HiddenTroubleSteps.call(HiddenTroubleSteps.SUPERVISOR, "POST", "defense/hiddentroublesuperviserecordrule/add",
                "{\"hiddenTroubleSn\":\"" + sn(t) + "\",\"taskSn\":\"" + HiddenTroubleSteps.taskSn(t, 4, "u001")
                        + "\",\"opinion\":\"抓紧落实\",\"hiddenTroubleAttachment\":[]}");
        Activity list = startActivity(RectificationTaskLaueActivity.class);
        waitForCalls();
        // The issued danger is not on the default tab, so hidden_examine_yes_layout switches to
        // the issued list before the row is searched.
        tap(list.findViewById(R.id.hidden_examine_yes_layout));
        waitForCalls();
        View row = findText(list.getWindow().getDecorView(), "隐患编号:" + number(t));
        tap(row.findViewById(R.id.hidden_examine_button));
        Activity a = openStarted();
        waitForCalls();

        // Both tabs render under the same decor view. The supervision opinion only appears after
        // the record tab is tapped and its load has finished.
        View page = a.getWindow().getDecorView();
        assertNotNull(findText(page, "整改进度40%"));
        assertNotNull(findText(page, "已设置警戒线"));
        tap(a.findViewById(R.id.hidden_examine_record_layout));
        waitForCalls();
        assertNotNull(findText(page, "抓紧落实"));
    }

    /**
     * 冯工 (u201) issuing: a danger recorded without location, area or loss of control shows
     * those blank on the 已派发 tab, not the ones the row showed on the 待派发 tab.
     */
    @Test
    public void theIssuedTabShowsNoLocationOfTheDangerShownBefore() {
        // Inserts rows straight into the store with an empty unitSn, skipping the report flow. The
        // first danger has location, area and loss of control and a pending issuing task (status
        // 0). The second has none of these and a status 2 task, so it is listed only on the issued
        // tab.
        JsonObject located = StoredRecords.add("hiddenTrouble", "hiddenTroubleNumber", "ISSUE-" + System.nanoTime(), "unitSn", "",
                "consequence", 2, "hiddenTroubleLocationName", "一号平台", "riskAreaName", "采矿区", "outOfControlPerformance", "人员可能坠落");
        StoredRecords.add("hiddenTroubleTask", "hiddenTroubleSn", sn(located), "hiddenTroubleTaskUserSn", "u201",
                "taskType", 3, "hiddenTroubleTaskStatus", 0);
        JsonObject bare = StoredRecords.add("hiddenTrouble", "hiddenTroubleNumber", "ISSUE-" + System.nanoTime(), "unitSn", "",
                "consequence", 2);
        StoredRecords.add("hiddenTroubleTask", "hiddenTroubleSn", sn(bare), "hiddenTroubleTaskUserSn", "u201",
                "taskType", 3, "hiddenTroubleTaskStatus", 2);
        // Logs in as the account the inserted issuing tasks belong to; the director's earlier
        // login would not see them.
        login(StoredRecords.U003_USER, PASSWORD);
        Activity list = startActivity(RectificationTaskLaueActivity.class);
        waitForCalls();
        // Binding the located danger's row first means a row view would still hold its location if
        // the issued tab did not clear missing fields.
        View before = rowShowing(list.getWindow().getDecorView(), "隐患编号:" + number(located));
        assertEquals("一号平台", ((TextView) before.findViewById(R.id.hidden_location)).getText().toString());

        tap(list.findViewById(R.id.hidden_examine_yes_layout));
        waitForCalls();
        View row = rowShowing(list.getWindow().getDecorView(), "隐患编号:" + number(bare));
        // Missing fields must be set to empty text, not left showing the previous row's values.
        assertEquals("", ((TextView) row.findViewById(R.id.hidden_location)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.risk_location)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.hidden_performance)).getText().toString());
    }
}
