// Stand-in backend (stubs/server): screening checklists and tasks, route inspection (GPS patrols), reporting hidden troubles.
package standin.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.server.core.ApiError;
import standin.server.core.Json;
import standin.server.core.Org;
import standin.server.core.Page;
import standin.server.core.Req;
import standin.server.core.Router;
import standin.server.core.Session;
import standin.server.core.Store;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/*
 * Tables (seed/screening.json holds what the app never creates: screeningList, screeningTask and
 * screeningTaskSourceOfDanger rows of issued tasks, inspectionSheet, inspectionSheetPoint, riskArea):
 *
 *  screeningList       checklist item of a department {screeningListSn, departmentSn, searchCycle 0 day |
 *                      1 week | 2 ten-day | 3 month | 4 season | 5 half-year | 6 year, sourceOfDangerSn,
 *                      sourceOfDangerName, riskDescription, controlsEmphasis, controlClassification,
 *                      sourceOfDangerDescription[], riskControlMeasureTypeDetail[], sourceOfDanger{...}
 *                      (the item page's SourceOfDangerBean), pendingEffect (true: left out of the
 *                      cycle's task until 点击生效)}; its status is computed against the cycle's task:
 *                      0 待排查 (no task yet), 1 排查中, 2 已排查, 3 点击生效 (task exists, item not in it)
 *  screeningTask       {screeningTaskSn, userSn (executor; "" = the whole department),
 *                      screeningTaskDepartmentSn, dataSources 0 任务下发 | 1 定期排查, searchCycle,
 *                      startTime, endTime, screeningTaskStatus 0 待排查 | 1 排查中 | 2 已排查,
 *                      accomplishTime, hiddenTroubleScreeningSn/Number, hiddenTroubleCheckTypeName, ...}
 *  screeningTaskSourceOfDanger  one item of a task {screeningTaskSourceOfDangerSn, screeningTaskSn,
 *                      screeningListSn, sourceOfDangerSn, isHiddenTrouble "" | "0" | "1",
 *                      hiddenTroubleAttachment[]}
 *  inspectionSheet     patrol sheet {inspectionSheetSn, inspectionSheetName, inspectionUserSn,
 *                      checkRadius (m), dataUploadInterval (code 0..3 = 10/15/20/30 s),
 *                      inspectionRequirements, startTime, endTime, riskAreaSn}
 *  inspectionSheetPoint {inspectionSheetPointSn, inspectionSheetSn, pointOrder, coordinate "POINT(lng lat)"}
 *  inspectionTask      one run of a sheet {inspectionTaskSn, inspectionSheetSn, inspectionUserSn,
 *                      riskAreaSn, status 1 running | 2 finished (state the same as text),
 *                      result "1" normal | "2" abnormal, startTime, completeTime}
 *  inspectionTrajectory {inspectionTaskSn, inspectionSheetSn, coordinate, createTime}
 *  inspectionCheckRecord clock-in {inspectionTaskSn, inspectionSheetSn, inspectionSheetPointSn,
 *                      pointOrder, coordinate, isClock 1 in range | 0 out of range, checkTime, checkSequence}
 *  riskArea            {riskAreaSn, riskAreaName, mapUrl (WMS base), mapName (WMS layer), boundary, status}
 *
 * Hidden troubles reported here (screening result, 动态排查, patrol, staff report) go to the tables
 * the audit screens read (HiddenTroubleRoutes):
 *  hiddenTrouble       {hiddenTroubleSn, hiddenTroubleNumber, hiddenTroubleDescribe, outOfControlPerformance,
 *                      hiddenTroubleLocationSn/Name, riskAreaSn/Name, dataSources 0 排查上报 | 2 隐患举报 |
 *                      3 动态排查 | 4 巡检任务, checkSource, comment, videoUrl, inspectionTaskSn,
 *                      screeningTaskSourceOfDangerSn, hiddenTroubleScreeningSn/Number,
 *                      hiddenTroubleAttachment[{url,name}], chargeUser (auditor), appearUserSn,
 *                      appearUserName, departmentSn, reportingTime, anonymity (staff reports 0/1),
 *                      consequence 0 待判定, status 7 待审核, hiddenTroubleTaskStatus 0, hiddenTroubleTaskSn}
 *  hiddenTroubleTask   {hiddenTroubleTaskSn, hiddenTroubleSn, hiddenTroubleTaskUserSn (= chargeUser),
 *                      taskType 1 (audit), hiddenTroubleTaskStatus 0 待审核}
 */
public final class ScreeningRoutes {

    static final String[] CYCLE_KEYS = {"day", "week", "tenDay", "month", "season", "halfYear", "year"};
    static final String[] CYCLE_NAMES = {"日", "周", "旬", "月", "季", "半年", "年"};

    /** The fields of a stored hidden trouble that the screening item page reads (HiddenTroubleBean). */
    private static final String[] TROUBLE_FIELDS = {"id", "topUnitSn", "unitSn", "riskAreaSn", "riskAreaName",
            "createUserSn", "createTime", "editUserSn", "editTime", "screeningTaskSourceOfDangerSn",
            "hiddenTroubleScreeningSn", "hiddenTroubleSn", "hiddenTroubleLocationSn", "hiddenTroubleLocationName",
            "hiddenTroubleNumber", "outOfControlPerformance", "hiddenTroubleDescribe", "dataSources", "consequence",
            "hiddenTroubleGrade", "hiddenTroubleScreeningNumber", "appearUserName", "auditUserName",
            "hiddenTroubleTaskSn", "hiddenTroubleTaskStatus", "status", "hiddenTroubleAttachment", "chargeUser"};

    private ScreeningRoutes() {
    }

