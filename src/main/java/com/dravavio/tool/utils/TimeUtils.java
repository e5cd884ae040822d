package com.dravavio.tool.utils;

import java.util.Date;

/** Time formats, through utilcodex's TimeUtils and ConvertUtils. */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static String millis2String(long millis, String pattern) {
        return com.blankj.utilcode.util.TimeUtils.millis2String(millis, pattern);
    }

    public static String date2String(Date date, String pattern) {
        return com.blankj.utilcode.util.TimeUtils.date2String(date, pattern);
    }

    public static Date getNowDate() {
        return com.blankj.utilcode.util.TimeUtils.getNowDate();
    }

    public static boolean isToday(long millis) {
        return com.blankj.utilcode.util.TimeUtils.isToday(millis);
    }

    /** Span such as "1天2小时3分钟", with at most precision units (天, 小时, 分钟, 秒, 毫秒). */
    public static String millis2FitTimeSpan(long millis, int precision) {
        return com.blankj.utilcode.util.ConvertUtils.millis2FitTimeSpan(millis, precision);
    }
}
