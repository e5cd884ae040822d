/*
 * Process-wide static string store. putUpdateData replaces any earlier value for a key, and getVal
 * returns null for a key never stored. The two constants serve as keys.
 */
package com.renberia.app.manager.update;

import java.util.HashMap;
import java.util.Map;

public class UpdateMap {
    public static final String VIP_PAGE_SELECT="vipPageSelect";
    public static final String VIP_POP_SELECT="vipPopSelect";
    public static Map<String,String> updateMap=new HashMap<>();
    public static void putUpdateData(String key, String content) {
        updateMap.put(key,content);

    }

    public static String getVal(String key) {
        return updateMap.get(key);
    }
}
