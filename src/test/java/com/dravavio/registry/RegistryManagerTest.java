/*
 * Tests the RegistryManager singleton under Robolectric, after Global.init has given it the
 * application. One test checks that a watcher runs only when a put makes its key equal the watched
 * value. The other checks that an assets file supplies defaults without overriding values already
 * put.
 */
package com.dravavio.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegistryManagerTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Global.init(app, new Handler(Looper.getMainLooper()), new Handler(Looper.getMainLooper()), 0);
    }

    @Test
    public void watchRunsWhenItsValueIsPut() {
        RegistryManager registry = RegistryManager.getInstance();
        AtomicInteger runs = new AtomicInteger();
        // Registering the watch does not run it, even before the key has any value.
        registry.watch("/Test/Consent", "true", runs::incrementAndGet);
        assertEquals(0, runs.get());
        registry.put("/Test/Consent", false);
        assertEquals(0, runs.get());
        // The boolean true matches the watched string "true", while false above did not, so the
        // watcher runs exactly once.
        registry.put("/Test/Consent", true);
        assertEquals(1, runs.get());
        assertTrue(registry.getBoolean("/Test/Consent", false));
    }

    @Test
    public void assetGivesDefaultsThatPutValuesOverride() {
        RegistryManager registry = RegistryManager.getInstance();
        registry.put("/App/IsMute", true);
        // The asset is loaded after the put, yet /App/IsMute stays true, so asset entries do not
        // replace values already set; ChannelId, never put, comes from the asset.
        registry.putAssetsFile("registry");
        assertEquals("renberia-phone-mobileapp", registry.get("/QiWu/Service/ChannelId"));
        assertTrue(registry.getBoolean("/App/IsMute", false));
    }
}
