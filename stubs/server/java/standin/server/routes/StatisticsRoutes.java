// Stand-in backend (stubs/server): statistics - the mine leader's warning and decision-analysis charts and the group's per-unit statistics, counted from the stored records.
package standin.server.routes;

/*
 * Nothing is stored here: every figure is counted, per request, from the tables other areas fill.
 *  hiddenTrouble  (HiddenTroubleRoutes, ScreeningRoutes) unitSn, createTime (reported), consequence (1 = judged
 *                 no hidden danger: left out), hiddenTroubleGrade (1 重大; anything else counts as 一般),
 *                 hiddenTroubleLocationName (else location.locationName of hiddenTroubleLocationSn),
 *                 departmentSn (else the reporter's department in the unit), riskAreaName, hiddenTroubleNumber,
 *                 hiddenTroubleDescribe, outOfControlPerformance
 *  unsafeBehavior (UnsafeBehaviorRoutes) unitSn, violationDate (else createTime), deleted "1" and investigateUnit
 *                 "false" (judged no violation) left out, riskLocation (locationSn), violationUnit (departmentSn),
 *                 violationClassify 0 违章指挥 | 1 违章作业 | 2 违反劳动纪律 | 3 其他, threeViolationsLevel 0 一般 | 1 较大 | 2 严重
 *  riskList       (RiskRoutes) unitSn, createTime (identified; else only its year is known), year, status
 *                 (2 已作废: left out), sourceOfDangerGrade 低风险 | 一般风险 | 较大风险 | 重大风险,
 *                 identifyDepartmentSn, identifyWay 0 区域 | 1 岗位, riskPointType, and the ledger fields the group's
 *                 risk checklist shows. The identification a risk came from: riskListNumbers (辨识单号), riskListName
 *                 (辨识主题), identifyType 0 年度辨识 | 1 专项辨识 (absent = 0); an annual risk without them belongs
 *                 to its department's identification of its year.
 *  screeningTask  (ScreeningRoutes) hiddenTroubleScreeningSn/Number, hiddenTroubleCheckTypeName, screeningExplain,
 *                 dataSources, screeningTaskDepartmentSn, userSn, startTime, endTime, screeningTaskStatus 0 | 1 | 2
 * The mine leader's screens count the caller's unit. The group's screens count the caller's unit and the units
 * below it, or the unit sent (unitSn) alone or, with isWithLower true, with the units below it.
 * In the yearly risk/hidden-danger rows a month that has not begun yet carries -1 in every count.
 */

import com.google.gson.JsonObject;

import standin.server.core.Json;
import standin.server.core.Org;
import standin.server.core.Page;
import standin.server.core.Req;
import standin.server.core.Router;
import standin.server.core.Store;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.ToIntFunction;

public final class StatisticsRoutes {

    static final String HIDDEN = "hiddenTrouble";
    static final String VIOLATION = "unsafeBehavior";
    static final String RISK = "riskList";
    static final String SCREENING = "screeningTask";

    static final String LOW = "低风险";
    static final String ORDINARY = "一般风险";
    static final String LARGER = "较大风险";
    static final String GREAT = "重大风险";

    private StatisticsRoutes() {
    }

