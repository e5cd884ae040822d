package com.dravavio.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.renberia.lib.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegistryManagerTest {

    @Test
    public void watchRunsWhenItsValueIsPut() {
        Application app = RuntimeEnvironment.getApplication();
        Global.init(app, new Handler(Looper.getMainLooper()), new Handler(Looper.getMainLooper()), 0);
        RegistryManager registry = RegistryManager.getInstance();
        AtomicInteger runs = new AtomicInteger();
        registry.watch("/Test/Consent", "true", runs::incrementAndGet);
        assertEquals(0, runs.get());
        registry.put("/Test/Consent", false);
        assertEquals(0, runs.get());
        registry.put("/Test/Consent", true);
        assertEquals(1, runs.get());
        assertTrue(registry.getBoolean("/Test/Consent", false));
    }
}
