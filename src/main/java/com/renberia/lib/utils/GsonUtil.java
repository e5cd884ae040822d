/*
 * Wraps one shared Gson for writing and reading JSON; the Class overload forwards to the Type
 * overload, which returns null for null, empty or unparsable text instead of throwing.
 */
package com.renberia.lib.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson helpers; parsing gives null for empty or malformed text.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return fromJson(json, (Type) classOfT);
    }

    /**
     * Gson reports malformed text and mismatched shapes as RuntimeExceptions, so the catch below
     * covers both.
     */
    public static <T> T fromJson(String json, Type typeOfT) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, typeOfT);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
