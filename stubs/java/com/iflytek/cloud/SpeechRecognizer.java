// Stand-in for the iFlytek MSC SDK (speech service): "recognises" the text that a test or the
// system property iflytek.stub.text gives it, with begin, volume, partial and final results.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    public static final String PROPERTY_TEXT = "iflytek.stub.text";
    public static final int ERROR_NO_MATCH = 10118;

    private static volatile String nextText;

    /**
     * Sets what the next recognition hears; it is used once. Without it the system property
     * iflytek.stub.text is heard, and without that nothing (silence).
     */
    public static void setNextRecognizedText(String text) {
        nextText = text;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listener;
    private String[] chunks = new String[0];
    private int delivered;
    private int sn;
    private boolean listening;

    private SpeechRecognizer() {
    }

    /**
     * onInit always gets 0 (success) here, posted to the main thread; the iFlytek SDK passes a
     * nonzero error code when setup fails.
     */
    public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            new Handler(Looper.getMainLooper()).post(() -> initListener.onInit(0));
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public int startListening(RecognizerListener recognizerListener) {
        handler.removeCallbacksAndMessages(null);
        listener = recognizerListener;
        listening = true;
        delivered = 0;
        sn = 0;
        String text = nextText != null ? nextText : System.getProperty(PROPERTY_TEXT);
        nextText = null;
        if (TextUtils.isEmpty(text)) {
            chunks = new String[0];
            handler.postDelayed(() -> finishWithError(new SpeechError(ERROR_NO_MATCH, "您好像没有说话哦")), parameter("vad_bos", 4000));
            return 0;
        }
        int half = (text.length() + 1) / 2;
        chunks = half < text.length() ? new String[]{text.substring(0, half), text.substring(half)} : new String[]{text};
        handler.postDelayed(() -> listener.onBeginOfSpeech(), 100);
        handler.postDelayed(() -> listener.onVolumeChanged(12, new byte[0]), 150);
        for (int i = 0; i < chunks.length; i++) {
            handler.postDelayed(this::deliverPartial, 200 + 100L * i);
        }
        handler.postDelayed(this::finish, 200 + 100L * chunks.length + parameter("vad_eos", 1800));
        return 0;
    }

    private long parameter(String key, long def) {
        try {
            return Long.parseLong(parameters.get(key));
        } catch (Exception e) {
            return def;
        }
    }

    private void deliverPartial() {
        if (listening && delivered < chunks.length) {
            listener.onResult(new RecognizerResult(result(chunks[delivered++], false)), false);
        }
    }

    /**
     * The end of speech: what was said and not yet reported comes in the last result.
     */
    private void finish() {
        if (!listening) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        listening = false;
        StringBuilder rest = new StringBuilder();
        while (delivered < chunks.length) {
            rest.append(chunks[delivered++]);
        }
        listener.onEndOfSpeech();
        listener.onResult(new RecognizerResult(result(rest.toString(), true)), true);
    }

    private void finishWithError(SpeechError error) {
        if (listening) {
            listening = false;
            listener.onError(error);
        }
    }

    private String result(String words, boolean last) {
        try {
            JSONObject cw = new JSONObject().put("w", words);
            JSONObject ws = new JSONObject().put("cw", new JSONArray().put(cw));
            return new JSONObject().put("sn", ++sn).put("ls", last).put("pgs", "apd").put("ws", new JSONArray().put(ws)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stopListening() {
        if (listening) {
            handler.removeCallbacksAndMessages(null);
            handler.post(this::finish);
        }
    }

    public boolean isListening() {
        return listening;
    }

    /**
     * The buffer is ignored and 0 is returned; in the iFlytek SDK the written audio is what gets
     * recognised when the audio source parameter is -1, while this stub hears only the text it was
     * given.
     */
    public int writeAudio(byte[] buffer, int offset, int length) {
        return 0;
    }

    public boolean destroy() {
        handler.removeCallbacksAndMessages(null);
        listening = false;
        return true;
    }
}
