package com.renberia.app.module.story.chat;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.renberia.app.R;
import com.renberia.app.module.story.chat.adpter.ChatAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A reply whose intent data switches the story opens that story in the chat: its brief
 * replaces the old story's lines and the reply plays there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatServerIntentTest {

    @Test
    public void switchStoryReplyOpensTheOtherStory() throws Exception {
        ChatActivity chat = ChatTestSupport.openStory();
        ChatTestSupport.answerNext("src/test/resources/chat-switch-story/chat.json");

        ChatTestSupport.typeAndSend(chat, "换个故事");

        ChatTestSupport.awaitUntil(() -> "好的，为你打开《雨夜来客》。".equals(ChatTestSupport.text(chat, R.id.tvChatImmerseNpcSpeak)));
        List<String> lines = new ArrayList<>();
        for (ChatAdapter.ChatItem item : chat.getChatAdapter().getItemList()) lines.add(item.text);
        assertEquals(List.of("雨夜来客\n长安城里的一段奇遇。", "好的，为你打开《雨夜来客》。"), lines);
    }
}
