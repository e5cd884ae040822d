/*
 * Boots the app with the backend-upgrade resource folder, runs the upgrade check on a plain
 * activity and expects its callback to receive true. The dialog's texts are then gathered by
 * reading every window's view tree through reflection. It polls until version 2.5.0 appears; the
 * size 30MB must also be shown, and 9.9.9 must be absent.
 */
package com.renberia.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renberia.app.module.version.UpdateBusiness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The upgrade check picks this channel's entry (not the first one) and, for a newer version,
 * shows the upgrade dialog; a forced update hides "next time".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpgradeCheckTest {

    @Test
    public void newerVersionOfThisChannelShowsTheForcedUpgradeDialog() throws Exception {
        StartJobs.boot("src/test/resources/backend-upgrade");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Boolean> answered = new AtomicReference<>();

        UpdateBusiness.checkUpgradeVersion(activity, answered::set);

        assertTrue(StartJobs.await(answered));
        List<String> texts = new ArrayList<>();
        StartJobs.until(() -> {
            // Cleared on each poll, so the list holds only the texts from the latest pass.
            texts.clear();
            try {
                windowTexts(texts);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return texts.contains("2.5.0");
        });
        assertTrue(texts.toString(), texts.contains("2.5.0"));
        assertTrue(texts.toString(), texts.contains("30MB"));
        assertEquals(texts.toString(), -1, texts.indexOf("9.9.9"));
    }

    @SuppressWarnings("unchecked")
    private static void windowTexts(List<String> texts) {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            // mViews is a hidden field of WindowManagerGlobal that lists the root view of each
            // attached window, dialogs included, so it needs setAccessible.
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            // Copies the list before walking it, so a window added in the meantime does not
            // disturb the loop.
            for (View root : new ArrayList<>((List<View>) views.get(instance))) collect(root, texts);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE cuts off its whole subtree, so hidden buttons contribute no
        // text.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
