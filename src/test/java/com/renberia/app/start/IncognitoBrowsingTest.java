/*
 * Drives the launch screen through the privacy dialog against a fresh backend and follows the app
 * into incognito browsing, login or the incognito work detail. Each screen is built by Robolectric
 * from the intent that the screen before it started, so extras pass along as they would on a
 * device. Dialogs are read through ShadowDialog.getLatestDialog, so each test waits for one dialog
 * to close before it reads the next. The row helper lays out the discover list at a fixed size,
 * because its rows only exist after a layout pass.
 */
package com.renberia.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.rollviewpager.RollPagerView;
import com.renberia.app.R;
import com.renberia.app.module.LaunchActivity;
import com.renberia.app.module.traceless.IncognitoArtworkDetailActivity;
import com.renberia.app.module.traceless.IncognitoBrowserActivity;
import com.renberia.app.module.traceless.home.BannerAdapter;
import com.renberia.app.module.user.login.LoginActivity;
import com.renberia.lib.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendStandIn;

/**
 * Refusing the privacy policy twice opens incognito browsing: the home shows the stand-in's
 * banner and works, and a work opens its detail; agreeing later closes the incognito screens.
 * Agreeing after one refusal opens the login screen in place of the launch screen.
 */
@RunWith(RobolectricTestRunner.class)
public class IncognitoBrowsingTest {

    /**
     * Refuses twice, checks the incognito home and one work's detail, then agrees from the
     * detail's play button and checks that both incognito screens close.
     */
    @Test
    public void refusingTwiceShowsTheTracelessWorksAndTheirDetail() throws Exception {
        // The config URL is read from the renberia.config.url system property, so this test needs
        // that property set.
        BackendStandIn.pointAppAt(BackendStandIn.start());
        AppConfig.Companion.setConfigUrl(System.getProperty("renberia.config.url"));
        // setup() runs create, start and resume, and the privacy dialog is already showing when it
        // returns.
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Each pass reads the latest dialog again, because the first refusal brings up a second
        // dialog in place of the first.
        for (int i = 0; i < 2; i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.tvDisagree).performClick();
            // Waiting for the dialog to close makes the next getLatestDialog return the new dialog
            // rather than this one.
            StartJobs.until(() -> false == dialog.isShowing());
        }
        assertTrue(launch.isFinishing());
        // The incognito screen is started from the application context, so the intent is read from
        // the application's shadow, not the launch activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IncognitoBrowserActivity.class.getName(), next.getComponent().getClassName());

        Activity browser = Robolectric.buildActivity(IncognitoBrowserActivity.class, next).setup().get();
        RecyclerView list = browser.findViewById(R.id.discoverRecyclerView);
        StartJobs.until(() -> row(list, "雾港疑云") != null);
        // The bar is the config's without "profile", once, though the config loads again on resume.
        ViewGroup bar = browser.findViewById(R.id.llBottomNaviRoot);
        // Each tab child holds its label in a tvHome view; reading the labels in child order also
        // checks the order of the tabs.
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            tabs.add(((TextView) bar.getChildAt(i).findViewById(R.id.tvHome)).getText().toString());
        }
        assertEquals(List.of("首页", "短剧", "小说"), tabs);
        RollPagerView banner = list.findViewById(R.id.bannerView);
        // Exactly one banner entry is expected, and it is counted by the adapter's real count.
        assertEquals(1, ((BannerAdapter) banner.getViewPager().getAdapter()).getRealCount());
        View work = row(list, "雾港疑云");
        work.performClick();

        // The detail is started by the browser activity itself, so this intent is read from the
        // browser's shadow.
        Intent detail = shadowOf(browser).getNextStartedActivity();
        assertEquals(IncognitoArtworkDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(IncognitoArtworkDetailActivity.class, detail).setup().get();
        assertEquals("雾港疑云", ((TextView) shown.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("作者 林岚", ((TextView) shown.findViewById(R.id.tvAuthor)).getText().toString());

        // Play goes back to the consent; agreeing there closes the incognito screens.
        shown.findViewById(R.id.ivPlayButton).performClick();
        Intent again = shadowOf(shown).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), again.getComponent().getClassName());
        // The launch screen built from this intent is not kept; only the consent dialog it shows
        // is used.
        Robolectric.buildActivity(LaunchActivity.class, again).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        // The third-party box must be ticked first, because agreeing without it leaves the dialog
        // open and reports nothing.
        consent.findViewById(R.id.ivThirdAgree).performClick();
        consent.findViewById(R.id.btnAgree).performClick();
        assertTrue(shown.isFinishing());
        assertTrue(browser.isFinishing());
    }

    /** Agreeing in the second privacy dialog after one refusal opens login and ends the launch screen. */
    @Test
    public void agreeingAfterOneRefusalOpensLoginInPlaceOfTheLaunchScreen() throws Exception {
        // Same start as the first test: a fresh backend, the configured URL, and the launch screen
        // with its dialog.
        BackendStandIn.pointAppAt(BackendStandIn.start());
        AppConfig.Companion.setConfigUrl(System.getProperty("renberia.config.url"));
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.tvDisagree).performClick();
        StartJobs.until(() -> false == consent.isShowing());

        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.ivThirdAgree).performClick();
        again.findViewById(R.id.btnAgree).performClick();
        // After one refusal, agreeing leads to login, not to incognito browsing.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    /** A work without a description opens its detail, and expanding its intro keeps the three lines. */
    @Test
    public void detailOfAWorkWithoutDescriptionExpands() {
        // The intent has a name, an author and a time but no description extra.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), IncognitoArtworkDetailActivity.class)
                .putExtra("WorkName", "雾港疑云").putExtra("AuthorName", "林岚").putExtra("ApplyTime", "1710000000000");
        Activity shown = Robolectric.buildActivity(IncognitoArtworkDetailActivity.class, open).setup().get();
        // One click turns the toggle's label to its collapse text, and the description must still
        // be limited to three lines.
        shown.findViewById(R.id.tvExpandAll).performClick();
        assertEquals("收起", ((TextView) shown.findViewById(R.id.tvExpandAll)).getText().toString());
        assertEquals(3, ((TextView) shown.findViewById(R.id.tvDescription)).getMaxLines());
    }

    /** The list row whose name shows the given text, or null. */
    private static View row(RecyclerView list, String name) {
        // Measures and lays the list out at 1080 by 4000 pixels so the RecyclerView binds rows; a
        // row placed below that height is not found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nameView = list.getChildAt(i).findViewById(R.id.nameView);
            // Rows without a nameView, such as the banner row, are skipped, and contentEquals
            // compares against the view's CharSequence text.
            if (nameView != null && name.contentEquals(nameView.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