    public static void register(Router r, Store s) {
        // mine leader: 风险预警
        r.post("defense/warning/hidden", req -> Page.of(hiddenByLocation(req), req));
        r.post("defense/warning/violationsPartition", req -> Page.of(violationsByLocation(req), req));
        r.post("defense/warning/violationsClassification", req -> Page.of(violationsByDepartment(req), req));
        // mine leader: 决策分析
        r.get("defense/SafetyDecisionAnalysis/yearRiskHiddenTroubleApp", StatisticsRoutes::yearRiskHidden);
        r.post("defense/SafetyDecisionAnalysis/monthlyRiskDepartment", req -> Page.of(monthByDepartment(req), req));
        r.post("defense/SafetyDecisionAnalysis/specialIdentificationStatistics", req -> Page.of(specialIdentification(req), req));
        r.get("defense/SafetyDecisionAnalysis/significantRiskStatistics", req -> perDay(req,
                risks(req.store, one(req.unitSn())), StatisticsRoutes::riskTime, rk -> GREAT.equals(grade(rk)), "riskCount"));
        r.get("defense/SafetyDecisionAnalysis/statisticsOfMajorHiddenDangers", req -> perDay(req,
                hidden(req.store, one(req.unitSn())), StatisticsRoutes::reported, StatisticsRoutes::great, "hiddenTroubleCount"));
        // group: 隐患统计
        r.post("defense/hiddenStatistics/hiddenStatisticsOfEachUnit", StatisticsRoutes::hiddenOfEachUnit);
        r.post("defense/hiddenStatistics/screeningProgramOfEachUnit", req -> Page.of(screeningPrograms(req), req));
        r.post("defense/hiddenStatistics/generalHazard", req -> Page.of(hazards(req, false), req));
        r.post("defense/hiddenStatistics/greatHazard", req -> Page.of(hazards(req, true), req));
        r.post("defense/hiddenStatistics/generalHazardTrend", req -> hazardTrend(req, false));
        r.post("defense/hiddenStatistics/greatHazardTrend", req -> hazardTrend(req, true));
        // group: 风险统计
        r.post("defense/riskStatistics/riskStatisticsOfEachUnit", StatisticsRoutes::riskOfEachUnit);
        r.post("defense/riskStatistics/riskListOfEachUnit", req -> Page.of(riskChecklist(req), req));
        r.post("defense/riskStatistics/riskListYear", req -> Page.of(identifications(req, "0"), req));
        r.post("defense/riskStatistics/riskListSpecial", req -> Page.of(identifications(req, "1"), req));
        // group: 风险预警统计
        r.get("defense/groupWarning/generalTrend", StatisticsRoutes::generalTrend);
        r.post("defense/groupWarning/hiddenZoning", req -> Page.of(hiddenZoning(req), req));
        r.post("defense/groupWarning/unsafeBehavior", req -> Page.of(violationZoning(req), req));
        // group: 三违统计
        r.post("defense/violationsStatistics/violationsStatistics", req -> Page.of(violationsOfEachUnit(req), req));
        r.get("defense/violationsStatistics/violationsChange", StatisticsRoutes::violationsChange);
    }

    // ------------------------------------------------------------------ records

    /** Hidden dangers of the units, without those judged no hidden danger. */
    static List<JsonObject> hidden(Store s, List<String> units) {
        return s.table(HIDDEN).query().in("unitSn", units).ne("consequence", "1").list();
    }

    static boolean great(JsonObject h) {
        return "1".equals(Json.str(h, "hiddenTroubleGrade"));
    }

    static String reported(JsonObject h) {
        return Json.str(h, "createTime", "");
    }

    /** Three violations of the units, without deleted ones and those judged no violation. */
    static List<JsonObject> violations(Store s, List<String> units) {
        return s.table(VIOLATION).query().in("unitSn", units).ne("deleted", "1").ne("investigateUnit", "false").list();
    }

    static String violationTime(JsonObject v) {
        return Json.str(v, "violationDate", Json.str(v, "createTime", ""));
    }

    /** Risks of the units, without voided ones. */
    static List<JsonObject> risks(Store s, List<String> units) {
        return s.table(RISK).query().in("unitSn", units).ne("status", "2").list();
    }

    /** When the risk was identified: createTime, else its year (then it counts in any range touching that year). */
    static String riskTime(JsonObject r) {
        return Json.str(r, "createTime", Json.str(r, "year", ""));
    }

    static String riskDepartmentName(Store s, JsonObject r) {
        return Json.str(r, "identifyDepartmentName", Org.departmentName(s, Json.str(r, "identifyDepartmentSn")));
    }

    static String grade(JsonObject r) {
        return Json.str(r, "sourceOfDangerGrade", "");
    }

    static boolean within(String time, String from, String to) {
        return !time.isEmpty() && (Json.empty(from) || Json.compareTime(time, from.trim()) >= 0)
                && (Json.empty(to) || Json.compareTime(time, to.trim()) <= 0);
    }

    static List<String> one(String unitSn) {
        return Collections.singletonList(unitSn == null ? "-" : unitSn);
    }

