// Stand-in backend (stubs/server): filter/sort/page helper over a table's rows.
package standin.server.core;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Filters built from request values: a filter whose value is null or blank text is skipped,
 * since the app leaves unset filters out or sends them empty. Values compare as text, so 1 and "1"
 * match.
 */
public class Query {

    private final List<JsonObject> source;
    private final List<Predicate<JsonObject>> filters = new ArrayList<>();
    private Comparator<JsonObject> order;
    private boolean reverseTies;

    Query(List<JsonObject> source) {
        this.source = source;
    }

    private static boolean blank(Object v) {
        return v == null || String.valueOf(v).trim().isEmpty();
    }

    /** field == value (skipped when value is null/blank). */
    public Query eq(String field, Object value) {
        if (!blank(value)) {
            String v = String.valueOf(value);
            filters.add(r -> v.equals(Json.str(r, field)));
        }
        return this;
    }

    /** field != value (skipped when value is null/blank). */
    public Query ne(String field, Object value) {
        if (!blank(value)) {
            String v = String.valueOf(value);
            filters.add(r -> !v.equals(Json.str(r, field)));
        }
        return this;
    }

    /** field is one of the values. */
    public Query in(String field, Collection<?> values) {
        List<String> vs = new ArrayList<>();
        for (Object o : values) {
            vs.add(String.valueOf(o));
        }
        filters.add(r -> vs.contains(Json.str(r, field)));
        return this;
    }

    public Query in(String field, Object... values) {
        return in(field, Arrays.asList(values));
    }

    /** field text contains the text (skipped when text is null/blank). */
    public Query like(String field, String text) {
        if (!blank(text)) {
            String t = text.trim();
            filters.add(r -> {
                String v = Json.str(r, field);
                return v != null && v.contains(t);
            });
        }
        return this;
    }

    /**
     * A time field within [from, to] by the app's date texts; either bound may be null/blank.
     * "2024-05-01" as {@code to} includes that whole day.
     */
    public Query between(String field, String from, String to) {
        if (!blank(from)) {
            filters.add(r -> {
                String v = Json.str(r, field);
                return v != null && !v.isEmpty() && Json.compareTime(v, from) >= 0;
            });
        }
        if (!blank(to)) {
            filters.add(r -> {
                String v = Json.str(r, field);
                return v != null && !v.isEmpty() && Json.compareTime(v, to) <= 0;
            });
        }
        return this;
    }

    public Query filter(Predicate<JsonObject> p) {
        filters.add(p);
        return this;
    }

    /** Sorts by a field as text (numbers of equal length and the app's time texts sort right). */
    public Query orderBy(String field, boolean descending) {
        Comparator<JsonObject> c = Comparator.comparing(r -> Json.str(r, field, ""));
        order = descending ? c.reversed() : c;
        reverseTies = false;
        return this;
    }

    /** Newest first by createTime, ties by insertion order reversed. */
    public Query newestFirst() {
        orderBy("createTime", true);
        reverseTies = true;
        return this;
    }

    /** The matching live rows. */
    public List<JsonObject> list() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : source) {
            boolean ok = true;
            for (Predicate<JsonObject> f : filters) {
                if (!f.test(r)) {
                    ok = false;
                    break;
                }
            }
            if (ok) {
                out.add(r);
            }
        }
        if (order != null) {
            if (reverseTies) {
                // newest rows were appended last: reverse first so equal times stay newest first
                java.util.Collections.reverse(out);
            }
            out.sort(order);
        }
        return out;
    }

    public int count() {
        return list().size();
    }

    public JsonObject first() {
        List<JsonObject> l = list();
        return l.isEmpty() ? null : l.get(0);
    }

    public JsonObject page(int current, int size) {
        return Page.of(list(), current, size);
    }

    /** A page by the request's current/size. */
    public JsonObject page(Req req) {
        return Page.of(list(), req);
    }
}
