package com.renberia.app.module.story.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.renberia.lib.Global;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/**
 * Starts the backend stand-in for a chat test and runs the main looper while the app works.
 */
final class ChatTestSupport {
    private ChatTestSupport() {
    }

    static void startBackend(String dataDir) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Global.init(app, new Handler(Looper.getMainLooper()), new Handler(Looper.getMainLooper()), 0);
        BackendStandIn.pointAppAt(dataDir == null ? BackendStandIn.start() : BackendStandIn.start(dataDir));
    }

    /** Runs the main looper (real and virtual time) until the condition holds. */
    static void awaitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("the app did not get there", condition.getAsBoolean());
    }
}
