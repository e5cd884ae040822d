/*
 * Sends text to the chat API and hands each reply or error to the listener given with that
 * request, while letting the caller cancel everything still pending. Each start call takes a
 * process-wide numeric id and stores, under that id, whatever the chat call returns; stop later
 * passes those stored values to the service's cancel. A callback reaches its listener only if it
 * can still remove its own id from the map. So once stop has cleared the map, late replies are
 * discarded, and at most one of success or error is delivered per request.
 */
package com.dravavio.qiwusession;

import com.dravavio.chatapi.ChatAPI;
import com.dravavio.chatapi.ChatMessage;
import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.tool.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

public class QiWuNLUEngine {

    private static final String TAG = "QiWuNLUEngine";

    public void start(String text, Map<String, ?> param, OnNLUListener onNLUListener) {
        long currentTimeMillis = System.currentTimeMillis();
        final String id = String.valueOf(nextID());
        // Holding the lock across both the chat call and the put makes a callback that fires on
        // another thread wait until the id is in the map.
        synchronized (requestBusinessIdMap) {
            requestBusinessIdMap.put(id, QiWuService.getInstance().getRequestAPI(ChatAPI.class).chat(text, param, new APICallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage result) {
                    LogUtils.i(TAG, "对话接口加载时间:" + (System.currentTimeMillis() - currentTimeMillis));
                    if (containWithRemoveId()) {
                        onNLUListener.onUnderstandResult(result);
                    }
                }

                @Override
                public void onError(ErrorInfo errorInfo) {
                    if (containWithRemoveId()) {
                        onNLUListener.onUnderstandError(errorInfo);
                    }
                }

                // Check and remove happen under one lock, so when a stop and a callback race for
                // the same id, only the first to remove it acts.
                private boolean containWithRemoveId() {
                    synchronized (requestBusinessIdMap) {
                        if (requestBusinessIdMap.containsKey(id)) {
                            requestBusinessIdMap.remove(id);
                            return true;
                        }
                        return false;
                    }
                }
            }));
        }
    }


    private final Map<String,String> requestBusinessIdMap = new TreeMap<>();

    public void stop() {
        if (!requestBusinessIdMap.isEmpty()) {
            synchronized (requestBusinessIdMap) {
                while (!requestBusinessIdMap.isEmpty()) {
                    // Cancels every outstanding request. Removing each first means its late
                    // callback is dropped.
                    QiWuService.getInstance().cancel(requestBusinessIdMap.remove(getFirstEntry(requestBusinessIdMap).getKey()));
                }
            }
        }
    }

    public boolean isWorking() {
        return !requestBusinessIdMap.isEmpty();
    }

    private <K,V> Map.Entry<K,V> getFirstEntry(Map<K,V> map) {
        if(map == null || map.isEmpty()) {
            return null;
        }
        List<Map.Entry<K, V>> list = new ArrayList<>(map.entrySet());
        return list.get(0);
    }


    private static final AtomicInteger ID = new AtomicInteger(0);

    /**
     * Static, so ids keep rising across every engine instance, starting at 1.
     */
    private static int nextID() {
        return ID.incrementAndGet();
    }

}
