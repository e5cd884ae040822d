/*
 * A Robolectric test that puts a signed-in user into the guide state and then opens ChatActivity
 * on the story "三口之家". It sets the guide step to encounter-role selection and sets three SPUtils
 * flags for hints already seen. It then waits for ChatNewGuideManger's popup list to get an entry.
 * Finally it checks that the step moved to GUIDE_STEP_DIALOG and that the first popup is showing
 * with the box hint text.
 */
package com.renberia.app.module.story.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravavio.tool.utils.SPUtils;
import com.renberia.app.R;
import com.renberia.app.manager.newguide.INewGuideManager;
import com.renberia.app.manager.newguide.NewGuideManger;
import com.renberia.app.manager.newguide.chat.ChatNewGuideManger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A user still in the guide (who has had the listening and energy hints and has talked by
 * touch) opens the guide's story; on the first line of the opening scene the chat shows its box
 * hint over the chat screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatGuideHintTest {

    @Test
    public void boxHintShowsOverTheChatDuringTheGuide() throws Exception {
        // Passing null starts the backend on its default data.
        ChatTestSupport.startBackend(null);
        ChatTestSupport.signIn();
        NewGuideManger.Companion.getInstance().saveStep(INewGuideManager.GUIDE_STEP_ENCOUNTER_ROLE_SELECTION);
        // These keys, taken as they stand, mark the earlier hints as already shown, so they do not
        // take the first popup slot.
        for (String shown : new String[]{"isCompleteListenerHint", "isNnergyHint", "isTouchVoiceHint"}) {
            SPUtils.getInstance().put(shown, true);
        }
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(ChatActivity.class,
                new Intent(app, ChatActivity.class).putExtra("StoryName", "三口之家")).setup();
        // The list reference is taken once and polled below. The wait can only end if the manager
        // adds to this same list instance.
        List<PopupWindow> hints = ChatNewGuideManger.Companion.getNewGuideManger().getPopupWindowList();

        ChatTestSupport.awaitUntil(() -> !hints.isEmpty());
        assertEquals(INewGuideManager.GUIDE_STEP_DIALOG, NewGuideManger.Companion.getInstance().getCurrentGuideStep());
        assertTrue(hints.get(0).isShowing());
        assertEquals("完成10轮对话互动可获得1个宝箱", text(hints.get(0)));
    }

    /**
     * The hint's text is read from the tvPermissionRecommend view inside the popup's content view.
     */
    private static String text(PopupWindow hint) {
        return ((TextView) hint.getContentView().findViewById(R.id.tvPermissionRecommend)).getText().toString();
    }
}
