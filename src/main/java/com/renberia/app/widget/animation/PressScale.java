/*
 * Animates a view to 95% scale on touch down and back to full size on up or cancel, each over 100
 * ms. Disabled views and all other actions are left alone.
 */
package com.renberia.app.widget.animation;

import android.view.MotionEvent;
import android.view.View;

/**
 * The press feedback of the ScaleAnima views: shrink a little while pressed, back on release.
 */
final class PressScale {
    static final float PRESSED_SCALE = 0.95f;
    private static final long DURATION_MS = 100;

    private PressScale() {
    }

    static void onTouch(View view, MotionEvent event) {
        if (!view.isEnabled()) return;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(DURATION_MS).start();
                break;
            case MotionEvent.ACTION_UP:
            // Cancel restores the size too, so a gesture that a parent takes over does not leave
            // the view shrunk.
            case MotionEvent.ACTION_CANCEL:
                view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION_MS).start();
                break;
            default:
                break;
        }
    }
}
