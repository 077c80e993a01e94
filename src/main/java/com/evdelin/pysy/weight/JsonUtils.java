/*
 * Returns a Gson element as a JsonObject when it is either an object or a string holding object
 * JSON, such as "{\"a\":1}". Null, JSON null, numbers, arrays and strings holding other JSON give
 * null.
 */
package com.evdelin.pysy.weight;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Json 辅助方法
 */
public class JsonUtils {

    /**
     * 取 JsonObject：本身是对象时直接返回，是字符串时按 Json 解析，其余返回 null
     */
    public static JsonObject getJsonObject(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            return element.getAsJsonObject();
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            // Malformed text inside the string makes JsonParser throw a JsonParseException, which
            // is not caught here.
            JsonElement parsed = new JsonParser().parse(element.getAsString());
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        }
        return null;
    }
}
