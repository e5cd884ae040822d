package com.renberia.app.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonPathUtils {
    private JsonPathUtils() {
    }

    /**
     * The value at a slash-separated path of object keys, e.g. "data/mediaList", as text: a string
     * as it is, an object or array as its JSON. A missing key or a non-object on the way throws.
     */
    public static String getStringValue(String json, String path) throws JSONException {
        Object node = new JSONObject(json);
        for (String key : path.split("/")) {
            if (key.isEmpty()) continue;
            if (!(node instanceof JSONObject)) {
                throw new JSONException("Not an object before '" + key + "' in " + path);
            }
            node = ((JSONObject) node).get(key);
        }
        if (node instanceof JSONObject || node instanceof JSONArray) return node.toString();
        return node == JSONObject.NULL ? null : String.valueOf(node);
    }
}
