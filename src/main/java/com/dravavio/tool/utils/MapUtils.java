/*
 * Builds a HashMap from Pair entries through utilcodex's MapUtils.
 */
package com.dravavio.tool.utils;

import android.util.Pair;

import java.util.HashMap;

/** Map builders, through utilcodex. */
public final class MapUtils {

    private MapUtils() {
    }

    /**
     * Valid because the method is static and only passes the array on.
     */
    @SafeVarargs
    public static <K, V> HashMap<K, V> newHashMap(Pair<K, V>... pairs) {
        return com.blankj.utilcode.util.MapUtils.newHashMap(pairs);
    }
}
