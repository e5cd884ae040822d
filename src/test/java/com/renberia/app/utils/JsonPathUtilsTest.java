/*
 * Checks that getStringValue follows a slash-separated key path through a JSON text. A string leaf
 * comes back as it is, and an array comes back as JSON text that parses again.
 */
package com.renberia.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonPathUtilsTest {
    /**
     * Fixture with one string leaf and one array, both under data.
     */
    private static final String INTENT = "{\"data\":{\"plotImgUrl\":\"http://127.0.0.1/p.png\","
            + "\"mediaList\":[{\"id\":\"p1\",\"url\":\"u1\"}]}}";

    @Test
    public void pathsReachStringsAndArrays() throws JSONException {
        assertEquals("http://127.0.0.1/p.png", JsonPathUtils.getStringValue(INTENT, "data/plotImgUrl"));
        JSONArray media = new JSONArray(JsonPathUtils.getStringValue(INTENT, "data/mediaList"));
        assertEquals("u1", media.getJSONObject(0).getString("url"));
    }

    @Test
    public void aMissingKeyThrows() {
        assertThrows(JSONException.class, () -> JsonPathUtils.getStringValue(INTENT, "data/recommendMsgList"));
        // A path that continues past a string value throws JSONException, just as a missing key
        // does.
        assertThrows(JSONException.class, () -> JsonPathUtils.getStringValue(INTENT, "data/plotImgUrl/x"));
    }
}
