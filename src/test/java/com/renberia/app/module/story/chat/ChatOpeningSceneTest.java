package com.renberia.app.module.story.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Looper;

import com.dravavio.chatapi.ChatMessage;
import com.dravavio.chatapi.Dialogue;
import com.dravavio.qiwusession.SessionManager;
import com.dravavio.qiwusession.SessionManager.ACCESS;
import com.dravavio.qiwusession.SessionManager.STEP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** C1: opening a story sends "打开<name>" and plays the opening scene that the chat backend answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatOpeningSceneTest {

    @Test
    public void openingSceneIsUnderstoodAndEveryLinePlaysInOrder() throws Exception {
        ChatTestSupport.startBackend(null);
        List<String> steps = new ArrayList<>();
        List<Integer> played = new ArrayList<>();
        ChatMessage[] reply = new ChatMessage[1];
        boolean[] complete = new boolean[1];

        SessionManager.getInstance().beginSessionWithNLU("打开三口之家", new SessionManager.SimpleSessionListener() {
            @Override
            public void onUnderstandResult(Map<STEP, Map<ACCESS, Object>> map, ChatMessage chatMessage) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                reply[0] = chatMessage;
            }

            @Override
            public void onIndexDialoguePlayBegin(Map<STEP, Map<ACCESS, Object>> map, List<Dialogue> list, int index) {
                played.add(index);
            }

            @Override
            public void onQueueDialoguePlayComplete(Map<STEP, Map<ACCESS, Object>> map, List<Dialogue> list) {
                assertSame(reply[0], map.get(STEP.TTS_PLAY).get(ACCESS.ENTRANCE));
                complete[0] = true;
            }
        }, (step, access, map) -> {
            steps.add(step + "/" + access);
            return new SessionManager.InterceptReturn(false);
        });

        ChatTestSupport.awaitUntil(() -> complete[0]);
        assertEquals("夜深了，门外传来三声敲门声。", reply[0].getMessages().get(0).getText());
        assertEquals(List.of(0, 1, 2), played);
        assertEquals(List.of("NLU/ENTRANCE", "NLU/EXIT", "TTS_PLAY/ENTRANCE", "TTS_PLAY/EXIT"), steps);
    }
}
