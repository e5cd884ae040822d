/*
 * Checks JsonConverter in both directions. A map serialises to a JSON object in insertion order.
 * Lists decode to their declared element type, both at top level through fromJsonArray and inside
 * an object's field through fromJson.
 */
package com.dravavio.tool.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.renberia.app.bean.config.BottomNavigationBarConfig;
import com.renberia.app.bean.config.BottomNavigationMenuItem;

import org.junit.Test;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JsonConverterTest {

    @Test
    public void requestBodyMapBecomesAJsonObject() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("cardId", "c1");
        params.put("count", 10);
        // LinkedHashMap keeps cardId before count, which allows an exact string comparison; the
        // int 10 stays unquoted.
        assertEquals("{\"cardId\":\"c1\",\"count\":10}", JsonConverter.toJson(params));
    }

    @Test
    public void listsComeBackAsTheirElementType() {
        BottomNavigationMenuItem home = new BottomNavigationMenuItem("1", "home", "首页", "a.png", "b.png",
                Arrays.asList("vivo", "oppo"), null);
        BottomNavigationMenuItem web = new BottomNavigationMenuItem("2", "web", "短剧", "c.png", "d.png",
                null, "https://127.0.0.1/drama");

        List<BottomNavigationMenuItem> back = JsonConverter.fromJsonArray(
                JsonConverter.toJson(Arrays.asList(home, web)), BottomNavigationMenuItem.class);
        // List equality uses BottomNavigationMenuItem's equals, so every field compared there must
        // survive the round trip.
        assertEquals(Arrays.asList(home, web), back);
        // The first item's null url comes back as null, not as an empty string.
        assertNull(back.get(0).getUrl());

        // A list field inside an object keeps its element type too.
        BottomNavigationBarConfig config = JsonConverter.fromJson(
                "{\"menuItems\":" + JsonConverter.toJson(Arrays.asList(home)) + "}", BottomNavigationBarConfig.class);
        assertEquals("首页", config.getMenuItems().get(0).getTitle());
    }
}
