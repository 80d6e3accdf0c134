// Stand-in for the app's servers (test/host support, not product code).
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's data: a JSON object of named collections (arrays of records), read from the data file
 * and changed in memory by what clients post. Shared helpers for listing, filtering, paging and saving.
 */
public final class Data {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static JsonObject root = new JsonObject();
    private static long idCounter = 0;

    private Data() {
    }

    static synchronized void load(Path file) throws Exception {
        if (!Files.exists(file)) {
            StandIn.log("data file " + file.toAbsolutePath() + " not found; starting with no data");
            root = new JsonObject();
            return;
        }
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            root = new JsonParser().parse(in).getAsJsonObject();
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            sb.append(' ').append(e.getKey()).append('(')
                    .append(e.getValue().isJsonArray() ? e.getValue().getAsJsonArray().size() : 1).append(')');
        }
        StandIn.log("data loaded from " + file + ":" + sb);
    }

    /** The live array of a collection (made empty if absent). Lock on Data.class when changing it. */
    public static synchronized JsonArray all(String collection) {
        JsonElement e = root.get(collection);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            root.add(collection, e);
        }
        return e.getAsJsonArray();
    }

    /** The first record whose field equals value, or null. */
    public static synchronized JsonObject find(String collection, String field, String value) {
        for (JsonElement e : all(collection)) {
            if (e.isJsonObject() && matches(e.getAsJsonObject().get(field), value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Adds or updates a record. If it has idField and a record with that id exists, the posted fields are
     * copied into it; otherwise it gets a fresh id (when it has none) and is appended. Returns the stored record.
     */
    public static synchronized JsonObject save(String collection, String idField, JsonObject record) {
        String id = str(record, idField);
        JsonObject old = id == null ? null : find(collection, idField, id);
        if (old != null) {
            for (Map.Entry<String, JsonElement> e : record.entrySet()) {
                old.add(e.getKey(), e.getValue());
            }
            StandIn.log("updated " + collection + " " + idField + "=" + id);
            return old;
        }
        if (id == null) {
            id = newId();
            record.addProperty(idField, id);
        }
        all(collection).add(record);
        StandIn.log("added to " + collection + " " + idField + "=" + id);
        return record;
    }

    public static synchronized String newId() {
        return Long.toString(System.currentTimeMillis(), 36) + (++idCounter);
    }

    /** A field as a string (numbers and booleans too), or null. */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    /** True if the element equals value as a string, or, for an array, if any item does. */
    static boolean matches(JsonElement e, String value) {
        if (e == null || e.isJsonNull()) {
            return false;
        }
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (matches(item, value)) {
                    return true;
                }
            }
            return false;
        }
        return e.isJsonPrimitive() && e.getAsString().equals(value);
    }

    public static Query from(String collection) {
        return new Query(collection);
    }

    /** One page, numbered from 1, of a list: {"pageNo","pageSize","allEntitiesCount","allPagesCount","pageEntities"}. */
    public static JsonObject page(List<JsonObject> all, int pageNo, int pageSize) {
        pageNo = Math.max(1, pageNo);
        pageSize = Math.max(1, pageSize);
        JsonArray entities = new JsonArray();
        for (long i = (long) (pageNo - 1) * pageSize; i < Math.min(all.size(), (long) pageNo * pageSize); i++) {
            entities.add(all.get((int) i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", pageNo);
        page.addProperty("pageSize", pageSize);
        page.addProperty("allEntitiesCount", all.size());
        page.addProperty("allPagesCount", (all.size() + pageSize - 1) / pageSize);
        page.add("pageEntities", entities);
        return page;
    }

    /** A filtered view of a collection: Data.from("units").match("divisionId", id).contains(text, "name").page(...) */
    public static final class Query {
        private final String collection;
        private final List<String[]> exact = new ArrayList<>();
        private String text;
        private String[] textFields = new String[0];

        Query(String collection) {
            this.collection = collection;
        }

        /** Keep records whose field equals value (any item, for an array field). Null or "" value: no filter. */
        public Query match(String field, String value) {
            if (value != null && !value.isEmpty()) {
                exact.add(new String[] {field, value});
            }
            return this;
        }

        /** Keep records where any of the fields contains text (case-insensitive). Null or "" text: no filter. */
        public Query contains(String text, String... fields) {
            this.text = text == null || text.trim().isEmpty() ? null : text.trim().toLowerCase();
            this.textFields = fields;
            return this;
        }

        public List<JsonObject> list() {
            List<JsonObject> out = new ArrayList<>();
            synchronized (Data.class) {
                for (JsonElement e : all(collection)) {
                    if (e.isJsonObject() && accepts(e.getAsJsonObject())) {
                        out.add(e.getAsJsonObject());
                    }
                }
            }
            return out;
        }

        public JsonArray array() {
            JsonArray a = new JsonArray();
            list().forEach(a::add);
            return a;
        }

        /** One page, numbered from 1, with page number and size read from the named request parameters. */
        public JsonObject page(Request r, String pageParam, String sizeParam, int defaultSize) {
            return page(r.intParam(pageParam, 1), r.intParam(sizeParam, defaultSize));
        }

        /** {"pageNo","pageSize","allEntitiesCount","allPagesCount","pageEntities":[...]} */
        public JsonObject page(int pageNo, int pageSize) {
            return Data.page(list(), pageNo, pageSize);
        }

        private boolean accepts(JsonObject o) {
            for (String[] m : exact) {
                if (!matches(o.get(m[0]), m[1])) {
                    return false;
                }
            }
            if (text == null) {
                return true;
            }
            for (String f : textFields) {
                String v = str(o, f);
                if (v != null && v.toLowerCase().contains(text)) {
                    return true;
                }
            }
            return false;
        }
    }
}
