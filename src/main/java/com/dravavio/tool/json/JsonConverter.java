/*
 * Converts between JSON text and objects through one shared Gson instance; fromJsonArray builds a
 * List type at runtime so that Gson keeps the element class.
 */
package com.dravavio.tool.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** JSON to and from objects, with Gson. */
public final class JsonConverter {

    /**
     * Shared by all calls; Gson instances are thread-safe.
     */
    private static final Gson GSON = new Gson();

    private JsonConverter() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> fromJsonArray(String json, Class<T> clazz) {
        // getParameterized builds List<clazz>, so for a User class the elements come back as User
        // objects, not as Gson's default maps.
        return (List<T>) GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
