/*
 * Boots the app under Robolectric and follows the activities it starts, at most five of them. It
 * then reports and draws whichever activity was built last. Each open window is found through
 * WindowManagerGlobal's view list by windowRoots. collectTexts walks each window's view tree for
 * the printed report. For the PNG, the activity's window is drawn first as the base. Any other
 * windows are drawn over it, dimmed and placed according to their window layout params.
 */
package com.renberia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendStandIn;

/**
 * Runs the real App and the manifest's launcher activity, follows the activities that it starts,
 * prints the one that shows with its visible texts and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppRun {

    @Test
    public void run() throws Exception {
        // The app talks to the backend stand-in on this machine.
        BackendStandIn.pointAppAt(BackendStandIn.start());
        // The explicit intent to the launcher class starts the chain; each later hop uses whatever
        // intent the previous activity started.
        Intent next = new Intent(RuntimeEnvironment.getApplication(),
                Class.forName("com.renberia.app.module.LaunchActivity"));
        Activity shown = null;
        // The loop stops early once an activity starts nothing; for example, a splash that starts
        // the main screen, which starts nothing, takes two rounds.
        for (int i = 0; i < 5 && next != null; i++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // setup() takes the activity through create, start and resume and makes it visible, so
            // its views are laid out and have the sizes the bitmap uses below.
            shown = Robolectric.buildActivity(cls, next).setup().get();
            // Runs main-looper tasks posted up to three seconds ahead, such as a delayed jump out
            // of a splash, so a start they make is recorded before it is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // getNextStartedActivity consumes the recorded intent, so each start is followed once;
            // null ends the loop.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // shown is set here because next starts non-null, so the loop body always runs at least
        // once.
        System.out.println("Showing: " + shown.getClass().getName());
        // A copy of the window manager's list, so the reordering below leaves the real list
        // untouched.
        List<View> roots = windowRoots();
        for (View root : roots) {
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            System.out.println("Window " + root.getClass().getSimpleName() + ": " + texts);
        }
        View decor = shown.getWindow().getDecorView();
        // At least one pixel per side, because createBitmap rejects a zero width or height, as on
        // a decor that was never laid out.
        int w = Math.max(decor.getWidth(), 1);
        int h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A white base, so areas no window covers are not transparent in the PNG.
        canvas.drawColor(Color.WHITE);
        // The activity's window lies below its dialogs, though a dialog shown in onCreate is added first.
        roots.remove(decor);
        roots.add(0, decor);
        for (View root : roots) {
            Rect at = new Rect(0, 0, root.getWidth(), root.getHeight());
            // The decor stays at the origin; other windows are moved only when they carry window
            // layout params.
            if (root != decor && root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    // dimAmount from 0 to 1 becomes an alpha from 0 to 255; for example, 0.6 gives
                    // 153, darkening everything drawn so far before the dialog goes on top.
                    canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
                }
                // Placed in the screen as its gravity says, e.g. a dialog in the middle.
                Gravity.apply(params.gravity, root.getWidth(), root.getHeight(), new Rect(0, 0, w, h), at);
            }
            // Save and restore undo the translation, so each window starts again from the canvas
            // origin.
            canvas.save();
            canvas.translate(at.left, at.top);
            root.draw(canvas);
            canvas.restore();
        }
        // The relative path resolves against the working directory; the target directory must
        // already exist or the stream throws.
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen written to " + out.getAbsolutePath());
    }

    /** The root views of all windows that are open: the activity's and its dialogs'. */
    @SuppressWarnings("unchecked")
    private static List<View> windowRoots() throws Exception {
        // The hidden mViews field is read by reflection; the list holds the root view of each
        // window in the order the windows were added.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        return new ArrayList<>((List<View>) views.get(instance));
    }

    /**
     * Depth-first, in child order; a view that is not VISIBLE hides its whole subtree, and empty
     * texts are skipped.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
