/*
 * Two Robolectric tests drive the typed-message path against BackendStandIn. The first goes
 * through ChatActivity's views after ChatTestSupport.openStory. The second goes straight through
 * SessionManager after only a backend start and a guest sign-in. Both read what the app sent
 * through BackendStandIn.lastBody for one endpoint, so each assertion sees only the latest request
 * to that path. All waits go through ChatTestSupport.awaitUntil, which pumps the main looper until
 * the condition holds or the test fails.
 */
package com.renberia.app.module.story.chat;

import static com.renberia.app.module.story.chat.ChatTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.chatapi.ChatMessage;
import com.dravavio.qiwusession.SessionManager;
import com.dravavio.qiwusession.SessionManager.ACCESS;
import com.dravavio.qiwusession.SessionManager.STEP;
import com.dravavio.widget.commonadapter.CommonAdapter;
import com.renberia.app.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import stubs.backend.BackendStandIn;

/**
 * After the opening scene the user switches to the keyboard, types and sends; the text goes to
 * the chat backend (energy spent first) and the reply is shown, with its hint chips best first.
 * Every message carries the app's NLU extras, and the one-shot ones (a new session after leaving a
 * chat) only the next one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatTypedMessageTest {

    @Test
    public void typedMessageIsSentAndTheReplyShown() throws Exception {
        ChatActivity chat = ChatTestSupport.openStory();
        // answerNext must come after openStory, because it copies the reply into the temporary
        // data folder that openStory's startBackendOver creates; before that call the folder field
        // is still null.
        ChatTestSupport.answerNext();

        // These are the steps of ChatTestSupport.typeAndSend written out by hand, so the keyboard
        // layout's visibility can be checked right after the mode switch.
        chat.findViewById(R.id.toKeyboardModeView).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.keyboardModeLayout).getVisibility());
        ChatTestSupport.keyboard(chat, true);
        ((EditText) chat.findViewById(R.id.inputView)).setText("我去开门");
        chat.findViewById(R.id.inputConfirmView).performClick();
        ChatTestSupport.keyboard(chat, false);

        // Waiting for the reply's NPC line means the reply has been rendered before any request
        // body or view text is read.
        ChatTestSupport.awaitUntil(() -> "门外站着一个陌生人。".equals(text(chat, R.id.tvChatImmerseNpcSpeak)));
        assertTrue(BackendStandIn.lastBody("/api/v2/sdk/novel/chat").contains("\"text\":\"我去开门\""));
        assertEquals("爸爸", text(chat, R.id.tvChatImmerseNpcName));
        assertEquals("我去开门", text(chat, R.id.tvUserImmerseSpeak));
        // The multiHandle body is compared whole, so any extra field the app sends there fails
        // this line.
        assertEquals("{\"popupStrategyKey\":\"CHAT_NUM_FEMALE\"}", BackendStandIn.lastBody("/api/v2/sdk/novel/chatExtraLogic/multiHandle"));
        RecyclerView hints = chat.findViewById(R.id.hintRecyclerView);
        // The adapter's list is compared in order, so the reply's chips must appear exactly as
        // "问他是谁" then "关上门".
        assertEquals(List.of("问他是谁", "关上门"), ((CommonAdapter<?>) hints.getAdapter()).getItemList());
    }

    @Test
    public void everyMessageCarriesTheAppsExtrasAndOnlyTheNextOneTheOneShotOnes() throws Exception {
        // With null, the backend starts on its default data; no activity is opened in this test.
        ChatTestSupport.startBackend(null);
        ChatTestSupport.signIn();
        SessionManager manager = SessionManager.getInstance();
        // These two calls use different keys, and the first message must carry both, so the test
        // expects a second setNLUExtras to add keys rather than replace the earlier ones.
        manager.setNLUExtras(Map.of("from_lang", "zh"));
        manager.setNLUExtras(Map.of("to_lang", "en"));
        manager.setOneshotNLUExtras(Map.of("new_session", "true"));

        JSONObject first = send("我去开门");
        // The second send runs only after the first is answered, and lastBody then returns the
        // newer body.
        JSONObject second = send("然后呢");

        assertEquals("zh", first.getString("from_lang"));
        assertEquals("en", first.getString("to_lang"));
        assertEquals("true", first.getString("new_session"));
        assertEquals("en", second.getString("to_lang"));
        // to_lang is still present on the second message while new_session is gone, so the
        // one-shot extras are used up after one send.
        assertFalse(second.has("new_session"));
    }

    /** Sends text as the chat screen does and returns the body that reached the chat backend. */
    private static JSONObject send(String text) throws Exception {
        // A one-element array lets the anonymous listener set the flag, because a captured local
        // must be effectively final.
        boolean[] answered = new boolean[1];
        SessionManager.getInstance().beginSessionWithNLU(text, new SessionManager.SimpleSessionListener() {
            @Override
            public void onUnderstandResult(Map<STEP, Map<ACCESS, Object>> map, ChatMessage chatMessage) {
                answered[0] = true;
            }
        }, null);
        ChatTestSupport.awaitUntil(() -> answered[0]);
        // The body is parsed as JSON so that callers can read the NLU extras as top-level keys.
        return new JSONObject(BackendStandIn.lastBody("/api/v2/sdk/novel/chat"));
    }
}
