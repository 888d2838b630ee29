// Stand-in backend (stubs/server): lookups over the seeded organisation tables (user, department, unit) for every area.
package standin.server.core;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Tables (seed/org.json):
 * <ul>
 * <li>{@code unit} {unitSn, unitName, parentSn ("" = top), topUnitSn}</li>
 * <li>{@code department} {departmentSn, departmentName, parentSn ("" = root of its unit), unitSn,
 * chargeUserSns[] (responsible users: auditors / report-to), directorUserSns[] (supervisors)}</li>
 * <li>{@code user} {userSn, userName, mobileNumber, password (plain in the seed; the server keeps
 * only its MD5 in pwdMd5), departmentSns[], firstDepartmentSn, postName, headSculpture, isBloc,
 * region, bucket, status (1 active, 0 disabled), permissionSns[] ("*" = all)}</li>
 * </ul>
 */
public final class Org {

    private Org() {
    }

    public static JsonObject user(Store s, String userSn) {
        return s.table("user").get(userSn);
    }

    public static JsonObject department(Store s, String departmentSn) {
        return s.table("department").get(departmentSn);
    }

    public static JsonObject unit(Store s, String unitSn) {
        return s.table("unit").get(unitSn);
    }

    public static JsonObject userByMobile(Store s, String mobileNumber) {
        return Json.empty(mobileNumber) ? null : s.table("user").query().eq("mobileNumber", mobileNumber.trim()).first();
    }

    public static String userName(Store s, String userSn) {
        return Json.str(user(s, userSn), "userName");
    }

    public static String departmentName(Store s, String departmentSn) {
        return Json.str(department(s, departmentSn), "departmentName");
    }

    public static String unitName(Store s, String unitSn) {
        return Json.str(unit(s, unitSn), "unitName");
    }

    /** status 0/"0"/false = disabled; absent = active. */
    public static boolean disabled(JsonObject user) {
        String st = Json.str(user, "status");
        return st != null && (st.equals("0") || st.equalsIgnoreCase("false"));
    }

    /** The departments the user belongs to, in seed order. */
    public static List<String> departmentsOf(JsonObject user) {
        return Json.strings(Json.arr(user, "departmentSns"));
    }

    /** The user's department inside that unit (first one), or null. */
    public static String departmentInUnit(Store s, JsonObject user, String unitSn) {
        for (String d : departmentsOf(user)) {
            if (unitSn != null && unitSn.equals(Json.str(department(s, d), "unitSn"))) {
                return d;
            }
        }
        return null;
    }

    /** The department a fresh login lands in: firstDepartmentSn when still valid, else the first one. */
    public static String defaultDepartment(JsonObject user) {
        List<String> depts = departmentsOf(user);
        String first = Json.str(user, "firstDepartmentSn");
        if (first != null && depts.contains(first)) {
            return first;
        }
        return depts.isEmpty() ? null : depts.get(0);
    }

    /** Users that belong to the department (directly). */
    public static List<JsonObject> usersOfDepartment(Store s, String departmentSn) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : s.table("user").all()) {
            if (departmentsOf(u).contains(departmentSn)) {
                out.add(u);
            }
        }
        return out;
    }

    /** Users with a department in the unit. */
    public static List<JsonObject> usersOfUnit(Store s, String unitSn) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : s.table("user").all()) {
            if (departmentInUnit(s, u, unitSn) != null) {
                out.add(u);
            }
        }
        return out;
    }

    public static List<JsonObject> departmentsOfUnit(Store s, String unitSn) {
        return s.table("department").query().eq("unitSn", unitSn == null ? "-" : unitSn).list();
    }

    /** The department and all below it (depth first). */
    public static List<String> subtree(Store s, String departmentSn) {
        List<String> out = new ArrayList<>();
        if (department(s, departmentSn) == null) {
            return out;
        }
        out.add(departmentSn);
        for (int i = 0; i < out.size(); i++) {
            for (JsonObject d : s.table("department").query().eq("parentSn", out.get(i)).list()) {
                out.add(Json.str(d, "departmentSn"));
            }
        }
        return out;
    }

    /** The parents of a department, nearest first (not the department itself). */
    public static List<String> ancestors(Store s, String departmentSn) {
        List<String> out = new ArrayList<>();
        JsonObject d = department(s, departmentSn);
        while (d != null && !Json.empty(d, "parentSn") && !out.contains(Json.str(d, "parentSn"))) {
            String p = Json.str(d, "parentSn");
            out.add(p);
            d = department(s, p);
        }
        return out;
    }

    /** The unit and all units below it (depth first). */
    public static List<String> unitSubtree(Store s, String unitSn) {
        List<String> out = new ArrayList<>();
        if (unit(s, unitSn) == null) {
            return out;
        }
        out.add(unitSn);
        for (int i = 0; i < out.size(); i++) {
            for (JsonObject u : s.table("unit").query().eq("parentSn", out.get(i)).list()) {
                out.add(Json.str(u, "unitSn"));
            }
        }
        return out;
    }

    /**
     * A user as the pickers show one (no arrays, no password): id, userSn, userName, mobileNumber,
     * headSculpture, postName, status, and the department/unit given (or the user's default).
     */
    public static JsonObject userOut(Store s, JsonObject user, String departmentSn) {
        String dept = departmentSn != null ? departmentSn : defaultDepartment(user);
        JsonObject d = department(s, dept);
        String unitSn = Json.str(d, "unitSn");
        JsonObject o = Json.pick(user, "id", "userSn", "userName", "mobileNumber", "headSculpture", "postName", "status");
        o.addProperty("departmentSn", dept);
        o.addProperty("departmentName", Json.str(d, "departmentName"));
        o.addProperty("unitSn", unitSn);
        o.addProperty("unitName", unitName(s, unitSn));
        return o;
    }
}
