/*
 * Drives the job-ticket screens end to end under Robolectric: filing each ticket kind from a
 * template, the queues on the hub, the first and second reviews, the approval history, and screens
 * closed before their answers arrive. Tickets are either put into StandInServer's store with
 * addTicket, shaped as a submit leaves them, or filed through the forms and then found with
 * newest. The helpers at the bottom stand in for user input: typing, the date dialog, drop-down
 * rows, and user pickers whose results arrive as EventBus events. Each assertion on the server
 * side reads the ticket's JsonObject straight from the store table of its kind.
 */
package com.zalvivan.doubleDefense.module.JobTicket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TimeUtils;
import com.dortevio.mobile.component.viewpager.FragmentsPagerAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvivan.doubleDefense.AppTestBase;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.module.JobTicket.high.HighSubmitJobTicketActivity;
import com.zalvivan.doubleDefense.module.JobTicket.hoisting.HoistingSubmitJobTicketActivity;
import com.zalvivan.doubleDefense.module.JobTicket.space.SpaceJobTicketActivity;
import com.zalvivan.doubleDefense.module.JobTicket.temporary.TemporarySubmitJobTicketActivity;
import com.zalvivan.doubleDefense.persontools.event.UserListEvent;
import com.zalvivan.doubleDefense.persontools.event.UserSingleEvent;
import com.zalvivan.doubleDefense.persontools.model.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.server.StandInServer;
import standin.server.core.Json;

/**
 * Job tickets. Tickets are filed by u003 王工 (D003, whose responsible user u002 李班长
 * does the first review); the review, queue and history tests work on tickets they put into the
 * stand-in server themselves, as the submit flow leaves them.
 */
public class JobTicketJobsTest extends AppTestBase {

    /** 申请作业票 → 动火作业票 → template → three pages → 提交: the ticket waits for the first review. */
    @Test
    public void hotWorkTicketEntersApproval() {
        // Logs in as the account whose tickets carry submitter u003, which the submitter assertion
        // below checks.
        login("13800000003", PASSWORD);
        Activity hub = startActivity(JobTicketActivity.class);
        tap(hub.findViewById(R.id.apply));
        // The ticket-type chooser is a DialogFragment looked up by the tag "dia_log"; if the hub
        // used another tag, dialog would be null and getView would throw.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) hub).getSupportFragmentManager().findFragmentByTag("dia_log");
        View types = dialog.getView();
        tap(findText(types, "动火作业票"));
        tap(types.findViewById(R.id.btn_ok));
        Activity templates = openStarted();
        // Lets the template list request answer before its rows are searched for the template's
        // name.
        waitForCalls();
        tap(findText(templates.getWindow().getDecorView(), "动火作业通用模板"));
        // Choosing a template closes the template list, so the form is the next screen started.
        assertTrue(templates.isFinishing());
        Activity form = openStarted();
        waitForCalls();

        // step also asserts which page the pager shows, so a page that did not advance fails here
        // rather than on a missing view.
        View one = step(form, 0);
        fillHotWork(one, "机修车间", "三号井口");
        tap(form.findViewById(R.id.next_btn));
        View two = step(form, 1);
        // The second page is filled in from the template's risk analysis, so the form needs no
        // typing on it.
        assertEquals("动火点周围有可燃物", ((EditText) two.findViewById(R.id.risk_title_et)).getText().toString());
        tap(form.findViewById(R.id.next_btn));
        tap(step(form, 2).findViewById(R.id.save_upload_btn));

        assertTrue(form.isFinishing());
        // The workshop name set on page one is what identifies this ticket among the hotWork rows.
        JsonObject t = newest("hotWork", "workshopName", "机修车间");
        // Status "2" with u002 as next reviewer is the state a submit leaves: waiting for the
        // first review by the submitter's responsible user.
        assertEquals("2", Json.str(t, "auditStatus"));
        assertEquals("u002", Json.str(t, "nextReviewer"));
        assertEquals("u003", Json.str(t, "submitter"));
        // chooseLevel picks drop-down row 1 in fillHotWork, and that row is stored as level "2".
        assertEquals("2", Json.str(t, "level"));
        assertEquals("u004", Json.str(t, "guardian"));
        // Follows the nested records: the first risk analysis, then its first security measure,
        // whose text came from the template.
        assertEquals("清除动火点10米内可燃物", Json.str(Json.arr(Json.arr(t, "riskAnalysisRecord").get(0).getAsJsonObject(),
                "securityMeasuresRecord").get(0).getAsJsonObject(), "safetyMeasures"));
    }

