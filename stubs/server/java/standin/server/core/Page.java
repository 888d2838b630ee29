// Stand-in backend (stubs/server): the page shape {records, total, current, size, pages} the app reads as BaseListResp.
package standin.server.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.List;

public final class Page {

    private Page() {
    }

    /**
     * One page of {@code rows}. {@code current} is 1-based (below 1 counts as 1); {@code size} -1
     * (or any value below 1) means all rows on one page. Rows are copied, so callers may pass live
     * store rows.
     */
    public static com.google.gson.JsonObject of(List<? extends JsonElement> rows, int current, int size) {
        int total = rows.size();
        if (current < 1) {
            current = 1;
        }
        int from;
        int to;
        int pages;
        if (size < 1) {
            from = 0;
            to = total;
            pages = 1;
        } else {
            from = Math.min(total, (current - 1) * size);
            to = Math.min(total, from + size);
            pages = (total + size - 1) / size;
        }
        JsonArray records = new JsonArray();
        for (int i = from; i < to; i++) {
            records.add(rows.get(i).deepCopy());
        }
        return Json.obj("records", records, "total", total, "current", current, "size", size, "pages", pages);
    }

    /** A page built from the request's current/size (body first, then query). */
    public static com.google.gson.JsonObject of(List<? extends JsonElement> rows, Req req) {
        return of(rows, req.current(), req.size());
    }
}
