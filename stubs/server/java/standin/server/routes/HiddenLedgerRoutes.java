// Stand-in backend (stubs/server): hidden-danger reports - the ledger (台账), overdue warnings (预警), my reports and their details.
package standin.server.routes;

/*
 * Reads the dangers that HiddenTroubleRoutes keeps (tables hiddenTrouble and hiddenTroubleTask,
 * fields described there) and answers them through HiddenTroubleRoutes.view; nothing here changes
 * them. The rectifiers, reviewers and departments are those of the danger's audit decision.
 *
 * The ledger's state filter (SelectStateDialog) has codes of its own, translated to statuses:
 *   7 全部 -> any; 0 未销号 -> 0,1,3,4,5,6,7; 1 待整改 -> 0; 2 整改中 -> 4; 3 待复查 -> 3; 4 已驳回 -> 1;
 *   6 已上报 -> 5; 5 已销号 -> 2.
 * Warnings: the unit's dangers still to be rectified (status 0, 1, 4) whose deadline has passed;
 * period type 0 = overdue less than 24 h, 1 = 24-48 h, 2 = more than 48 h.
 * The two detail screens (WarnHiddenDetails, MyHiddenReportDetails) show checkUserName as the
 * rectifier and troubleshootName as the one who found the danger, so these answers carry them so.
 */

import com.google.gson.JsonObject;

