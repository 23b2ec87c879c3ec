// Stand-in for the institute web service's database: simple in-memory tables (a table is a list of
// JSON objects, values kept as strings) loaded from seed.json. Handlers read and change them; tests
// read what the stand-in stored. Every public method locks this object; the server runs each
// handler while holding the same lock. It also holds the small static helpers the handlers share
// for rows and their values (str, number, format, sorted, ids, any, pair).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Records {

    private final String seedText;
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();

    private Records(String seedText) {
        this.seedText = seedText;
        reset();
    }

    /** seed.json from the test class path (stubs/server/resources is a test resource root). */
    public static Records fromClassPath() {
        try (InputStream in = Records.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json is not on the class path");
            }
            return new Records(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Records fromFile(Path seed) {
        try {
            return new Records(Files.readString(seed, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Drops every change and loads the seed again. Keys starting with "_" (notes) are skipped. */
    public synchronized void reset() {
        tables.clear();
        JsonObject root = JsonParser.parseString(seedText).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getKey().startsWith("_")) {
                continue;
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                rows.add(row.getAsJsonObject());
            }
            tables.put(e.getKey(), rows);
        }
    }

    /** The live rows of a table (an unknown table is created empty). */
    public synchronized List<JsonObject> rows(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** Rows whose field equals value (compared as strings). */
    public synchronized List<JsonObject> where(String table, String field, String value) {
        return where(table, r -> str(r, field).equals(value));
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows(table)) {
            if (test.test(r)) {
                out.add(r);
            }
        }
        return out;
    }

    /** The first row whose field equals value, or null. */
    public synchronized JsonObject first(String table, String field, String value) {
        for (JsonObject r : rows(table)) {
            if (str(r, field).equals(value)) {
                return r;
            }
        }
        return null;
    }

    /** Adds a row; when idField is missing or empty it gets the next number of that column. */
    public synchronized JsonObject insert(String table, String idField, JsonObject row) {
        if (idField != null && str(row, idField).isEmpty()) {
            row.addProperty(idField, nextId(table, idField));
        }
        rows(table).add(row);
        return row;
    }

    /** One more than the largest numeric value of the column (1 for an empty table). */
    public synchronized String nextId(String table, String idField) {
        long max = 0;
        for (JsonObject r : rows(table)) {
            try {
                max = Math.max(max, Long.parseLong(str(r, idField)));
            } catch (NumberFormatException ignored) {
                // a non-numeric id does not count
            }
        }
        return String.valueOf(max + 1);
    }

    /** A field as a string: "" when missing or null. */
    public static String str(JsonObject row, String field) {
        if (row == null) {
            return "";
        }
        JsonElement v = row.get(field);
        if (v == null || v.isJsonNull()) {
            return "";
        }
        return v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    /** A value as a number: 0 when empty or not a number. */
    static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A number as the replies write marks: a whole one without ".0", others to two decimals. */
    static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(Math.round(value * 100) / 100.0);
    }

    /** The rows in the order of their "Sr" column (sorted in place). */
    static List<JsonObject> sorted(List<JsonObject> rows) {
        rows.sort(Comparator.comparingDouble(r -> number(str(r, "Sr"))));
        return rows;
    }

    /** The ids of a comma-separated list, trimmed, empty ones left out. */
    static List<String> ids(String list) {
        List<String> out = new ArrayList<>();
        for (String id : list.split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        return out;
    }

    /** An id filter: "" or "0" (any) lets every value pass, else only an equal one. */
    static boolean any(String filter, String value) {
        return filter.isEmpty() || filter.equals("0") || filter.equals(value);
    }

    /** A JSON object of two string properties, e.g. an {"id", "name"} row. */
    static JsonObject pair(String k1, String v1, String k2, String v2) {
        JsonObject o = new JsonObject();
        o.addProperty(k1, v1);
        o.addProperty(k2, v2);
        return o;
    }
}
