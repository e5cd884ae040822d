package com.renberia.app.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renberia.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/**
 * H5: the avatar opens the profile panel over the whole screen, on the home page and on the Mine
 * page, and every entry of the panel has a size. (The recruit page: RecruitActivityTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfilePanelTest {

    private static final int[] ENTRIES = {R.id.llProfile, R.id.profileEnergyPlus, R.id.profileCrystalPlus,
            R.id.profileZuanShiPlus, R.id.profileCharmPlus, R.id.profileHistory, R.id.profileCollect, R.id.profileCard,
            R.id.profileSetting, R.id.profileMusicSwitch, R.id.profileEffectSwitch};

    @Before
    public void signIn() throws Exception {
        BackendStandIn.pointAppAt(BackendStandIn.start());
        MainShellJobsTest.signIn();
    }

    /** Runs the main looper, its clock too (layout passes and posted work), until done. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void all(View view, int id, List<View> out) {
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), id, out);
        }
    }

    /** The shown view with this id (the main screen holds one avatar per page). */
    private static View shown(View root, int id) {
        List<View> found = new ArrayList<>();
        all(root, id, found);
        for (View v : found) if (v.isShown() && v.getWidth() > 0) return v;
        return null;
    }

    private static View text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the avatar and checks that the panel, its column and its outside area fill the screen. */
    private static void opensOverTheScreen(NewMainActivity activity, int host) throws Exception {
        View decor = activity.getWindow().getDecorView();
        waitFor(() -> shown(decor, R.id.ivProfile) != null);
        shown(decor, R.id.ivProfile).performClick();
        View content = activity.findViewById(android.R.id.content);
        // The panel hides the bottom bar, so its host takes the whole content area.
        waitFor(() -> {
            View frame = shown(decor, host);
            View column = shown(decor, R.id.profileRightLl);
            return frame != null && column != null && frame.getHeight() == content.getHeight()
                    && column.getHeight() == content.getHeight();
        });
        assertEquals(content.getWidth(), shown(decor, host).getWidth());
        assertEquals(content.getHeight(), shown(decor, R.id.profileLeftContent).getHeight());
        for (int id : ENTRIES) {
            String name = activity.getResources().getResourceEntryName(id);
            assertNotNull(name + " shows", shown(decor, id));
            assertTrue(name + " has a height", shown(decor, id).getHeight() > 0);
        }
    }

    @Test
    public void homeAndMinePanelsFillTheScreen() throws Exception {
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        opensOverTheScreen(activity, R.id.homeProfileFl);

        activity.getSupportFragmentManager().popBackStack();
        View decor = activity.getWindow().getDecorView();
        waitFor(() -> shown(decor, R.id.profileRightLl) == null && text(decor, "我的") != null);
        View tab = text(decor, "我的");
        while (!tab.isClickable()) tab = (View) tab.getParent();
        tab.performClick();
        waitFor(() -> shown(decor, R.id.ivHistory) != null);
        opensOverTheScreen(activity, R.id.mineProfileFl);
    }
}
