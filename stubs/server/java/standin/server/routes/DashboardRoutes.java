// Stand-in backend (stubs/server): home-screen counters, counted from the tables the other areas fill.
package standin.server.routes;

/*
 * Tables and fields these counters read ("me" = the session's userSn; text compare, so 0 and "0" match):
 *
 *  hiddenTroubleTask   one person's task on a hidden trouble:
 *                      {hiddenTroubleTaskSn, hiddenTroubleSn, hiddenTroubleTaskUserSn (assignee),
 *                       taskType (the push types: 1 audit, 2 rectification, 3 issue/dispatch, 4 supervise, 5 review),
 *                       hiddenTroubleTaskStatus}
 *      myExamineCount       taskType 1, status 0                 (隐患审核)
 *      myRectificationCount taskType 2, status 0, 1 or 4         (我的整改任务)
 *      myIssueCount         taskType 3, status 0 or 1            (整改任务下发)
 *      mySuperviseCount     taskType 4, status 0                 (我的督办任务)
 *      myReviewCount        taskType 5, status 0                 (我的复查任务)
 *  hiddenTrouble       {hiddenTroubleSn, unitSn, status (ledger codes: 0 待整改, 1 已驳回, 4 整改中 ...),
 *                       deadlineTime or rectificationPeriod ("yyyy-MM-dd HH:mm:ss")}
 *      overTimeHidden       my unit, status 0/1/4, deadline before now  (隐患预警)
 *  screeningTask       {screeningTaskSn, userSn (executor) or screeningTaskDepartmentSn, screeningTaskStatus}
 *      myScreeningCount     (userSn == me, or no userSn and screeningTaskDepartmentSn == my department), status 0 (任务排查)
 *  checkList           screening checklist items {departmentSn, status (0 待排查)}
 *      myCheckPlanCount     my department, status 0              (定期排查)
 *  inspectionTask      {inspectionTaskSn, inspectionUserSn, status (2 = finished)}
 *      inspectionCount      inspectionUserSn == me, status not 2 (巡检任务)
 *  notice              {noticeSn, unitSn, readUserSns[]}
 *      myNoticeCount        my unit, me not in readUserSns       (公告通知)
 *  shooting            {shootingSn, unitSn, state (1 published), readUserSns[]}
 *      myShootingCount      my unit, state 1, me not in readUserSns
 *  hotWork, heightWork, electricityWork, finiteSpaceWork, hoistingWork   job tickets {id, submitter, nextReviewer, auditStatus}
 *      waitSubmitCount        submitter == me, auditStatus 1
 *      waitFirstInstanceCount nextReviewer == me, auditStatus 2
 *      waitReviewCount        nextReviewer == me, auditStatus 3
 *      rejectCount            submitter == me, auditStatus 5 or 6
 *      waitReviewSubmitCount  submitter == me, auditStatus 7
 *      allWorkTicketCount     the sum of the five               (作业票)
 *  task {taskSn, state}, taskApproval {taskSn, approvalUserSn}, taskExecutor {taskSn, executorSn}
 *      approvalTaskCount    my approvals whose task is in state 4
 *      executeTaskCount     my executions whose task is in state 2 or 3
 *
 * An area that keeps its data otherwise replaces a figure from its own register():
 *     DashboardRoutes.provide("myExamineCount", (store, me) -> ...);
 */

import com.google.gson.JsonObject;

