// Stand-in backend (stubs/server): job tickets of five kinds, their first review, appointment and second review.
package standin.server.routes;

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
import standin.server.core.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * Tables (snField "id"), one per kind, index = workType:
 *   0 hotWork  1 heightWork  2 electricityWork  3 finiteSpaceWork  4 hoistingWork
 * Ticket: the fields the app posts, plus submitter (the caller), nextReviewer, auditStatus,
 * applicationDate, number, approvalRecord[] and the records riskAnalysisRecord[] (with
 * securityMeasuresRecord[]), riskFactorsRecord[], samplingAnalysis[] (limited space), each with
 * its own id. Names (firemanName, guardianName, ...) are resolved when a ticket is sent.
 * workApplication (seed/jobticket.json): the templates {id, templateName, workType, state,
 * riskAnalysisTemplates[{..., securityMeasuresTemplates[]}], riskFactorsTemplates[]}.
 *
 * auditStatus: 1 待提交, 2 待初审, 3 待复审, 4 已通过, 5 初审未通过, 6 复审未通过, 7 待提交复审.
 *   save submit 0 -> 1; submit 1 (new or draft) or 4 (after a rejection) -> 2, nextReviewer = the
 *     responsible user of the submitter's department (or of a department above it);
 *   first review (riskAnalysisRecord): each record agreed (1) or rejected (2); once none is left
 *     open: any rejection -> 5, else -> 7;
 *   appoint (submitter, on 7) -> 3 with the chosen nextReviewer;
 *   second review (nextReviewer, on 3): reject -> 6; final approval -> 4; agree -> stays 3 with
 *     the next reviewer. Every review appends an approvalRecord.
 * Queues: page = 2 and nextReviewer me; recheck = 3 and nextReviewer me; mine = submitter me in
 * the list's status (8 = 5 or 6); checked = finished tickets I submitted or reviewed (1 passed,
 * 0 rejected, anything else both). The hub counts (approvalRecord/count) are DashboardRoutes'.
 */
public final class JobTicketRoutes {

    static final String[] KINDS = {"hotWork", "heightWork", "electricityWork", "finiteSpaceWork", "hoistingWork"};
    /** Count field of JobTicketMsgBean per kind. */
    private static final String[] COUNT_FIELDS = {"hotWorkCount", "heightWorkCount", "electricityWorkCount",
            "finiteSpaceWorkCount", "hoistingWorkCount"};
    /** Prefix of the ticket number per kind. */
    private static final String[] NUMBER_PREFIX = {"DH", "GC", "LSYD", "YXKJ", "DZ"};
    /** Fields only the server sets: never taken from a posted ticket. */
    private static final List<String> SERVER_FIELDS = Arrays.asList("id", "submitter", "nextReviewer", "auditStatus",
            "submit", "approvalRecord", "unitSn", "topUnitSn", "createTime", "createUserSn", "applicationDate");
    /** Person fields and the name field sent with them. */
    private static final String[][] PERSON_FIELDS = {{"fireman", "firemanName"}, {"guardian", "guardianName"},
            {"operator", "operatorName"}, {"hoistingStaffSn", "hoistingStaffName"},
            {"hoistingCommandSn", "hoistingCommandName"}};

    private JobTicketRoutes() {
    }

