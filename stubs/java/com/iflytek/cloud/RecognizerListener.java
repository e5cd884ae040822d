// Stand-in for the iFlytek MSC SDK (speech service): events of one recognition.
package com.iflytek.cloud;

public interface RecognizerListener {
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);
}
