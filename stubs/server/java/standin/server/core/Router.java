// Stand-in backend (stubs/server): the route table and the HTTP dispatch (envelope, auth check, errors).
package standin.server.core;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * API routes are registered by their path under /api/ as the Retrofit interfaces write it
 * ("basics/auth/login"); a trailing slash or space in the app's constant does not matter. Their
 * answer is always HTTP 200 with {code, message, data}: what the handler returns becomes data
 * (code 0, message "SUCCESS"), an {@link ApiError} becomes its code and message, anything else
 * code 500. Routes need a usable token unless registered with {@link #open}. Requests are run one
 * at a time (under the store's lock).
 */
public class Router implements HttpHandler {

    /** An /api/ handler: returns the envelope's data (a JsonElement, String, Number, List, Map or null). */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A handler outside /api/ that writes its own answer (files, update JSON). */
    public interface RawHandler {
        void handle(Req req) throws Exception;
    }

    private static final class Route {
        final Handler handler;
        final boolean auth;

        Route(Handler handler, boolean auth) {
            this.handler = handler;
            this.auth = auth;
        }
    }

    private final Store store;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, RawHandler> raw = new LinkedHashMap<>();
    private final List<String[]> rawPrefixes = new ArrayList<>();
    private final Map<String, RawHandler> rawPrefixHandlers = new LinkedHashMap<>();
    public static boolean verbose = Boolean.getBoolean("standin.verbose");

    public Router(Store store) {
        this.store = store;
    }

    static String norm(String path) {
        String p = path.trim();
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1).trim();
        }
        return p;
    }

    private void add(String method, String path, Handler h, boolean auth) {
        String key = method + " " + norm(path);
        if (routes.containsKey(key)) {
            throw new IllegalStateException("route registered twice: " + key);
        }
        routes.put(key, new Route(h, auth));
    }

    public void get(String path, Handler h) {
        add("GET", path, h, true);
    }

    public void post(String path, Handler h) {
        add("POST", path, h, true);
    }

    public void put(String path, Handler h) {
        add("PUT", path, h, true);
    }

    public void delete(String path, Handler h) {
        add("DELETE", path, h, true);
    }

    /** A route that needs no token (login, SMS code, forgot password...). */
    public void open(String method, String path, Handler h) {
        add(method.toUpperCase(), path, h, false);
    }

    /** A non-API path (exact, e.g. "/update-doubleDefense.json"). */
    public void raw(String method, String path, RawHandler h) {
        raw.put(method.toUpperCase() + " /" + norm(path), h);
    }

    /** A non-API path prefix (e.g. "/cos/"): every path under it goes to the handler. */
    public void rawPrefix(String method, String prefix, RawHandler h) {
        rawPrefixes.add(new String[]{method.toUpperCase(), prefix});
        rawPrefixHandlers.put(method.toUpperCase() + " " + prefix, h);
    }

    public boolean has(String method, String path) {
        return routes.containsKey(method.toUpperCase() + " " + norm(path));
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String path = Req.decode(ex.getRequestURI().getRawPath()).trim();
            if (path.startsWith("/api/")) {
                api(ex, method, norm(path.substring(5)));
                return;
            }
            RawHandler h = raw.get(method + " " + path);
            if (h == null) {
                for (String[] p : rawPrefixes) {
                    if (p[0].equals(method) && path.startsWith(p[1])) {
                        h = rawPrefixHandlers.get(p[0] + " " + p[1]);
                        break;
                    }
                }
            }
            if (h == null) {
                log(method + " " + path + " -> HTTP 404 (no such path)");
                send(ex, 404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req req = new Req(ex, store, path);
            h.handle(req);
            if (verbose) {
                log(method + " " + path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // client gone
            }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String method, String path) throws IOException {
        Route route = routes.get(method + " " + path);
        JsonObject env;
        byte[] out = null;
        if (route == null) {
            boolean otherVerb = false;
            for (String k : routes.keySet()) {
                if (k.substring(k.indexOf(' ') + 1).equals(path)) {
                    otherVerb = true;
                    break;
                }
            }
            env = envelope(404, (otherVerb ? "请求方式不支持: " : "接口不存在: ") + method + " /api/" + path, null);
            log(method + " /api/" + path + " -> no route");
        } else {
            Req req = new Req(ex, store, path);
            try {
                Object data;
                synchronized (store.lock) {
                    if (route.auth) {
                        req.session = store.sessions.check(req.token());
                    }
                    data = route.handler.handle(req);
                    env = envelope(0, "SUCCESS", data);
                    // serialized under the lock: data may hold live rows
                    out = Json.GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
                }
            } catch (ApiError e) {
                env = envelope(e.code, e.getMessage(), null);
            } catch (Exception e) {
                e.printStackTrace();
                env = envelope(ApiError.FAIL, "服务器错误: " + e, null);
            }
            if (verbose || env.get("code").getAsInt() != 0) {
                log(method + " /api/" + path + " -> " + env.get("code").getAsInt() + " " + env.get("message").getAsString());
            }
        }
        if (out == null) {
            out = Json.GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
        }
        send(ex, 200, "application/json;charset=UTF-8", out);
    }

    /** {code, message, data}. */
    public static JsonObject envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", Json.of(data));
        return o;
    }

    public static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        if ("HEAD".equalsIgnoreCase(ex.getRequestMethod())) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    public static void log(String line) {
        System.out.println("[standin] " + line);
    }
}
