// Stand-in backend (stubs/server): message centre (pushed messages, unread count), push settings, device registration.
package standin.server.routes;

import com.google.gson.JsonObject;

import standin.server.core.ApiError;
import standin.server.core.Json;
import standin.server.core.Page;
import standin.server.core.Req;
import standin.server.core.Router;
import standin.server.core.Store;

import java.util.List;

/**
 * Tables: tencentMessageRecord (MessageBean rows, written by {@link standin.server.core.Push#send}
 * from the areas' flows); pushManagement {pushManagementSn, userSn, type} = the types a user
 * switched off; tencentMessagePull {userSn, token, ...body} = push device registrations.
 * Listing messages marks the listed ones read (they are sent with the state they had).
 */
public final class PushRoutes {

    private PushRoutes() {
    }

    public static void register(Router r, Store s) {
        s.table("tencentMessageRecord");
        s.table("pushManagement");
        s.table("tencentMessagePull");

        r.post("defense/tencentMessageRecord/page", PushRoutes::messages);
        r.get("defense/tencentMessageRecord/top", req -> String.valueOf(
                req.store.table("tencentMessageRecord").query().eq("toUserSn", req.userSn()).eq("isRead", 0).count()));
        r.get("defense/pushManagement", req -> req.store.table("pushManagement").query().eq("userSn", req.userSn()).list());
        r.post("defense/pushManagement", PushRoutes::setStatus);
        r.post("defense/tencentMessagePull/add", PushRoutes::registerDevice);
        r.open("DELETE", "defense/tencentMessagePull/delete", req -> {
            String token = req.q("token");
            req.store.table("tencentMessagePull").all().removeIf(row -> !Json.empty(token) && token.equals(Json.str(row, "token")));
            return null;
        });
    }

    /** body {current, size} -> a page of my messages, newest first; those listed become read. */
    static Object messages(Req req) {
        List<JsonObject> mine = req.store.table("tencentMessageRecord").query().eq("toUserSn", req.userSn()).newestFirst().list();
        JsonObject page = Page.of(mine, req);
        int current = Math.max(1, req.current());
        int size = req.size();
        int from = size < 1 ? 0 : Math.min(mine.size(), (current - 1) * size);
        int to = size < 1 ? mine.size() : Math.min(mine.size(), from + size);
        for (JsonObject m : mine.subList(from, to)) {
            m.addProperty("isRead", 1);
        }
        return page;
    }

    /** ?type (0-5), status (1 = off, 0 = on). */
    static Object setStatus(Req req) {
        int type = req.qInt("type", -1);
        int status = req.qInt("status", -1);
        if (type < 0 || type > 5 || (status != 0 && status != 1)) {
            throw ApiError.fail("参数错误");
        }
        JsonObject row = req.store.table("pushManagement").query().eq("userSn", req.userSn()).eq("type", type).first();
        if (status == 1 && row == null) {
            req.store.table("pushManagement").insert(Json.obj("userSn", req.userSn(), "type", type), req.session());
        } else if (status == 0 && row != null) {
            req.store.table("pushManagement").delete(row);
        }
        return null;
    }

    /** body (the push SDK's registration; kept as sent) + my userSn; one row per device token. */
    static Object registerDevice(Req req) {
        JsonObject row = Json.copy(req.body());
        String token = Json.str(row, "token");
        if (!Json.empty(token)) {
            req.store.table("tencentMessagePull").all().removeIf(r -> token.equals(Json.str(r, "token")));
        }
        row.addProperty("userSn", req.userSn());
        req.store.table("tencentMessagePull").insert(row, req.session());
        return null;
    }
}