    public static void register(Router r, Store s) {
        s.table("workApplication", "id");
        for (int i = 0; i < KINDS.length; i++) {
            final int kind = i;
            String k = KINDS[i];
            s.table(k, "id");
            r.get("defense/" + k, req -> ticketOut(req.store, ticket(req.store, kind, req.q("id"))));
            r.post("defense/" + k, req -> save(req, kind));
            r.post("defense/" + k + "/page", req -> page(req, tickets(req.store, kind).stream().filter(t ->
                    is(t, "auditStatus", "2") && is(t, "nextReviewer", req.userSn()))));
            r.post("defense/" + k + "/recheck", req -> page(req, tickets(req.store, kind).stream().filter(t ->
                    is(t, "auditStatus", "3") && is(t, "nextReviewer", req.userSn()))));
            r.post("defense/" + k + "/mine", req -> page(req, tickets(req.store, kind).stream().filter(t ->
                    is(t, "submitter", req.userSn()) && inQueue(t, req.param("auditStatus")))));
            r.post("defense/" + k + "/checked", req -> page(req, tickets(req.store, kind).stream().filter(t ->
                    involved(t, req.userSn()) && finished(t, req.param("auditStatus")))));
        }
        r.get("defense/workApplication/all", JobTicketRoutes::templates);
        r.get("defense/workApplication/getById", req -> s.table("workApplication").require(req.q("id")));
        r.post("defense/riskAnalysisRecord", JobTicketRoutes::firstReview);
        r.post("defense/approvalRecord/appoint", JobTicketRoutes::appoint);
        r.post("defense/approvalRecord", JobTicketRoutes::secondReview);
        r.get("defense/approvalRecord/submitCount", req -> counts(req, "submitter", "1"));
        r.get("defense/approvalRecord/firstInstanceCount", req -> counts(req, "nextReviewer", "2"));
        r.get("defense/approvalRecord/pendingReviewCount", req -> counts(req, "nextReviewer", "3"));
        r.get("defense/approvalRecord/rejectCount", req -> counts(req, "submitter", "5", "6"));
        r.get("defense/approvalRecord/submissionForReviewCount", req -> counts(req, "submitter", "7"));
    }

    private static List<JsonObject> tickets(Store s, int kind) {
        return s.table(KINDS[kind]).query().newestFirst().list();
    }

    private static JsonObject ticket(Store s, int kind, String id) {
        if (Json.empty(id)) {
            throw ApiError.fail("缺少作业票id");
        }
        return s.table(KINDS[kind]).require(id);
    }

    private static boolean is(JsonObject o, String field, String value) {
        return value != null && value.equals(Json.str(o, field));
    }

    /** The "mine" lists: the list type is the status, 8 stands for both rejections, none = all. */
    private static boolean inQueue(JsonObject t, String status) {
        if (Json.empty(status)) {
            return true;
        }
        if ("8".equals(status)) {
            return is(t, "auditStatus", "5") || is(t, "auditStatus", "6");
        }
        return is(t, "auditStatus", status);
    }

    /** The "checked" lists: 1 passed, 0 rejected (first or second review), else either. */
    private static boolean finished(JsonObject t, String filter) {
        boolean passed = is(t, "auditStatus", "4");
        boolean rejected = is(t, "auditStatus", "5") || is(t, "auditStatus", "6");
        if ("1".equals(filter)) {
            return passed;
        }
        if ("0".equals(filter)) {
            return rejected;
        }
        return passed || rejected;
    }

