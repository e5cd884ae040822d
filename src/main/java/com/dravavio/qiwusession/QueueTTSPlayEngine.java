/*
 * Plays a list of items one after another, each an audio URL, a text to synthesize first, or an
 * entry that only fires the begin callback. Each start call spawns a worker thread registered
 * under a numeric id in threadMap. The worker picks an index, reports it, and blocks on a latch
 * while synthesis or playback, posted to one handler thread, runs to its end. Interrupting the
 * worker cuts the current item short: next just advances, switchNextPlayIndex first sets the index
 * to jump to, and stop also removes the id so the loop ends without the completion callback.
 */
package com.dravavio.qiwusession;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Pair;

import com.dravavio.qiwuservice.ErrorInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class QueueTTSPlayEngine {

    private static final String TAG = "QueueTTSPlayEngine";

    /**
     * Type codes held in each pair's first field: NONE reports the item but plays nothing, URL
     * plays the string as given, and TEXT synthesizes it first.
     */
    public static int TTS_TYPE_NONE = -1;
    public static int TTS_TYPE_URL = 0;
    public static int TTS_TYPE_TEXT = 1;

    private final Handler handler;

    /**
     * All synthesis and player work from the queue is posted to this single looper thread, so
     * those calls run one at a time, off the worker threads.
     */
    QueueTTSPlayEngine() {
        HandlerThread ttsPlayTask = new HandlerThread("ttsPlayTask");
        ttsPlayTask.start();
        handler = new Handler(ttsPlayTask.getLooper());
    }

    // ------------------------------------      队列播放 相关主要方法     ----------------------------------------------

    public void startByUrl(List<String> urlList, OnQueueTTSPlayListener onQueueTTSPlayListener) {
        List<Pair<Integer, String>> typeTexts = new LinkedList<>();
        for (String text: urlList) {
            typeTexts.add(new Pair<>(TTS_TYPE_URL, text));
        }
        start(typeTexts, onQueueTTSPlayListener);
    }

    public void startByText(List<String> textList, OnQueueTTSPlayListener onQueueTTSPlayListener) {
        List<Pair<Integer, String>> typeTexts = new LinkedList<>();
        for (String text: textList) {
            typeTexts.add(new Pair<>(TTS_TYPE_TEXT, text));
        }
        start(typeTexts, onQueueTTSPlayListener);
    }

    public void start(List<Pair<Integer,String>> list, OnQueueTTSPlayListener onQueueTTSPlayListener) {
        Log.d(TAG, "start:" + Log.getStackTraceString(new Throwable()));
        final String id = String.valueOf(nextID());
        Thread thread;
        synchronized (threadMap) {
            threadMap.put(id, new Thread(new Runnable() {
                @Override
                public void run() {
                    // Tracks the last played index so plain advancing resumes after a jump: with
                    // no pending jump the order is 0, 1, 2, and after a jump to 5 the next item is
                    // 6.
                    int defaultIndex = -1;
                    while (containsId()) {
                        Integer takeIndex = takeNextPlayIndex();
                        if (takeIndex == null) {
                            playIndex = ++defaultIndex;
                        } else {
                            playIndex = takeIndex;
                        }
                        // Any index at or past the end finishes the queue; with three items,
                        // reaching 3 breaks out and leaves playIndex at 3.
                        if(playIndex >= list.size()) {
                            break;
                        }
                        defaultIndex = playIndex;
                        try {
                            int type = list.get(playIndex).first;
                            String data = list.get(playIndex).second;
                            onQueueTTSPlayListener.onIndexTTSPlayBegin(playIndex, type, data);
                            if (type != TTS_TYPE_NONE) {
                                if (type == TTS_TYPE_TEXT) {
                                    // When synthesis is disabled or returns an error, this empty
                                    // string is what gets handed to the player.
                                    String ttsText = "";
                                    if(enableTTS()) {
                                        Pair<String, ErrorInfo> ttsResult = inTTS(data);
                                        if (ttsResult != null && ttsResult.second == null) {
                                            ttsText = ttsResult.first;
                                        }
                                    }
                                    data = ttsText;
                                }
                                inAudioPlay(data);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // Reached by the break at the end of the list or after stop removed the id;
                    // only while the id is still registered does the completion callback fire, so
                    // a stopped queue never reports completion.
                    if (containWithRemoveId()) {
                        onQueueTTSPlayListener.onQueueTTSPlayComplete();
                    }
                }

                private boolean containsId() {
                    synchronized (threadMap) {
                        return threadMap.containsKey(id);
                    }
                }

                private boolean containWithRemoveId() {
                    synchronized (threadMap) {
                        if (threadMap.containsKey(id)) {
                            threadMap.remove(id);
                            return true;
                        }
                        return false;
                    }
                }
            }));
            // The thread is read back under the lock and started after it, so the worker's first
            // containsId check already finds its id.
            thread = threadMap.get(id);
        }
        Objects.requireNonNull(thread).start();
    }

    private Pair<String ,ErrorInfo> inTTS(String text) throws InterruptedException {
        Pair<String ,ErrorInfo> result[] = new Pair[1];
        try {
            CountDownLatch countDownLatch = new CountDownLatch(1);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ttsActionMapping.start(text, new OnTTSListener() {
                        @Override
                        public void onSynthesisResult(String url) {
                            result[0] = new Pair<>(url, null);
                            countDownLatch.countDown();
                        }

                        @Override
                        public void onSynthesisError(ErrorInfo errorInfo) {
                            result[0] = new Pair<>(null, errorInfo);
                            countDownLatch.countDown();

                        }
                    });
                }
            });
            // The worker waits until the synthesis callback counts down; if interrupted, the
            // synthesizer is told to stop and the slot is returned, possibly still empty, so
            // callers must allow a null result.
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ttsActionMapping.stop();
                }
            });
        }
        return result[0];
    }

    private ErrorInfo inAudioPlay(String url1) throws InterruptedException {
        ErrorInfo result[] = new ErrorInfo[1];
        try {
            CountDownLatch countDownLatch = new CountDownLatch(1);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Playback starts only once preparation reports ready; the latch is released
                    // by completion or error, so each item blocks the worker for its full length.
                    audioPlayActionMapping.prepare(url1, new OnPlayListener() {
                        @Override
                        public void onPrepared(long duration) {
                            // 进入播放
                            audioPlayActionMapping.start();
                        }

                        @Override
                        public void onStateChanged(String state) {

                        }

                        @Override
                        public void onPlayingProgress() {

                        }

                        @Override
                        public void onBufferingProgress() {

                        }

                        @Override
                        public void onPlayError(ErrorInfo errorInfo) {
                            result[0] = errorInfo;
                            countDownLatch.countDown();
                        }

                        @Override
                        public void onPlayComplete() {
                            // 下一个
                            result[0] = null;
                            countDownLatch.countDown();
                        }
                    });
                }
            });
            // An interrupt from next, stop or switchNextPlayIndex lands here, stops the player on
            // the handler thread and returns normally, so the worker loop carries on and rechecks
            // its id.
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    audioPlayActionMapping.stop();
                }
            });
        }
        return result[0];
    }

    public boolean isWorking() {
        return !threadMap.isEmpty();
    }

    public void stop() {
        Log.d(TAG, "stop:" + Log.getStackTraceString(new Throwable()));
        if (!threadMap.isEmpty()) {
            synchronized (threadMap) {
                if (!threadMap.isEmpty()) {
                    // Removing the id before interrupting makes the worker's containsId check fail
                    // and ends its loop; each call stops only the lowest-numbered worker.
                    threadMap.remove(getFirstEntry(threadMap).getKey()).interrupt();
                }
            }
        }
    }

    public void next() {
        Log.d(TAG, "next:" + Log.getStackTraceString(new Throwable()));
        synchronized (threadMap) {
            if (!threadMap.isEmpty()) {
                // Leaves the id registered, so the interrupted worker simply moves on to the
                // following item.
                threadMap.get(getFirstEntry(threadMap).getKey()).interrupt();
            }
        }
    }

    // currentTTS 控制
    public void startCurrentPlay() {
        Log.d(TAG, "startCurrentPlay:" + Log.getStackTraceString(new Throwable()));
        // These three controls act on the player directly from the caller's thread instead of
        // posting to the handler.
        audioPlayActionMapping.start();
    }

    public void pauseCurrentPlay() {
        Log.d(TAG, "pauseCurrentPlay:" + Log.getStackTraceString(new Throwable()));
        audioPlayActionMapping.pause();
    }

    public void setCurrentVolume(float vol) {
        audioPlayActionMapping.setVolume(vol);
    }

    // ------------------------------------      队列播放 相关拓展方法      ---------------------------------------------
    AtomicReference<Integer> nextPlayIndex = new AtomicReference<>();
    /**
     * The index is stored before the interrupt, so the worker reads it on its next turn once its
     * wait is cut short; takeNextPlayIndex consumes it once and clears it.
     */
    public void switchNextPlayIndex(int index) {
        Log.d(TAG, "index");
        synchronized (threadMap) {
            if (!threadMap.isEmpty()) {
                nextPlayIndex.set(index);
                threadMap.get(getFirstEntry(threadMap).getKey()).interrupt();
            }
        }
    }

    private Integer takeNextPlayIndex() {
        return nextPlayIndex.getAndSet(null);
    }

    /**
     * Returns the index a worker chose most recently, which can equal the list size after the
     * queue has run out.
     */
    public int getPlayIndex() {
        return playIndex;
    }


    // ----------------------------------------- 私有成员和方法   ---------------------------------------------

    private final Map<String,Thread> threadMap = new TreeMap<>(new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            // Keys are parsed as integers so ordering is numeric: "10" sorts after "9", and the
            // first entry is the oldest started worker.
            return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
        }
    });
    int playIndex;
    TTSActionMapping ttsActionMapping = new TTSActionMapping();
    AudioPlayActionMapping audioPlayActionMapping = new AudioPlayActionMapping();

    private boolean enableTTS() {
        return ttsActionMapping.enable();
    }

    /**
     * Copies the entries to reach the first one in map order, for threadMap the lowest id; returns
     * null on an empty map, which callers avoid by checking emptiness first.
     */
    private <K,V> Map.Entry<K,V> getFirstEntry(Map<K,V> map) {
        if(map == null || map.isEmpty()) {
            return null;
        }
        List<Map.Entry<K, V>> list = new ArrayList<>(map.entrySet());
        return list.get(0);
    }

    private static final AtomicInteger ID = new AtomicInteger(0);

    private static int nextID() {
        return ID.incrementAndGet();
    }
}
