package com.renberia.app.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseToolsTest {

    @Test
    public void aSecondClickWithinTheIntervalIsFast() {
        assertFalse(BaseTools.isFastDoubleClick(1000, "card"));
        SystemClock.sleep(500);
        assertTrue(BaseTools.isFastDoubleClick(1000, "card"));
        // Another tag has its own reference time.
        assertFalse(BaseTools.isFastDoubleClick(1000, "rank"));
        // A rejected click does not move the reference: 1000 ms after the first, it passes.
        SystemClock.sleep(500);
        assertFalse(BaseTools.isFastDoubleClick(1000, "card"));
        assertTrue(BaseTools.isFastDoubleClick(1000, "card"));
    }
}
