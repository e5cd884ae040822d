/*
 * Drives the incognito browser screen through its tabs against the local backend. Once the bottom
 * bar has three entries, the second entry opens a web fragment whose url points at a served file,
 * and the main bar is hidden. The close button brings back the home fragment and the bar. The
 * profile entry then opens a panel whose login item starts LaunchActivity, and Back removes that
 * panel while the activity stays open.
 */
package com.renberia.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renberia.app.R;
import com.renberia.app.module.LaunchActivity;
import com.renberia.app.module.main.web.WebFragment;
import com.renberia.app.module.traceless.IncognitoBrowserActivity;
import com.renberia.app.module.traceless.home.TracelessHomeFragment;
import com.renberia.app.module.traceless.home.TracelessProfileFragment;
import com.renberia.lib.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStandIn;

/**
 * The incognito tabs. A web tab hides the bar behind a close button that returns to home; the
 * profile panel's login goes back to the consent, and Back closes the panel, not the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TracelessTabsTest {

    @Test
    public void webTabClosesBackToHomeAndProfileLeadsToLogin() throws Exception {
        BackendStandIn.pointAppAt(BackendStandIn.start());
        // Read after pointAppAt, which sets this property to the server's URL; reading it earlier
        // would miss that value.
        AppConfig.Companion.setConfigUrl(System.getProperty("renberia.config.url"));
        IncognitoBrowserActivity browser = Robolectric.buildActivity(IncognitoBrowserActivity.class).setup().get();
        ViewGroup bar = browser.findViewById(R.id.llBottomNaviRoot);
        // Waits until the bar holds three children, since the clicks below reach them by index.
        StartJobs.until(() -> bar.getChildCount() == 3);

        bar.getChildAt(1).findViewById(R.id.llHome).performClick();
        // Runs the work posted to the main thread, such as the fragment switch, before the current
        // fragment is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = browser.getCurrentFragment();
        assertTrue(shown instanceof WebFragment);
        assertEquals("shortDrama", shown.getArguments().getString("type"));
        // The address ends in a /files/ path, which the local backend serves straight from its
        // data folder.
        assertTrue(shown.getArguments().getString("url").endsWith("/files/web/short-drama.html"));
        assertEquals(View.GONE, browser.findViewById(R.id.mainNavi).getVisibility());

        View close = browser.getViewBinding().ivClose;
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(browser.getCurrentFragment() instanceof TracelessHomeFragment);
        assertTrue(browser.getCurrentFragment().isVisible());
        assertEquals(View.VISIBLE, browser.findViewById(R.id.mainNavi).getVisibility());
        assertEquals(View.GONE, close.getVisibility());

        browser.findViewById(R.id.flProfile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment panel = browser.getSupportFragmentManager().findFragmentById(R.id.homeProfileFl);
        assertTrue(panel instanceof TracelessProfileFragment);
        panel.getView().findViewById(R.id.llProfile).performClick();
        // The login item starts an activity rather than showing a fragment, so the check reads the
        // next started intent.
        Intent login = shadowOf(browser).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), login.getComponent().getClassName());

        browser.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(browser.getSupportFragmentManager().findFragmentById(R.id.homeProfileFl));
        // Back only pops the panel, so the screen must not be finishing.
        assertFalse(browser.isFinishing());
    }
}