    public static void register(Router r, Store s) {
        s.table("screeningList");
        s.table("screeningTask");
        s.table("screeningTaskSourceOfDanger");
        s.table("inspectionSheet");
        s.table("inspectionSheetPoint");
        s.table("inspectionTask");
        s.table("inspectionTrajectory");
        s.table("inspectionCheckRecord");
        s.table("riskArea");
        s.table("hiddenTrouble");
        s.table("hiddenTroubleTask");

        // G. screening
        r.get("defense/list/status", ScreeningRoutes::cycleStatus);
        r.post("defense/list/my", ScreeningRoutes::checkList);
        r.post("defense/list/go", ScreeningRoutes::goCheck);
        r.post("defense/list/take", ScreeningRoutes::take);
        r.post("defense/screeningtask/execute", ScreeningRoutes::screeningTasks);
        r.get("defense/screeningtask/task", ScreeningRoutes::taskItems);
        r.post("defense/hiddentrouble/", ScreeningRoutes::screeningResult);
        // hidden troubles found on the spot / during a patrol, staff reports
        r.post("defense/hiddentrouble/report", ScreeningRoutes::dynamicCheck);
        r.post("defense/hiddenTroubleReports/batch", ScreeningRoutes::reportBatch);
        // H. route inspection
        r.post("defense/inspectionTask/list", ScreeningRoutes::sheets);
        r.get("defense/inspectionTask/detail", ScreeningRoutes::sheetDetail);
        r.post("defense/inspectionTask/start", ScreeningRoutes::start);
        r.post("defense/initInspectionTrajectory/add", ScreeningRoutes::addTrack);
        r.post("defense/initInspectionTrajectory/check", ScreeningRoutes::check);
        r.post("defense/initInspectionTrajectory/clock", ScreeningRoutes::clock);
        r.get("defense/initInspectionTrajectory/clockList", ScreeningRoutes::clockList);
        r.put("defense/inspectionTask/complete", ScreeningRoutes::complete);
        r.post("defense/inspectionTask/page", ScreeningRoutes::records);
        r.get("defense/inspectionTask/inspectionRecordDetail", ScreeningRoutes::recordDetail);
        r.get("defense/area", req -> req.store.table("riskArea").require(req.q("riskAreaSn")));
        // the risk-area picker of the hidden-danger forms; served here unless the risk area's file does
        if (!r.has("POST", "defense/area/list")) {
            r.post("defense/area/list", req -> req.store.table("riskArea").query().eq("unitSn", req.unitSn())
                    .eq("status", req.param("status")).page(req));
        }

        DashboardRoutes.provide("myCheckPlanCount", ScreeningRoutes::pendingCheckItems);
        DashboardRoutes.provide("inspectionCount", ScreeningRoutes::pendingSheets);
    }

    /* ------------------------------------------------------------------ screening cycles */

