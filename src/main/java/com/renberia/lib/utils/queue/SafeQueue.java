package com.renberia.lib.utils.queue;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Thread-safe FIFO queue.
 */
public class SafeQueue<T> {
    private final ConcurrentLinkedQueue<T> queue = new ConcurrentLinkedQueue<>();

    public void push(T t) {
        queue.offer(t);
    }

    /**
     * Takes the head off the queue; null when it is empty.
     */
    public T front() {
        return queue.poll();
    }
}
