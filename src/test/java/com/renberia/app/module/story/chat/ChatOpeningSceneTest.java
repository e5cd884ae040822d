package com.renberia.app.module.story.chat;

import static com.renberia.app.module.story.chat.ChatTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.renberia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.BackendStandIn;

/**
 * A story opened in the chat screen asks the chat backend for "打开<name>" and shows its
 * opening scene, with the story's like, favourite and danmu counts and the energy left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatOpeningSceneTest {

    @Test
    public void openedStoryShowsItsOpeningSceneAndCounts() throws Exception {
        ChatActivity chat = ChatTestSupport.openStory();

        assertEquals("妈妈", text(chat, R.id.tvChatImmerseNpcName));
        assertTrue(BackendStandIn.lastBody("/api/v2/sdk/novel/chat").contains("\"text\":\"打开三口之家\""));
        assertEquals("12", text(chat, R.id.tvLike));
        assertEquals("5", text(chat, R.id.tvFavorite));
        assertEquals("3", text(chat, R.id.tvDanmu));
        assertEquals("20", text(chat, R.id.curEnergyTv));
    }
}
