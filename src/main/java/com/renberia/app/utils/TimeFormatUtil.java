package com.renberia.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeFormatUtil {
    private TimeFormatUtil() {
    }

    /**
     * Formats millis with pattern. Dates ("yyyy.MM.dd") use the local time zone; a pattern without
     * a day or year field ("mm:ss", "HH:mm:ss") is a duration and is formatted in UTC, so 90 000 ms
     * gives "01:30".
     */
    public static String getFormattedTime(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        if (!pattern.contains("y") && !pattern.contains("M") && !pattern.contains("d")) {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return format.format(new Date(millis));
    }
}
