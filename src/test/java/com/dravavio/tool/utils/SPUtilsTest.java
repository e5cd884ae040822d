/*
 * Checks SPUtils under Robolectric. String, int, long and boolean values read back as written,
 * missing keys give the defaults that callers depend on, and remove clears a key. The second test
 * checks that "s" is absent when a test starts.
 */
package com.dravavio.tool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SPUtilsTest {

    @Test
    public void valuesRoundTripAndMissingKeysGiveDefaults() {
        SPUtils.getInstance().put("s", "text");
        SPUtils.getInstance().put("i", 7);
        // The value is larger than 2^31, so it shows that getLong keeps the full long.
        SPUtils.getInstance().put("l", 1700000000000L);
        SPUtils.getInstance().put("b", true);

        assertEquals("text", SPUtils.getInstance().getString("s"));
        assertEquals(7, SPUtils.getInstance().getInt("i", 0));
        assertEquals(1700000000000L, SPUtils.getInstance().getLong("l"));
        assertTrue(SPUtils.getInstance().getBoolean("b"));

        // Callers rely on these defaults: "" (PayFragment calls isNotEmpty), -1, false.
        assertEquals("", SPUtils.getInstance().getString("missing"));
        assertEquals(-1, SPUtils.getInstance().getInt("missing"));
        // An explicit default replaces the -1 fallback, so a missing key gives 3.
        assertEquals(3, SPUtils.getInstance().getInt("missing", 3));
        assertEquals(-1L, SPUtils.getInstance().getLong("missing"));
        assertFalse(SPUtils.getInstance().getBoolean("missing"));
        assertTrue(SPUtils.getInstance().getBoolean("missing", true));

        assertTrue(SPUtils.getInstance().contains("s"));
        SPUtils.getInstance().remove("s");
        assertFalse(SPUtils.getInstance().contains("s"));
    }

    @Test
    public void eachTestStartsWithEmptyPreferences() {
        assertFalse(SPUtils.getInstance().contains("s"));
    }
}
