// Stand-in backend (stubs/server): users, departments and units for the pickers, frequently used users.
package standin.server.routes;

import com.google.gson.JsonObject;

import standin.server.core.ApiError;
import standin.server.core.Json;
import standin.server.core.Org;
import standin.server.core.Page;
import standin.server.core.Req;
import standin.server.core.Router;
import standin.server.core.Store;

import java.util.ArrayList;
import java.util.List;

/**
 * Tables: unit, department, user (seed/org.json, see {@link Org}); frequentlyUser {id, ownerSn,
 * userSn, type 1 rectifier | 2 re-examiner | 3 supervisor} (snField id).
 * Department and unit lists are flat with parentSn ("" = root); array-valued seed fields are not
 * sent (several beans declare children/buyRole/userSns as String).
 */
public final class OrgRoutes {

    private OrgRoutes() {
    }

    public static void register(Router r, Store s) {
        s.table("frequentlyUser", "id");

        r.get("basics/departments/departmentByUnitSn", req -> departments(req, req.q("unitSn")));
        r.get("basics/departments/presentdepartment", req -> departments(req, req.q("unitSn")));
        r.get("basics/departments/departmentbyuser", OrgRoutes::usersOfDepartment);
        r.get("basics/departments/task/searchTaskUser", OrgRoutes::searchUsers);
        r.get("basics/departments/hidden", OrgRoutes::reportTargets);
        r.get("basics/departments/unitTrees", OrgRoutes::unitTree);
        r.get("basics/users/chargeUsers", req -> responsibleUsers(req, "chargeUserSns", true));
        r.get("basics/users/director", req -> responsibleUsers(req, "directorUserSns", false));
        r.post("basics/users/getUserInfoSameUnit", OrgRoutes::userPage);
        r.post("basics/users/page", OrgRoutes::userPage);
        r.post("basics/users/pageapp", OrgRoutes::userPage);
        r.post("basics/users/getMyFrequentlyUser", OrgRoutes::frequentUsers);
        r.post("basics/users/addMyFrequentlyUser", OrgRoutes::addFrequentUser);
        r.post("basics/users/delMyFrequentlyUser", OrgRoutes::deleteFrequentUser);
    }

    /** A department row as personInfo / DepartmentThreeBean / RiskDepartment read it. */
    public static JsonObject departmentOut(Store s, JsonObject d) {
        String sn = Json.str(d, "departmentSn");
        String unitSn = Json.str(d, "unitSn");
        String parentSn = Json.str(d, "parentSn", "");
        JsonObject unit = Org.unit(s, unitSn);
        JsonObject o = Json.pick(d, "id", "departmentSn", "departmentName", "unitSn", "createTime");
        o.addProperty("parentSn", parentSn);
        o.addProperty("parentName", Org.departmentName(s, parentSn));
        o.addProperty("unitName", Json.str(unit, "unitName"));
        o.addProperty("topUnitSn", Json.str(unit, "topUnitSn", unitSn));
        o.addProperty("hasChildren", s.table("department").query().eq("parentSn", sn).count() > 0);
        o.addProperty("hasParent", !parentSn.isEmpty());
        o.addProperty("status", true);
        o.addProperty("userCount", Org.usersOfDepartment(s, sn).size());
        return o;
    }

