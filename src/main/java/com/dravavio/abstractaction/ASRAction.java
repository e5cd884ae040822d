/*
 * Defines the base for a speech-recognition engine. Callers set a listener and drive the engine
 * through init, start with a receive id, stop and submit. Subclasses do the recognition and report
 * each event through the protected dispatch methods. Each dispatch method forwards to whatever
 * listener is set at that moment, or drops the event if none is. The listener field is the only
 * state held here.
 */
package com.dravavio.abstractaction;

import com.dravavio.action.InputPipeline;
import com.dravavio.qiwuservice.ErrorInfo;

import java.util.List;
import java.util.Map;

/**
 * A speech-recognition action. Subclasses recognise and report through the dispatch methods,
 * tagged with the receive id of the start call; the listener gets them.
 */
public abstract class ASRAction {

    public interface OnASRActionListener {
        void onSpeechBegin(String receiveId);

        void onSpeechEnd(String receiveId);

        void onVolume(String receiveId, int volume);

        void onRecognizePartial(String receiveId, String partial);

        void onRecognizeResult(String receiveId, String result);

        void onRecognizeError(String receiveId, ErrorInfo errorInfo);
    }

    /**
     * Volatile so that a listener set on one thread is seen by the thread that dispatches events.
     */
    private volatile OnASRActionListener listener;

    public void setOnASRActionListener(OnASRActionListener listener) {
        this.listener = listener;
    }

    public abstract void init();

    public abstract void start(String receiveId);

    public abstract void stop();

    /**
     * Ends the speech and delivers the final result.
     */
    protected abstract void sub();

    /**
     * Only forwards to the subclass's sub; being final, it leaves sub as the one place where a
     * subclass changes what submitting does.
     */
    public final void submit() {
        sub();
    }

    public abstract InputPipeline createInputPipeline();

    protected abstract void updateLexicon(Map<String, List<String>> nameReplaceMap, String what);

    public abstract String getName();

    protected void dispatchOnSpeechBegin(String receiveId) {
        // Reads the field once into a local so the null check and the call use the same listener,
        // even if it is cleared meanwhile; every dispatch method here does the same.
        OnASRActionListener l = listener;
        if (l != null) l.onSpeechBegin(receiveId);
    }

    protected void dispatchOnSpeechEnd(String receiveId) {
        OnASRActionListener l = listener;
        if (l != null) l.onSpeechEnd(receiveId);
    }

    protected void dispatchOnVolume(String receiveId, int volume) {
        OnASRActionListener l = listener;
        if (l != null) l.onVolume(receiveId, volume);
    }

    protected void dispatchOnRecognizePartial(String receiveId, String partial) {
        OnASRActionListener l = listener;
        if (l != null) l.onRecognizePartial(receiveId, partial);
    }

    protected void dispatchOnRecognizeResult(String receiveId, String result) {
        OnASRActionListener l = listener;
        if (l != null) l.onRecognizeResult(receiveId, result);
    }

    protected void dispatchOnRecognizeError(String receiveId, String message, Throwable cause, String actionName, String code) {
        OnASRActionListener l = listener;
        if (l != null) {
            // The code goes into both the first and third ErrorInfo arguments. The last argument
            // is the action name plus the cause's message: name "demo" with cause "timeout" gives
            // "demo: timeout", and no cause gives just "demo".
            l.onRecognizeError(receiveId, new ErrorInfo(code, message, code, actionName + (cause == null ? "" : ": " + cause.getMessage())));
        }
    }

    protected void dispatchOnUpdateLexiconSuccess(String what) {
    }
}
