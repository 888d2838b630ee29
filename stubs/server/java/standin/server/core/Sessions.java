// Stand-in backend (stubs/server): token -> session, with the 4001/4003/4005 answers for unusable tokens.
package standin.server.core;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tokens live as long as {@code -Dstandin.tokenTtlMinutes} (default 1440). With
 * {@code -Dstandin.singleLogin=true} a new login of a user makes that user's older tokens answer
 * 4005 (logged in elsewhere); by default older tokens stay usable.
 */
public class Sessions {

    private static final SecureRandom RANDOM = new SecureRandom();
    private final Store store;
    private final Map<String, Session> byToken = new LinkedHashMap<>();

    Sessions(Store store) {
        this.store = store;
    }

    private static long ttlMillis() {
        return Long.getLong("standin.tokenTtlMinutes", 1440L) * 60_000L;
    }

    /** A new token for the user in that department (the department fixes unitSn/topUnitSn). */
    public synchronized Session open(String userSn, String departmentSn, boolean newLogin) {
        if (newLogin && Boolean.getBoolean("standin.singleLogin")) {
            for (Session s : byToken.values()) {
                if (s.userSn.equals(userSn) && s.code == 0) {
                    s.code = ApiError.LOGGED_ELSEWHERE;
                    s.message = "账号已在其他设备登录";
                }
            }
        }
        JsonObject dept = Org.department(store, departmentSn);
        String unitSn = dept == null ? null : Json.str(dept, "unitSn");
        JsonObject unit = Org.unit(store, unitSn);
        String topUnitSn = unit == null ? null : Json.str(unit, "topUnitSn", unitSn);
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) {
            token.append(String.format("%02x", x));
        }
        Session s = new Session(token.toString(), userSn, departmentSn, unitSn, topUnitSn,
                System.currentTimeMillis() + ttlMillis());
        byToken.put(s.token, s);
        return s;
    }

    /** The session of a token, or null - no checks. */
    public synchronized Session find(String token) {
        return token == null ? null : byToken.get(token.trim());
    }

    /**
     * The usable session of the token, else ApiError: 4001 for none/unknown/expired, the stored
     * code (e.g. 4005) for a replaced one, 4003 when the user has been disabled.
     */
    public synchronized Session check(String token) {
        Session s = find(token);
        if (s == null || System.currentTimeMillis() > s.expiresAt) {
            throw new ApiError(ApiError.UNAUTHORIZED, "登录已过期，请重新登录");
        }
        if (s.code != 0) {
            throw new ApiError(s.code, s.message);
        }
        JsonObject user = Org.user(store, s.userSn);
        if (user == null || Org.disabled(user)) {
            throw new ApiError(ApiError.USER_FILTERED, "用户已被禁用");
        }
        return s;
    }

    /** Test hook: the token now answers 4001 (expired). */
    public synchronized void expire(String token) {
        Session s = find(token);
        if (s != null) {
            s.expiresAt = 0;
        }
    }

    /** Test hook: the token now answers {@code code} with {@code message} (e.g. 4005). */
    public synchronized void invalidate(String token, int code, String message) {
        Session s = find(token);
        if (s != null) {
            s.code = code;
            s.message = message;
        }
    }

    public synchronized List<Session> ofUser(String userSn) {
        List<Session> out = new ArrayList<>();
        for (Session s : byToken.values()) {
            if (s.userSn.equals(userSn)) {
                out.add(s);
            }
        }
        return out;
    }
}
