/*
 * Adapts a speech recognizer driven through QiWuAsrManager's shared instance to the ASRAction
 * contract. init configures the manager, and start registers a listener that turns each recognizer
 * callback into the matching dispatch call, tagged with the caller's receiveId, before it begins
 * recognition. stop and sub end a session through the manager's cancel and stop calls. Lexicon
 * updates walk the name map one entry at a time by index and report success once the index passes
 * the last entry.
 */
package com.dravavio.iflytekasraction;

import com.dravavio.abstractaction.ASRAction;
import com.dravavio.action.ByteWrapper;
import com.dravavio.action.InputPipeline;
import com.iflytek.cloud.util.UserWords;
import com.renberia.qiwuvoice.asr.ASRConfigBean;
import com.renberia.qiwuvoice.asr.IAsrListener;
import com.renberia.qiwuvoice.asr.QiWuAsrManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IflytekASRAction extends ASRAction {

    @Override
    public void init() {
        // Configures the shared manager with a default ASRConfigBean.
        QiWuAsrManager.Companion.getInstance().init(new ASRConfigBean());
    }

    @Override
    public void start(String receiveId) {
        // The listener is registered before startAsr so that events raised as soon as recognition
        // begins already reach it. Each call to start replaces the previous listener, so callbacks
        // always carry the latest receiveId.
        QiWuAsrManager.Companion.getInstance().setAsrListener(new IAsrListener() {
            @Override
            public void onSpeechBegin() {
                dispatchOnSpeechBegin(receiveId);
            }

            @Override
            public void onSpeechEnd() {
                dispatchOnSpeechEnd(receiveId);
            }

            @Override
            public void onVolume(float volume) {
                // The float volume is truncated toward zero, so 3.7 is dispatched as 3.
                dispatchOnVolume(receiveId, (int) volume);
            }

            @Override
            public void onPartialText(String partialResult) {
                dispatchOnRecognizePartial(receiveId, partialResult);
            }

            @Override
            public void onFinishText(String finalResult) {
                dispatchOnRecognizeResult(receiveId, finalResult);
            }

            @Override
            public void onFinishError(int code, String errorMessage) {
                // The numeric error code is passed on as text (for example 10118 becomes "10118"),
                // along with this action's name as the source.
                dispatchOnRecognizeError(receiveId, errorMessage, null, getName(), String.valueOf(code));
            }

            @Override
            public void onRecordStart() {

            }

            @Override
            public void onRecordStop() {

            }

            @Override
            public void onArsStop() {

            }
        });
        QiWuAsrManager.Companion.getInstance().startAsr();
    }

    @Override
    public void stop() {
        QiWuAsrManager.Companion.getInstance().cancelAsr();
    }

    @Override
    protected void sub() {
        QiWuAsrManager.Companion.getInstance().stopAsr();
    }

    @Override
    public InputPipeline createInputPipeline() {
        return new InputPipeline() {
            @Override
            public void onInput(ByteWrapper o) throws InterruptedException {

            }
        };
    }

    @Override
    protected void updateLexicon(Map<String, List<String>> nameReplaceMap, String what) {
        // Copies the map's entries into a list so that reallyUpdateLexicon can reach them by
        // position, starting at index 0.
        reallyUpdateLexicon(0, new ArrayList<>(nameReplaceMap.entrySet()), what);
    }

    /**
     * Handles the entry at index. If index is at or past the end of entrySet, success is
     * dispatched with the given tag, so an empty map reports success at once.
     */
    private void reallyUpdateLexicon(int index, final List<Map.Entry<String, List<String>>> entrySet, String what) {
        if (index >= entrySet.size()) {
            dispatchOnUpdateLexiconSuccess(what);
            return;
        }
        UserWords userWords = new UserWords();
        // The entry's word list is copied into a new ArrayList before it is handed to UserWords,
        // so the caller's list is not passed on.
        userWords.putWords(entrySet.get(index).getKey(), new ArrayList<String>(entrySet.get(index).getValue()));
    }

    @Override
    public String getName() {
        return "IflytekASR";
    }

}
