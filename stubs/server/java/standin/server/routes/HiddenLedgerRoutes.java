// Stand-in backend (stubs/server): area F, hidden-danger reports - the ledger (台账), overdue warnings (预警), my reports and their details.
package standin.server.routes;

/*
 * Reads the tables the hidden-danger areas fill (written by HiddenTroubleRoutes and the screening
 * routes); nothing here changes them.
 *
 *  hiddenTrouble  {hiddenTroubleSn, hiddenTroubleNumber, unitSn, createUserSn (the reporter), createTime,
 *                  status (ledger codes: 0 待整改, 1 已驳回, 2 已整改, 3 待复查, 4 整改中, 5 已上报,
 *                  6 待下发, 7 待审核, 8 已审核), consequence (0 pending, 1 not a hidden danger, 2 confirmed),
 *                  hiddenTroubleGrade (0 一般, 1 重大, 2 较大), hiddenTroubleTypeSn, checkSource ("0".."5"),
 *                  dataSources, hiddenTroubleDescribe, outOfControlPerformance, hiddenTroubleLocationSn/Name,
 *                  riskAreaSn/Name, hiddenTroubleAttachment [{url, name}], deadlineTime or rectificationPeriod,
 *                  rectificationUser / reexaminationUser / superviseUser (userSns, comma-joined when several),
 *                  hiddenTroubleAudit {the audit decision as GET defense/hiddentrouble/audit answers it}}
 *                 A field missing on the row is looked for in its hiddenTroubleAudit.
 *  hiddenTroubleTask {hiddenTroubleTaskSn, hiddenTroubleSn, hiddenTroubleTaskUserSn, taskType, hiddenTroubleTaskStatus}
 *  lookups (when present): hiddenTroubleType {hiddenTroubleTypeSn, typeName}, hiddenTroubleGrading
 *                  {hiddenTroubleGradingSn, judgmentBasis}, measures {measuresSn, fileName, content}
 *
 * The ledger's state filter (SelectStateDialog) uses codes of its own, translated here to statuses:
 *   7 全部 -> any; 0 未销号 -> 0,1,3,4,5,6,7; 1 待整改 -> 0; 2 整改中 -> 4; 3 待复查 -> 3; 4 已驳回 -> 1;
 *   6 已上报 -> 5; 5 已销号 -> 2.
 * Warnings: the unit's dangers still to be rectified (status 0, 1, 4) whose deadline has passed;
 * period type 0 = overdue less than 24 h, 1 = 24-48 h, 2 = more than 48 h.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.server.core.ApiError;
import standin.server.core.Json;
import standin.server.core.Org;
import standin.server.core.Page;
import standin.server.core.Req;
import standin.server.core.Router;
import standin.server.core.Store;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HiddenLedgerRoutes {

    /** Ledger filter code -> the statuses it stands for. */
    static final Map<String, List<String>> LEDGER_STATES = new LinkedHashMap<>();

    static {
        LEDGER_STATES.put("0", Arrays.asList("0", "1", "3", "4", "5", "6", "7"));
        LEDGER_STATES.put("1", Collections.singletonList("0"));
        LEDGER_STATES.put("2", Collections.singletonList("4"));
        LEDGER_STATES.put("3", Collections.singletonList("3"));
        LEDGER_STATES.put("4", Collections.singletonList("1"));
        LEDGER_STATES.put("6", Collections.singletonList("5"));
        LEDGER_STATES.put("5", Collections.singletonList("2"));
    }

    /** Statuses a warning can be in (still to be rectified). */
    static final List<String> OPEN = Arrays.asList("0", "1", "4");

    private HiddenLedgerRoutes() {
    }

    public static void register(Router r, Store s) {
        r.post("defense/list/book", HiddenLedgerRoutes::ledger);
        r.post("defense/list/warning", HiddenLedgerRoutes::warnings);
        r.post("defense/hiddentrouble/appear", HiddenLedgerRoutes::myReports);
        r.get("defense/hiddentrouble/particulars", req -> detail(req, req.q("hiddenTroubleSn"), null));
        r.get("defense/hiddentroublerectificationrecordrule/hiddenDetail",
                req -> detail(req, req.q("hiddenTroubleSn"), req.q("taskSn")));
    }

    // ---------------------------------------------------------------- lists

    /** b{current, size, state (filter code), checkSource, startTime, endTime, hiddenTroubleGrade, hiddenTroubleDescribe, hiddenTroubleTypeSn}. */
    static Object ledger(Req req) {
        String state = req.param("state", "7");
        List<String> statuses = LEDGER_STATES.get(state.trim());
        List<JsonObject> rows = req.store.table("hiddenTrouble").query().eq("unitSn", req.unitSn())
                .filter(t -> statuses == null || statuses.contains(Json.str(t, "status")))
                .eq("checkSource", req.param("checkSource"))
                .eq("hiddenTroubleGrade", req.param("hiddenTroubleGrade"))
                .filter(t -> Json.empty(req.param("hiddenTroubleTypeSn"))
                        || req.param("hiddenTroubleTypeSn").equals(field(t, "hiddenTroubleTypeSn")))
                .like("hiddenTroubleDescribe", req.param("hiddenTroubleDescribe"))
                .between("createTime", req.param("startTime"), req.param("endTime"))
                .newestFirst().list();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : rows) {
            JsonObject o = listRow(req.store, t);
            copyStrings(o, t, "riskPart", "checkSource", "comment");
            o.addProperty("controlPerformance", Json.str(t, "outOfControlPerformance"));
            o.addProperty("consequence", Json.integer(t, "consequence", 0));
            o.addProperty("rectificationDepartmentName", departmentNames(req.store, t));
            o.addProperty("reexaminationUserName", userNames(req.store, field(t, "reexaminationUser")));
            o.addProperty("reexaminationTime", Json.str(t, "reexaminationTime"));
            o.addProperty("checkUserName", Org.userName(req.store, Json.str(t, "createUserSn")));
            o.addProperty("checkTime", Json.str(t, "createTime"));
            out.add(o);
        }
        return Page.of(out, req);
    }

    /** b{current, size, hiddenTroubleGrade, userSn (the rectifier), type (overdue period: "", 0, 1, 2)}. */
    static Object warnings(Req req) {
        long now = System.currentTimeMillis();
        String user = req.param("userSn");
        String type = req.param("type");
        List<JsonObject> rows = req.store.table("hiddenTrouble").query().eq("unitSn", req.unitSn())
                .in("status", OPEN)
                .eq("hiddenTroubleGrade", req.param("hiddenTroubleGrade"))
                .filter(t -> Json.empty(user) || sns(field(t, "rectificationUser")).contains(user))
                .filter(t -> {
                    long over = overdueMillis(deadline(t), now);
                    if (over <= 0) {
                        return false;
                    }
                    long hours = over / 3_600_000L;
                    if (Json.empty(type)) {
                        return true;
                    }
                    switch (type.trim()) {
                        case "0":
                            return hours < 24;
                        case "1":
                            return hours >= 24 && hours < 48;
                        case "2":
                            return hours >= 48;
                        default:
                            return true;
                    }
                })
                .list();
        // the longest overdue first
        rows.sort((a, b) -> deadline(a).compareTo(deadline(b)));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : rows) {
            out.add(listRow(req.store, t));
        }
        return Page.of(out, req);
    }

    /** b{current, size, hiddenTroubleNumber, startTime, endTime}: the dangers the caller reported. */
    static Object myReports(Req req) {
        List<JsonObject> rows = req.store.table("hiddenTrouble").query().eq("createUserSn", req.userSn())
                .like("hiddenTroubleNumber", req.param("hiddenTroubleNumber"))
                .between("createTime", req.param("startTime"), req.param("endTime"))
                .newestFirst().list();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : rows) {
            JsonObject o = listRow(req.store, t);
            copyStrings(o, t, "id", "topUnitSn", "unitSn", "createUserSn", "createTime", "editUserSn", "editTime",
                    "screeningTaskSourceOfDangerSn", "hiddenTroubleScreeningSn", "hiddenTroubleLocationSn",
                    "hiddenTroubleScreeningNumber", "hiddenTroubleIntegral", "rectificationOpinion");
            o.addProperty("dataSources", Json.integer(t, "dataSources", 0));
            o.addProperty("consequence", Json.integer(t, "consequence", 0));
            o.addProperty("appearUserName", Org.userName(req.store, Json.str(t, "createUserSn")));
            o.addProperty("auditUserName", auditorName(req.store, t));
            o.addProperty("judgmentBasis", judgmentBasis(req.store, t));
            o.addProperty("reportingTime", Json.str(t, "createTime"));
            JsonObject task = latestTask(req.store, t);
            o.addProperty("hiddenTroubleTaskStatus", Json.integer(task, "hiddenTroubleTaskStatus", 0));
            out.add(o);
        }
        return Page.of(out, req);
    }

    /** The fields the ledger, warning and my-report rows share. */
    static JsonObject listRow(Store s, JsonObject t) {
        JsonObject o = new JsonObject();
        copyStrings(o, t, "hiddenTroubleSn", "hiddenTroubleNumber", "hiddenTroubleDescribe", "outOfControlPerformance",
                "hiddenTroubleLocationName", "riskAreaSn", "riskAreaName", "hiddenTroubleGrade");
        o.addProperty("status", Json.integer(t, "status", 0));
        o.addProperty("hiddenTroubleTaskSn", Json.str(latestTask(s, t), "hiddenTroubleTaskSn"));
        o.addProperty("deadlineTime", Json.empty(deadline(t)) ? null : deadline(t));
        String rectifiers = userNames(s, field(t, "rectificationUser"));
        o.addProperty("rectificationUserName", rectifiers);
        o.addProperty("userName", rectifiers);
        return o;
    }

    // ---------------------------------------------------------------- detail

    /** One danger as MyRectificationDetailBean reads it; taskSn (optional) gives the task's state. */
    static Object detail(Req req, String hiddenTroubleSn, String taskSn) {
        Store s = req.store;
        JsonObject t = s.table("hiddenTrouble").get(hiddenTroubleSn);
        if (t == null) {
            throw ApiError.fail("隐患不存在");
        }
        JsonObject a = audit(t);
        JsonObject o = new JsonObject();
        copyStrings(o, t, "riskAreaSn", "riskAreaName", "hiddenTroubleScreeningSn", "hiddenTroubleSn",
                "hiddenTroubleLocationSn", "hiddenTroubleLocationName", "hiddenTroubleDescribe", "createTime",
                "accomplishTime", "hiddenTroubleNumber", "outOfControlPerformance");
        o.addProperty("deadlineTime", Json.empty(deadline(t)) ? null : deadline(t));
        o.addProperty("startTime", Json.str(t, "createTime"));
        o.addProperty("deFineTime", Json.str(a, "auditTime"));
        o.addProperty("typeName", typeName(s, t));
        o.addProperty("opinions", opinions(a));
        String departments = departmentNames(s, t);
        o.addProperty("departmentName", departments);
        o.addProperty("hiddenTroubleDepartmentName", departments);
        o.addProperty("judgmentBasis", judgmentBasis(s, t));
        o.addProperty("troubleshootName", Org.userName(s, Json.str(t, "createUserSn")));
        o.addProperty("defineUserName", auditorName(s, t));
        o.addProperty("checkUserName", userNames(s, field(t, "rectificationUser")));
        o.addProperty("reviewUserName", userNames(s, field(t, "reexaminationUser")));
        o.addProperty("superviseUserName", userNames(s, field(t, "superviseUser")));
        o.addProperty("hiddenTroubleGrade", Json.integer(t, "hiddenTroubleGrade", Json.integer(a, "hiddenLevel", 0)));
        o.addProperty("dataSources", Json.integer(t, "dataSources", 0));
        o.addProperty("consequence", Json.integer(t, "consequence", 0));
        JsonObject task = Json.empty(taskSn) ? null : s.table("hiddenTroubleTask").get(taskSn);
        o.addProperty("state", task != null ? Json.integer(task, "hiddenTroubleTaskStatus", 0) : Json.integer(t, "status", 0));
        o.add("hiddenTroubleAttachment", attachments(t));
        o.add("hiddenTroubleAudit", auditOut(s, t, a));
        return o;
    }

    /** HiddenTroubleAuditBean: only its own fields, typed as it declares them (never null). */
    static JsonObject auditOut(Store s, JsonObject t, JsonObject a) {
        JsonObject o = new JsonObject();
        copyStrings(o, a, "auditTime", "content", "createUserSn", "fileName", "hiddenTroubleGradingSn",
                "hiddenTroubleTaskSn", "id", "implementFunds", "implementMaterials", "measuresSn", "other",
                "rectificationOpinion", "rectificationPeriod", "safetyMeasures", "topUnitSn", "unitSn",
                "executiveDirectorSn", "emergencyPlan");
        o.addProperty("hiddenTroubleSn", Json.str(t, "hiddenTroubleSn"));
        o.addProperty("consequence", Json.integer(a, "consequence", Json.integer(t, "consequence", 0)));
        o.addProperty("hiddenLevel", Json.integer(a, "hiddenLevel", Json.integer(t, "hiddenTroubleGrade", 0)));
        o.addProperty("type", Json.integer(a, "type", 0));
        o.addProperty("typeName", typeName(s, t));
        o.addProperty("judgmentBasis", judgmentBasis(s, t));
        o.addProperty("opinions", opinions(a));
        o.addProperty("departmentName", departmentNames(s, t));
        for (String f : new String[]{"rectificationUser", "reexaminationUser", "superviseUser"}) {
            o.addProperty(f, String.join(",", sns(field(t, f))));
        }
        JsonObject measures = lookup(s, "measures", field(t, "measuresSn"));
        if (Json.empty(o, "fileName")) {
            o.addProperty("fileName", Json.str(measures, "fileName"));
        }
        if (Json.empty(o, "content")) {
            o.addProperty("content", Json.str(measures, "content"));
        }
        for (String f : new String[]{"directorUsers", "reexaminationUsers", "rectificationUsers", "superviseUsers"}) {
            JsonArray users = new JsonArray();
            for (JsonElement e : Json.arr(a, f)) {
                if (e.isJsonObject()) {
                    users.add(Json.obj("sn", Json.str(e.getAsJsonObject(), "sn"), "name", Json.str(e.getAsJsonObject(), "name")));
                }
            }
            o.add(f, users);
        }
        JsonArray depts = new JsonArray();
        for (String d : departmentSns(t)) {
            depts.add(Json.obj("departmentSn", d, "departmentName", Org.departmentName(s, d)));
        }
        o.add("departments", depts);
        return o;
    }

    // ---------------------------------------------------------------- helpers

    /** The audit decision stored with the danger ({} when there is none yet). */
    static JsonObject audit(JsonObject t) {
        JsonObject a = Json.child(t, "hiddenTroubleAudit");
        return a == null ? new JsonObject() : a;
    }

    /** A text field of the danger, else of its audit decision. */
    static String field(JsonObject t, String name) {
        String v = Json.str(t, name);
        return Json.empty(v) ? Json.str(audit(t), name) : v;
    }

    static String deadline(JsonObject t) {
        for (String f : new String[]{"deadlineTime", "rectificationPeriod"}) {
            String v = field(t, f);
            if (!Json.empty(v)) {
                return v;
            }
        }
        return "";
    }

    /** Milliseconds since the deadline (negative or 0 when not passed or unknown). */
    static long overdueMillis(String deadline, long now) {
        if (Json.empty(deadline)) {
            return 0;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String p : patterns) {
            try {
                Date d = new SimpleDateFormat(p).parse(deadline.trim());
                return now - d.getTime();
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return 0;
    }

    static JsonObject latestTask(Store s, JsonObject t) {
        List<JsonObject> tasks = s.table("hiddenTroubleTask").where("hiddenTroubleSn", Json.str(t, "hiddenTroubleSn")).list();
        return tasks.isEmpty() ? null : tasks.get(tasks.size() - 1);
    }

    /** userSns from text "a,b", a JSON array, or nothing. */
    static List<String> sns(String text) {
        List<String> out = new ArrayList<>();
        if (text != null) {
            for (String sn : text.split(",")) {
                if (!sn.trim().isEmpty()) {
                    out.add(sn.trim());
                }
            }
        }
        return out;
    }

    static String userNames(Store s, String userSns) {
        List<String> names = new ArrayList<>();
        for (String sn : sns(userSns)) {
            String n = Org.userName(s, sn);
            names.add(n == null ? sn : n);
        }
        return names.isEmpty() ? null : String.join(",", names);
    }

    /** The rectifying departments: departmentSn on the danger or its audit (text "a,b" or an array). */
    static List<String> departmentSns(JsonObject t) {
        List<String> out = new ArrayList<>();
        for (JsonObject o : new JsonObject[]{t, audit(t)}) {
            if (o.has("departmentSn") && o.get("departmentSn").isJsonArray()) {
                for (String d : Json.strings(o.getAsJsonArray("departmentSn"))) {
                    out.addAll(sns(d));
                }
            } else {
                out.addAll(sns(Json.str(o, "departmentSn")));
            }
            if (!out.isEmpty()) {
                break;
            }
        }
        return out;
    }

    static String departmentNames(Store s, JsonObject t) {
        List<String> names = new ArrayList<>();
        for (String d : departmentSns(t)) {
            String n = Org.departmentName(s, d);
            names.add(n == null ? d : n);
        }
        return names.isEmpty() ? null : String.join(",", names);
    }

    static String auditorName(Store s, JsonObject t) {
        JsonObject a = audit(t);
        String sn = Json.str(a, "createUserSn");
        if (Json.empty(sn)) {
            sn = Json.str(t, "chargeUser");
        }
        return Org.userName(s, sn);
    }

    static String opinions(JsonObject a) {
        for (String f : new String[]{"opinions", "opinion", "rectificationOpinion"}) {
            if (!Json.empty(a, f)) {
                return Json.str(a, f);
            }
        }
        return null;
    }

    static String typeName(Store s, JsonObject t) {
        String name = field(t, "typeName");
        return Json.empty(name) ? Json.str(lookup(s, "hiddenTroubleType", field(t, "hiddenTroubleTypeSn")), "typeName") : name;
    }

    static String judgmentBasis(Store s, JsonObject t) {
        String basis = field(t, "judgmentBasis");
        return Json.empty(basis)
                ? Json.str(lookup(s, "hiddenTroubleGrading", field(t, "hiddenTroubleGradingSn")), "judgmentBasis") : basis;
    }

    /** A row of another area's lookup table, or null when that table or row does not exist. */
    static JsonObject lookup(Store s, String table, String sn) {
        return Json.empty(sn) || !s.hasTable(table) ? null : s.table(table).get(sn);
    }

    /** Photos as {sn, url, name} (the bean's int id only when numeric). */
    static JsonArray attachments(JsonObject t) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Json.arr(t, "hiddenTroubleAttachment")) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject a = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            copyStrings(o, a, "sn", "url", "name", "unitSn", "topUnitSn");
            int id = Json.integer(a, "id", -1);
            if (id >= 0) {
                o.addProperty("id", id);
            }
            out.add(o);
        }
        return out;
    }

    /** Copies the named fields that hold plain values, as text. */
    static void copyStrings(JsonObject into, JsonObject from, String... names) {
        for (String n : names) {
            String v = Json.str(from, n);
            if (v != null) {
                into.addProperty(n, v);
            }
        }
    }
}