    /** The caller's unit and the units below it. */
    static List<String> group(Req req) {
        return Org.unitSubtree(req.store, req.unitSn());
    }

    /** body unitSn (default the caller's), with the units below it when isWithLower is true. */
    static List<String> chosen(Req req) {
        String unitSn = req.param("unitSn", req.unitSn());
        return "true".equalsIgnoreCase(req.param("isWithLower")) ? Org.unitSubtree(req.store, unitSn) : one(unitSn);
    }

    static String locationName(Store s, String name, String locationSn) {
        if (!Json.empty(name)) {
            return name;
        }
        String n = UnsafeBehaviorRoutes.name(s, "location", locationSn, "locationName");
        return n == null ? "未知地点" : n;
    }

    static String hiddenLocation(Store s, JsonObject h) {
        return locationName(s, Json.str(h, "hiddenTroubleLocationName"), Json.str(h, "hiddenTroubleLocationSn"));
    }

    static String violationLocation(Store s, JsonObject v) {
        return locationName(s, Json.str(v, "riskLocationName"), Json.str(v, "riskLocation"));
    }

    /** The department a hidden danger belongs to: its departmentSn, else the reporter's department in its unit. */
    static String hiddenDepartment(Store s, JsonObject h) {
        if (!Json.empty(h, "departmentSn")) {
            return Json.str(h, "departmentSn");
        }
        JsonObject reporter = Org.user(s, Json.str(h, "createUserSn"));
        return reporter == null ? null : Org.departmentInUnit(s, reporter, Json.str(h, "unitSn"));
    }

    /** Counters by key, in the order the keys first appear. */
    static Map<String, int[]> count(List<JsonObject> rows, Function<JsonObject, String> key, int width,
                                        ToIntFunction<JsonObject> slot) {
        Map<String, int[]> out = new LinkedHashMap<>();
        for (JsonObject r : rows) {
            int i = slot.applyAsInt(r);
            if (i >= 0 && i < width) {
                out.computeIfAbsent(key.apply(r), k -> new int[width])[i]++;
            }
        }
        return out;
    }

    static int sum(int[] c) {
        int n = 0;
        for (int v : c) {
            n += v;
        }
        return n;
    }