import standin.server.core.Json;
import standin.server.core.Org;
import standin.server.core.Page;
import standin.server.core.Query;
import standin.server.core.Req;
import standin.server.core.Router;
import standin.server.core.Store;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HiddenLedgerRoutes {

    /** Ledger filter code -> the statuses it stands for (absent = all). */
    static final Map<String, List<String>> LEDGER_STATES = new HashMap<>();

    static {
        LEDGER_STATES.put("0", Arrays.asList("0", "1", "3", "4", "5", "6", "7"));
        LEDGER_STATES.put("1", Collections.singletonList("0"));
        LEDGER_STATES.put("2", Collections.singletonList("4"));
        LEDGER_STATES.put("3", Collections.singletonList("3"));
        LEDGER_STATES.put("4", Collections.singletonList("1"));
        LEDGER_STATES.put("6", Collections.singletonList("5"));
        LEDGER_STATES.put("5", Collections.singletonList("2"));
    }

    private HiddenLedgerRoutes() {
    }

    public static void register(Router r, Store s) {
        r.post("defense/list/book", HiddenLedgerRoutes::ledger);
        r.post("defense/list/warning", HiddenLedgerRoutes::warnings);
        r.post("defense/hiddentrouble/appear", HiddenLedgerRoutes::myReports);
        r.get("defense/hiddentrouble/particulars", req -> detail(req, null));
        r.get("defense/hiddentroublerectificationrecordrule/hiddenDetail", req -> detail(req, req.q("taskSn")));
    }

    /** b{current, size, state (filter code), checkSource, startTime, endTime, hiddenTroubleGrade, hiddenTroubleDescribe, hiddenTroubleTypeSn}. */
    static Object ledger(Req req) {
        List<String> statuses = LEDGER_STATES.get(req.param("state", "7").trim());
        Query q = req.store.table(HiddenTroubleRoutes.TROUBLE).query().eq("unitSn", req.unitSn())
                .eq("checkSource", req.param("checkSource"))
                .eq("hiddenTroubleGrade", req.param("hiddenTroubleGrade"))
                .eq("hiddenTroubleTypeSn", req.param("hiddenTroubleTypeSn"))
                .like("hiddenTroubleDescribe", req.param("hiddenTroubleDescribe"))
                .between("createTime", req.param("startTime"), req.param("endTime"));
        if (statuses != null) {
            q.in("status", statuses);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : q.newestFirst().list()) {
            JsonObject o = row(req.store, t);
            o.addProperty("controlPerformance", Json.str(t, "outOfControlPerformance"));
            o.addProperty("rectificationUserName", Json.str(o, "userName"));
            o.addProperty("reexaminationUserName", Json.str(o, "reviewUserName"));
            o.addProperty("rectificationDepartmentName", Json.str(o.getAsJsonObject("hiddenTroubleAudit"), "departmentName"));
            o.addProperty("checkTime", Json.str(t, "createTime"));
            out.add(o);
        }
        return Page.of(out, req);
    }

    /** b{current, size, hiddenTroubleGrade, userSn (a rectifier), type (overdue period: "", 0, 1, 2)}. */
    static Object warnings(Req req) {
        long now = System.currentTimeMillis();
        String user = req.param("userSn");
        String type = req.param("type", "").trim();
        List<JsonObject> rows = req.store.table(HiddenTroubleRoutes.TROUBLE).query().eq("unitSn", req.unitSn())
                .in("status", "0", "1", "4")
                .eq("hiddenTroubleGrade", req.param("hiddenTroubleGrade"))
                .filter(t -> Json.empty(user) || sns(Json.str(HiddenTroubleRoutes.audit(t), "rectificationUser")).contains(user))
                .filter(t -> {
                    long over = overdueMillis(Json.str(t, "deadlineTime"), now);
                    long hours = over / 3_600_000L;
                    return over > 0 && (type.isEmpty() || type.equals("0") && hours < 24
                            || type.equals("1") && hours >= 24 && hours < 48 || type.equals("2") && hours >= 48);
                })
                .orderBy("deadlineTime", false).list();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : rows) {
            out.add(row(req.store, t));
        }
        return Page.of(out, req);
    }

    /** b{current, size, hiddenTroubleNumber, startTime, endTime}: the dangers the caller reported. */
    static Object myReports(Req req) {
        List<JsonObject> rows = req.store.table(HiddenTroubleRoutes.TROUBLE).query().eq("createUserSn", req.userSn())
                .like("hiddenTroubleNumber", req.param("hiddenTroubleNumber"))
                .between("createTime", req.param("startTime"), req.param("endTime"))
                .newestFirst().list();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : rows) {
            out.add(row(req.store, t));
        }
        return Page.of(out, req);
    }

    /** q hiddenTroubleSn (+ taskSn): one danger with its audit decision and that task's state. */
    static Object detail(Req req, String taskSn) {
        Store s = req.store;
        JsonObject t = HiddenTroubleRoutes.trouble(s, req.q("hiddenTroubleSn"));
        JsonObject task = Json.empty(taskSn) ? null : s.table(HiddenTroubleRoutes.TASK).get(taskSn);
        JsonObject o = HiddenTroubleRoutes.view(s, t, task);
        o.addProperty("checkUserName", Json.str(o, "userName"));
        o.addProperty("troubleshootName", Org.userName(s, Json.str(t, "createUserSn")));
        o.addProperty("hiddenTroubleDepartmentName", Json.str(o.getAsJsonObject("hiddenTroubleAudit"), "departmentName"));
        return o;
    }

    /** A list row: the danger's view with its latest task. */
    static JsonObject row(Store s, JsonObject t) {
        JsonObject task = s.table(HiddenTroubleRoutes.TASK).query().eq("hiddenTroubleSn", Json.str(t, "hiddenTroubleSn"))
                .newestFirst().first();
        return HiddenTroubleRoutes.view(s, t, task);
    }

    /** userSns of a comma-joined text. */
    static List<String> sns(String text) {
        List<String> out = new ArrayList<>();
        for (String sn : text == null ? new String[0] : text.split(",")) {
            if (!sn.trim().isEmpty()) {
                out.add(sn.trim());
            }
        }
        return out;
    }

    /** Milliseconds since the deadline ("yyyy-MM-dd HH:mm:ss", or without seconds); 0 when unknown. */
    static long overdueMillis(String deadline, long now) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                return Json.empty(deadline) ? 0 : now - new SimpleDateFormat(pattern).parse(deadline.trim()).getTime();
            } catch (ParseException ignored) {
                // the next pattern
            }
        }
        return 0;
    }
}
