/*
 * Sends analytics events through MobclickAgent. Each overload builds a parameter map, either empty
 * or with one pair. report logs it and passes it on, catching any Throwable so a failing analytics
 * call never reaches the caller.
 */
package com.renberia.app.manager.update;

import com.dravavio.tool.utils.LogUtils;
import com.renberia.lib.Global;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点上报：事件交给友盟统计。
 */
public class UpdateManager {
    private static final String TAG = "UpdateManager";

    public static void updateAction(String event) {
        // A fresh empty map, never null, is sent for events without parameters.
        report(event, new HashMap<>());
    }

    public static void updateAction(String event, String key, String value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        report(event, map);
    }

    /**
     * Events that the QiWu side also reads; they go through the same analytics channel.
     */
    public static void updateActionAndQiWu(String event) {
        updateAction(event);
    }

    public static void updateActionAndQiWu(String event, String key, String value) {
        updateAction(event, key, value);
    }

    private static void report(String event, Map<String, Object> params) {
        LogUtils.i(TAG, "event:" + event + " " + params);
        try {
            // Uses the application-wide context from Global, so callers need not supply one.
            MobclickAgent.onEventObject(Global.getContext(), event, params);
        } catch (Throwable e) {
            LogUtils.e(TAG, "report failed: " + e);
        }
    }
}
