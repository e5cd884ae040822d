package com.renberia.app;

import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command (`mvn -B test -Pstart`): boots the app as its users start it, under Robolectric.
 * Until LaunchActivity is in the build it says so and fails.
 */
public class StartApp {

    @Test
    public void start() {
        try {
            Class.forName("com.renberia.app.module.LaunchActivity");
            Class.forName("com.renberia.app.App");
        } catch (ClassNotFoundException e) {
            fail("LaunchActivity is not in the build yet (" + e.getMessage() + "): the app can't start");
        }
        Result result = JUnitCore.runClasses(StartAppRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        if (!result.wasSuccessful()) {
            fail("the start failed");
        }
    }
}
