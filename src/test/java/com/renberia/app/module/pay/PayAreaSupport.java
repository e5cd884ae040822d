package com.renberia.app.module.pay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravavio.qiwuservice.APICallback;
import com.dravavio.qiwuservice.ErrorInfo;
import com.dravavio.qiwuservice.QiWuService;
import com.renberia.lib.Global;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import stubs.backend.BackendStandIn;

/**
 * The pay-area tests' setup: the backend stand-in with a signed-in guest, and waiting on the main
 * looper for its answers.
 */
public final class PayAreaSupport {
    private static String base;

    private PayAreaSupport() {
    }

    public static void signIn() throws Exception {
        if (base == null) base = BackendStandIn.start();
        signInAt(base);
    }

    /** Signs a guest in at the stand-in with its base URL. */
    public static void signInAt(String url) throws Exception {
        Global.init(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()), new Handler(Looper.getMainLooper()), 0);
        BackendStandIn.pointAppAt(url);
        AtomicBoolean done = new AtomicBoolean();
        QiWuService.getInstance().guestLogin(new APICallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                done.set(true);
            }

            @Override
            public void onError(ErrorInfo error) {
                done.set(true);
            }
        });
        waitFor(done::get);
    }

    /** Runs the main looper until condition holds (at most about 5 s). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Runs the main looper for a while, for answers that show nowhere. */
    public static void settle() {
        int[] rounds = {0};
        waitFor(() -> ++rounds[0] > 50);
    }

    /** Whether the latest dialog shows a text view holding text. */
    public static boolean latestDialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }

    public static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
