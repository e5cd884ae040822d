/*
 * Chains ASR, NLU and queued TTS playback, one session at a time, and each begin method enters the
 * chain at a different step. newSession installs a fresh Session and ends the previous one. Each
 * Session carries an active flag that its engine callbacks check on the main thread, so a
 * superseded session's late callbacks are dropped. At each step's entrance and exit the Session
 * records a value in stepDataMap before the intercept listener is asked. NLU parameters merge the
 * stored extras, the one-shot extras and the extras of the call.
 */
package com.dravavio.qiwusession;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.dravavio.abstractaction.ASRAction;
import com.dravavio.chatapi.ChatMessage;
import com.dravavio.chatapi.Dialogue;
import com.dravavio.qiwuservice.ErrorInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs a voice session step by step: ASR, then NLU, then the TTS play of the reply. The intercept
 * listener is asked at each step's entrance and exit; a true answer ends the session with the
 * step's intercept callback. All callbacks arrive on the main thread. A new session ends the one
 * before it: the old one gets no more callbacks, only onQueueDialoguePlayIncomplete when its queue
 * had not finished.
 */
public class SessionManager {

    /**
     * Keys of stepDataMap, in chain order.
     */
    public enum STEP {ASR, NLU, TTS_PLAY}

    /**
     * ENTRANCE holds the step's input: null for ASR, the query for NLU and the ChatMessage for
     * TTS_PLAY. EXIT holds the step's output: the recognized text for ASR and the ChatMessage for
     * NLU and TTS_PLAY.
     */
    public enum ACCESS {ENTRANCE, EXIT}

    /**
     * Answer of an intercept listener. A null answer counts as not intercepting.
     */
    public static class InterceptReturn {
        private final boolean intercept;

        public InterceptReturn(boolean intercept) {
            this.intercept = intercept;
        }

        public boolean isIntercept() {
            return intercept;
        }
    }

    public interface OnInterceptListener {
        /**
         * Called on the main thread, with the map already holding this step's value for the given
         * access.
         */
        InterceptReturn onIntercept(STEP step, ACCESS access, Map<STEP, Map<ACCESS, Object>> stepDataMap);
    }

    /**
     * The error callbacks end the chain: no later step starts after onRecognizeError or
     * onUnderstandError.
     */
    public interface OnSessionListener {
        void onRecognizeBegin(Map<STEP, Map<ACCESS, Object>> stepDataMap);

        void onSpeechBegin();

        void onSpeechEnd();

        void onRecognizePartial(String partial);

        void onRecognizeResult(Map<STEP, Map<ACCESS, Object>> stepDataMap, String asr);

        void onRecognizeError(Map<STEP, Map<ACCESS, Object>> stepDataMap, ErrorInfo error);

        void onRecognizeIntercept(ACCESS access, Map<STEP, Map<ACCESS, Object>> stepDataMap);

        void onUnderstandBegin(Map<STEP, Map<ACCESS, Object>> stepDataMap);

        void onUnderstandResult(Map<STEP, Map<ACCESS, Object>> stepDataMap, ChatMessage chatMessage);

        void onUnderstandError(Map<STEP, Map<ACCESS, Object>> stepDataMap, ErrorInfo error);

        void onUnderstandIntercept(ACCESS access, Map<STEP, Map<ACCESS, Object>> stepDataMap);

        void onQueueDialoguePlayBegin(Map<STEP, Map<ACCESS, Object>> stepDataMap, List<Dialogue> dialogueList);

        void onIndexDialoguePlayBegin(Map<STEP, Map<ACCESS, Object>> stepDataMap, List<Dialogue> dialogueList, int index);

        void onQueueDialoguePlayComplete(Map<STEP, Map<ACCESS, Object>> stepDataMap, List<Dialogue> dialogueList);

        /**
         * skipIndex is the queue engine's play index at the moment the session was ended during
         * playback. This callback arrives even though the session is no longer active.
         */
        void onQueueDialoguePlayIncomplete(int skipIndex);

        void onQueueDialoguePlayIntercept(ACCESS access, Map<STEP, Map<ACCESS, Object>> stepDataMap);

        void onVolumeChanged(int volume);
    }

    /**
     * Empty implementations, so a caller overrides only the callbacks it needs.
     */
    public static class SimpleSessionListener implements OnSessionListener {
        public SimpleSessionListener() {
        }

