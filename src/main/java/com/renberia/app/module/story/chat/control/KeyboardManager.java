/*
 * Watches global layout on the activity's decor view to learn whether the soft keyboard is open,
 * and how tall it is, from how much of the window the visible frame leaves covered. Listeners hear
 * of an open, a change of height while open, and a close. The watch starts in the constructor and
 * lasts until clear, which must be called to remove the layout listener.
 */
package com.renberia.app.module.story.chat.control;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells when the soft keyboard opens and closes, from the part of the window that it covers.
 */
public class KeyboardManager {

    /**
     * onOpenKeyboard may come more than once without a close between, each time the height
     * changes.
     */
    public interface OnKeyboardSateListener {
        void onOpenKeyboard(int keyboardHeight);

        void onCloseKeyboard();
    }

    private final View decorView;
    /**
     * A copy-on-write list, so listeners can be added or cleared while a dispatch is looping over
     * them.
     */
    private final List<OnKeyboardSateListener> listeners = new CopyOnWriteArrayList<>();
    private boolean openKeyboard;
    private int keyboardHeight;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visible = new Rect();
            decorView.getWindowVisibleDisplayFrame(visible);
            // Covered height is the root height minus the bottom of the visible frame. For
            // example, 2400 - 1500 gives 900 px.
            int covered = decorView.getRootView().getHeight() - visible.bottom;
            // More than a fifth of the root height counts as the keyboard. With a root of 2400 the
            // limit is 480, so 900 is open, while a small covered strip is not.
            boolean open = covered > decorView.getRootView().getHeight() / 5;
            // Notifies on a first open or when the height changes while open, and stays silent for
            // repeated layouts at the same height.
            if (open && (!openKeyboard || covered != keyboardHeight)) {
                openKeyboard = true;
                keyboardHeight = covered;
                for (OnKeyboardSateListener listener : listeners) {
                    listener.onOpenKeyboard(covered);
                }
            } else if (!open && openKeyboard) {
                openKeyboard = false;
                for (OnKeyboardSateListener listener : listeners) {
                    listener.onCloseKeyboard();
                }
            }
        }
    };

    public KeyboardManager(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        // Registering here means every instance watches layouts from its creation until clear.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void addOnKeyboardSateListener(OnKeyboardSateListener listener) {
        listeners.add(listener);
    }

    public boolean isOpenKeyboard() {
        return openKeyboard;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    /**
     * Drops the listeners and stops the layout watch. The last open state and height stay
     * readable.
     */
    public void clear() {
        listeners.clear();
        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }
}
