package com.renberia.app.module.story.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.renberia.lib.Global;

import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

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

    /** Starts the stand-in on a copy of its data with the files of overlay put over them. */
    static void startBackendOver(String overlay) throws Exception {
        Path data = Files.createTempDirectory("backend");
        for (String from : new String[]{BackendStandIn.DEFAULT_DATA, overlay}) {
            Path root = Paths.get(from);
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    Path to = data.resolve(root.relativize(file).toString());
                    Files.createDirectories(to.getParent());
                    Files.copy(file, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        startBackend(data.toString());
    }

    /** Signs a guest in at the stand-in, as the app's login screen does. */
    static void signIn() throws InterruptedException {
        AtomicBoolean signedIn = new AtomicBoolean();
        QiWuService.getInstance().guestLogin(new APICallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                signedIn.set(true);
            }

            @Override
            public void onError(ErrorInfo e) {
                throw new AssertionError(e.getInfo());
            }
        });
        awaitUntil(signedIn::get);
    }

    /** Runs the main looper (real and virtual time) until the condition holds. */
    static void awaitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("the app did not get there", condition.getAsBoolean());
    }

    /** Runs a suspend call of the app on the IO dispatcher and returns its result. */
    static <T> T call(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        Deferred<T> deferred = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, block);
        awaitUntil(deferred::isCompleted);
        Throwable error = deferred.getCompletionExceptionOrNull();
        if (error != null) {
            throw new AssertionError(error);
        }
        return deferred.getCompleted();
    }
}
