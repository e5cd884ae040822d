/*
 * Shows toasts in two ways: show and showShort post a plain short system toast to the UI thread,
 * while make() wraps a utilcodex ToastUtils builder whose setters forward to it and return this
 * for chaining until customShow displays it. Both ways get the application through Utils.app(),
 * which also initialises utilcodex.
 */
package com.dravavio.tool.utils;

import android.widget.Toast;

/** A plain short system toast, or a styled one built by make() through utilcodex's ToastUtils. */
public final class ToastUtils {

    /**
     * The utilcodex builder that each setter and customShow forward to; each make() call gets a
     * new one.
     */
    private final com.blankj.utilcode.util.ToastUtils maker;

    private ToastUtils(com.blankj.utilcode.util.ToastUtils maker) {
        this.maker = maker;
    }

    public static void show(CharSequence text) {
        showShort(text);
    }

    public static void showShort(CharSequence text) {
        ThreadUtils.runOnUiThread(() -> Toast.makeText(Utils.app(), text, Toast.LENGTH_SHORT).show());
    }

    public static ToastUtils make() {
        // Called only for its side effect, so that utilcodex is initialised with the running
        // application before its own make() runs.
        Utils.app();
        return new ToastUtils(com.blankj.utilcode.util.ToastUtils.make());
    }

    public ToastUtils setBgColor(int color) {
        maker.setBgColor(color);
        return this;
    }

    public ToastUtils setTextColor(int color) {
        maker.setTextColor(color);
        return this;
    }

    public ToastUtils setGravity(int gravity, int xOffset, int yOffset) {
        maker.setGravity(gravity, xOffset, yOffset);
        return this;
    }

    public void customShow(CharSequence text) {
        maker.show(text);
    }
}
