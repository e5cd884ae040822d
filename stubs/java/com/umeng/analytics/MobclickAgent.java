// Stand-in for umeng analytics' MobclickAgent: events are counted only once UMConfigure.init has run, as the SDK drops them before.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    private static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        if (UMConfigure.isInit()) events.add(eventId + (params == null || params.isEmpty() ? "" : " " + params));
    }

    /** The events recorded so far, oldest first. */
    public static List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
