package com.renberia.app.module.story.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.renberia.app.manager.words.WordsUnlockDialog;
import com.renberia.app.manager.words.WordsViewModel;
import com.renberia.lib.livedata.StateData;
import com.renberia.lib.livedata.StateLiveData;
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
 * The chat backend answers that the story's next part is paid; the chat offers the ways to
 * unlock it, the reward-ad way unlocks it at the backend and the story goes on with "好的". No ad
 * plays and nothing is unlocked at the daily limit or when the backend has no unlock record.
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

    @Test
    public void adUnlockStopsAtTheDailyLimitAndOnAnEmptyRecord() throws Exception {
        assertEquals("30 今日兑换作品过多，请明天再兑换", unlockByAd(null));
        assertEquals("-11 数据未空", unlockByAd("src/test/resources/chat-unlock-empty"));
    }

    /** Unlocks by reward ad against a fresh stand-in (its data, or with overlay over it); returns the error. */
    private static String unlockByAd(String overlay) throws Exception {
        if (overlay == null) ChatTestSupport.startBackend(null);
        else ChatTestSupport.startBackendOver(overlay);
        ChatTestSupport.signIn();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StateLiveData<Boolean> result = new ViewModelProvider(activity).get(WordsViewModel.class).unlockWordsByAD("三口之家", activity);
        ChatTestSupport.awaitUntil(() -> result.getValue() != null && result.getValue().getStatus() == StateData.DataStatus.ERROR);
        return result.getValue().getErrorCode() + " " + result.getValue().getError();
    }

    private static Dialog unlockDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof WordsUnlockDialog && dialog.isShowing()) return dialog;
        }
        return null;
    }
}
