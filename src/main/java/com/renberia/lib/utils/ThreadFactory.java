/*
 * Hands out two lazily built, process-wide executors: an unbounded cached pool and a thread pool
 * sized from the CPU count. Both getters synchronize on the class, so concurrent first calls
 * create just one instance of each.
 */
package com.renberia.lib.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared thread pools.
 */
public class ThreadFactory {
    private static ExecutorService sCachedPool;
    private static ThreadPoolExecutor sNormalPool;

    public static synchronized ExecutorService getCachedThreadPool() {
        if (sCachedPool == null) {
            sCachedPool = Executors.newCachedThreadPool();
        }
        return sCachedPool;
    }

    public static synchronized ThreadPoolExecutor getNormaPool() {
        if (sNormalPool == null) {
            // With 4 cores this gives 4 core threads and a limit of 8.
            int cores = Runtime.getRuntime().availableProcessors();
            sNormalPool = new ThreadPoolExecutor(cores, cores * 2, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        }
        return sNormalPool;
    }
}
