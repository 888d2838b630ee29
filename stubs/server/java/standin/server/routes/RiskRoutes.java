// Stand-in backend (stubs/server): the risk ledger (风险清单, 岗位风险, a map location's risks) and the points ledger (积分).
package standin.server.routes;

/*
 * Table riskList (seed/risk.json; the app never creates risk points): one risk point each,
 *   {riskListSn, unitSn, topUnitSn, year, riskPointNumber, riskPointName, riskPointType 0 设施设备 |
 *    1 作业活动 | 2 作业场所 | 3 工艺节点 | 4 工作岗位, riskPointSubtypeName, identifyWay "0" at a
 *    location | "1" on a post, riskLocationOrPostSn (a locationSn of seed/pickers.json or a postSn of
 *    seed/documents.json), riskAreaSn, identifyDepartmentSn, riskPart, riskDescription, riskTypeName,
 *    type 1 人 | 2 物 | 3 环 | 4 管, sourceOfDangerName, sourceOfDangerGrade 低风险 | 一般风险 | 较大风险 |
 *    重大风险, accidentTypeName, accidentLevelName, controlClassification 0..3, listSign 0 | 1,
 *    status 0 待审核 | 1 已审核 | 2 已作废,
 *    dutyUser:[{dutySuperviseUserSn, dutySuperviseDepartmentSn, userType 0 企业级 | 1 部门 | 2 班组 | 3 岗位}],
 *    superviseUser:[{dutySuperviseUserSn, dutySuperviseDepartmentSn}],
 *    sourceOfDangerDescription:[{description}],
 *    riskControlMeasureTypeDetail:[{riskControlMeasureTypeName, riskControlMeasureTypeDetailName}]}
 * A seed row may give "yearOffset" instead of "year" (0 = identified this year, -1 = last year): the
 * ledger's default view is the current year. Answers add the names (identifyDepartmentName,
 * riskAreaName, riskLocationOrPostName, riskPointLocationName, the duty/supervise users' and
 * departments' names).
 *
 * Table hiddenTroubleIntegral (seed/risk.json; points the hidden-trouble work earned):
 *   {hiddenTroubleIntegralSn, userSn, unitSn, topUnitSn, createTime, hiddenTroubleSn, hiddenTroubleNumber,
 *    hiddenLevel 0 一般 | 1 重大, integralSource 0 发现隐患 | 1 按期整改 | 2 未按期整改 | 3 抽查异常 |
 *    4 整改驳回, integralType, score (negative = deducted)}
 * The list gives every record its "count": the caller's total score over the whole date range.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.server.core.Json;
import standin.server.core.Org;
import standin.server.core.Page;
import standin.server.core.Req;
import standin.server.core.Router;
import standin.server.core.Store;
import standin.server.core.Table;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class RiskRoutes {

    private RiskRoutes() {
    }

    public static void register(Router r, Store s) {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        for (JsonObject row : s.table("riskList").all()) {
            if (row.has("yearOffset")) {
                row.addProperty("year", String.valueOf(thisYear + Json.integer(row, "yearOffset", 0)));
                row.remove("yearOffset");
            }
        }
        s.table("hiddenTroubleIntegral");
        r.post("defense/risklist/top", RiskRoutes::ledger);
        r.post("defense/risklist/post", RiskRoutes::postRisks);
        r.post("defense/statistics/app/risk", RiskRoutes::locationRisks);
        r.post("defense/hiddentroubleintegral/list", RiskRoutes::points);
    }

    static Table risks(Store s) {
        return s.table("riskList");
    }

    /**
     * b{current, size, riskPointType, year, identifyDepartmentSn (that department and the ones below
     * it), status, userSn (a duty or supervising user of the point), sourceOfDangerGrade (the grade's
     * name)}: the caller's unit's ledger; an empty filter is no filter.
     */
    static Object ledger(Req req) {
        String dept = req.param("identifyDepartmentSn");
        List<String> depts = Json.empty(dept) ? null : Org.subtree(req.store, dept);
        String user = req.param("userSn");
        List<JsonObject> rows = risks(req.store).query().eq("unitSn", req.unitSn())
                .eq("riskPointType", req.param("riskPointType"))
                .eq("year", req.param("year"))
                .eq("status", req.param("status"))
                .eq("sourceOfDangerGrade", req.param("sourceOfDangerGrade"))
                .filter(r -> depts == null || depts.contains(Json.str(r, "identifyDepartmentSn")))
                .filter(r -> Json.empty(user) || involves(r, user))
                .orderBy("riskPointNumber", false).list();
        return page(req, rows);
    }

    /** b{current, size, state}: the risks identified on the posts the caller holds in this unit. */
    static Object postRisks(Req req) {
        List<String> posts = new ArrayList<>();
        for (JsonObject p : DocumentRoutes.myPosts(req.store, req.userSn(), req.unitSn())) {
            posts.add(Json.str(p, "postSn"));
        }
        List<JsonObject> rows = risks(req.store).query().eq("unitSn", req.unitSn())
                .eq("identifyWay", "1").in("riskLocationOrPostSn", posts)
                .eq("status", req.param("state"))
                .orderBy("riskPointNumber", false).list();
        return page(req, rows);
    }

    /** b{current, size, locationSn, sourceOfDangerGrades (a grade's name), status}: the risks at a map location. */
    static Object locationRisks(Req req) {
        String location = req.param("locationSn");
        List<JsonObject> rows = risks(req.store).query()
                .eq("identifyWay", "0").eq("riskLocationOrPostSn", Json.empty(location) ? "-" : location)
                .eq("sourceOfDangerGrade", req.param("sourceOfDangerGrades"))
                .eq("status", req.param("status"))
                .orderBy("riskPointNumber", false).list();
        return page(req, rows);
    }

    static boolean involves(JsonObject row, String userSn) {
        for (String list : new String[]{"dutyUser", "superviseUser"}) {
            for (JsonElement e : Json.arr(row, list)) {
                if (e.isJsonObject() && userSn.equals(Json.str(e.getAsJsonObject(), "dutySuperviseUserSn"))) {
                    return true;
                }
            }
        }
        return false;
    }

    static JsonObject page(Req req, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            out.add(out(req.store, r));
        }
        return Page.of(out, req);
    }

    /** The row as RiskList reads it: names resolved. */
    static JsonObject out(Store s, JsonObject row) {
        JsonObject o = Json.copy(row);
        o.addProperty("identifyDepartmentName", Org.departmentName(s, Json.str(row, "identifyDepartmentSn")));
        o.addProperty("riskAreaName", name(s, "riskArea", Json.str(row, "riskAreaSn"), "riskAreaName"));
        String place = Json.str(row, "riskLocationOrPostSn");
        if ("1".equals(Json.str(row, "identifyWay"))) {
            o.addProperty("riskLocationOrPostName", name(s, "post", place, "postName"));
        } else {
            String location = name(s, "location", place, "locationName");
            o.addProperty("riskLocationOrPostName", location);
            o.addProperty("riskPointLocationName", location);
        }
        for (String list : new String[]{"dutyUser", "superviseUser"}) {
            JsonArray users = new JsonArray();
            for (JsonElement e : Json.arr(row, list)) {
                if (!e.isJsonObject()) {
                    continue;
                }
                JsonObject u = e.getAsJsonObject().deepCopy();
                u.addProperty("dutySuperviseUserName", Org.userName(s, Json.str(u, "dutySuperviseUserSn")));
                u.addProperty("dutySuperviseDepartmentName", Org.departmentName(s, Json.str(u, "dutySuperviseDepartmentSn")));
                users.add(u);
            }
            o.add(list, users);
        }
        return o;
    }

    static String name(Store s, String table, String sn, String field) {
        if (Json.empty(sn) || !s.hasTable(table)) {
            return null;
        }
        return Json.str(s.table(table).get(sn), field);
    }

    /**
     * b{current, size, startTime, endTime ("yyyy-MM-dd", each may be empty)}: the caller's points
     * records in that range, newest first; each carries the range's total as "count".
     */
    static Object points(Req req) {
        List<JsonObject> rows = req.store.table("hiddenTroubleIntegral").query()
                .eq("userSn", req.userSn()).eq("unitSn", req.unitSn())
                .between("createTime", req.param("startTime"), req.param("endTime"))
                .newestFirst().list();
        int total = 0;
        for (JsonObject r : rows) {
            total += Json.integer(r, "score", 0);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            JsonObject o = Json.copy(r);
            o.addProperty("count", total);
            out.add(o);
        }
        return Page.of(out, req);
    }
}
