/*
 * A Robolectric test that opens the story and taps like and then favourite in the chat title. Each
 * count is checked at once, with no wait, which shows it goes up before the backend answers: like
 * from 12 to 13 and favourite from 5 to 6. Then the test waits for the toast that follows the
 * backend's answer and checks that the request body named the story.
 */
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
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStandIn;

/** Liking and keeping the story from the chat title count it at once and post it to the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatLikeFavouriteTest {

    @Test
    public void likeAndFavouriteFromTheTitle() throws Exception {
        ChatActivity chat = ChatTestSupport.openStory();

        chat.findViewById(R.id.ivLike).performClick();
        assertEquals("13", text(chat, R.id.tvLike));
        // String.valueOf keeps the poll from failing while no toast has been shown.
        ChatTestSupport.awaitUntil(() -> "已喜欢成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(BackendStandIn.lastBody("/api/v2/sdk/novel/works/love/add").contains("三口之家"));

        chat.findViewById(R.id.ivFavorite).performClick();
        assertEquals("6", text(chat, R.id.tvFavorite));
        ChatTestSupport.awaitUntil(() -> "已收藏".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(BackendStandIn.lastBody("/api/v2/sdk/novel/works/fav/add").contains("三口之家"));
    }
}
