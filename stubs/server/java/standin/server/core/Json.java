// Stand-in backend (stubs/server): Gson helpers shared by every route file (null-safe reads, builders, time text).
package standin.server.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

public final class Json {

    /** Serializes nulls, so {@code data:null} and null bean fields are sent as null. */
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    /** {@code obj("a", 1, "b", "x")} - values go through {@link #of(Object)}. */
    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add(String.valueOf(keyValues[i]), of(keyValues[i + 1]));
        }
        return o;
    }

    /** Any value (String, Number, Boolean, JsonElement, Collection, Map, bean) as a JsonElement. */
    public static JsonElement of(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof String) {
            return new JsonPrimitive((String) v);
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object o : (Collection<?>) v) {
                a.add(of(o));
            }
            return a;
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                o.add(String.valueOf(e.getKey()), of(e.getValue()));
            }
            return o;
        }
        return GSON.toJsonTree(v);
    }

    /** A field as text: strings as they are, numbers/booleans as their text, null/absent/objects as null. */
    public static String str(JsonObject o, String key) {
        if (o == null || key == null || !o.has(key)) {
            return null;
        }
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonPrimitive()) {
            return null;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber()) {
            String s = p.getAsString();
            // 2.0 sent for an int field reads as "2"
            return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
        }
        return p.getAsString();
    }

    public static String str(JsonObject o, String key, String def) {
        String s = str(o, key);
        return s == null ? def : s;
    }

    /** A field as an int; numeric text is parsed, anything else gives {@code def}. */
    public static int integer(JsonObject o, String key, int def) {
        String s = str(o, key);
        if (s == null || s.trim().isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** true for JSON true, "true", "1" and 1. */
    public static boolean bool(JsonObject o, String key) {
        String s = str(o, key);
        return s != null && (s.equalsIgnoreCase("true") || s.equals("1"));
    }

    public static JsonArray arr(JsonObject o, String key) {
        if (o == null || !o.has(key) || !o.get(key).isJsonArray()) {
            return new JsonArray();
        }
        return o.getAsJsonArray(key);
    }

    public static JsonObject child(JsonObject o, String key) {
        if (o == null || !o.has(key) || !o.get(key).isJsonObject()) {
            return null;
        }
        return o.getAsJsonObject(key);
    }

    /** true when the field is absent, null or blank text. */
    public static boolean empty(JsonObject o, String key) {
        String s = str(o, key);
        return s == null || s.trim().isEmpty();
    }

    public static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Text of an array's elements (strings or numbers); ignores the rest. */
    public static java.util.List<String> strings(JsonArray a) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (a == null) {
            return out;
        }
        for (JsonElement e : a) {
            if (e != null && e.isJsonPrimitive()) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    /** true when the array holds the value (compared as text). */
    public static boolean contains(JsonArray a, String value) {
        return strings(a).contains(value);
    }

    /** Deep copy, for decorating a stored row before sending it (stored rows are live). */
    public static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    /** Copies every field of {@code from} into {@code into} (overwriting), returns {@code into}. */
    public static JsonObject merge(JsonObject into, JsonObject from) {
        if (from != null) {
            for (Map.Entry<String, JsonElement> e : from.entrySet()) {
                into.add(e.getKey(), e.getValue() == null ? JsonNull.INSTANCE : e.getValue().deepCopy());
            }
        }
        return into;
    }

    /** Keeps only the named fields (absent ones are left out). */
    public static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            if (o != null && o.has(k)) {
                out.add(k, o.get(k).deepCopy());
            }
        }
        return out;
    }

    /** "yyyy-MM-dd HH:mm:ss" of now (the app parses this pattern). */
    public static String now() {
        return format(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    /** "yyyy-MM-dd" of today. */
    public static String today() {
        return format(new Date(), "yyyy-MM-dd");
    }

    public static String format(Date d, String pattern) {
        return new SimpleDateFormat(pattern).format(d);
    }

    /**
     * Compares two time texts of the app's patterns ("yyyy-MM-dd", "yyyy-MM-dd HH:mm",
     * "yyyy-MM-dd HH:mm:ss") by their common prefix; these patterns sort as text.
     */
    public static int compareTime(String a, String b) {
        int n = Math.min(a.length(), b.length());
        return a.substring(0, n).compareTo(b.substring(0, n));
    }
}