import standin.server.core.Json;
import standin.server.core.Req;
import standin.server.core.Router;
import standin.server.core.Session;
import standin.server.core.Store;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DashboardRoutes {

    /** One figure for the caller. */
    public interface Counter {
        int count(Store s, Session me);
    }

    private static final Map<String, Counter> PROVIDED = new ConcurrentHashMap<>();

    static final String[] TICKET_TABLES = {"hotWork", "heightWork", "electricityWork", "finiteSpaceWork", "hoistingWork"};

    private DashboardRoutes() {
    }

    /** Replaces the default rule of a figure (by its JSON name, e.g. "myExamineCount"). */
    public static void provide(String name, Counter counter) {
        PROVIDED.put(name, counter);
    }

    public static void register(Router r, Store s) {
        // a fresh start forgets earlier providers; the areas that provide figures register after this one
        PROVIDED.clear();
        r.post("defense/homepagerule/appTop", req -> hiddenTaskInfo(req));
        r.get("defense/homepagerule/count", req -> hiddenTaskInfo(req));
        r.get("defense/homepagerule/noticeCount", req -> Json.obj(
                "myNoticeCount", figure("myNoticeCount", req, DashboardRoutes::notices),
                "myShootingCount", figure("myShootingCount", req, DashboardRoutes::shootings)));
        r.get("defense/approvalRecord/count", req -> jobTicketInfo(req));
        r.get("task/task/count", req -> Json.obj(
                "approvalTaskCount", figure("approvalTaskCount", req, (st, me) -> tasks(st, "taskApproval", "approvalUserSn", me, "4")),
                "executeTaskCount", figure("executeTaskCount", req, (st, me) -> tasks(st, "taskExecutor", "executorSn", me, "2", "3")),
                // the app keeps no repair records; nothing to count
                "outsourcingRepairCount", 0,
                "routineRepairCount", 0));
    }

    private static int figure(String name, Req req, Counter def) {
        Counter c = PROVIDED.getOrDefault(name, def);
        return c.count(req.store, req.session());
    }

    static JsonObject hiddenTaskInfo(Req req) {
        return Json.obj(
                "myScreeningCount", figure("myScreeningCount", req, DashboardRoutes::screenings),
                "myRectificationCount", figure("myRectificationCount", req, (s, me) -> hiddenTasks(s, me, HiddenTroubleRoutes.RECTIFY, "0", "1", "4")),
                "myReviewCount", figure("myReviewCount", req, (s, me) -> hiddenTasks(s, me, HiddenTroubleRoutes.REVIEW, "0")),
                "myExamineCount", figure("myExamineCount", req, (s, me) -> hiddenTasks(s, me, HiddenTroubleRoutes.AUDIT, "0")),
                "mySuperviseCount", figure("mySuperviseCount", req, (s, me) -> hiddenTasks(s, me, HiddenTroubleRoutes.SUPERVISE, "0")),
                "myIssueCount", figure("myIssueCount", req, (s, me) -> hiddenTasks(s, me, HiddenTroubleRoutes.ISSUE, "0", "1")),
                "myCheckPlanCount", figure("myCheckPlanCount", req, (s, me) ->
                        s.table("checkList").query().eq("departmentSn", me.departmentSn).eq("status", 0).count()),
                "myNoticeCount", figure("myNoticeCount", req, DashboardRoutes::notices),
                "myShootingCount", figure("myShootingCount", req, DashboardRoutes::shootings),
                "overTimeHidden", figure("overTimeHidden", req, DashboardRoutes::overdue),
                "allWorkTicketCount", figure("allWorkTicketCount", req, (s, me) -> {
                    int sum = 0;
                    for (Map.Entry<String, com.google.gson.JsonElement> e : tickets(s, me).entrySet()) {
                        sum += e.getValue().getAsInt();
                    }
                    return sum;
                }),
                "inspectionCount", figure("inspectionCount", req, (s, me) ->
                        s.table("inspectionTask").query().eq("inspectionUserSn", me.userSn).ne("status", 2).count()));
    }

    static JsonObject jobTicketInfo(Req req) {
        JsonObject o = tickets(req.store, req.session());
        for (String k : o.keySet().toArray(new String[0])) {
            Counter c = PROVIDED.get(k);
            if (c != null) {
                o.addProperty(k, c.count(req.store, req.session()));
            }
        }
        return o;
    }

    static JsonObject tickets(Store s, Session me) {
        int waitSubmit = 0;
        int waitFirst = 0;
        int waitReview = 0;
        int reject = 0;
        int waitReviewSubmit = 0;
        for (String t : TICKET_TABLES) {
            if (!s.hasTable(t)) {
                continue;
            }
            waitSubmit += s.table(t).query().eq("submitter", me.userSn).eq("auditStatus", 1).count();
            waitFirst += s.table(t).query().eq("nextReviewer", me.userSn).eq("auditStatus", 2).count();
            waitReview += s.table(t).query().eq("nextReviewer", me.userSn).eq("auditStatus", 3).count();
            reject += s.table(t).query().eq("submitter", me.userSn).in("auditStatus", "5", "6").count();
            waitReviewSubmit += s.table(t).query().eq("submitter", me.userSn).eq("auditStatus", 7).count();
        }
        return Json.obj("waitSubmitCount", waitSubmit, "waitFirstInstanceCount", waitFirst, "waitReviewCount", waitReview,
                "rejectCount", reject, "waitReviewSubmitCount", waitReviewSubmit);
    }

    static int hiddenTasks(Store s, Session me, int taskType, String... statuses) {
        return s.table("hiddenTroubleTask").query().eq("hiddenTroubleTaskUserSn", me.userSn).eq("taskType", taskType)
                .in("hiddenTroubleTaskStatus", (Object[]) statuses).count();
    }

    static int screenings(Store s, Session me) {
        return s.table("screeningTask").query().eq("screeningTaskStatus", 0).filter(r -> Json.empty(r, "userSn")
                ? me.departmentSn != null && me.departmentSn.equals(Json.str(r, "screeningTaskDepartmentSn"))
                : me.userSn.equals(Json.str(r, "userSn"))).count();
    }

    static int notices(Store s, Session me) {
        return s.table("notice").query().eq("unitSn", me.unitSn)
                .filter(r -> !Json.contains(Json.arr(r, "readUserSns"), me.userSn)).count();
    }

    static int shootings(Store s, Session me) {
        return s.table("shooting").query().eq("unitSn", me.unitSn).eq("state", 1)
                .filter(r -> !Json.contains(Json.arr(r, "readUserSns"), me.userSn)).count();
    }

    static int overdue(Store s, Session me) {
        String now = Json.format(new Date(), "yyyy-MM-dd HH:mm:ss");
        return s.table("hiddenTrouble").query().eq("unitSn", me.unitSn).in("status", "0", "1", "4").filter(r -> {
            String deadline = Json.empty(r, "deadlineTime") ? Json.str(r, "rectificationPeriod") : Json.str(r, "deadlineTime");
            return !Json.empty(deadline) && Json.compareTime(deadline, now) < 0;
        }).count();
    }

    static int tasks(Store s, String table, String userField, Session me, String... states) {
        int n = 0;
        for (JsonObject link : s.table(table).query().eq(userField, me.userSn).list()) {
            JsonObject task = s.table("task").get(Json.str(link, "taskSn"));
            if (task != null && java.util.Arrays.asList(states).contains(Json.str(task, "state"))) {
                n++;
            }
        }
        return n;
    }
}
