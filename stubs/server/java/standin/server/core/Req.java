// Stand-in backend (stubs/server): one request - query values, JSON body, the caller's session.
package standin.server.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values are read as text whatever JSON type the app sent (numbers as "1"), so "1" and 1 behave
 * the same. WKT and other text is passed through untouched.
 */
public class Req {

    public final HttpExchange exchange;
    public final Store store;
    public final String method;
    /** Path without the leading "/api/" and without a trailing slash, e.g. "basics/auth/login". */
    public final String path;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final byte[] raw;
    private JsonElement bodyElement;
    private boolean parsed;
    Session session;

    public Req(HttpExchange exchange, Store store, String path) throws IOException {
        this.exchange = exchange;
        this.store = store;
        this.method = exchange.getRequestMethod().toUpperCase();
        this.path = path;
        String q = exchange.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                query.putIfAbsent(k, v);
            }
        }
        try (InputStream in = exchange.getRequestBody()) {
            this.raw = in.readAllBytes();
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** A query value, or null when absent. */
    public String q(String name) {
        return query.get(name);
    }

    public String q(String name, String def) {
        String v = query.get(name);
        return v == null ? def : v;
    }

    public int qInt(String name, int def) {
        String v = query.get(name);
        try {
            return v == null || v.trim().isEmpty() ? def : (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The body as JSON (null when empty or not JSON). */
    public JsonElement bodyElement() {
        if (!parsed) {
            parsed = true;
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) {
                try {
                    bodyElement = JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    bodyElement = null;
                }
            }
        }
        return bodyElement;
    }

    /** The body as a JSON object ({} when empty, not JSON, or not an object). Live: copy before storing. */
    public JsonObject body() {
        JsonElement e = bodyElement();
        if (e == null || !e.isJsonObject()) {
            JsonObject empty = new JsonObject();
            bodyElement = empty;
            parsed = true;
            return empty;
        }
        return e.getAsJsonObject();
    }

    /** A value from the JSON body, else from the query; as text, null when absent. */
    public String param(String name) {
        String v = Json.str(body(), name);
        return v != null ? v : query.get(name);
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null ? def : v;
    }

    public int paramInt(String name, int def) {
        String v = param(name);
        try {
            return v == null || v.trim().isEmpty() ? def : (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Paging: current (1-based, default 1). */
    public int current() {
        return paramInt("current", 1);
    }

    /** Paging: size (default 10; -1 = all). */
    public int size() {
        return paramInt("size", 10);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The raw Authorization header (the token). */
    public String token() {
        return header("Authorization");
    }

    /** The caller's session (checked by the router for routes that need one); 4001 when there is none. */
    public Session session() {
        if (session == null) {
            session = store.sessions.check(token());
        }
        return session;
    }

    public String userSn() {
        return session().userSn;
    }

    public String departmentSn() {
        return session().departmentSn;
    }

    public String unitSn() {
        return session().unitSn;
    }

    public String topUnitSn() {
        return session().topUnitSn;
    }

    /** The caller's user row (live). */
    public JsonObject user() {
        return Org.user(store, userSn());
    }

    /** The caller's user name. */
    public String userName() {
        return Json.str(user(), "userName");
    }
}
