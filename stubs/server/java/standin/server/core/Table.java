// Stand-in backend (stubs/server): one named table of JsonObject rows keyed by a serial field.
package standin.server.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are kept in insertion order and handed out live: change a row in place to update it, or
 * {@link Json#copy} it before adding display-only fields.
 */
public class Table {

    public final String name;
    public String snField;
    private final Store store;
    private final List<JsonObject> rows = new ArrayList<>();

    Table(Store store, String name, String snField) {
        this.store = store;
        this.name = name;
        this.snField = snField;
    }

    void setSnField(String snField) {
        this.snField = snField;
        for (JsonObject r : rows) {
            fill(r);
        }
    }

    /** Stores the row, giving it a numeric {@code id} and a serial in {@link #snField} when absent. */
    public JsonObject insert(JsonObject row) {
        fill(row);
        rows.add(row);
        return row;
    }

    /**
     * Stores the row with the audit columns the beans carry, each set only when absent:
     * createTime/editTime (now), createUserSn/editUserSn, unitSn, topUnitSn (from the session).
     */
    public JsonObject insert(JsonObject row, Session s) {
        String now = Json.now();
        putIfAbsent(row, "createTime", now);
        putIfAbsent(row, "editTime", now);
        if (s != null) {
            putIfAbsent(row, "createUserSn", s.userSn);
            putIfAbsent(row, "editUserSn", s.userSn);
            putIfAbsent(row, "unitSn", s.unitSn);
            putIfAbsent(row, "topUnitSn", s.topUnitSn);
        }
        return insert(row);
    }

    private static void putIfAbsent(JsonObject row, String key, String value) {
        if (Json.empty(row, key) && value != null) {
            row.addProperty(key, value);
        }
    }

    private void fill(JsonObject row) {
        JsonElement id = row.get("id");
        if (id == null || id.isJsonNull() || id.getAsString().isEmpty()) {
            row.addProperty("id", store.nextId());
        } else {
            store.seenId(id);
        }
        if (!"id".equals(snField)) {
            if (Json.empty(row, snField)) {
                row.addProperty(snField, store.nextSn());
            } else {
                store.seenSn(Json.str(row, snField));
            }
        }
    }

    /** The row whose serial (or, failing that, id) equals {@code sn}; null when none or sn empty. */
    public JsonObject get(String sn) {
        if (Json.empty(sn)) {
            return null;
        }
        for (JsonObject r : rows) {
            if (sn.equals(Json.str(r, snField))) {
                return r;
            }
        }
        for (JsonObject r : rows) {
            if (sn.equals(Json.str(r, "id"))) {
                return r;
            }
        }
        return null;
    }

    /** Like {@link #get} but answers "记录不存在" (code 500) when there is no such row. */
    public JsonObject require(String sn) {
        JsonObject r = get(sn);
        if (r == null) {
            throw ApiError.fail("记录不存在");
        }
        return r;
    }

    /** Copies the fields of {@code changes} into the row and stamps editTime/editUserSn. */
    public JsonObject update(JsonObject row, JsonObject changes, Session s) {
        Json.merge(row, changes);
        row.addProperty("editTime", Json.now());
        if (s != null) {
            row.addProperty("editUserSn", s.userSn);
        }
        return row;
    }

    public boolean delete(JsonObject row) {
        return rows.remove(row);
    }

    public boolean delete(String sn) {
        JsonObject r = get(sn);
        return r != null && rows.remove(r);
    }

    /** The live row list (do not add to it directly; use {@link #insert}). */
    public List<JsonObject> all() {
        return rows;
    }

    public int size() {
        return rows.size();
    }

    public Query query() {
        return new Query(rows);
    }

    /** Shortcut for {@code query().eq(field, value)}. */
    public Query where(String field, Object value) {
        return query().eq(field, value);
    }
}