    /** Submitted by the user, or reviewed by the user at either stage. */
    private static boolean involved(JsonObject t, String userSn) {
        if (is(t, "submitter", userSn)) {
            return true;
        }
        for (JsonElement e : Json.arr(t, "approvalRecord")) {
            if (e.isJsonObject() && is(e.getAsJsonObject(), "approvalUser", userSn)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject page(Req req, java.util.stream.Stream<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        rows.forEach(t -> out.add(ticketOut(req.store, t)));
        return Page.of(out, req);
    }

    /** A ticket as the app reads it: names resolved, first-review flags on the open records. */
    static JsonObject ticketOut(Store s, JsonObject t) {
        JsonObject o = Json.copy(t);
        for (String[] p : PERSON_FIELDS) {
            if (o.has(p[0])) {
                o.addProperty(p[1], Org.userName(s, Json.str(o, p[0])));
            }
        }
        if (o.has("safetyEducationUserSn")) {
            JsonArray names = new JsonArray();
            for (String sn : Json.str(o, "safetyEducationUserSn", "").split(",")) {
                String name = Org.userName(s, sn.trim());
                if (name != null) {
                    names.add(name);
                }
            }
            o.add("safetyEducationUser", names);
        }
        o.addProperty("submitterName", Org.userName(s, Json.str(o, "submitter")));
        o.addProperty("nextReviewerName", Org.userName(s, Json.str(o, "nextReviewer")));
        boolean firstReview = is(o, "auditStatus", "2");
        for (String list : new String[]{"riskAnalysisRecord", "riskFactorsRecord"}) {
            for (JsonElement e : Json.arr(o, list)) {
                JsonObject rec = e.getAsJsonObject();
                rec.addProperty("confirmerName", Org.userName(s, Json.str(rec, "confirmer")));
                rec.addProperty("isApproval", firstReview && is(rec, "auditStatus", "0"));
            }
        }
        for (JsonElement e : Json.arr(o, "samplingAnalysis")) {
            JsonObject rec = e.getAsJsonObject();
            rec.addProperty("analystName", Org.userName(s, Json.str(rec, "analyst")));
        }
        return o;
    }

    /** POST defense/{kind}: new ticket or edit of a draft / rejected one of the caller; submit 0 saves. */
    private static Object save(Req req, int kind) {
        Store s = req.store;
        Table table = s.table(KINDS[kind]);
        JsonObject body = req.body();
        int submit = Json.integer(body, "submit", 0);
        if (submit != 0 && submit != 1 && submit != 4) {
            throw ApiError.fail("提交方式不正确");
        }
        if (Json.arr(body, "riskAnalysisRecord").size() == 0 || Json.arr(body, "riskFactorsRecord").size() == 0) {
            throw ApiError.fail("请填写风险分析和危险因素");
        }
        JsonObject t = Json.empty(body, "id") ? null : table.require(Json.str(body, "id"));
        if (t != null && (!is(t, "submitter", req.userSn())
                || !(is(t, "auditStatus", "1") || is(t, "auditStatus", "5") || is(t, "auditStatus", "6")))) {
            throw ApiError.fail("该作业票当前不可修改");
        }
        JsonObject changes = new JsonObject();
        for (String key : body.keySet()) {
            if (!SERVER_FIELDS.contains(key) && !(key.equals("number") && Json.empty(body, key))) {
                changes.add(key, body.get(key).deepCopy());
            }
        }
        if (t == null) {
            t = new JsonObject();
            t.addProperty("submitter", req.userSn());
            t.addProperty("applicationDate", Json.today());
            t.add("approvalRecord", new JsonArray());
            table.insert(t, req.session());
            if (Json.empty(changes, "number")) {
                changes.addProperty("number", NUMBER_PREFIX[kind] + Json.format(new java.util.Date(), "yyyyMMdd")
                        + Json.str(t, "id"));
            }
        }
        table.update(t, changes, req.session());
        String id = Json.str(t, "id");
        numberRecords(s, t, "riskAnalysisRecord", id);
        numberRecords(s, t, "riskFactorsRecord", id);
        for (JsonElement e : Json.arr(t, "riskAnalysisRecord")) {
            JsonObject rec = e.getAsJsonObject();
            for (JsonElement m : Json.arr(rec, "securityMeasuresRecord")) {
                JsonObject measure = m.getAsJsonObject();
                measure.addProperty("id", String.valueOf(s.nextId()));
                measure.addProperty("riskAnalysisID", Json.str(rec, "id"));
            }
        }
        for (JsonElement e : Json.arr(t, "samplingAnalysis")) {
            JsonObject rec = e.getAsJsonObject();
            rec.addProperty("id", String.valueOf(s.nextId()));
            rec.addProperty("finiteSpaceWorkId", id);
        }
        if (submit == 0) {
            t.addProperty("auditStatus", 1);
            t.add("nextReviewer", null);
        } else {
            t.addProperty("auditStatus", 2);
            t.addProperty("nextReviewer", firstReviewer(s, req));
        }
        t.addProperty("submit", submit);
        return id;
    }

    /** Gives every record of the list a fresh id and links it to the ticket; all start undecided. */
    private static void numberRecords(Store s, JsonObject t, String list, String ticketId) {
        for (JsonElement e : Json.arr(t, list)) {
            JsonObject rec = e.getAsJsonObject();
            rec.addProperty("id", String.valueOf(s.nextId()));
            rec.addProperty("workID", ticketId);
            rec.addProperty("unitSn", Json.str(t, "unitSn"));
            rec.addProperty("auditStatus", 0);
            rec.remove("isApproval");
        }
    }

    /** The responsible user of the caller's department, else of the nearest department above it. */
    private static String firstReviewer(Store s, Req req) {
        List<String> depts = new ArrayList<>();
        depts.add(req.departmentSn());
        depts.addAll(Org.ancestors(s, req.departmentSn()));
        for (String d : depts) {
            for (String sn : Json.strings(Json.arr(Org.department(s, d), "chargeUserSns"))) {
                JsonObject u = Org.user(s, sn);
                if (!sn.equals(req.userSn()) && u != null && !Org.disabled(u)) {
                    return sn;
                }
            }
        }
        throw ApiError.fail("未找到初审人，请联系部门负责人");
    }

    /** POST defense/riskAnalysisRecord {opinion, param[{id, state 1|2, workType, flag 1|2}]}: the first review. */
    private static Object firstReview(Req req) {
        Store s = req.store;
        JsonArray param = Json.arr(req.body(), "param");
        if (param.size() == 0) {
            throw ApiError.fail("没有需要审核的项目");
        }
        JsonObject ticket = null;
        int kind = -1;
        List<JsonObject[]> decisions = new ArrayList<>();
        for (JsonElement e : param) {
            JsonObject p = e.getAsJsonObject();
            int k = Json.integer(p, "workType", -1);
            if (k < 0 || k >= KINDS.length) {
                throw ApiError.fail("作业类型不正确");
            }
            String list = Json.integer(p, "flag", 1) == 2 ? "riskFactorsRecord" : "riskAnalysisRecord";
            JsonObject[] found = findRecord(s, k, list, Json.str(p, "id"));
            if (ticket != null && found[0] != ticket) {
                throw ApiError.fail("审核项目不属于同一作业票");
            }
            ticket = found[0];
            kind = k;
            int state = Json.integer(p, "state", 0);
            if (state != 1 && state != 2) {
                throw ApiError.fail("请选择同意或驳回");
            }
            decisions.add(new JsonObject[]{found[1], Json.obj("state", state)});
        }
        if (!is(ticket, "auditStatus", "2") || !is(ticket, "nextReviewer", req.userSn())) {
            throw ApiError.fail("该作业票不在您的初审中");
        }
        String now = Json.now();
        for (JsonObject[] d : decisions) {
            d[0].addProperty("auditStatus", Json.integer(d[1], "state", 0));
            d[0].addProperty("confirmationTime", now);
        }
        boolean open = false;
        boolean rejected = false;
        for (String list : new String[]{"riskAnalysisRecord", "riskFactorsRecord"}) {
            for (JsonElement e : Json.arr(ticket, list)) {
                open |= is(e.getAsJsonObject(), "auditStatus", "0");
                rejected |= is(e.getAsJsonObject(), "auditStatus", "2");
            }
        }
        if (!open) {
            String opinion = req.param("opinion");
            approvalRecord(req, ticket, rejected ? 0 : 1,
                    Json.empty(opinion) ? (rejected ? "初审未通过" : "初审通过") : opinion, true);
            ticket.addProperty("auditStatus", rejected ? 5 : 7);
            ticket.add("nextReviewer", null);
        }
        s.table(KINDS[kind]).update(ticket, new JsonObject(), req.session());
        return Json.str(ticket, "id");
    }

    /** {ticket, record} of the record with that id in the kind's tickets; fails when there is none. */
    private static JsonObject[] findRecord(Store s, int kind, String list, String id) {
        for (JsonObject t : s.table(KINDS[kind]).all()) {
            for (JsonElement e : Json.arr(t, list)) {
                if (is(e.getAsJsonObject(), "id", id)) {
                    return new JsonObject[]{t, e.getAsJsonObject()};
                }
            }
        }
        throw ApiError.fail("审核项目不存在");
    }

    /** POST defense/approvalRecord/appoint {workID, workType, nextReviewer}: the submitter sends a first-reviewed ticket on. */
    private static Object appoint(Req req) {
        JsonObject t = reviewTicket(req);
        if (!is(t, "auditStatus", "7") || !is(t, "submitter", req.userSn())) {
            throw ApiError.fail("该作业票不在待提交复审中");
        }
        String next = requireReviewer(req);
        t.addProperty("auditStatus", 3);
        t.addProperty("nextReviewer", next);
        req.store.table(KINDS[Json.integer(req.body(), "workType", 0)]).update(t, new JsonObject(), req.session());
        return Json.str(t, "id");
    }

    /**
     * POST defense/approvalRecord {workID, workType, approvalUserOpinion, passApproval 1|0,
     * finalApproval, nextReviewer?}: the second review.
     */
    private static Object secondReview(Req req) {
        JsonObject body = req.body();
        JsonObject t = reviewTicket(req);
        if (!is(t, "auditStatus", "3") || !is(t, "nextReviewer", req.userSn())) {
            throw ApiError.fail("该作业票不在您的复审中");
        }
        if (Json.empty(body, "approvalUserOpinion")) {
            throw ApiError.fail("请输入审批意见");
        }
        int pass = Json.integer(body, "passApproval", 0);
        String next = null;
        if (pass == 1 && !Json.bool(body, "finalApproval")) {
            next = requireReviewer(req);
        }
        approvalRecord(req, t, pass, Json.str(body, "approvalUserOpinion"), false);
        if (pass != 1) {
            t.addProperty("auditStatus", 6);
            t.add("nextReviewer", null);
        } else if (next == null) {
            t.addProperty("auditStatus", 4);
            t.add("nextReviewer", null);
        } else {
            t.addProperty("nextReviewer", next);
        }
        req.store.table(KINDS[Json.integer(body, "workType", 0)]).update(t, new JsonObject(), req.session());
        return Json.str(t, "id");
    }

    private static JsonObject reviewTicket(Req req) {
        int kind = Json.integer(req.body(), "workType", -1);
        if (kind < 0 || kind >= KINDS.length) {
            throw ApiError.fail("作业类型不正确");
        }
        return ticket(req.store, kind, Json.str(req.body(), "workID"));
    }

    private static String requireReviewer(Req req) {
        String next = Json.str(req.body(), "nextReviewer");
        JsonObject u = Org.user(req.store, next);
        if (u == null || Org.disabled(u)) {
            throw ApiError.fail("请选择下一审核人");
        }
        if (next.equals(req.userSn())) {
            throw ApiError.fail("下一审核人不能是本人");
        }
        return next;
    }

    private static void approvalRecord(Req req, JsonObject t, int pass, String opinion, boolean firstTrial) {
        JsonObject rec = Json.obj("id", String.valueOf(req.store.nextId()), "workID", Json.str(t, "id"),
                "unitSn", Json.str(t, "unitSn"), "approvalUser", req.userSn(), "approvalUserName", req.userName(),
                "approvalTime", Json.now(), "passApproval", pass);
        if (firstTrial) {
            rec.addProperty("firstTrial", opinion);
            rec.addProperty("firstTrialID", req.userSn());
        } else {
            rec.addProperty("approvalUserOpinion", opinion);
        }
        if (!t.has("approvalRecord") || !t.get("approvalRecord").isJsonArray()) {
            t.add("approvalRecord", new JsonArray());
        }
        t.getAsJsonArray("approvalRecord").add(rec);
    }

    /** JobTicketMsgBean: per kind, the caller's tickets (as submitter or reviewer) in these states. */
    private static JsonObject counts(Req req, String userField, String... states) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < KINDS.length; i++) {
            o.addProperty(COUNT_FIELDS[i], req.store.table(KINDS[i]).query().eq(userField, req.userSn())
                    .in("auditStatus", (Object[]) states).count());
        }
        return o;
    }

    /** GET defense/workApplication/all?workType&state: the kind's templates in that state, of the caller's units. */
    private static Object templates(Req req) {
        return req.store.table("workApplication").query().eq("workType", req.q("workType")).eq("state", req.q("state"))
                .filter(t -> Json.empty(t, "unitSn") || is(t, "unitSn", req.unitSn()) || is(t, "unitSn", req.topUnitSn()))
                .list();
    }
}
