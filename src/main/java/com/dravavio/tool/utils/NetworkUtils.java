/*
 * Reports whether a network is connected, delegating to utilcodex after calling Utils.app().
 */
package com.dravavio.tool.utils;

/** Network state, through utilcodex. */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isConnected() {
        Utils.app();
        return com.blankj.utilcode.util.NetworkUtils.isConnected();
    }
}
