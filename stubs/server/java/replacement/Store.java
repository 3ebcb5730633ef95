package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The replacement server's data: one table a file (stubs/server/data/NAME.json, a JSON array of
 * rows), read on first use and kept in memory, where posted rows are added.
 */
public class Store {

    final File dir;
    private final Map<String, JsonArray> tables = new HashMap<>();
    /** The last verification code sent to each phone. */
    public final Map<String, String> sentCodes = new HashMap<>();
    /** Uploaded files by the name they are served under (files/NAME). */
    public final Map<String, byte[]> files = new HashMap<>();

    public Store() {
        this(new File(System.getProperty("replacement.data", "stubs/server/data")));
    }

    public Store(File dir) {
        this.dir = dir;
    }

    public synchronized List<JsonObject> rows(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    public List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (filter.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The first row whose field has the value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : rows(table)) {
            if (value != null && value.equals(str(row, field))) {
                return row;
            }
        }
        return null;
    }

    /** Adds a row, giving it the next number as "id" when it has none, and returns it. */
    public synchronized JsonObject add(String table, JsonObject row) {
        JsonArray rows = table(table);
        if (!row.has("id")) {
            int max = 0;
            for (JsonElement e : rows) {
                max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
            }
            row.addProperty("id", max + 1);
        }
        rows.add(row);
        return row;
    }

    /** Removes the rows that the filter accepts, returning how many there were. */
    public synchronized int remove(String table, Predicate<JsonObject> filter) {
        int removed = 0;
        for (Iterator<JsonElement> it = table(table).iterator(); it.hasNext(); ) {
            if (filter.test(it.next().getAsJsonObject())) {
                it.remove();
                removed++;
            }
        }
        return removed;
    }

    private JsonArray table(String name) {
        return tables.computeIfAbsent(name, n -> {
            File file = new File(dir, n + ".json");
            if (!file.exists()) {
                return new JsonArray();
            }
            try {
                return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                        .getAsJsonArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** A field as text ("" when it, or the row, is missing or null). */
    public static String str(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** One page (from 1) of ten rows. */
    public static <T> List<T> page(List<T> rows, int page) {
        int from = Math.max(0, (page - 1) * 10);
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + 10));
    }
}