    /** [start, end] ("yyyy-MM-dd HH:mm:ss") of the period of cycle {@code c} that holds now. */
    static String[] period(int c) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.HOUR_OF_DAY, 0);
        a.set(Calendar.MINUTE, 0);
        a.set(Calendar.SECOND, 0);
        a.set(Calendar.MILLISECOND, 0);
        Calendar b;
        switch (c) {
            case 1: // week, Monday first
                a.add(Calendar.DAY_OF_MONTH, -((a.get(Calendar.DAY_OF_WEEK) + 5) % 7));
                b = shifted(a, Calendar.DAY_OF_MONTH, 7);
                break;
            case 2: { // ten-day: 1-10, 11-20, 21-end of month
                int d = a.get(Calendar.DAY_OF_MONTH);
                int first = d <= 10 ? 1 : d <= 20 ? 11 : 21;
                a.set(Calendar.DAY_OF_MONTH, first);
                if (first == 21) {
                    a.set(Calendar.DAY_OF_MONTH, 1);
                    b = shifted(a, Calendar.MONTH, 1);
                    a.set(Calendar.DAY_OF_MONTH, 21);
                } else {
                    b = shifted(a, Calendar.DAY_OF_MONTH, 10);
                }
                break;
            }
            case 3:
                a.set(Calendar.DAY_OF_MONTH, 1);
                b = shifted(a, Calendar.MONTH, 1);
                break;
            case 4:
                a.set(Calendar.DAY_OF_MONTH, 1);
                a.set(Calendar.MONTH, a.get(Calendar.MONTH) / 3 * 3);
                b = shifted(a, Calendar.MONTH, 3);
                break;
            case 5:
                a.set(Calendar.DAY_OF_MONTH, 1);
                a.set(Calendar.MONTH, a.get(Calendar.MONTH) / 6 * 6);
                b = shifted(a, Calendar.MONTH, 6);
                break;
            case 6:
                a.set(Calendar.DAY_OF_YEAR, 1);
                b = shifted(a, Calendar.YEAR, 1);
                break;
            default:
                b = shifted(a, Calendar.DAY_OF_MONTH, 1);
                break;
        }
        b.add(Calendar.SECOND, -1);
        return new String[]{fmt(a.getTime()), fmt(b.getTime())};
    }

    private static Calendar shifted(Calendar c, int field, int amount) {
        Calendar x = (Calendar) c.clone();
        x.add(field, amount);
        return x;
    }

    private static String fmt(Date d) {
        return Json.format(d, "yyyy-MM-dd HH:mm:ss");
    }

    private static int cycle(String text) {
        try {
            int c = (int) Double.parseDouble(text.trim());
            if (c >= 0 && c < CYCLE_KEYS.length) {
                return c;
            }
        } catch (RuntimeException ignored) {
            // not a number
        }
        throw ApiError.fail("排查周期不正确");
    }

    /** The department's periodic task for the current period of cycle c, or null. */
    static JsonObject cycleTask(Store s, String departmentSn, int c) {
        String start = period(c)[0];
        return s.table("screeningTask").query().eq("dataSources", 1).eq("searchCycle", c)
                .eq("screeningTaskDepartmentSn", departmentSn).eq("startTime", start).first();
    }

    /** The item of task t for checklist row l, or null. */
    static JsonObject taskItem(Store s, JsonObject t, JsonObject l) {
        return s.table("screeningTaskSourceOfDanger").query().eq("screeningTaskSn", Json.str(t, "screeningTaskSn"))
                .eq("sourceOfDangerSn", Json.str(l, "sourceOfDangerSn")).first();
    }

    /** Checklist item state against the cycle's task: 0 待排查, 1 排查中, 2 已排查, 3 点击生效. */
    static int itemStatus(Store s, JsonObject task, JsonObject l) {
        if (task == null) {
            return 0;
        }
        JsonObject item = taskItem(s, task, l);
        if (item == null) {
            return 3;
        }
        return Json.empty(item, "isHiddenTrouble") ? 1 : 2;
    }

    static Object cycleStatus(Req req) {
        JsonObject out = new JsonObject();
        for (int c = 0; c < CYCLE_KEYS.length; c++) {
            String[] p = period(c);
            JsonObject t = cycleTask(req.store, req.departmentSn(), c);
            String status = t == null ? "0" : Json.integer(t, "screeningTaskStatus", 0) == 2 ? "2" : "1";
            out.add(CYCLE_KEYS[c], Json.obj("name", CYCLE_NAMES[c], "status", status,
                    "startTime", p[0], "endTime", p[1],
                    "screeningTaskSn", t == null ? "" : Json.str(t, "screeningTaskSn")));
        }
        return out;
    }

    /** b{current, size, searchCycle} -> my department's checklist items of that cycle with their state. */
    static Object checkList(Req req) {
        int c = cycle(req.param("searchCycle", "0"));
        JsonObject task = cycleTask(req.store, req.departmentSn(), c);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject l : req.store.table("screeningList").query().eq("departmentSn", req.departmentSn())
                .eq("searchCycle", c).list()) {
            JsonObject o = Json.copy(l);
            o.remove("sourceOfDanger");
            o.addProperty("status", itemStatus(req.store, task, l));
            rows.add(o);
        }
        return Page.of(rows, req);
    }

    /** ?searchCycle -> starts (or returns) the department's task for the current period. */
    static Object goCheck(Req req) {
        int c = cycle(req.param("searchCycle", ""));
        Store s = req.store;
        JsonObject t = cycleTask(s, req.departmentSn(), c);
        if (t == null) {
            List<JsonObject> items = s.table("screeningList").query().eq("departmentSn", req.departmentSn())
                    .eq("searchCycle", c).filter(l -> !Json.bool(l, "pendingEffect")).list();
            if (items.isEmpty()) {
                throw ApiError.fail("本周期没有排查清单");
            }
            String[] p = period(c);
            String dept = req.departmentSn();
            t = s.table("screeningTask").insert(Json.obj(
                    "userSn", "", "screeningTaskDepartmentSn", dept,
                    "screeningDepartmentSn", dept, "screeningDepartmentName", Org.departmentName(s, dept),
                    "hiddenTroubleScreeningNumber", "PC" + p[0].substring(0, 10).replace("-", "") + c + dept,
                    "hiddenTroubleCheckTypeName", CYCLE_NAMES[c] + "排查", "hiddenTroubleScreeningWay", 0,
                    "dataSources", 1, "searchCycle", c, "startTime", p[0], "endTime", p[1],
                    "screeningTaskStatus", 0, "screeningTaskUserName", req.userName()), req.session());
            t.addProperty("hiddenTroubleScreeningSn", Json.str(t, "screeningTaskSn"));
            for (JsonObject l : items) {
                addItem(s, t, l, req.session());
            }
        }
        return Json.pick(t, "screeningTaskSn", "startTime", "endTime");
    }

    private static JsonObject addItem(Store s, JsonObject task, JsonObject l, Session who) {
        return s.table("screeningTaskSourceOfDanger").insert(Json.obj(
                "screeningTaskSn", Json.str(task, "screeningTaskSn"),
                "hiddenTroubleScreeningSn", Json.str(task, "hiddenTroubleScreeningSn"),
                "screeningListSn", Json.str(l, "screeningListSn"),
                "sourceOfDangerSn", Json.str(l, "sourceOfDangerSn"),
                "riskDescription", Json.str(l, "riskDescription"),
                "isHiddenTrouble", ""), who);
    }

    /** ?screeningTaskSn, sourceOfDangerSn -> puts a 点击生效 item into the cycle's task (排查中). */
    static Object take(Req req) {
        Store s = req.store;
        if (Json.empty(req.q("screeningTaskSn"))) {
            throw ApiError.fail("请先前往排查");
        }
        JsonObject t = s.table("screeningTask").require(req.q("screeningTaskSn"));
        JsonObject l = s.table("screeningList").query().eq("departmentSn", Json.str(t, "screeningTaskDepartmentSn"))
                .eq("searchCycle", Json.str(t, "searchCycle")).eq("sourceOfDangerSn", req.q("sourceOfDangerSn")).first();
        if (l == null) {
            throw ApiError.fail("排查清单中没有该风险");
        }
        if (taskItem(s, t, l) != null) {
            throw ApiError.fail("该风险已在排查任务中");
        }
        addItem(s, t, l, req.session());
        if (Json.integer(t, "screeningTaskStatus", 0) == 2) {
            t.addProperty("screeningTaskStatus", 1);
        }
        return "已生效";
    }

    /** Tasks I execute: assigned to me, or to my department as a whole. */
    private static boolean mine(JsonObject t, Session me) {
        String user = Json.str(t, "userSn", "");
        return user.isEmpty() ? me.departmentSn.equals(Json.str(t, "screeningTaskDepartmentSn")) : user.equals(me.userSn);
    }

    /** b{current, size, type 0 pending | 1 done} -> my screening tasks. */
    static Object screeningTasks(Req req) {
        boolean done = req.paramInt("type", 0) == 1;
        Session me = req.session();
        return req.store.table("screeningTask").query()
                .filter(t -> mine(t, me) && (Json.integer(t, "screeningTaskStatus", 0) == 2) == done)
                .newestFirst().page(req);
    }

    /** ?screeningTaskSn -> the task's items as InspectionTaskDetailItemBean. */
    static Object taskItems(Req req) {
        Store s = req.store;
        JsonObject t = s.table("screeningTask").require(req.q("screeningTaskSn"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : s.table("screeningTaskSourceOfDanger").query()
                .eq("screeningTaskSn", Json.str(t, "screeningTaskSn")).list()) {
            out.add(itemOut(s, t, item));
        }
        return out;
    }

    private static JsonObject itemOut(Store s, JsonObject task, JsonObject item) {
        JsonObject o = Json.copy(item);
        o.addProperty("screeningtaskSn", Json.str(task, "screeningTaskSn"));
        o.addProperty("hiddenTroubleScreeningSn", Json.str(task, "hiddenTroubleScreeningSn", ""));
        if (!o.has("hiddenTroubleAttachment")) {
            o.add("hiddenTroubleAttachment", new JsonArray());
        }
        JsonObject l = s.table("screeningList").get(Json.str(item, "screeningListSn"));
        JsonObject sod = Json.child(l, "sourceOfDanger");
        o.add("sourceOfDanger", sod == null ? Json.obj("sourceOfDangerSn", Json.str(item, "sourceOfDangerSn"),
                "sourceOfDangerName", Json.str(l, "sourceOfDangerName", "")) : sod.deepCopy());
        JsonArray troubles = new JsonArray();
        for (JsonObject h : s.table("hiddenTrouble").query()
                .eq("screeningTaskSourceOfDangerSn", Json.str(item, "screeningTaskSourceOfDangerSn")).list()) {
            troubles.add(Json.pick(h, TROUBLE_FIELDS));
        }
        o.add("hiddenTrouble", troubles);
        return o;
    }

    /**
     * Screening result of one item: b{screeningTaskSourceOfDangerSn, isHiddenTrouble "0" +
     * hiddenTroubleAttachment[] | "1" + hiddenTrouble[]}; hidden troubles found go to audit.
     */
    static Object screeningResult(Req req) {
        Store s = req.store;
        JsonObject b = req.body();
        JsonObject item = s.table("screeningTaskSourceOfDanger").require(Json.str(b, "screeningTaskSourceOfDangerSn"));
        if (!Json.empty(item, "isHiddenTrouble")) {
            throw ApiError.fail("该项已排查");
        }
        String result = Json.str(b, "isHiddenTrouble", "");
        JsonObject task = s.table("screeningTask").require(Json.str(item, "screeningTaskSn"));
        if ("1".equals(result)) {
            JsonArray list = Json.arr(b, "hiddenTrouble");
            if (list.size() == 0) {
                throw ApiError.fail("请添加隐患");
            }
            List<JsonObject> troubles = new ArrayList<>();
            for (JsonElement e : list) {
                JsonObject h = e.getAsJsonObject();
                checkTrouble(h);
                troubles.add(h);
            }
            for (JsonObject h : troubles) {
                JsonObject fields = Json.pick(h, "hiddenTroubleDescribe", "outOfControlPerformance",
                        "hiddenTroubleLocationSn", "hiddenTroubleLocationName", "riskAreaSn", "riskAreaName",
                        "hiddenTroubleAttachment");
                fields.addProperty("dataSources", 0);
                fields.addProperty("screeningTaskSourceOfDangerSn", Json.str(item, "screeningTaskSourceOfDangerSn"));
                fields.addProperty("hiddenTroubleScreeningSn", Json.str(task, "hiddenTroubleScreeningSn", ""));
                fields.addProperty("hiddenTroubleScreeningNumber", Json.str(task, "hiddenTroubleScreeningNumber", ""));
                createHiddenTrouble(req, fields, Json.str(h, "chargeUser"));
            }
            item.add("hiddenTroubleAttachment", new JsonArray());
        } else if ("0".equals(result)) {
            item.add("hiddenTroubleAttachment", attachments(Json.arr(b, "hiddenTroubleAttachment")));
        } else {
            throw ApiError.fail("请选择排查结果");
        }
        s.table("screeningTaskSourceOfDanger").update(item, Json.obj("isHiddenTrouble", result,
                "screeningUserSn", req.userSn(), "screeningTime", Json.now()), req.session());
        boolean all = s.table("screeningTaskSourceOfDanger").query().eq("screeningTaskSn", Json.str(task, "screeningTaskSn"))
                .filter(i -> Json.empty(i, "isHiddenTrouble")).count() == 0;
        task.addProperty("screeningTaskStatus", all ? 2 : 1);
        if (all) {
            task.addProperty("accomplishTime", Json.now());
        }
        return "提交成功";
    }

    /* ------------------------------------------------------------------ hidden troubles */

    private static void checkTrouble(JsonObject h) {
        if (Json.empty(h, "hiddenTroubleDescribe")) {
            throw ApiError.fail("请输入隐患描述");
        }
        if (Json.empty(h, "chargeUser")) {
            throw ApiError.fail("请选择主管");
        }
    }

    /** Attachments as stored: {url, name} only. */
    private static JsonArray attachments(JsonArray in) {
        JsonArray out = new JsonArray();
        for (JsonElement e : in) {
            if (e.isJsonObject()) {
                out.add(Json.pick(e.getAsJsonObject(), "url", "name"));
            }
        }
        return out;
    }

    /**
     * Stores a hidden trouble awaiting audit (consequence 0, ledger status 7 待审核) and the
     * auditor's task (hiddenTroubleTask, taskType 1, status 0).
     */
    static JsonObject createHiddenTrouble(Req req, JsonObject fields, String auditorSn) {
        Store s = req.store;
        if (Org.user(s, auditorSn) == null) {
            throw ApiError.fail("主管不存在");
        }
        JsonObject h = Json.copy(fields);
        h.add("hiddenTroubleAttachment", attachments(Json.arr(fields, "hiddenTroubleAttachment")));
        if (Json.empty(h, "riskAreaSn") && !Json.empty(h, "riskAreaName")) {
            JsonObject area = s.table("riskArea").query().eq("riskAreaName", Json.str(h, "riskAreaName")).first();
            h.addProperty("riskAreaSn", Json.str(area, "riskAreaSn"));
        }
        String now = Json.now();
        String day = now.substring(0, 10).replace("-", "");
        int seq = s.table("hiddenTrouble").query().filter(x -> Json.str(x, "hiddenTroubleNumber", "").startsWith("YH" + day)).count() + 1;
        boolean anonymous = Json.integer(fields, "anonymity", 0) == 1;
        h.addProperty("hiddenTroubleNumber", "YH" + day + String.format("%03d", seq));
        h.addProperty("chargeUser", auditorSn);
        h.addProperty("auditUserName", Org.userName(s, auditorSn));
        h.addProperty("appearUserSn", req.userSn());
        h.addProperty("appearUserName", anonymous ? "匿名" : req.userName());
        h.addProperty("departmentSn", req.departmentSn());
        h.addProperty("reportingTime", now);
        h.addProperty("consequence", 0);
        h.addProperty("status", 7);
        h.addProperty("hiddenTroubleTaskStatus", 0);
        s.table("hiddenTrouble").insert(h, req.session());
        JsonObject task = s.table("hiddenTroubleTask").insert(Json.obj(
                "hiddenTroubleSn", Json.str(h, "hiddenTroubleSn"), "hiddenTroubleTaskUserSn", auditorSn,
                "taskType", HiddenTroubleRoutes.AUDIT, "hiddenTroubleTaskStatus", 0), req.session());
        h.addProperty("hiddenTroubleTaskSn", Json.str(task, "hiddenTroubleTaskSn"));
        return h;
    }

    /** b{HiddenTrouble:[DynamicCheckHiddenTroubleBean]} -> 动态排查 (dataSources 3) or patrol (4) troubles. */
    static Object dynamicCheck(Req req) {
        JsonArray list = Json.arr(req.body(), "HiddenTrouble");
        if (list.size() == 0) {
            throw ApiError.fail("请添加隐患");
        }
        for (JsonElement e : list) {
            checkTrouble(e.getAsJsonObject());
        }
        for (JsonElement e : list) {
            JsonObject h = e.getAsJsonObject();
            JsonObject fields = Json.pick(h, "hiddenTroubleDescribe", "outOfControlPerformance", "hiddenTroubleLocationSn",
                    "hiddenTroubleLocationName", "riskAreaSn", "riskAreaName", "hiddenTroubleAttachment",
                    "checkSource", "comment", "videoUrl");
            int source = Json.integer(h, "dataSources", 3) == 4 ? 4 : 3;
            fields.addProperty("dataSources", source);
            if (source == 4) {
                req.store.table("inspectionTask").require(Json.str(h, "inspectionTaskSn"));
                fields.addProperty("inspectionTaskSn", Json.str(h, "inspectionTaskSn"));
            }
            createHiddenTrouble(req, fields, Json.str(h, "chargeUser"));
        }
        return "上报成功";
    }

    /** The first responsible user (chargeUserSns) of the department or the nearest one above it. */
    static String responsibleUser(Store s, String departmentSn) {
        List<String> chain = new ArrayList<>();
        chain.add(departmentSn);
        chain.addAll(Org.ancestors(s, departmentSn));
        for (String d : chain) {
            for (String u : Json.strings(Json.arr(Org.department(s, d), "chargeUserSns"))) {
                if (Org.user(s, u) != null && !Org.disabled(Org.user(s, u))) {
                    return u;
                }
            }
        }
        return null;
    }

    /** b{hiddenTroubleReports:[{hiddenTroubleDescribe, outOfControlPerformance, dataSources 0|1 (anonymous), hiddenTroubleAttachment[]}]}. */
    static Object reportBatch(Req req) {
        JsonArray list = Json.arr(req.body(), "hiddenTroubleReports");
        if (list.size() == 0) {
            throw ApiError.fail("举报内容列表不能为空！");
        }
        for (JsonElement e : list) {
            if (Json.empty(e.getAsJsonObject(), "outOfControlPerformance")) {
                throw ApiError.fail("请输入事件主题");
            }
        }
        String auditor = responsibleUser(req.store, req.departmentSn());
        if (auditor == null) {
            throw ApiError.fail("本部门未设置隐患负责人");
        }
        for (JsonElement e : list) {
            JsonObject r = e.getAsJsonObject();
            JsonObject fields = Json.pick(r, "hiddenTroubleDescribe", "outOfControlPerformance", "hiddenTroubleAttachment");
            fields.addProperty("dataSources", 2);
            fields.addProperty("anonymity", Json.integer(r, "dataSources", 0) == 1 ? 1 : 0);
            createHiddenTrouble(req, fields, auditor);
        }
        return "提交成功";
    }

    /* ------------------------------------------------------------------ route inspection */

    private static JsonObject sheet(Req req, String sn) {
        JsonObject sh = req.store.table("inspectionSheet").require(sn);
        if (!req.userSn().equals(Json.str(sh, "inspectionUserSn"))) {
            throw ApiError.fail("不是您的巡检任务");
        }
        return sh;
    }

    private static List<JsonObject> points(Store s, String sheetSn) {
        return s.table("inspectionSheetPoint").query().eq("inspectionSheetSn", sheetSn).orderBy("pointOrder", false).list();
    }

    /** The running task of the sheet, or null. */
    private static JsonObject openTask(Store s, String sheetSn, String userSn) {
        return s.table("inspectionTask").query().eq("inspectionSheetSn", sheetSn).eq("inspectionUserSn", userSn)
                .eq("status", 1).first();
    }

    private static JsonObject runningTask(Req req, String taskSn) {
        JsonObject t = req.store.table("inspectionTask").require(taskSn);
        if (Json.integer(t, "status", 1) == 2) {
            throw ApiError.fail("巡检任务已结束");
        }
        return t;
    }

    static Object sheets(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject sh : req.store.table("inspectionSheet").query().eq("inspectionUserSn", req.userSn()).list()) {
            JsonObject o = Json.copy(sh);
            o.addProperty("inspectionUserName", Org.userName(req.store, Json.str(sh, "inspectionUserSn")));
            o.remove("inspectionSheetPoint");
            rows.add(o);
        }
        return Page.of(rows, req);
    }

    private static JsonObject clockOf(Store s, String taskSn, String pointSn) {
        return taskSn == null ? null : s.table("inspectionCheckRecord").query().eq("inspectionTaskSn", taskSn)
                .eq("inspectionSheetPointSn", pointSn).first();
    }

    private static JsonArray pointsOut(Store s, String sheetSn, String taskSn) {
        JsonArray out = new JsonArray();
        for (JsonObject p : points(s, sheetSn)) {
            JsonObject o = Json.copy(p);
            JsonObject c = clockOf(s, taskSn, Json.str(p, "inspectionSheetPointSn"));
            o.addProperty("inspectionTaskSn", taskSn);
            o.addProperty("isClock", c == null ? 0 : Json.integer(c, "isClock", 0));
            o.addProperty("haveYouClockedIn", c == null ? 0 : 1);
            out.add(o);
        }
        return out;
    }

    private static JsonArray trackOut(Store s, String taskSn) {
        JsonArray out = new JsonArray();
        if (taskSn != null) {
            for (JsonObject t : s.table("inspectionTrajectory").query().eq("inspectionTaskSn", taskSn).list()) {
                out.add(Json.copy(t));
            }
        }
        return out;
    }

    /** ?inspectionSheetSn -> points, radius, upload interval and the running task's track. */
    static Object sheetDetail(Req req) {
        Store s = req.store;
        JsonObject sh = sheet(req, req.q("inspectionSheetSn"));
        String sheetSn = Json.str(sh, "inspectionSheetSn");
        JsonObject t = openTask(s, sheetSn, req.userSn());
        String taskSn = t == null ? null : Json.str(t, "inspectionTaskSn");
        JsonObject area = s.table("riskArea").get(Json.str(sh, "riskAreaSn"));
        return Json.obj("inspectionSheetSn", sheetSn, "inspectionState", t == null ? 1 : 2,
                "dataUploadInterval", Json.integer(sh, "dataUploadInterval", 0),
                "checkRadius", Json.integer(sh, "checkRadius", 50),
                "riskAreaSn", Json.str(sh, "riskAreaSn"), "riskAreaName", Json.str(area, "riskAreaName"),
                "inspectionSheetPoint", pointsOut(s, sheetSn, taskSn),
                "inspectionTrajectoryRecord", trackOut(s, taskSn));
    }

    private static JsonObject recordOut(Store s, JsonObject t) {
        JsonObject o = Json.copy(t);
        JsonObject sh = s.table("inspectionSheet").get(Json.str(t, "inspectionSheetSn"));
        o.addProperty("inspectionSheetName", Json.str(sh, "inspectionSheetName"));
        o.addProperty("inspectionRequirements", Json.str(sh, "inspectionRequirements"));
        o.addProperty("inspectionTaskUserName", Org.userName(s, Json.str(t, "inspectionUserSn")));
        o.addProperty("state", Json.str(t, "status"));
        return o;
    }

    /** ?inspectionSheetSn, inspectionState -> the running task (a new one when none runs). */
    static Object start(Req req) {
        Store s = req.store;
        JsonObject sh = sheet(req, req.q("inspectionSheetSn"));
        String sheetSn = Json.str(sh, "inspectionSheetSn");
        JsonObject t = openTask(s, sheetSn, req.userSn());
        if (t == null) {
            t = s.table("inspectionTask").insert(Json.obj("inspectionSheetSn", sheetSn,
                    "inspectionUserSn", req.userSn(), "riskAreaSn", Json.str(sh, "riskAreaSn"),
                    "status", 1, "result", "", "startTime", Json.now(), "completeTime", ""), req.session());
        }
        return recordOut(s, t);
    }

    /** "POINT(lng lat)" -> {lng, lat}; null when it is not such a point. */
    static double[] lngLat(String wkt) {
        if (wkt == null) {
            return null;
        }
        String w = wkt.trim();
        if (!w.startsWith("POINT(") || !w.endsWith(")")) {
            return null;
        }
        String[] p = w.substring(6, w.length() - 1).trim().split("\\s+");
        try {
            return new double[]{Double.parseDouble(p[0]), Double.parseDouble(p[1])};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    static double distance(double[] a, double[] b) {
        double r = 6371000;
        double dLat = Math.toRadians(b[1] - a[1]);
        double dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static double[] position(Req req) {
        double[] at = lngLat(req.param("coordinate"));
        if (at == null) {
            throw ApiError.fail("坐标格式不正确");
        }
        return at;
    }

    private static JsonObject recordClock(Req req, JsonObject t, JsonObject point, String coordinate, int isClock) {
        Store s = req.store;
        int seq = s.table("inspectionCheckRecord").query().eq("inspectionTaskSn", Json.str(t, "inspectionTaskSn")).count() + 1;
        JsonObject c = s.table("inspectionCheckRecord").insert(Json.obj(
                "inspectionTaskSn", Json.str(t, "inspectionTaskSn"), "inspectionSheetSn", Json.str(t, "inspectionSheetSn"),
                "inspectionSheetPointSn", Json.str(point, "inspectionSheetPointSn"),
                "pointOrder", Json.integer(point, "pointOrder", 0), "coordinate", coordinate,
                "isClock", isClock, "state", 1, "result", isClock, "checkTime", Json.now(), "checkSequence", seq), req.session());
        return Json.obj("inspectionTaskSn", Json.str(t, "inspectionTaskSn"), "inspectionSheetSn", Json.str(t, "inspectionSheetSn"),
                "inspectionSheetPointSn", Json.str(point, "inspectionSheetPointSn"), "coordinate", Json.str(c, "coordinate"),
                "pointOrder", Json.integer(point, "pointOrder", 0), "isClock", isClock, "haveYouClockedIn", 1);
    }

    /** A GPS fix of the running task: stored in the track; points within the radius are clocked in. */
    static Object addTrack(Req req) {
        Store s = req.store;
        JsonObject t = runningTask(req, req.param("inspectionTaskSn"));
        double[] at = position(req);
        List<JsonObject> clocked = new ArrayList<>();
        if (at[0] == 0 && at[1] == 0) {
            // no fix yet: the app sends POINT(0.0 0.0) until the first location arrives
            return clocked;
        }
        String coordinate = req.param("coordinate").trim();
        s.table("inspectionTrajectory").insert(Json.obj("inspectionTaskSn", Json.str(t, "inspectionTaskSn"),
                "inspectionSheetSn", Json.str(t, "inspectionSheetSn"), "coordinate", coordinate), req.session());
        JsonObject sh = s.table("inspectionSheet").get(Json.str(t, "inspectionSheetSn"));
        int radius = Json.integer(sh, "checkRadius", 50);
        for (JsonObject p : points(s, Json.str(t, "inspectionSheetSn"))) {
            double[] pp = lngLat(Json.str(p, "coordinate"));
            if (clockOf(s, Json.str(t, "inspectionTaskSn"), Json.str(p, "inspectionSheetPointSn")) == null
                    && pp != null && distance(at, pp) <= radius) {
                clocked.add(recordClock(req, t, p, coordinate, 1));
            }
        }
        return clocked;
    }

    /** The next point to clock in (lowest order not yet clocked) and whether the fix is within its radius. */
    static Object check(Req req) {
        Store s = req.store;
        JsonObject t = runningTask(req, req.param("inspectionTaskSn"));
        double[] at = position(req);
        JsonObject sh = s.table("inspectionSheet").get(Json.str(t, "inspectionSheetSn"));
        int radius = Json.integer(sh, "checkRadius", 50);
        for (JsonObject p : points(s, Json.str(t, "inspectionSheetSn"))) {
            if (clockOf(s, Json.str(t, "inspectionTaskSn"), Json.str(p, "inspectionSheetPointSn")) == null) {
                double[] pp = lngLat(Json.str(p, "coordinate"));
                boolean in = pp != null && !(at[0] == 0 && at[1] == 0) && distance(at, pp) <= radius;
                return Json.obj("inspectionTaskSn", Json.str(t, "inspectionTaskSn"),
                        "inspectionSheetSn", Json.str(t, "inspectionSheetSn"),
                        "inspectionSheetPointSn", Json.str(p, "inspectionSheetPointSn"),
                        "coordinate", Json.str(p, "coordinate"), "pointOrder", Json.integer(p, "pointOrder", 0),
                        "isClock", in ? 1 : 0, "haveYouClockedIn", 0);
            }
        }
        throw ApiError.fail("巡检点已全部签到");
    }

    /** Clock-in of one point b{inspectionTaskSn, coordinate, inspectionSheetPointSn, pointOrder, isClock}. */
    static Object clock(Req req) {
        Store s = req.store;
        JsonObject t = runningTask(req, req.param("inspectionTaskSn"));
        JsonObject p = s.table("inspectionSheetPoint").require(req.param("inspectionSheetPointSn"));
        if (!Json.str(p, "inspectionSheetSn", "").equals(Json.str(t, "inspectionSheetSn"))) {
            throw ApiError.fail("巡检点不属于该巡检任务");
        }
        if (clockOf(s, Json.str(t, "inspectionTaskSn"), Json.str(p, "inspectionSheetPointSn")) != null) {
            throw ApiError.fail("巡检点" + Json.str(p, "pointOrder") + "已签到");
        }
        position(req);
        List<JsonObject> out = new ArrayList<>();
        out.add(recordClock(req, t, p, req.param("coordinate").trim(), req.paramInt("isClock", 0) == 1 ? 1 : 0));
        return out;
    }

    /** ?inspectionTaskSn -> one row per point of the sheet: state 0 未签到 / 1 已签到, checkTime. */
    static Object clockList(Req req) {
        Store s = req.store;
        JsonObject t = s.table("inspectionTask").require(req.q("inspectionTaskSn"));
        String taskSn = Json.str(t, "inspectionTaskSn");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : points(s, Json.str(t, "inspectionSheetSn"))) {
            JsonObject c = clockOf(s, taskSn, Json.str(p, "inspectionSheetPointSn"));
            out.add(Json.obj("inspectionTaskSn", taskSn, "inspectionSheetSn", Json.str(t, "inspectionSheetSn"),
                    "inspectionSheetPointSn", Json.str(p, "inspectionSheetPointSn"), "pointOrder", Json.integer(p, "pointOrder", 0),
                    "state", c == null ? 0 : 1, "result", c == null ? 0 : Json.integer(c, "isClock", 0),
                    "checkTime", c == null ? "" : Json.str(c, "checkTime"),
                    "checkSequence", c == null ? 0 : Json.integer(c, "checkSequence", 0),
                    "coordinate", c == null ? Json.str(p, "coordinate") : Json.str(c, "coordinate")));
        }
        return out;
    }

    /** ?inspectionTaskSn -> finished; result "1" when every point was clocked in range and no hidden trouble was reported. */
    static Object complete(Req req) {
        Store s = req.store;
        JsonObject t = runningTask(req, req.q("inspectionTaskSn"));
        String taskSn = Json.str(t, "inspectionTaskSn");
        boolean normal = s.table("hiddenTrouble").query().eq("inspectionTaskSn", taskSn).count() == 0;
        for (JsonObject p : points(s, Json.str(t, "inspectionSheetSn"))) {
            JsonObject c = clockOf(s, taskSn, Json.str(p, "inspectionSheetPointSn"));
            normal &= c != null && Json.integer(c, "isClock", 0) == 1;
        }
        s.table("inspectionTask").update(t, Json.obj("status", 2, "result", normal ? "1" : "2",
                "completeTime", Json.now()), req.session());
        return "巡检完成";
    }

    /** b{current, size, inspectionSheetName, result 0 all | 1 normal | 2 abnormal, startTime, endTime} -> my finished patrols. */
    static Object records(Req req) {
        Store s = req.store;
        String name = req.param("inspectionSheetName", "").trim();
        int result = req.paramInt("result", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : s.table("inspectionTask").query().eq("inspectionUserSn", req.userSn()).eq("status", 2)
                .eq("result", result == 0 ? null : String.valueOf(result))
                .between("completeTime", req.param("startTime"), req.param("endTime")).orderBy("completeTime", true).list()) {
            JsonObject o = recordOut(s, t);
            if (Json.str(o, "inspectionSheetName", "").contains(name)) {
                rows.add(o);
            }
        }
        return Page.of(rows, req);
    }

    /** ?inspectionSheetSn, inspectionTaskSn -> points, track, clock-ins and the replay step (s) of a patrol. */
    static Object recordDetail(Req req) {
        Store s = req.store;
        JsonObject t = s.table("inspectionTask").require(req.q("inspectionTaskSn"));
        String taskSn = Json.str(t, "inspectionTaskSn");
        JsonObject sh = s.table("inspectionSheet").require(Json.str(t, "inspectionSheetSn"));
        JsonArray checks = new JsonArray();
        for (JsonObject c : s.table("inspectionCheckRecord").query().eq("inspectionTaskSn", taskSn).list()) {
            checks.add(Json.copy(c));
        }
        int code = Json.integer(sh, "dataUploadInterval", 0);
        return Json.obj("inspectionSheetSn", Json.str(sh, "inspectionSheetSn"),
                "inspectionState", Json.integer(t, "status", 1), "riskAreaSn", Json.str(t, "riskAreaSn"),
                "checkRadius", Json.integer(sh, "checkRadius", 50),
                "interval", code >= 0 && code <= 3 ? new int[]{10, 15, 20, 30}[code] : code,
                "inspectionSheetPoint", pointsOut(s, Json.str(sh, "inspectionSheetSn"), taskSn),
                "inspectionTrajectoryRecord", trackOut(s, taskSn), "inspectionCheckRecord", checks);
    }

    /* ------------------------------------------------------------------ home counters */

    /** 定期排查: my department's checklist items still to screen in their current period (state 0 or 1). */
    static int pendingCheckItems(Store s, Session me) {
        int n = 0;
        for (JsonObject l : s.table("screeningList").query().eq("departmentSn", me.departmentSn).list()) {
            int st = itemStatus(s, cycleTask(s, me.departmentSn, Json.integer(l, "searchCycle", 0)), l);
            if (st == 0 || st == 1) {
                n++;
            }
        }
        return n;
    }

    /** 巡检任务: my sheets whose last patrol is not finished (never run, or running). */
    static int pendingSheets(Store s, Session me) {
        int n = 0;
        for (JsonObject sh : s.table("inspectionSheet").query().eq("inspectionUserSn", me.userSn).list()) {
            List<JsonObject> runs = s.table("inspectionTask").query().eq("inspectionSheetSn", Json.str(sh, "inspectionSheetSn"))
                    .eq("inspectionUserSn", me.userSn).list();
            if (runs.isEmpty() || Json.integer(runs.get(runs.size() - 1), "status", 1) != 2) {
                n++;
            }
        }
        return n;
    }
}
