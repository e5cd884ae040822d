package com.renberia.app.module.story.chat;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renberia.app.R;
import com.renberia.app.manager.config.AppConfigManager;
import com.renberia.app.manager.newguide.old.NewGuideManager;
import com.windmill.sdk.WindMillAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A user past the guide and without VIP gets the info-stream ad in the chat screen: loaded
 * through the ad SDK (started after consent) and put in the chat's ad container, which the
 * remote config places in the keyboard row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatInfoAdTest {

    @Test
    public void aNonVipUserSeesTheInfoStreamAd() throws Exception {
        ChatTestSupport.startBackend(null);
        Application app = RuntimeEnvironment.getApplication();
        ChatTestSupport.signIn();
        WindMillAd.sharedAds().startWithAppId(app, "YOUR_WINDMILL_APP_ID");
        NewGuideManager.Companion.getInstance().saveStep(NewGuideManager.GUIDE_STEP_COMPLETE);
        AppConfigManager.getInstance().init();
        ChatTestSupport.awaitUntil(() -> AppConfigManager.getInstance().isOpenImmerseAd());

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class).putExtra("StoryName", "三口之家")).setup().get();
        ChatTestSupport.awaitUntil(() -> {
            ViewGroup container = chat.findViewById(R.id.adContainerView);
            return container != null && container.isShown() && container.getChildCount() > 0;
        });
        ViewGroup ad = (ViewGroup) ((ViewGroup) chat.findViewById(R.id.adContainerView)).getChildAt(0);
        assertEquals("广告", ((TextView) ad.getChildAt(0)).getText().toString());
    }
}
