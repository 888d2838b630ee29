// Stand-in backend (stubs/server): hidden-danger governance: audit, rectification issuing, change/reassign, rectification, review, supervision.
package standin.server.routes;

/*
 * One hidden danger (table hiddenTrouble, serial hiddenTroubleSn) carries its state from report to
 * close; each person's part in it is a task (table hiddenTroubleTask, serial hiddenTroubleTaskSn):
 *
 *  hiddenTrouble   the report's fields as posted (hiddenTroubleDescribe, outOfControlPerformance,
 *                  hiddenTroubleLocationSn/Name, riskAreaSn/Name, dataSources, checkSource, chargeUser,
 *                  hiddenTroubleAttachment[{url,name}], createUserSn = reporter, createTime), plus
 *                  hiddenTroubleNumber, consequence (0 待判定, 1 不是隐患, 2 确定隐患), hiddenTroubleGrade
 *                  (0 一般, 1 重大), hiddenTroubleTypeSn, status (ledger codes: 0 待整改, 1 已驳回, 2 已整改,
 *                  3 待复查, 4 整改中, 5 已上报, 6 待下发, 7 待审核, 8 已审核), deadlineTime (整改期限),
 *                  startTime, deFineTime, defineUserSn, accomplishTime, issueUserSn (who assigned the
 *                  rectifier), audit {the audit / issuing decision: type 1 rectify | 2 director,
 *                  rectificationUser, reexaminationUser, superviseUser, executiveDirectorSn, departmentSns[],
 *                  measuresSn, implementFunds, ..., opinions}, auditRecords[{time,auditRecordName,describe,explain}]
 *  hiddenTroubleTask {hiddenTroubleTaskSn, hiddenTroubleSn, hiddenTroubleTaskUserSn, taskType, hiddenTroubleTaskStatus}
 *      taskType 1 audit      0 待审核, 1 已审核, 2 已上报, 3 已审核 (by another auditor)
 *               2 rectify    0 待整改, 4 整改中, 1 被驳回, 2 已整改 (awaits review), 3 已整改 (closed), 5 上报
 *               3 issue      0 待派发, 1 再次派发 (rectifier reported it back), 2 已派发
 *               4 supervise  0 待督办, 1 已督办, 2 closed
 *               5 review     0 待复查, 1 passed, 2 rejected
 *  hiddenTroubleLog                   the timeline every role reads (…/implement)
 *  hiddenTroubleRectificationRecord   progress records; hiddenTroubleReviewRecord; hiddenTroubleSuperviseRecord;
 *  hiddenTroubleRectificationOpinions issuing opinions.
 * Lookups (seed/governance.json): hiddenTroubleType, hiddenTroubleGrading, measures, measuresContent.
 *
 * The reporting routes (ScreeningRoutes) store the danger (consequence 0, status 7, appearUserName,
 * reportingTime) with its audit task (taskType 1, status 0 for the chosen auditor).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.server.core.ApiError;
import standin.server.core.Json;
import standin.server.core.Org;
import standin.server.core.Page;
import standin.server.core.Push;
import standin.server.core.Req;
import standin.server.core.Router;
import standin.server.core.Session;
import standin.server.core.Store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class HiddenTroubleRoutes {

    public static final String TROUBLE = "hiddenTrouble";
    public static final String TASK = "hiddenTroubleTask";
    static final String LOG = "hiddenTroubleLog";
    static final String RECORD = "hiddenTroubleRectificationRecord";
    static final String REVIEW_RECORD = "hiddenTroubleReviewRecord";
    static final String SUPERVISE_RECORD = "hiddenTroubleSuperviseRecord";
    static final String OPINIONS = "hiddenTroubleRectificationOpinions";

    public static final int AUDIT = 1;
    public static final int RECTIFY = 2;
    public static final int ISSUE = 3;
    public static final int SUPERVISE = 4;
    public static final int REVIEW = 5;

    /** Texts of the ledger status codes. */
    static final String[] STATUS_NAMES = {"待整改", "已驳回", "已整改", "待复查", "整改中", "已上报", "待下发", "待审核", "已审核"};
    static final String PENDING_TIME = "0001-01-01 00:00:00";

    private HiddenTroubleRoutes() {
    }

    public static void register(Router r, Store s) {
        s.table(TROUBLE);
        s.table(TASK);
        s.table(LOG);
        s.table(RECORD);
        s.table(REVIEW_RECORD);
        s.table(SUPERVISE_RECORD);
        s.table(OPINIONS);
        s.table("measuresContent");

        // lookups
        r.post("defense/hiddentroubletype/list", req -> req.store.table("hiddenTroubleType").query()
                .eq("status", req.param("status")).page(req));
        r.post("defense/hiddentroublegrading/list", req -> req.store.table("hiddenTroubleGrading").query()
                .eq("hiddenLevel", req.param("hiddenLevel")).eq("type", req.param("type")).page(req));
        r.post("defense/measures/list", req -> req.store.table("measures").query().eq("status", req.param("status")).page(req));
        r.get("defense/measures/getlist", req -> req.store.table("measuresContent").query().eq("fileName", req.q("fileName")).list());

        // audit
        r.post("defense/screeningtask/audit", HiddenTroubleRoutes::auditList);
        r.get("defense/hiddentrouble/audit", req -> {
            JsonObject task = req.store.table(TASK).require(req.q("hiddenTroubleTaskSn"));
            return view(req.store, trouble(req.store, Json.str(task, "hiddenTroubleSn")), task);
        });
        r.post("defense/hiddentrouble/audit", HiddenTroubleRoutes::audit);
        r.post("defense/hiddentrouble/step", HiddenTroubleRoutes::stepUp);

        // issuing (整改任务下发), change and reassignment
        r.post("defense/hiddenTroubleRectificationIssue/list", req -> taskPage(req, ISSUE, issueStates(req.paramInt("type", 0))));
        r.get("defense/hiddenTroubleRectificationIssue/top", req -> Json.obj(
                "wait", myTasks(req, ISSUE).in("hiddenTroubleTaskStatus", "0").count(),
                "reject", myTasks(req, ISSUE).in("hiddenTroubleTaskStatus", "1").count()));
        r.get("defense/hiddenTroubleRectificationIssue/detail", req -> {
            JsonObject t = trouble(req.store, req.q("hiddenTroubleSn"));
            return view(req.store, t, latestTask(req.store, t, ISSUE, req.userSn()));
        });
        r.post("defense/hiddenTroubleRectificationIssue/opinions", req -> req.store.table(OPINIONS).query()
                .eq("hiddenTroubleSn", req.q("hiddenTroubleSn", "-")).newestFirst().list());
        r.post("defense/hiddenTroubleRectificationIssue/add", req -> issue(req, "0"));
        r.post("defense/hiddenTroubleRectificationIssue/again", req -> issue(req, "1"));
        r.post("defense/hiddenTroubleRectificationIssue/change", HiddenTroubleRoutes::changeDirector);
        r.post("defense/hiddentrouble/reassignment", HiddenTroubleRoutes::reassign);

        // my rectification
        r.post("defense/hiddentroublerectificationrecordrule/list", req -> taskPage(req, RECTIFY, rectifyStates(req.paramInt("type", 0))));
        r.get("defense/hiddentroublerectificationrecordrule/top", req -> Json.obj(
                "wait", myTasks(req, RECTIFY).in("hiddenTroubleTaskStatus", "0", "4").count(),
                "reject", myTasks(req, RECTIFY).in("hiddenTroubleTaskStatus", "1").count()));
        r.get("defense/hiddentroublerectificationrecordrule/hidden", req -> {
            JsonObject t = trouble(req.store, req.q("hiddenTroubleSn"));
            return view(req.store, t, req.store.table(TASK).get(req.q("taskSn")));
        });
        r.get("defense/hiddentroublerectificationrecordrule/implement", HiddenTroubleRoutes::timeline);
        r.get("defense/hiddentroublerectificationrecordrule/select", req -> req.store.table(RECORD).query()
                .eq("hiddenTroubleSn", req.q("hiddenTroubleSn")).eq("taskSn", req.q("taskSn")).newestFirst().list());
        r.post("defense/hiddentroublerectificationrecordrule/add", HiddenTroubleRoutes::addRecord);
        r.put("defense/hiddentroublerectificationrecordrule/report", HiddenTroubleRoutes::reportBack);

        // review (复查)
        r.post("defense/hiddentroublereviewrecordrule/list", req -> taskPage(req, REVIEW,
                req.paramInt("type", 0) == 0 ? new String[]{"0"} : new String[]{"1", "2"}));
        r.get("defense/hiddentroublereviewrecordrule/record", req -> req.store.table(RECORD).query()
                .eq("hiddenTroubleSn", req.q("hiddenTroubleSn", "-")).newestFirst().first());
        r.post("defense/hiddentroublereviewrecordrule/add", HiddenTroubleRoutes::review);

        // supervision (督办)
        r.post("defense/hiddentroublesuperviserecordrule/list", req -> taskPage(req, SUPERVISE,
                req.paramInt("type", 0) == 0 ? new String[]{"0"} : new String[]{"1", "2"}));
        r.post("defense/hiddentroublesuperviserecordrule/add", HiddenTroubleRoutes::supervise);
        r.get("defense/hiddentroublesuperviserecordrule/all", req -> req.store.table(SUPERVISE_RECORD).query()
                .eq("hiddenTroubleSn", req.q("hiddenTroubleSn", "-")).newestFirst().list());
        r.get("defense/hiddentroublesuperviserecordrule/select", req -> req.store.table(SUPERVISE_RECORD).query()
                .eq("hiddenTroubleSn", req.q("hiddenTroubleSn", "-")).eq("taskSn", req.q("taskSn")).newestFirst().list());
    }

    // ------------------------------------------------------------------ audit

    /** body {current,size,hiddenTroubleNumber,startTime,endTime,type 0 待审核|1 已上报|2 已审核}. */
    static Object auditList(Req req) {
        int type = req.paramInt("type", 0);
        String[] states = type == 1 ? new String[]{"2"} : type == 2 ? new String[]{"1", "3"} : new String[]{"0"};
        String from = req.param("startTime");
        String to = req.param("endTime");
        return taskPage(req, AUDIT, states, t -> (Json.empty(from) || Json.compareTime(Json.str(t, "createTime", ""), from) >= 0)
                && (Json.empty(to) || Json.compareTime(Json.str(t, "createTime", ""), to) <= 0));
    }

    /** The audit decision (defense/hiddentrouble/audit). */
    static Object audit(Req req) {
        Store s = req.store;
        JsonObject b = req.body();
        JsonObject task = openTask(req, Json.str(b, "hiddenTroubleTaskSn"), AUDIT, "该隐患已审核", "0");
        JsonObject t = trouble(s, Json.str(task, "hiddenTroubleSn"));
        int consequence = Json.integer(b, "consequence", 0);
        String opinion = Json.str(b, "opinion");
        if (consequence == 1) {
            t.addProperty("consequence", 1);
            t.addProperty("status", 8);
        } else if (consequence == 2) {
            if (Json.empty(b, "hiddenTroubleTypeSn") || s.table("hiddenTroubleType").get(Json.str(b, "hiddenTroubleTypeSn")) == null) {
                throw ApiError.fail("隐患类别不能为空");
            }
            if (Json.empty(b, "hiddenTroubleGrad")) {
                throw ApiError.fail("判定等级不能为空");
            }
            int type = Json.integer(b, "type", 0);
            if (type != 1 && type != 2) {
                throw ApiError.fail("请选择整改处理");
            }
            // both check their fields before they change anything
            if (type == 1) {
                assignRectification(req, t, null, b, opinion);
            } else {
                handToDirector(req, t, null, Json.str(b, "userSn"), opinion);
            }
            JsonObject audit = audit(t);
            audit.addProperty("hiddenTroubleTaskSn", Json.str(task, "hiddenTroubleTaskSn"));
            audit.addProperty("hiddenLevel", Json.integer(b, "hiddenTroubleGrad", 0));
            audit.addProperty("hiddenTroubleGradingSn", Json.str(b, "hiddenTroubleGradingSn"));
            audit.addProperty("consequence", 2);
            t.addProperty("consequence", 2);
            t.addProperty("hiddenTroubleGrade", Json.integer(b, "hiddenTroubleGrad", 0));
            t.addProperty("hiddenTroubleTypeSn", Json.str(b, "hiddenTroubleTypeSn"));
            t.addProperty("hiddenTroubleGradingSn", Json.str(b, "hiddenTroubleGradingSn"));
        } else {
            throw ApiError.fail("请选择判定结果");
        }
        String now = Json.now();
        t.addProperty("deFineTime", now);
        t.addProperty("defineUserSn", req.userSn());
        setStatus(s, task, 1);
        for (JsonObject other : s.table(TASK).query().eq("hiddenTroubleSn", Json.str(t, "hiddenTroubleSn"))
                .eq("taskType", AUDIT).eq("hiddenTroubleTaskStatus", 0).list()) {
            setStatus(s, other, 3);
        }
        String describe = consequence == 1 ? "审核完成：不是隐患" : "审核完成：确定隐患";
        record(t, now, req.userName(), describe, opinion);
        log(s, t, req.userSn(), describe, 0, opinion, null);
        return null;
    }

    /** body {hiddenTroubleTaskSn, departmentSn, explain, chargeUser}: hands the audit to a superior. */
    static Object stepUp(Req req) {
        Store s = req.store;
        JsonObject b = req.body();
        JsonObject task = openTask(req, Json.str(b, "hiddenTroubleTaskSn"), AUDIT, "该隐患已审核", "0");
        String to = Json.str(b, "chargeUser");
        if (Json.empty(to)) {
            List<String> charge = Json.strings(Json.arr(Org.department(s, Json.str(b, "departmentSn")), "chargeUserSns"));
            to = charge.isEmpty() ? null : charge.get(0);
        }
        if (Org.user(s, to) == null) {
            throw ApiError.fail("请选择上报主管");
        }
        if (Json.empty(b, "explain")) {
            throw ApiError.fail("请填写上报说明");
        }
        JsonObject t = trouble(s, Json.str(task, "hiddenTroubleSn"));
        setStatus(s, task, 2);
        t.addProperty("status", 5);
        record(t, Json.now(), req.userName(), "上报至" + Org.userName(s, to), Json.str(b, "explain"));
        log(s, t, req.userSn(), "审核上报", 0, Json.str(b, "explain"), null);
        newTask(s, req.session(), t, to, AUDIT, 0);
        return null;
    }

    // ------------------------------------------------------------------ issuing

    /** add ("0") / again ("1"): the issuer's task in that state decides. */
    static Object issue(Req req, String state) {
        Store s = req.store;
        JsonObject b = req.body();
        JsonObject t = trouble(s, Json.str(b, "hiddenTroubleSn"));
        JsonObject task = s.table(TASK).query().eq("hiddenTroubleSn", Json.str(t, "hiddenTroubleSn")).eq("taskType", ISSUE)
                .eq("hiddenTroubleTaskUserSn", req.userSn()).eq("hiddenTroubleTaskStatus", state).first();
        if (task == null) {
            throw ApiError.fail("该隐患不在待派发状态");
        }
        int type = Json.integer(b, "type", 0);
        String opinion = Json.str(b, "rectificationOpinion");
        if (type == 1) {
            assignRectification(req, t, task, b, opinion);
        } else if (type == 2) {
            if (req.userSn().equals(Json.str(b, "executiveDirectorSn"))) {
                throw ApiError.fail("整改主管不能选择当前登录人");
            }
            handToDirector(req, t, task, Json.str(b, "executiveDirectorSn"), opinion);
        } else {
            throw ApiError.fail("请选择整改处理");
        }
        setStatus(s, task, 2);
        log(s, t, req.userSn(), "1".equals(state) ? "再次派发" : "派发", 0, opinion, null);
        return null;
    }

    /** Rectifier, re-examiner, supervisor, deadline, departments and measures from the body; tasks for them. */
    private static void assignRectification(Req req, JsonObject t, JsonObject issueTask, JsonObject b, String opinion) {
        Store s = req.store;
        String rectifier = Json.str(b, "rectificationUser");
        String reviewer = Json.str(b, "reexaminationUser");
        String supervisor = Json.str(b, "superviseUser");
        if (Json.empty(b, "rectificationPeriod")) {
            throw ApiError.fail("整改期限不能为空");
        }
        List<String> depts = new ArrayList<>();
        JsonElement d = b.get("departmentSn");
        for (String one : d != null && d.isJsonArray() ? Json.strings(d.getAsJsonArray())
                : Collections.singletonList(Json.str(b, "departmentSn"))) {
            for (String sn : one == null ? new String[0] : one.split(",")) {
                if (!sn.trim().isEmpty()) {
                    depts.add(sn.trim());
                }
            }
        }
        if (depts.isEmpty()) {
            throw ApiError.fail("责任部门不能为空");
        }
        if (Org.user(s, rectifier) == null) {
            throw ApiError.fail("整改人不能为空");
        }
        if (Org.user(s, reviewer) == null) {
            throw ApiError.fail("复查人不能为空");
        }
        if (Org.user(s, supervisor) == null) {
            throw ApiError.fail("督办人不能为空");
        }
        if (rectifier.equals(reviewer)) {
            throw ApiError.fail("整改人与复查人不能是同一人");
        }
        JsonObject audit = audit(t);
        for (String k : new String[]{"measuresSn", "implementFunds", "implementMaterials", "safetyMeasures", "emergencyPlan", "other",
                "rectificationPeriod", "rectificationUser", "reexaminationUser", "superviseUser"}) {
            audit.addProperty(k, Json.str(b, k));
        }
        audit.add("departmentSns", Json.of(depts));
        audit.addProperty("type", 1);
        audit.addProperty("opinions", opinion);
        audit.addProperty("rectificationOpinion", opinion);
        audit.addProperty("auditTime", Json.now());
        audit.addProperty("createUserSn", req.userSn());
        t.addProperty("deadlineTime", Json.str(b, "rectificationPeriod"));
        t.addProperty("startTime", Json.now());
        t.addProperty("issueUserSn", req.userSn());
        t.addProperty("status", 0);
        // an earlier round's open supervision ends with the new assignment
        for (JsonObject old : s.table(TASK).query().eq("hiddenTroubleSn", Json.str(t, "hiddenTroubleSn")).eq("taskType", SUPERVISE)
                .eq("hiddenTroubleTaskStatus", 0).list()) {
            setStatus(s, old, 2);
        }
        newTask(s, req.session(), t, rectifier, RECTIFY, 0);
        newTask(s, req.session(), t, supervisor, SUPERVISE, 0);
        if (issueTask != null) {
            issueTask.addProperty("dispatchType", 1);
        }
        opinion(s, req, t, opinion);
    }

    private static void handToDirector(Req req, JsonObject t, JsonObject issueTask, String director, String opinion) {
        Store s = req.store;
        if (Org.user(s, director) == null) {
            throw ApiError.fail("整改主管不能为空");
        }
        if (Json.empty(opinion)) {
            throw ApiError.fail("整改意见不能为空");
        }
        JsonObject audit = audit(t);
        audit.addProperty("type", 2);
        audit.addProperty("executiveDirectorSn", director);
        audit.addProperty("opinions", opinion);
        audit.addProperty("rectificationOpinion", opinion);
        audit.addProperty("auditTime", Json.now());
        audit.addProperty("createUserSn", req.userSn());
        t.addProperty("status", 6);
        newTask(s, req.session(), t, director, ISSUE, 0);
        if (issueTask != null) {
            issueTask.addProperty("dispatchType", 2);
            issueTask.addProperty("directorSn", director);
        }
        opinion(s, req, t, opinion);
    }

    /** body {hiddenTroubleSn, originalUserSn, userSn, type 4}: another director instead of one who has not issued yet. */
    static Object changeDirector(Req req) {
        Store s = req.store;
        JsonObject b = req.body();
        JsonObject t = trouble(s, Json.str(b, "hiddenTroubleSn"));
        String to = Json.str(b, "userSn");
        if (Org.user(s, to) == null) {
            throw ApiError.fail("请选择整改主管");
        }
        JsonObject theirs = s.table(TASK).query().eq("hiddenTroubleSn", Json.str(t, "hiddenTroubleSn")).eq("taskType", ISSUE)
                .eq("hiddenTroubleTaskUserSn", Json.str(b, "originalUserSn")).in("hiddenTroubleTaskStatus", "0", "1").first();
        if (theirs == null) {
            throw ApiError.fail("该主管已派发，不能变更");
        }
        theirs.addProperty("hiddenTroubleTaskUserSn", to);
        theirs.addProperty("editTime", Json.now());
        audit(t).addProperty("executiveDirectorSn", to);
        JsonObject mine = s.table(TASK).query().eq("hiddenTroubleSn", Json.str(t, "hiddenTroubleSn")).eq("taskType", ISSUE)
                .eq("directorSn", Json.str(b, "originalUserSn")).first();
        if (mine != null) {
            mine.addProperty("directorSn", to);
        }
        Push.send(s, req.session(), to, ISSUE, "您有新的整改下发任务", Json.str(t, "hiddenTroubleNumber"), Json.str(t, "hiddenTroubleSn"));
        log(s, t, req.userSn(), "变更整改主管为" + Org.userName(s, to), 0, null, null);
        return null;
    }

    /** body {hiddenTroubleSn, originalUserSn, userSn, type 1 rectifier|2 re-examiner|3 supervisor}. */
    static Object reassign(Req req) {
        Store s = req.store;
        JsonObject b = req.body();
        JsonObject t = trouble(s, Json.str(b, "hiddenTroubleSn"));
        JsonObject audit = audit(t);
        String to = Json.str(b, "userSn");
        int type = Json.integer(b, "type", 0);
        if (Org.user(s, to) == null) {
            throw ApiError.fail("请选择人员");
        }
        String field;
        int taskType;
        String[] open;
        String role;
        if (type == 1) {
            field = "rectificationUser";
            taskType = RECTIFY;
            open = new String[]{"0", "1", "4"};
            role = "整改人";
            if (to.equals(Json.str(audit, "reexaminationUser"))) {
                throw ApiError.fail("整改人与复查人不能是同一人");
            }
        } else if (type == 2) {
            field = "reexaminationUser";
            taskType = REVIEW;
            open = new String[]{"0"};
            role = "复查人";
            if (to.equals(Json.str(audit, "rectificationUser"))) {
                throw ApiError.fail("整改人与复查人不能是同一人");
            }
        } else if (type == 3) {
            field = "superviseUser";
            taskType = SUPERVISE;
            open = new String[]{"0"};
            role = "督办人";
        } else {
            throw ApiError.fail("改派类型不正确");
        }
        if (Json.integer(t, "status", 0) == 2 || Json.integer(t, "status", 0) == 8) {
            throw ApiError.fail("该隐患已销号，不能改派");
        }
        String from = Json.str(b, "originalUserSn");
        for (JsonObject task : s.table(TASK).query().eq("hiddenTroubleSn", Json.str(t, "hiddenTroubleSn")).eq("taskType", taskType)
                .eq("hiddenTroubleTaskUserSn", from).in("hiddenTroubleTaskStatus", (Object[]) open).list()) {
            task.addProperty("hiddenTroubleTaskUserSn", to);
            task.addProperty("editTime", Json.now());
            Push.send(s, req.session(), to, taskType, pushTitle(taskType), Json.str(t, "hiddenTroubleNumber"), Json.str(t, "hiddenTroubleSn"));
        }
        audit.addProperty(field, to);
        log(s, t, req.userSn(), "改派" + role + "为" + Org.userName(s, to), 0, null, null);
        return null;
    }

    // ------------------------------------------------------------------ rectification

    /** body {progress 0-100, controlMeasures, hiddenTroubleSn, taskSn, hiddenTroubleAttachment[]}. */
    static Object addRecord(Req req) {
        Store s = req.store;
        JsonObject b = req.body();
        JsonObject task = openTask(req, Json.str(b, "taskSn"), RECTIFY, "该整改任务已完成", "0", "1", "4");
        JsonObject t = trouble(s, Json.str(task, "hiddenTroubleSn"));
        int progress = Json.integer(b, "progress", -1);
        if (progress < 0 || progress > 100) {
            throw ApiError.fail("整改进度应在0到100之间");
        }
        if (Json.empty(b, "controlMeasures")) {
            throw ApiError.fail("请填写整改内容");
        }
        JsonArray photos = attachments(s, t, Json.arr(b, "hiddenTroubleAttachment"));
        JsonObject rec = Json.obj("progress", progress, "controlMeasures", Json.str(b, "controlMeasures"),
                "hiddenTroubleSn", Json.str(t, "hiddenTroubleSn"), "taskSn", Json.str(task, "hiddenTroubleTaskSn"),
                "UserName", req.userName(), "hiddenTroubleAttachment", photos);
        s.table(RECORD).insert(rec, req.session());
        log(s, t, req.userSn(), "整改进度", progress, Json.str(b, "controlMeasures"), photos);
        if (progress == 100) {
            setStatus(s, task, 2);
            t.addProperty("status", 3);
            t.addProperty("accomplishTime", Json.now());
            newTask(s, req.session(), t, Json.str(audit(t), "reexaminationUser"), REVIEW, 0);
        } else {
            setStatus(s, task, 4);
            t.addProperty("status", 4);
        }
        return null;
    }

    /** ?hiddenTroubleSn: the rectifier hands the danger back to whoever assigned it. */
    static Object reportBack(Req req) {
        Store s = req.store;
        JsonObject t = trouble(s, req.q("hiddenTroubleSn"));
        JsonObject task = s.table(TASK).query().eq("hiddenTroubleSn", Json.str(t, "hiddenTroubleSn")).eq("taskType", RECTIFY)
                .eq("hiddenTroubleTaskUserSn", req.userSn()).in("hiddenTroubleTaskStatus", "0", "1", "4").first();
        if (task == null) {
            throw ApiError.fail("没有可上报的整改任务");
        }
        String issuer = Json.str(t, "issueUserSn");
        if (Org.user(s, issuer) == null) {
            throw ApiError.fail("找不到派发人");
        }
        setStatus(s, task, 5);
        t.addProperty("status", 5);
        JsonObject issued = s.table(TASK).query().eq("hiddenTroubleSn", Json.str(t, "hiddenTroubleSn")).eq("taskType", ISSUE)
                .eq("hiddenTroubleTaskUserSn", issuer).eq("hiddenTroubleTaskStatus", 2).first();
        if (issued != null) {
            setStatus(s, issued, 1);
            Push.send(s, req.session(), issuer, ISSUE, pushTitle(ISSUE), Json.str(t, "hiddenTroubleNumber"), Json.str(t, "hiddenTroubleSn"));
        } else {
            newTask(s, req.session(), t, issuer, ISSUE, 1);
        }
        log(s, t, req.userSn(), "整改上报", 0, null, null);
        return null;
    }

    // ------------------------------------------------------------------ review and supervision

    /** body {hiddenTroubleSn, taskSn, state 1 pass|2 reject, opinion, hiddenTroubleAttachment[]}. */
    static Object review(Req req) {
        Store s = req.store;
        JsonObject b = req.body();
        JsonObject task = openTask(req, Json.str(b, "taskSn"), REVIEW, "该隐患已复查", "0");
        JsonObject t = trouble(s, Json.str(task, "hiddenTroubleSn"));
        int state = Json.integer(b, "state", 0);
        if (state != 1 && state != 2) {
            throw ApiError.fail("请选择复查结果");
        }
        if (Json.empty(b, "opinion")) {
            throw ApiError.fail("请填写复查意见!");
        }
        JsonArray photos = attachments(s, t, Json.arr(b, "hiddenTroubleAttachment"));
        s.table(REVIEW_RECORD).insert(Json.obj("hiddenTroubleSn", Json.str(t, "hiddenTroubleSn"),
                "taskSn", Json.str(task, "hiddenTroubleTaskSn"), "state", state, "opinion", Json.str(b, "opinion"),
                "userName", req.userName(), "hiddenTroubleAttachment", photos), req.session());
        setStatus(s, task, state);
        String sn = Json.str(t, "hiddenTroubleSn");
        if (state == 1) {
            t.addProperty("status", 2);
            t.addProperty("closeTime", Json.now());
            for (JsonObject done : s.table(TASK).query().eq("hiddenTroubleSn", sn).eq("taskType", RECTIFY).eq("hiddenTroubleTaskStatus", 2).list()) {
                setStatus(s, done, 3);
            }
            for (JsonObject sup : s.table(TASK).query().eq("hiddenTroubleSn", sn).eq("taskType", SUPERVISE).eq("hiddenTroubleTaskStatus", 0).list()) {
                setStatus(s, sup, 2);
            }
        } else {
            t.addProperty("status", 1);
            for (JsonObject done : s.table(TASK).query().eq("hiddenTroubleSn", sn).eq("taskType", RECTIFY).eq("hiddenTroubleTaskStatus", 2).list()) {
                setStatus(s, done, 1);
                Push.send(s, req.session(), Json.str(done, "hiddenTroubleTaskUserSn"), RECTIFY, "您的整改任务被驳回",
                        Json.str(t, "hiddenTroubleNumber"), sn);
            }
        }
        log(s, t, req.userSn(), state == 1 ? "复查通过" : "复查驳回", 0, Json.str(b, "opinion"), photos);
        return null;
    }

    /** body {hiddenTroubleSn, taskSn, opinion, hiddenTroubleAttachment[]}. */
    static Object supervise(Req req) {
        Store s = req.store;
        JsonObject b = req.body();
        JsonObject task = openTask(req, Json.str(b, "taskSn"), SUPERVISE, "该督办任务已完成", "0");
        JsonObject t = trouble(s, Json.str(task, "hiddenTroubleSn"));
        if (Json.empty(b, "opinion")) {
            throw ApiError.fail("督办意见不能为空!");
        }
        JsonArray photos = attachments(s, t, Json.arr(b, "hiddenTroubleAttachment"));
        s.table(SUPERVISE_RECORD).insert(Json.obj("opinion", Json.str(b, "opinion"), "hiddenTroubleSn", Json.str(t, "hiddenTroubleSn"),
                "taskSn", Json.str(task, "hiddenTroubleTaskSn"), "userName", req.userName(), "hiddenTroubleAttachment", photos), req.session());
        setStatus(s, task, 1);
        log(s, t, req.userSn(), "督办", 0, Json.str(b, "opinion"), photos);
        return null;
    }

    // ------------------------------------------------------------------ reading

    /** ?hiddenTroubleSn: where it stands now (first, shown as 当前), then every step, newest first. */
    static Object timeline(Req req) {
        Store s = req.store;
        JsonObject t = trouble(s, req.q("hiddenTroubleSn"));
        String sn = Json.str(t, "hiddenTroubleSn");
        List<JsonObject> out = new ArrayList<>();
        Set<String> waiting = new LinkedHashSet<>();
        for (JsonObject task : s.table(TASK).query().eq("hiddenTroubleSn", sn).filter(HiddenTroubleRoutes::open).list()) {
            waiting.add(Org.userName(s, Json.str(task, "hiddenTroubleTaskUserSn")));
        }
        int status = Json.integer(t, "status", 7);
        out.add(Json.obj("typeName", status == 2 ? "已销号" : STATUS_NAMES[status], "userName", String.join(",", waiting),
                "time", null, "progress", 0, "controlMeasures", null, "hiddenTroubleAttachment", new JsonArray()));
        out.addAll(s.table(LOG).query().eq("hiddenTroubleSn", sn).newestFirst().list());
        out.add(Json.obj("typeName", "上报隐患", "userName", reporterName(s, t), "time", reportingTime(t), "progress", 0,
                "controlMeasures", Json.str(t, "hiddenTroubleDescribe"), "hiddenTroubleAttachment", Json.arr(t, "hiddenTroubleAttachment")));
        return out;
    }

    /** A danger as every detail/list bean reads it (the union of their fields), with that task's part. */
    public static JsonObject view(Store s, JsonObject t, JsonObject task) {
        JsonObject o = Json.copy(t);
        o.remove("audit");
        o.remove("auditRecords");
        JsonObject a = auditOut(s, t);
        if (task != null && !Json.empty(task, "directorSn")) {
            a.add("directorUsers", users(s, Json.str(task, "directorSn")));
        }
        o.add("hiddenTroubleAudit", a);
        o.addProperty("reportingTime", reportingTime(t));
        o.addProperty("appearUserName", reporterName(s, t));
        o.addProperty("checkUserName", reporterName(s, t));
        o.addProperty("defineUserName", Org.userName(s, Json.str(t, "defineUserSn")));
        if (!Json.empty(t, "defineUserSn")) {
            o.addProperty("auditUserName", Org.userName(s, Json.str(t, "defineUserSn")));
        }
        o.addProperty("troubleshootName", names(s, Json.str(a, "rectificationUser")));
        o.addProperty("reviewUserName", names(s, Json.str(a, "reexaminationUser")));
        o.addProperty("superviseUserName", names(s, Json.str(a, "superviseUser")));
        o.addProperty("userName", names(s, Json.str(a, "rectificationUser")));
        o.addProperty("departmentName", Json.str(a, "departmentName"));
        o.addProperty("typeName", Json.str(a, "typeName"));
        o.addProperty("judgmentBasis", Json.str(a, "judgmentBasis"));
        o.addProperty("opinions", Json.str(a, "opinions"));
        o.addProperty("rectificationOpinion", Json.str(a, "rectificationOpinion"));
        o.addProperty("hiddenTroubleGrade", Json.integer(t, "hiddenTroubleGrade", 0));
        o.addProperty("type", Json.integer(a, "type", 0));
        JsonArray records = new JsonArray();
        records.add(Json.obj("time", reportingTime(t), "auditRecordName", reporterName(s, t), "describe", "上报隐患",
                "explain", Json.str(t, "comment")));
        for (JsonElement e : Json.arr(t, "auditRecords")) {
            records.add(e.deepCopy());
        }
        for (JsonObject pending : s.table(TASK).query().eq("hiddenTroubleSn", Json.str(t, "hiddenTroubleSn"))
                .eq("taskType", AUDIT).eq("hiddenTroubleTaskStatus", 0).list()) {
            records.add(Json.obj("time", PENDING_TIME, "auditRecordName", Org.userName(s, Json.str(pending, "hiddenTroubleTaskUserSn")),
                    "describe", "待审", "explain", null));
        }
        o.add("auditRecord", records);
        if (task != null) {
            if (task.has("dispatchType")) {
                o.addProperty("type", Json.integer(task, "dispatchType", 0));
            }
            o.addProperty("hiddenTroubleTaskSn", Json.str(task, "hiddenTroubleTaskSn"));
            o.addProperty("hiddenTroubleTaskUserSn", Json.str(task, "hiddenTroubleTaskUserSn"));
            o.addProperty("hiddenTroubleTaskStatus", Json.integer(task, "hiddenTroubleTaskStatus", 0));
            o.addProperty("state", Json.integer(task, "hiddenTroubleTaskStatus", 0));
            o.addProperty("editTime", Json.str(task, "editTime"));
        } else {
            o.addProperty("state", 0);
        }
        return o;
    }

    /** The audit decision with users, departments, type, basis and measures resolved to names. */
    static JsonObject auditOut(Store s, JsonObject t) {
        JsonObject a = Json.copy(audit(t));
        a.remove("departmentSns");
        a.addProperty("hiddenTroubleSn", Json.str(t, "hiddenTroubleSn"));
        a.addProperty("consequence", Json.integer(t, "consequence", 0));
        a.addProperty("hiddenLevel", Json.integer(t, "hiddenTroubleGrade", 0));
        a.addProperty("type", Json.integer(a, "type", 0));
        a.add("rectificationUsers", users(s, Json.str(a, "rectificationUser")));
        a.add("reexaminationUsers", users(s, Json.str(a, "reexaminationUser")));
        a.add("superviseUsers", users(s, Json.str(a, "superviseUser")));
        a.add("directorUsers", users(s, Json.str(a, "executiveDirectorSn")));
        JsonArray depts = new JsonArray();
        List<String> deptNames = new ArrayList<>();
        for (String d : Json.strings(Json.arr(audit(t), "departmentSns"))) {
            depts.add(Json.obj("departmentSn", d, "departmentName", Org.departmentName(s, d)));
            deptNames.add(Org.departmentName(s, d));
        }
        a.add("departments", depts);
        a.addProperty("departmentName", deptNames.isEmpty() ? null : String.join(",", deptNames));
        a.addProperty("typeName", Json.str(s.table("hiddenTroubleType").get(Json.str(t, "hiddenTroubleTypeSn")), "typeName"));
        a.addProperty("judgmentBasis", Json.str(s.table("hiddenTroubleGrading").get(Json.str(t, "hiddenTroubleGradingSn")), "judgmentBasis"));
        JsonObject measure = s.table("measuresContent").query().eq("measuresSn", Json.str(a, "measuresSn", "-")).first();
        a.addProperty("fileName", Json.str(measure, "fileName"));
        a.addProperty("content", Json.str(measure, "content"));
        return a;
    }

    // ------------------------------------------------------------------ helpers

    static String reportingTime(JsonObject t) {
        return Json.str(t, "reportingTime", Json.str(t, "createTime"));
    }

    /** As the report stored it (匿名 for anonymous staff reports), else the reporter's name. */
    static String reporterName(Store s, JsonObject t) {
        return Json.empty(t, "appearUserName") ? Org.userName(s, Json.str(t, "createUserSn")) : Json.str(t, "appearUserName");
    }

    static JsonObject trouble(Store s, String sn) {
        return s.table(TROUBLE).require(sn);
    }

    /** The danger's stored audit decision (created empty). */
    static JsonObject audit(JsonObject t) {
        JsonObject a = Json.child(t, "audit");
        if (a == null) {
            a = new JsonObject();
            t.add("audit", a);
        }
        return a;
    }

    /** The caller's task of that type, in one of the open states; answers the message otherwise. */
    private static JsonObject openTask(Req req, String taskSn, int taskType, String doneMessage, String... open) {
        JsonObject task = req.store.table(TASK).require(taskSn);
        if (Json.integer(task, "taskType", 0) != taskType || !req.userSn().equals(Json.str(task, "hiddenTroubleTaskUserSn"))) {
            throw ApiError.fail("这不是您的任务");
        }
        if (!Arrays.asList(open).contains(Json.str(task, "hiddenTroubleTaskStatus"))) {
            throw ApiError.fail(doneMessage);
        }
        return task;
    }

    static boolean open(JsonObject task) {
        int status = Json.integer(task, "hiddenTroubleTaskStatus", 0);
        switch (Json.integer(task, "taskType", 0)) {
            case RECTIFY:
                return status == 0 || status == 1 || status == 4;
            case ISSUE:
                return status == 0 || status == 1;
            default:
                return status == 0;
        }
    }

    private static JsonObject newTask(Store s, Session from, JsonObject t, String userSn, int taskType, int status) {
        if (Json.empty(userSn)) {
            return null;
        }
        JsonObject task = Json.obj("hiddenTroubleSn", Json.str(t, "hiddenTroubleSn"), "hiddenTroubleTaskUserSn", userSn,
                "taskType", taskType, "hiddenTroubleTaskStatus", status);
        s.table(TASK).insert(task, from);
        Push.send(s, from, userSn, taskType, pushTitle(taskType), Json.str(t, "hiddenTroubleNumber"),
                Json.str(t, "hiddenTroubleSn"));
        return task;
    }

    static String pushTitle(int taskType) {
        switch (taskType) {
            case AUDIT:
                return "您有新的隐患审核任务";
            case RECTIFY:
                return "您有新的整改任务";
            case ISSUE:
                return "您有新的整改下发任务";
            case SUPERVISE:
                return "您有新的督办任务";
            default:
                return "您有新的复查任务";
        }
    }

    private static void setStatus(Store s, JsonObject task, int status) {
        task.addProperty("hiddenTroubleTaskStatus", status);
        task.addProperty("editTime", Json.now());
    }

    private static void record(JsonObject t, String time, String name, String describe, String explain) {
        JsonArray records = Json.arr(t, "auditRecords");
        if (!t.has("auditRecords")) {
            t.add("auditRecords", records);
        }
        records.add(Json.obj("time", time, "auditRecordName", name, "describe", describe, "explain", explain));
    }

    private static void log(Store s, JsonObject t, String userSn, String typeName, int progress, String text, JsonArray photos) {
        s.table(LOG).insert(Json.obj("hiddenTroubleSn", Json.str(t, "hiddenTroubleSn"), "typeName", typeName,
                "userSn", userSn, "userName", Org.userName(s, userSn), "time", Json.now(), "progress", progress,
                "controlMeasures", text, "hiddenTroubleAttachment", photos == null ? new JsonArray() : photos));
    }

    private static void opinion(Store s, Req req, JsonObject t, String text) {
        if (!Json.empty(text)) {
            s.table(OPINIONS).insert(Json.obj("hiddenTroubleSn", Json.str(t, "hiddenTroubleSn"), "opinions", text,
                    "userName", req.userName()), req.session());
        }
    }

    /** Attachments as the beans read them: {id (number), sn, url, name, unitSn, topUnitSn}. */
    private static JsonArray attachments(Store s, JsonObject t, JsonArray in) {
        for (JsonElement e : in) {
            if (e.isJsonObject()) {
                JsonObject a = e.getAsJsonObject();
                if (Json.integer(a, "id", -1) < 0) {
                    a.addProperty("id", s.nextId());
                }
                if (Json.empty(a, "sn")) {
                    a.addProperty("sn", s.nextSn());
                }
                a.addProperty("unitSn", Json.str(t, "unitSn"));
                a.addProperty("topUnitSn", Json.str(t, "topUnitSn"));
            }
        }
        return in;
    }

    private static JsonArray users(Store s, String sns) {
        JsonArray out = new JsonArray();
        if (!Json.empty(sns)) {
            for (String sn : sns.split(",")) {
                out.add(Json.obj("sn", sn, "name", Org.userName(s, sn)));
            }
        }
        return out;
    }

    private static String names(Store s, String sns) {
        if (Json.empty(sns)) {
            return null;
        }
        List<String> out = new ArrayList<>();
        for (String sn : sns.split(",")) {
            out.add(Org.userName(s, sn));
        }
        return String.join(",", out);
    }

    private static standin.server.core.Query myTasks(Req req, int taskType) {
        return req.store.table(TASK).query().eq("hiddenTroubleTaskUserSn", req.userSn()).eq("taskType", taskType);
    }

    private static JsonObject latestTask(Store s, JsonObject t, int taskType, String userSn) {
        JsonObject mine = s.table(TASK).query().eq("hiddenTroubleSn", Json.str(t, "hiddenTroubleSn")).eq("taskType", taskType)
                .eq("hiddenTroubleTaskUserSn", userSn).newestFirst().first();
        return mine != null ? mine : s.table(TASK).query().eq("hiddenTroubleSn", Json.str(t, "hiddenTroubleSn"))
                .eq("taskType", taskType).newestFirst().first();
    }

    static String[] issueStates(int type) {
        return new String[]{String.valueOf(type == 1 || type == 2 ? type : 0)};
    }

    static String[] rectifyStates(int type) {
        return type == 1 ? new String[]{"1"} : type == 2 ? new String[]{"2", "3", "5"} : new String[]{"0", "4"};
    }

    static Object taskPage(Req req, int taskType, String[] states) {
        return taskPage(req, taskType, states, t -> true);
    }

    /** A page of the caller's tasks of that type in those states, newest first, as danger views. */
    static Object taskPage(Req req, int taskType, String[] states, java.util.function.Predicate<JsonObject> troubleFilter) {
        Store s = req.store;
        String number = req.param("hiddenTroubleNumber");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject task : myTasks(req, taskType).in("hiddenTroubleTaskStatus", (Object[]) states).newestFirst().list()) {
            JsonObject t = s.table(TROUBLE).get(Json.str(task, "hiddenTroubleSn"));
            if (t == null || !troubleFilter.test(t)) {
                continue;
            }
            if (!Json.empty(number) && !Json.str(t, "hiddenTroubleNumber", "").contains(number.trim())) {
                continue;
            }
            rows.add(view(s, t, task));
        }
        return Page.of(rows, req);
    }
}
