package com.renberia.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.dravavio.qiwuservice.QiWuService;
import com.renberia.app.bean.ApiException;
import com.renberia.lib.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubs.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EngagementApiTest {

    /** A refused upgrade reaches the view models' catch (ApiException) with the server's code. */
    @Test
    public void suspendCallKeepsServerErrorCode() throws Exception {
        Path data = Files.createTempDirectory("backend");
        Path card = Files.createDirectories(data.resolve("api/v2/sdk/novel/card"));
        // Its body is the refused reply whose retcode and message the assertions at the end
        // expect.
        Files.write(card.resolve("previewCardUpgrade.error.json"),
                "{\"retcode\":1001300,\"message\":\"卡片数量不足\",\"encrypt\":0}".getBytes(StandardCharsets.UTF_8));
        Handler main = new Handler(Looper.getMainLooper());
        Global.init(RuntimeEnvironment.getApplication(), main, main, 0);
        // Only the API host moves to this server; the config centre stays where other tests put it.
        String before = System.getProperty("renberia.api.url");
        System.setProperty("renberia.api.url", BackendStandIn.start(data.toString()));
        EngagementApi api = QiWuService.getInstance().getRequestAPI(EngagementApi.class);

        AtomicReference<Throwable> error = new AtomicReference<>();
        // runBlocking blocks the thread it runs on, so it must not be the test thread; that thread
        // has to stay free to idle the main looper, or a callback posted there would never run.
        Thread caller = new Thread(() -> {
            try {
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> api.getCardUpgradeData("card-1", continuation));
            } catch (Throwable e) {
                error.set(e);
            }
        });
        caller.start();
        try {
            // Up to 1000 rounds of about 10 ms, roughly ten seconds; after that the assertions run
            // even if the caller is still alive.
            for (int i = 0; i < 1000 && caller.isAlive(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } finally {
            // The earlier host is restored, or the property cleared, even when idling throws, so
            // later tests in the same JVM see the old value.
            if (before == null) System.clearProperty("renberia.api.url");
            else System.setProperty("renberia.api.url", before);
        }
        // error holds whatever the caller threw, or null on success; its text becomes the failure
        // message.
        assertTrue(String.valueOf(error.get()), error.get() instanceof ApiException);
        assertEquals(1001300, ((ApiException) error.get()).getCode());
        assertEquals("卡片数量不足", ((ApiException) error.get()).getMsg());
    }
}
