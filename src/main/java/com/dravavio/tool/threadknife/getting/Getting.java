package com.dravavio.tool.threadknife.getting;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Blocks the calling thread on asynchronous work: get() starts onAsyncWork() and waits until
 * complete(value) is called or the time runs out (then onTimeOut() and null).
 */
public abstract class Getting<T> {

    private final CountDownLatch latch = new CountDownLatch(1);
    private volatile T value;

    public abstract void onAsyncWork();

    protected void complete(T value) {
        if (latch.getCount() == 0) return;
        this.value = value;
        latch.countDown();
    }

    public void onTimeOut() {
    }

    /** timeoutMillis null waits without limit. */
    public T get(Integer timeoutMillis) throws InterruptedException {
        onAsyncWork();
        if (timeoutMillis == null) {
            latch.await();
        } else if (!latch.await(Math.max(0, timeoutMillis), TimeUnit.MILLISECONDS)) {
            latch.countDown();
            onTimeOut();
            return null;
        }
        return value;
    }
}
