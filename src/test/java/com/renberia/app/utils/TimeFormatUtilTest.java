package com.renberia.app.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

public class TimeFormatUtilTest {
    private TimeZone saved;

    @Before
    public void setUp() {
        saved = TimeZone.getDefault();
        // A zone with a half-hour offset shows whether durations are shifted by it.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void durationsIgnoreTheZoneAndDatesUseIt() {
        assertEquals("01:30", TimeFormatUtil.getFormattedTime(90_000L, "mm:ss"));
        // 2024-01-31 20:00 UTC is already 1 February in India.
        assertEquals("2024.02.01", TimeFormatUtil.getFormattedTime(1_706_731_200_000L, "yyyy.MM.dd"));
    }
}
