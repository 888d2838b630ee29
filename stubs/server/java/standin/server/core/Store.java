// Stand-in backend (stubs/server): the in-memory data - named tables of JsonObjects, sessions, uploaded files, seed loading.
package standin.server.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Everything the server keeps. One instance per server start; requests run one at a time under
 * {@link #lock}, so handlers need no locking of their own.
 */
public class Store {

    public final Object lock = new Object();
    public final Sessions sessions = new Sessions(this);
    /** Uploaded object bytes by "bucket/key" (see FileRoutes). */
    public final Map<String, byte[]> blobs = new ConcurrentHashMap<>();
    /** Folder of the seed files, or null when none was found. */
    public Path seedDir;

    private final Map<String, Table> tables = new LinkedHashMap<>();
    private long idSeq = 1000;
    private long snSeq = 100000;

    /** The table of that name (created empty on first use); its serial field is {@code name + "Sn"}. */
    public synchronized Table table(String name) {
        return table(name, null);
    }

    /**
     * The table of that name; {@code snField} names its serial field (e.g. "id" for job tickets).
     * The first call that passes a snField fixes it; null keeps the current one.
     */
    public synchronized Table table(String name, String snField) {
        Table t = tables.get(name);
        if (t == null) {
            t = new Table(this, name, snField == null ? name + "Sn" : snField);
            tables.put(name, t);
        } else if (snField != null && !snField.equals(t.snField)) {
            t.setSnField(snField);
        }
        return t;
    }

    public synchronized boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    public synchronized List<String> tableNames() {
        return new ArrayList<>(tables.keySet());
    }

    /** Next numeric id (ids are JSON numbers: several beans declare {@code int id}). */
    public synchronized long nextId() {
        return ++idSeq;
    }

    /** Next serial text (digits; seed serials should carry letters so they never collide). */
    public synchronized String nextSn() {
        return String.valueOf(++snSeq);
    }

    synchronized void seenId(JsonElement id) {
        if (id != null && id.isJsonPrimitive()) {
            try {
                idSeq = Math.max(idSeq, Long.parseLong(id.getAsString()));
            } catch (NumberFormatException ignored) {
                // text ids do not take part in the sequence
            }
        }
    }

    synchronized void seenSn(String sn) {
        if (sn != null && sn.matches("\\d{1,18}")) {
            snSeq = Math.max(snSeq, Long.parseLong(sn));
        }
    }

    /**
     * Loads every {@code *.json} file of the folder (name order). A file is an object of table
     * name to array of rows: {@code {"user":[{...}], "department":[...]}}; rows keep their own
     * serials/ids, missing ones are generated. {@code "_sn": {"hotWork": "id"}} names a table's
     * serial field when it is not {@code <table>Sn}; any other key starting with "_" is a comment.
     */
    public void loadSeed(Path dir) throws IOException {
        seedDir = dir;
        if (dir == null || !Files.isDirectory(dir)) {
            return;
        }
        List<Path> files = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, "*.json")) {
            for (Path p : ds) {
                files.add(p);
            }
        }
        Collections.sort(files);
        for (Path p : files) {
            JsonElement root;
            try (Reader r = Files.newBufferedReader(p, StandardCharsets.UTF_8)) {
                root = JsonParser.parseReader(r);
            } catch (RuntimeException e) {
                throw new IOException("seed file " + p + ": " + e.getMessage(), e);
            }
            if (!root.isJsonObject()) {
                throw new IOException("seed file " + p + " must hold an object of table -> rows");
            }
            JsonElement sn = root.getAsJsonObject().get("_sn");
            if (sn != null && sn.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : sn.getAsJsonObject().entrySet()) {
                    table(e.getKey(), e.getValue().getAsString());
                }
            }
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject().entrySet()) {
                if (e.getKey().startsWith("_") || !e.getValue().isJsonArray()) {
                    continue;
                }
                Table t = table(e.getKey());
                JsonArray rows = e.getValue().getAsJsonArray();
                for (JsonElement row : rows) {
                    if (row.isJsonObject()) {
                        t.insert(row.getAsJsonObject().deepCopy());
                    }
                }
            }
        }
    }
}