    /** Numbers the rows 1..n in serialNumber. */
    static List<JsonObject> numbered(List<JsonObject> rows) {
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("serialNumber", i + 1);
        }
        return rows;
    }

    static String year(Req req) {
        String y = req.param("year");
        return Json.empty(y) || y.trim().length() < 4 ? String.valueOf(LocalDate.now().getYear()) : y.trim().substring(0, 4);
    }

    static String month(int m) {
        return (m < 10 ? "0" : "") + m;
    }

    // ------------------------------------------------------------------ mine leader: 风险预警

    /** b{startTime,endTime}: the unit's hidden dangers reported in the range, by location. */
    static List<JsonObject> hiddenByLocation(Req req) {
        String from = req.param("startTime");
        String to = req.param("endTime");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : hidden(req.store, one(req.unitSn()))) {
            if (within(reported(h), from, to)) {
                rows.add(h);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        count(rows, h -> hiddenLocation(req.store, h), 2, h -> great(h) ? 1 : 0).forEach((name, c) ->
                out.add(Json.obj("locationName", name, "ordinary", c[0], "great", c[1], "sum", sum(c))));
        return numbered(out);
    }

    static List<JsonObject> violationsInRange(Req req, List<String> units) {
        String from = req.param("startTime");
        String to = req.param("endTime");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : violations(req.store, units)) {
            if (within(violationTime(v), from, to)) {
                rows.add(v);
            }
        }
        return rows;
    }

    /** b{startTime,endTime}: the unit's violations of the range, by location and level. */
    static List<JsonObject> violationsByLocation(Req req) {
        List<JsonObject> out = new ArrayList<>();
        count(violationsInRange(req, one(req.unitSn())), v -> violationLocation(req.store, v), 3,
                v -> Json.integer(v, "threeViolationsLevel", -1)).forEach((name, c) ->
                out.add(Json.obj("locationName", name, "ordinary", c[0], "larger", c[1], "great", c[2], "sum", sum(c))));
        return numbered(out);
    }

    /** b{startTime,endTime}: the unit's violations of the range, by the violating department and class. */
    static List<JsonObject> violationsByDepartment(Req req) {
        List<JsonObject> out = new ArrayList<>();
        count(violationsInRange(req, one(req.unitSn())), v -> Json.str(v, "violationUnit", ""), 4,
                v -> Json.integer(v, "violationClassify", -1)).forEach((dept, c) -> {
            String name = Org.departmentName(req.store, dept);
            out.add(Json.obj("violationUnit", name == null ? dept : name, "command", c[0], "work", c[1],
                    "labour", c[2], "rests", c[3], "sum", sum(c)));
        });
        return numbered(out);
    }

    // ------------------------------------------------------------------ mine leader: 决策分析

    /** q year: the unit's risks identified and hidden dangers reported per month; months not begun yet carry -1. */
    static Object yearRiskHidden(Req req) {
        String year = year(req);
        List<JsonObject> risks = risks(req.store, one(req.unitSn()));
        List<JsonObject> hidden = hidden(req.store, one(req.unitSn()));
        YearMonth now = YearMonth.now();
        List<JsonObject> out = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            String ym = year + "-" + month(m);
            int riskCount = -1;
            int common = -1;
            int major = -1;
            if (!YearMonth.parse(ym).isAfter(now)) {
                riskCount = (int) risks.stream().filter(r -> riskTime(r).startsWith(ym)).count();
                common = (int) hidden.stream().filter(h -> reported(h).startsWith(ym) && !great(h)).count();
                major = (int) hidden.stream().filter(h -> reported(h).startsWith(ym) && great(h)).count();
            }
            out.add(Json.obj("time", month(m), "month", ym, "riskCount", riskCount, "commonlyHiddenTroubleCount", common,
                    "majorHiddenTroubleCount", major, "allCount", riskCount < 0 ? -1 : riskCount + common + major));
        }
        return numbered(out);
    }

    /** b{month}: per department of the unit, the risks it identified and the hidden dangers it reported that month. */
    static List<JsonObject> monthByDepartment(Req req) {
        String ym = req.param("month", "");
        List<JsonObject> risks = risks(req.store, one(req.unitSn()));
        List<JsonObject> hidden = hidden(req.store, one(req.unitSn()));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : Org.departmentsOfUnit(req.store, req.unitSn())) {
            String sn = Json.str(d, "departmentSn");
            int riskCount = (int) risks.stream().filter(r -> riskTime(r).startsWith(ym)
                    && sn.equals(Json.str(r, "identifyDepartmentSn"))).count();
            int hiddenCount = (int) hidden.stream().filter(h -> reported(h).startsWith(ym)
                    && sn.equals(hiddenDepartment(req.store, h))).count();
            out.add(Json.obj("month", Json.str(d, "departmentName"), "riskCount", riskCount, "hiddenTroubleCount", hiddenCount,
                    "allCount", riskCount + hiddenCount));
        }
        return numbered(out);
    }

    /** b{month}: the unit's special identifications (identifyType 1) of that month with their risk counts. */
    static List<JsonObject> specialIdentification(Req req) {
        String ym = req.param("month", "");
        Map<String, JsonObject> byList = new LinkedHashMap<>();
        for (JsonObject r : risks(req.store, one(req.unitSn()))) {
            if (!"1".equals(Json.str(r, "identifyType")) || !riskTime(r).startsWith(ym)) {
                continue;
            }
            String key = Json.str(r, "riskListNumbers", Json.str(r, "riskListName", ""));
            JsonObject row = byList.computeIfAbsent(key, k -> Json.obj("departmentName", riskDepartmentName(req.store, r),
                    "departmentSn", Json.str(r, "identifyDepartmentSn"), "riskListName", Json.str(r, "riskListName"),
                    "IdentifyWay", Json.str(r, "identifyWay"), "riskCount", 0));
            row.addProperty("riskCount", Json.integer(row, "riskCount", 0) + 1);
        }
        return numbered(new ArrayList<>(byList.values()));
    }

    /** q month: one row per day of the month counting the rows of that day that match. */
    static Object perDay(Req req, List<JsonObject> rows, Function<JsonObject, String> time,
                         java.util.function.Predicate<JsonObject> match, String field) {
        String m = req.q("month");
        YearMonth ym = Json.empty(m) ? YearMonth.now() : YearMonth.parse(m.trim().substring(0, 7));
        List<JsonObject> out = new ArrayList<>();
        for (int d = 1; d <= ym.lengthOfMonth(); d++) {
            String day = ym + "-" + month(d);
            int n = (int) rows.stream().filter(r -> match.test(r) && time.apply(r).startsWith(day)).count();
            out.add(Json.obj("time", month(d), "day", day, field, n));
        }
        return numbered(out);
    }

    // ------------------------------------------------------------------ group: 隐患统计

    /** b{startTime,endTime}: per unit of the group, its hidden dangers reported in the range. */
    static Object hiddenOfEachUnit(Req req) {
        String from = req.param("startTime");
        String to = req.param("endTime");
        List<JsonObject> out = new ArrayList<>();
        for (String unit : group(req)) {
            int[] c = new int[2];
            for (JsonObject h : hidden(req.store, one(unit))) {
                if (within(reported(h), from, to)) {
                    c[great(h) ? 1 : 0]++;
                }
            }
            out.add(Json.obj("unitName", Org.unitName(req.store, unit), "ordinary", c[0], "great", c[1], "sum", sum(c)));
        }
        return numbered(out);
    }

    /**
     * b{unitSn,isWithLower}: the screening programmes issued in the units. A programme is 2 待排查 while
     * none of its tasks has started, 4 已完成 when all are done, else 3 排查中.
     */
    static List<JsonObject> screeningPrograms(Req req) {
        Map<String, JsonObject> programs = new LinkedHashMap<>();
        Map<String, int[]> tasks = new LinkedHashMap<>();
        for (JsonObject t : req.store.table(SCREENING).query().in("unitSn", chosen(req)).list()) {
            String sn = Json.str(t, "hiddenTroubleScreeningSn", Json.str(t, "screeningTaskSn"));
            if (!programs.containsKey(sn)) {
                String dept = Json.str(t, "screeningTaskDepartmentSn");
                String user = Json.str(t, "userSn");
                programs.put(sn, Json.obj("unitName", Org.unitName(req.store, Json.str(t, "unitSn")),
                        "hiddenTroubleScreeningSn", sn, "hiddenTroubleScreeningNumber", Json.str(t, "hiddenTroubleScreeningNumber"),
                        "hiddenTroubleCheckTypeName", Json.str(t, "hiddenTroubleCheckTypeName"),
                        "screeningExplain", Json.str(t, "screeningExplain"), "dataSources", Json.str(t, "dataSources"),
                        "dutyDepartmentName", Json.str(t, "screeningDepartmentName", Org.departmentName(req.store, dept)),
                        "dutyUserName", Json.empty(user) ? null : Org.userName(req.store, user),
                        "startTime", Json.str(t, "startTime"), "endTime", Json.str(t, "endTime")));
                tasks.put(sn, new int[3]);
            }
            int state = Json.integer(t, "screeningTaskStatus", 0);
            tasks.get(sn)[state >= 0 && state <= 2 ? state : 0]++;
        }
        for (Map.Entry<String, JsonObject> e : programs.entrySet()) {
            int[] c = tasks.get(e.getKey());
            e.getValue().addProperty("status", c[2] == sum(c) ? "4" : c[0] == sum(c) ? "2" : "3");
        }
        return numbered(new ArrayList<>(programs.values()));
    }

    /** b{unitSn,isWithLower}: the units' 重大 (great) or 一般 hidden dangers, newest first. */
    static List<JsonObject> hazards(Req req, boolean greatOnes) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : hidden(req.store, chosen(req))) {
            if (great(h) == greatOnes) {
                rows.add(h);
            }
        }
        rows.sort((a, b) -> reported(b).compareTo(reported(a)));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : rows) {
            out.add(Json.obj("unitName", Org.unitName(req.store, Json.str(h, "unitSn")),
                    "riskAreaName", Json.str(h, "riskAreaName"), "hiddenTroubleLocationName", hiddenLocation(req.store, h),
                    "hiddenTroubleNumber", Json.str(h, "hiddenTroubleNumber"),
                    "outOfControlPerformance", Json.str(h, "outOfControlPerformance"),
                    "hiddenTroubleDescribe", Json.str(h, "hiddenTroubleDescribe"), "reportTime", reported(h)));
        }
        return numbered(out);
    }

    /** b{year}: the group's 重大 or 一般 hidden dangers reported per month. */
    static Object hazardTrend(Req req, boolean greatOnes) {
        String year = year(req);
        List<JsonObject> hidden = hidden(req.store, group(req));
        List<JsonObject> out = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            String ym = year + "-" + month(m);
            long n = hidden.stream().filter(h -> great(h) == greatOnes && reported(h).startsWith(ym)).count();
            out.add(Json.obj("serialNumber", String.valueOf(m), "month", String.valueOf(m), "sum", String.valueOf(n)));
        }
        return out;
    }

    // ------------------------------------------------------------------ group: 风险统计

    /** b{startTime,endTime}: per unit of the group, the risks identified in the range by grade. */
    static Object riskOfEachUnit(Req req) {
        String from = req.param("startTime");
        String to = req.param("endTime");
        List<JsonObject> out = new ArrayList<>();
        for (String unit : group(req)) {
            int[] c = new int[4];
            for (JsonObject r : risks(req.store, one(unit))) {
                if (within(riskTime(r), from, to)) {
                    String g = grade(r);
                    c[LOW.equals(g) ? 0 : ORDINARY.equals(g) ? 1 : LARGER.equals(g) ? 2 : 3]++;
                }
            }
            out.add(Json.obj("unitName", Org.unitName(req.store, unit), "low", c[0], "ordinary", c[1], "larger", c[2],
                    "great", c[3], "sum", sum(c)));
        }
        return numbered(out);
    }

    /** b{unitSn,isWithLower}: the units' risks as the ledger holds them, with the unit's name. */
    static List<JsonObject> riskChecklist(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : risks(req.store, chosen(req))) {
            JsonObject o = Json.copy(r);
            o.addProperty("unitName", Org.unitName(req.store, Json.str(r, "unitSn")));
            out.add(o);
        }
        return numbered(out);
    }

    /** b{unitSn,isWithLower}: the units' annual (0) or special (1) identifications with their risk counts. */
    static List<JsonObject> identifications(Req req, String type) {
        Map<String, JsonObject> byList = new LinkedHashMap<>();
        for (JsonObject r : risks(req.store, chosen(req))) {
            boolean named = !Json.empty(r, "riskListNumbers") || !Json.empty(r, "riskListName");
            if (!type.equals(Json.str(r, "identifyType", "0")) || !named && "1".equals(type)) {
                continue;
            }
            String year = riskTime(r).length() >= 4 ? riskTime(r).substring(0, 4) : "";
            String key = Json.str(r, "unitSn") + "/" + (named ? Json.str(r, "riskListNumbers", Json.str(r, "riskListName"))
                    : year + "/" + Json.str(r, "identifyDepartmentSn"));
            JsonObject row = byList.computeIfAbsent(key, k -> Json.obj("unitName", Org.unitName(req.store, Json.str(r, "unitSn")),
                    "riskListNumbers", Json.str(r, "riskListNumbers"), "identifyWay", Json.str(r, "identifyWay"),
                    "identifyDepartmentName", riskDepartmentName(req.store, r),
                    "riskListName", named ? Json.str(r, "riskListName") : year + "年度风险辨识",
                    "riskPointType", Json.str(r, "riskPointType"), "sum", "0"));
            row.addProperty("sum", String.valueOf(Json.integer(row, "sum", 0) + 1));
        }
        return numbered(new ArrayList<>(byList.values()));
    }

    // ------------------------------------------------------------------ group: 风险预警统计

    /** q year: the group's violations and hidden dangers per month. */
    static Object generalTrend(Req req) {
        String year = year(req);
        List<JsonObject> hidden = hidden(req.store, group(req));
        List<JsonObject> violations = violations(req.store, group(req));
        List<JsonObject> out = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            String ym = year + "-" + month(m);
            long v = violations.stream().filter(x -> violationTime(x).startsWith(ym)).count();
            long general = hidden.stream().filter(h -> !great(h) && reported(h).startsWith(ym)).count();
            long serious = hidden.stream().filter(h -> great(h) && reported(h).startsWith(ym)).count();
            out.add(Json.obj("month", ym, "time", String.valueOf(m), "allViolations", String.valueOf(v),
                    "generalHidden", String.valueOf(general), "seriousHidden", String.valueOf(serious),
                    "allCount", String.valueOf(v + general + serious)));
        }
        return out;
    }

    /** b{unitSn,isWithLower}: the units' hidden dangers by unit and location. */
    static List<JsonObject> hiddenZoning(Req req) {
        List<JsonObject> out = new ArrayList<>();
        count(hidden(req.store, chosen(req)), h -> Json.str(h, "unitSn") + "\n" + hiddenLocation(req.store, h), 2,
                h -> great(h) ? 1 : 0).forEach((key, c) -> {
            String unit = key.substring(0, key.indexOf('\n'));
            out.add(Json.obj("unitSn", unit, "unitName", Org.unitName(req.store, unit), "locationName",
                    key.substring(key.indexOf('\n') + 1), "generalHidden", c[0], "seriousHidden", c[1], "allHidden", sum(c)));
        });
        return numbered(out);
    }

    /** b{unitSn,isWithLower}: the units' violations by unit, location and level. */
    static List<JsonObject> violationZoning(Req req) {
        List<JsonObject> out = new ArrayList<>();
        count(violations(req.store, chosen(req)), v -> Json.str(v, "unitSn") + "\n" + violationLocation(req.store, v), 3,
                v -> Json.integer(v, "threeViolationsLevel", -1)).forEach((key, c) -> {
            String unit = key.substring(0, key.indexOf('\n'));
            out.add(Json.obj("unitSn", unit, "unitName", Org.unitName(req.store, unit), "locationName",
                    key.substring(key.indexOf('\n') + 1), "generalViolations", c[0], "moreViolations", c[1],
                    "seriousViolations", c[2], "allViolations", sum(c)));
        });
        return numbered(out);
    }

    // ------------------------------------------------------------------ group: 三违统计

    /** b{startTime,endTime}: per unit of the group, its violations of the range by class. */
    static List<JsonObject> violationsOfEachUnit(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (String unit : group(req)) {
            int[] c = new int[4];
            for (JsonObject v : violationsInRange(req, one(unit))) {
                int i = Json.integer(v, "violationClassify", -1);
                if (i >= 0 && i < 4) {
                    c[i]++;
                }
            }
            out.add(classes(Json.obj("unitSn", unit, "unitName", Org.unitName(req.store, unit)), c));
        }
        return numbered(out);
    }

    /** q year: the group's violations per month by class. */
    static Object violationsChange(Req req) {
        String year = year(req);
        List<JsonObject> violations = violations(req.store, group(req));
        List<JsonObject> out = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            String ym = year + "-" + month(m);
            int[] c = new int[4];
            for (JsonObject v : violations) {
                int i = Json.integer(v, "violationClassify", -1);
                if (violationTime(v).startsWith(ym) && i >= 0 && i < 4) {
                    c[i]++;
                }
            }
            out.add(classes(Json.obj("month", ym, "time", String.valueOf(m)), c));
        }
        return numbered(out);
    }

    /** The class counters (0 指挥, 1 作业, 2 劳动纪律, 3 其他) under the bean's names. */
    static JsonObject classes(JsonObject row, int[] c) {
        row.addProperty("illegalCommand", c[0]);
        row.addProperty("illegalOperation", c[1]);
        row.addProperty("violationLaborDiscipline", c[2]);
        row.addProperty("other", c[3]);
        row.addProperty("allCount", sum(c));
        return row;
    }
}
