/*
 * A Robolectric test that opens the story with data where no energy is left (the shown energy is
 * "0"). It types a message, waits for the shortage dialog, and clicks its membership button. Then
 * it checks through the shadow application that PayCenterActivity was started with
 * "currentFragment" 0.
 */
package com.renberia.app.module.story.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.renberia.app.R;
import com.renberia.app.module.pay.PayCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendStandIn;

/**
 * With no energy left a typed message is not sent; the shortage dialog offers membership,
 * which opens the pay centre on its VIP page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatEnergyTest {

    @Test
    public void withoutEnergyNothingIsSentAndMembershipIsOffered() throws Exception {
        // This data directory replaces the default story data, and it is the source of the zero
        // energy.
        ChatActivity chat = ChatTestSupport.openStory("src/test/resources/chat-no-energy");
        assertEquals("0", ChatTestSupport.text(chat, R.id.curEnergyTv));

        ChatTestSupport.typeAndSend(chat, "我去开门");
        ChatTestSupport.awaitUntil(() -> memberButton() != null);
        // The last chat request body still holds the opening "打开三口之家". This shows the typed "我去开门"
        // was never posted.
        assertTrue(BackendStandIn.lastBody("/api/v2/sdk/novel/chat").contains("打开三口之家"));

        memberButton().performClick();
        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayCenterActivity.class.getName(), started.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check instead of reading as 0.
        assertEquals(0, started.getIntExtra("currentFragment", -1));
    }

    /**
     * This returns null until a dialog is showing, so awaitUntil can poll it and the click cannot
     * land on a closed dialog.
     */
    private static View memberButton() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.ivClaimRight);
    }
}
