package com.renberia.app.manager.newguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renberia.app.R;
import com.renberia.app.manager.newguide.chat.ChatNewGuideManger;
import com.renberia.app.module.pay.PayAreaSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * W4: the chat screen's guide hint to speak shows over its view once, closes itself after 3 s and
 * is not shown again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatGuideHintTest {

    @Test
    public void listenHintShowsOnceAndClosesItself() throws Exception {
        PayAreaSupport.signIn();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Button mic = new Button(activity);
        activity.setContentView(mic);
        ChatNewGuideManger manager = ChatNewGuideManger.Companion.getNewGuideManger();

        manager.showListenerHint(mic);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, manager.getPopupWindowList().size());
        PopupWindow hint = manager.getPopupWindowList().get(0);
        assertTrue(hint.isShowing());
        TextView text = hint.getContentView().findViewById(R.id.tvPermissionRecommend);
        assertEquals("对着麦克风讲话，以完成对话互动", text.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(manager.getPopupWindowList().isEmpty());
        manager.showListenerHint(mic);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.getPopupWindowList().isEmpty());
    }
}
