package com.renberia.app.module.story.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dravavio.chatapi.ChatMessage;
import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwusession.SessionManager;
import com.dravavio.qiwusession.SessionManager.ACCESS;
import com.dravavio.qiwusession.SessionManager.STEP;
import com.renberia.app.IntentResolver;
import com.renberia.app.module.story.chat.viewmodel.ReportChatNumKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;


/**
 * C7: a reply whose intent data switches the story is intercepted at NLU exit, as the chat's
 * intercept does, so nothing of it plays; and a chat turn is reported to the chat count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatServerIntentTest {

    @After
    public void tearDown() {
        QiWuService.getInstance().setCustomizeRequestArgument(null);
    }

    @Test
    public void switchStoryReplyIsInterceptedAndChatCountIsReported() throws Exception {
        ChatTestSupport.startBackend("src/test/resources/chat-switch-story");
        String[] switchedTo = new String[1];
        boolean[] intercepted = new boolean[1];
        boolean[] played = new boolean[1];

        SessionManager.getInstance().beginSessionWithNLU("换个故事", new SessionManager.SimpleSessionListener() {
            @Override
            public void onUnderstandIntercept(ACCESS access, Map<STEP, Map<ACCESS, Object>> map) {
                intercepted[0] = access == ACCESS.EXIT;
            }

            @Override
            public void onQueueDialoguePlayBegin(Map<STEP, Map<ACCESS, Object>> map, List<com.dravavio.chatapi.Dialogue> list) {
                played[0] = true;
            }
        }, (step, access, map) -> {
            if (step == STEP.NLU && access == ACCESS.EXIT) {
                ChatMessage message = (ChatMessage) map.get(step).get(access);
                return new SessionManager.InterceptReturn(IntentResolver.containAtOnce(
                        IntentResolver.resolveIntentJSON(message.getIntentData(),
                                (IntentResolver.OnSwitchStoryListener) name -> switchedTo[0] = name),
                        IntentResolver.OnSwitchStoryListener.class));
            }
            return new SessionManager.InterceptReturn(false);
        });
        ChatTestSupport.awaitUntil(() -> intercepted[0]);
        assertEquals("雨夜来客", switchedTo[0]);
        assertFalse(played[0]);

        List<String> bodies = new CopyOnWriteArrayList<>();
        QiWuService.getInstance().setCustomizeRequestArgument((method, url, headers, params, body) -> {
            if (url.endsWith("/user/workprocess/chatnum")) bodies.add(String.valueOf(body.get()));
        });
        ChatTestSupport.call((scope, c) -> ReportChatNumKt.reportChatNumTask(true, "雨夜来客", c));
        assertTrue(bodies.get(0).contains("\"isValidChat\":true"));
        assertTrue(bodies.get(0).contains("雨夜来客"));
    }
}
