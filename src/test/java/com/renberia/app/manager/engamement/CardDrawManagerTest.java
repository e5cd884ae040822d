package com.renberia.app.manager.engamement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.renberia.lib.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import stubs.backend.BackendStandIn;

/**
 * The card manager's price rule against the backend stand-in; the draws, the collection and the
 * draw history are tested through their screens (RecruitActivityTest, CardCollectionActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardDrawManagerTest {

    private final CardDrawManager manager = CardDrawManager.instance;

    @Before
    public void setUp() throws Exception {
        Handler main = new Handler(Looper.getMainLooper());
        Global.init(RuntimeEnvironment.getApplication(), main, main, 0);
        // The app starts utilcodex on the main thread (App.onCreate); this test has no App.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        BackendStandIn.pointAppAt(BackendStandIn.start());
    }

    /** Runs a suspend call on another thread while the main looper delivers its callback. */
    @SuppressWarnings("unchecked")
    private static <T> T call(Function1<Continuation<T>, Object> suspendCall) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        Thread caller = new Thread(() -> {
            try {
                result.set(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> suspendCall.invoke((Continuation<T>) continuation)));
            } catch (Throwable e) {
                result.set(e);
            }
        });
        caller.start();
        for (int i = 0; i < 1000 && caller.isAlive(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (result.get() instanceof Exception) throw (Exception) result.get();
        return (T) result.get();
    }

    /**
     * The advanced draws' prices, which the diamond check compares in the advanced mode, come
     * from the page info's advanced details (the recruit page's test draws in the normal mode).
     */
    @Test
    public void advancedDrawPrices() throws Exception {
        call(manager::getCardPageInfo);
        assertEquals(20, manager.getDrawCardDiamond());
        assertEquals(200, manager.getDrawTenCardDiamond());
    }
}
