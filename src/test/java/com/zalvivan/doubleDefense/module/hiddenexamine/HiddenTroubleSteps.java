package com.zalvivan.doubleDefense.module.hiddenexamine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.dortevio.mobile.common.utils.MD5Util;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.server.StandInServer;
import standin.server.core.Json;
import standin.server.core.Store;

/**
 * The governance tests' earlier steps of a hidden danger, taken by the other people
 * through the stand-in server's own routes, and the pick from a drop-down list the tests need.
 * Seed users: u003 王工 reports, u002 李班长 (responsible user of D003) audits, u004 赵主任 directs,
 * u006 周机电 rectifies, u005 孙复查 re-examines, u001 张安全 supervises.
 */
public final class HiddenTroubleSteps {

    public static final String REPORTER = "13800000003";
    public static final String AUDITOR = "13800000002";
    public static final String DIRECTOR = "13800000004";
    public static final String RECTIFIER = "13800000006";
    public static final String REVIEWER = "13800000005";
    public static final String SUPERVISOR = "13800000001";

    private static final Map<String, String> TOKENS = new HashMap<>();
    private static final OkHttpClient HTTP = new OkHttpClient();

    private HiddenTroubleSteps() {
    }

    public static Store store() {
        return StandInServer.store();
    }

    /** The route's data for that seed user; fails unless it answers code 0. */
    public static JsonElement call(String mobile, String method, String path, String json) {
        String token = TOKENS.get(mobile);
        if (token == null) {
            token = send(null, "POST", "basics/auth/login", "{\"from\":\"defenseApp\",\"mobileNumber\":\"" + mobile
                    + "\",\"pwd\":\"" + MD5Util.getMD5Str("abc123") + "\"}").getAsString();
            TOKENS.put(mobile, token);
        }
        return send(token, method, path, json);
    }

    private static JsonElement send(String token, String method, String path, String json) {
        Request.Builder b = new Request.Builder().url(StandInServer.baseUrl() + "api/" + path);
        if (token != null) {
            b.header("Authorization", token);
        }
        b.method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json));
        try (Response r = HTTP.newCall(b.build()).execute()) {
            JsonObject env = JsonParser.parseString(r.body().string()).getAsJsonObject();
            assertEquals(path + ": " + env, 0, env.get("code").getAsInt());
            return env.get("data");
        } catch (IOException e) {
            throw new AssertionError(path, e);
        }
    }

    /** u003 reports a danger (动态排查) for u002 to audit; the stored danger. */
    public static JsonObject report(String what) {
        call(REPORTER, "POST", "defense/hiddentrouble/report", "{\"HiddenTrouble\":[{\"hiddenTroubleDescribe\":\"" + what
                + "\",\"outOfControlPerformance\":\"人员可能坠落\",\"hiddenTroubleLocationName\":\"一号平台\","
                + "\"riskAreaName\":\"采矿区\",\"chargeUser\":\"u002\",\"dataSources\":3,\"hiddenTroubleAttachment\":[]}]}");
        synchronized (store().lock) {
            JsonObject t = store().table("hiddenTrouble").query().eq("hiddenTroubleDescribe", what).first();
            assertNotNull(t);
            return t;
        }
    }

    public static String sn(JsonObject trouble) {
        return Json.str(trouble, "hiddenTroubleSn");
    }

    public static String number(JsonObject trouble) {
        return Json.str(trouble, "hiddenTroubleNumber");
    }

    /** The latest task of that type (1 audit, 2 rectify, 3 issue, 4 supervise, 5 review) the user has on the danger, or null. */
    public static JsonObject task(JsonObject trouble, int taskType, String userSn) {
        synchronized (store().lock) {
            return store().table("hiddenTroubleTask").query().eq("hiddenTroubleSn", sn(trouble)).eq("taskType", taskType)
                    .eq("hiddenTroubleTaskUserSn", userSn).newestFirst().first();
        }
    }

    public static String taskSn(JsonObject trouble, int taskType, String userSn) {
        JsonObject task = task(trouble, taskType, userSn);
        assertNotNull("task " + taskType + " of " + userSn, task);
        return Json.str(task, "hiddenTroubleTaskSn");
    }

    /** The fields of an immediate rectification by u006, re-examined by u005, supervised by u001. */
    private static String rectification() {
        return "\"rectificationPeriod\":\"2030-06-30 18:00:00\",\"rectificationUser\":\"u006\",\"reexaminationUser\":\"u005\","
                + "\"superviseUser\":\"u001\",\"departmentSn\":[\"D003\"],\"safetyMeasures\":\"设警戒线\"";
    }

    /** u002 confirms the danger and has u006 rectify it at once. */
    public static void auditToRectify(JsonObject t) {
        call(AUDITOR, "POST", "defense/hiddentrouble/audit", "{\"hiddenTroubleTaskSn\":\"" + taskSn(t, 1, "u002")
                + "\",\"consequence\":2,\"hiddenTroubleTypeSn\":\"HT01\",\"hiddenTroubleGrad\":\"0\",\"type\":1,"
                + "\"opinion\":\"尽快整改\"," + rectification() + "}");
    }

    /** u002 confirms the danger and hands it to director u004 to issue. */
    public static void auditToDirector(JsonObject t) {
        call(AUDITOR, "POST", "defense/hiddentrouble/audit", "{\"hiddenTroubleTaskSn\":\"" + taskSn(t, 1, "u002")
                + "\",\"consequence\":2,\"hiddenTroubleTypeSn\":\"HT02\",\"hiddenTroubleGrad\":\"1\",\"type\":2,"
                + "\"userSn\":\"u004\",\"opinion\":\"请车间安排整改\"}");
    }

    /** Director u004 issues it to u006 (re-examiner u005, supervisor u001). */
    public static void issueToRectify(JsonObject t) {
        call(DIRECTOR, "POST", "defense/hiddenTroubleRectificationIssue/add", "{\"hiddenTroubleSn\":\"" + sn(t)
                + "\",\"type\":1,\"rectificationOpinion\":\"班组整改\"," + rectification() + "}");
    }

    /** u006 records progress on the rectification. */
    public static void progress(JsonObject t, int percent, String measures) {
        call(RECTIFIER, "POST", "defense/hiddentroublerectificationrecordrule/add", "{\"hiddenTroubleSn\":\"" + sn(t)
                + "\",\"taskSn\":\"" + taskSn(t, 2, "u006") + "\",\"progress\":" + percent + ",\"controlMeasures\":\""
                + measures + "\",\"hiddenTroubleAttachment\":[]}");
    }

    /** u005 passes (1) or rejects (2) the rectification. */
    public static void review(JsonObject t, int state) {
        call(REVIEWER, "POST", "defense/hiddentroublereviewrecordrule/add", "{\"hiddenTroubleSn\":\"" + sn(t)
                + "\",\"taskSn\":\"" + taskSn(t, 5, "u005") + "\",\"state\":" + state + ",\"opinion\":\"复查意见\"}");
    }

    /** The danger as stored now. */
    public static JsonObject reload(JsonObject t) {
        synchronized (store().lock) {
            return store().table("hiddenTrouble").get(sn(t)).deepCopy();
        }
    }

    /** Picks row i of the drop-down list the screen showed last (the level/type/basis/measures spinners). */
    public static void pickFromDropDown(int i) {
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(
                com.zalvivan.doubleDefense.R.id.listview);
        list.performItemClick(null, i, i);
    }
}
