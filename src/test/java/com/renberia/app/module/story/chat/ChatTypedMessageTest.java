package com.renberia.app.module.story.chat;

import static com.renberia.app.module.story.chat.ChatTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dravavio.widget.commonadapter.CommonAdapter;
import com.renberia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubs.backend.BackendStandIn;

/**
 * C2: after the opening scene the user switches to the keyboard, types and sends; the text goes to
 * the chat backend and the reply is shown, with its hint chips best first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatTypedMessageTest {

    @Test
    public void typedMessageIsSentAndTheReplyShown() throws Exception {
        ChatActivity chat = ChatTestSupport.openStory();
        ChatTestSupport.answerNext();

        chat.findViewById(R.id.toKeyboardModeView).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.keyboardModeLayout).getVisibility());
        ChatTestSupport.keyboard(chat, true);
        ((EditText) chat.findViewById(R.id.inputView)).setText("我去开门");
        chat.findViewById(R.id.inputConfirmView).performClick();
        ChatTestSupport.keyboard(chat, false);

        ChatTestSupport.awaitUntil(() -> "门外站着一个陌生人。".equals(text(chat, R.id.tvChatImmerseNpcSpeak)));
        assertTrue(BackendStandIn.lastBody("/api/v2/sdk/novel/chat").contains("\"text\":\"我去开门\""));
        assertEquals("爸爸", text(chat, R.id.tvChatImmerseNpcName));
        RecyclerView hints = chat.findViewById(R.id.hintRecyclerView);
        assertEquals(List.of("问他是谁", "关上门"), ((CommonAdapter<?>) hints.getAdapter()).getItemList());
    }
}
