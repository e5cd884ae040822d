/*
 * Tells whether the current process is the app's main process, via utilcodex after calling
 * Utils.app().
 */
package com.dravavio.tool.utils;

/** Process facts, through utilcodex. */
public final class ProcessUtils {

    private ProcessUtils() {
    }

    public static boolean isMainProcess() {
        Utils.app();
        return com.blankj.utilcode.util.ProcessUtils.isMainProcess();
    }
}