    /** A hot-work form without the applying workshop stays on its first page and sends nothing. */
    @Test
    public void hotWorkNeedsTheWorkshop() {
        login("13800000003", PASSWORD);
        // Opens the form for template tpl-hot-1 as a new ticket, skipping the hub and template
        // list.
        Activity form = openForm(SubmitJobTicketActivity.class, "tpl-hot-1");
        View one = step(form, 0);
        fillHotWork(one, "", "四号井口");
        tap(form.findViewById(R.id.next_btn));
        // Validation runs on next: an empty workshop shows this toast instead of moving on.
        assertEquals("申请车间不能为空!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewPager) form.findViewById(R.id.view_pager)).getCurrentItem());
        // A null from newest shows no ticket with this site reached the store.
        assertNull(newest("hotWork", "fireSite", "四号井口"));
    }

    /** Correcting a rejected hot-work ticket, 本人确认 "否" without a pick does not name the submitter; a stored "否" keeps its confirmer. */
    @Test
    public void correctedHotWorkKeepsTheConfirmersOfNo() {
        // Status 5 is the rejected state, here with u003 as the submitter, so u003 may correct it.
        String id = addTicket("hotWork", "u003", 5, null, "fireSite", "改正动火点");
        JsonArray analyses = Json.arr(StandInServer.store().table("hotWork").get(id), "riskAnalysisRecord");
        // Adds a second risk analysis already answered "否" (selfExamination 2) with confirmer
        // u004, to check that a stored confirmer survives the resubmit.
        analyses.add(Json.obj("id", "stored-no-ra", "riskAnalysis", "高处坠物", "otherMeasures", "", "confirmer", "u004",
                "selfExamination", 2, "auditStatus", 0, "securityMeasuresRecord", Json.of(Collections.singletonList(
                        Json.obj("id", "stored-no-ra-m1", "safetyMeasures", "设置围挡")))));
        login("13800000003", PASSWORD);
        Bundle b = new Bundle();
        b.putString("id", id);
        // jobType "3" opens the form for correcting an existing ticket, the same route the queue
        // test sees for a rejected row.
        b.putString("jobType", "3");
        Activity form = startActivity(SubmitJobTicketActivity.class, b);
        waitForCalls();
        fillHotWork(step(form, 0), "机修车间", "改正动火点");
        tap(form.findViewById(R.id.next_btn));
        androidx.recyclerview.widget.RecyclerView rows = step(form, 1).findViewById(R.id.risk_measures_recyclerView);
        // Answers "否" on the first row without choosing a confirmer.
        tap(rows.getChildAt(0).findViewById(R.id.no_rb));
        tap(form.findViewById(R.id.next_btn));
        tap(step(form, 2).findViewById(R.id.save_upload_btn));

        assertTrue(form.isFinishing());
        JsonArray sent = Json.arr(StandInServer.store().table("hotWork").get(id), "riskAnalysisRecord");
        // The first row now holds selfExamination "2" and no confirmer: answering no did not fill
        // in the logged-in submitter.
        assertEquals("2", Json.str(sent.get(0).getAsJsonObject(), "selfExamination"));
        assertNull(Json.str(sent.get(0).getAsJsonObject(), "confirmer"));
        // The stored row keeps u004 after the resubmit.
        assertEquals("u004", Json.str(sent.get(1).getAsJsonObject(), "confirmer"));
    }

    /** Work at height and temporary electricity, each from its template, are submitted. */
    @Test
    public void heightAndTemporaryElectricityTicketsAreSubmitted() {
        login("13800000003", PASSWORD);
        Activity high = openForm(HighSubmitJobTicketActivity.class, "tpl-height-1");
        View one = step(high, 0);
        type(one, R.id.hot_work_unit_Et, "第一矿业公司");
        type(one, R.id.hot_work_unit_construction_et, "井建队");
        type(one, R.id.hot_work_location_et, "主井井架");
        // Row 0 of the level drop-down.
        chooseLevel(one, 0);
        type(one, R.id.hot_work_high_et, "12");
        period(one);
        pick(one.findViewById(R.id.hot_work_user_name_et), "王工", "u003");
        pick(one.findViewById(R.id.hot_work_custody_user_et), "赵主任", "u004");
        type(one, R.id.hot_work_content_et, "更换天轮");
        // Page 1 is the risk analysis page here, so the helper first presses next from page one.
        submitLastTwoSteps(high, 1);
        JsonObject h = newest("heightWork", "site", "主井井架");
        assertEquals("2", Json.str(h, "auditStatus"));
        assertEquals("12", Json.str(h, "workingHeight"));
        assertEquals("u003", Json.str(h, "operator"));

        // The same session files a second kind; each kind has its own store table, so newest below
        // looks in electricityWork only.
        Activity temp = openForm(TemporarySubmitJobTicketActivity.class, "tpl-elec-1");
        one = step(temp, 0);
        type(one, R.id.hot_work_unit_Et, "第一矿业公司");
        type(one, R.id.hot_work_unit_construction_et, "机电车间");
        period(one);
        type(one, R.id.hot_work_location_et, "二号配电室");
        pick(one.findViewById(R.id.hot_work_custody_user_et), "周机电", "u006");
        type(one, R.id.hot_work_number_et, "DG-7");
        type(one, R.id.hot_work_content_et, "接临时照明");
        submitLastTwoSteps(temp, 1);
        JsonObject e = newest("electricityWork", "site", "二号配电室");
        assertEquals("2", Json.str(e, "auditStatus"));
        assertEquals("u006", Json.str(e, "operator"));
        // electricianNo is the text typed into hot_work_number_et on page one.
        assertEquals("DG-7", Json.str(e, "electricianNo"));
    }

    /** Limited space in four steps, with one gas sampling row, is submitted. */
    @Test
    public void limitedSpaceTicketIsSubmitted() {
        login("13800000003", PASSWORD);
        // This form has four pages (details, sampling, risk analysis, risk factors), one more than
        // the other kinds.
        Activity form = openForm(SpaceJobTicketActivity.class, "tpl-space-1");
        View one = step(form, 0);
        type(one, R.id.hot_work_unit_Et, "安全环保部");
        type(one, R.id.hot_work_unit_construction_et, "采矿一班");
        type(one, R.id.hot_work_location_et, "沉淀池");
        type(one, R.id.hot_work_name_et, "一号沉淀池");
        period(one);
        type(one, R.id.hot_work_medium_et, "污水");
        type(one, R.id.hot_work_factor_et, "硫化氢");
        type(one, R.id.hot_work_equipment_et, "正压呼吸器");
        pick(one.findViewById(R.id.hot_work_user_name_et), "王工", "u003");
        pick(one.findViewById(R.id.hot_work_custody_user_et), "李班长", "u002");
        type(one, R.id.hot_work_content_et, "清淤");
        tap(form.findViewById(R.id.next_btn));

        View sampling = step(form, 1);
        // The sampling page has its own date field, which the ticket stores as
        // samplingAnalysisDate.
        confirmDate(sampling.findViewById(R.id.hot_work_time_tv));
        // Adds one sampling row; its time, oxygen value and analyst are filled in below.
        tap(sampling.findViewById(R.id.add_risk_measures));
        confirmDate(sampling.findViewById(R.id.time_tv));
        type(sampling, R.id.oxygen_et, "20");
        pick(sampling.findViewById(R.id.user_name_et), "李班长", "u002");
        tap(form.findViewById(R.id.next_btn));
        // Page 2 is the analysis page here; next was already pressed on the sampling page, so the
        // helper does not press it again.
        submitLastTwoSteps(form, 2);

        JsonObject t = newest("finiteSpaceWork", "finiteSpaceName", "一号沉淀池");
        assertEquals("2", Json.str(t, "auditStatus"));
        // The confirmed date picker writes the current date in TimeUtils' format, so the stored
        // date must equal today's formatted date.
        assertEquals(TimeUtils.getCurrentDateFormat(), Json.str(t, "samplingAnalysisDate"));
        JsonObject row = Json.arr(t, "samplingAnalysis").get(0).getAsJsonObject();
        assertEquals("20", Json.str(row, "oxygenContent"));
        assertEquals("u002", Json.str(row, "analyst"));
    }

    /** Hoisting, with the safety-education crew picked from the department tree, is submitted. */
    @Test
    public void hoistingTicketIsSubmitted() {
        login("13800000003", PASSWORD);
        Activity form = openForm(HoistingSubmitJobTicketActivity.class, "tpl-hoist-1");
        View one = step(form, 0);
        type(one, R.id.hot_work_location_et, "选矿厂房");
        type(one, R.id.hot_work_tool_Et, "25吨汽车吊");
        pick(one.findViewById(R.id.hoisting_user), "王工", "u003");
        type(one, R.id.hot_work_unit_number_et, "DZ-1");
        pick(one.findViewById(R.id.hot_work_user_name_et), "李班长", "u002");
        type(one, R.id.hot_work_unit_number_two_et, "ZH-2");
        pick(one.findViewById(R.id.hot_work_custody_user_et), "赵主任", "u004");
        // The education crew field opens ChoosePersonActivity, a multi-person picker, rather than
        // the single-user picker that pick expects.
        tap(one.findViewById(R.id.education_user));
        assertEquals(com.zalvivan.doubleDefense.persontools.ChoosePersonActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The picker's result is delivered as a UserListEvent; idle lets the subscriber run before
        // the next field is typed.
        EventBusUtils.post(new UserListEvent(java.util.Arrays.asList(user("李班长", "u002"), user("王工", "u003"))));
        idle();
        type(one, R.id.hot_work_high_quality, "8");
        period(one);
        type(one, R.id.hot_work_content_et, "吊装球磨机");
        submitLastTwoSteps(form, 1);

        JsonObject t = newest("hoistingWork", "hoistingLocation", "选矿厂房");
        assertEquals("2", Json.str(t, "auditStatus"));
        // The two picked users are stored as their ids joined by a comma, in pick order.
        assertEquals("u002,u003", Json.str(t, "safetyEducationUserSn"));
        assertEquals("8", Json.str(t, "weight"));
    }

    /** The hub counts each queue; a draft opens for editing, a rejected one for correcting. */
    @Test
    public void queuesCountAndRouteByStatus() {
        // u101 submits a draft (1), a rejected ticket (5) and one in status 7, and is next
        // reviewer of two more in status 2 and 3; the five tickets give each of the five badges a
        // count of one.
        String draft = addTicket("hotWork", "u101", 1, null, "fireSite", "待提交动火点");
        String rejected = addTicket("heightWork", "u101", 5, null, "site", "被驳回高处");
        addTicket("hoistingWork", "u101", 7, null);
        addTicket("electricityWork", "u102", 2, "u101");
        addTicket("finiteSpaceWork", "u102", 3, "u101");
        login("13800000101", PASSWORD);
        Activity hub = startActivity(JobTicketActivity.class);
        waitForCalls();
        // Every badge must be visible and read "1".
        for (int id : new int[]{R.id.numberToBeSubmitted, R.id.awaitingPreliminaryReview, R.id.numberOfWorkTicketsToBeReviewed,
                R.id.numberOfRejectedJobTickets, R.id.numberOfWorkTicketsSubmittedForReview}) {
            TextView badge = hub.findViewById(id);
            assertEquals(View.VISIBLE, badge.getVisibility());
            assertEquals("1", badge.getText().toString());
        }

        tap(hub.findViewById(R.id.to_submit));
        Activity list = openStarted();
        // Rows are labelled "编号：" plus the ticket number that addTicket stored; number rebuilds
        // the same string from the id.
        View row = findText(listPage(list, 0), "编号：" + number(draft));
        assertNotNull(findText(row, "待提交"));
        tap(row);
        // A draft opens the general submit form with jobType "2".
        assertStarted(SubmitJobTicketActivity.class, draft, "jobType", "2");

        // The hub stays open under the list, so its button can still be tapped.
        tap(hub.findViewById(R.id.rejected));
        list = openStarted();
        // The rejected list has one tab per kind; tab 1 holds the height ticket.
        tap(findText(listPage(list, 1), "编号：" + number(rejected)));
        // A rejected height ticket opens the height form with jobType "3", the correcting route.
        assertStarted(HighSubmitJobTicketActivity.class, rejected, "jobType", "3");
    }

    /** The first review agrees to the risk analysis, rejects the risk factor (opinion required): 初审未通过. */
    @Test
    public void preliminaryReviewWithRiskAnalysis() {
        // u006 submitted this ticket, and u004 is the first reviewer who logs in next.
        String id = addTicket("hotWork", "u006", 2, "u004", "fireSite", "初审动火点");
        login("13800000004", PASSWORD);
        Bundle b = new Bundle();
        b.putString("id", id);
        // The index extra travels with the ticket kind: "0" with hot work here, "3" with limited
        // space, "1" and "4" with height and hoisting below.
        b.putString("index", "0");
        Activity a = startActivity(PreliminaryWorkTicketActivity.class, b);
        waitForCalls();
        assertEquals("初审动火点", ((TextView) a.findViewById(R.id.preliminary_hotSpot)).getText().toString());
        TextView next = a.findViewById(R.id.nextPage);
        // The first next leaves the details page for the risk analysis page.
        tap(next);
        View analysis = currentPage(a);
        tap(analysis.findViewById(R.id.approvalStatus));
        // Row 0 of the approval drop-down is 同意.
        choosePopup(0);
        assertEquals("同意", ((TextView) analysis.findViewById(R.id.approvalStatus)).getText().toString());
        tap(next);
        tap(currentPage(a).findViewById(R.id.approvalStatus));
        // Row 1 rejects the risk factor.
        choosePopup(1);
        tap(next);
        // On the last page the button's text turns to 提交.
        assertEquals("提交", next.getText().toString());
        tap(next);
        // A rejection without an opinion is refused with this toast and nothing is sent.
        assertEquals("请填写审核意见在提交", ShadowToast.getTextOfLatestToast());
        type(currentPage(a), R.id.approvalComments, "接火盆不够");
        tap(next);

        assertTrue(a.isFinishing());
        JsonObject t = StandInServer.store().table("hotWork").get(id);
        // A rejected first review leaves status 5, and the opinion is stored as firstTrial in the
        // first approval record.
        assertEquals("5", Json.str(t, "auditStatus"));
        assertEquals("接火盆不够", Json.str(Json.arr(t, "approvalRecord").get(0).getAsJsonObject(), "firstTrial"));
    }

    /** A limited-space ticket is reviewed page by page (details, sampling, analysis, factors, opinion) and passes. */
    @Test
    public void limitedSpaceReviewPageByPage() {
        // Extra fields give the ticket a sampling row whose analyst u002 the review screen shows
        // by name.
        String id = addTicket("finiteSpaceWork", "u006", 2, "u004", "finiteSpaceName", "初审污水井",
                "samplingAnalysisDate", "2025-06-02", "samplingAnalysis", Json.of(Collections.singletonList(
                        Json.obj("id", "sampling-1", "analyst", "u002", "oxygenContent", 20, "samplingDate", "2025-06-02 07:30"))));
        login("13800000004", PASSWORD);
        Bundle b = new Bundle();
        b.putString("id", id);
        b.putString("index", "3");
        Activity a = startActivity(LimitSpaceTicketActivity.class, b);
        waitForCalls();
        assertEquals("初审污水井", ((TextView) a.findViewById(R.id.limit_limitedSpaceName)).getText().toString());
        TextView next = a.findViewById(R.id.nextPage);
        // Each next moves one page: details, sampling, analysis, factors, opinion.
        tap(next);
        assertNotNull(findText(currentPage(a), "李班长"));
        tap(next);
        tap(currentPage(a).findViewById(R.id.approvalStatus));
        choosePopup(0);
        tap(next);
        tap(currentPage(a).findViewById(R.id.approvalStatus));
        choosePopup(0);
        tap(next);
        // Two taps: the first reaches the opinion page, the second submits; with everything
        // agreed, no opinion is required.
        tap(next);

        assertTrue(a.isFinishing());
        // Passing the first review leaves status 7, the state in which the submitter appoints the
        // second reviewer.
        assertEquals("7", Json.str(StandInServer.store().table("finiteSpaceWork").get(id), "auditStatus"));
    }

    /** The submitter appoints the second reviewer, who gives the final approval: 已通过. */
    @Test
    public void appointThenFinalApproval() {
        String id = addTicket("hoistingWork", "u006", 7, null, "hoistingLocation", "复审吊装点");
        login("13800000006", PASSWORD);
        // The submitter u006 opens the ticket in status 7 and is shown the page for appointing the
        // reviewer.
        Activity a = review(id, "7", "4");
        assertEquals(View.VISIBLE, a.findViewById(R.id.pendingReviewPage).getVisibility());
        pick(a.findViewById(R.id.reviewer), "赵主任", "u004");
        tap(a.findViewById(R.id.submit));
        JsonObject t = StandInServer.store().table("hoistingWork").get(id);
        // Appointing moves the ticket to status 3 with the chosen user as next reviewer.
        assertEquals("3", Json.str(t, "auditStatus"));
        assertEquals("u004", Json.str(t, "nextReviewer"));

        login("13800000004", PASSWORD);
        // u004 now opens the same ticket as a status-3 review.
        a = review(id, "3", "4");
        assertEquals("复审吊装点", ((TextView) a.findViewById(R.id.lifting_liftingLocation)).getText().toString());
        ((RadioButton) a.findViewById(R.id.finalJudgment)).setChecked(true);
        type(a.getWindow().getDecorView(), R.id.approvalComments, "同意吊装");
        tap(a.findViewById(R.id.submit));
        assertTrue(a.isFinishing());
        // t is the object fetched before the final review; this reads it again after the submit.
        assertEquals("4", Json.str(t, "auditStatus"));
        JsonObject record = Json.arr(t, "approvalRecord").get(0).getAsJsonObject();
        assertEquals("同意吊装", Json.str(record, "approvalUserOpinion"));
        // The approval record holds the second reviewer's opinion and id.
        assertEquals("u004", Json.str(record, "approvalUser"));
    }

    /** Agreeing needs the next reviewer; a rejection sends the ticket back: 复审未通过. */
    @Test
    public void secondReviewRejects() {
        String id = addTicket("heightWork", "u006", 3, "u004", "site", "复审高处");
        login("13800000004", PASSWORD);
        // Without a radio choice the form is treated as agreeing, which needs a next reviewer.
        Activity a = review(id, "3", "1");
        type(a.getWindow().getDecorView(), R.id.approvalComments, "脚手架未验收");
        tap(a.findViewById(R.id.submit));
        assertEquals("请选择下一审核人", ShadowToast.getTextOfLatestToast());
        // The refused submit leaves the status at 3.
        assertEquals("3", Json.str(StandInServer.store().table("heightWork").get(id), "auditStatus"));
        ((RadioButton) a.findViewById(R.id.reject)).setChecked(true);
        tap(a.findViewById(R.id.submit));
        assertEquals("6", Json.str(StandInServer.store().table("heightWork").get(id), "auditStatus"));
    }

    /** 已通过 lists the passed ticket; it opens read-only, with its approval history. */
    @Test
    public void passedTicketShowsItsHistory() {
        // Status 4 is the passed state; u102 as submitter sees it in its passed list.
        String id = addTicket("hotWork", "u102", 4, null, "fireSite", "已通过动火点");
        JsonArray history = new JsonArray();
        history.add(Json.obj("id", "approval-1", "approvalUser", "u101", "firstTrial", "初审同意", "passApproval", 1));
        history.add(Json.obj("id", "approval-2", "approvalUser", "u001", "approvalUserOpinion", "同意施工", "passApproval", 1));
        // Replaces the empty approvalRecord that addTicket gave with a two-entry history.
        StandInServer.store().table("hotWork").get(id).add("approvalRecord", history);
        login("13800000102", PASSWORD);
        Activity hub = startActivity(JobTicketActivity.class);
        tap(hub.findViewById(R.id.passed));
        Activity list = openStarted();
        tap(findText(listPage(list, 0), "编号：" + number(id)));
        Activity passed = openStarted();
        waitForCalls();
        assertEquals("已通过动火点", ((TextView) passed.findViewById(R.id.preliminary_hotSpot)).getText().toString());
        // The switch button opens a DialogFragment tagged "dialog" that lists the approval records
        // with their opinions.
        tap(passed.findViewById(R.id.d_switch_bt));
        View records = ((DialogFragment) ((FragmentActivity) passed).getSupportFragmentManager().findFragmentByTag("dialog")).getView();
        assertNotNull(findText(records, "初审同意"));
        assertNotNull(findText(records, "同意施工"));
    }

    /** Leaving 待初审作业票 before its five lists come back: the late answers are dropped. */
    @Test
    public void leavingTheTicketListBeforeItComesBackDoesNotCrash() {
        login("13800000101", PASSWORD);
        Bundle b = new Bundle();
        // type 2 selects the list of tickets waiting for the first review.
        b.putInt("type", 2);
        List<Throwable> crashes = crashesOfAnswersAfterLeaving(b, JobTicketListActivity.class);
        // The crash list is the assertion message, so a failure shows what was thrown.
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    /** Leaving the first review of a hot-work ticket before its details come back: the late answer is dropped. */
    @Test
    public void leavingThePreliminaryReviewBeforeItsDetailsComeBackDoesNotCrash() {
        String id = addTicket("hotWork", "u005", 2, "u004", "fireSite", "未审完的动火点");
        login("13800000004", PASSWORD);
        Bundle b = new Bundle();
        b.putString("id", id);
        b.putString("index", "0");
        List<Throwable> crashes = crashesOfAnswersAfterLeaving(b, PreliminaryWorkTicketActivity.class);
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    /** Leaving the first review right after 提交, with the login expired: the late answer is dropped. */
    @Test
    public void leavingThePreliminaryReviewBeforeItsSubmitComesBackDoesNotCrash() {
        String id = addTicket("hotWork", "u005", 2, "u004", "fireSite", "刚提交的动火点");
        login("13800000004", PASSWORD);
        // The controller is built by hand so the test can pause, stop and destroy the screen
        // itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreliminaryWorkTicketActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("index", "0");
        ActivityController<PreliminaryWorkTicketActivity> review = Robolectric.buildActivity(PreliminaryWorkTicketActivity.class, intent).setup();
        waitForCalls();
        Activity a = review.get();
        TextView next = a.findViewById(R.id.nextPage);
        tap(next);
        tap(currentPage(a).findViewById(R.id.approvalStatus));
        choosePopup(0);
        tap(next);
        tap(currentPage(a).findViewById(R.id.approvalStatus));
        choosePopup(0);
        // This next reaches the opinion page; the click inside the block below submits.
        tap(next);
        // An unknown token makes the submit answer an error, the expired-login case.
        BaseApplication.getInstance().getBaseSaving().saveAuthToken("no-such-token");
        List<Throwable> crashes = new ArrayList<>();
        // Exceptions thrown on this thread are collected instead of ending the test, so late
        // callbacks show up in the assertion.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            // Clicking and destroying while this thread holds the store's lock puts both ahead of
            // any server work that needs the same lock, so the answer can only reach a destroyed
            // screen.
            synchronized (StandInServer.store().lock) {
                next.performClick();
                review.pause().stop().destroy();
            }
            // Waiting happens outside the block, since a server thread needing the lock cannot run
            // while it is held.
            waitForCalls();
        } finally {
            // The original handler is put back even when something throws, so later tests are
            // unaffected.
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    // ------------------------------------------------------------------ helpers

    /** The first page of the hot-work form, filled in. */
    private static void fillHotWork(View one, String workshop, String site) {
        // Workshop and site come from the caller so tests can leave the workshop empty or tell
        // tickets apart; the rest is fixed, including guardian u004.
        type(one, R.id.hot_work_workshop_et, workshop);
        type(one, R.id.hot_work_location_et, site);
        type(one, R.id.hot_work_type_et, "电焊");
        chooseLevel(one, 1);
        period(one);
        pick(one.findViewById(R.id.hot_work_user_name_et), "王工", "u003");
        type(one, R.id.hot_work_certificate_number_et, "DH-2025-01");
        pick(one.findViewById(R.id.hot_work_custody_user_et), "赵主任", "u004");
        type(one, R.id.hot_work_content_et, "焊接罐道梁");
    }

    private Activity openForm(Class<? extends Activity> form, String templateId) {
        Bundle b = new Bundle();
        b.putString("id", templateId);
        // jobType "1" opens the form as a new ticket from the given template id; waitForCalls lets
        // the template load before the first page is filled.
        b.putString("jobType", "1");
        Activity a = startActivity(form, b);
        waitForCalls();
        return a;
    }

    /** Next from the first page, then the template's risk analyses and factors as they are, then 提交. */
    private static void submitLastTwoSteps(Activity form, int analysisPage) {
        // Callers whose analysis page is 1 are still on page one and need this next; a caller on
        // page 2 has already moved there.
        if (analysisPage == 1) {
            tap(form.findViewById(R.id.next_btn));
        }
        // Only asserts that the analysis page is showing; its template values are submitted as
        // they are.
        step(form, analysisPage);
        tap(form.findViewById(R.id.next_btn));
        // The page after the analysis page holds the save button; the form finishes once the
        // submit succeeds.
        tap(step(form, analysisPage + 1).findViewById(R.id.save_upload_btn));
        assertTrue(form.isFinishing());
    }

    private Activity review(String id, String type, String index) {
        Bundle b = new Bundle();
        b.putString("id", id);
        // type and index select which review screen and which ticket kind the activity shows.
        b.putString("type", type);
        b.putString("index", index);
        Activity a = startActivity(ReviewTicketActivity.class, b);
        waitForCalls();
        return a;
    }

    /** A ticket as a submit leaves it, with one risk analysis (one measure) and one risk factor, in that status. */
    private static String addTicket(String kind, String submitter, int status, String nextReviewer, Object... fields) {
        // fields are alternating keys and values, e.g. "fireSite", "site" becomes
        // {"fireSite":"site"}.
        JsonObject t = Json.obj(fields);
        t.addProperty("submitter", submitter);
        t.addProperty("auditStatus", status);
        // A null nextReviewer is stored as JSON null, as Gson's addProperty does for a null
        // string.
        t.addProperty("nextReviewer", nextReviewer);
        t.addProperty("applicationDate", "2025-06-01");
        t.addProperty("startTime", "2025-06-02 08:00:00");
        t.addProperty("endTime", "2025-06-02 18:00:00");
        t.addProperty("unitSn", "U001");
        // Record ids are built from kind, submitter and status, e.g. hotWork, u003 and 5 give
        // "hotWork-ra-u0035", so two tickets of one kind, submitter and status get the same record
        // ids.
        t.add("riskAnalysisRecord", Json.of(Collections.singletonList(Json.obj("id", kind + "-ra-" + submitter + status,
                "riskAnalysis", "作业区域风险", "otherMeasures", "", "confirmer", submitter, "selfExamination", 1, "auditStatus", 0,
                "securityMeasuresRecord", Json.of(Collections.singletonList(Json.obj("id", kind + "-m-" + submitter + status,
                        "safetyMeasures", "设置警戒")))))));
        t.add("riskFactorsRecord", Json.of(Collections.singletonList(Json.obj("id", kind + "-rf-" + submitter + status,
                "hazardIdentification", "人员误入", "safeOperationMeasures", "专人监护", "confirmer", submitter,
                "selfExamination", 1, "auditStatus", 0))));
        t.add("approvalRecord", new JsonArray());
        // The id is read back from t after insert; the number is "JT-" plus that id, which
        // number(id) rebuilds for row lookups.
        StandInServer.store().table(kind).insert(t);
        t.addProperty("number", "JT-" + Json.str(t, "id"));
        return Json.str(t, "id");
    }

    private static String number(String id) {
        return "JT-" + id;
    }

    /** The newest ticket of that kind with the field's value, or null. */
    private static JsonObject newest(String kind, String field, String value) {
        // Of all rows whose field equals the value, the newest; null when there is none.
        return StandInServer.store().table(kind).query().eq(field, value).newestFirst().first();
    }

    private static void assertStarted(Class<?> screen, String id, String key, String value) {
        // Robolectric's getNextStartedActivity takes the oldest started intent off the queue, so
        // each call checks the next start in order.
        android.content.Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        assertEquals(id, i.getStringExtra("id"));
        assertEquals(value, i.getStringExtra(key));
    }

    /**
     * Builds the UserInfo fields that the education-crew picker's event carries.
     */
    private static UserInfo user(String name, String sn) {
        UserInfo u = new UserInfo();
        u.setUserName(name);
        u.setUserSn(sn);
        return u;
    }

    /** Page i of a submit flow (view_pager of the hosted fragment). */
    private static View step(Activity a, int i) {
        ViewPager pager = a.findViewById(R.id.view_pager);
        idle();
        // Checking the page index first makes a navigation that did not happen fail with the page
        // number.
        assertEquals(i, pager.getCurrentItem());
        // The fragment comes from the adapter by index, and a fragment with no view yet fails with
        // "step i".
        Fragment f = ((FragmentsPagerAdapter) pager.getAdapter()).getFragment(i);
        assertNotNull("step " + i, f.getView());
        return f.getView();
    }

    /** Tab i of a queue list, shown first. */
    private static View listPage(Activity a, int i) {
        waitForCalls();
        ViewPager pager = a.findViewById(R.id.list);
        // Switching without animation makes the tab current at once, so the wait after it lets
        // that tab's list load.
        pager.setCurrentItem(i, false);
        waitForCalls();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** The page of the review pager's current item (pages are laid out side by side, one width each). */
    private static View currentPage(Activity a) {
        ViewPager pager = a.findViewById(R.id.pageContainer);
        idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i);
            // Pages sit side by side at multiples of the pager width, e.g. with width 480, item 2
            // is the child whose left edge is 960.
            if (v.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return v;
            }
        }
        // No child at the current offset means the pager has not laid out the current page.
        throw new AssertionError("no page shown");
    }

    private static void type(View root, int id, String text) {
        EditText e = root.findViewById(id);
        e.requestFocus();
        e.setText(text);
        // Idling after each field lets text watchers and posted work run before the next input.
        idle();
    }

    /** What a user picker (ChooseUserSingleActivity) hands back after the field opened it. */
    private static void pick(View field, String name, String sn) {
        tap(field);
        // The field must have started the picker, and taking its intent off the queue keeps it out
        // of later assertStarted checks.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The picker's result arrives as a UserSingleEvent, so posting one has the same effect as
        // choosing that user.
        EventBusUtils.post(new UserSingleEvent(name, sn));
        idle();
    }

    /** The work period: the date picker confirmed as it opens. */
    private static void period(View one) {
        confirmDate(one.findViewById(R.id.hot_work_time_tv));
    }

    private static void confirmDate(View field) {
        tap(field);
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog is the date picker the field just opened; its OK button accepts the
        // date it opened with.
        d.findViewById(R.id.tv_tclOk).performClick();
        idle();
        // A date written into the field shows the dialog's result was applied.
        assertFalse(((TextView) field).getText().toString().isEmpty());
    }

    private static void chooseLevel(View one, int position) {
        tap(one.findViewById(R.id.hot_work_level_tv));
        // The level field opens a drop-down list; position counts rows from 0.
        choosePopup(position);
    }

    /** Picks a row of the drop-down list that was shown last. */
    private static void choosePopup(int position) {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = firstList(p.getContentView());
        // The list has no row view to pass, so null is passed and the position doubles as the row
        // id.
        list.performItemClick(null, position, position);
        idle();
    }

    /**
     * Searches depth-first and returns the first ListView found, or null when the tree has none.
     */
    private static ListView firstList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = firstList(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }
}
