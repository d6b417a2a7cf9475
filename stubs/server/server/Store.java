package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

/**
 * What the server knows: named collections (students, schools, tickets, smsCodes, ...) of JSON
 * objects, loaded from seed.json; every write of an endpoint changes them and shows in later reads.
 */
public final class Store {

    private final JSONObject data;

    private Store(JSONObject data) {
        this.data = data;
    }

    static Store load(Path file) throws IOException {
        return new Store(JSON.parseObject(Files.readString(file)));
    }

    /** The named collection, created empty when missing. */
    public synchronized JSONArray list(String name) {
        JSONArray list = data.getJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            data.put(name, list);
        }
        return list;
    }

    /** The first row of the collection whose field has this value (compared as text), or null. */
    public synchronized JSONObject find(String name, String field, Object value) {
        if (value == null) {
            return null;
        }
        for (Object row : list(name)) {
            if (Objects.equals(String.valueOf(((JSONObject) row).get(field)), String.valueOf(value))) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    /** Adds the row with the next free numeric id, and returns it. */
    public synchronized JSONObject insert(String name, JSONObject row) {
        long id = 0;
        for (Object other : list(name)) {
            id = Math.max(id, ((JSONObject) other).getLongValue("id"));
        }
        row.put("id", id + 1);
        list(name).add(row);
        return row;
    }
}
