// Stand-in backend (stubs/server): the map tab - a unit's risk areas, an area's layers counted from the stored records, a map location's hidden dangers and three violations, a camera's stream.
package standin.server.routes;

/*
 * Reads the tables other areas fill: riskArea {riskAreaSn, riskAreaName, mapUrl, mapName, boundary (WKT
 * polygon), status, unitSn} and location {locationSn, locationName, riskAreaSn} (seed/screening.json,
 * seed/pickers.json), riskList (RiskRoutes: identifyWay "0" = at the location riskLocationOrPostSn,
 * status "1" = audited, sourceOfDangerGrade by name), hiddenTrouble (HiddenTroubleRoutes:
 * hiddenTroubleLocationSn, hiddenTroubleGrade 0 一般 | 1 重大, status, consequence 2 = confirmed by its audit),
 * unsafeBehavior (UnsafeBehaviorRoutes: riskLocation, threeViolationsLevel 0 一般 | 1 较大 | 2 严重, deleted).
 * Its own tables (seed/map.json; the app never creates them):
 *   mapLocation  {locationSn, locationType 0 point | 1 line | 2 polygon, coordinate (WKT, longitude
 *                first), CenterCoordinate (WKT point where a line's or polygon's marker goes)}
 *   monitoring   {monitoringSn, monitoringName, monitoringNumber, monitoringUrl (the camera's serial),
 *                streamUrl (its live stream), riskAreaSn, coordinate}
 *   sensor       {sensorSn, sensorNumber, sensorType 1 瓦斯 | 2 一氧化碳 | 3 温湿度, riskAreaSn, coordinate,
 *                state (2 = offline), value, units, monitorTime}
 * A location without a mapLocation row has no place on the map and is left out of the layers. The
 * four-colour map colours each location by the highest grade of its audited risks (重大 red, 较大
 * orange, 一般 yellow, else blue). The map reads an area's boundary as "left,bottom,right,top": the
 * list answers the bounding box of the stored polygon.
 */

import com.google.gson.JsonObject;

