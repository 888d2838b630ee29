// Stand-in backend (stubs/server): three-violations records (三违) - report one, list them with filters, read one.
package standin.server.routes;

/*
 * Table unsafeBehavior (filled by POST defense/unsafe; the app's ThreeViolationsAddedFragment):
 *   {unsafeBehaviorSn, unitSn, topUnitSn, createUserSn, createTime, deleted "0",
 *    violationDate, riskAreaSn, riskLocation (a locationSn), violationOfFlight (shift text),
 *    violationUnit (a departmentSn), violationUser (userSns, comma-joined when several),
 *    factDescription, unsafeBehaviorAttachment:[{url,name}], violationClassify 0 违章指挥 | 1 违章作业 |
 *    2 违反劳动纪律 | 3 其他, threeViolationsLevel 0 一般 | 1 较大 | 2 严重, investigateUnit (departmentSn;
 *    "" = not yet examined, "false" = judged no violation), stopUser (userSn), includeEducation,
 *    penalty, includePenalty, includeStopWork (0|1), rectificationMeasures}
 * Answers add the names (riskAreaName, riskLocationName, violationUnitName, violationUserName,
 * investigateUnitName, stopUserName) and "number": how many records of the unit, up to this one's
 * date, name the same (first) violator. Area and location names come from the tables riskArea
 * {riskAreaSn, riskAreaName} and location {locationSn, locationName} when they exist.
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
import standin.server.core.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UnsafeBehaviorRoutes {

    /** Fields the report form must fill (the app checks them too). */
    private static final String[][] REQUIRED = {
            {"violationDate", "违章日期"}, {"riskAreaSn", "厂区"}, {"riskLocation", "违章地点"},
            {"violationOfFlight", "违章班次"}, {"violationUnit", "违章单位"}, {"violationUser", "违章人员"},
            {"factDescription", "三违描述"}, {"violationClassify", "违章分类"}, {"threeViolationsLevel", "三违级别"},
    };

    private static final String[] FIELDS = {"violationDate", "riskAreaSn", "riskLocation", "violationOfFlight",
            "violationUnit", "violationUser", "factDescription", "violationClassify", "threeViolationsLevel",
            "investigateUnit", "stopUser", "includeEducation", "penalty", "includePenalty", "includeStopWork",
            "rectificationMeasures"};

    private UnsafeBehaviorRoutes() {
    }

    public static void register(Router r, Store s) {
        s.table("unsafeBehavior");
        r.post("defense/unsafe", UnsafeBehaviorRoutes::add);
        r.get("defense/unsafe", UnsafeBehaviorRoutes::detail);
        r.post("defense/unsafe/list", UnsafeBehaviorRoutes::list);
    }

    static Table table(Store s) {
        return s.table("unsafeBehavior");
    }

    /** Stores a reported case as posted (values kept as text), with its photos. */
    static Object add(Req req) {
        JsonObject b = req.body();
        for (String[] f : REQUIRED) {
            if (Json.empty(b, f[0])) {
                throw ApiError.fail(f[1] + "不能为空");
            }
        }
        JsonObject row = new JsonObject();
        for (String f : FIELDS) {
            String v = Json.str(b, f);
            row.addProperty(f, v == null ? "" : v);
        }
        JsonArray photos = new JsonArray();
        for (JsonElement e : Json.arr(b, "unsafeBehaviorAttachment")) {
            if (e.isJsonObject()) {
                photos.add(Json.pick(e.getAsJsonObject(), "url", "name"));
            }
        }
        row.add("unsafeBehaviorAttachment", photos);
        row.addProperty("deleted", "0");
        table(req.store).insert(row, req.session());
        return Json.str(row, "unsafeBehaviorSn");
    }

    /** q unsafeBehaviorSn -> the record with its names. */
    static Object detail(Req req) {
        JsonObject row = table(req.store).get(req.q("unsafeBehaviorSn"));
        if (row == null || "1".equals(Json.str(row, "deleted"))) {
            throw ApiError.fail("三违记录不存在");
        }
        return out(req.store, row);
    }

    /**
     * b{current, size, violationUnit (that department and the ones below it), violationClassify,
     * threeViolationsLevel, violationUser (one of the record's violators), violationDate (that day)}:
     * the caller's unit, newest violation first.
     */
    static Object list(Req req) {
        String unit = req.param("violationUnit");
        List<String> depts = Json.empty(unit) ? null : Org.subtree(req.store, unit);
        String user = req.param("violationUser");
        String date = req.param("violationDate");
        List<JsonObject> rows = table(req.store).query().eq("unitSn", req.unitSn()).ne("deleted", "1")
                .eq("violationClassify", req.param("violationClassify"))
                .eq("threeViolationsLevel", req.param("threeViolationsLevel"))
                .filter(r -> depts == null || depts.contains(Json.str(r, "violationUnit")))
                .filter(r -> Json.empty(user) || users(r).contains(user))
                .filter(r -> Json.empty(date) || Json.str(r, "violationDate", "").startsWith(date.trim()))
                .list();
        // newest violation first; on the same date the later report first
        Collections.reverse(rows);
        rows.sort((a, c) -> Json.str(c, "violationDate", "").compareTo(Json.str(a, "violationDate", "")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) {
            out.add(out(req.store, r));
        }
        return Page.of(out, req);
    }

    static List<String> users(JsonObject row) {
        String v = Json.str(row, "violationUser", "");
        List<String> out = new ArrayList<>();
        for (String sn : v.split(",")) {
            if (!sn.trim().isEmpty()) {
                out.add(sn.trim());
            }
        }
        return out;
    }

    /** The row as ThreeViolationsBean reads it. */
    static JsonObject out(Store s, JsonObject row) {
        JsonObject o = Json.copy(row);
        o.addProperty("riskAreaName", name(s, "riskArea", Json.str(row, "riskAreaSn"), "riskAreaName"));
        o.addProperty("riskLocationName", name(s, "location", Json.str(row, "riskLocation"), "locationName"));
        o.addProperty("violationUnitName", Org.departmentName(s, Json.str(row, "violationUnit")));
        o.addProperty("investigateUnitName", Org.departmentName(s, Json.str(row, "investigateUnit")));
        o.addProperty("stopUserName", Org.userName(s, Json.str(row, "stopUser")));
        List<String> names = new ArrayList<>();
        for (String sn : users(row)) {
            String n = Org.userName(s, sn);
            names.add(n == null ? sn : n);
        }
        o.addProperty("violationUserName", String.join(",", names));
        o.addProperty("number", String.valueOf(count(s, row)));
        return o;
    }

    /** Records of the same unit, dated up to this one, that name this record's first violator. */
    static int count(Store s, JsonObject row) {
        List<String> mine = users(row);
        if (mine.isEmpty()) {
            return 0;
        }
        String first = mine.get(0);
        String date = Json.str(row, "violationDate", "");
        return table(s).query().eq("unitSn", Json.str(row, "unitSn")).ne("deleted", "1")
                .filter(r -> users(r).contains(first))
                .filter(r -> date.isEmpty() || Json.compareTime(Json.str(r, "violationDate", ""), date) <= 0)
                .count();
    }

    /** A name from another area's table, or null when that table or row does not exist. */
    static String name(Store s, String table, String sn, String nameField) {
        if (Json.empty(sn) || !s.hasTable(table)) {
            return null;
        }
        return Json.str(s.table(table).get(sn), nameField);
    }
}
