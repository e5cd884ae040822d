/*
 * Tests Getting, which turns asynchronous work into a blocking get with a timeout. onAsyncWork
 * starts the work, and complete hands back the result, here from another thread. get returns that
 * result, or, once the time runs out, calls onTimeOut and returns null.
 */
package com.dravavio.tool.threadknife.getting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicBoolean;

public class GettingTest {

    @Test
    public void getReturnsWhatTheAsyncWorkCompletes() throws InterruptedException {
        String state = new Getting<String>() {
            @Override
            public void onAsyncWork() {
                new Thread(() -> complete("SUCCESS")).start();
            }
        }.get(5000);
        assertEquals("SUCCESS", state);
    }

    @Test
    public void timeoutGivesNullAndCallsOnTimeOut() throws InterruptedException {
        AtomicBoolean timedOut = new AtomicBoolean();
        Getting<String> getting = new Getting<String>() {
            @Override
            public void onAsyncWork() {
            }

            @Override
            public void onTimeOut() {
                timedOut.set(true);
            }
        };
        // Nothing ever calls complete, so get can only time out.
        assertNull(getting.get(50));
        assertTrue(timedOut.get());
    }
}