        @Override
        public void onRecognizeBegin(Map<STEP, Map<ACCESS, Object>> stepDataMap) {
        }

        @Override
        public void onSpeechBegin() {
        }

        @Override
        public void onSpeechEnd() {
        }

        @Override
        public void onRecognizePartial(String partial) {
        }

        @Override
        public void onRecognizeResult(Map<STEP, Map<ACCESS, Object>> stepDataMap, String asr) {
        }

        @Override
        public void onRecognizeError(Map<STEP, Map<ACCESS, Object>> stepDataMap, ErrorInfo error) {
        }

        @Override
        public void onRecognizeIntercept(ACCESS access, Map<STEP, Map<ACCESS, Object>> stepDataMap) {
        }

        @Override
        public void onUnderstandBegin(Map<STEP, Map<ACCESS, Object>> stepDataMap) {
        }

        @Override
        public void onUnderstandResult(Map<STEP, Map<ACCESS, Object>> stepDataMap, ChatMessage chatMessage) {
        }

        @Override
        public void onUnderstandError(Map<STEP, Map<ACCESS, Object>> stepDataMap, ErrorInfo error) {
        }

        @Override
        public void onUnderstandIntercept(ACCESS access, Map<STEP, Map<ACCESS, Object>> stepDataMap) {
        }

        @Override
        public void onQueueDialoguePlayBegin(Map<STEP, Map<ACCESS, Object>> stepDataMap, List<Dialogue> dialogueList) {
        }

        @Override
        public void onIndexDialoguePlayBegin(Map<STEP, Map<ACCESS, Object>> stepDataMap, List<Dialogue> dialogueList, int index) {
        }

        @Override
        public void onQueueDialoguePlayComplete(Map<STEP, Map<ACCESS, Object>> stepDataMap, List<Dialogue> dialogueList) {
        }

        @Override
        public void onQueueDialoguePlayIncomplete(int skipIndex) {
        }

        @Override
        public void onQueueDialoguePlayIntercept(ACCESS access, Map<STEP, Map<ACCESS, Object>> stepDataMap) {
        }

        @Override
        public void onVolumeChanged(int volume) {
        }
    }

    private static volatile SessionManager instance;

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Sent with every NLU request until a key is set again. It is guarded by this manager's lock,
     * like oneshotNLUExtras.
     */
    private final Map<String, Object> nluExtras = new HashMap<>();
    /**
     * Used and emptied by the next takeNLUParams.
     */
    private final Map<String, Object> oneshotNLUExtras = new HashMap<>();
    /**
     * The newest session. It is replaced only in newSession, under the lock.
     */
    private Session current;

    /**
     * Adds to the extras sent with every NLU request; a key set again takes the new value.
     */
    public synchronized void setNLUExtras(Map<String, ?> extras) {
        // A null map changes nothing. Entries are copied into the manager's own map, so later
        // changes to the caller's map are not seen.
        if (extras != null) {
            nluExtras.putAll(extras);
        }
    }

    /**
     * Extras sent with the next NLU request only.
     */
    public synchronized void setOneshotNLUExtras(Map<String, ?> extras) {
        if (extras != null) {
            oneshotNLUExtras.putAll(extras);
        }
    }

    public void beginSessionWithASR(OnSessionListener listener, OnInterceptListener interceptListener) {
        Session session = newSession(listener, interceptListener);
        // The session is created on the calling thread, so the old one ends at once. The step
        // itself starts on the main thread.
        runOnMain(session::runASR);
    }

    public void beginSessionWithNLU(String query, OnSessionListener listener, OnInterceptListener interceptListener) {
        beginSessionWithNLU(query, null, listener, interceptListener);
    }

    public void beginSessionWithNLU(String query, Map<String, Object> extras, OnSessionListener listener, OnInterceptListener interceptListener) {
        Session session = newSession(listener, interceptListener);
        // extras apply to this request only and override the stored and one-shot extras.
        runOnMain(() -> session.runNLU(query, extras));
    }

    public void beginQueueTTSPlay(ChatMessage chatMessage, OnSessionListener listener, OnInterceptListener interceptListener) {
        Session session = newSession(listener, interceptListener);
        runOnMain(() -> session.runTTSPlay(chatMessage));
    }

