/*
 * Robolectric tests of the chat settings. The first turns the dialogue voice off, sends a message
 * and checks the reply. The second switches from immersive mode to scene mode. The third drives
 * the BGMPlayerManger singleton directly. tearDown turns the chat sound back on after every test.
 * The saved setting would otherwise carry into later tests and make their replies silent.
 */
package com.renberia.app.module.story.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.dravavio.tool.utils.SPUtils;
import com.renberia.app.R;
import com.renberia.app.manager.config.NewAppConfigManger;
import com.renberia.app.manager.music.BGMPlayerManger;
import com.renberia.lib.Global;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubs.backend.BackendStandIn;

/**
 * With the dialogue voice turned off in the chat settings, a reply is shown as text and not
 * spoken (the last line sent to speech synthesis is still the opening scene's); the background music stops when its switch is turned off and goes on
 * when it is turned back on; the mode button leaves the immersive mode for the scene mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatSettingsTest {

    @After
    public void tearDown() {
        NewAppConfigManger.Companion.getInstance().saveOpenChatSound(true);
    }

    @Test
    public void dialogueVoiceOffShowsTheReplyAsText() throws Exception {
        ChatActivity chat = ChatTestSupport.openStory();
        // With no path given, answerNext prepares the reply that the typed message gets, which is
        // the stranger line awaited below.
        ChatTestSupport.answerNext();

        chat.findViewById(R.id.ivSetting).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.swDialogueSwitch).performClick();
        // The switch is saved at once, before the dialog closes.
        assertFalse(NewAppConfigManger.Companion.getInstance().isOpenChatSound());
        settings.findViewById(R.id.ivCloseButton).performClick();

        ChatTestSupport.typeAndSend(chat, "我去开门");

        ChatTestSupport.awaitUntil(() -> "门外站着一个陌生人。".equals(ChatTestSupport.text(chat, R.id.tvChatImmerseNpcSpeak)));
        // The last speech request still carries the opening scene's "你要去开门吗？". This shows the
        // reply was not sent to speech synthesis.
        assertTrue(BackendStandIn.lastBody("/api/v2/sdk/tts").contains("你要去开门吗？"));
    }

    @Test
    public void modeButtonSwitchesFromImmersiveToSceneMode() throws Exception {
        ChatActivity chat = ChatTestSupport.openStory();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.clImmerseContent).getVisibility());

        chat.findViewById(R.id.ivChatModel).performClick();
        assertEquals(View.GONE, chat.findViewById(R.id.clImmerseContent).getVisibility());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.chatRecyclerView).getVisibility());
        // The chosen mode is saved in SPUtils under "ChatModel", so it holds beyond this screen.
        assertEquals("ModelScene", SPUtils.getInstance().getString("ChatModel"));
    }

    @Test
    public void musicSwitchPausesAndResumesTheChatMusic() {
        Application app = RuntimeEnvironment.getApplication();
        // This test opens no story, so it runs Global.init itself before using the music manager.
        Global.init(app, new Handler(Looper.getMainLooper()), new Handler(Looper.getMainLooper()), 0);
        String url = "http://127.0.0.1/files/chat_bgm.mp3";
        // ShadowMediaPlayer only plays sources with registered info. This registers 60000 ms of
        // duration and no preparation delay, so the play starts at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        BGMPlayerManger music = BGMPlayerManger.instance;
        // BGMPlayerManger.instance is shared across tests, so its switch is set on before the
        // play.
        music.setOffOn(true);

        music.play(url);
        assertTrue(music.isPlaying());
        music.setOffOn(false);
        // Turning the switch off pauses the playing music, and turning it back on continues it.
        // The same instance's isPlaying shows each change.
        assertFalse(music.isPlaying());
        music.setOffOn(true);
        assertTrue(music.isPlaying());
    }
}
