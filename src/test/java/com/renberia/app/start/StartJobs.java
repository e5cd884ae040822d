package com.renberia.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.registry.RegistryManager;
import com.renberia.lib.Global;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import stubs.backend.BackendStandIn;

/** What the start jobs' tests share: the app's globals and registry, and the backend stand-in. */
final class StartJobs {
    private StartJobs() {
    }

    /** Sets up what App.onCreate sets up for these jobs and points the app at a fresh stand-in. */
    static Application boot(String dataDir) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Global.init(app, new Handler(Looper.getMainLooper()), new Handler(Looper.getMainLooper()), 0);
        RegistryManager.getInstance().putAssetsFile("registry");
        BackendStandIn.pointAppAt(dataDir == null ? BackendStandIn.start() : BackendStandIn.start(dataDir));
        // A token from an earlier stand-in is unknown to this one: sign in as a guest here.
        AtomicReference<Object> login = new AtomicReference<>();
        QiWuService.getInstance().guestLogin(new APICallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                login.set("in");
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                login.set(errorInfo);
            }
        });
        assertEquals("in", await(login));
        return app;
    }

    /** Runs the main looper until the value is set. */
    static <T> T await(AtomicReference<T> result) throws InterruptedException {
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no result", result.get());
        return result.get();
    }

    /** Runs the main looper until the condition holds or about ten seconds pass. */
    static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