    /** ?unitSn (default: the session's unit) -> the unit's departments, flat. */
    static Object departments(Req req, String unitSn) {
        String unit = Json.empty(unitSn) ? req.unitSn() : unitSn;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : Org.departmentsOfUnit(req.store, unit)) {
            out.add(departmentOut(req.store, d));
        }
        return out;
    }

    /** ?departmentSn -> the users of that department. */
    static Object usersOfDepartment(Req req) {
        String dept = req.q("departmentSn", req.departmentSn());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : Org.usersOfDepartment(req.store, dept)) {
            if (!Org.disabled(u)) {
                out.add(Org.userOut(req.store, u, dept));
            }
        }
        return out;
    }

    /** ?departmentSn, param -> users of the department and those below it whose name or number holds param. */
    static Object searchUsers(Req req) {
        String dept = req.q("departmentSn");
        String key = req.q("param", "").trim();
        List<String> depts = Json.empty(dept) ? new ArrayList<>() : Org.subtree(req.store, dept);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : req.store.table("user").all()) {
            if (Org.disabled(u)) {
                continue;
            }
            String in = null;
            if (depts.isEmpty()) {
                in = Org.departmentInUnit(req.store, u, req.unitSn());
            } else {
                for (String d : Org.departmentsOf(u)) {
                    if (depts.contains(d)) {
                        in = d;
                        break;
                    }
                }
            }
            if (in != null && (Json.str(u, "userName", "").contains(key) || Json.str(u, "mobileNumber", "").contains(key))) {
                out.add(Org.userOut(req.store, u, in));
            }
        }
        return out;
    }

    /**
     * Report-to targets for 上报: the responsible users of the departments above the caller's,
     * nearest first, then of the unit's other departments.
     */
    static Object reportTargets(Req req) {
        List<String> order = Org.ancestors(req.store, req.departmentSn());
        for (JsonObject d : Org.departmentsOfUnit(req.store, req.unitSn())) {
            String sn = Json.str(d, "departmentSn");
            if (!order.contains(sn) && !sn.equals(req.departmentSn())) {
                order.add(sn);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (String d : order) {
            for (String userSn : Json.strings(Json.arr(Org.department(req.store, d), "chargeUserSns"))) {
                JsonObject u = Org.user(req.store, userSn);
                if (u != null && !Org.disabled(u)) {
                    out.add(Json.obj("userSn", userSn, "userName", Json.str(u, "userName"),
                            "departmentSn", d, "departmentName", Org.departmentName(req.store, d)));
                }
            }
        }
        return out;
    }

    /**
     * ?departmentSn -> the department's responsible users (chargeUserSns) or supervisors
     * (directorUserSns); when it names none, those of the nearest department above that does.
     */
    static Object responsibleUsers(Req req, String field, boolean reportShape) {
        String dept = req.q("departmentSn", req.departmentSn());
        List<String> chain = new ArrayList<>();
        chain.add(dept);
        chain.addAll(Org.ancestors(req.store, dept));
        List<JsonObject> out = new ArrayList<>();
        for (String d : chain) {
            for (String userSn : Json.strings(Json.arr(Org.department(req.store, d), field))) {
                JsonObject u = Org.user(req.store, userSn);
                if (u == null || Org.disabled(u)) {
                    continue;
                }
                if (reportShape) {
                    out.add(Json.obj("userSn", userSn, "userName", Json.str(u, "userName"),
                            "departmentSn", d, "departmentName", Org.departmentName(req.store, d)));
                } else {
                    out.add(Org.userOut(req.store, u, d));
                }
            }
            if (!out.isEmpty()) {
                break;
            }
        }
        return out;
    }

    /** ?unitSn (default: the session's unit) -> the unit and all units below it, flat. */
    static Object unitTree(Req req) {
        String unitSn = req.q("unitSn", req.unitSn());
        List<JsonObject> out = new ArrayList<>();
        for (String sn : Org.unitSubtree(req.store, unitSn)) {
            JsonObject u = Org.unit(req.store, sn);
            JsonObject o = Json.pick(u, "id", "unitSn", "unitName", "abbreviation", "createTime");
            o.addProperty("parentSn", Json.str(u, "parentSn", ""));
            o.addProperty("parentName", Org.unitName(req.store, Json.str(u, "parentSn")));
            o.addProperty("topUnitSn", Json.str(u, "topUnitSn", sn));
            o.addProperty("isUnit", "true");
            o.addProperty("hasChildren", String.valueOf(req.store.table("unit").query().eq("parentSn", sn).count() > 0));
            o.addProperty("status", "true");
            out.add(o);
        }
        return out;
    }

    /**
     * body {current, size, unitSn, userName, status} -> a page of the unit's users (status "1" =
     * active only). Serves getUserInfoSameUnit, users/page and users/pageapp.
     */
    static Object userPage(Req req) {
        String unitSn = req.param("unitSn", req.unitSn());
        String name = req.param("userName", "").trim();
        String status = req.param("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : Org.usersOfUnit(req.store, unitSn)) {
            if ("1".equals(status) && Org.disabled(u)) {
                continue;
            }
            if (!Json.str(u, "userName", "").contains(name) && !Json.str(u, "mobileNumber", "").contains(name)) {
                continue;
            }
            rows.add(Org.userOut(req.store, u, Org.departmentInUnit(req.store, u, unitSn)));
        }
        return Page.of(rows, req);
    }

    /** body {current, size, type, unitSn} -> my frequently used users of that type (id = the entry's id). */
    static Object frequentUsers(Req req) {
        String unitSn = req.param("unitSn");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : req.store.table("frequentlyUser").query().eq("ownerSn", req.userSn())
                .eq("type", req.param("type")).newestFirst().list()) {
            JsonObject u = Org.user(req.store, Json.str(f, "userSn"));
            if (u == null || ("1".equals(req.param("status")) && Org.disabled(u))) {
                continue;
            }
            String dept = Json.empty(unitSn) ? Org.defaultDepartment(u) : Org.departmentInUnit(req.store, u, unitSn);
            if (dept == null) {
                continue;
            }
            JsonObject o = Org.userOut(req.store, u, dept);
            o.addProperty("id", Json.str(f, "id"));
            o.addProperty("type", Json.integer(f, "type", 0));
            rows.add(o);
        }
        return Page.of(rows, req);
    }

    /** body {userSn, type} - kept once per (me, user, type). */
    static Object addFrequentUser(Req req) {
        String userSn = req.param("userSn");
        String type = req.param("type");
        if (Org.user(req.store, userSn) == null) {
            throw ApiError.fail("用户不存在");
        }
        if (req.store.table("frequentlyUser").query().eq("ownerSn", req.userSn()).eq("userSn", userSn)
                .eq("type", type).first() == null) {
            req.store.table("frequentlyUser").insert(Json.obj("ownerSn", req.userSn(), "userSn", userSn,
                    "type", Json.integer(req.body(), "type", 0)), req.session());
        }
        return null;
    }

    /** body {id} - one of my entries. */
    static Object deleteFrequentUser(Req req) {
        JsonObject f = req.store.table("frequentlyUser").get(req.param("id"));
        if (f == null || !req.userSn().equals(Json.str(f, "ownerSn"))) {
            throw ApiError.fail("常用人员不存在");
        }
        req.store.table("frequentlyUser").delete(f);
        return null;
    }
}
