// Stand-in backend (stubs/server): login, session and department switch, own profile, passwords, SMS code.
package standin.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.server.core.ApiError;
import standin.server.core.Json;
import standin.server.core.Org;
import standin.server.core.Req;
import standin.server.core.Router;
import standin.server.core.Session;
import standin.server.core.Store;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables: user (seed/org.json; password -> pwdMd5 at start), permission (seed/auth.json),
 * smsCode {mobileNumber, code, expiresAt (epoch ms)} - the last code of a number is what
 * forgetpassword accepts; it is printed to the server log and readable by {@link #lastSmsCode}.
 */
public final class AuthRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long SMS_VALID_MILLIS = 5 * 60_000L;

    private AuthRoutes() {
    }

    public static void register(Router r, Store s) {
        for (JsonObject u : s.table("user").all()) {
            if (u.has("password")) {
                u.addProperty("pwdMd5", md5(Json.str(u, "password", "")));
                u.remove("password");
            }
        }
        s.table("permission");
        s.table("smsCode");

        r.open("POST", "basics/auth/login", AuthRoutes::login);
        r.get("basics/auth", req -> userInfo(req.store, req.session()));
        r.get("basics/auth/firstdepartmentapp", AuthRoutes::firstDepartments);
        r.put("basics/auth/firstdepartment", AuthRoutes::setFirstDepartment);
        r.get("basics/auth/permission", AuthRoutes::switchDepartment);
        r.put("basics/auth/password", AuthRoutes::changePassword);
        r.open("GET", "basics/auth/smscode", AuthRoutes::smsCode);
        r.open("PUT", "basics/auth/forgetpassword", AuthRoutes::forgetPassword);
        r.post("basics/users/headsculpture", AuthRoutes::headSculpture);
    }

    /** Lower-case hex MD5 (what the app sends as pwd). */
    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last SMS code sent to that number (for tests), or null. */
    public static String lastSmsCode(Store s, String mobileNumber) {
        JsonObject row = s.table("smsCode").query().eq("mobileNumber", mobileNumber).first();
        return Json.str(row, "code");
    }

    private static boolean samePwd(JsonObject user, String md5) {
        return md5 != null && md5.trim().equalsIgnoreCase(Json.str(user, "pwdMd5"));
    }

    /** body {from, mobileNumber, pwd: MD5} -> the token. */
    static Object login(Req req) {
        String mobile = req.param("mobileNumber");
        if (Json.empty(mobile) || Json.empty(req.param("pwd"))) {
            throw ApiError.fail("账号密码不能为空");
        }
        JsonObject user = Org.userByMobile(req.store, mobile);
        if (user == null) {
            throw ApiError.fail("用户不存在");
        }
        if (!samePwd(user, req.param("pwd"))) {
            throw ApiError.fail("密码错误");
        }
        if (Org.disabled(user)) {
            throw new ApiError(ApiError.USER_FILTERED, "用户已被禁用");
        }
        String dept = Org.defaultDepartment(user);
        if (dept == null) {
            throw ApiError.fail("用户未分配部门");
        }
        return req.store.sessions.open(Json.str(user, "userSn"), dept, true).token;
    }

    /** UserInfo {user{...}, resourceList[Resource]} of the session's user in the session's department. */
    public static JsonObject userInfo(Store s, Session session) {
        JsonObject u = Org.user(s, session.userSn);
        JsonObject user = Json.pick(u, "id", "userSn", "userName", "mobileNumber", "headSculpture", "postName",
                "isBloc", "region", "bucket", "status");
        user.addProperty("unitSn", session.unitSn);
        user.addProperty("unitName", Org.unitName(s, session.unitSn));
        user.addProperty("topUnitSn", session.topUnitSn);
        user.addProperty("departmentSn", session.departmentSn);
        user.addProperty("departmentName", Org.departmentName(s, session.departmentSn));
        List<String> granted = Json.strings(Json.arr(u, "permissionSns"));
        JsonArray resources = new JsonArray();
        for (JsonObject p : s.table("permission").all()) {
            if (granted.contains("*") || granted.contains(Json.str(p, "permissionSn"))) {
                resources.add(Json.pick(p, "id", "permissionSn", "permissionName", "permissionKey",
                        "parentPermissionSn", "hasMenuChildren"));
            }
        }
        return Json.obj("user", user, "resourceList", resources);
    }

    /** The units the user belongs to, each with the user's departments there as children. */
    static Object firstDepartments(Req req) {
        Map<String, JsonObject> units = new LinkedHashMap<>();
        for (String d : Org.departmentsOf(req.user())) {
            JsonObject dept = Org.department(req.store, d);
            if (dept == null) {
                continue;
            }
            String unitSn = Json.str(dept, "unitSn");
            String unitName = Org.unitName(req.store, unitSn);
            JsonObject unit = units.get(unitSn);
            if (unit == null) {
                unit = Json.obj("unitSn", unitSn, "unitName", unitName, "departmentSn", null, "departmentName", null,
                        "children", new JsonArray());
                units.put(unitSn, unit);
            }
            unit.getAsJsonArray("children").add(Json.obj("unitSn", unitSn, "unitName", unitName,
                    "departmentSn", d, "departmentName", Json.str(dept, "departmentName"), "children", null));
        }
        return new java.util.ArrayList<>(units.values());
    }

    private static String ownDepartment(Req req) {
        String dept = req.q("departmentSn");
        if (Json.empty(dept)) {
            throw ApiError.fail("请选择部门");
        }
        if (!Org.departmentsOf(req.user()).contains(dept)) {
            throw ApiError.fail("您不属于该部门");
        }
        return dept;
    }

    /** ?departmentSn - the department a fresh login lands in. */
    static Object setFirstDepartment(Req req) {
        req.user().addProperty("firstDepartmentSn", ownDepartment(req));
        return null;
    }

    /** ?departmentSn -> a new token bound to that department (the old token keeps its own). */
    static Object switchDepartment(Req req) {
        return req.store.sessions.open(req.userSn(), ownDepartment(req), false).token;
    }

    /** body {from, mobileNumber, oldPwd: MD5, newPwd: MD5} for the logged-in user. */
    static Object changePassword(Req req) {
        JsonObject user = req.user();
        String mobile = req.param("mobileNumber");
        if (!Json.empty(mobile) && !mobile.trim().equals(Json.str(user, "mobileNumber"))) {
            throw ApiError.fail("手机号与当前登录用户不一致");
        }
        if (!samePwd(user, req.param("oldPwd"))) {
            throw ApiError.fail("原密码错误");
        }
        String newPwd = req.param("newPwd");
        if (Json.empty(newPwd)) {
            throw ApiError.fail("新密码不能为空");
        }
        user.addProperty("pwdMd5", newPwd.trim().toLowerCase());
        return null;
    }

    /** ?mobileNumber - makes a 6-digit code, valid 5 minutes, and "sends" it (server log). */
    static Object smsCode(Req req) {
        String mobile = req.q("mobileNumber");
        if (Org.userByMobile(req.store, mobile) == null) {
            throw ApiError.fail("该手机号未注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        req.store.table("smsCode").all().removeIf(r -> mobile.trim().equals(Json.str(r, "mobileNumber")));
        req.store.table("smsCode").insert(Json.obj("mobileNumber", mobile.trim(), "code", code,
                "expiresAt", System.currentTimeMillis() + SMS_VALID_MILLIS));
        Router.log("SMS code for " + mobile.trim() + ": " + code);
        return null;
    }

    /** body {from, mobileNumber, pwd: MD5, smsCode} - the code must be the last one sent and unexpired. */
    static Object forgetPassword(Req req) {
        String mobile = req.param("mobileNumber");
        JsonObject user = Org.userByMobile(req.store, mobile);
        if (user == null) {
            throw ApiError.fail("该手机号未注册");
        }
        JsonObject sms = req.store.table("smsCode").query().eq("mobileNumber", mobile.trim()).first();
        String code = req.param("smsCode");
        if (sms == null || code == null || !code.trim().equals(Json.str(sms, "code"))
                || System.currentTimeMillis() > Long.parseLong(Json.str(sms, "expiresAt"))) {
            throw ApiError.fail("验证码错误或已过期");
        }
        String pwd = req.param("pwd");
        if (Json.empty(pwd)) {
            throw ApiError.fail("新密码不能为空");
        }
        user.addProperty("pwdMd5", pwd.trim().toLowerCase());
        req.store.table("smsCode").delete(sms);
        return null;
    }

    /** body {userSn, headSculpture: URL} - read back as user.headSculpture. */
    static Object headSculpture(Req req) {
        String userSn = req.param("userSn", req.userSn());
        if (!userSn.equals(req.userSn())) {
            throw ApiError.fail("只能修改本人头像");
        }
        req.user().addProperty("headSculpture", req.param("headSculpture", ""));
        return null;
    }
}
