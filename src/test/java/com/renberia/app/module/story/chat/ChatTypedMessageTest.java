package com.renberia.app.module.story.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dravavio.qiwuservice.QiWuService;
import com.dravavio.qiwusession.SessionManager;
import com.dravavio.qiwusession.SessionManager.ACCESS;
import com.dravavio.qiwusession.SessionManager.STEP;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * C2: a typed message goes to the chat backend with the app's NLU extras (global ones merged, the
 * one-shot ones once), and the reply plays with its hint chips in the intent data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatTypedMessageTest {

    @After
    public void tearDown() {
        QiWuService.getInstance().setCustomizeRequestArgument(null);
    }

    @Test
    public void typedTextIsSentWithMergedExtrasAndTheReplyPlays() throws Exception {
        ChatTestSupport.startBackend(null);
        List<JSONObject> chatBodies = new CopyOnWriteArrayList<>();
        QiWuService.getInstance().setCustomizeRequestArgument((method, url, headers, params, body) -> {
            if (url.endsWith("/api/v2/sdk/novel/chat")) {
                try {
                    chatBodies.add(new JSONObject(String.valueOf(body.get())));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        });
        SessionManager manager = SessionManager.getInstance();
        manager.setNLUExtras(Map.of("from_lang", "zh"));
        manager.setNLUExtras(Map.of("to_lang", "en"));
        manager.setOneshotNLUExtras(Map.of("new_session", "true"));
        int[] completed = new int[1];
        String[] hints = new String[1];
        SessionManager.SimpleSessionListener listener = new SessionManager.SimpleSessionListener() {
            @Override
            public void onQueueDialoguePlayComplete(Map<STEP, Map<ACCESS, Object>> map, List<com.dravavio.chatapi.Dialogue> list) {
                try {
                    hints[0] = com.renberia.app.utils.JsonPathUtils.getStringValue(
                            ((com.dravavio.chatapi.ChatMessage) map.get(STEP.TTS_PLAY).get(ACCESS.ENTRANCE)).getIntentData(), "data/recommendMsgList");
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                completed[0]++;
            }
        };

        Map<String, Object> extras = new HashMap<>();
        extras.put("input", "text");
        manager.beginSessionWithNLU("我去开门", extras, listener, null);
        ChatTestSupport.awaitUntil(() -> completed[0] == 1);
        manager.beginSessionWithNLU("然后呢", listener, null);
        ChatTestSupport.awaitUntil(() -> completed[0] == 2);

        JSONObject first = chatBodies.get(0);
        assertEquals("我去开门", first.getString("text"));
        assertEquals("zh", first.getString("from_lang"));
        assertEquals("en", first.getString("to_lang"));
        assertEquals("true", first.getString("new_session"));
        assertEquals("text", first.getString("input"));
        assertFalse(chatBodies.get(1).has("new_session"));
        assertTrue(hints[0].contains("先看看窗外"));
    }
}
