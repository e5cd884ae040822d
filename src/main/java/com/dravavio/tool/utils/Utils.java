package com.dravavio.tool.utils;

import android.app.ActivityThread;
import android.app.Application;

/** Shared state of the utilities: the application that utilcodex works with. */
public final class Utils {

    private Utils() {
    }

    /** Foreground/background changes of the app, as utilcodex reports them. */
    public interface OnAppStatusChangedListener extends com.blankj.utilcode.util.Utils.OnAppStatusChangedListener {
    }

    /** The running application; utilcodex is (re)initialised with it, so it never holds a stale one. */
    static Application app() {
        Application app = ActivityThread.currentApplication();
        if (app != null) com.blankj.utilcode.util.Utils.init(app);
        return com.blankj.utilcode.util.Utils.getApp();
    }
}
