/*
 * Collects Build fields into a new JSONObject, one key per field.
 */
package com.dravavio.tool.utils;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/** Device description. */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    /** The device's maker, brand, model and Android version, as a JSON object. */
    public static JSONObject getAndroidInfo() {
        JSONObject info = new JSONObject();
        try {
            // Each put returns the same object, so the chain fills one JSONObject. sdkInt is
            // stored as a number and the rest as strings. JSONException comes only from a null key
            // or a non-finite double, and neither occurs here.
            info.put("manufacturer", Build.MANUFACTURER)
                    .put("brand", Build.BRAND)
                    .put("model", Build.MODEL)
                    .put("device", Build.DEVICE)
                    .put("release", Build.VERSION.RELEASE)
                    .put("sdkInt", Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }
}
