package com.renberia.app.module.story.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dravavio.chatapi.ChatMessage;
import com.dravavio.qiwusession.QiWuVoice;
import com.dravavio.qiwusession.SessionManager;
import com.dravavio.qiwusession.SessionManager.ACCESS;
import com.dravavio.qiwusession.SessionManager.STEP;
import com.iflytek.cloud.SpeechRecognizer;
import com.renberia.qiwuvoice.asr.QiWuAsrManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * C3: speech goes through the recognizer (iFlytek stand-in) to QiWuAsrManager and the session:
 * partial text while speaking, the final text when the user ends, then the story's answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatVoiceMessageTest {

    @Test
    public void spokenTextIsRecognisedAndAnswered() throws Exception {
        ChatTestSupport.startBackend(null);
        QiWuAsrManager.Companion.getInstance().setVadBack(60000L);
        SpeechRecognizer.setNextRecognizedText("我去开门");
        List<String> partials = new CopyOnWriteArrayList<>();
        String[] result = new String[1];
        ChatMessage[] answer = new ChatMessage[1];

        SessionManager.getInstance().beginSessionWithASR(new SessionManager.SimpleSessionListener() {
            @Override
            public void onRecognizePartial(String partial) {
                partials.add(partial);
            }

            @Override
            public void onRecognizeResult(Map<STEP, Map<ACCESS, Object>> map, String asr) {
                result[0] = asr;
            }

            @Override
            public void onUnderstandResult(Map<STEP, Map<ACCESS, Object>> map, ChatMessage chatMessage) {
                answer[0] = chatMessage;
            }
        }, null);

        ChatTestSupport.awaitUntil(() -> partials.size() == 2);
        assertTrue(QiWuVoice.getInstance().getASREngine().isWorking());
        QiWuVoice.getInstance().getASREngine().sub();
        ChatTestSupport.awaitUntil(() -> answer[0] != null);

        assertEquals(List.of("我去", "我去开门"), partials);
        assertEquals("我去开门", result[0]);
        assertFalse(QiWuVoice.getInstance().getASREngine().isWorking());
    }
}
