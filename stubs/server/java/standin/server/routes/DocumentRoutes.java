// Stand-in backend (stubs/server): documents - archive file types and files (安全档案, 档案文件), post duties and work-flow cards.
package standin.server.routes;

/*
 * Tables of seed/documents.json (the app never creates these):
 *   fileType {fileTypeSn, fileTypeName, isInherent "1" the four fixed categories "0" 规程措施 "1" 安全文件
 *     "2" 安全制度 "3" 安全须知 (unitSn "" = every unit; the work menu opens them) | "0" a unit's own type
 *     (a tab of 档案文件), status "2" in use}
 *   archivesManagement {archivesManagementSn, unitSn, fileTypeSn, fileName, year, outline (HTML),
 *     status "2" published, departmentSns [] (the departments it is given to, with those below them;
 *     empty = the whole unit), isStudy 1 = staff must study it, userResponse {userSn, startTime,
 *     endTime, requirement} (who set the study and how), noticeAttachment [{attachmentUrl,
 *     attachmentPhysicalFilename, attachmentSize, attachmentType, attachmentExtensionName}], createTime}
 *   archivesStudyRecord {archivesStudyRecordSn, archivesManagementSn, archivesStudySn, userSn, content,
 *     archivesStudyRecordAttachment [same shape as noticeAttachment], createTime} - what staff wrote
 *     after studying a file; GET defense/archivesStudy/all lists them (the study-task screens add to it).
 *   post {postSn, unitSn, departmentSn, postName, userSns [...], responsibility (HTML)}
 *   postFlowCard {postFlowCardSn, postSns [...], postFlowCardName, operationProcedure (HTML),
 *     mattersNeedAttention (HTML)}
 * An attachment URL starting with "/" (a file under seed/files, served at /cos/...) is answered as an
 * absolute URL on the host the app called.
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

public final class DocumentRoutes {

    private DocumentRoutes() {
    }

    public static void register(Router r, Store s) {
        s.table("fileType");
        s.table("archivesManagement");
        s.table("archivesStudyRecord");
        s.table("post");
        s.table("postFlowCard");
        r.post("defense/filetype/list", DocumentRoutes::fileTypes);
        r.post("defense/archivesManagementDepartment/appPage", DocumentRoutes::files);
        r.get("defense/archivesManagement/detail", DocumentRoutes::file);
        r.get("defense/archivesStudy/all", DocumentRoutes::studyRecords);
        r.get("basics/posts/responsibility", DocumentRoutes::postDuties);
        r.get("defense/postflowcard/my", DocumentRoutes::postCards);
    }

    /** b{current, size, status, isInherent?}: the file types of the caller's unit (and the shared ones). */
    static Object fileTypes(Req req) {
        List<JsonObject> rows = req.store.table("fileType").query()
                .filter(t -> Json.empty(t, "unitSn") || Json.str(t, "unitSn").equals(req.unitSn()))
                .eq("status", req.param("status"))
                .eq("isInherent", req.param("isInherent"))
                .orderBy("fileTypeSn", false).list();
        return Page.of(rows, req);
    }

    /**
     * b{current, size, fileTypeSn, fileName (part of the name), status, isApp}: the files of that type
     * given to the caller's department, newest first.
     */
    static Object files(Req req) {
        List<String> mine = new ArrayList<>();
        mine.add(req.departmentSn());
        mine.addAll(Org.ancestors(req.store, req.departmentSn()));
        List<JsonObject> rows = req.store.table("archivesManagement").query().eq("unitSn", req.unitSn())
                .eq("fileTypeSn", req.param("fileTypeSn"))
                .eq("status", req.param("status"))
                .like("fileName", req.param("fileName"))
                .filter(f -> given(f, mine))
                .newestFirst().list();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : rows) {
            out.add(fileOut(req, f));
        }
        return Page.of(out, req);
    }

    static boolean given(JsonObject file, List<String> departments) {
        JsonArray to = Json.arr(file, "departmentSns");
        if (to.size() == 0) {
            return true;
        }
        for (String d : departments) {
            if (Json.contains(to, d)) {
                return true;
            }
        }
        return false;
    }

    /** q archivesManagementSn -> the file (StudyDetailsMange). */
    static Object file(Req req) {
        JsonObject f = req.store.table("archivesManagement").get(req.q("archivesManagementSn"));
        if (f == null || !String.valueOf(req.unitSn()).equals(Json.str(f, "unitSn"))) {
            throw ApiError.fail("档案不存在");
        }
        return fileOut(req, f);
    }

    /** The file with its type's name, the study setter's name and absolute attachment URLs. */
    static JsonObject fileOut(Req req, JsonObject f) {
        JsonObject o = Json.copy(f);
        o.remove("departmentSns");
        JsonObject type = req.store.table("fileType").get(Json.str(f, "fileTypeSn"));
        o.addProperty("fileTypeName", Json.str(type, "fileTypeName"));
        JsonObject response = Json.child(f, "userResponse");
        if (response != null) {
            response = response.deepCopy();
            response.addProperty("userName", Org.userName(req.store, Json.str(response, "userSn")));
            o.add("userResponse", response);
        }
        o.add("noticeAttachment", attachments(req, Json.arr(f, "noticeAttachment")));
        return o;
    }

    /** q archivesManagementSn -> everyone's study records of the file, oldest first. */
    static Object studyRecords(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : req.store.table("archivesStudyRecord").query()
                .eq("archivesManagementSn", Json.empty(req.q("archivesManagementSn")) ? "-" : req.q("archivesManagementSn"))
                .orderBy("createTime", false).list()) {
            JsonObject o = Json.copy(rec);
            o.addProperty("userName", Org.userName(req.store, Json.str(rec, "userSn")));
            o.add("archivesStudyRecordAttachment", attachments(req, Json.arr(rec, "archivesStudyRecordAttachment")));
            out.add(o);
        }
        return out;
    }

    static JsonArray attachments(Req req, JsonArray list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject a = e.getAsJsonObject().deepCopy();
            String url = Json.str(a, "attachmentUrl");
            if (url != null && url.startsWith("/")) {
                a.addProperty("attachmentUrl", "http://" + req.header("Host") + url);
            }
            out.add(a);
        }
        return out;
    }

    /** The posts the user holds in the unit. */
    static List<JsonObject> myPosts(Store s, String userSn, String unitSn) {
        return s.table("post").query().eq("unitSn", Json.empty(unitSn) ? "-" : unitSn)
                .filter(p -> Json.contains(Json.arr(p, "userSns"), userSn))
                .orderBy("postSn", false).list();
    }

    /** q userSn, unitSn -> the user's posts with their responsibilities (PostDutyBean). */
    static Object postDuties(Req req) {
        String user = req.q("userSn", req.userSn());
        String unit = req.q("unitSn", req.unitSn());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : myPosts(req.store, user, unit)) {
            JsonObject o = Json.copy(p);
            o.remove("userSns");
            o.addProperty("departmentName", Org.departmentName(req.store, Json.str(p, "departmentSn")));
            o.addProperty("unitName", Org.unitName(req.store, unit));
            out.add(o);
        }
        return out;
    }

    /** -> the work-flow cards of the posts the caller holds in the current unit. */
    static Object postCards(Req req) {
        List<String> posts = new ArrayList<>();
        for (JsonObject p : myPosts(req.store, req.userSn(), req.unitSn())) {
            posts.add(Json.str(p, "postSn"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : req.store.table("postFlowCard").query().orderBy("postFlowCardSn", false).list()) {
            for (JsonElement p : Json.arr(c, "postSns")) {
                if (posts.contains(p.getAsString())) {
                    JsonObject o = Json.copy(c);
                    o.remove("postSns");
                    out.add(o);
                    break;
                }
            }
        }
        return out;
    }
}
