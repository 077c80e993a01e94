package com.evdelin.pysy.goods;

import com.evdelin.pysy.Ui;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The server's records of goods, brands and freight templates as these tests read them (the rest: pysy.Ui). */
final class Screen {

    private Screen() {
    }

    /** The replacement's record of that collection and id, or null. */
    static JsonObject record(String coll, String id) {
        for (JsonElement e : Ui.dump(coll)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && id.equals(o.get("id").getAsString())
                    || o.has("gi_id") && id.equals(o.get("gi_id").getAsString())) return o;
        }
        return null;
    }

    /** The id of the newest record of that collection whose key holds the value. */
    static String idWhere(String coll, String key, String value) {
        String id = null;
        for (JsonElement e : Ui.dump(coll)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && value.equals(o.get(key).getAsString())) {
                id = (o.has("gi_id") ? o.get("gi_id") : o.get("id")).getAsString();
            }
        }
        return id;
    }

    static String field(String coll, String id, String key) {
        JsonObject o = record(coll, id);
        return o == null || !o.has(key) ? null : o.get(key).getAsString();
    }
}
