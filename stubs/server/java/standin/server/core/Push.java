// Stand-in backend (stubs/server): records a push message for a user (the message centre reads them back).
package standin.server.core;

import com.google.gson.JsonObject;

/**
 * Areas call {@link #send} when their flow hands a task to someone. Message types are the push
 * setting types: 0 排查任务, 1 隐患审核, 2 我的整改任务, 3 整改下发, 4 我的督办任务, 5 我的复查任务.
 * A type the user switched off (table pushManagement) is not recorded.
 */
public final class Push {

    private Push() {
    }

    /** Returns the stored tencentMessageRecord row, or null when the user switched that type off. */
    public static JsonObject send(Store s, Session from, String toUserSn, int messageType, String title, String content, String contentId) {
        if (Json.empty(toUserSn)) {
            return null;
        }
        if (s.table("pushManagement").query().eq("userSn", toUserSn).eq("type", messageType).first() != null) {
            return null;
        }
        String now = Json.now();
        JsonObject user = Org.user(s, toUserSn);
        JsonObject row = Json.obj(
                "toUserSn", toUserSn,
                "formUserSn", from == null ? null : from.userSn,
                "messageTitle", title,
                "messageContent", content,
                "messageType", messageType,
                "isRead", 0,
                "contentId", contentId,
                "messagePullTime", now,
                "date", now,
                "token", null);
        String unitSn = from != null ? from.unitSn : Json.str(Org.department(s, Org.defaultDepartment(user)), "unitSn");
        row.addProperty("unitSn", unitSn);
        row.addProperty("topUnitSn", from != null ? from.topUnitSn : Json.str(Org.unit(s, unitSn), "topUnitSn"));
        return s.table("tencentMessageRecord").insert(row, from);
    }
}
