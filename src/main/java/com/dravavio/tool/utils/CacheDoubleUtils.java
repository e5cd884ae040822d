/*
 * Pairs a CacheMemoryUtils LRU with a CacheDiskUtils store. Reads check memory and then disk, and
 * copy a disk hit into memory. Puts, removes and clears act on both.
 */
package com.dravavio.tool.utils;

import java.io.Serializable;

/** Two-level cache: memory first, then disk; writes go to both. */
public final class CacheDoubleUtils {

    private final CacheMemoryUtils memory;
    private final CacheDiskUtils disk;

    private CacheDoubleUtils(CacheMemoryUtils memory, CacheDiskUtils disk) {
        this.memory = memory;
        this.disk = disk;
    }

    public static CacheDoubleUtils getInstance(CacheMemoryUtils memory, CacheDiskUtils disk) {
        return new CacheDoubleUtils(memory, disk);
    }

    public Object getSerializable(String key) {
        Object value = memory.cache.get(key);
        // A null from memory means a miss, since put never stores null.
        if (value != null) return value;
        value = disk.getSerializable(key);
        // Copying the hit up means the next read of this key skips deserialization, for example
        // after the LRU has evicted it.
        if (value != null) memory.cache.put(key, value);
        return value;
    }

    public void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        memory.cache.put(key, value);
        disk.put(key, value);
    }

    public void remove(String key) {
        memory.cache.remove(key);
        disk.remove(key);
    }

    public void clear() {
        memory.cache.evictAll();
        disk.clear();
    }
}
