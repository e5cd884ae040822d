package com.dravavio.tool.utils;

/** Logging through utilcodex's LogUtils. */
public final class LogUtils {

    static {
        Utils.app();
        // The tag head points at the caller, one frame above this facade.
        com.blankj.utilcode.util.LogUtils.getConfig().setStackOffset(1);
    }

    private LogUtils() {
    }

    public static com.blankj.utilcode.util.LogUtils.Config getConfig() {
        return com.blankj.utilcode.util.LogUtils.getConfig();
    }

    public static void i(Object... contents) {
        com.blankj.utilcode.util.LogUtils.i(contents);
    }

    public static void d(Object... contents) {
        com.blankj.utilcode.util.LogUtils.d(contents);
    }

    public static void e(Object... contents) {
        com.blankj.utilcode.util.LogUtils.e(contents);
    }
}
