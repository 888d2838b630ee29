// Stand-in backend (stubs/server): notices (公告通知) - the unread/read lists and the detail that marks a notice read.
package standin.server.routes;

/*
 * Table notice (seed/notices.json; the app never creates notices):
 *   {noticeSn, unitSn, title, content (HTML), noticeType, departmentSn, publishUserSn, publishDate,
 *    noticeAttachment:[{attachmentUrl, attachmentPhysicalFilename, attachmentSize, attachmentType,
 *    attachmentExtensionName}], readUserSns:[userSn...]}
 * A notice is for the users of its unit. "state" is worked out per caller: 0 unread, 1 read (in
 * readUserSns). GET defense/notice/read adds the caller to readUserSns, so the notice moves from
 * the 未读 tab to the 已读 tab and leaves the home counter (DashboardRoutes.notices).
 * An attachment URL that starts with "/" (a seeded file under seed/files, served at /cos/...) is
 * answered as an absolute URL on the host the app called.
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

import java.util.ArrayList;
import java.util.List;

public final class NoticeBoardRoutes {

    private NoticeBoardRoutes() {
    }

    public static void register(Router r, Store s) {
        s.table("notice");
        r.post("defense/notice/page", NoticeBoardRoutes::page);
        r.get("defense/notice/read", NoticeBoardRoutes::read);
    }

    /** b{title, state "0" unread | "1" read, current, size} -> page of NoticeBean, newest first. */
    static Object page(Req req) {
        String me = req.userSn();
        String state = req.param("state");
        List<JsonObject> rows = req.store.table("notice").query().eq("unitSn", req.unitSn())
                .like("title", req.param("title"))
                .filter(n -> Json.empty(state) || state.equals(isRead(n, me) ? "1" : "0"))
                .orderBy("publishDate", true).list();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : rows) {
            out.add(out(req, n));
        }
        return Page.of(out, req);
    }

    /** q noticeSn -> NoticeBean; the caller has now read it. */
    static Object read(Req req) {
        JsonObject n = req.store.table("notice").get(req.q("noticeSn"));
        if (n == null || !String.valueOf(req.unitSn()).equals(Json.str(n, "unitSn"))) {
            throw ApiError.fail("公告不存在");
        }
        if (!isRead(n, req.userSn())) {
            JsonArray readers = Json.arr(n, "readUserSns");
            readers.add(req.userSn());
            n.add("readUserSns", readers);
        }
        return out(req, n);
    }

    static boolean isRead(JsonObject n, String userSn) {
        return Json.contains(Json.arr(n, "readUserSns"), userSn);
    }

    /** The row as NoticeBean reads it: names resolved, per-caller state, absolute attachment URLs. */
    static JsonObject out(Req req, JsonObject n) {
        JsonObject o = Json.copy(n);
        o.remove("readUserSns");
        o.addProperty("state", isRead(n, req.userSn()) ? 1 : 0);
        if (Json.empty(o, "publishUserName")) {
            o.addProperty("publishUserName", Org.userName(req.store, Json.str(n, "publishUserSn")));
        }
        if (Json.empty(o, "departmentName")) {
            o.addProperty("departmentName", Org.departmentName(req.store, Json.str(n, "departmentSn")));
        }
        if (Json.empty(o, "createTime")) {
            o.addProperty("createTime", Json.str(n, "publishDate"));
        }
        JsonArray atts = new JsonArray();
        for (JsonElement e : Json.arr(n, "noticeAttachment")) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("noticeSn", Json.str(n, "noticeSn"));
            String url = Json.str(a, "attachmentUrl");
            if (url != null && url.startsWith("/")) {
                a.addProperty("attachmentUrl", "http://" + req.header("Host") + url);
            }
            atts.add(a);
        }
        o.add("noticeAttachment", atts);
        return o;
    }
}