import standin.server.core.ApiError;
import standin.server.core.Json;
import standin.server.core.Page;
import standin.server.core.Query;
import standin.server.core.Req;
import standin.server.core.Router;
import standin.server.core.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MapRoutes {

    private static final String[] RISK_GRADES = {"低风险", "一般风险", "较大风险", "重大风险"};
    private static final String[] GRADE_COLORS = {"#2F6FE4", "#F5D50A", "#FF8C00", "#E53935"};

    private MapRoutes() {
    }

    public static void register(Router r, Store s) {
        s.table("mapLocation", "locationSn");
        s.table("monitoring");
        s.table("sensor");
        r.post("defense/statistics/app/list", MapRoutes::areas);
        r.post("defense/statistics/app/coverage", MapRoutes::coverage);
        r.post("defense/statistics/app/hidden", MapRoutes::hidden);
        r.post("defense/statistics/app/unsafe", MapRoutes::unsafe);
        r.get("defense/monitoring/monitoringUrl", MapRoutes::stream);
    }

    /** b{current, size, status, unitSn (default the caller's)}: the unit's risk areas. */
    static Object areas(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : req.store.table("riskArea").query().eq("unitSn", req.param("unitSn", req.unitSn()))
                .eq("status", req.param("status")).list()) {
            JsonObject o = Json.copy(a);
            o.addProperty("boundary", bbox(Json.str(a, "boundary")));
            out.add(o);
        }
        return Page.of(out, req);
    }

    /** "minLng,minLat,maxLng,maxLat" of the WKT's coordinates; text without coordinates as it is. */
    static String bbox(String wkt) {
        if (Json.empty(wkt) || !wkt.contains("(")) {
            return wkt;
        }
        double[] box = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        for (String pair : wkt.replaceAll("[^0-9.,\\s-]", "").split(",")) {
            String[] xy = pair.trim().split("\\s+");
            double x = Double.parseDouble(xy[0]);
            double y = Double.parseDouble(xy[1]);
            box[0] = Math.min(box[0], x);
            box[1] = Math.min(box[1], y);
            box[2] = Math.max(box[2], x);
            box[3] = Math.max(box[3], y);
        }
        return box[0] + "," + box[1] + "," + box[2] + "," + box[3];
    }

    /** b{riskAreaSn}: every layer of the area (LayerBean). */
    static Object coverage(Req req) {
        Store s = req.store;
        String area = req.param("riskAreaSn");
        String areaName = RiskRoutes.name(s, "riskArea", area, "riskAreaName");
        List<JsonObject> risk = new ArrayList<>();
        List<JsonObject> hidden = new ArrayList<>();
        List<JsonObject> violations = new ArrayList<>();
        List<JsonObject> fourColor = new ArrayList<>();
        List<JsonObject> locations = new ArrayList<>();
        for (JsonObject l : s.table("location").query().eq("riskAreaSn", Json.empty(area) ? "-" : area).list()) {
            String sn = Json.str(l, "locationSn");
            JsonObject shape = s.table("mapLocation").get(sn);
            if (shape == null) {
                continue;
            }
            String name = Json.str(l, "locationName");
            String point = Json.integer(shape, "locationType", 0) == 0 ? Json.str(shape, "coordinate") : Json.str(shape, "CenterCoordinate");
            int[] r = new int[4];
            for (JsonObject row : risks(s, sn)) {
                for (int g = 0; g < 4; g++) {
                    if (RISK_GRADES[g].equals(Json.str(row, "sourceOfDangerGrade"))) {
                        r[g]++;
                    }
                }
            }
            int[] h = new int[2];
            for (JsonObject row : dangers(s, sn, null, "0")) {
                h["1".equals(Json.str(row, "hiddenTroubleGrade")) ? 1 : 0]++;
            }
            int[] v = new int[3];
            for (JsonObject row : violations(s, sn, "0")) {
                int level = Json.integer(row, "threeViolationsLevel", 0);
                v[level >= 0 && level < 3 ? level : 0]++;
            }
            JsonObject riskCounts = Json.obj("low", r[0], "ordinary", r[1], "larger", r[2], "great", r[3]);
            JsonObject hiddenCounts = Json.obj("ordinary", h[0], "great", h[1]);
            risk.add(Json.merge(Json.obj("locationSn", sn, "locationName", name, "coordinate", point), riskCounts));
            hidden.add(Json.merge(Json.obj("locationSn", sn, "locationName", name, "coordinate", point), hiddenCounts));
            violations.add(Json.obj("locationSn", sn, "locationName", name, "coordinate", point,
                    "ordinary", v[0], "larger", v[1], "great", v[2]));
            fourColor.add(Json.obj("locationSn", sn, "locationName", name, "coordinate", point,
                    "risk", riskCounts, "hidden", hiddenCounts));
            int top = 0;
            for (int g = 0; g < 4; g++) {
                if (r[g] > 0) {
                    top = g;
                }
            }
            JsonObject o = Json.merge(Json.copy(shape), l);
            o.addProperty("color", GRADE_COLORS[top]);
            o.addProperty("riskAreaName", areaName);
            locations.add(o);
        }
        List<JsonObject> cameras = new ArrayList<>();
        for (JsonObject m : s.table("monitoring").query().eq("riskAreaSn", Json.empty(area) ? "-" : area).list()) {
            JsonObject o = Json.copy(m);
            o.remove("streamUrl");
            o.addProperty("riskAreaName", areaName);
            cameras.add(o);
        }
        List<JsonObject> sensors = new ArrayList<>();
        for (JsonObject m : s.table("sensor").query().eq("riskAreaSn", Json.empty(area) ? "-" : area).list()) {
            JsonObject o = Json.copy(m);
            o.addProperty("riskAreaName", areaName);
            sensors.add(o);
        }
        return Json.obj("coverageRisk", risk, "coverageHidden", hidden, "coverageViolations", violations,
                "coverageMonitoring", cameras, "coverageFourColorFigure", fourColor, "coverageSensor", sensors,
                "coverageLocation", locations);
    }

    /** The audited risks identified at the location. */
    static List<JsonObject> risks(Store s, String locationSn) {
        return RiskRoutes.risks(s).query().eq("identifyWay", "0").eq("riskLocationOrPostSn", locationSn)
                .eq("status", "1").list();
    }

    /** The location's confirmed hidden dangers of the ledger state code (0 = not closed) and grade, newest first. */
    static List<JsonObject> dangers(Store s, String locationSn, String grade, String state) {
        List<String> statuses = HiddenLedgerRoutes.LEDGER_STATES.get(Json.empty(state) ? "7" : state.trim());
        Query q = s.table(HiddenTroubleRoutes.TROUBLE).query()
                .eq("hiddenTroubleLocationSn", Json.empty(locationSn) ? "-" : locationSn)
                .eq("consequence", "2").eq("hiddenTroubleGrade", grade);
        if (statuses != null) {
            q.in("status", statuses);
        }
        return q.newestFirst().list();
    }

    /** The location's three violations (deleted "0" = those not deleted), newest violation first. */
    static List<JsonObject> violations(Store s, String locationSn, String deleted) {
        List<JsonObject> rows = UnsafeBehaviorRoutes.table(s).query()
                .eq("riskLocation", Json.empty(locationSn) ? "-" : locationSn).eq("deleted", deleted).list();
        // newest violation first; on the same date the later report first
        Collections.reverse(rows);
        rows.sort((a, c) -> Json.str(c, "violationDate", "").compareTo(Json.str(a, "violationDate", "")));
        return rows;
    }

    /** b{current, size, hiddenTroubleGrades (0 | 1), locationSn, state}: rows as the hidden-danger ledger shows them. */
    static Object hidden(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : dangers(req.store, req.param("locationSn"), req.param("hiddenTroubleGrades"), req.param("state"))) {
            JsonObject o = HiddenLedgerRoutes.row(req.store, t);
            o.addProperty("controlPerformance", Json.str(t, "outOfControlPerformance"));
            o.addProperty("rectificationUserName", Json.str(o, "userName"));
            o.addProperty("checkTime", Json.str(t, "createTime"));
            out.add(o);
        }
        return Page.of(out, req);
    }

    /** b{current, size, riskLocation (a locationSn), deleted}: the location's three violations. */
    static Object unsafe(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : violations(req.store, req.param("riskLocation"), req.param("deleted"))) {
            out.add(UnsafeBehaviorRoutes.out(req.store, v));
        }
        return Page.of(out, req);
    }

    /** q monitoringSn: the camera's live stream address. */
    static Object stream(Req req) {
        JsonObject camera = req.store.table("monitoring").get(req.q("monitoringSn"));
        if (camera == null || Json.empty(camera, "streamUrl")) {
            throw ApiError.fail("监控设备不存在");
        }
        return Json.str(camera, "streamUrl");
    }
}
