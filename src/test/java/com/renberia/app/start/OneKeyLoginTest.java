package com.renberia.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.dravavio.qiwuservice.QiWuService;
import com.renberia.app.R;
import com.renberia.app.manager.login.LoginManager;
import com.renberia.app.manager.newguide.INewGuideManager;
import com.renberia.app.manager.newguide.NewGuideManger;
import com.renberia.app.module.LaunchActivity;
import com.renberia.app.module.guide.EncounterRoleActivity;
import com.renberia.app.module.main.NewMainActivity;
import com.renberia.app.module.user.login.LoginActivity;
import com.renberia.lib.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStandIn;

/**
 * After the privacy consent the login screen signs in through the one-key login stand-in, the
 * main data loads, and a new user (no sex chosen, guide step cleared) goes on to the main screen.
 * When the login screen opens again mid-guide, a guest login goes on by the guide step.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {

    @Test
    public void oneKeyLoginOpensTheMainScreenAndAGuestLoginFollowsTheGuide() throws Exception {
        BackendStandIn.pointAppAt(BackendStandIn.start());
        AppConfig.Companion.setConfigUrl(System.getProperty("renberia.config.url"));
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.ivThirdAgree).performClick();
        consent.findViewById(R.id.btnAgree).performClick();
        Intent intent = OnboardingTest.nextStarted(LoginActivity.class);

        Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The agreement is not yet remembered at first launch: login waits for the box.
        CheckBox agreement = login.findViewById(R.id.agreementView);
        assertFalse(agreement.isChecked());
        login.findViewById(R.id.ibLoginButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先阅读并同意用户协议和隐私协议", ShadowToast.getTextOfLatestToast());

        agreement.performClick();
        login.findViewById(R.id.ibLoginButton).performClick();

        OnboardingTest.nextStarted(NewMainActivity.class);
        String userId = QiWuService.getInstance().getCurrentUserId();
        assertTrue(userId, userId.startsWith("user-"));
        assertEquals(LoginManager.UserState.LOGIN_SUCCEED, LoginManager.getInstance().getUserState());
        assertTrue(login.isFinishing());

        // Later, at the encounter step of the guide, the login screen opens alone (as on an expired token).
        NewGuideManger.Companion.getInstance().saveStep(INewGuideManager.GUIDE_STEP_ULTIMATE_ENCOUNTER);
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.agreementView).performClick();
        again.findViewById(R.id.tvOtherLogin).performClick();

        OnboardingTest.nextStarted(EncounterRoleActivity.class);
        String guestId = QiWuService.getInstance().getCurrentUserId();
        assertTrue(guestId, guestId.startsWith("guest-"));
        assertEquals("{\"event\":\"新ID激活_游客登录\"}", BackendStandIn.lastBody("/api/v2/sdk/report/event"));
    }
}