    /**
     * Installs the new session before ending the old one. end's callback therefore uses the old
     * session's listener.
     */
    private synchronized Session newSession(OnSessionListener listener, OnInterceptListener interceptListener) {
        Session old = current;
        current = new Session(listener, interceptListener);
        if (old != null) {
            old.end();
        }
        return current;
    }

    private synchronized Map<String, Object> takeNLUParams(Map<String, Object> extras) {
        // Later puts win: the stored extras, then the one-shot extras, then the call's extras. For
        // example, stored {a=1}, one-shot {a=2} and call {b=3} give {a=2, b=3}, and the one-shot
        // map is emptied.
        Map<String, Object> params = new HashMap<>(nluExtras);
        params.putAll(oneshotNLUExtras);
        oneshotNLUExtras.clear();
        if (extras != null) {
            params.putAll(extras);
        }
        return params;
    }

    private void runOnMain(Runnable runnable) {
        // On the main thread the runnable runs before runOnMain returns. On any other thread it is
        // queued on the main Looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    private class Session {
        final OnSessionListener listener;
        final OnInterceptListener interceptListener;
        /**
         * The synchronized EnumMap iterates in STEP order. Its inner maps are EnumMaps keyed by
         * ACCESS, and the same map objects are handed to every listener.
         */
        final Map<STEP, Map<ACCESS, Object>> stepDataMap = Collections.synchronizedMap(new EnumMap<>(STEP.class));
        /**
         * Cleared only by end. Each step checks it on entry, and post checks it before each engine
         * callback runs.
         */
        volatile boolean active = true;
        /**
         * True from the start of queue playback until its completion callback or end. end reports
         * an incomplete queue only while this is set.
         */
        volatile boolean playing;

        Session(OnSessionListener listener, OnInterceptListener interceptListener) {
            this.listener = listener;
            this.interceptListener = interceptListener;
        }

        /**
         * Only flags the session and, during playback, reports the play index. The engines keep
         * running, and post drops their later callbacks.
         */
        void end() {
            active = false;
            if (playing) {
                playing = false;
                // Read while newSession is still running, before the new session's step can start
                // the queue again.
                int index = QiWuVoice.getInstance().getQueueTTSPlayEngine().getPlayIndex();
                runOnMain(() -> listener.onQueueDialoguePlayIncomplete(index));
            }
        }

        /**
         * Records the step's value and asks the intercept listener; true means stop here.
         */
        boolean intercept(STEP step, ACCESS access, Object value) {
            // Created on the first use of each step. The step's exit then adds to the same inner
            // map.
            Map<ACCESS, Object> accessMap = stepDataMap.get(step);
            if (accessMap == null) {
                accessMap = new EnumMap<>(ACCESS.class);
                stepDataMap.put(step, accessMap);
            }
            // The value is stored even when no intercept listener is set, so stepDataMap shows
            // each step reached.
            accessMap.put(access, value);
            if (interceptListener == null) {
                return false;
            }
            InterceptReturn result = interceptListener.onIntercept(step, access, stepDataMap);
            return result != null && result.isIntercept();
        }

        void runASR() {
            // A step started after the session has ended does nothing, not even an intercept
            // query.
            if (!active) return;
            if (intercept(STEP.ASR, ACCESS.ENTRANCE, null)) {
                listener.onRecognizeIntercept(ACCESS.ENTRANCE, stepDataMap);
                return;
            }
            listener.onRecognizeBegin(stepDataMap);
            // Each ASR event goes through post, so it reaches the listener on the main thread only
            // while this session is active.
            QiWuVoice.getInstance().getASREngine().start(new ASRAction.OnASRActionListener() {
                @Override
                public void onSpeechBegin(String receiveId) {
                    post(listener::onSpeechBegin);
                }

                @Override
                public void onSpeechEnd(String receiveId) {
                    post(listener::onSpeechEnd);
                }

                @Override
                public void onVolume(String receiveId, int volume) {
                    post(() -> listener.onVolumeChanged(volume));
                }

                @Override
                public void onRecognizePartial(String receiveId, String partial) {
                    post(() -> listener.onRecognizePartial(partial));
                }

                @Override
                public void onRecognizeResult(String receiveId, String result) {
                    post(() -> {
                        if (intercept(STEP.ASR, ACCESS.EXIT, result)) {
                            listener.onRecognizeIntercept(ACCESS.EXIT, stepDataMap);
                            return;
                        }
                        listener.onRecognizeResult(stepDataMap, result);
                        // Continues the chain with the recognized text and no per-call extras.
                        runNLU(result, null);
                    });
                }

                @Override
                public void onRecognizeError(String receiveId, ErrorInfo errorInfo) {
                    post(() -> listener.onRecognizeError(stepDataMap, errorInfo));
                }
            });
        }

        void runNLU(String query, Map<String, Object> extras) {
            if (!active) return;
            if (intercept(STEP.NLU, ACCESS.ENTRANCE, query)) {
                listener.onUnderstandIntercept(ACCESS.ENTRANCE, stepDataMap);
                return;
            }
            listener.onUnderstandBegin(stepDataMap);
            // takeNLUParams is called here, so one-shot extras are used up only when NLU actually
            // starts, not when its entrance is intercepted.
            QiWuVoice.getInstance().getQiWuNLUEngine().start(query, takeNLUParams(extras), new OnNLUListener() {
                @Override
                public void onUnderstandResult(ChatMessage chatMessage) {
                    post(() -> {
                        if (intercept(STEP.NLU, ACCESS.EXIT, chatMessage)) {
                            listener.onUnderstandIntercept(ACCESS.EXIT, stepDataMap);
                            return;
                        }
                        listener.onUnderstandResult(stepDataMap, chatMessage);
                        runTTSPlay(chatMessage);
                    });
                }

                @Override
                public void onUnderstandError(ErrorInfo errorInfo) {
                    post(() -> listener.onUnderstandError(stepDataMap, errorInfo));
                }
            });
        }

        void runTTSPlay(ChatMessage chatMessage) {
            if (!active) return;
            if (intercept(STEP.TTS_PLAY, ACCESS.ENTRANCE, chatMessage)) {
                listener.onQueueDialoguePlayIntercept(ACCESS.ENTRANCE, stepDataMap);
                return;
            }
            // A message without a dialogue list gives an empty queue, and the listener gets an
            // empty dialogueList.
            List<Dialogue> dialogueList = chatMessage.getMessages() == null ? new ArrayList<>() : chatMessage.getMessages();
            List<Pair<Integer, String>> queue = new ArrayList<>();
            for (Dialogue dialogue : dialogueList) {
                // Text dialogues go into the queue as TTS_TYPE_TEXT, and every other type goes in
                // as TTS_TYPE_NONE, each with its text. Queue positions therefore match
                // dialogueList positions.
                boolean text = Dialogue.TEXT.equals(dialogue.getType());
                queue.add(new Pair<>(text ? QueueTTSPlayEngine.TTS_TYPE_TEXT : QueueTTSPlayEngine.TTS_TYPE_NONE, dialogue.getText()));
            }
            listener.onQueueDialoguePlayBegin(stepDataMap, dialogueList);
            // Set just before the engine starts, so an end from this point on reports the
            // incomplete queue.
            playing = true;
            QiWuVoice.getInstance().getQueueTTSPlayEngine().start(queue, new OnQueueTTSPlayListener() {
                @Override
                public void onIndexTTSPlayBegin(int index, int ttsType, String data) {
                    // index is the engine's queue index, which is also the dialogue's position in
                    // dialogueList.
                    post(() -> listener.onIndexDialoguePlayBegin(stepDataMap, dialogueList, index));
                }

                @Override
                public void onQueueTTSPlayComplete() {
                    post(() -> {
                        // Cleared before the exit intercept, so ending the session after this
                        // reports no incomplete play.
                        playing = false;
                        if (intercept(STEP.TTS_PLAY, ACCESS.EXIT, chatMessage)) {
                            listener.onQueueDialoguePlayIntercept(ACCESS.EXIT, stepDataMap);
                            return;
                        }
                        listener.onQueueDialoguePlayComplete(stepDataMap, dialogueList);
                    });
                }
            });
        }

        /**
         * Runs an engine callback on the main thread while this session is still the current one.
         */
        void post(Runnable runnable) {
            // active is checked when the runnable runs on the main thread, not when it is posted.
            // A callback queued before end is therefore still dropped.
            runOnMain(() -> {
                if (active) {
                    runnable.run();
                }
            });
        }
    }
}
