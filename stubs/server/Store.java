/*
 * Part of the stand-in for the app's back-end server (see Server.java): the in-memory store,
 * seeded from seed.json. Tables are JSON arrays of objects whose members carry the app's bean
 * names, so replies are built from them directly.
 */
package server;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class Store {

    private static Store instance;

    private final JsonObject tables;

    private Store(JsonObject seed) {
        tables = seed;
        flattenRooms();
    }

    static synchronized Store get() {
        if (instance == null) instance = new Store(loadSeed());
        return instance;
    }

    /** seed.json from the class path (server/seed.json), else stubs/server/seed.json under the working directory or a parent. */
    private static JsonObject loadSeed() {
        try {
            InputStream in = Store.class.getResourceAsStream("seed.json");
            if (in == null) {
                for (Path dir = Paths.get(System.getProperty("user.dir")).toAbsolutePath(); dir != null; dir = dir.getParent()) {
                    Path file = dir.resolve("stubs/server/seed.json");
                    if (Files.exists(file)) {
                        in = Files.newInputStream(file);
                        break;
                    }
                }
            }
            if (in == null) throw new IllegalStateException("stubs/server/seed.json not found");
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The seed nests buildings, units and rooms in each community; the store keeps the rooms as
     * one table, each room carrying its community, building and unit.
     */
    private void flattenRooms() {
        JsonArray rooms = table("rooms");
        for (JsonObject comm : all("communities")) {
            JsonElement buildings = comm.remove("Buildings");
            if (buildings == null) continue;
            for (JsonElement b : buildings.getAsJsonArray()) {
                JsonObject building = b.getAsJsonObject();
                for (JsonElement u : building.getAsJsonArray("Units")) {
                    JsonObject unit = u.getAsJsonObject();
                    for (JsonElement r : unit.getAsJsonArray("Rooms")) {
                        JsonObject room = r.getAsJsonObject();
                        room.addProperty("CommunityID", str(comm, "Id"));
                        room.addProperty("CommID", str(comm, "CommID"));
                        room.addProperty("CommName", str(comm, "CommName"));
                        room.addProperty("BuildSNum", str(building, "BuildSNum"));
                        room.addProperty("BuildName", str(building, "BuildName"));
                        room.addProperty("UnitSNum", str(unit, "UnitSNum"));
                        rooms.add(room);
                    }
                }
            }
        }
    }

    /** The table of that name; an empty one is made on first use. */
    JsonArray table(String name) {
        if (!tables.has(name)) tables.add(name, new JsonArray());
        return tables.getAsJsonArray(name);
    }

    /** Every row of the table. */
    List<JsonObject> all(String table) {
        return find(table, row -> true);
    }

    /** The rows that match, in table order. */
    List<JsonObject> find(String table, Predicate<JsonObject> match) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (match.test(e.getAsJsonObject())) rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    /** The first row whose member equals value, or null. */
    JsonObject first(String table, String member, String value) {
        for (JsonObject row : find(table, r -> value != null && value.equals(str(r, member)))) return row;
        return null;
    }

    /** Adds a row under a new id (one more than the largest numeric id in that member) and returns it. */
    JsonObject insert(String table, String idMember, JsonObject row) {
        long max = 0;
        for (JsonObject r : all(table)) {
            try {
                max = Math.max(max, Long.parseLong(str(r, idMember)));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers take no part
            }
        }
        row.addProperty(idMember, String.valueOf(max + 1));
        table(table).add(row);
        return row;
    }

    /** The community by its platform Id or its CommID, or null. */
    JsonObject community(String id) {
        JsonObject c = first("communities", "Id", id);
        return c != null ? c : first("communities", "CommID", id);
    }

    /** A member as text: "" when missing or null, numbers without a trailing ".0". */
    static String str(JsonObject o, String member) {
        JsonElement e = o == null ? null : o.get(member);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** One page (1-based) of the rows; an empty list past the end. */
    static <T> List<T> page(List<T> rows, int pageIndex, int pageSize) {
        if (pageSize <= 0) return rows;
        int from = Math.max(pageIndex - 1, 0) * pageSize;
        if (from >= rows.size()) return new ArrayList<>();
        return new ArrayList<>(rows.subList(from, Math.min(from + pageSize, rows.size())));
    }
}
