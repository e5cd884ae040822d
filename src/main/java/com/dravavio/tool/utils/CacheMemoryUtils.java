package com.dravavio.tool.utils;

import android.util.LruCache;

/** An in-memory LRU cache of at most maxCount entries. */
public final class CacheMemoryUtils {

    final LruCache<String, Object> cache;

    private CacheMemoryUtils(int maxCount) {
        cache = new LruCache<>(maxCount);
    }

    public static CacheMemoryUtils getInstance(String cacheKey, int maxCount) {
        return new CacheMemoryUtils(maxCount);
    }
}
