/*
 * Starts the push manager on a booted app, in the same order as app start-up, and waits until the
 * push agent reports a registration id.
 */
package com.renberia.app.start;

import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.renberia.app.manager.push.YMPushManager;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Push start-up sets the agent up with the app's keys before it registers, so registration succeeds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushRegistrationTest {

    @Test
    public void pushInitRegistersTheDevice() throws Exception {
        // boot sets up the app's globals, the registry and the backend that the push set-up reads
        // from.
        Application app = StartJobs.boot(null);

        // init runs before setPushFactory, the order this test requires for registration to
        // succeed.
        YMPushManager.Companion.getInstance().init(app);
        YMPushManager.Companion.getInstance().setPushFactory(app);

        // until does not fail after its roughly ten seconds, so the assert below is what reports a
        // missing id.
        StartJobs.until(() -> PushAgent.getInstance(app).getRegistrationId() != null);
        assertNotNull(PushAgent.getInstance(app).getRegistrationId());
    }
}
