package com.renberia.app.module.story.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.renberia.app.manager.words.WordsUnlockDialog;
import com.windmill.sdk.WindMillAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStandIn;

/**
 * C8: the chat backend answers that the story's next part is paid; the chat offers the ways to
 * unlock it, the reward-ad way unlocks it at the backend and the story goes on with "好的".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatUnlockTest {

    @Test
    public void paidPartIsUnlockedByRewardAdAndTheChatGoesOn() throws Exception {
        ChatTestSupport.startBackendOver("src/test/resources/chat-unlock");
        Application app = RuntimeEnvironment.getApplication();
        ChatTestSupport.signIn();
        WindMillAd.sharedAds().startWithAppId(app, "YOUR_WINDMILL_APP_ID");

        Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class).putExtra("StoryName", "三口之家")).setup();
        ChatTestSupport.awaitUntil(() -> unlockDialog() != null);
        assertTrue(BackendStandIn.lastBody("/api/v2/sdk/novel/chat").contains("打开三口之家"));
        ViewGroup options = (ViewGroup) ((ViewGroup) unlockDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(4, options.getChildCount());

        options.getChildAt(3).performClick();
        ChatTestSupport.awaitUntil(() -> BackendStandIn.lastBody("/api/v2/sdk/novel/chat").contains("好的"));
        assertEquals("{\"words\":\"三口之家\"}", BackendStandIn.lastBody("/api/v2/sdk/novel/words/unlock"));
        assertEquals("成功解锁 VIP作品体验权限", ShadowToast.getTextOfLatestToast());
    }

    private static Dialog unlockDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof WordsUnlockDialog && dialog.isShowing()) return dialog;
        }
        return null;
    }
}
