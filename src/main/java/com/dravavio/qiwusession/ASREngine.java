/*
 * Wraps the app's ASRAction so that each start gets a new numeric id and only callbacks carrying
 * the working id reach the listener. start installs a filtering listener on the action and then
 * starts the action with that id. stop clears the id and stops the action; sub asks the action to
 * submit while a run is working. The working id is cleared by stop or by the first result or error
 * of the run.
 */
package com.dravavio.qiwusession;

import com.dravavio.abstractaction.ASRAction;
import com.dravavio.action.ActionManager;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one recognition at a time on the app's ASR action. Events of an older or stopped run are
 * dropped; a result or an error ends the run.
 */
public class ASREngine {
    /**
     * Static, so ids keep rising across instances: the first start gets "1" and the next "2". A
     * late event for "1" then fails the checks.
     */
    private static final AtomicInteger ID = new AtomicInteger(0);
    private final AtomicReference<String> workingId = new AtomicReference<>();

    void start(ASRAction.OnASRActionListener listener) {
        String id = String.valueOf(ID.incrementAndGet());
        // Set before the action starts, so events that arrive right away already match.
        workingId.set(id);
        ASRAction action = ActionManager.getInstance().getASRAction();
        action.setOnASRActionListener(new ASRAction.OnASRActionListener() {
            @Override
            public void onSpeechBegin(String receiveId) {
                if (isCurrent(receiveId)) listener.onSpeechBegin(receiveId);
            }

            @Override
            public void onSpeechEnd(String receiveId) {
                if (isCurrent(receiveId)) listener.onSpeechEnd(receiveId);
            }

            @Override
            public void onVolume(String receiveId, int volume) {
                if (isCurrent(receiveId)) listener.onVolume(receiveId, volume);
            }

            @Override
            public void onRecognizePartial(String receiveId, String partial) {
                if (isCurrent(receiveId)) listener.onRecognizePartial(receiveId, partial);
            }

            @Override
            public void onRecognizeResult(String receiveId, String result) {
                // compareAndSet compares references. It clears the id and delivers in one step, so
                // at most one result or error passes per run, and none passes after stop.
                if (workingId.compareAndSet(receiveId, null)) listener.onRecognizeResult(receiveId, result);
            }

            @Override
            public void onRecognizeError(String receiveId, com.dravavio.qiwuservice.ErrorInfo errorInfo) {
                if (workingId.compareAndSet(receiveId, null)) listener.onRecognizeError(receiveId, errorInfo);
            }
        });
        action.start(id);
    }

    private boolean isCurrent(String receiveId) {
        return receiveId != null && receiveId.equals(workingId.get());
    }

    public boolean isWorking() {
        return workingId.get() != null;
    }

    /**
     * Cancels the recognition; no result is delivered.
     */
    public void stop() {
        if (workingId.getAndSet(null) != null) {
            ActionManager.getInstance().getASRAction().stop();
        }
    }

    /**
     * Ends the speech now; the final result follows.
     */
    public void sub() {
        if (isWorking()) {
            ActionManager.getInstance().getASRAction().submit();
        }
    }
}
