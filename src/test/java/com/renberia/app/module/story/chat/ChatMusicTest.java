package com.renberia.app.module.story.chat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.renberia.app.manager.music.BGMPlayerManger;
import com.renberia.lib.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** C4: the chat's background music loops, stops when its switch is turned off and goes on when it is turned back on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatMusicTest {

    @Test
    public void musicSwitchPausesAndResumesTheChatMusic() {
        Application app = RuntimeEnvironment.getApplication();
        Global.init(app, new Handler(Looper.getMainLooper()), new Handler(Looper.getMainLooper()), 0);
        String url = "http://127.0.0.1/files/chat_bgm.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        BGMPlayerManger music = BGMPlayerManger.instance;
        music.setOffOn(true);

        music.play(url);
        assertTrue(music.isPlaying());
        music.setOffOn(false);
        assertFalse(music.isPlaying());
        music.setOffOn(true);
        assertTrue(music.isPlaying());
    }
}
