package com.zalvivan.doubleDefense.module.statistics;

import android.app.Activity;

import com.bin.david.form.core.SmartTable;
import com.google.gson.JsonObject;

import java.util.List;

import standin.server.StandInServer;
import standin.server.core.Json;
import standin.server.core.Store;

/**
 * For the statistics tests: records other jobs would have stored, put into the stand-in server's
 * tables of unit U003 (选矿厂, department D201 选矿工段), which no other test reports in; and the rows a
 * statistics table on screen holds.
 */
public final class StoredRecords {

    /** 冯工 (u201) of U003, with every permission. */
    public static final String U003_USER = "13800000201";

    private StoredRecords() {
    }

    /** Stores the row (unit U003 unless given) in the table, as a request would. */
    public static JsonObject add(String table, Object... keyValues) {
        return add(table, Json.obj(keyValues));
    }

    static JsonObject add(String table, JsonObject row) {
        if (!row.has("unitSn")) {
            row.addProperty("unitSn", "U003");
        }
        row.addProperty("topUnitSn", "G001");
        Store s = StandInServer.store();
        synchronized (s.lock) {
            return s.table(table).insert(row);
        }
    }

    /** A confirmed hidden danger (grade 0 一般, 1 重大) reported at that time. */
    public static JsonObject hidden(int grade, String location, String time, Object... more) {
        JsonObject row = Json.obj(more);
        row.addProperty("consequence", 2);
        row.addProperty("status", 0);
        row.addProperty("hiddenTroubleGrade", grade);
        row.addProperty("hiddenTroubleLocationName", location);
        row.addProperty("createTime", time);
        return add("hiddenTrouble", row);
    }

    /** The rows the SmartTable of that id shows. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> rows(Activity a, int tableId) {
        SmartTable<T> table = a.findViewById(tableId);
        return table.getTableData().getT();
    }
}
