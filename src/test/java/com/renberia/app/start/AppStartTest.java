package com.renberia.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.renberia.app.App;
import com.renberia.lib.Global;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import stubs.backend.BackendStandIn;

/**
 * App.onCreate sets up the globals and the registry, restores the login an earlier run left
 * in the service's store, its request hook marks every request, and crashes are written down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartTest.SavedLoginApp.class)
public class AppStartTest {

    /** The real App, started where an earlier run left a saved login behind. */
    public static class SavedLoginApp extends App {
        @Override
        public void onCreate() {
            try {
                BackendStandIn.pointAppAt(BackendStandIn.start());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            QiWuService.getInstance().putOfSystem("LoginState", 0);
            QiWuService.getInstance().putOfSystem("CurUserId", "user-9");
            super.onCreate();
        }
    }

    @Test
    public void startRestoresTheSavedLoginAndHooksTheRequests() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());
        assertSame(app, Global.getContext());
        QiWuService service = QiWuService.getInstance();
        assertEquals("renberia-phone-mobileapp", service.getChannelId());

        // The saved login is the current user now, and the restore runs only once.
        assertEquals("user-9", service.getCurrentUserId());
        assertNull(service.getOfSystem("LoginState"));
        assertNull(service.getOfSystem("CurUserId"));
        // Its user info was asked for with the app version the hook adds.
        StartJobs.until(() -> BackendStandIn.lastHeader(QiWuService.PATH_USER_INFO, "app-version") != null);
        assertEquals("2.4.3", BackendStandIn.lastHeader(QiWuService.PATH_USER_INFO, "app-version"));

        // The hook adds the device to a guest sign-in.
        AtomicReference<Object> login = new AtomicReference<>();
        service.guestLogin(new APICallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                login.set("in");
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                login.set(errorInfo);
            }
        });
        assertEquals("in", StartJobs.await(login));
        assertTrue(new JSONObject(BackendStandIn.lastBody("/api/v2/guest/token")).has("hardware"));

        // A crash is written to the Crash folder of the external cache.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crash for the test");
        }, "crashing");
        crashing.start();
        crashing.join();
        File[] crashes = new File(app.getExternalCacheDir(), "Crash").listFiles();
        assertEquals(1, crashes.length);
        assertTrue(new String(Files.readAllBytes(crashes[0].toPath()), StandardCharsets.UTF_8).contains("crash for the test"));
    }
}
