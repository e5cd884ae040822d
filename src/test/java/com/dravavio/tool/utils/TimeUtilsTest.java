/*
 * Checks TimeUtils' formatting. A timestamp formats as its local date, and spans render in Chinese
 * units keeping only the largest units up to the given precision. isToday turns false one day
 * later.
 */
package com.dravavio.tool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimeUtilsTest {

    @Test
    public void publishedDateIsTheLocalDay() {
        // GregorianCalendar uses the default zone, and 23:59 is one minute from midnight, so
        // formatting in any other zone could give a different day.
        long millis = new GregorianCalendar(2024, Calendar.JANUARY, 5, 23, 59).getTimeInMillis();
        assertEquals("2024-01-05", TimeUtils.millis2String(millis, "yyyy-MM-dd"));
    }

    @Test
    public void fitTimeSpanKeepsTheLargestUnitsUpToPrecision() {
        long span = ((((26 * 60L) + 3) * 60) + 4) * 1000 + 5; // 1 day 2 h 3 min 4 s 5 ms
        assertEquals("1天2小时3分钟", TimeUtils.millis2FitTimeSpan(span, 3));
        assertEquals("1天2小时3分钟4秒", TimeUtils.millis2FitTimeSpan(span, 4));
        // Zero units are skipped, as in the VIP trial hint ("有效期 30分钟").
        assertEquals("30分钟", TimeUtils.millis2FitTimeSpan(30 * 60 * 1000L, 3));
    }

    @Test
    public void isTodayTurnsWithTheDay() {
        long now = System.currentTimeMillis();
        assertTrue(TimeUtils.isToday(now));
        assertFalse(TimeUtils.isToday(now + 24 * 60 * 60 * 1000L));
    }
}
